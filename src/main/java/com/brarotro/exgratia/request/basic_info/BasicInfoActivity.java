/*
 * Runs the first step of a request form, where the user picks event, application and inspection
 * dates, records a GPS location, chooses a cause from a spinner and takes photos. init builds the
 * views, the spinner and the photo grid and creates the presenter. setData then fills them from
 * any stored record for the request id passed in the intent. Picks and photos stay in fields until
 * Save or Next. Then getIsRequiredFieldsFilled copies them into mBasicInfo and, if the required
 * ones are present, the presenter stores the record and ApplicantInfoActivity opens with the
 * resulting request id.
 */
package com.brarotro.exgratia.request.basic_info;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.developers.imagezipper.ImageZipper;
import com.brarotro.exgratia.App;
import com.brarotro.exgratia.R;
import com.brarotro.exgratia.base.BaseActivity;
import com.brarotro.exgratia.datastore.AppDatabase;
import com.brarotro.exgratia.datastore.AppPrefs;
import com.brarotro.exgratia.datastore.causedBy.CausedBy;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.helper.BasicInfo;
import com.brarotro.exgratia.request.applicant_info.ApplicantInfoActivity;
import com.brarotro.exgratia.utils.AdapterPhotos;
import com.brarotro.exgratia.utils.AdapterSpinner;
import com.brarotro.exgratia.utils.CustomGridView;
import com.brarotro.exgratia.utils.GPSTracker;
import com.brarotro.exgratia.utils.SpinnerModel;
import com.brarotro.exgratia.utils.ToastUtil;
import com.brarotro.exgratia.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BasicInfoActivity extends BaseActivity<BasicInfoContract.View,
        BasicInfoContract.Presenter>
        implements BasicInfoContract.View,
        View.OnClickListener,
        DatePickerDialog.OnDateSetListener,
        AdapterView.OnItemSelectedListener,
        AdapterPhotos.OnDeleteClickListener {
    private final String TAG = getClass().getSimpleName();

    /**
     * Request code that ties the camera result in onActivityResult back to takePhoto.
     */
    private static final int PICK_IMAGE_FROM_CAMERA = 1;
    private Button mButtonAction, mButtonRecordLocation, mButtonEventDate, mButtonApplicationDate, mButtonInspectionDate, mButtonTakePhoto;
    private Spinner mSpinnerCausedBy;
    private LinearLayout mLayoutLocationData;
    private DatePickerDialog mDatePickerDialog;
    private BasicInfo.Location mLocation;
    private BasicInfoPresenter mPresenter;
    private List<CausedBy> mCausedByList;
    /**
     * Id of the chosen cause; 0 is the spinner's placeholder row and counts as no choice.
     */
    private int mCausedById;
    private BasicInfo mBasicInfo;
    private String mApplicationDate;
    private List<ImageList> mImageListTaken;
    private CustomGridView mGridView;
    private AdapterPhotos mAdapterPhotos;
    private ImageList mImageDetails;
    /**
     * Path of the file the camera app writes to; set in takePhoto, read in onActivityResult and
     * kept across recreation.
     */
    private String mPhotoPath;
    private String mEventDate, mInspectionDate;
    /**
     * Null for a new request; otherwise the id of the stored record being edited, and after
     * saving, the id the presenter returns.
     */
    private String requestId;
    private Date date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target path before setData, so a photo taken while the screen was
        // destroyed can still be found.
        if (savedInstanceState != null) {
            mPhotoPath = savedInstanceState.getString("photo_path");
        }
        // setData reads mPresenter and the buttons, which are assigned only in init, so it must
        // run after init.
        setData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Android may recreate this screen while the camera app is open; the camera's answer then
        // needs the path it wrote to.
        outState.putString("photo_path", mPhotoPath);
    }

    @Override
    protected BasicInfoPresenter initPresenter() {
        // Returns the presenter created in init; before init runs this is null.
        return mPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_basic_info;
    }


    @Override
    protected void init() {
        requestId = getIntent().getStringExtra("request_id");
        setTitle(R.string.title_basic_info);
        mPresenter = new BasicInfoPresenter();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mLayoutLocationData = findViewById(R.id.layout_location_data);

        mButtonRecordLocation = findViewById(R.id.button_event_location);
        mButtonEventDate = findViewById(R.id.button_event_date);
        mButtonApplicationDate = findViewById(R.id.button_application_date);
        mButtonInspectionDate = findViewById(R.id.button_inspection_date);
        mSpinnerCausedBy = findViewById(R.id.spinner_caused_by);
        mButtonTakePhoto = findViewById(R.id.button_application_photo);
        mGridView = findViewById(R.id.grid_photos);

        mButtonAction = findViewById(R.id.button_save);

        mButtonRecordLocation.setOnClickListener(this);
        mButtonEventDate.setOnClickListener(this);
        mButtonApplicationDate.setOnClickListener(this);
        mSpinnerCausedBy.setOnItemSelectedListener(this);
        mButtonTakePhoto.setOnClickListener(this);
        mButtonAction.setOnClickListener(this);
        mButtonInspectionDate.setOnClickListener(this);

        // Location is an inner class, so it needs an enclosing BasicInfo instance.
        mLocation = new BasicInfo().new Location();
        mImageDetails = new ImageList();
        mImageListTaken = new ArrayList<>();

        //Caused By Spinner
        mCausedByList = mPresenter.getCausedByList();
        ArrayList<SpinnerModel> causedModelList = new ArrayList<>();
        // Row 0 is a placeholder with id 0; onItemSelected and getIsRequiredFieldsFilled treat id
        // 0 as no cause chosen, and setSpinnerDefault offsets positions by one for it.
        causedModelList.add(new SpinnerModel(getString(R.string.select), 0));
        Locale current = getResources().getConfiguration().locale;
        // Hindi names are used only when the locale's string form is exactly "hi"; any other
        // value, including one with a country part, gets the English names.
        if (String.valueOf(current).equalsIgnoreCase("hi")) {
            for (CausedBy cb : mCausedByList) {
                causedModelList.add(new SpinnerModel(cb.getHindi(), cb.getId()));
            }
        } else {
            for (CausedBy cb : mCausedByList) {
                causedModelList.add(new SpinnerModel(cb.getName(), cb.getId()));
            }
        }
        AdapterSpinner spinnerArrayAdapter = new AdapterSpinner(this, causedModelList);
        mSpinnerCausedBy.setAdapter(spinnerArrayAdapter);

        // The adapter starts with this empty list; setAdapter pushes later lists to it, since
        // setData may replace mImageListTaken.
        mAdapterPhotos = new AdapterPhotos(this, mImageListTaken);
        mGridView.setAdapter(mAdapterPhotos);

        //if adding new record
        if (requestId == null) {
            // Today is the inspection date shown and stored unless another is picked.
            mInspectionDate = Utils.getCurrentDate();
            mButtonInspectionDate.setText(mInspectionDate);
            // Both button labels lead to goNext, which opens the applicant screen after a
            // successful save.
            mButtonAction.setText(R.string.button_next);
        }
        //If updating existing record
        else {
            mButtonAction.setText(R.string.save);
        }
    }

    @Override
    public void setData() {
        // A null result is treated as a new record and replaced by an empty BasicInfo.
        mBasicInfo = mPresenter.getBasicInfo(requestId);
        //if adding new record
        if (mBasicInfo == null) {
            mBasicInfo = new BasicInfo();
        }
        //If updating existing record
        else {
            mCausedById = mBasicInfo.getCausedById();
            mImageListTaken = mBasicInfo.getPhotoOfApplication();
            mLocation = mBasicInfo.getLocation();
            String eventDate = mBasicInfo.getEventDate();
            String applicationDate = mBasicInfo.getApplicationDate();
            String inspectionDate = mBasicInfo.getInspectionDate();
            //image set adapter
            if (mBasicInfo.getPhotoOfApplication() != null) {
                mImageListTaken = mBasicInfo.getPhotoOfApplication();
                setAdapter();
            }
            // Date set
            if (getIsGood(eventDate)) {
                mButtonEventDate.setText(eventDate);
                mEventDate = eventDate;
            }
            if (getIsGood(applicationDate)) {
                mButtonApplicationDate.setText(applicationDate);
                mApplicationDate = applicationDate;
            }
            if (getIsGood(inspectionDate)) {
                mButtonInspectionDate.setText(inspectionDate);
                mInspectionDate = inspectionDate;
            }
            //Location set
            if (mLocation != null) {
                // Passing the stored location redraws the coordinates block as if it had just been
                // recorded.
                afterRecord(mLocation);
            }

            //Spinner set
            setSpinnerDefault();
        }
    }

    private void setSpinnerDefault() {
        // 0 means no stored cause, so the placeholder row stays selected.
        if (mCausedById != 0) {
            CausedBy caused = AppDatabase.getAppDatabase(this).causedByDao().findById(mCausedById);
            // Spinner position is list index plus one because of the placeholder at position 0; if
            // the id is not in the list, the selection is left unchanged.
            for (int j = 0; j < mCausedByList.size(); j++) {
                if (caused.getId() == mCausedByList.get(j).getId())
                    mSpinnerCausedBy.setSelection(j + 1);
            }
        }
    }

    @Override
    public void goNext() {
        // The save runs synchronously between showing and hiding the progress dialog.
        showProgress();
        saveData();
        hideProgress();
    }

    @Override
    public void saveData() {
        //check if all required field are field
        if (getIsRequiredFieldsFilled()) {
            // The presenter returns the id of the updated or newly created record, which the next
            // screen receives as request_id.
            requestId = mPresenter.saveData(mBasicInfo, requestId);
            //go to Applicant screen
            Intent intent = new Intent();
            intent.putExtra("request_id", requestId);
            start(ApplicantInfoActivity.class, intent);
            // Finishing removes this screen from the back stack, so going back from the applicant
            // screen does not return here.
            finish();
        } else showMessage(getEmptyString());
    }

    @Override
    public void takePhoto() {
        // A millisecond timestamp names each photo, so successive shots get separate files.
        mPhotoPath = getImageFolderPath() + System.currentTimeMillis() + ".jpg";
        File file = new File(mPhotoPath);
        // The folder and an empty file are created before the camera app is asked to write into
        // them; an IOException is only printed and the camera still launches.
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // With EXTRA_OUTPUT the camera app writes the full image to this Uri rather than returning
        // it in the result intent.
        Uri outputFileUri = Utils.getUriForFile(file);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        startActivityForResult(cameraIntent, PICK_IMAGE_FROM_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures are ignored, leaving the photo list as it was.
        if (requestCode == PICK_IMAGE_FROM_CAMERA && resultCode == RESULT_OK) {
            try {
                System.out.println(" --- result ok camera --- ");

                // Clears the missing-photo error that getIsRequiredFieldsFilled may have set.
                mButtonTakePhoto.setError(null);
                // A fresh ImageList per photo, so entries already in the list are not overwritten.
                mImageDetails = new ImageList();
                ImageZipper imageZipper = new ImageZipper(BasicInfoActivity.this);
                // Only the compressed copy's path goes into the list; the original at mPhotoPath
                // is not referenced again.
                String compressedPath = String.valueOf(imageZipper.compressToFile(new File(mPhotoPath)));
                Log.e("sdcdfcdf",mPhotoPath.length() + "\n" + compressedPath.length());


                mImageDetails.setPhotoPath(compressedPath);
                mImageDetails.setPhotoSyncId(Utils.getUnixTimeStamp());
                mImageListTaken.add(mImageDetails);
                setAdapter();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    // ---- menu -----

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every item, including ones not handled by the switch.
        return true;
    }

    /**
     * Id of the last clicked view; onDateSet reads it to decide which date the picked value fills,
     * since one listener serves all three pickers.
     */
    int currentPickerId = 0;

    @Override
    public void onClick(View view) {
        currentPickerId = view.getId();
        switch (view.getId()) {
            case R.id.button_event_date:
                showDatePicker();
                break;
            case R.id.button_application_date:
                // Dates must be picked in order: the application date needs an event date, and the
                // inspection date needs an application date.
                if (getIsGood(mEventDate)) showDatePicker();
                else ToastUtil.getInstance().toastIt(this, 0, "Select Conflict Date First");
                break;
            case R.id.button_inspection_date:
                if (getIsGood(mApplicationDate)) showDatePicker();
                else ToastUtil.getInstance().toastIt(this, 0, "Select Application Date First");
                break;
            case R.id.button_event_location:
                recordLocation();
                break;
            case R.id.button_save:
                goNext();
                break;
            case R.id.button_application_photo:
                takePhoto();
                break;
        }
    }

    private void showDatePicker() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // The dialog opens on today's date and reports the pick to onDateSet.
        mDatePickerDialog = new DatePickerDialog(this, BasicInfoActivity.this, year, month, day);
        // Caps the picker at the current moment, so no future date can be chosen.
        mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        mDatePickerDialog.show();
    }

    private void recordLocation() {
        // With GPS on, hands "afterRecord" to recordLocation(String); otherwise shows the settings
        // alert instead.
        if (GPSTracker.getIsGpsEnabled(this)) recordLocation("afterRecord");
        else GPSTracker.showSettingsAlert(this);
    }

    /**
     * Called from setData with the stored location; its name is also what recordLocation passes
     * on. A non-null argument replaces mLocation.
     */
    public void afterRecord(BasicInfo.Location location) {
        if (location != null) mLocation = location;
        Log.i(TAG, "afterRecord " + mLocation.getAccuracy());
        mButtonRecordLocation.setText(R.string.replace_location);
        mLayoutLocationData.setVisibility(View.VISIBLE);
        ((TextView) mLayoutLocationData.getChildAt(0)).setText(getString(R.string.txt_latitude) + location.getLatitude());
        ((TextView) mLayoutLocationData.getChildAt(1)).setText(getString(R.string.txt_longitude) + location.getLongitude());
        ((TextView) mLayoutLocationData.getChildAt(2)).setText(getString(R.string.txt_altitude) + location.getAltitude());
        ((TextView) mLayoutLocationData.getChildAt(3)).setText(getString(R.string.txt_accuracy) + location.getAccuracy());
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
    public void showMessage(String message) {
        ToastUtil.getInstance().toastIt(this, 0, message);
    }

    @Override
    public void showError(EditText editText, String error) {
        // The EditText argument is not used; the error is shown only as a toast.
        ToastUtil.getInstance().toastIt(this, 0, error);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
        // The placeholder row yields 0, which marks the cause as not chosen.
        mCausedById = ((SpinnerModel) parent.getItemAtPosition(position)).getId();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        if (currentPickerId == R.id.button_event_date) {
            // DatePicker months run from zero, so one is added. Dates are stored month first, as
            // Utils.modifyEventDate and DamageDetailsActivity read them: 5 March 2021 arrives as
            // month 2 and is stored as "3/5/2021", with no zero padding. Locale.ENGLISH keeps the
            // digits ASCII. The event date is also saved to AppPrefs.
            mEventDate = String.format(Locale.ENGLISH, "%d/%d/%d", month + 1, day, year);
            mButtonEventDate.setText(mEventDate);
            AppPrefs.getInstance(App.getContext()).setEventDate(mEventDate);
        }
        if (currentPickerId == R.id.button_application_date) {
            mApplicationDate = String.format(Locale.ENGLISH, "%d/%d/%d", month + 1, day, year);
            mButtonApplicationDate.setText(mApplicationDate);
        }
        if (currentPickerId == R.id.button_inspection_date) {
            // The inspection date is written day first, unlike the other two: 5 March 2021 becomes
            // "5/3/2021".
            mInspectionDate = String.format(Locale.ENGLISH, "%d/%d/%d", day, month + 1, year);
            mButtonInspectionDate.setText(mInspectionDate);
        }
    }

    /**
     * Marks each empty field with an error and returns whether the form may be saved. Only the
     * event date, the application date, at least one photo and a non-zero cause decide the result;
     * location and inspection date do not. Whatever the result, every current value and the flag
     * are copied into mBasicInfo.
     */
    public boolean getIsRequiredFieldsFilled() {
        boolean flag = true;
        if (mBasicInfo == null)
            return true;
        else {
            Log.i(TAG, "EventDate : " + mEventDate);
            Log.i(TAG, "Location : " + mLocation);
            if (mEventDate == null || mEventDate.isEmpty())
                mButtonEventDate.setError(getEmptyString());
            if (mApplicationDate == null || mApplicationDate.isEmpty())
                mButtonApplicationDate.setError(getEmptyString());
            if (mLocation == null)
                mButtonRecordLocation.setError(getEmptyString());
            if (mCausedById == 0)
                ((TextView) mSpinnerCausedBy.getSelectedView()).setError(getEmptyString());
            if (mImageListTaken == null || mImageListTaken.isEmpty())
                mButtonTakePhoto.setError(getEmptyString());
            if (mEventDate == null || mApplicationDate == null ||
                    mImageListTaken == null || mImageListTaken.isEmpty() ||
                    mCausedById == 0)
                flag = false;

            mBasicInfo.setCausedById(mCausedById);
            mBasicInfo.setEventDate(mEventDate);
            mBasicInfo.setApplicationDate(mApplicationDate);
            mBasicInfo.setInspectionDate(mInspectionDate);
            mBasicInfo.setPhotoOfApplication(mImageListTaken);
            mBasicInfo.setLocation(mLocation);
            mBasicInfo.setIsRequiredFieldsFilled(flag);
        }
        return flag;
    }

    /**
     * Pushes the current list to the adapter and redraws the grid; needed whenever mImageListTaken
     * is replaced or changed.
     */
    void setAdapter() {
        mAdapterPhotos.updateItems(mImageListTaken);
        mAdapterPhotos.notifyDataSetChanged();
    }

    @Override
    public void OnDeleteClicked(int position) {
        // Removes the photo at the clicked grid position and redraws the grid.
        mImageListTaken.remove(position);
        setAdapter();
    }
}
