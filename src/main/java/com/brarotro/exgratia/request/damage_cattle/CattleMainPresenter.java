/*
 * Links the cattle damage screen to the stored form for one request. It reads and writes
 * CattleInfo through FormHelper, keyed by request id, and reads photo types and forests from
 * AppDatabase. Each query reads the stored form again instead of keeping a copy, so answers follow
 * the latest save. saveData needs an attached view because it reports progress through getView().
 */
package com.brarotro.exgratia.request.damage_cattle;

import com.brarotro.exgratia.App;
import com.brarotro.exgratia.base.BasePresenter;
import com.brarotro.exgratia.datastore.AppDatabase;
import com.brarotro.exgratia.datastore.forest.Forest;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.datastore.imageType.ImageType;
import com.brarotro.exgratia.helper.FormHelper;
import com.brarotro.exgratia.network.model.CattleInfo;
import com.brarotro.exgratia.network.model.DamageDetails;

import java.util.ArrayList;
import java.util.List;

class CattleMainPresenter extends BasePresenter<CattleMainContract.View> implements CattleMainContract.Presenter {

    public CattleMainPresenter() {

    }

    @Override
    public CattleInfo getCattleInfo(String req_id) {
        return FormHelper.getCattleInfo(req_id);
    }

    @Override
    public List<ImageList> getPhotosType() {
        // Reads the image-type record with id 3. A null common list becomes an empty list, so
        // callers can test size or isEmpty without a null check.
        ImageType imageType = AppDatabase.getAppDatabase(App.getContext())
                .imageTypeDao()
                .findByImageTypeId(3);
        return imageType.getCommon() != null ? imageType.getCommon() : new ArrayList<>();
    }

    @Override
    public void clearData() {

    }

    @Override
    public List<Forest> getForestList() {
        return AppDatabase.getAppDatabase(App.getContext())
                .forestDao()
                .getAll();
    }

    @Override
    public void saveData(CattleInfo cattleInfo, String req_id) {
        // The progress dialog wraps a write that runs on the calling thread, so it is shown and
        // hidden within this one call.
        getView().showProgress();
        FormHelper.setCattleInfoByReqId(req_id, cattleInfo);
        getView().hideProgress();
    }

    @Override
    public boolean isBankInfoFilled(String req_id) {
        CattleInfo cattleInfo = FormHelper.getCattleInfo(req_id);
        // Returns false when no form or no bank section is stored yet, so a request not yet
        // started counts as unfilled.
        if (cattleInfo != null && cattleInfo.getBankInfo() != null) {
            return cattleInfo.getBankInfo().getIsRequiredFieldsFilled();
        }
        return false;

    }

    @Override
    public List<DamageDetails> getDamageList(String req_id) {
        // Returns null when no form is stored; callers treat null the same as an empty list.
        CattleInfo cattleInfo = FormHelper.getCattleInfo(req_id);
        if (cattleInfo != null) {
            return cattleInfo.getDamageDetails();
        }
        return null;
    }

    @Override
    public void deleteDamage(String req_id, int index) {
        // The index must lie inside the stored list. The whole form is written back because only
        // FormHelper keeps changes. Example: removing index 1 from three entries leaves the old
        // entries 0 and 2, now at 0 and 1.
        CattleInfo cattleInfo = FormHelper.getCattleInfo(req_id);
        if (cattleInfo != null) {
            List<DamageDetails> damageDetails = cattleInfo.getDamageDetails();
            damageDetails.remove(index);
            cattleInfo.setDamageDetails(damageDetails);
            FormHelper.setCattleInfoByReqId(req_id, cattleInfo);
        }
    }

}
