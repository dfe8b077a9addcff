/*
 * Pairs the damage-category screen with its presenter: the view loads data, offers photo types,
 * takes photos and shows the amount dialog; the presenter supplies photo types and the Form.
 */
package com.brarotro.exgratia.request.damage_to;

import com.brarotro.exgratia.base.BaseContract;
import com.brarotro.exgratia.datastore.form.Form;
import com.brarotro.exgratia.datastore.imageType.ImageList;

import java.util.List;

public interface DamageToContract {

    interface View extends BaseContract.View {
        void setData();
        void showPhotoTypes();
        void takePhotos();
        void showDialog();
    }

    interface Presenter extends BaseContract.Presenter<DamageToContract.View> {
       List<ImageList> getDocPhotosType();
       Form getForm(String requestId);
    }
}
