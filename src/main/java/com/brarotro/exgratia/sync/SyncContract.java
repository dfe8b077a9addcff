/*
 * Pairs the sync screen's view callbacks with the presenter operations that load, send and re-send
 * forms.
 */
package com.brarotro.exgratia.sync;

import android.widget.EditText;

import com.brarotro.exgratia.base.BaseContract;
import com.brarotro.exgratia.datastore.form.Form;

import java.util.List;

/**
 * Contract to connect the {@link SyncActivity} to SyncPresenter.
 */
public interface SyncContract {

    interface View extends BaseContract.View {

        void setData();

        void updateAdapter();

        void syncData();

        void close();

        void showError(EditText editText, String message);

        void showMessage(String message);
    }

    interface Presenter extends BaseContract.Presenter<View> {

        /**
         * Returns the stored forms whose email matches; the activity treats a null result as no
         * forms.
         */
        List<Form> getAllForm(String email_id);

        void syncData(List<Form> formList);

        /**
         * Takes the local app sync id, not the server request id.
         */
        void reSyncImages(String appSyncId);
    }
}
