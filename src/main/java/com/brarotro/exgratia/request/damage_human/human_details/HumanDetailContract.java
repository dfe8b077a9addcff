/*
 * Pairs the detail-entry screen's view with a presenter that adds or replaces one HumanDetails in
 * a request's stored HumanInfo. The presenter also supplies banks, relationships, photo types and
 * subcategories for the form's pickers. The view side loads those lists, shows photo choices,
 * takes photos, saves, refills its fields and moves on.
 */
package com.brarotro.exgratia.request.damage_human.human_details;

import com.brarotro.exgratia.base.BaseContract;
import com.brarotro.exgratia.datastore.bank.Bank;
import com.brarotro.exgratia.datastore.category.SubCategories;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.datastore.relationShip.RelationShip;
import com.brarotro.exgratia.network.model.ApplicantInfo;
import com.brarotro.exgratia.network.model.BankInfo;
import com.brarotro.exgratia.network.model.DamageDetails;
import com.brarotro.exgratia.network.model.HumanInfo;

import java.util.List;

public interface HumanDetailContract {
    interface View extends BaseContract.View {
        void goNext();

        void showMessage(String message);

        void getHumanSubCategory();
        void setBankList();
        void setRelationship();
        void showPhotosTypeAlert();

        void takePhoto();

        void saveData();

        void setData();
    }

    interface Presenter extends BaseContract.Presenter<View> {
        /**
         * Matches on damage type, replacing the existing entry of that type or appending a new
         * one.
         */
        void saveData(HumanInfo.HumanDetails humanDetails, String req_id, int category_id);

        /**
         * Replaces the entry at a given index instead of matching by type.
         */
        void updateData(HumanInfo.HumanDetails humanDetails, String req_id, int category_id, int position);

        void clearData();

        List<Bank> getBanksList();

       List<RelationShip> getRelationship();
        List<ImageList> getPhotosType(String req_id, int category_id);
        List<SubCategories> getSubCategories(int category_id);
        /**
         * Applicant and bank info are both looked up by the request id.
         */
        ApplicantInfo getApplicantInfo(String requestId);
        BankInfo getApplicantBankInfo(String requestId);
        boolean validateRequiredData(DamageDetails damageDetail);
    }

}
