/*
 * The contract between the home screen and its presenter: view callbacks the presenter can use,
 * plus sync, reference-data, logout and user-detail operations.
 */
package com.brarotro.exgratia.home;

import android.widget.EditText;

import com.brarotro.exgratia.base.BaseContract;
import com.brarotro.exgratia.network.model.User;

/**
 * Home Activity Contract
 */

public interface HomeContract {
    interface View extends BaseContract.View {
        void refreshPage();

        void showError(EditText editText, String message);

        void showMessage(String message);

        void logout();
    }

    interface Presenter extends BaseContract.Presenter<View> {
        /**
         * HomeActivity uses this flag to show or hide the sync note and to decide whether a new
         * form may be started.
         */
        boolean basicSync();

        void initBasicSync();

        void getUnits();

        void getVillages();

        void getForest();

        void getImageTypes();

        void getDocImageTypes();

        void getCausedBy();

        void getOffense();

        void getLandType();

        void getBanksList();

        void getRelationShip();

        void doLogout();

        User getUserDetails();

        void getCategoryList();
    }
}
