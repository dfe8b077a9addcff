/*
 * Connects the basic-info screen to storage: it loads a record through FormHelper, lists causes
 * from the app database and saves a BasicInfo either as an update of an existing request or as a
 * new form. It holds no state of its own, so each call reads or writes storage directly.
 */
package com.brarotro.exgratia.request.basic_info;

import com.brarotro.exgratia.App;
import com.brarotro.exgratia.base.BasePresenter;
import com.brarotro.exgratia.datastore.AppDatabase;
import com.brarotro.exgratia.datastore.causedBy.CausedBy;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.helper.BasicInfo;
import com.brarotro.exgratia.helper.FormHelper;

import java.util.List;

public class BasicInfoPresenter extends BasePresenter<BasicInfoContract.View> implements BasicInfoContract.Presenter {
    public BasicInfoPresenter() {

    }

    @Override
    public BasicInfo getBasicInfo(String requestId) {
        return FormHelper.getBasicInfoByReqId(requestId);
    }

    @Override
    public List<CausedBy> getCausedByList() {
        // Queries every stored cause on each call; the activity lists them in the spinner after
        // the placeholder row.
        return AppDatabase.getAppDatabase(App.getContext()).causedByDao().getAll();
    }

    @Override
    public boolean validateRequiredData(BasicInfo basicInfo) {
        return false;
    }

    @Override
    public String saveData(BasicInfo basicInfo, String requestId) {
        String reqId;
        //Add Name to image Type "Photo of Application"
        if (basicInfo.getPhotoOfApplication() != null) {
            for (int i = 0; i < basicInfo.getPhotoOfApplication().size(); i++) {
                basicInfo.getPhotoOfApplication().get(i).setName("Photo of Application");
                basicInfo.getPhotoOfApplication().get(i).setImageTypeId(1);
            }
        }
        if (requestId != null) {
            reqId = FormHelper.setBasicInfoByReqId(requestId, basicInfo);//Update existing form
        } else reqId = FormHelper.initForm(basicInfo); //Add New form

        return reqId;
    }

    @Override
    public void clearData() {

    }
}
