package com.brarotro.exgratia.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brarotro.exgratia.R;
import com.brarotro.exgratia.base.BaseActivity;
import com.brarotro.exgratia.home.HomeActivity;
import com.brarotro.exgratia.network.ErrorCode;
import com.brarotro.exgratia.network.RestClient;
import com.brarotro.exgratia.network.callbacks.UiCallback;
import com.brarotro.exgratia.network.model.AppVersion;
import com.brarotro.exgratia.utils.AlertUtil;
import com.brarotro.exgratia.utils.ToastUtil;

/**
 * The launcher. It first asks the server whether this app version may still be used; if not, it
 * shows the update alert, which closes the app. Otherwise a logged-in user goes straight to
 * Home, and anyone else gets the login form.
 */
public class LoginActivity extends BaseActivity<LoginContract.View, LoginContract.Presenter>
        implements LoginContract.View, View.OnClickListener {

    // The app's version, the same literal Home shows.
    private static final String APP_VERSION = "1.0.0";

    private View mLayoutForm;
    private EditText mEditTextEmail;
    private EditText mEditTextPassword;

    private LoginPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is attached by now, so the check's result can use it.
        checkAppVersion();
    }

    /**
     * Returns the field as it stands; init() is the place that assigns it.
     */
    @Override
    protected LoginPresenter initPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        setTitle(R.string.login_title);
        mPresenter = new LoginPresenter();

        mLayoutForm = findViewById(R.id.layout_login_form);
        mEditTextEmail = findViewById(R.id.edittext_login_email);
        mEditTextPassword = findViewById(R.id.edittext_login_password);
        Button buttonLogin = findViewById(R.id.button_login);
        buttonLogin.setOnClickListener(this);
    }

    /**
     * Only a result asking for a forced update stops here. Offline (a null result), any other
     * result and an error all go on.
     */
    private void checkAppVersion() {
        AppVersion appVersion = new AppVersion();
        appVersion.setAppVersion(APP_VERSION);
        showProgressDialog();
        RestClient.getInstance().checkAppVersion(new UiCallback<AppVersion.Result>() {
            @Override
            public void onSuccess(AppVersion.Result result) {
                if (isFinishing()) {
                    return;
                }
                hideProgressDialog();
                if (result != null && result.getForceUpdate() == 1) {
                    AlertUtil.showMinVersionAlert(LoginActivity.this, R.string.version_update_title,
                            R.string.version_update_message);
                } else {
                    proceed();
                }
            }

            @Override
            public void onError(ErrorCode errorCode, String errMessage) {
                if (isFinishing()) {
                    return;
                }
                hideProgressDialog();
                proceed();
            }
        }, appVersion);
    }

    private void proceed() {
        if (mPresenter.isLoggedIn()) {
            goNext();
        } else {
            mLayoutForm.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_login) {
            String email = mEditTextEmail.getText().toString().trim();
            String password = mEditTextPassword.getText().toString();
            if (!getIsGood(email)) {
                showError(mEditTextEmail, getEmptyString());
            } else if (password.isEmpty()) {
                showError(mEditTextPassword, getEmptyString());
            } else {
                mPresenter.doLogin(email, password);
            }
        }
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void showError(EditText view, String message) {
        view.setError(message);
        view.requestFocus();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.getInstance().toastIt(this, 0, message);
    }

    /**
     * Opens Home and closes login, so back does not return here.
     */
    @Override
    public void goNext() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
