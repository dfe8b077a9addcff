/*
 * Presenter for the crop-damage land form. It reads and writes the land section of a per-request
 * CropInfo held by FormHelper. It answers applicant questions from that request's ApplicantInfo
 * and lists land type names from the local database. saveData ends by calling goNext on the view.
 */
package com.brarotro.exgratia.request.damage_crop.land_info;

import com.brarotro.exgratia.App;
import com.brarotro.exgratia.base.BasePresenter;
import com.brarotro.exgratia.datastore.AppDatabase;
import com.brarotro.exgratia.datastore.landType.LandType;
import com.brarotro.exgratia.helper.FormHelper;
import com.brarotro.exgratia.network.model.ApplicantInfo;
import com.brarotro.exgratia.network.model.CropInfo;

import java.util.List;

class LandInfoPresenter extends BasePresenter<LandInfoContract.View> implements LandInfoContract.Presenter {


    LandInfoPresenter() {
        super();
    }

    /**
     * Returns null when no CropInfo is stored for req_id; otherwise it returns whatever land
     * section that CropInfo holds.
     */
    @Override
    public CropInfo.LandInfo getLandInfo(String req_id) {
        CropInfo cropInfo = FormHelper.getCropInfo(req_id);
        if (cropInfo == null) {
            return null;
        }

        return cropInfo.getLandInfo();
    }

    @Override
    public void saveData(CropInfo.LandInfo landInfo, String req_id) {
        // Updates the stored CropInfo in place so the request's other sections are kept. A new
        // CropInfo is created only when none exists for req_id. Either way it is written back
        // under req_id before the view moves on.
        CropInfo cropInfo = FormHelper.getCropInfo(req_id);
        if (cropInfo != null) {
            cropInfo.setLandInfo(landInfo);
        } else {
            cropInfo = new CropInfo();
            cropInfo.setLandInfo(landInfo);
        }
        FormHelper.setCropInfoByReqId(req_id, cropInfo);
        getView().goNext();
    }

    @Override
    public void clearData() {

    }

    @Override
    public boolean validateRequiredData(CropInfo.LandInfo landInfo) {
        return false;
    }


    @Override
    public boolean isApplicantOtherState(String req_id) {
        // A missing applicant record counts as other-state, so this returns true whenever no
        // ApplicantInfo is stored for req_id.
        ApplicantInfo applicantInfoByReqId = FormHelper.getApplicantInfoByReqId(req_id);
        return (applicantInfoByReqId == null || applicantInfoByReqId.isOtherState());
    }

    @Override
    public String getApplicantVillageId(String req_id) {
        // Null when no applicant record exists for req_id.
        ApplicantInfo applicantInfoByReqId = FormHelper.getApplicantInfoByReqId(req_id);
        return (applicantInfoByReqId != null ? applicantInfoByReqId.getVillageId() : null);
    }

    @Override
    public String getApplicantVillageName(String req_id) {
        // Null when no applicant record exists for req_id.
        ApplicantInfo applicantInfoByReqId = FormHelper.getApplicantInfoByReqId(req_id);
        return applicantInfoByReqId != null ? applicantInfoByReqId.getVillageName() : null;
    }

    @Override
    public String[] getLandTypes() {
        // Names come out in the order the DAO's getAll returns them, and an empty table yields an
        // empty array.
        List<LandType> landTypes = AppDatabase.getAppDatabase(App.getContext()).landTypeDao().getAll();
        String[] landTypeNames = new String[landTypes.size()];
        for (int i = 0; i < landTypes.size(); i++)
            landTypeNames[i] = landTypes.get(i).getName();
        return landTypeNames;
    }
}
