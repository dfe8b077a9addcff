/*
 * Static helpers shared across the app: one shared blocking progress dialog, current date and time
 * strings, device identifiers, date-format conversion for sync, a background multi-image upload
 * that marks a stored form as image-synced, a FileProvider URI helper and a ListView height
 * fix-up. The progress dialog lives in a static field, so showProgressDialog and
 * hideProgressDialog must be paired for a later show to take effect.
 */
package com.brarotro.exgratia.utils;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import com.brarotro.exgratia.App;
import com.brarotro.exgratia.datastore.AppDatabase;
import com.brarotro.exgratia.datastore.AppPrefs;
import com.brarotro.exgratia.datastore.form.Form;
import com.brarotro.exgratia.datastore.form.FormDao;
import com.brarotro.exgratia.network.ErrorCode;
import com.brarotro.exgratia.network.callbacks.UiCallback;
import com.brarotro.exgratia.network.model.BaseCallBack;
import com.brarotro.exgratia.network.model.ImageUploadReq;

import java.io.File;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class Utils {

    private static final String TAG = Utils.class.getSimpleName();
    private static ProgressDialog progressDialog;
    private static final String DATE_FORMAT = "dd-MM-yyyy HH:mm:ss";
    private static final String DATE_FORMAT_DATEONLY = "MM/dd/yyyy";
    private static final String DATE_FORMAT_DATEONLY_DAY_FIRST = "dd/M/yyyy";
    private static final String DATE_FORMAT_SYNC = "yyyy-MM-dd";

    //method to show dialog
    public static void showProgressDialog(Context context, String title, String msg) {
        // While a dialog already exists, the call is ignored along with its title and message; an
        // error while building the dialog is only logged.
        try {
            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(context, title, msg);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
            }
        }catch (Exception e){
            Log.i("", String.valueOf(e.getMessage()));
        }
    }

    //method to hide dialog
    public static void hideProgressDialog() {
        // The reference is cleared after dismissing, so the next showProgressDialog builds a new
        // dialog even if this one was no longer showing.
        try {

            if (progressDialog != null){
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            }

        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public static String getCurrentDateAndTime() {
        DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        return dateFormat.format(cal.getTime());
    }

    public static String getCurrentDate() {
        // The month in this pattern is a single M with no padding, so one-digit months appear as
        // one digit while days keep two.
        DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_DATEONLY_DAY_FIRST, Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        return dateFormat.format(cal.getTime());
    }

    public static String getCurrentTimeStamp() {
        // Timestamp.toString gives the yyyy-mm-dd hh:mm:ss.fffffffff form in the default time
        // zone.
        return String.valueOf(new Timestamp(System.currentTimeMillis()));
    }

    public static String getUnixTimeStamp() {

        // Integer division truncates to whole seconds, so 1999 ms gives "1".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceIMEI(Context context){
        String deviceId;
        TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // From API 26 the ANDROID_ID from getDeviceId is returned instead of the telephony
        // identifier, so callers cannot rely on the value being an IMEI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            deviceId = getDeviceId(context);
        } else {
            deviceId = tManager.getDeviceId();
        }
        Log.d(TAG, "getDeviceIMEI: "+deviceId);
        return deviceId;
    }

    public static String modifyEventDate(String eventDate) {

        String outputDateStr = null;
        try {
            // Converts month-first MM/dd/yyyy into yyyy-MM-dd, using the English locale for both
            // formats. An unparsable string is printed and null is returned.
            DateFormat inputFormat = new SimpleDateFormat(DATE_FORMAT_DATEONLY, Locale.ENGLISH);
            DateFormat outputFormat = new SimpleDateFormat(DATE_FORMAT_SYNC, Locale.ENGLISH);
            Date date = inputFormat.parse(eventDate);
            outputDateStr = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputDateStr;
    }

    public static String modifyInspectionDate(String eventDate) {

        String outputDateStr = null;
        try {
            // Does the same conversion from the dd-MM-yyyy HH:mm:ss form that
            // getCurrentDateAndTime produces; the time part is dropped from the output.
            DateFormat inputFormat = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
            DateFormat outputFormat = new SimpleDateFormat(DATE_FORMAT_SYNC, Locale.ENGLISH);
            Date date = inputFormat.parse(eventDate);
            outputDateStr = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputDateStr;
    }

    /**
     * Uploads each image in model in turn on a background thread and reports once. The result
     * counts as success only if every reply's response.status-code is 200; the form with appSyncId
     * is then marked image-synced and onSuccess runs, and otherwise onError receives a message.
     * With 3 images and 2 replies of 200, the counter reaches 2, not 3, so the upload fails. An
     * empty list counts as success.
     */
    public static void uploadImageAsync(final String url, final List<ImageUploadReq> model, UiCallback<BaseCallBack> callback, final String appSyncId ) {
        class UploadImageTask extends AsyncTask<String, String, String> {

            private UiCallback<BaseCallBack> uiCallback;
            private int user_id;

            UploadImageTask(UiCallback<BaseCallBack> callback) {
                uiCallback = callback;
                // The user id is read when the task is built on the calling thread, before any
                // background work starts.
                user_id = AppPrefs.getInstance(App.getContext()).getUser().getId();
            }
            @Override
            protected String doInBackground(String... strings) {
                try {
                    int upload_counter = 0;
                    for (int i = 0; i < model.size(); i++) {
                        ImageUploadReq imageUploadReq = model.get(i);
                        OkHttp3Helper okHttp3Helper = new OkHttp3Helper(App.getContext());
                        HashMap<String, File> imageParam = new HashMap<>();
                        // The compressed copy is what gets sent, and it is deleted once the reply
                        // has been read.
                        String compressedPath = new ImageCompression().compressImage(imageUploadReq.getImagePath());
                        File compressedFile = new File(compressedPath).getAbsoluteFile();
                        imageParam.put("image", compressedFile);
                        HashMap<String, String> stringMap = new HashMap<>();
                        stringMap.put("user_id",String.valueOf(user_id));
                        stringMap.put("request_id",imageUploadReq.getRequestId());
                        stringMap.put("photo_sync_id",imageUploadReq.getPhotoSyncId());
                        if (imageUploadReq.getDamageImageMappingId() != null)
                            stringMap.put("damage_image_mapping_id",imageUploadReq.getDamageImageMappingId());
                        stringMap.put("image_type_id",imageUploadReq.getImageTypeId());

                        Log.d("File-upload-payload : ",stringMap.toString() + "+++++++++" + imageParam.toString());
                        String response = okHttp3Helper.postMultiPartToServer(url, stringMap, imageParam);
                        Log.d("File-upload-response : ",response);
                        // A reply that is not JSON, or that lacks a response object, throws and
                        // ends the loop, so the remaining images are skipped.
                        JSONObject res = new JSONObject(response);
                        JSONObject responseObject = (JSONObject) res.get("response");
                        // A status other than 200 does not stop the loop; it only leaves the
                        // counter short of model.size().
                        if(responseObject.getInt("status-code") == 200)
                            upload_counter++;

                        if (compressedFile.exists()) {
                            if (compressedFile.delete()) {
                                System.out.println("file Deleted :" + compressedFile.getPath());
                            } else {
                                System.out.println("file not Deleted :" + compressedFile.getPath());
                            }
                        }
                    }

                    if (model.size() == upload_counter) {

                        return "success";

                    }

                    else {

                        return "Image upload failed!";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception without a message still ends as a failed upload.
                    return e.getMessage() != null ? e.getMessage() : "Image upload failed!";
                }
            }

            /**
             * Runs on the main thread. updateForm runs before onSuccess, so the form is already
             * flagged when the caller reacts.
             */
            @Override
            protected void onPostExecute(String message) {
                super.onPostExecute(message);
                if (message.equals("success")) {
                    updateForm(appSyncId);
                    uiCallback.onSuccess(new BaseCallBack());
                }else{
                    uiCallback.onError(ErrorCode.UN_KNOWN_ERROR, message);
                }
            }
        }

        UploadImageTask uploadTask = new UploadImageTask(callback);
        uploadTask.execute();
    }

    public static Uri getUriForFile(File file) {
        // The authority string must match the provider declared in the manifest; otherwise
        // FileProvider throws IllegalArgumentException.
        return FileProvider.getUriForFile(App.getContext().getApplicationContext(), "com.brarotro.exgratia.provider", file);
    }

    /**
     * Sizes a ListView to show all rows at once, measuring each row with measure(0, 0), that is,
     * with unspecified width and height. For example, three rows measured at 100 px with a 2 px
     * divider give 3*100 + 2*3 = 306 px.
     */
    public static void updateListViewHeight(ListView myListView) {
            ListAdapter myListAdapter = myListView.getAdapter();
            if (myListAdapter == null) {
                //nothing to measure
                return;
            }
            //sum the measured heights of all items
            int totalHeight = 0;
            for (int i = 0; i < myListAdapter.getCount(); i++) {
                View listItem = myListAdapter.getView(i, null, myListView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            //apply the total height including dividers to the list view
            ViewGroup.LayoutParams params = myListView.getLayoutParams();
            params.height = totalHeight + (myListView.getDividerHeight() * myListAdapter.getCount());
            myListView.setLayoutParams(params);
    }

    /**
     * Precondition: a form with this appSyncId must exist, because the lookup result is used
     * without a null check.
     */
    private static void updateForm(String appSyncId){
        FormDao formDao = AppDatabase.getAppDatabase(App.getContext()).formDao();
        Form form = formDao.findByAppSyncId(appSyncId);
        form.setImgSynced(true);
        formDao.update(form);
    }
}
