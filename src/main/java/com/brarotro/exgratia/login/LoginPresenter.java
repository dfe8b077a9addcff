/*
 * Sends the typed credentials to the login endpoint and reports the outcome to the view. Progress
 * is shown from doLogin until either callback hides it. isLoggedIn only reads the flag kept in
 * AppPrefs.
 */
package com.brarotro.exgratia.login;

import com.brarotro.exgratia.App;
import com.brarotro.exgratia.base.BasePresenter;
import com.brarotro.exgratia.datastore.AppPrefs;
import com.brarotro.exgratia.network.ErrorCode;
import com.brarotro.exgratia.network.RestClient;
import com.brarotro.exgratia.network.callbacks.UiCallback;
import com.brarotro.exgratia.network.model.User;

class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    @Override
    public boolean isLoggedIn() {
        return AppPrefs.getInstance(App.getContext()).isLoggedIn();
    }

    @Override
    public void doLogin(String email, String password) {
        getView().showProgress();
        User user = new User();
        // The email goes into the user's name field, and the whole User object becomes the login
        // request body.
        user.setName(email);
        user.setPassword(password);
        callApi(user);
    }

    @Override
    public void callApi(User user) {
        RestClient.getInstance().login(new UiCallback<User>() {
            @Override
            public void onSuccess(User model) {
                // Both branches hide progress first; only success calls goNext.
                getView().hideProgress();
                getView().showMessage("Login success");
                getView().goNext();
            }

            @Override
            public void onError(ErrorCode errorCode, String message) {
                getView().hideProgress();
                getView().showMessage(message);
            }
        }, user);
    }
}
