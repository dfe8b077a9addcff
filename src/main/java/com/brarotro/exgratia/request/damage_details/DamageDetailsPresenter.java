/*
 * Stores damage details for a request in one of three per-category records (crop, cattle,
 * property), chosen by comparing categoryId with AppConstants, and reads sub-category and
 * image-type lists from AppDatabase for the view. saveData inserts or replaces an entry keyed by
 * its type-of-damage id, while updateData overwrites the entry at a given index. Both read the
 * record through FormHelper by request id, change its damage list and write the whole record back
 * under the same id. A categoryId that matches none of the three constants leaves every record
 * untouched.
 */
package com.brarotro.exgratia.request.damage_details;

import com.brarotro.exgratia.App;
import com.brarotro.exgratia.base.BasePresenter;
import com.brarotro.exgratia.datastore.AppDatabase;
import com.brarotro.exgratia.datastore.category.Category;
import com.brarotro.exgratia.datastore.category.SubCategories;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.datastore.imageType.ImageType;
import com.brarotro.exgratia.helper.FormHelper;
import com.brarotro.exgratia.network.model.CattleInfo;
import com.brarotro.exgratia.network.model.CropInfo;
import com.brarotro.exgratia.network.model.DamageDetails;
import com.brarotro.exgratia.network.model.PropertyInfo;
import com.brarotro.exgratia.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

class DamageDetailsPresenter extends BasePresenter<DamageDetailsContract.View> implements DamageDetailsContract.Presenter {

    @Override
    public boolean validateRequiredData(DamageDetails damageDetails) {
        return false;
    }

    @Override
    public void saveData(DamageDetails damageDetails, String reqId, int categoryId) {
        // The crop, cattle and property branches run the same steps on different record types, so
        // a change to one branch usually has to be repeated in the other two.
        if (categoryId == AppConstants.DAMAGE_CROP_ID) {
            CropInfo cropInfo = FormHelper.getCropInfo(reqId);
            // A request with no stored crop record yet gets a new one, so the first save for a
            // request still writes a record.
            if (cropInfo == null)
                cropInfo = new CropInfo();
            List<DamageDetails> detailsList = new ArrayList<>();
            // With no existing entries the new details become the only item of a fresh list, and
            // no id match is needed.
            if (cropInfo.getDamageDetails() == null || cropInfo.getDamageDetails().size() == 0) {
                detailsList.add(damageDetails);
            } else {
                if (cropInfo.getDamageDetails().size() > 0) {
                    detailsList = cropInfo.getDamageDetails();
                    // ind counts entries whose damage type differs and stops growing at a match,
                    // so it equals the list size only when no match exists. Example: stored ids
                    // [3, 5] and new id 5 give a replacement at index 1 with ind 1, so nothing is
                    // appended; new id 7 gives ind 2, equal to size 2, so it is appended.
                    int ind = 0;
                    for (int i = 0; i < detailsList.size(); i++) {
                        if (detailsList.get(i).getTypeOfDamageId() == damageDetails.getTypeOfDamageId()) {
                            detailsList.set(i, damageDetails);
                            break;
                        } else {
                            ind++;
                        }
                    }
                    if (detailsList.size() == ind)
                        detailsList.add(damageDetails);
                }
            }
            // The list is set back on the record and the record is stored again under reqId, so
            // the edit is kept however getDamageDetails hands out its list.
            cropInfo.setDamageDetails(detailsList);
            FormHelper.setCropInfoByReqId(reqId, cropInfo);
        } else if (categoryId == AppConstants.DAMAGE_CATTLE_ID) {
            // Same insert-or-replace-by-damage-type steps as the crop branch, applied to the
            // cattle record.
            CattleInfo cattleInfo = FormHelper.getCattleInfo(reqId);
            if (cattleInfo == null)
                cattleInfo = new CattleInfo();
            List<DamageDetails> detailsList = new ArrayList<>();
            if (cattleInfo.getDamageDetails() == null || cattleInfo.getDamageDetails().size() == 0) {
                detailsList.add(damageDetails);
            } else {
                if (cattleInfo.getDamageDetails().size() > 0) {
                    detailsList = cattleInfo.getDamageDetails();
                    int ind = 0;
                    for (int i = 0; i < detailsList.size(); i++) {
                        if (detailsList.get(i).getTypeOfDamageId() == damageDetails.getTypeOfDamageId()) {
                            detailsList.set(i, damageDetails);
                            break;
                        } else {
                            ind++;
                        }
                    }
                    if (detailsList.size() == ind)
                        detailsList.add(damageDetails);
                }
            }
            cattleInfo.setDamageDetails(detailsList);
            FormHelper.setCattleInfoByReqId(reqId, cattleInfo);
        } else if (categoryId == AppConstants.DAMAGE_PROPERTY_ID) {
            // Same insert-or-replace-by-damage-type steps as the crop branch, applied to the
            // property record.
            PropertyInfo propertyInfo = FormHelper.getPropertyInfo(reqId);
            if (propertyInfo == null)
                propertyInfo = new PropertyInfo();
            List<DamageDetails> detailsList = new ArrayList<>();
            if (propertyInfo.getDamageDetails() == null || propertyInfo.getDamageDetails().size() == 0) {
                detailsList.add(damageDetails);
            } else {
                if (propertyInfo.getDamageDetails().size() > 0) {
                    detailsList = propertyInfo.getDamageDetails();
                    int ind = 0;
                    for (int i = 0; i < detailsList.size(); i++) {
                        if (detailsList.get(i).getTypeOfDamageId() == damageDetails.getTypeOfDamageId()) {
                            detailsList.set(i, damageDetails);
                            break;
                        } else {
                            ind++;
                        }
                    }
                    if (detailsList.size() == ind)
                        detailsList.add(damageDetails);
                }
            }
            propertyInfo.setDamageDetails(detailsList);
            FormHelper.setPropertyInfoByReqId(reqId, propertyInfo);
        }
    }

    @Override
    public void updateData(DamageDetails damageDetails, String reqId, int categoryId, int position) {
        if (categoryId == AppConstants.DAMAGE_CROP_ID) {
            CropInfo cropInfo = FormHelper.getCropInfo(reqId);
            // When no record exists for the request, nothing is written, so an update cannot
            // create a record the way saveData does.
            if (cropInfo != null) {
                List<DamageDetails> detailsList = cropInfo.getDamageDetails();
                // The record must already have a damage list and position must be a valid index
                // into it; List.set throws otherwise, before anything is stored.
                detailsList.set(position, damageDetails);
                cropInfo.setDamageDetails(detailsList);
                FormHelper.setCropInfoByReqId(reqId, cropInfo);
            }
        } else if (categoryId == AppConstants.DAMAGE_CATTLE_ID) {
            CattleInfo cattleInfo = FormHelper.getCattleInfo(reqId);
            if (cattleInfo != null) {
                List<DamageDetails> detailsList = cattleInfo.getDamageDetails();
                detailsList.set(position, damageDetails);
                cattleInfo.setDamageDetails(detailsList);
                FormHelper.setCattleInfoByReqId(reqId, cattleInfo);
            }
        } else if (categoryId == AppConstants.DAMAGE_PROPERTY_ID) {
            PropertyInfo propertyInfo = FormHelper.getPropertyInfo(reqId);
            if (propertyInfo != null) {
                List<DamageDetails> detailsList = propertyInfo.getDamageDetails();
                detailsList.set(position, damageDetails);
                propertyInfo.setDamageDetails(detailsList);
                FormHelper.setPropertyInfoByReqId(reqId, propertyInfo);
            }
        }
    }

    @Override
    public void clearData() {

    }

    @Override
    public List<SubCategories> getSubCategories(int categoryId) {
        Category category = AppDatabase.getAppDatabase(App.getContext()).categoryDao().findByCategoryId(categoryId);
        // Returns null rather than an empty list when the category id is not in the database, so
        // callers must check for null.
        if (category == null)
            return null;
        List<SubCategories> subCategories = new ArrayList<>();
        // Add a default select option at index 0.
        SubCategories placeholder = new SubCategories();
        placeholder.setId(0);
        placeholder.setName("Select");
        placeholder.setHindi("चुनें");
        subCategories.add(placeholder);
        // Real sub-categories follow the placeholder, shifted by one: a category with two
        // sub-categories yields three items, and its first real one is at index 1.
        subCategories.addAll(category.getSubCategories());
        return subCategories;
    }

    @Override
    public List<ImageList> getDamageImageList(String reqId, int damageId) {
        // The image type is looked up by the damage id alone; reqId plays no part in the lookup.
        ImageType imageType = AppDatabase.getAppDatabase(App.getContext()).imageTypeDao().findByImageTypeId(damageId);
        // A missing image type gives null; otherwise the image type's own detail list is returned.
        if (imageType == null)
            return null;
        return imageType.getDetail();
    }
}
