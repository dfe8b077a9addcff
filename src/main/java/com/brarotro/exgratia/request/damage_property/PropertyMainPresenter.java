/*
 * Loads and stores the property-damage form through FormHelper, keyed by request id, and reads the
 * photo types from the app database. Each call reads the stored PropertyInfo again rather than
 * caching it, so a write made by another screen shows up on the next call. saveData and
 * deleteDamage write the whole PropertyInfo back, and saveData also shows and hides the view's
 * progress around the write.
 */
package com.brarotro.exgratia.request.damage_property;

import com.brarotro.exgratia.App;
import com.brarotro.exgratia.base.BasePresenter;
import com.brarotro.exgratia.datastore.AppDatabase;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.datastore.imageType.ImageType;
import com.brarotro.exgratia.helper.FormHelper;
import com.brarotro.exgratia.network.model.DamageDetails;
import com.brarotro.exgratia.network.model.PropertyInfo;

import java.util.ArrayList;
import java.util.List;

class PropertyMainPresenter extends BasePresenter<PropertyMainContract.View> implements PropertyMainContract.Presenter {

    PropertyMainPresenter() {

    }

    @Override
    public PropertyInfo getPropertyInfo(String req_id) {
        // Null when nothing is stored for the request.
        return FormHelper.getPropertyInfo(req_id);
    }

    @Override
    public List<ImageList> getPhotosType() {
        // Uses the common photo list of the image type record with id 4, returning an empty list
        // instead of null so callers can test isEmpty safely.
        ImageType imageType = AppDatabase.getAppDatabase(App.getContext()).imageTypeDao().findByImageTypeId(4);
        return imageType.getCommon() != null ? imageType.getCommon() : new ArrayList<>();
    }

    @Override
    public List<DamageDetails> getDamageList(String req_id) {
        PropertyInfo propertyInfo = FormHelper.getPropertyInfo(req_id);
        if (propertyInfo != null){
            return propertyInfo.getDamageDetails();
        } else {
            return null;
        }
    }

    @Override
    public void saveData(PropertyInfo item, String req_id) {
        // Needs an attached view; the progress dialog wraps a write that finishes before
        // hideProgress.
        getView().showProgress();
        // form updation
        FormHelper.setPropertyInfoByReqId(req_id, item);
        getView().hideProgress();
    }

    @Override
    public boolean isBankInfoFilled(String req_id) {
        PropertyInfo propertyInfo = FormHelper.getPropertyInfo(req_id);
        // True only when info exists, has bank info, and that bank info marks its required fields
        // filled.
        return propertyInfo != null && propertyInfo.getBankInfo() != null &&
                propertyInfo.getBankInfo().getIsRequiredFieldsFilled();
    }

    @Override
    public void clearData() {


    }

    /**
     * Delete Damage Item
     */
    @Override
    public void deleteDamage(String req_id, int pos) {
        // Does nothing when no info is stored; pos must be a valid index in the stored damage
        // list.
        PropertyInfo propertyInfo = FormHelper.getPropertyInfo(req_id);
        if (propertyInfo != null){
            List<DamageDetails> list = propertyInfo.getDamageDetails();
            // remove(int) removes by index, so the entry at pos goes and the later entries shift
            // down by one.
            list.remove(pos);
            propertyInfo.setDamageDetails(list);
            FormHelper.setPropertyInfoByReqId(req_id, propertyInfo);
        }
    }
}
