/*
 * Defines both sides of the delete-forms screen: the view loads and refreshes its list, starts
 * deletion, shows progress, errors and messages, and closes; the presenter loads one user's forms
 * by email and deletes a given list of forms.
 */
package com.brarotro.exgratia.delete;

import android.widget.EditText;

import com.brarotro.exgratia.base.BaseContract;
import com.brarotro.exgratia.datastore.form.Form;

import java.util.List;

/**
 * Forms delete contract interface.
 */

public interface DeleteFormContract {

    interface View extends BaseContract.View {
        /**
         * closes activity.
         */
        void close();

        void setData();

        void updateAdapter();

        void deleteData();

        void showError(EditText editText, String error);

        void showMessage(String message);
    }

    interface Presenter extends BaseContract.Presenter<DeleteFormContract.View> {

        List<Form> getAllForm(String email_id);

        void deleteData(List<Form> selectedForms);
    }
}
