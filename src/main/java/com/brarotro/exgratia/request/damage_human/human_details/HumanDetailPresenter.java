/*
 * Stores one HumanDetails into the HumanInfo that FormHelper keeps per request id, creating a new
 * HumanInfo when none is stored. It also reads picker data (banks, relationships, photo types,
 * subcategories and applicant info) from the app database. saveData replaces the first entry whose
 * damage type equals the new one, or appends; updateData overwrites by index instead. In both
 * cases the whole HumanInfo is written back through FormHelper.
 */
package com.brarotro.exgratia.request.damage_human.human_details;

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
import com.brarotro.exgratia.network.model.DamageDetails;
import com.brarotro.exgratia.network.model.HumanInfo;

import java.util.ArrayList;
import java.util.List;

class HumanDetailPresenter extends BasePresenter<HumanDetailContract.View> implements HumanDetailContract.Presenter {


    @Override
    public void saveData(HumanInfo.HumanDetails humanDetails, String req_id, int category_id) {
        HumanInfo humanInfo = FormHelper.getHumanInfo(req_id);
        if(humanInfo == null){
            humanInfo = new HumanInfo();
        }
        List<HumanInfo.HumanDetails> detailsList  = new ArrayList<>();
        // With no stored list, or an empty one, the new list holds just this entry.
        if(humanInfo.getDamageDetails() == null || humanInfo.getDamageDetails().size() == 0){
            detailsList.add(humanDetails);
        }else {
            if(humanInfo.getDamageDetails().size() > 0){

                // The stored list is reused and changed in place rather than copied.
                detailsList = humanInfo.getDamageDetails();
                int count = 0;
                // replace an existing entry of the same damage type, otherwise append
                for(int i =0; i< detailsList.size();i++){
                    // Trace: stored types [1, 2] with a new type 2 gives no match at i=0
                    // (count=1), then a match at i=1 that replaces the entry and breaks, so count
                    // 1 differs from size 2 and nothing is appended. A new type 5 makes count
                    // reach 2, equal to the size, so the entry is appended.
                    if(detailsList.get(i).getTypeOfDamage() == humanDetails.getTypeOfDamage()){
                        detailsList.set(i, humanDetails);
                        break;
                    }
                    count++;
                }
                // count equals size only when the loop ran to the end without a match.
                if(detailsList.size() == count){
                    detailsList.add(humanDetails);
                }

            }
        }

        humanInfo.setDamageDetails(detailsList);
        FormHelper.setHumanInfoByReqId(req_id,humanInfo);
    }
    @Override
    public void updateData(HumanInfo.HumanDetails humanDetails, String req_id, int category_id, int position) {
        HumanInfo humanInfo = FormHelper.getHumanInfo(req_id);
        if(humanInfo != null){
            List<HumanInfo.HumanDetails> detailsList = humanInfo.getDamageDetails();
            // position must be a valid index into the stored list, or set throws. When no
            // HumanInfo is stored, nothing is saved.
            detailsList.set(position, humanDetails);
            humanInfo.setDamageDetails(detailsList);
            FormHelper.setHumanInfoByReqId(req_id,humanInfo);
        }

    }

    @Override
    public void clearData() {
    }

    @Override
    public List<Bank> getBanksList() {
        return AppDatabase.getAppDatabase(App.getContext()).bankDao().getAll();
    }

    @Override
    public List<RelationShip> getRelationship() {
        return AppDatabase.getAppDatabase(App.getContext()).relationShipDao().getAll();
    }

    @Override
    public List<ImageList> getPhotosType(String req_id, int category_id) {
        ImageType imageType  = AppDatabase.getAppDatabase(App.getContext()).imageTypeDao().findByImageTypeId(2);
        // Looks up image type id 2 and returns its detail list as is, with no empty-list
        // substitution, unlike the main presenter's getPhotosType.
        return imageType.getDetail();
    }

    @Override
    public List<SubCategories> getSubCategories(int category_id) {
        Category category = AppDatabase.getAppDatabase(App.getContext()).categoryDao().findByCategoryId(category_id);
         // Returns null when the category is unknown. Otherwise index 0 holds a "Select" prompt
         // entry with id 0, so the real subcategories start at index 1 in a picker.
         if(category == null){
            return null;
        }else {
            List<SubCategories> subCategories = new ArrayList<>();
            SubCategories placeholder = new SubCategories();
            placeholder.setId(0);
            placeholder.setName("Select");
            placeholder.setHindi("चुनें");
            subCategories.add(placeholder);
            subCategories.addAll(category.getSubCategories());
            return subCategories;
        }
    }

    @Override
    public ApplicantInfo getApplicantInfo(String requestId) {
        // Reads the applicant straight from the form DAO by sync id, whereas getApplicantBankInfo
        // goes through FormHelper and returns null when no applicant is found.
        return  AppDatabase.getAppDatabase(App.getContext()).formDao().findByAppSyncId(requestId).getApplicantInfo();
    }

    @Override
    public BankInfo getApplicantBankInfo(String requestId) {
        ApplicantInfo applicantInfo = FormHelper.getApplicantInfoByReqId(requestId);
        return applicantInfo == null ? null:applicantInfo.getBankInfo() ;
    }


    @Override
    public boolean validateRequiredData(DamageDetails damageDetail) {
        return false;
    }
}
