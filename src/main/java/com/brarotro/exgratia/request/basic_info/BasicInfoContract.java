/*
 * Declares the two roles of the basic-info screen. BasicInfoActivity implements View to show data,
 * take photos and save, and BasicInfoPresenter implements Presenter to load records, list causes
 * and store a BasicInfo keyed by request id.
 */
package com.brarotro.exgratia.request.basic_info;

import android.widget.EditText;

import com.brarotro.exgratia.base.BaseContract;
import com.brarotro.exgratia.datastore.causedBy.CausedBy;
import com.brarotro.exgratia.helper.BasicInfo;

import java.util.List;

public interface BasicInfoContract {


    interface View extends BaseContract.View {

        void setData();

        void takePhoto();

        void saveData();

        void goNext();

        void showMessage(String message);

        void showError(EditText editText, String message);
    }


    interface Presenter extends BaseContract.Presenter<BasicInfoContract.View> {

        //method to save data
        String saveData(BasicInfo basicInfo, String requestId);

        BasicInfo getBasicInfo(String requestId);

        void clearData();

        List<CausedBy> getCausedByList();

        boolean validateRequiredData(BasicInfo basicInfo);
    }
}
