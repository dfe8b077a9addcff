/*
 * Defines the view and presenter interfaces for the human-death screen. The presenter reads and
 * stores the per-request death record and its list of person entries, and supplies lookup lists.
 * The view shows, saves and navigates.
 */
package com.brarotro.exgratia.request.damage_human_death;

import com.brarotro.exgratia.base.BaseContract;
import com.brarotro.exgratia.datastore.forest.Forest;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.datastore.offense.Offense;
import com.brarotro.exgratia.network.model.HumanDeathInfo;

import java.util.List;

/**
 * Contract interface to interact between view and presenter for human death
 */
public interface HumanDeathContract {

    interface View extends BaseContract.View {

        void setData();

        void saveData();

        /*
         * To add human in the list
         * */
        void addDamageDetails(String req_id);

        void showDamagePreview(String req_id);

        void takeCommonPhotos();

        void goNext(int option);

        void showMessage(String message);

        void showPhotoTypes();
    }

    interface Presenter extends BaseContract.Presenter<HumanDeathContract.View> {

        HumanDeathInfo getHumanDeathInfo(String req_id);

        List<ImageList> getPhotosType();

        List<HumanDeathInfo.HumanDeathDetails> getDamageList(String req_id);

        void saveData(HumanDeathInfo humanDeathInfo, String req_id);

        void clearData();

        List<Forest> getForestList();

        List<Offense> getOffenseList();

        /**
         * The position indexes the list that getDamageList returns for the same request id.
         */
        void deleteDamage(String req_id, int deletePosition);
    }
}
