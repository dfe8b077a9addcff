package com.brarotro.exgratia.change_language;

import android.content.Intent;
import android.view.View;

import com.brarotro.exgratia.R;
import com.brarotro.exgratia.base.BasicActivity;
import com.brarotro.exgratia.datastore.AppPrefs;
import com.brarotro.exgratia.home.HomeActivity;
import com.brarotro.exgratia.login.LoginActivity;
import com.brarotro.exgratia.utils.AppConstants;
import com.brarotro.exgratia.utils.LanguageEnum;

/**
 * Lets the user pick the app's language: English, Kannada or Hindi. The choice is saved and
 * every screen opened afterwards shows it. Opened from Home (mode "edit"), which has closed
 * itself, it returns to a new Home; otherwise it goes on to login.
 */
public class LanguageActivity extends BasicActivity implements View.OnClickListener {

    @Override
    protected int getLayout() {
        return R.layout.activity_language;
    }

    @Override
    protected void init() {
        setTitle(R.string.language);
        findViewById(R.id.button_language_english).setOnClickListener(this);
        findViewById(R.id.button_language_kannada).setOnClickListener(this);
        findViewById(R.id.button_language_hindi).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_language_english:
                setLanguage(LanguageEnum.EN);
                break;
            case R.id.button_language_kannada:
                setLanguage(LanguageEnum.KN);
                break;
            case R.id.button_language_hindi:
                setLanguage(LanguageEnum.HI);
                break;
        }
    }

    /**
     * Saves the language; the next screen's context is created with it.
     */
    private void setLanguage(LanguageEnum language) {
        AppPrefs.getInstance(getApplicationContext()).setLanguage(language.toString());
        goNext();
    }

    /**
     * Home was closed when this screen opened, so back returns to a new Home as well.
     */
    @Override
    public void onBackPressed() {
        if (isEditMode()) {
            goNext();
        } else {
            super.onBackPressed();
        }
    }

    private void goNext() {
        Class<?> next = isEditMode() ? HomeActivity.class : LoginActivity.class;
        startActivity(new Intent(this, next));
        finish();
    }

    private boolean isEditMode() {
        return AppConstants.EDIT.equals(getIntent().getStringExtra(AppConstants.MODE));
    }
}
