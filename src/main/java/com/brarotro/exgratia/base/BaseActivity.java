package com.brarotro.exgratia.base;

import android.content.Intent;
import android.os.Bundle;

import com.brarotro.exgratia.R;
import com.brarotro.exgratia.helper.BasicInfo;
import com.brarotro.exgratia.utils.AppConstants;
import com.brarotro.exgratia.utils.GPSTracker;
import com.brarotro.exgratia.utils.Utils;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Base of the screens that have a presenter. After the layout is set and init() has run, the
 * presenter returned by initPresenter() is attached to this screen; it is detached in onDestroy.
 * Also holds the helpers the screens share: a progress dialog, starting screens, field checks,
 * the photo folder and location recording.
 */
public abstract class BaseActivity<V extends BaseContract.View, P extends BaseContract.Presenter<V>>
        extends BasicActivity {

    private P mPresenter;
    private GPSTracker mGpsTracker;

    /**
     * Called after init(), so it may return a presenter that init() created.
     */
    protected abstract P initPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the layout and runs init().
        super.onCreate(savedInstanceState);
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        hideProgressDialog();
        if (mGpsTracker != null) {
            mGpsTracker.stopUsingGPS();
            mGpsTracker = null;
        }
        super.onDestroy();
    }

    /**
     * Shows the app's blocking "please wait" dialog (Utils' single dialog, so calls never stack).
     */
    protected void showProgressDialog() {
        Utils.showProgressDialog(this, null, getString(R.string.base_please_wait));
    }

    /**
     * Safe when no dialog is showing and after finish().
     */
    protected void hideProgressDialog() {
        Utils.hideProgressDialog();
    }

    protected void start(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Starts cls with the given intent, keeping the extras the caller has put in it.
     */
    protected void start(Class<?> cls, Intent intent) {
        intent.setClass(this, cls);
        startActivity(intent);
    }

    /**
     * The message for a required field that is empty or a choice that is missing.
     */
    protected String getEmptyString() {
        return getString(R.string.base_required_field);
    }

    protected boolean getIsGood(String value) {
        return isGood(value);
    }

    protected int getIndex(String[] array, String value, String fallback) {
        return indexOf(array, value, fallback);
    }

    /**
     * Stored genders (the applicant's and the victims') are plain English while the spinner shows
     * bilingual labels, so the stored value is mapped to the label before its position is looked
     * up.
     */
    protected String genderLabel(String gender) {
        if (gender.equalsIgnoreCase("Male")) {
            gender = "Male (पुरुष)";
        } else if (gender.equalsIgnoreCase("Female")) {
            gender = "Female (महिला)";
        } else if (gender.equalsIgnoreCase("Others")) {
            gender = "Others (अन्य)";
        }
        return gender;
    }

    /**
     * The folder photos are taken into, ending with a separator: "images" in the app's folder on
     * external storage (AppConstants.APP_DIR), which the FileProvider's paths cover. The caller
     * creates it.
     */
    protected String getImageFolderPath() {
        // Newer Android versions let only the system create the app's folder on external storage;
        // asking for the external files folder makes it do so.
        getExternalFilesDir(null);
        return AppConstants.APP_DIR + File.separator + "images" + File.separator;
    }

    /**
     * Shows the GPS accuracy dialog and, once the user accepts a fix, calls this screen's public
     * method methodName(BasicInfo.Location) with it.
     */
    protected void recordLocation(String methodName) {
        Method method;
        try {
            method = getClass().getMethod(methodName, BasicInfo.Location.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("No public method " + methodName
                    + "(BasicInfo.Location) in " + getClass().getName(), e);
        }
        if (mGpsTracker != null) {
            mGpsTracker.stopUsingGPS();
        }
        mGpsTracker = new GPSTracker(this);
        mGpsTracker.recordLocation(this, this, method);
    }

    /**
     * True for a non-null value that is not blank.
     */
    static boolean isGood(String value) {
        return value != null && !value.trim().isEmpty();
    }

    /**
     * The position of value in array, or of fallback when value is null or not in array (0 when
     * neither is there).
     */
    static int indexOf(String[] array, String value, String fallback) {
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals(value)) {
                return i;
            }
        }
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals(fallback)) {
                return i;
            }
        }
        return 0;
    }
}
