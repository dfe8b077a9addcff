/*
 * Defines how the property-damage screen and its presenter work together: the view renders stored
 * data, runs the camera and navigation, and saves, while the presenter reads and writes the
 * property info, photo types, bank status and damage list for a request id.
 */
package com.brarotro.exgratia.request.damage_property;

import com.brarotro.exgratia.base.BaseContract;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.network.model.DamageDetails;
import com.brarotro.exgratia.network.model.PropertyInfo;

import java.util.List;

public interface PropertyMainContract {
    interface View extends BaseContract.View{
        void setData();
        void showPhotoTypes();
        void takeCommonPhotos();
        void showDamagePreview(String req_id);
        void addDamageDetails(String req_id);
        void saveData();
        void goNext(int option);
        void showMessage(String message);
    }

    interface Presenter extends BaseContract.Presenter<View>{
        List<ImageList> getPhotosType();
        /**
         * May be null when no property info is stored for the request.
         */
        List<DamageDetails> getDamageList(String req_id);
        /**
         * Writes propertyInfo as the property info for req_id.
         */
        void saveData(PropertyInfo propertyInfo, String req_id);
        boolean isBankInfoFilled(String req_id);
        PropertyInfo getPropertyInfo(String req_id);
        void clearData();
        /**
         * Position is the index in the stored damage list.
         */
        void deleteDamage(String req_id, int position);
    }
}
