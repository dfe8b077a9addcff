package com.brarotro.exgratia.datastore;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarotro.exgratia.network.model.User;
import com.brarotro.exgratia.utils.AppConstants;
import com.google.gson.Gson;

/**
 * Small app settings kept in SharedPreferences: the logged-in user, the login and basic-sync
 * flags, the last event date and the chosen language. It uses its own preferences file, so its
 * keys never meet the default file that FusedGPSTracker reads "gps_distance" from.
 */
public class AppPrefs {

    private static final String PREFS_NAME = "exgratia_prefs";

    private static final String KEY_USER = "user";
    private static final String KEY_LOGGED_IN = "is_logged_in";
    private static final String KEY_BASIC_SYNCED = "is_basic_synced";

    private static AppPrefs INSTANCE = null;

    private final SharedPreferences mPrefs;

    private AppPrefs(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Callers pass an Activity as well, so the application context is kept, not the one passed.
     */
    public static synchronized AppPrefs getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new AppPrefs(context.getApplicationContext());
        }
        return INSTANCE;
    }

    /**
     * The user is stored as Gson JSON. Returns null when no user has been stored.
     */
    public User getUser() {
        String json = mPrefs.getString(KEY_USER, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, User.class);
    }

    public void setUser(User user) {
        mPrefs.edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    public void setLoggedIn() {
        mPrefs.edit().putBoolean(KEY_LOGGED_IN, true).apply();
    }

    /**
     * Clears only the logged-in flag. The stored user stays until the next login replaces it,
     * since code still running (an image upload, for example) may read it after logout.
     */
    public void setLoggedOut() {
        mPrefs.edit().putBoolean(KEY_LOGGED_IN, false).apply();
    }

    public boolean isLoggedIn() {
        return mPrefs.getBoolean(KEY_LOGGED_IN, false);
    }

    /**
     * True once every master list has been loaded from the server.
     */
    public boolean isBasicSynced() {
        return mPrefs.getBoolean(KEY_BASIC_SYNCED, false);
    }

    public void setBasicSynced(boolean basicSynced) {
        mPrefs.edit().putBoolean(KEY_BASIC_SYNCED, basicSynced).apply();
    }

    public void setEventDate(String eventDate) {
        mPrefs.edit().putString(AppConstants.EVENTDATE, eventDate).apply();
    }

    /**
     * The saved language code, such as "en" or "hi", or null if none has been chosen.
     */
    public String getLanguage() {
        return mPrefs.getString(AppConstants.APP_LANGUAGE, null);
    }

    public void setLanguage(String code) {
        mPrefs.edit().putString(AppConstants.APP_LANGUAGE, code).apply();
    }
}
