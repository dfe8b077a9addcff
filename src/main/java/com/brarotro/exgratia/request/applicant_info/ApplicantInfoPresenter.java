/*
 * Reads and writes ApplicantInfo through FormHelper, keyed by request id, and keeps no state of
 * its own.
 */
package com.brarotro.exgratia.request.applicant_info;

import com.brarotro.exgratia.base.BasePresenter;
import com.brarotro.exgratia.helper.FormHelper;
import com.brarotro.exgratia.network.model.ApplicantInfo;
import com.brarotro.exgratia.network.model.BankInfo;

public class ApplicantInfoPresenter extends BasePresenter<ApplicantInfoContract.View> implements ApplicantInfoContract.Presenter {
    @Override
    public void saveData(ApplicantInfo data, String requestId) {
        // Only a photo that is present gets labelled, and a null photo is stored as null. The name
        // and image type id 2 are set on the passed object before FormHelper stores it.
        if(data.getApplicantPhoto() != null) {
            data.getApplicantPhoto().setName("Photo of Applicant");
            data.getApplicantPhoto().setImageTypeId(2);
        }
        FormHelper.setApplicantInfoByReqId(requestId, data);
    }

    @Override
    public boolean validateRequiredData(ApplicantInfo data) {
        return false;
    }

    @Override
    public ApplicantInfo getApplicantInfo(String requestId) {
        return FormHelper.getApplicantInfoByReqId(requestId);
    }

    @Override
    public BankInfo getBankInfo(String requestId){
        // Returns null when the request has no applicant record, so it never dereferences a
        // missing record.
        ApplicantInfo applicantInfo = FormHelper.getApplicantInfoByReqId(requestId);
        if(applicantInfo == null){
            return null;
        }
        return applicantInfo.getBankInfo();
    }

    @Override
    public void clearData() {

    }

}
