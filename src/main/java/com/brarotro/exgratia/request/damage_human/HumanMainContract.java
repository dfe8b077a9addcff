/*
 * Declares the view and presenter pair for a screen built around one request's stored HumanInfo.
 * The presenter reads, saves and deletes detail entries by request id and supplies forest, offense
 * and photo-type lists. The view side navigates, shows photo choices, messages and previews, and
 * saves or refills its fields.
 */
package com.brarotro.exgratia.request.damage_human;

import com.brarotro.exgratia.base.BaseContract;
import com.brarotro.exgratia.datastore.forest.Forest;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.datastore.offense.Offense;
import com.brarotro.exgratia.network.model.HumanInfo;

import java.util.List;

public interface HumanMainContract {
    interface View extends BaseContract.View {
        void addDamageDetails(String extra);

        void goNext(int tag);

        void takeCommonPhotos();

        void showPhotoTypes();

        void showMessage(String message);

        void saveData();

        void setData();

        void showDamagePreview(String extra);
    }

    interface Presenter extends BaseContract.Presenter<View> {
        void saveData(HumanInfo humanInfo, String req_id);

        void clearData();

        HumanInfo getHumanInfo(String req_id);

        List<Forest> getForestList();

        List<Offense> getOffenseList();

        List<ImageList> getPhotosType();

        /**
         * Returns the request's list of detail entries; the position passed to deleteDamage is an
         * index into this same list.
         */
        List<HumanInfo.HumanDetails> getDamageList(String req_id);

        void deleteDamage(String req_id, int position);
    }

}
