/*
 * Defines the login screen's pair: the presenter checks the stored login state and sends
 * credentials, and the view shows field errors or messages and moves on after success.
 */
package com.brarotro.exgratia.login;

import android.widget.EditText;

import com.brarotro.exgratia.base.BaseContract;
import com.brarotro.exgratia.network.model.User;

public interface LoginContract {
    interface View extends BaseContract.View {
        void showError(EditText view, String message);
        void showMessage(String message);
        void goNext();
    }

    interface Presenter extends BaseContract.Presenter<View> {
        boolean isLoggedIn();
        void doLogin(String email, String password);
        void callApi(User user);
    }
}
