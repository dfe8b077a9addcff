/*
 * Backs the main screen by reading and writing a request's HumanInfo through FormHelper, keyed by
 * request id, and by loading forest, offense and photo-type lists from the app database. saveData
 * wraps the write in the view's progress indicator, so a view must be attached before it is
 * called. deleteDamage reloads the stored HumanInfo, removes one entry by index and writes the
 * whole object back.
 */
package com.brarotro.exgratia.request.damage_human;

import com.brarotro.exgratia.App;
import com.brarotro.exgratia.base.BasePresenter;
import com.brarotro.exgratia.datastore.AppDatabase;
import com.brarotro.exgratia.datastore.forest.Forest;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.datastore.imageType.ImageType;
import com.brarotro.exgratia.datastore.offense.Offense;
import com.brarotro.exgratia.helper.FormHelper;
import com.brarotro.exgratia.network.model.HumanInfo;

import java.util.ArrayList;
import java.util.List;

class HumanMainPresenter extends BasePresenter<HumanMainContract.View> implements HumanMainContract.Presenter {

    @Override
    public HumanInfo getHumanInfo(String req_id) {
        return FormHelper.getHumanInfo(req_id);
    }

    @Override
    public List<ImageList> getPhotosType() {
        // Looks up image type id 3 and returns its common photo list, with an empty list in place
        // of null so callers can iterate without a check.
        ImageType imageType = AppDatabase.getAppDatabase(App.getContext()).imageTypeDao().findByImageTypeId(3);
        return  imageType.getCommon() != null ? imageType.getCommon() : new ArrayList<ImageList>();
    }

    @Override
    public List<HumanInfo.HumanDetails> getDamageList(String req_id) {
        HumanInfo humanInfo = FormHelper.getHumanInfo(req_id);
        // Null here means no HumanInfo is stored for the request, unlike getPhotosType, which
        // returns an empty list.
        return humanInfo != null ? humanInfo.getDamageDetails() : null;
    }

    @Override
    public void saveData(HumanInfo humanInfo, String req_id) {
        // getView() is used without a check, so calling this with no attached view fails before
        // anything is written.
        getView().showProgress();
        FormHelper.setHumanInfoByReqId(req_id, humanInfo);
        getView().hideProgress();
    }

    @Override
    public void clearData() {

    }

    @Override
    public List<Forest> getForestList() {
       return AppDatabase.getAppDatabase(App.getContext()).forestDao().getAll();
    }

    @Override
    public List<Offense> getOffenseList() {
        return AppDatabase.getAppDatabase(App.getContext()).offenseDao().getAll();
    }

    @Override
    public void deleteDamage(String req_id, int position) {
        HumanInfo humanInfo = FormHelper.getHumanInfo(req_id);
        if(humanInfo != null){
            List<HumanInfo.HumanDetails> damageDetails = humanInfo.getDamageDetails();
            // remove(int) removes by index and shifts later entries down; for example, removing
            // position 1 from three entries leaves the old third entry at index 1. An index
            // outside the list throws IndexOutOfBoundsException.
            damageDetails.remove(position);
            humanInfo.setDamageDetails(damageDetails);
            // Writing the HumanInfo back is what makes the removal visible to later reads of this
            // request.
            FormHelper.setHumanInfoByReqId(req_id,humanInfo);
        }
    }

}
