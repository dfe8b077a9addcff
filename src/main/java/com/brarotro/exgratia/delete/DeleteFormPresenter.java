/*
 * Reads and deletes forms for the delete screen through the app database's form DAO. deleteData
 * shows progress, makes one DAO delete call per form, hides progress and reports success, all
 * through getView, so a view must be attached before it runs. The activity reloads its list after
 * calling it.
 */
package com.brarotro.exgratia.delete;

import com.brarotro.exgratia.App;
import com.brarotro.exgratia.base.BasePresenter;
import com.brarotro.exgratia.datastore.AppDatabase;
import com.brarotro.exgratia.datastore.form.Form;

import java.util.List;

/**
 * Forms presenter class.
 */
public class DeleteFormPresenter extends BasePresenter<DeleteFormContract.View> implements DeleteFormContract.Presenter {

    @Override
    public List<Form> getAllForm(String email_id) {
        return AppDatabase.getAppDatabase(App.getContext())
                .formDao()
                .findByEmailId(email_id);
    }


    @Override
    public void deleteData(List<Form> data) {
        getView().showProgress();

        for (Form form : data){
            AppDatabase.getAppDatabase(App.getContext())
                    .formDao()
                    .delete(form);
        }
        getView().hideProgress();
        getView().showMessage("Deleted successfully");
    }


}
