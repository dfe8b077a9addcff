/*
 * Wraps the Google Play services fused location provider. Building the tracker connects a
 * GoogleApiClient, and once connected it requests updates using a LocationRequest made from the
 * interval constants and the "gps_distance" preference. Each fix reaching onLocationChanged is
 * cached, its speed is converted to km/h, and fixes within 100 m are forwarded as
 * BasicInfo.Location to an optional OnLocationChanged listener. Two dialog-driven modes share one
 * ProgressDialog and tighten the request to 1 s and 0 m: getRequiredAccuracy waits for a fix
 * within 50 m and hands it to a caller-supplied method by reflection, while recordLocation enables
 * its OK button only while accuracy stays within 50 m. Below Android 12, a GpsStatus listener uses
 * mIsFromApp to tell GPS toggles made in settings apart from those caused by the tracker itself.
 */
package com.brarotro.exgratia.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.brarotro.exgratia.R;
import com.brarotro.exgratia.helper.BasicInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FusedGPSTracker implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, LocationListener, GpsStatus.Listener {

	/**
	 * Taken from the runtime class, so a subclass logs under its own simple name.
	 */
	private final String TAG = this.getClass().getSimpleName();


	/**
	 * Set by the constructor and replaced by getRequiredAccuracy with its receiver; used later for
	 * preferences, strings and the GPS setting check.
	 */
	private Context mContext = null;

	// flag for GPS status
	private boolean canGetLocation = false;

	/**
	 * Latest fix from the provider, or null before the first update and after stopUsingGPS(true);
	 * the getters prefer it over the cached fields below.
	 */
	private Location mLocation = null; // location
	private double mLatitude = 0; // latitude
	private double mLongitude = 0; // longitude
	/**
	 * Accuracy radius in meters; 0 means no fix yet, which is why every threshold test also
	 * requires a value above 0.
	 */
	private float mAccuracy = 0;
	/**
	 * Speed in km/h, derived in updateGPSCoordinates.
	 */
	private float mSpeed = 0;

	/**
	 * Set to true just before the tracker starts or stops updates, so the next GPS started or
	 * stopped event is attributed to the app; onGpsStatusChanged clears it after handling one such
	 * event.
	 */
	private boolean mIsFromApp = false;


	private LocationManager mLocationManager = null;

	/**
	 * Receives only fixes whose accuracy is within MIN_ACCURACY_NEEDED_SCHEDULED; null means fixes
	 * are cached but not forwarded.
	 */
	private FusedGPSTracker.OnLocationChanged mOnLocationChanged = null;


	// The minimum distance to change Updates in meters
	private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 10; // 10 meters

	/**
	 * Shared, mutable request: the accuracy modes tighten it and resetLocation restores the
	 * defaults, and each change is passed to the provider by the next startLocationUpdates call.
	 */
	protected LocationRequest mLocationRequest;

	protected GoogleApiClient mGoogleApiClient;

	/**
	 * The desired interval for location updates. Inexact. Updates may be more or less frequent.
	 */
	public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 6000;

	/**
	 * The fastest rate for active location updates. Updates will never be more frequent
	 * than this value.
	 */
	public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS =
			UPDATE_INTERVAL_IN_MILLISECONDS / 2; // 3000

	/**
	 * Holds the current settings prompt so that a second call to showSettingsAlert dismisses the
	 * first instead of stacking dialogs.
	 */
	private AlertDialog mAlertDialogGPS = null;

	// To get accuracy
	private ProgressDialog mProgressDialog = null;
	/**
	 * True while getRequiredAccuracy waits for a good fix; onLocationChanged then updates the
	 * dialog and may finish the wait.
	 */
	private boolean mIsGetAccuracy = false;
	/**
	 * Target of setLocation, invoked on mReceiver with (BasicInfo.Location, View); both it and
	 * mView must be set, or setLocation does nothing.
	 */
	private Method mMethod = null;
	private View mView = null;
	private Object mReceiver = null;

	// To record location
	private boolean mIsRecordLocation = false;
	/**
	 * Both thresholds are in meters: 50 m for the dialog modes and 100 m for forwarding to the
	 * listener.
	 */
	private final float MIN_ACCURACY_NEEDED_RECORD_LOCATION = 50;
	private final float MIN_ACCURACY_NEEDED_SCHEDULED = 100;


	/**
	 * A freshly built client is normally not yet connected, so the usual path is connect()
	 * followed by onConnected, which starts the updates.
	 */
	public FusedGPSTracker(Context context) {

		Log.i(TAG, "FusedGPSTracker constructor");

		this.mContext = context;
		buildGoogleApiClient();

		if (mGoogleApiClient.isConnected()) {
			startLocationUpdates(false);
		} else {
			mGoogleApiClient.connect();
		}

		// The GpsStatus listener feeds onGpsStatusChanged, which keeps canGetLocation in line with
		// changes made outside the app.
		mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		// for the GPS status; Android 12 and later refuse GpsStatus listeners from apps that target it
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
			mLocationManager.addGpsStatusListener(this);
	}

	/**
	 * Builds a GoogleApiClient. Uses the {@code #addApi} method to request the
	 * LocationServices API.
	 */
	private synchronized void buildGoogleApiClient() {

		Log.i(TAG, "Building GoogleApiClient");

		// The tracker registers itself as both connection callback and failure listener, so
		// onConnected, onConnectionSuspended and onConnectionFailed all arrive here.
		mGoogleApiClient = new GoogleApiClient.Builder(this.mContext)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(LocationServices.API)
				.build();

		// Done here so the request exists before the constructor or onConnected can call
		// startLocationUpdates.
		createLocationRequest();
	}

	private void createLocationRequest() {

		Log.i(TAG, "createLocationRequest");

		// High accuracy with a 6000 ms interval and a 3000 ms fastest interval; the smallest
		// displacement comes from the user preference.
		mLocationRequest = LocationRequest.create();
		mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
		mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
		mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

		// Set gps distance between updates
		mLocationRequest.setSmallestDisplacement(getGPSDistance());
	}

	private float getGPSDistance() {

		Log.i(TAG, "getGPSDistance");

		// Falls back to 10 m when the preference is absent; a value stored under this key with a
		// non-float type would make getFloat throw ClassCastException.
		float value = PreferenceManager.getDefaultSharedPreferences(mContext)
				.getFloat("gps_distance", MIN_DISTANCE_CHANGE_FOR_UPDATES);

		Log.i(TAG, "distance : " + value);

		return value;
	}

	/**
	 * Passing true first removes the current updates before requesting again. When the client is
	 * not connected, this only calls connect(), and onConnected later calls back here with false.
	 */
	@SuppressWarnings("MissingPermission")
	public void startLocationUpdates(boolean isTryReconnect) {

		Log.i(TAG, "startLocationUpdates");

		// to check if the user has enabled the GPS from settings
		mIsFromApp = true;

		if(isTryReconnect){
			stopLocationUpdates();
		}

		if (mGoogleApiClient != null && mLocationRequest != null) {
			if (mGoogleApiClient.isConnected()) {
				LocationServices.FusedLocationApi.requestLocationUpdates(
						mGoogleApiClient, mLocationRequest, this);
			} else {
				mGoogleApiClient.connect();
			}
		}
	}

	/**
	 * Copies the cached fix into the plain fields. Speed arrives in m/s and is multiplied by 3.6,
	 * so 5 m/s becomes 18 km/h.
	 */
	private void updateGPSCoordinates() {

		Log.i(TAG, "updateGPSCoordinates");

		if (mLocation != null) {
			mLatitude = mLocation.getLatitude();
			mLongitude = mLocation.getLongitude();
			mAccuracy = mLocation.getAccuracy();

			// -- Convert meter/second to Km/hour --
			// 1 meter/second = 3.6 Km/hour
			// values on the phone are Meter/second
			// to convert from Meter/second to Km/hour

			mSpeed = (float) (mLocation.getSpeed() * 3.6);

			Log.i(TAG, "latitude : " + mLatitude + " longitude : " + mLongitude
					+ " accuracy : " + mAccuracy
					+ " speed : " + mSpeed);
		}

	}


	/**
	 * Stop using GPS listener Calling this function will stop using GPS in your app
	 * */
	public void stopUsingGPS(boolean shouldRemoveGPSStateUpdate) {

		// Passing true also unregisters the GPS status listener and clears the cached fix. Passing
		// false only removes location updates, and the client stays connected.
		Log.i(TAG, "stopUsingGPS");

		if(shouldRemoveGPSStateUpdate) {
			if (mLocationManager != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
				mLocationManager.removeGpsStatusListener(this);
			mLocation = null;
			mLatitude = mLongitude = mAccuracy = 0;
		}

		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			stopLocationUpdates();
		}
	}


	/*
    * Google API will continue to run in background, call disconnect() to
    * stop google api service in the background
    */
	void disconnect(){

		// After disconnecting, a later startLocationUpdates call finds the client disconnected and
		// connects again.
		Log.i(TAG, "disconnect");

		if(mGoogleApiClient!=null && mGoogleApiClient.isConnected()){
			mGoogleApiClient.disconnect();
		}
	}

	/**
	 * Function to get location
	 * */
	public Location getLocation() {
		return mLocation;
	}

	/**
	 * Stop the location updates
	 */
	protected void stopLocationUpdates() {

		// Marking the change as coming from the app keeps the GPS stop that may follow from
		// clearing canGetLocation.
		Log.i(TAG, "stopLocationUpdates");

		// to check if the user has enabled the GPS from settings
		mIsFromApp = true;

		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			LocationServices.FusedLocationApi.removeLocationUpdates(
					mGoogleApiClient, this);
		}
	}

	/**
	 * Function to get latitude
	 * */
	public double getLatitude() {

		// Refreshes from the latest fix when there is one; otherwise returns the last cached
		// value, or 0 before any fix.
		if (mLocation != null) {
			mLatitude = mLocation.getLatitude();
		}

		// return latitude
		return mLatitude;
	}

	/**
	 * Function to get longitude
	 * */
	public double getLongitude() {

		if (mLocation != null) {
			mLongitude = mLocation.getLongitude();
		}

		// return longitude
		return mLongitude;
	}

	/**
	 * Function to get Accuracy
	 * */
	public float getAccuracy() {

		if (mLocation != null) {
			mAccuracy = mLocation.getAccuracy();
		}

		// return accuracy
		return mAccuracy;
	}

	/**
	 * Function to check GPS/wifi enabled
	 * 
	 * @return boolean
	 * */
	public boolean canGetLocation() {
		// False at first; changed only by setCanGetLocation and by GPS start and stop events not
		// attributed to the app.
		return this.canGetLocation;
	}

	public void setCanGetLocation(boolean canGetLocation) {
		this.canGetLocation = canGetLocation;
	}

	/**
	 * Function to show settings alert dialog On pressing Settings button will
	 * lauch Settings Options
	 * */
	public void showSettingsAlert(final Context context) {

		Log.i(TAG, "showSettingsAlert");

		// Any earlier prompt still showing is dismissed, so only one is ever on screen.
		if(mAlertDialogGPS != null && mAlertDialogGPS.isShowing()){
			mAlertDialogGPS.dismiss();
			mAlertDialogGPS = null;
		}

		mAlertDialogGPS = new AlertDialog.Builder(context).create();

		// Setting Dialog Title
		mAlertDialogGPS.setTitle(R.string.GPSAlertDialogTitle);

		// Setting Icon to Dialog
		mAlertDialogGPS
				.setIcon(android.R.drawable.ic_dialog_alert);

		// Setting Dialog Message
		mAlertDialogGPS
				.setMessage(context.getString(R.string.GPSAlertDialogMessage));

		mAlertDialogGPS.setCancelable(true);

		// On pressing Settings button
		mAlertDialogGPS.setButton(DialogInterface.BUTTON_POSITIVE,
				"Settings", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						// Opens the system location settings. Whatever the user changes there
						// comes back through onGpsStatusChanged, not through this dialog.
						Intent intent = new Intent(
								Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						context.startActivity(intent);
					}
				});

		// on pressing cancel button
		mAlertDialogGPS.setButton(DialogInterface.BUTTON_NEGATIVE,
				context.getString(android.R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						dialog.cancel();
					}
				});

		// The dialog buttons exist only after show(), so the text styling has to come after it;
		// the null checks cover the case where a button is missing.
		mAlertDialogGPS.show();

		// To change the color of positive, negative and neutral buttons on alert dialog
		Button buttonNegative = mAlertDialogGPS
				.getButton(DialogInterface.BUTTON_NEGATIVE);

		Button buttonPositive = mAlertDialogGPS
				.getButton(DialogInterface.BUTTON_POSITIVE);

		if (buttonPositive != null && buttonNegative != null) {
			buttonPositive.setTextAppearance(context, R.style.text_black);
			buttonNegative.setTextAppearance(context, R.style.text_black);
		}
	}

	/**
	 * To get the GPS accuracy
	 * */
	public void getRequiredAccuracy(final Object receiver,
									final Method method, final View view) {

		// The receiver must be a Context, or the cast throws ClassCastException. The method must
		// accept (BasicInfo.Location, View) and is invoked on that receiver.
		mReceiver = receiver;
		mContext = (Context) receiver;
		mMethod = method;
		mView = view;

		// Set interval and distance
		if (mLocationRequest != null) {
			// Faster updates with no minimum displacement help accuracy settle quickly;
			// resetLocation restores the defaults afterwards.
			mLocationRequest.setInterval(1000);
			mLocationRequest.setFastestInterval(500);
			mLocationRequest.setSmallestDisplacement(0);
		}

		startLocationUpdates(false);

		// The cached accuracy may already be good enough. For example, 30 m delivers at once
		// through setLocation, while 0 (no fix yet) or 80 m opens the waiting dialog.
		if (mAccuracy > 0
				&& mAccuracy <= MIN_ACCURACY_NEEDED_RECORD_LOCATION) {

			setLocation();

		} else {

			mIsGetAccuracy = true;

			String msg = "Accuracy : " + mAccuracy;

			mProgressDialog = new ProgressDialog((Context) receiver);
			mProgressDialog.setTitle(R.string.accuracy_title);
			mProgressDialog.setIcon(android.R.drawable.ic_dialog_info);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.setMessage(msg);

			mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					setLocation();
				}
			});

			// Cancel discards the result and restores default updates.
			String cancel = mContext.getString(android.R.string.cancel);

			// Cancel ends the wait without invoking the caller's method, and then returns the
			// request to its default settings.
			mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
					cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dismissProgressDialog(false);
						}
					});

			if (!mProgressDialog.isShowing())
				mProgressDialog.show();

			Button buttonNegative = mProgressDialog
					.getButton(DialogInterface.BUTTON_NEGATIVE);

			Button buttonPositive = mProgressDialog
					.getButton(DialogInterface.BUTTON_POSITIVE);

			if (buttonPositive != null && buttonNegative != null) {
				buttonPositive.setTextAppearance(mContext, R.style.text_black);
				buttonNegative.setTextAppearance(mContext, R.style.text_black);
			}
		}
	}

	/**
	 * Clears both mode flags first, so later fixes no longer touch the dialog. With true, the fix
	 * is delivered through setLocation, which stops and resets by itself; with false, updates are
	 * stopped and then restarted with the defaults.
	 */
	private void dismissProgressDialog(boolean isSetLocation) {

		mIsGetAccuracy = false;
		mIsRecordLocation = false;

		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}

		if (isSetLocation) {
			setLocation();
		} else {
			stopUsingGPS(false);
			resetLocation();
		}
	}

	/**
	 * Unlike getRequiredAccuracy, this mode never finishes on its own: it keeps the dialog open
	 * and lets onLocationChanged enable or disable OK with each fix.
	 */
	@SuppressWarnings("MissingPermission")
	public void recordLocation(final Context context) {

		if (mLocationRequest != null) {
			mLocationRequest.setInterval(1000);
			mLocationRequest.setFastestInterval(500);
			mLocationRequest.setSmallestDisplacement(0);
			startLocationUpdates(false);
		}

		// Set before the dialog is built, so each following fix refreshes the message and the
		// state of the OK button.
		mIsRecordLocation = true;

		String msg = "Accuracy : " + mAccuracy;

		mProgressDialog = new ProgressDialog(context);
		mProgressDialog.setTitle(R.string.accuracy_title);
		mProgressDialog.setIcon(android.R.drawable.ic_dialog_info);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.setMessage(msg);

		String label = context.getString(android.R.string.cancel);

		mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
				label, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dismissProgressDialog(false);
					}
				});

		label = context.getString(android.R.string.ok);

		mProgressDialog.setButton(DialogInterface.BUTTON_POSITIVE,
				label, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dismissProgressDialog(false);
						if (mLocation == null)
							return;
						if (!mLocation.hasAccuracy())
							return;
						float accuracy = mLocation.getAccuracy();
						if (accuracy > 0 && accuracy <= MIN_ACCURACY_NEEDED_SCHEDULED) {
							BasicInfo.Location location = new BasicInfo().new Location();
							location.setLatitude(mLocation.getLatitude());
							location.setLongitude(mLocation.getLongitude());
							location.setAltitude(mLocation.getAltitude());
							location.setAccuracy(mLocation.getAccuracy());
						}
					}
				});

		if (mProgressDialog != null && !mProgressDialog.isShowing())
			mProgressDialog.show();

		// OK starts disabled and is enabled only if the cached accuracy is already within 50 m,
		// for example 40 m; later fixes toggle it again.
		Button buttonPositive = mProgressDialog
				.getButton(DialogInterface.BUTTON_POSITIVE);

		if (buttonPositive != null) {
			buttonPositive.setEnabled(false);
		}

		if (mAccuracy > 0 && mAccuracy <= MIN_ACCURACY_NEEDED_RECORD_LOCATION) {
			if(buttonPositive != null)
				buttonPositive.setEnabled(true);
		}
	}

	/**
	 * Uses the cached fields that onLocationChanged refreshes just before calling
	 * dismissProgressDialog(true). If the reflective call throws, the trace is printed and the
	 * stop and reset steps are skipped.
	 */
	private void setLocation() {

		Log.i(TAG, "setLocation");

		if (mMethod == null || mView == null)
			return;

		try {

			BasicInfo.Location location = new BasicInfo().new Location();
			location.setLatitude(mLatitude);
			location.setLongitude(mLongitude);
			location.setAltitude(mLocation.getAltitude());
			location.setAccuracy(mAccuracy);

			mMethod.invoke(mReceiver, location, mView);

			stopUsingGPS(false);
			resetLocation();

		} catch (IllegalArgumentException | IllegalAccessException | java.lang.reflect
				.InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	/**
	 * To reset the location updates
	 * */
	private void resetLocation() {

		// Restores the default interval, fastest interval and preferred displacement, then
		// requests updates again so the provider picks them up.
		Log.i(TAG, "resetLocation");

		if (mLocationRequest == null)
			return;

		mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
		mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);

		// Set gps distance between updates
		mLocationRequest.setSmallestDisplacement(getGPSDistance());

		startLocationUpdates(false);
	}
	/**
	 * The fix is stored and copied into the fields before anything else, so the listener and the
	 * dialog modes all see this fix. For example, 75 m accuracy is forwarded to the listener but
	 * does not end an accuracy wait, which needs 50 m or better.
	 */
	@Override
	public void onLocationChanged(Location location) {

		Log.i(TAG, "onLocationChanged");

		if(location == null)
			return;

		float accuracy = location.getAccuracy();

		String msg = "lat : " + location.getLatitude()
				+ " long : " + location.getLongitude()
				+ " accuracy : " + accuracy
				+ " speed : " + location.getSpeed();

		Log.i(TAG, "value : " + msg);

		mLocation = location;

		updateGPSCoordinates();

		// A fix without accuracy is cached but never forwarded, and in the dialog modes it only
		// updates the message.
		if(location.hasAccuracy()) {
			if(accuracy > 0
					&& accuracy <= MIN_ACCURACY_NEEDED_SCHEDULED) {

				BasicInfo.Location basicLocation = new BasicInfo().new Location();
				basicLocation.setLatitude(mLatitude);
				basicLocation.setLongitude(mLongitude);
				basicLocation.setAltitude(mLocation.getAltitude());
				basicLocation.setAccuracy(accuracy);
				basicLocation.setSpeed(mSpeed);

				if(mOnLocationChanged != null)
					mOnLocationChanged.onLocationChange(basicLocation);

			} else {
				Log.i(TAG, "Did not get the required accuracy!");
			}
		}

		// The wait ends on the first fix with accuracy above 0 and at most 50 m, which is then
		// delivered to the caller's method.
		if (mIsGetAccuracy) {

			if(mProgressDialog != null) {
				msg = "Accuracy : " + accuracy;
				mProgressDialog.setMessage(msg);
			}

			if(location.hasAccuracy()) {
				if (accuracy > 0 && accuracy <= MIN_ACCURACY_NEEDED_RECORD_LOCATION) {
					boolean isSetLocation = true;
					dismissProgressDialog(isSetLocation);
				}
			}
		}

		// OK follows each fix: for example, 45 m enables it and 60 m disables it again.
		if(mIsRecordLocation) {

			if(mProgressDialog != null) {
				msg = "Accuracy : " + accuracy;
				mProgressDialog.setMessage(msg);
			}

			if(location.hasAccuracy()) {
				// mProgressDialog is expected to exist whenever mIsRecordLocation is set, since
				// recordLocation creates it before any fix can arrive.
				Button buttonOk= mProgressDialog.getButton(DialogInterface.BUTTON_POSITIVE);

				if (accuracy > 0 && accuracy <= MIN_ACCURACY_NEEDED_RECORD_LOCATION) {
					if(buttonOk != null)
						buttonOk.setEnabled(true);
				} else {
					if(buttonOk != null)
						buttonOk.setEnabled(false);
				}
			}
		}
	}

	/**
	 * Reads the system setting for the GPS provider, independent of whether this tracker is
	 * receiving fixes.
	 */
	public static boolean isGpsEnabled(Context context) {
		ContentResolver resolver = context.getContentResolver();
		return Settings.Secure.isLocationProviderEnabled(resolver, LocationManager.GPS_PROVIDER);

	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {

		// Failures are only logged; nothing here retries the connection.
		Log.i(TAG, "Connection failed: ConnectionResult.getErrorCode() = "
				+ result.getErrorCode());
	}

	@Override
	public void onConnected(Bundle connectionHint) {

		Log.i(TAG, "Connected to GoogleApiClient");

		// Completes the connect() path started by the constructor or startLocationUpdates.
		startLocationUpdates(false);
	}

	@Override
	public void onConnectionSuspended(int cause) {

		Log.i(TAG, "Connection suspended");

		// Reconnects right away; onConnected then requests updates again.
		if(mGoogleApiClient != null)
			mGoogleApiClient.connect();
	}

	@Override
	public void onGpsStatusChanged(int event) {
		
		// For example, after startLocationUpdates sets mIsFromApp, the next GPS start only clears
		// the flag. A start with the flag already false counts as a change from settings and sets
		// canGetLocation. A stop from settings clears it only if the system setting confirms GPS
		// is off.
		switch (event) {
		case GpsStatus.GPS_EVENT_STARTED:
			Log.i(TAG, "GPS Enabled");
			if (!mIsFromApp) {
				Log.i(TAG, "from settings");
				canGetLocation = true;
			} else {
				Log.i(TAG, "from app");
			}

			mIsFromApp = false;

			break;
		case GpsStatus.GPS_EVENT_STOPPED:
			Log.i(TAG, "GPS disabled");
			if (!mIsFromApp) {
				Log.i(TAG, "from settings");
				boolean isGpsEnabled = isGpsEnabled(this.mContext);
				Log.i(TAG, "isGpsEnabled : " + isGpsEnabled);
				if (!isGpsEnabled)
					canGetLocation = false;
			} else {
				Log.i(TAG, "from app");
			}

			mIsFromApp = false;

			break;
			
		default:
			
			break;

		}
	}

	public FusedGPSTracker.OnLocationChanged getOnLocationChanged() {
		return mOnLocationChanged;
	}

	public void setOnLocationChanged(FusedGPSTracker.OnLocationChanged onLocationChanged) {
		this.mOnLocationChanged = onLocationChanged;
	}

	/**
	 * Callback for fixes that pass the 100 m accuracy check, with coordinates, altitude, accuracy
	 * and km/h speed filled in.
	 */
	public interface OnLocationChanged{

		public void onLocationChange(BasicInfo.Location location);
	}
	
}
