/*
 * Backs the person-entry screen by reading reference tables from the app database and by reading
 * and writing the per-request human-death record through FormHelper. saveData merges an entry by
 * damage type and updateData overwrites one by position. Each write stores the whole record again
 * under the request id.
 */
package com.brarotro.exgratia.request.damage_human_death.human_details;

import com.brarotro.exgratia.App;
import com.brarotro.exgratia.base.BasePresenter;
import com.brarotro.exgratia.datastore.AppDatabase;
import com.brarotro.exgratia.datastore.bank.Bank;
import com.brarotro.exgratia.datastore.category.Category;
import com.brarotro.exgratia.datastore.category.SubCategories;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.datastore.imageType.ImageType;
import com.brarotro.exgratia.datastore.relationShip.RelationShip;
import com.brarotro.exgratia.helper.FormHelper;
import com.brarotro.exgratia.network.model.ApplicantInfo;
import com.brarotro.exgratia.network.model.BankInfo;
import com.brarotro.exgratia.network.model.HumanDeathInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter class to interact between view and data for human death details screen
 */
class HumanDeathDetailsPresenter extends BasePresenter<HumanDeathDetailsContract.View> implements HumanDeathDetailsContract.Presenter {


    @Override
    public List<Bank> getBanksList() {
        return AppDatabase.getAppDatabase(App.getContext()).bankDao().getAll();
    }

    @Override
    public BankInfo getApplicantBankInfo(String requestId) {
        ApplicantInfo applicantInfo = FormHelper.getApplicantInfoByReqId(requestId);
        // Null when no applicant record exists for the request id.
        return applicantInfo == null ? null : applicantInfo.getBankInfo();

    }

    @Override
    public List<RelationShip> getRelationshipList() {
        return AppDatabase.getAppDatabase(App.getContext()).relationShipDao().getAll();

    }

    @Override
    public List<ImageList> getPhotosType(String req_id, int category_id) {
        // Reads image type row 5 but returns its detail list as stored, so a null list reaches the
        // caller as null.
        ImageType imageType = AppDatabase.getAppDatabase(App.getContext()).imageTypeDao().findByImageTypeId(5);
        return imageType.getDetail();
    }

    @Override
    public List<SubCategories> getSubCategories(int category_id) {
        Category category = AppDatabase.getAppDatabase(App.getContext()).categoryDao().findByCategoryId(category_id);
        if (category!=null) {

            // Prepends a placeholder with id 0 so a picker can start on Select; a category with
            // three subcategories yields four items, with the placeholder at index 0.
            List<SubCategories> list = new ArrayList<>();
            SubCategories subCategories = new SubCategories();
            subCategories.setId(0);
            subCategories.setName("Select");
            subCategories.setHindi("चुनें");
            list.add(subCategories);
            list.addAll(category.getSubCategories());
            return list;
        }
        // Null when the category id has no row, so callers must check the result.
        return null;
    }

    @Override
    public void saveData(HumanDeathInfo.HumanDeathDetails humanDetails, String req_id, int category_id) {
        HumanDeathInfo humanInfo = FormHelper.getHumanDeathInfo(req_id);
        // With no stored record a new one is created, and the entry becomes its first item.
        if (humanInfo == null) {
            humanInfo = new HumanDeathInfo();
        }
        List<HumanDeathInfo.HumanDeathDetails> detailsList = new ArrayList<>();
        // An empty or missing list takes the else branch and starts a fresh list holding only this
        // entry.
        if (humanInfo.getDamageDetails() != null && humanInfo.getDamageDetails().size() != 0) {
            int count = 0;
            if (humanInfo.getDamageDetails().size() > 0) {
                detailsList = humanInfo.getDamageDetails();
                // Replace the entry with the same damage type, otherwise append
                for (int i = 0; i < detailsList.size(); i++) {
                    // count grows only past non-matching items. With types A, B, C and a new B,
                    // the loop stops at i = 1 and B is replaced. With a new D, count reaches 3,
                    // equal to the size, so D is appended.
                    if (detailsList.get(i).getTypeOfDamage()==(humanDetails.getTypeOfDamage())){
                        detailsList.set(i, humanDetails);
                        break;
                    }
                    count++;
                }

                if (detailsList.size() == count) {
                    detailsList.add(humanDetails);
                }
            }
        } else {
            detailsList.add(humanDetails);
        }

        // The merged list is set back and the whole record is stored, so entries of other types
        // are kept.
        humanInfo.setDamageDetails(detailsList);
        FormHelper.setHumanDeathInfoByReqId(req_id, humanInfo);
    }

    @Override
    public void updateData(HumanDeathInfo.HumanDeathDetails humanDetails, String req_id, int category_id, int index) {
        HumanDeathInfo humanDeathInfo = FormHelper.getHumanDeathInfo(req_id);
        if (humanDeathInfo != null) {
            List<HumanDeathInfo.HumanDeathDetails> detailsList = humanDeathInfo.getDamageDetails();
            // index must lie within the stored list or set throws IndexOutOfBoundsException; when
            // no record is stored, nothing is written.
            detailsList.set(index, humanDetails);
            humanDeathInfo.setDamageDetails(detailsList);
            FormHelper.setHumanDeathInfoByReqId(req_id, humanDeathInfo);
        }

    }

    @Override
    public boolean validateRequiredData(HumanDeathInfo.HumanDeathDetails humanDetails) {
        // Returns false for every input without inspecting the entry.
        return false;
    }

    @Override
    public void clearData() {

    }
}
