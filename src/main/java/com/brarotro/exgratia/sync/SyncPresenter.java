/*
 * Moves stored forms to the server in two steps: each form's data is posted, and on success its
 * images are uploaded under its app sync id. Re-sending deletes a form's images on the server by
 * its request id before uploading them again. Every outcome reaches the screen through the view.
 * Errors hide progress and show the message, while an upload success shows a confirmation and
 * closes the screen.
 */
package com.brarotro.exgratia.sync;

import android.content.Context;

import com.brarotro.exgratia.App;
import com.brarotro.exgratia.base.BasePresenter;
import com.brarotro.exgratia.datastore.AppDatabase;
import com.brarotro.exgratia.datastore.form.Form;
import com.brarotro.exgratia.datastore.form.FormDao;
import com.brarotro.exgratia.helper.FormDataBinder;
import com.brarotro.exgratia.helper.ImageUploadBinder;
import com.brarotro.exgratia.network.ErrorCode;
import com.brarotro.exgratia.network.RestClient;
import com.brarotro.exgratia.network.callbacks.UiCallback;
import com.brarotro.exgratia.network.model.BaseCallBack;
import com.brarotro.exgratia.network.model.ImageUploadReq;
import com.brarotro.exgratia.network.model.Request;
import com.brarotro.exgratia.network.model.SyncResponse;

import java.io.IOException;
import java.util.List;

public class SyncPresenter extends BasePresenter<SyncContract.View> implements SyncContract.Presenter {

    private final Context context;

    public SyncPresenter(Context context) {
        this.context = context;
    }

    @Override
    public List<Form> getAllForm(String email_id) {
        // Uses the application context rather than the one passed to the constructor.
        return AppDatabase.getAppDatabase(App.getContext()).formDao().findByEmailId(email_id);
    }

    @Override
    public void syncData(final List<Form> selectedForms) {
        getView().showProgress();
        // One sync request is started per selected form; an empty list starts none.
        for (final Form form : selectedForms) {
            Request request = FormDataBinder.getInstance().bindFormData(form);
              /* all the data fetched from the form is put in the request object and then sent to the server*/
            RestClient.getInstance().syncForm(new UiCallback<SyncResponse>() {
                @Override
                public void onSuccess(SyncResponse syncResponse) {
                    // The server's request id is stored on the form object before its images are
                    // built from it.
                    form.setRequestId(syncResponse.getRequestId());
                    try {
                        uploadImages(form);
                    } catch (IOException e) {
                        e.printStackTrace();
                        getView().hideProgress();
                        getView().showMessage(e.getMessage());
                    }
                }

                @Override
                public void onError(ErrorCode errorCode, String message) {
                    getView().hideProgress();
                    getView().showMessage(message);
                }
            }, request);

        }
    }

    @Override
    public void reSyncImages(String appSyncId) {
        FormDao formDao = AppDatabase.getAppDatabase(App.getContext()).formDao();
        // The form is looked up by app sync id, and its stored request id names the server request
        // whose images are deleted.
        Form form = formDao.findByAppSyncId(appSyncId);
        RestClient.getInstance().deleteRequestImages(new UiCallback<BaseCallBack>() {
            @Override
            public void onSuccess(BaseCallBack baseCallBack) {
                try {
                    // The images are uploaded again only after the old ones are deleted, so a
                    // failed delete leads to no upload from this call.
                    uploadImages(form);
                } catch (IOException e) {
                    e.printStackTrace();
                    getView().hideProgress();
                    getView().showMessage(e.getMessage());
                }

            }

            @Override
            public void onError(ErrorCode errorCode, String message) {
                getView().hideProgress();
                getView().showMessage(message);

            }
        }, form.getRequestId());
    }

    private void uploadImages(final Form form) throws IOException {
        // Builds the upload requests from the form's images. An IOException goes to the callers,
        // which hide progress and show its message.
        List<ImageUploadReq> uploadRequests = ImageUploadBinder.getInstance().uploadAllImages(context, form);
        // All of the form's images go in one call, keyed by its app sync id.
        RestClient.getInstance().imageUploadOkHttp(new UiCallback<BaseCallBack>() {
            @Override
            public void onSuccess(BaseCallBack baseCallBack) {
                // Any exception thrown while showing the message or closing the view is caught and
                // ignored.
                try {

                    getView().showMessage("All requests are submitted successfully.");
                    getView().close();

                } catch (Exception e) {

                }



            }

            @Override
            public void onError(ErrorCode errorCode, String message) {

                // An upload error only hides progress and shows the message; the form-data step is
                // not undone.
                getView().hideProgress();
                getView().showMessage(message);

            }
        }, uploadRequests, form.getAppSyncId());
    }

}
