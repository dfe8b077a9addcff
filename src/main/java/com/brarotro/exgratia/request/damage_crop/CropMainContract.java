/*
 * Defines the contract between the crop damage screen and its presenter. View lists the screen's
 * UI actions, and Presenter lists reads and writes on the stored crop form, each keyed by request
 * id. Presenter extends BaseContract.Presenter<View>, tying it to this View type.
 */
package com.brarotro.exgratia.request.damage_crop;

import com.brarotro.exgratia.base.BaseContract;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.network.model.CropInfo;
import com.brarotro.exgratia.network.model.DamageDetails;

import java.util.List;

public interface CropMainContract {

    interface View extends BaseContract.View {

        void setData();

        void saveData();

        void takeCommonPhotos();

        void showMessage(String message);

        void showPhotoTypes();

        void addDamageDetails(String req_id);

        /**
         * In CropMainActivity, 1 opens land details, 2 opens bank details, and any other value
         * closes the screen.
         */
        void goNext(int option);

        void showDamagePreview(String req_id);

    }

    interface Presenter extends BaseContract.Presenter<View> {

        void clearData();

        CropInfo getCropInfo(String req_id);

        boolean isBankInfoFilled(String req_id);

        boolean isLandInfoFilled(String req_id);

        List<DamageDetails> getDamageList(String req_id);

        void deleteDamage(String req_id, int position);

        List<ImageList> getPhotosType();

        void saveData(CropInfo cropInfo, String req_id);

    }
}
