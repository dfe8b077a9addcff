/*
 * Declares the interfaces for the screen that edits one person entry of a human-death record. The
 * presenter supplies subcategory, bank, relationship and photo-type lists and the applicant's bank
 * details, and it adds or replaces entries in the stored record.
 */
package com.brarotro.exgratia.request.damage_human_death.human_details;

import com.brarotro.exgratia.base.BaseContract;
import com.brarotro.exgratia.datastore.bank.Bank;
import com.brarotro.exgratia.datastore.category.SubCategories;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.datastore.relationShip.RelationShip;
import com.brarotro.exgratia.network.model.BankInfo;
import com.brarotro.exgratia.network.model.HumanDeathInfo;

import java.util.List;

public interface HumanDeathDetailsContract {

    interface View extends BaseContract.View {
        void takePhoto();

        void saveData();


        void goNext();

        void setData();

        void getHumanSubCategory();

        void showMessage(String message);

        void showPhotosTypeAlert();

        void setBankList();

        void setRelationshipList();

    }

    interface Presenter extends BaseContract.Presenter<HumanDeathDetailsContract.View> {

        List<SubCategories> getSubCategories(int category_id);

        /**
         * Replaces the stored entry that has the same damage type, or appends a new one.
         */
        void saveData(HumanDeathInfo.HumanDeathDetails humanDetails,String req_id,int category_id);

        void clearData();

        List<ImageList> getPhotosType(String req_id, int category_id);

        /**
         * Replaces the entry at the given position in the stored list.
         */
        void updateData(HumanDeathInfo.HumanDeathDetails humanDetails, String req_id, int category_id, int updatePosition);

        boolean validateRequiredData(HumanDeathInfo.HumanDeathDetails humanDetails);

        List<Bank> getBanksList();

        BankInfo getApplicantBankInfo(String requestId);

        List<RelationShip> getRelationshipList();
    }
}
