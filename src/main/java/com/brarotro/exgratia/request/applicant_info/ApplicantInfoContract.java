/*
 * Declares the view and presenter contracts for the applicant screen. The view shows messages and
 * per-field errors, takes a photo and moves on. The presenter saves, loads and clears
 * ApplicantInfo by request id and reads the BankInfo nested inside it.
 */
package com.brarotro.exgratia.request.applicant_info;

import android.widget.EditText;

import com.brarotro.exgratia.base.BaseContract;
import com.brarotro.exgratia.network.model.ApplicantInfo;
import com.brarotro.exgratia.network.model.BankInfo;

public interface ApplicantInfoContract {
    interface View extends BaseContract.View {
        void showMessage(String message);

        void setData();

        void takePhoto();

        void saveData();

        void goNext();

        void showError(EditText editText, String message);
    }

    interface Presenter extends BaseContract.Presenter<View> {
        void saveData(ApplicantInfo data, String requestId);
        void clearData();
        boolean validateRequiredData(ApplicantInfo data);
        ApplicantInfo getApplicantInfo(String requestId);
        BankInfo getBankInfo(String requestId);
    }
}
