/*
 * Stores and edits forms in the local database one section at a time, keyed by the form's app sync
 * id. initForm creates the row from the basic info and returns that id. Each other method reloads
 * the row by that id and either returns one section, or replaces one section, stamps the updated
 * date and writes the whole row back. Every method catches any exception and only logs it, so
 * callers get a null result or an unchanged row, never an error.
 */
package com.brarotro.exgratia.helper;

import android.util.Log;

import com.brarotro.exgratia.App;
import com.brarotro.exgratia.datastore.AppDatabase;
import com.brarotro.exgratia.datastore.AppPrefs;
import com.brarotro.exgratia.datastore.form.Form;
import com.brarotro.exgratia.datastore.form.FormDao;
import com.brarotro.exgratia.network.model.ApplicantInfo;
import com.brarotro.exgratia.network.model.CattleInfo;
import com.brarotro.exgratia.network.model.CropInfo;
import com.brarotro.exgratia.network.model.HumanDeathInfo;
import com.brarotro.exgratia.network.model.HumanInfo;
import com.brarotro.exgratia.network.model.PropertyInfo;
import com.brarotro.exgratia.network.model.User;
import com.brarotro.exgratia.utils.Utils;

public class FormHelper {
    private static String TAG = FormHelper.class.getSimpleName();

    /**
     * Returns System.currentTimeMillis rendered as decimal text, so two calls within the same
     * millisecond return the same string.
     */
    private static String getFormId() {
        return System.currentTimeMillis() + "";
    }

    /**
     * Creates a new unsynced form (status 0, synced false) that holds only the basic info and the
     * user's email. The created and updated dates are both set to now. Returns the new sync id, or
     * null if any step throws; for example, with no stored user, getEmail throws and nothing is
     * inserted.
     */
    public static String initForm(BasicInfo basicInfo) {
        String req_id = null;
        try {

            User user = AppPrefs.getInstance(App.getContext()).getUser();
            String email = user.getEmail();

            FormDao formDao;
            formDao = AppDatabase.getAppDatabase(App.getContext()).formDao();

            Form form = new Form();
            form.setAppSyncId(getFormId());
            form.setStatus(0);
            form.setEmailId(email);
            form.setBasicInfo(basicInfo);

            form.setCreatedDate(Utils.getCurrentDateAndTime());
            form.setUpdatedDate(Utils.getCurrentDateAndTime());
            form.setSynced(false);
            formDao.insertAll(form);

            // The id is read back only after insertAll returns, so a non-null result means the
            // insert completed without throwing.
            req_id = form.getAppSyncId();
        } catch (Exception e) {
            Log.d(TAG, "getBasicInfoByReqId: " + e.getMessage());
        }

        return req_id;
    }

    /**
     * Returns null when the lookup throws. If findByAppSyncId yields null, getBasicInfo throws
     * inside the try, is caught, and the result is also null.
     */
    public static BasicInfo getBasicInfoByReqId(String req_id) {
        BasicInfo _basicInfo = null;

        try {
            FormDao formDao;
            formDao = AppDatabase.getAppDatabase(App.getContext()).formDao();
            Form form = formDao.findByAppSyncId(req_id);

            _basicInfo = form.getBasicInfo();
        } catch (Exception e) {
            Log.d(TAG, "getBasicInfoByReqId: " + e.getMessage());
        }

        return _basicInfo;
    }

    /**
     * Replaces only the basic info and refreshes the updated date. The given req_id is returned
     * unchanged whether or not the update succeeded, so the return value does not report success.
     */
    public static String setBasicInfoByReqId(String req_id, BasicInfo _basicInfo) {
        try {
            FormDao formDao;
            formDao = AppDatabase.getAppDatabase(App.getContext()).formDao();
            // The whole row is loaded, changed in memory and written back by update. Other
            // sections are rewritten with the values they had when loaded.
            Form _form = formDao.findByAppSyncId(req_id);
            _form.setUpdatedDate(Utils.getCurrentDateAndTime());
            _form.setBasicInfo(_basicInfo);
            formDao.update(_form);
        } catch (Exception e) {
            Log.d(TAG, "getBasicInfoByReqId: " + e.getMessage());
        }

        return req_id;
    }

    public static ApplicantInfo getApplicantInfoByReqId(String req_id) {
        ApplicantInfo _applicantInfo = null;

        try {
            FormDao formDao;
            formDao = AppDatabase.getAppDatabase(App.getContext()).formDao();
            Form form = formDao.findByAppSyncId(req_id);

            // A null result can mean no applicant section yet, no matching form, or a failed
            // lookup; callers cannot tell these apart.
            _applicantInfo = form.getApplicantInfo();
        } catch (Exception e) {
            Log.d(TAG, "getApplicantInfoByReqId: " + e.getMessage());
        }

        return _applicantInfo;
    }

    /**
     * Uses the same read-modify-write as setBasicInfoByReqId, for the applicant section. Failures
     * are only logged and the method returns normally.
     */
    public static void setApplicantInfoByReqId(String req_id, ApplicantInfo applicantInfo) {
        try {
            FormDao formDao;
            formDao = AppDatabase.getAppDatabase(App.getContext()).formDao();
            Form _form = formDao.findByAppSyncId(req_id);
            _form.setUpdatedDate(Utils.getCurrentDateAndTime());
            _form.setApplicantInfo(applicantInfo);
            formDao.update(_form);
        } catch (Exception e) {
            Log.d(TAG, "setApplicantInfoByReqId: " + e.getMessage());
        }
    }

    public static CropInfo getCropInfo(String req_id) {
        CropInfo _cropinfo = null;

        try {
            FormDao formDao;
            formDao = AppDatabase.getAppDatabase(App.getContext()).formDao();
            Form form = formDao.findByAppSyncId(req_id);
            // Whatever crop section the row holds, including null, is what FormDataBinder later
            // checks before sending crop data.
            _cropinfo = form.getCropInfo();
        } catch (Exception e) {
            Log.d(TAG, "getCropInfo: " + e.getMessage());
        }

        return _cropinfo;
    }

    /**
     * The given cropInfo replaces the stored crop section as a whole and also stamps the updated
     * date.
     */
    public static void setCropInfoByReqId(String req_id, CropInfo cropInfo) {
        try {
            FormDao formDao;
            formDao = AppDatabase.getAppDatabase(App.getContext()).formDao();
            Form _form = formDao.findByAppSyncId(req_id);
            _form.setUpdatedDate(Utils.getCurrentDateAndTime());
            _form.setCropInfo(cropInfo);
            formDao.update(_form);
        } catch (Exception e) {
            Log.d(TAG, "setCropInfoByReqId: " + e.getMessage());
        }
    }

    public static CattleInfo getCattleInfo(String req_id) {
        CattleInfo _cattleInfo = null;

        try {
            FormDao formDao;
            formDao = AppDatabase.getAppDatabase(App.getContext()).formDao();
            Form form = formDao.findByAppSyncId(req_id);

            // Returns null on a missing form or any failure, the same as the other getters.
            _cattleInfo = form.getCattleInfo();
        } catch (Exception e) {
            Log.d(TAG, "getCattleInfo: " + e.getMessage());
        }

        return _cattleInfo;
    }

    /**
     * Replaces the stored cattle section and stamps the updated date; errors are logged and
     * otherwise ignored.
     */
    public static void setCattleInfoByReqId(String req_id, CattleInfo cattleInfo) {
        try {
            FormDao formDao;
            formDao = AppDatabase.getAppDatabase(App.getContext()).formDao();
            Form _form = formDao.findByAppSyncId(req_id);
            _form.setUpdatedDate(Utils.getCurrentDateAndTime());
            _form.setCattleInfo(cattleInfo);
            formDao.update(_form);
        } catch (Exception e) {
            Log.d(TAG, "setCattleInfoByReqId: " + e.getMessage());
        }
    }

    public static PropertyInfo getPropertyInfo(String req_id) {
        PropertyInfo propertyInfo = null;

        try {
            FormDao formDao;
            formDao = AppDatabase.getAppDatabase(App.getContext()).formDao();
            Form form = formDao.findByAppSyncId(req_id);
            // Returns null on a missing form or any failure, the same as the other getters.
            propertyInfo = form.getPropertyInfo();
        } catch (Exception e) {
            Log.d(TAG, "getPropertyInfo: " + e.getMessage());
        }

        return propertyInfo;
    }

    /**
     * Replaces the stored property section and stamps the updated date; errors are logged and
     * otherwise ignored.
     */
    public static void setPropertyInfoByReqId(String req_id, PropertyInfo propertyInfo) {
        try {
            FormDao formDao;
            formDao = AppDatabase.getAppDatabase(App.getContext()).formDao();
            Form _form = formDao.findByAppSyncId(req_id);
            _form.setUpdatedDate(Utils.getCurrentDateAndTime());
            _form.setPropertyInfo(propertyInfo);
            formDao.update(_form);
        } catch (Exception e) {
            Log.d(TAG, "setPropertyInfoByReqId: " + e.getMessage());
        }
    }

    public static HumanInfo getHumanInfo(String req_id) {
        HumanInfo _humanInfo = null;

        try {
            FormDao formDao;
            formDao = AppDatabase.getAppDatabase(App.getContext()).formDao();
            Form form = formDao.findByAppSyncId(req_id);

            // Returns null on a missing form or any failure, the same as the other getters.
            _humanInfo = form.getHumanInfo();
        } catch (Exception e) {
            Log.d(TAG, "getHumanDeathInfo: " + e.getMessage());
        }

        return _humanInfo;
    }

    /**
     * Replaces the stored human section and stamps the updated date; errors are logged and
     * otherwise ignored.
     */
    public static void setHumanInfoByReqId(String req_id, HumanInfo humanInfo) {
        try {
            FormDao formDao;
            formDao = AppDatabase.getAppDatabase(App.getContext()).formDao();
            Form _form = formDao.findByAppSyncId(req_id);
            _form.setUpdatedDate(Utils.getCurrentDateAndTime());
            _form.setHumanInfo(humanInfo);
            formDao.update(_form);
        } catch (Exception e) {
            Log.d(TAG, "setHumanInfoByReqId: " + e.getMessage());
        }
    }

    public static HumanDeathInfo getHumanDeathInfo(String req_id) {
        HumanDeathInfo humanDeathInfo = null;

        try {
            FormDao formDao;
            formDao = AppDatabase.getAppDatabase(App.getContext()).formDao();
            Form form = formDao.findByAppSyncId(req_id);

            // Returns null on a missing form or any failure, the same as the other getters.
            humanDeathInfo = form.getHumanDeathInfo();
        } catch (Exception e) {
            Log.d(TAG, "getHumanDeathInfo: " + e.getMessage());
        }

        return humanDeathInfo;
    }

    /**
     * Replaces the stored human-death section and stamps the updated date. Errors are only logged,
     * so a missing form leaves nothing changed.
     */
    public static void setHumanDeathInfoByReqId(String req_id, HumanDeathInfo humanDeathInfo) {
        try {
            FormDao formDao;
            formDao = AppDatabase.getAppDatabase(App.getContext()).formDao();
            Form _form = formDao.findByAppSyncId(req_id);
            _form.setUpdatedDate(Utils.getCurrentDateAndTime());
            _form.setHumanDeathInfo(humanDeathInfo);
            formDao.update(_form);
        } catch (Exception e) {
            Log.d(TAG, "setHumanDeathInfoByReqId: " + e.getMessage());
        }
    }

}
