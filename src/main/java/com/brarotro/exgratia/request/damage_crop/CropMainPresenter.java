/*
 * Backs the crop damage screen by reading and writing CropInfo through FormHelper, keyed by
 * request id, and reading photo types from AppDatabase. Each check loads the stored form again, so
 * results include changes saved by the land, bank and damage screens. saveData needs an attached
 * view because it reports progress through getView().
 */
package com.brarotro.exgratia.request.damage_crop;

import com.brarotro.exgratia.App;
import com.brarotro.exgratia.base.BasePresenter;
import com.brarotro.exgratia.datastore.AppDatabase;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.datastore.imageType.ImageType;
import com.brarotro.exgratia.helper.FormHelper;
import com.brarotro.exgratia.network.model.CropInfo;
import com.brarotro.exgratia.network.model.DamageDetails;

import java.util.ArrayList;
import java.util.List;

class CropMainPresenter extends BasePresenter<CropMainContract.View> implements CropMainContract.Presenter {

    public CropMainPresenter() {

    }

    @Override
    public CropInfo getCropInfo(String req_id) {
        return FormHelper.getCropInfo(req_id);
    }

    @Override
    public List<ImageList> getPhotosType() {
        // Reads the image-type record with id 1; a null common list becomes an empty list.
        ImageType imageType = AppDatabase.getAppDatabase(App.getContext())
                .imageTypeDao()
                .findByImageTypeId(1);
        return imageType.getCommon() != null ? imageType.getCommon() : new ArrayList<>();
    }

    @Override
    public void clearData() {

    }

    @Override
    public void saveData(CropInfo cropInfo, String req_id) {
        // The progress dialog wraps a write that runs on the calling thread.
        getView().showProgress();
        FormHelper.setCropInfoByReqId(req_id, cropInfo);
        getView().hideProgress();
    }

    @Override
    public boolean isBankInfoFilled(String req_id) {
        // Returns false when no form or no bank section is stored yet.
        CropInfo cropInfo = FormHelper.getCropInfo(req_id);
        if (cropInfo != null && cropInfo.getBankInfo() != null) {
            return cropInfo.getBankInfo().getIsRequiredFieldsFilled();
        }
        return false;

    }

    @Override
    public boolean isLandInfoFilled(String req_id) {
        // Returns false when no form or no land section is stored yet.
        CropInfo cropInfo = FormHelper.getCropInfo(req_id);
        if (cropInfo != null && cropInfo.getLandInfo() != null) {
            return cropInfo.getLandInfo().getIsRequiredFieldsFilled();
        }
        return false;
    }

    @Override
    public List<DamageDetails> getDamageList(String req_id) {
        // Returns null when no form is stored; callers treat that like an empty list.
        CropInfo cropInfo = FormHelper.getCropInfo(req_id);
        if (cropInfo != null) {
            return cropInfo.getDamageDetails();
        }
        return null;
    }

    @Override
    public void deleteDamage(String req_id, int index) {
        // The index must lie inside the stored list; the edited form is written back so the
        // removal persists.
        CropInfo cropInfo = FormHelper.getCropInfo(req_id);
        if (cropInfo != null) {
            List<DamageDetails> damageDetails = cropInfo.getDamageDetails();
            damageDetails.remove(index);
            cropInfo.setDamageDetails(damageDetails);
            FormHelper.setCropInfoByReqId(req_id, cropInfo);
        }
    }

}
