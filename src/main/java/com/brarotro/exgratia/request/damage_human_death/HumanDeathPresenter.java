/*
 * Serves the human-death screen from two stores: the per-request form record held through
 * FormHelper and keyed by request id, and reference tables in the app database. The read methods
 * fetch the record or its list of person entries. saveData stores a whole record, and deleteDamage
 * removes one entry and stores the record again.
 */
package com.brarotro.exgratia.request.damage_human_death;

import com.brarotro.exgratia.App;
import com.brarotro.exgratia.base.BasePresenter;
import com.brarotro.exgratia.datastore.AppDatabase;
import com.brarotro.exgratia.datastore.forest.Forest;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.datastore.imageType.ImageType;
import com.brarotro.exgratia.datastore.offense.Offense;
import com.brarotro.exgratia.helper.FormHelper;
import com.brarotro.exgratia.network.model.HumanDeathInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter class to interact between view and data for human death
 */
class HumanDeathPresenter extends BasePresenter<HumanDeathContract.View> implements HumanDeathContract.Presenter {


    @Override
    public HumanDeathInfo getHumanDeathInfo(String req_id) {
        return FormHelper.getHumanDeathInfo(req_id);
    }

    @Override
    public List<ImageList> getPhotosType() {

        // Image type id 5 is the same row the details presenter reads; only its common photo list
        // is used here.
        ImageType imageType = AppDatabase.getAppDatabase(App.getContext()).imageTypeDao().findByImageTypeId(5);

        // A missing common list becomes an empty list, so callers can iterate without a null
        // check.
        return imageType.getCommon() != null ? imageType.getCommon() : new ArrayList<ImageList>();

    }

    @Override
    public List<HumanDeathInfo.HumanDeathDetails> getDamageList(String req_id) {
        HumanDeathInfo humanDeathInfo = FormHelper.getHumanDeathInfo(req_id);
        // Returns null, not an empty list, when no record is stored for the request.
        if (humanDeathInfo!=null) {
            return humanDeathInfo.getDamageDetails();
        } else {
            return null;
        }
    }

    @Override
    public void saveData(HumanDeathInfo humanDeathInfo,String req_id) {
        // The progress indicator brackets the store call, so a view must be attached when this
        // runs.
        getView().showProgress();
        FormHelper.setHumanDeathInfoByReqId(req_id,humanDeathInfo);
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
    public void deleteDamage(String req_id, int index) {
        HumanDeathInfo humanDeathInfo = FormHelper.getHumanDeathInfo(req_id);
        if (humanDeathInfo!=null) {
            List<HumanDeathInfo.HumanDeathDetails> list = humanDeathInfo.getDamageDetails();
            // index is a primitive int, so this removes by position and shifts later entries down;
            // it must lie between zero and size minus one.
            list.remove(index);
            humanDeathInfo.setDamageDetails(list);
            FormHelper.setHumanDeathInfoByReqId(req_id,humanDeathInfo);
        }
    }
}
