/*
 * Reads the damage screen's data from the app database through the application Context and holds
 * no state of its own, returning the document photo types and the Form for a request.
 */
package com.brarotro.exgratia.request.damage_to;

import com.brarotro.exgratia.App;
import com.brarotro.exgratia.base.BasePresenter;
import com.brarotro.exgratia.datastore.AppDatabase;
import com.brarotro.exgratia.datastore.docImageType.DocImageTypeDao;
import com.brarotro.exgratia.datastore.form.Form;
import com.brarotro.exgratia.datastore.imageType.ImageList;

import java.util.List;

class DamageToPresenter extends BasePresenter<DamageToContract.View> implements DamageToContract.Presenter {

    @Override
    public List<ImageList> getDocPhotosType() {
        DocImageTypeDao docImageTypeDao = AppDatabase.getAppDatabase(App.getContext()).docImageTypeDao();
        return docImageTypeDao.getAll();

    }

    @Override
    public Form getForm(String requestId){
        return AppDatabase.getAppDatabase(App.getContext()).formDao().findByAppSyncId(requestId);
    }

}
