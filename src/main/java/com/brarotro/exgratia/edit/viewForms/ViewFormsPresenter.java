/*
 * Reads the forms for an email id synchronously from the app database through the form DAO and
 * returns the DAO's list as given.
 */
package com.brarotro.exgratia.edit.viewForms;

import com.brarotro.exgratia.App;
import com.brarotro.exgratia.base.BasePresenter;
import com.brarotro.exgratia.datastore.AppDatabase;
import com.brarotro.exgratia.datastore.form.Form;

import java.util.List;

class ViewFormsPresenter extends BasePresenter<ViewFormsContract.View> implements ViewFormsContract.Presenter {

    public List<Form> getAllRequest(String emailId) {
        return AppDatabase.getAppDatabase(App.getContext()).formDao().findByEmailId(emailId);
    }
}
