/*
 * Downloads the app's reference lists, one REST request after another, before the home screen is
 * usable. The order is banks, categories, image types, document image types, caused-by, units,
 * land type, villages, forest, offense and relationship. Each request is started only from the
 * previous one's success callback. The first error hides progress, shows its message and stops the
 * chain. Only the last success sets the synced flag in AppPrefs, shows the sync toast and
 * refreshes the page. The stored user and both login and sync flags live in the AppPrefs
 * singleton, which the logout path also updates.
 */
package com.brarotro.exgratia.home;

import android.util.Log;

import com.brarotro.exgratia.App;
import com.brarotro.exgratia.R;
import com.brarotro.exgratia.base.BasePresenter;
import com.brarotro.exgratia.datastore.AppPrefs;
import com.brarotro.exgratia.network.ErrorCode;
import com.brarotro.exgratia.network.RestClient;
import com.brarotro.exgratia.network.callbacks.UiCallback;
import com.brarotro.exgratia.network.model.BaseCallBack;
import com.brarotro.exgratia.network.model.User;

/**
 * Presenter for the home screen; every callback below reaches the screen through getView(),
 * inherited from BasePresenter, after the network reply arrives.
 */
class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    /**
     * Reports whether the full chain has finished at least once; within this class the flag is set
     * true only in getRelationShip's success branch.
     */
    @Override
    public boolean basicSync() {
        return AppPrefs.getInstance(App.getContext()).isBasicSynced();
    }

    @Override
    public User getUserDetails() {
        return AppPrefs.getInstance(App.getContext()).getUser();
    }

    @Override
    public void initBasicSync() {
        // Progress is shown once here and stays up across all eleven requests; it is hidden only
        // by the first failure or by the final success in getRelationShip.
        getView().showProgress();
        getBanksList();
    }

    @Override
    public void getBanksList() {
        RestClient.getInstance().getBanks(new UiCallback<BaseCallBack>() {
            @Override
            public void onSuccess(BaseCallBack model) {
                // Starting the next request from inside the success callback keeps the requests
                // strictly sequential, so a later list is never fetched after an earlier one
                // fails.
                getCategoryList();
            }

            @Override
            public void onError(ErrorCode errorCode, String message) {
                // Every error branch in the chain does the same two things and leaves the synced
                // flag unset, so initBasicSync can be run again from the first request.
                getView().hideProgress();
                getView().showMessage(message);
            }
        });
    }

    @Override
    public void getCategoryList() {
        RestClient.getInstance().getCategories(new UiCallback<BaseCallBack>() {
            @Override
            public void onSuccess(BaseCallBack model) {
                getImageTypes();
            }

            @Override
            public void onError(ErrorCode errorCode, String message) {
                getView().hideProgress();
                getView().showMessage(message);
            }
        });
    }

    @Override
    public void getImageTypes() {
        RestClient.getInstance().getImageTypes(new UiCallback<BaseCallBack>() {
            @Override
            public void onSuccess(BaseCallBack model) {
                getDocImageTypes();
            }

            @Override
            public void onError(ErrorCode errorCode, String message) {
                Log.e("dsadc", errorCode.toString() + "\n" + message);
                getView().hideProgress();
                getView().showMessage(message);
            }
        });
    }

    @Override
    public void getDocImageTypes() {
        RestClient.getInstance().getDocImageTypes(new UiCallback<BaseCallBack>() {
            @Override
            public void onSuccess(BaseCallBack model) {
                Log.e("dsadc", "" + model.toString());
                getCausedBy();
            }

            @Override
            public void onError(ErrorCode errorCode, String message) {
                getView().hideProgress();
                getView().showMessage(message);
            }
        });
    }

    @Override
    public void getCausedBy() {
        RestClient.getInstance().getCausedByList(new UiCallback<BaseCallBack>() {
            @Override
            public void onSuccess(BaseCallBack model) {
                Log.e("dsadc", "2" + model.toString());
                getUnits();
            }

            @Override
            public void onError(ErrorCode errorCode, String message) {
                getView().hideProgress();
                getView().showMessage(message);
            }
        });
    }

    @Override
    public void getUnits() {
        RestClient.getInstance().getUnitsList(new UiCallback<BaseCallBack>() {
            @Override
            public void onSuccess(BaseCallBack model) {
                Log.e("dsadc", "3" + model.toString());
                getLandType();
            }

            @Override
            public void onError(ErrorCode errorCode, String message) {
                getView().hideProgress();
                getView().showMessage(message);
            }
        });
    }

    @Override
    public void getLandType() {
        RestClient.getInstance().getLandTypeList(new UiCallback<BaseCallBack>() {
            @Override
            public void onSuccess(BaseCallBack model) {
                Log.e("dsadc", "4" + model.toString());
                getVillages();
            }

            @Override
            public void onError(ErrorCode errorCode, String message) {
                getView().hideProgress();
                getView().showMessage(message);
            }
        });
    }

    @Override
    public void getVillages() {
        // The user is read from AppPrefs at call time and its numeric id is sent as a string; this
        // step and getForest are the only ones that depend on the stored user.
        int id = getUserDetails().getId();
        RestClient.getInstance().getVillages(new UiCallback<BaseCallBack>() {
            @Override
            public void onSuccess(BaseCallBack model) {
                Log.e("dsadc", "5" + model);
                getForest();
            }

            @Override
            public void onError(ErrorCode errorCode, String message) {
                getView().hideProgress();
                getView().showMessage(message);
            }
        }, String.valueOf(id));
    }

    @Override
    public void getForest() {
        // The forest list is keyed by the stored user's range value, which is passed to the
        // request unchanged.
        String rangeId = getUserDetails().getRange();
        RestClient.getInstance().getForestList(new UiCallback<BaseCallBack>() {
            @Override
            public void onSuccess(BaseCallBack model) {
                Log.e("dsadc", "6" + model.toString());
                getOffense();
            }

            @Override
            public void onError(ErrorCode errorCode, String message) {
                getView().hideProgress();
                getView().showMessage(message);
            }
        }, rangeId);
    }

    @Override
    public void getOffense() {
        RestClient.getInstance().getOffenseList(new UiCallback<BaseCallBack>() {
            @Override
            public void onSuccess(BaseCallBack model) {
                Log.e("dsadc", "7" + model.toString());
                getRelationShip();
            }

            @Override
            public void onError(ErrorCode errorCode, String message) {
                getView().hideProgress();
                getView().showMessage(message);
            }
        });
    }

    @Override
    public void getRelationShip() {
        RestClient.getInstance().getRelationship(new UiCallback<BaseCallBack>() {
            @Override
            public void onSuccess(BaseCallBack model) {
                Log.e("dsadc", "8" + model.toString());
                // The flag is written before the view is refreshed, so anything that reads
                // basicSync() during refreshPage already sees true.
                AppPrefs.getInstance(App.getContext()).setBasicSynced(true);
                getView().hideProgress();
                getView().showMessage(App.getContext().getResources().getString(R.string.toast_data_sync));
                getView().refreshPage();
            }

            @Override
            public void onError(ErrorCode errorCode, String message) {
                getView().hideProgress();
                getView().showMessage(message);
            }
        });
    }

    @Override
    public void doLogout() {
        // The logged-out state is saved before the view's logout runs, and progress is hidden
        // right away because nothing here waits on the network.
        getView().showProgress();
        AppPrefs.getInstance(App.getContext()).setLoggedOut();
        getView().logout();
        getView().hideProgress();
    }
}
