/*
 * Loads and saves bank details for a request, routed by category id. Category 0 uses the applicant
 * record, and the crop, cattle and property categories each use their own record, all through
 * FormHelper. The human category is accepted but holds no bank details. The bank list is read
 * straight from the app database. No fields are kept, so every call reads storage again.
 */
package com.brarotro.exgratia.request.bank_info;

import com.brarotro.exgratia.App;
import com.brarotro.exgratia.base.BasePresenter;
import com.brarotro.exgratia.datastore.AppDatabase;
import com.brarotro.exgratia.datastore.bank.Bank;
import com.brarotro.exgratia.helper.FormHelper;
import com.brarotro.exgratia.network.model.ApplicantInfo;
import com.brarotro.exgratia.network.model.BankInfo;
import com.brarotro.exgratia.network.model.CattleInfo;
import com.brarotro.exgratia.network.model.CropInfo;
import com.brarotro.exgratia.network.model.PropertyInfo;
import com.brarotro.exgratia.utils.AppConstants;

import java.util.List;

class BankInfoPresenter extends BasePresenter<BankInfoContract.View> implements BankInfoContract.Presenter {

    @Override
    public List<Bank> getBanksList() {
        // Runs the query synchronously on whichever thread calls it.
        return AppDatabase.getAppDatabase(App.getContext()).bankDao().getAll();
    }

    @Override
    public BankInfo getApplicantBankInfo(String req_id){
        ApplicantInfo applicantInfo = FormHelper.getApplicantInfoByReqId(req_id);
        if(applicantInfo == null){
            return null;
        }
        return applicantInfo.getBankInfo();
    }

    @Override
    public BankInfo getBankInfo(String req_id, int category_id){
        // Starts as an empty BankInfo, so any category id that matches no branch below gets an
        // empty record, not null.
        BankInfo bankInfo = new BankInfo();
        if(category_id == 0){
            // its applicant.
            ApplicantInfo applicantInfo = FormHelper.getApplicantInfoByReqId(req_id);
            if(applicantInfo == null){
                // Null means the request has no record of this kind yet, and the fragment then
                // shows a blank form.
                return null;
            }
            // Can be null when the record exists but holds no bank details, and the fragment
            // handles that the same way as a missing record.
            bankInfo = applicantInfo.getBankInfo();
        }else if(category_id == AppConstants.DAMAGE_CROP_ID){
            //its Crop Category
            CropInfo cropInfo = FormHelper.getCropInfo(req_id);
            if(cropInfo == null){
                return null;
            }
            bankInfo = cropInfo.getBankInfo();
        }else if(category_id == AppConstants.DAMAGE_HUMAN_ID){
            // category 2 keeps no bank info; an empty one is returned
        }else if(category_id == AppConstants.DAMAGE_CATTLE_ID){
            //its Cattle Category
            CattleInfo cattleInfo = FormHelper.getCattleInfo(req_id);
            if(cattleInfo == null){
                return null;
            }
            bankInfo = cattleInfo.getBankInfo();
        }else if(category_id == AppConstants.DAMAGE_PROPERTY_ID){
            //its Property Category
            PropertyInfo propertyInfo = FormHelper.getPropertyInfo(req_id);
            if(propertyInfo == null){
                return null;
            }
            bankInfo = propertyInfo.getBankInfo();
        }
        return bankInfo;
    }

    @Override
    public void saveData(BankInfo bankInfo, String req_id , int category_id) {
        // Progress is shown and hidden on the same thread around synchronous writes.
        getView().showProgress();
        if(category_id == 0){
            ApplicantInfo applicantInfo = FormHelper.getApplicantInfoByReqId(req_id);
            if(applicantInfo == null){
                // Creates a missing record so bank details can be stored before the rest of that
                // section is filled.
                applicantInfo = new ApplicantInfo();
            }
            applicantInfo.setBankInfo(bankInfo);
            FormHelper.setApplicantInfoByReqId(req_id, applicantInfo);
        }else if(category_id == AppConstants.DAMAGE_CROP_ID){
            CropInfo cropInfo = FormHelper.getCropInfo(req_id);
            if(cropInfo == null){
                cropInfo = new CropInfo();
            }
            cropInfo.setBankInfo(bankInfo);
            FormHelper.setCropInfoByReqId(req_id, cropInfo);
        }else if(category_id == AppConstants.DAMAGE_HUMAN_ID){
            // category 2 keeps no bank info; nothing is saved
        }else if(category_id == AppConstants.DAMAGE_CATTLE_ID){
            CattleInfo cattleInfo = FormHelper.getCattleInfo(req_id);
            if(cattleInfo == null){
                cattleInfo = new CattleInfo();
            }
            cattleInfo.setBankInfo(bankInfo);
            FormHelper.setCattleInfoByReqId(req_id, cattleInfo);
        }else if(category_id == AppConstants.DAMAGE_PROPERTY_ID){
            PropertyInfo propertyInfo = FormHelper.getPropertyInfo(req_id);
            if(propertyInfo == null){
                propertyInfo = new PropertyInfo();
            }
            propertyInfo.setBankInfo(bankInfo);
            FormHelper.setPropertyInfoByReqId(req_id, propertyInfo);
        }
        // Reached for every category id, including ones that match no branch, so the progress
        // dialog is always closed.
        getView().hideProgress();
    }

    @Override
    public boolean validateRequiredData(BankInfo data) {
        return false;
    }

    @Override
    public void clearData() {

    }

}
