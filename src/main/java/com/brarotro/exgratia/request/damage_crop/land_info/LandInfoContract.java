/*
 * Splits the land-information form into two halves. The view shows and collects input, while the
 * presenter loads and saves a request's land record, supplies the land-type choices, looks up the
 * applicant's village and reports whether the applicant is from another state.
 */
package com.brarotro.exgratia.request.damage_crop.land_info;

import com.brarotro.exgratia.base.BaseContract;
import com.brarotro.exgratia.network.model.CropInfo;

public interface LandInfoContract {
    interface View extends BaseContract.View {
        void setData();

        void setLandInfo(CropInfo.LandInfo landInfo);

        void saveData();

        void goNext();

        void showMessage(String message);
    }

    interface Presenter extends BaseContract.Presenter<View> {
        CropInfo.LandInfo getLandInfo(String requestId);

        void saveData(CropInfo.LandInfo landInfo, String requestId);

        String[] getLandTypes();

        void clearData();

        String getApplicantVillageId(String requestId);

        String getApplicantVillageName(String requestId);

        boolean validateRequiredData(CropInfo.LandInfo landInfo);

        boolean isApplicantOtherState(String requestId);

    }
}
