/*
 * Defines the damage-details screen's two sides: the view shows field errors and messages, prompts
 * for a photo type, takes photos and moves on, while the presenter validates, saves or updates
 * DamageDetails for a request and category and looks up sub-categories and image lists.
 */
package com.brarotro.exgratia.request.damage_details;

import android.widget.EditText;

import com.brarotro.exgratia.base.BaseContract;
import com.brarotro.exgratia.datastore.category.SubCategories;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.network.model.DamageDetails;

import java.util.List;

public interface DamageDetailsContract {

    interface View extends BaseContract.View {
        void showError(EditText editText, String error);
        void showMessage(String message);
        void setData();
        void saveData();
        void showPhotosTypeAlert();
        void takePhoto();
        void goNext();
        void getDamageSubCategory();
    }

    interface Presenter extends BaseContract.Presenter<DamageDetailsContract.View> {
        boolean validateRequiredData(DamageDetails damageDetails);
        void saveData(DamageDetails damageDetails, String reqId, int categoryId);
        /**
         * Here position indexes the category's existing damage list, whereas saveData finds its
         * slot by type-of-damage id.
         */
        void updateData(DamageDetails damageDetails, String reqId, int categoryId, int position);
        void clearData();
        List<SubCategories> getSubCategories(int categoryId);
        List<ImageList> getDamageImageList(String reqId, int damageId);
    }
}
