/*
 * Defines the cattle screen's two sides: the View that CattleMainActivity implements, and the
 * Presenter it calls to read and store request data. Each data method is keyed by the request id
 * string.
 */
package com.brarotro.exgratia.request.damage_cattle;

import com.brarotro.exgratia.base.BaseContract;
import com.brarotro.exgratia.datastore.forest.Forest;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.network.model.CattleInfo;
import com.brarotro.exgratia.network.model.DamageDetails;

import java.util.List;

public interface CattleMainContract {
    interface Presenter extends BaseContract.Presenter<View> {
        void saveData(CattleInfo cattleInfo, String requestId);

        void clearData();

        List<ImageList> getPhotosType();

        CattleInfo getCattleInfo(String requestId);

        List<Forest> getForestList();

        boolean isBankInfoFilled(String requestId);

        List<DamageDetails> getDamageList(String requestId);

        /**
         * The position indexes the list that getDamageList returns for the same request.
         */
        void deleteDamage(String requestId, int position);
    }

    interface View extends BaseContract.View {

        void goNext(int option);

        void setData();

        void showPhotoTypes();

        void takeCommonPhotos();

        void saveData();

        void showMessage(String msg);

        void addDamageDetails(String requestId);

        void showDamagePreview(String requestId);
    }
}
