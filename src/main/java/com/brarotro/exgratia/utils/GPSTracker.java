/*
 * Tracks the device location through the platform LocationManager and hands a fix that is accurate
 * enough to a caller. Construction registers this object for GPS and network updates.
 * onLocationChanged then stores each fix in mLocation and in the cached latitude, longitude and
 * accuracy fields that the getters read. Two modes share one progress dialog and the
 * mMethod/mReceiver pair: getRequiredAccuracy waits for an accuracy above 0 and at most 1000
 * metres and then delivers on its own, while recordLocation lets the user press OK once such a fix
 * arrives. Delivery goes through setLocation, which invokes the stored Method reflectively with a
 * BasicInfo.Location and then removes the updates.
 */
package com.brarotro.exgratia.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.brarotro.exgratia.R;
import com.brarotro.exgratia.helper.BasicInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GPSTracker implements LocationListener {

    private final String TAG = this.getClass().getSimpleName();
    // Flag for GPS status
    private boolean isGPSEnabled = false;

    // Flag for network status
    private boolean isNetworkEnabled = false;

    // Flag for whether any location provider is available
    private boolean canGetLocation = false;

    private Location mLocation = null; // Location
    private double mLatitude = 0; // Latitude
    private double mLongitude = 0; // Longitude
    /**
     * Last reported accuracy radius in metres. It stays 0 until a fix arrives, and 0 is outside
     * the accepted range, so both waiting modes start by showing the dialog rather than delivering
     * at once.
     */
    private float mAccuracy = 0;

    // The minimum distance to change Updates in meters
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 2; // 2 meters

    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 1000 * 5; // 5 seconds

    // Declaring a Location Manager
    private LocationManager mLocationManager = null;

    /**
     * The accepted window excludes MIN and includes MAX: 0.5 m or 1000 m pass, while 0 m or 1000.1
     * m do not.
     */
    private final double MAX_ACCURACY_NEEDED_RECORD_LOCATION = 1000;
    private final double MIN_ACCURACY_NEEDED_RECORD_LOCATION = 0;

    /**
     * mContext is stored before getLocation runs because recordLocation later reads it for its
     * button labels, even when it is passed a different context.
     */
    public GPSTracker(Context context) {
        mContext = context;
        getLocation(context);
    }

    /**
     * Static, so it needs no tracker instance; the positive button closes the dialog and opens the
     * system location settings, and the negative button only closes it.
     */
    public static void showSettingsAlert(final Context context) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        // Setting Dialog Title
        alertDialog.setTitle(R.string.GPSAlertDialogTitle);

        // Setting Icon to Dialog
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);

        // Setting Dialog Message
        alertDialog.setMessage(context.getString(R.string.GPSAlertDialogMessage));

        alertDialog.setCancelable(true);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Settings", (dialog, which) -> {
            dialog.cancel();
            // Open the location settings screen
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, so the context passed in should be an Activity.
            context.startActivity(intent);
        });

        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());

        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * With no fix it keeps the previous cached values, which are 0 at first.
     */
    private void updateGPSCoordinates() {
        Log.i(TAG, "updateGPSCoordinates" + mLocation);
        if (mLocation != null) {
            mLatitude = mLocation.getLatitude();
            mLongitude = mLocation.getLongitude();
            mAccuracy = mLocation.getAccuracy();
            Log.i(TAG, "latitude : " + mLatitude + " longitude : " + mLongitude + " accuracy : " + mAccuracy);
        }
    }

    /**
     * removeUpdates drops this listener from every provider it was registered with, both GPS and
     * network.
     */
    public void stopUsingGPS() {
        Log.i(TAG, "stopUsingGPS");
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(GPSTracker.this);
        }
    }

    /**
     * Refreshes the cache from the live fix when there is one; before any update it returns 0.
     */
    public double getLatitude() {
        if (mLocation != null) {
            mLatitude = mLocation.getLatitude();
        }

        return mLatitude;
    }

    public double getLongitude() {
        if (mLocation != null) {
            mLongitude = mLocation.getLongitude();
        }

        return mLongitude;
    }

    public boolean canGetLocation() {
        return this.canGetLocation;
    }

    public static boolean getIsGpsEnabled(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        return Settings.Secure.isLocationProviderEnabled(contentResolver, LocationManager.GPS_PROVIDER);
    }

    /**
     * Gets the LocationManager once, checks both providers and registers this listener with each
     * enabled one, at most every 5 seconds and 2 metres. It returns mLocation, which stays null
     * until onLocationChanged delivers a fix, because requests only start here.
     */
    public Location getLocation(Context context) {
        Log.i(TAG, "getLocation");
        this.mContext = context;
        try {
            if (mLocationManager == null) {
                mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            }
            // Getting GPS status
            if (mLocationManager == null) {
                // AssertionError is an Error and not an Exception, so it escapes the catch below
                // instead of being logged.
                throw new AssertionError();
            }
            isGPSEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // Getting network status
            isNetworkEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (!isGPSEnabled && !isNetworkEnabled) {
                // No network provider is enabled
                Log.w(TAG, "No network provider is enabled!!!");
                canGetLocation = false;
            } else {
                this.canGetLocation = true;
                // First get location from GPS Provider
                if (isGPSEnabled) {
                    mLocationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    Log.i(TAG, "GPS Enabled");
                    if (mLocationManager != null) {
                        if (mLocation == null) {
                            updateGPSCoordinates();
                        }
                    }
                }

                // Second get location from Network Provider
                if (isNetworkEnabled) {
                    mLocationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    Log.i(TAG, "Network");
                    if (mLocationManager != null) {
                        if (mLocation == null) {
                            updateGPSCoordinates();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any Exception, including a SecurityException when location permission is missing, is
            // only logged, and the current mLocation is still returned.
            e.printStackTrace();
            Log.e(TAG, "Impossible to connect to LocationManager", e);
        }

        return mLocation;
    }

    private ProgressDialog mProgressDialog = null;
    /**
     * Both waiting modes are left first so that later fixes no longer touch the dialog. When
     * doSetLocation is true the fix is delivered, and setLocation then stops updates itself; when
     * it is false, updates are stopped without delivering.
     */
    private void dismissProgressDialog(boolean doSetLocation) {
        mIsGetAccuracy = false;
        mIsRecordLocation = false;
        if (mProgressDialog != null && mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }

        if (doSetLocation) {
            setLocation();
        } else {
            stopUsingGPS();
        }
    }

    private boolean mIsGetAccuracy = false;

    private Method mMethod = null;
    private View mView = null;

    private Object mReceiver = null;

    /**
     * Precondition: receiver must be a Context, since it is cast for mContext and for the dialog,
     * and method must accept one BasicInfo.Location. GPS updates are requested with no time or
     * distance limit, so every fix reaches onLocationChanged. If the cached accuracy is already in
     * range, the fix is delivered at once; otherwise a non-cancelable dialog shows the accuracy
     * until a good fix arrives or the user presses cancel.
     */
    @SuppressWarnings("ConstantConditions")
    public void getRequiredAccuracy(Object receiver, Method method, View view){
        mReceiver = receiver;
        mContext = (Context) receiver;
        mMethod = method;
        mView = view;

        if (mLocationManager != null){
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0.0f, this);
        }

        if (mAccuracy > MIN_ACCURACY_NEEDED_RECORD_LOCATION && mAccuracy <= MAX_ACCURACY_NEEDED_RECORD_LOCATION) {
            setLocation();
            return;
        }

        mIsGetAccuracy = true;

        String message = "Accuracy : " + mAccuracy;

        mProgressDialog = new ProgressDialog((Context) receiver);
        mProgressDialog.setTitle(R.string.accuracy_title);
        mProgressDialog.setIcon(android.R.drawable.ic_dialog_info);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(message);
        mProgressDialog.setOnCancelListener(dialog -> {
            setLocation();
        });

        String cancel = mContext.getString(android.R.string.cancel);
        mProgressDialog.setButton(AlertDialog.BUTTON_NEGATIVE, cancel, (dialog, whichButton) -> {
            boolean doSetLocation = false;
            dismissProgressDialog( doSetLocation);
        });

        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Does nothing until getRequiredAccuracy or recordLocation has registered a method, and
     * mLocation must hold a fix by then. If reflection fails, the error is only printed and
     * stopUsingGPS is skipped, so updates keep running.
     */
    private void setLocation() {
        if (mMethod == null) {
            return;
        }

        try {
            BasicInfo.Location location = (new BasicInfo()).new Location();
            location.setLatitude(mLocation.getLatitude());
            location.setLongitude(mLocation.getLongitude());
            location.setAltitude(mLocation.getAltitude());
            location.setAccuracy(mLocation.getAccuracy());
            mMethod.invoke(mReceiver, location);
            stopUsingGPS();
        } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private boolean mIsRecordLocation = false;

    /**
     * Each fix replaces mLocation and the cached values, then feeds whichever waiting mode is
     * active. In accuracy mode, a fix reporting 35 m with hasAccuracy true closes the dialog and
     * is delivered, while one reporting 1200 m only updates the dialog text.
     */
    @Override
    public void onLocationChanged(Location location) {
        Log.i(TAG, "onLocationChanged");
        if(location == null) return;
        float accuracy = location.getAccuracy();

        mLocation = location;
        updateGPSCoordinates();

        if (mIsGetAccuracy) {
            if (mProgressDialog != null) {
                String message = "Accuracy : " + accuracy;
                mProgressDialog.setMessage(message);
            }
            if (location.hasAccuracy() && accuracy > MIN_ACCURACY_NEEDED_RECORD_LOCATION
                    && accuracy <= MAX_ACCURACY_NEEDED_RECORD_LOCATION) {
                boolean doSetLocation = true;
                dismissProgressDialog( doSetLocation);
            }
        }

        if (mIsRecordLocation) {
            if (mProgressDialog != null) {
                String message = "Accuracy : " + accuracy;
                mProgressDialog.setMessage(message);
            }
            // In record mode the OK button follows the latest fix: 20 m enables it, and a
            // following 1500 m disables it again. Delivery waits for the user to press it.
            if (location.hasAccuracy()) {
                final Button buttonOk = mProgressDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (accuracy > MIN_ACCURACY_NEEDED_RECORD_LOCATION && accuracy <= MAX_ACCURACY_NEEDED_RECORD_LOCATION) {
                    if (buttonOk != null) {
                        buttonOk.setEnabled(true);
                    }
                } else {
                    if (buttonOk != null) {
                        buttonOk.setEnabled(false);
                    }
                }
            }
        }
    }

    private Context mContext = null;

    @Override
    public void onProviderDisabled(String provider) {
        Log.w(TAG, "onProviderDisabled");

        canGetLocation = false;
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.i(TAG, "onProviderEnabled");

        canGetLocation = true;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.i(TAG, "onStatusChanged : " + getStatus(status));
    }

    /**
     * Maps the provider status codes to names for the log; any other value yields null, which
     * string concatenation prints as "null".
     */
    private String getStatus(int status){
        String statusText = null;

        switch(status){
            case LocationProvider.AVAILABLE:
                statusText = "AVAILABLE";
                break;
            case LocationProvider.OUT_OF_SERVICE:
                statusText = "OUT_OF_SERVICE";
                break;
            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                statusText = "TEMPORARILY_UNAVAILABLE";
                break;
        }

        return statusText;
    }

    /**
     * Never delivers on its own: it requests GPS updates at most once a second and shows a dialog
     * whose OK button is enabled only while the accuracy is in range. The context argument builds
     * the dialog, while the button labels come from mContext, which the constructor or getLocation
     * set earlier.
     */
    public void recordLocation(Context context, Object receiver, Method method){
        this.mReceiver = receiver;
        mMethod = method;

        if (mLocationManager != null){
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0.0f, this);
        }

        mIsRecordLocation = true;

        String message = "Accuracy : " + mAccuracy + "m";
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setTitle(R.string.accuracy_title);
        mProgressDialog.setIcon(android.R.drawable.ic_dialog_info);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(message);

        String cancel = mContext.getString(android.R.string.cancel);
        mProgressDialog.setButton(AlertDialog.BUTTON_NEGATIVE, cancel, (dialog, whichButton) -> {
            boolean doSetLocation = false;
            dismissProgressDialog( doSetLocation);
        });


        String ok = mContext.getString(android.R.string.ok);
        mProgressDialog.setButton(DialogInterface.BUTTON_POSITIVE, ok, (dialog, whichButton) -> {
            boolean doSetLocation = true;
            dismissProgressDialog( doSetLocation);
        });

        if (mProgressDialog != null && (! mProgressDialog.isShowing())) {
            mProgressDialog.show();
        }

        // The button is looked up after show() because an AlertDialog creates its buttons only
        // when shown. OK starts disabled and is enabled right away if the cached accuracy already
        // qualifies.
        final Button buttonOk = mProgressDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (buttonOk != null) {
            buttonOk.setEnabled(false);
        }

        if (mAccuracy > MIN_ACCURACY_NEEDED_RECORD_LOCATION && mAccuracy <= MAX_ACCURACY_NEEDED_RECORD_LOCATION && buttonOk != null) {
            buttonOk.setEnabled(true);
        }
    }
}
