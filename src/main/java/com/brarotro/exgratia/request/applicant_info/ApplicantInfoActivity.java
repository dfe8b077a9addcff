/*
 * Collects the applicant's details for the request named by the "request_id" extra, prefills them
 * from the presenter, and on save hands them back to the presenter before moving on to
 * DamageToActivity. The village is picked in a dialog of four chained spinners (district, taluk,
 * panchayat, village), each filled from VillageInfoHandler once its parent level is chosen. The
 * photo comes from the camera app, and the bank section appears only while the beneficiary box is
 * ticked. The dialog, the other-state box and setData all write the shared selected-village
 * fields, which getIsRequiredFieldsFilled reads when it copies every field into the ApplicantInfo
 * model and validates it. setData runs after super.onCreate and reads the views and the presenter
 * assigned in init, so those must exist by then.
 */
package com.brarotro.exgratia.request.applicant_info;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.brarotro.exgratia.R;
import com.brarotro.exgratia.base.BaseActivity;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.datastore.village.VillageInfoHandler;
import com.brarotro.exgratia.network.model.ApplicantInfo;
import com.brarotro.exgratia.network.model.BankInfo;
import com.brarotro.exgratia.request.damage_crop.EnterDetailsActivity;
import com.brarotro.exgratia.request.damage_to.DamageToActivity;
import com.brarotro.exgratia.utils.ToastUtil;
import com.brarotro.exgratia.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class ApplicantInfoActivity extends
        BaseActivity<ApplicantInfoContract.View,
                ApplicantInfoContract.Presenter>
        implements ApplicantInfoContract.View, View.OnClickListener, AdapterView.OnItemSelectedListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Sent as "category_id" when the bank details screen is opened.
     */
    private static final int APPLICANT_CATEGORY = 0;
    private final String TAG = getClass().getSimpleName();
    /**
     * Request code for the camera intent, matched again in onActivityResult.
     */
    private final static int PICK_IMAGE_FROM_CAMERA = 1;
    private EditText mEditTextApplicantName, mEditTextFatherHusbandName, mEditTextAddress,
            mEditTextMobile, mEditTextAadhar;
    private Spinner mSpinnerApplicantNature, mSpinnerGender;
    private LinearLayout mLinearLayoutBankRoot, mLinearLayoutVillage;
    private RelativeLayout mRelativeLayoutBankInfo;
    private TextView mTextViewBankdetails, mTextViewPhotos;
    private Button mButtonAction;
    private ImageView mImageViewPicture, mImageViewDeletePhoto;
    private CheckBox mCheckBoxOtherState, mCheckBoxBeneficiary;
    /**
     * mApplicantNature and mGender hold the English part of the chosen spinner label, as stripped
     * in onItemSelected. mCameraImagePath is the applicant photo as a local path or a URL, and
     * null means no photo, which fails validation.
     */
    private String mApplicantNature, mGender, mCameraImagePath;
    /**
     * The file the camera app was asked to write; it becomes mCameraImagePath only when a photo
     * comes back, so a cancelled capture keeps the photo held before.
     */
    private String mPhotoPath;
    /**
     * Created in init and returned from initPresenter.
     */
    private ApplicantInfoPresenter mPresenter;
    /**
     * Replaced with a fresh ImageList on every validation pass.
     */
    private ImageList mImageDetails;
    /**
     * Loaded in setData, or created empty there when nothing is stored. Validation then copies
     * every screen field into it.
     */
    private ApplicantInfo mApplicantInfo;
    /**
     * Read from the launching intent and passed on to the presenter and to each screen opened from
     * here.
     */
    private String requestId;

    private EditText mEditTextVillage;
    /**
     * The village dialog currently open, cancelled once a village is picked.
     */
    private AlertDialog alert;
    /**
     * Blocks a second village dialog while one is open. The dialog's cancel listener clears it.
     */
    private boolean isVillagePopShowing;

    /**
     * Raw rows from VillageInfoHandler, keyed by column names such as "district_id". Spinner
     * position i maps to row i - 1, because position 0 holds a prompt.
     */
    private List<Map<String, String>> districtList;
    private List<Map<String, String>> talukList;
    private List<Map<String, String>> panchayatList;
    private List<Map<String, String>> villageList;

    /**
     * mSelectedVillageId stays null until a village is chosen, and the other-state box sets it to
     * "NA". Validation uses null to mean no village.
     */
    private String mSelectedDistrictId, mSelectedTalukId,
            mSelectedPanchayatId, mSelectedVillageId, mSelectedVillageName;
    /**
     * The village held when the other-state box was ticked; unticking it brings that village back.
     */
    private String mVillageIdBeforeOtherState, mVillageNameBeforeOtherState;
    /**
     * Labels shown in the four spinners, each with the "select" prompt at index 0 and then one
     * label per row.
     */
    private List<String> mDistrictList, mTalukList, mPanchayatList, mVillageList;

    /**
     * Rebound to the freshly inflated dialog layout each time chooseVillage runs.
     */
    private Spinner mSpinnerDistrict, mSpinnerTaluk, mSpinnerPanchayat, mSpinnerVillage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setData, which loads the stored info with it.
        requestId = getIntent().getStringExtra("request_id");
        if (savedInstanceState != null) {
            // Restores the path the camera was asked to write when the screen is recreated during
            // a capture.
            mPhotoPath = savedInstanceState.getString("photo_path");
        }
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
    protected ApplicantInfoPresenter initPresenter() {
        // Returns the field that init assigns.
        return mPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_applicant_info;
    }

    @Override
    protected void init() {
        setTitle(R.string.title_applicant_info);
        mPresenter = new ApplicantInfoPresenter();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mEditTextApplicantName = findViewById(R.id.edittext_applicant_name);
        mEditTextFatherHusbandName = findViewById(R.id.edittext_father_husband_name);
        mEditTextVillage = findViewById(R.id.edittext_village_name);
        mEditTextAddress = findViewById(R.id.edittext_address);
        mEditTextMobile = findViewById(R.id.edittext_mobile);
        mEditTextAadhar = findViewById(R.id.edittext_aadhar_number);
        mSpinnerApplicantNature = findViewById(R.id.spinner_applicant_nature);
        mSpinnerGender = findViewById(R.id.spinner_applicant_gender);
        mImageViewPicture = findViewById(R.id.imageview_applicant_photo);
        mImageViewDeletePhoto = findViewById(R.id.img_view_delete);
        Button buttonPicture = findViewById(R.id.button_applicant_take_picture);
        mButtonAction = findViewById(R.id.button_save);
        mTextViewPhotos = findViewById(R.id.tv_photo_of_applicant);
        mTextViewBankdetails = findViewById(R.id.textview_bank_details);
        mLinearLayoutBankRoot = findViewById(R.id.ll_bank_root);
        mLinearLayoutVillage = findViewById(R.id.ll_village);
        mRelativeLayoutBankInfo = findViewById(R.id.rv_bank_details);
        mCheckBoxOtherState = findViewById(R.id.cb_non_karnataka);
        mCheckBoxBeneficiary = findViewById(R.id.cb_is_applicant_beneficiary);
        // The village field cannot be typed into. A click opens the selection dialog instead, so
        // its text only ever comes from that dialog or from stored data.
        mEditTextVillage.setClickable(true);
        mEditTextVillage.setKeyListener(null);
        mEditTextVillage.setOnClickListener(this);
        mImageViewDeletePhoto.setOnClickListener(this);
        mRelativeLayoutBankInfo.setOnClickListener(this);
        mCheckBoxOtherState.setOnCheckedChangeListener(this);
        mCheckBoxBeneficiary.setOnCheckedChangeListener(this);
        mSpinnerApplicantNature.setOnItemSelectedListener(this);
        mSpinnerGender.setOnItemSelectedListener(this);
        mButtonAction.setOnClickListener(this);
        buttonPicture.setOnClickListener(this);
        // Default photo holder for a screen with no stored info.
        mImageDetails = new ImageList();
        // The bank section stays hidden until the beneficiary box is ticked, and validation
        // demands bank info only while it is visible.
        mLinearLayoutBankRoot.setVisibility(View.GONE);
        mImageViewDeletePhoto.setVisibility(View.GONE);
    }

    @Override
    public void setData() {
        // May return null, in which case the else branch at the end gives the screen an empty
        // model.
        mApplicantInfo = mPresenter.getApplicantInfo(requestId);
        if (mApplicantInfo != null) {
            String applicantName = mApplicantInfo.getApplicantName();
            if (getIsGood(applicantName)) {
                mEditTextApplicantName.setText(applicantName);
            }

            String fatherHusbandName = mApplicantInfo.getFatherHusbandName();

            if (getIsGood(fatherHusbandName)) {
                mEditTextFatherHusbandName.setText(fatherHusbandName);
            }

            // The stored nature is a plain English value, and the spinner shows bilingual labels.
            // Each known value is rewritten to its label before the lookup, so a stored "legal
            // heir" selects "Legal heir (कानूनी उत्तराधिकारी)". Any other value is looked up
            // unchanged.
            String[] applicantNatures = getResources()
                    .getStringArray(R.array.nature_of_applicant);
            String applicantNature = mApplicantInfo.getApplicantNature();

            if(applicantNature.equalsIgnoreCase("Owner")) {
                applicantNature = "Owner (मालिक)";
            }
            else if(applicantNature.equalsIgnoreCase("Authorised person")) {
                applicantNature = "Authorised person (अधिकृत पात्र)";
            }
            else if(applicantNature.equalsIgnoreCase("Legal heir")) {
                applicantNature = "Legal heir (कानूनी उत्तराधिकारी)";
            }

            int index = getIndex(applicantNatures, applicantNature, applicantNatures[0]);
            Log.i(TAG, "index : " + index);
            mSpinnerApplicantNature.setSelection(index);

            String[] genderList = getResources().getStringArray(R.array.gender);
            String gender = mApplicantInfo.getGender();
            Log.i("kddcjhds",""+gender);

            // The stored gender is turned into its spinner label with genderLabel before the
            // lookup, the same way as the nature above.
            int gIndex = getIndex(genderList, genderLabel(gender), genderList[0]);
            Log.i(TAG, "index : " + gIndex);
            mSpinnerGender.setSelection(gIndex);

            boolean isOtherState = mApplicantInfo.isOtherState();
            if (isOtherState) {
                // setChecked runs onCheckedChanged at once if the state changes. That listener
                // writes "NA" into the selected village fields. The stored id and name assigned
                // just below replace those values, so this order must stay.
                mCheckBoxOtherState.setChecked(true);
                mLinearLayoutVillage.setVisibility(View.GONE);
            } else {
                // Unticking the box restores the village held when it was ticked. On a screen
                // loaded as other-state, that is whatever was held before setData, null on a fresh
                // screen, so the user must then pick a village.
                mCheckBoxOtherState.setChecked(false);
                mLinearLayoutVillage.setVisibility(View.VISIBLE);
            }
            // These overwrite whatever the checkbox listener just wrote.
            mSelectedVillageId = mApplicantInfo.getVillageId();
            mSelectedVillageName = mApplicantInfo.getVillageName();
            if (getIsGood(mSelectedVillageName)) {

                // "NA" marks the other-state case and is never shown as a village name.
                if(!mSelectedVillageName.equals("NA")) {
                    mEditTextVillage.setText(mSelectedVillageName);
                }
            }

            String address = mApplicantInfo.getAddress();
            if (getIsGood(address)) {
                mEditTextAddress.setText(address);
            }

            String mobileNumber = mApplicantInfo.getMobileNumber();
            if (getIsGood(mobileNumber)) {
                mEditTextMobile.setText(mobileNumber);
            }

            String aadhar = mApplicantInfo.getAadharNumber();
            if (getIsGood(aadhar)) {
                mEditTextAadhar.setText(aadhar);
            }

            mImageDetails = mApplicantInfo.getApplicantPhoto();
            if (mImageDetails != null) {
                String path = mImageDetails.getPhotoPath();
                // The stored photo is taken only when no photo is held yet.
                if (getIsGood(path) && mCameraImagePath == null) {
                    mCameraImagePath = path;
                    mImageViewPicture.setVisibility(View.VISIBLE);
                    mImageViewDeletePhoto.setVisibility(View.VISIBLE);
                    // A URL is loaded remotely, and anything else is treated as a local file path.
                    if (path.startsWith("http://") || path.startsWith("https://"))
                        Glide.with(this).load(path).placeholder(R.drawable.placeholder).into(mImageViewPicture);
                    else
                        Glide.with(this).load(new File(mCameraImagePath)).placeholder(R.drawable.placeholder).into(mImageViewPicture);
                }
            }

            if (mApplicantInfo.getBankInfo() != null) {
                // Ticking the box runs onCheckedChanged, which shows the bank section, so
                // validation will then require bank info.
                mCheckBoxBeneficiary.setChecked(true);
            }
        }
        else {
            // Gives validation a model to write into.
            mApplicantInfo = new ApplicantInfo();
        }
    }

    @Override
    public void goNext() {
        // The next step gets the same request id. finish removes this screen from the back stack.
        Intent intent = new Intent(this, DamageToActivity.class);
        intent.putExtra("request_id", requestId);
        startActivity(intent);
        finish();
    }

    @Override
    public void saveData() {
        // Validation also copies the fields into mApplicantInfo, so it must run before the
        // presenter saves that model. The progress dialog wraps the save and the navigation, which
        // run one after the other on this thread.
        if(getIsRequiredFieldsFilled()) {
            showProgress();
            mPresenter.saveData(mApplicantInfo,requestId);
            goNext();
            hideProgress();
        }
        else {
            // Nothing is saved. Each failing field already shows its own error from the validation
            // pass.
            showMessage(getEmptyString());
        }
    }

    @Override
    public void takePhoto() {
        // The current time in milliseconds gives each capture its own file name.
        mPhotoPath = getImageFolderPath() + System.currentTimeMillis() + ".jpg";
        File file = new File(mPhotoPath);
        // The folder and an empty file are created so that a URI can be built for the camera app.
        // An IOException is only printed, and the capture is still launched.
        File parentFile = file.getParentFile();
        parentFile.mkdirs();
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri outputFileUri = Utils.getUriForFile(file);
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        i.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        // The answer arrives in onActivityResult with PICK_IMAGE_FROM_CAMERA.
        startActivityForResult(i, PICK_IMAGE_FROM_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The capture is already at mPhotoPath, which becomes the applicant's photo; the preview
        // and the photo error are updated.
        if (requestCode == PICK_IMAGE_FROM_CAMERA && resultCode == RESULT_OK) {
            System.out.println(" --- result ok camera --- ");
            mCameraImagePath = mPhotoPath;
            mImageViewPicture.setVisibility(View.VISIBLE);
            mImageViewDeletePhoto.setVisibility(View.VISIBLE);
            mTextViewPhotos.setError(null);
            Glide.with(this).load(new File(mCameraImagePath)).placeholder(R.drawable.placeholder).into(mImageViewPicture);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home arrow has an action, and it behaves like the back button. Every item is
        // reported as handled.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // One listener serves the photo, save, village, delete-photo and bank-details views, told
        // apart by view id.
        switch (v.getId()) {
            case R.id.button_applicant_take_picture:
                takePhoto();
                break;
            case R.id.button_save:
                saveData();
                break;
            case R.id.edittext_village_name:
                chooseVillage();
                break;
            case R.id.img_view_delete:
                removePhoto();
                break;
            case R.id.rv_bank_details:
                open_bank_details();
                break;
        }
    }

    /**
     * Clears the bank error set by validation. The details are entered on EnterDetailsActivity
     * under this request id, and the next validation reads them back through
     * presenter.getBankInfo.
     */
    void open_bank_details() {
        mTextViewBankdetails.setError(null);
        Intent i = new Intent(this, EnterDetailsActivity.class);
        i.putExtra("request_id", requestId);
        i.putExtra("category_id", APPLICANT_CATEGORY);
        startActivity(i);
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
        ToastUtil.getInstance().toastIt(this, 0,message);
    }

    @Override
    public void showError(EditText etView, String message) {
        ToastUtil.getInstance().toastIt(this, 0,message);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.spinner_applicant_nature:
                // Keeps only the English part of a bilingual label, so "Owner (मालिक)" is stored
                // as "Owner". Any other label, such as a prompt entry, is kept as it is, and
                // validation rejects it only when it equals the select string.
                mApplicantNature = (String) parent.getItemAtPosition(position);
                if(mApplicantNature.equalsIgnoreCase("Owner (मालिक)")) {
                    mApplicantNature = "Owner";
                    break;
                }
                else if(mApplicantNature.equalsIgnoreCase("Authorised person (अधिकृत पात्र)")) {
                    mApplicantNature = "Authorised person";
                    break;
                }
                else if(mApplicantNature.equalsIgnoreCase("Legal heir (कानूनी उत्तराधिकारी)")) {
                    mApplicantNature = "Legal heir";
                }
                break;
            case R.id.spinner_applicant_gender:
                // Same stripping for gender, so "Female (महिला)" becomes "Female".
                mGender = (String) parent.getItemAtPosition(position);
                if(mGender.equalsIgnoreCase("Male (पुरुष)")) {
                    mGender = "Male";
                }
                else if(mGender.equalsIgnoreCase("Female (महिला)")) {
                    mGender = "Female";
                }
                else if(mGender.equalsIgnoreCase("Others (अन्य)")) {
                    mGender = "Others";
                }


                Log.e("scasffv",""+mGender);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * Each call builds a new dialog and inflates a new layout, so the four spinner fields then
     * point at that layout. The lower levels start hidden, and each one appears only once its
     * parent has a real choice.
     */
    private void chooseVillage() {

        if (isVillagePopShowing) {
            return;
        }

        isVillagePopShowing = true;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.alert_selection);

        View view = getLayoutInflater().inflate(R.layout.layout_village, null);
        builder.setView(view);

        mSpinnerDistrict = view.findViewById(R.id.spinner_district);
        mSpinnerTaluk = view.findViewById(R.id.spinner_taluk);
        mSpinnerPanchayat = view.findViewById(R.id.spinner_panchayat);
        mSpinnerVillage = view.findViewById(R.id.spinner_village);


        mSpinnerTaluk.setVisibility(View.GONE);
        mSpinnerPanchayat.setVisibility(View.GONE);
        mSpinnerVillage.setVisibility(View.GONE);


        // The district spinner is filled before the dialog is shown.
        setDistrictDropDown();

        alert = builder.create();
        alert.show();

        // Back, a tap outside and the alert.cancel call in the village spinner all cancel the
        // dialog, and each of them clears the flag so the dialog can open again.
        alert.setOnCancelListener((dialog) -> isVillagePopShowing = false);

    }

    /**
     * Fills the district spinner with the prompt followed by one label per row, then sets the
     * listener that starts the chain. A null list leaves the spinner without an adapter, but the
     * listener is still set.
     */
    private void setDistrictDropDown() {

        mDistrictList = new ArrayList<>();
        mDistrictList.add(getString(R.string.select) + " " + getString(R.string.district));
        districtList = VillageInfoHandler.getDistrictList(this);

        if (districtList != null) {
            String district_name = "";
            // When the locale's string form equals "hi", the "_kan" name column is used, and
            // otherwise the "_eng" one. A missing name becomes an empty label, so the positions
            // stay aligned with the rows.
            Locale currentLocale = getResources().getConfiguration().locale;

            for (int i = 0; i < districtList.size(); i++) {
                Log.d(TAG, "chooseVillage: " + districtList.get(i));
                if (String.valueOf(currentLocale).equalsIgnoreCase("hi")) {
                    district_name = districtList.get(i).get("district_name_kan");

                } else {
                    district_name = districtList.get(i).get("district_name_eng");
                }
                district_name = (district_name != null ? district_name : "");
                Log.d(TAG, "chooseVillage: " + mDistrictList.add(district_name));

            }

            // Creating adapter for spinner
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mDistrictList);

            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            // attaching data adapter to spinner
            mSpinnerDistrict.setAdapter(dataAdapter);
        }

        mSpinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Position 0 is the prompt. Choosing it hides every level below.
                if (i == 0) {
                    mSpinnerTaluk.setVisibility(View.GONE);
                    mSpinnerPanchayat.setVisibility(View.GONE);
                    mSpinnerVillage.setVisibility(View.GONE);

                    return;
                }

                mSpinnerTaluk.setVisibility(View.VISIBLE);
                // The prompt shifts positions by one, so spinner position 3 reads district row 2.
                mSelectedDistrictId = districtList.get(i - 1).get("district_id");
                // Rows are fetched again on every district choice, so the taluk list always
                // matches the current district.
                talukList = VillageInfoHandler.getTalukList(ApplicantInfoActivity.this, mSelectedDistrictId);

                if (talukList != null) {
                    mTalukList = new ArrayList<>();
                    mTalukList.add(getString(R.string.select) + " " + getString(R.string.taluk));
                    String taluk_name = "";

                    Locale currentLocale = getResources().getConfiguration().locale;

                    for (int j = 0; j < talukList.size(); j++) {
                        if (String.valueOf(currentLocale).equalsIgnoreCase("hi")) {
                            taluk_name = talukList.get(j).get("taluk_name_kan");
                        } else {
                            taluk_name = talukList.get(j).get("taluk_name_eng");
                        }
                        taluk_name = (taluk_name != null ? taluk_name : "");
                        Log.d(TAG, "chooseVillage: " + mTalukList.add(taluk_name));
                    }

                    // Creating adapter for spinner
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(ApplicantInfoActivity.this,
                            android.R.layout.simple_spinner_item, mTalukList);

                    // Drop down layout style - list view with radio button
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    // attaching data adapter to spinner
                    mSpinnerTaluk.setAdapter(dataAdapter);

                    // The listener is attached after the new adapter is set. Calling this again
                    // replaces the previous listener.
                    setTalukDropDown();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * Each call hides the panchayat and village spinners, so picking another district clears the
     * lower levels from view until a new taluk is chosen.
     */
    private void setTalukDropDown() {
        mSpinnerTaluk.setVisibility(View.VISIBLE);
        mSpinnerPanchayat.setVisibility(View.GONE);
        mSpinnerVillage.setVisibility(View.GONE);

        mSpinnerTaluk.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    mSpinnerTaluk.setVisibility(View.VISIBLE);
                    mSpinnerPanchayat.setVisibility(View.GONE);
                    mSpinnerVillage.setVisibility(View.GONE);

                    return;
                }

                mSpinnerPanchayat.setVisibility(View.VISIBLE);
                // Same offset of one as for districts.
                mSelectedTalukId = talukList.get(i - 1).get("taluk_id");
                panchayatList = VillageInfoHandler.getPanchayatList(ApplicantInfoActivity.this, mSelectedTalukId);

                if (panchayatList != null) {
                    mPanchayatList = new ArrayList<>();
                    mPanchayatList.add(getString(R.string.select) + " " + getString(R.string.panchayat));
                    String panchayat_name = "";
                    Locale currentLocale = getResources().getConfiguration().locale;

                    for (int j = 0; j < panchayatList.size(); j++) {
                        if (String.valueOf(currentLocale).equalsIgnoreCase("hi")) {
                            panchayat_name = panchayatList.get(j).get("panchayat_name_kan");
                        } else {
                            // The non-"hi" branch reads the "panchayat_name" column, not a "_eng"
                            // one.
                            panchayat_name = panchayatList.get(j).get("panchayat_name");
                        }
                        panchayat_name = (panchayat_name != null ? panchayat_name : "");
                        Log.d(TAG, "chooseVillage: " + mPanchayatList.add(panchayat_name));
                    }

                    // Creating adapter for spinner
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(ApplicantInfoActivity.this,
                            android.R.layout.simple_spinner_item, mPanchayatList);

                    // Drop down layout style - list view with radio button
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    // attaching data adapter to spinner
                    mSpinnerPanchayat.setAdapter(dataAdapter);

                    setPanchayatDropDown();
                }

            }


            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * Same pattern one level down. It shows the panchayat spinner and hides the village spinner
     * until a panchayat is chosen.
     */
    private void setPanchayatDropDown() {
        mSpinnerPanchayat.setVisibility(View.VISIBLE);
        mSpinnerVillage.setVisibility(View.GONE);

        mSpinnerPanchayat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    mSpinnerPanchayat.setVisibility(View.VISIBLE);
                    mSpinnerVillage.setVisibility(View.GONE);

                    return;
                }

                mSpinnerVillage.setVisibility(View.VISIBLE);
                mSelectedPanchayatId = panchayatList.get(i - 1).get("panchayat_id");
                // The village rows for the chosen panchayat. They are what the village spinner's
                // listener reads ids and names from.
                villageList = VillageInfoHandler.getVillageList(ApplicantInfoActivity.this, mSelectedPanchayatId);

                if (villageList != null) {
                    mVillageList = new ArrayList<>();
                    mVillageList.add(getString(R.string.select) + " " + getString(R.string.village));
                    for (int j = 0; j < villageList.size(); j++) {

                        String village_name = "";
                        Locale currentLocale = getResources().getConfiguration().locale;
                        if (String.valueOf(currentLocale).equalsIgnoreCase("hi")) {
                            village_name = villageList.get(j).get("village_name_kan");
                        } else {
                            village_name = villageList.get(j).get("village_name_eng");
                        }

                        village_name = (village_name != null ? village_name : "");
                        Log.d(TAG, "chooseVillage: " + mVillageList.add(village_name));
                    }

                    // Creating adapter for spinner
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(ApplicantInfoActivity.this,
                            android.R.layout.simple_spinner_item, mVillageList);

                    // Drop down layout style - list view with radio button
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    // attaching data adapter to spinner
                    mSpinnerVillage.setAdapter(dataAdapter);

                    setVillageDropDown();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * The last level. A real choice writes the selection and closes the dialog.
     */
    private void setVillageDropDown() {
        mSpinnerVillage.setVisibility(View.VISIBLE);

        mSpinnerVillage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    return;
                }
                // The id and the "village_name_eng" name are stored whatever the locale, so the
                // saved name is always the English column.
                mSelectedVillageId = villageList.get(i - 1).get("village_id");

                mSelectedVillageName = villageList.get(i - 1).get("village_name_eng");
                Log.d(TAG, "chooseVillage: " + mVillageList.get(i - 1) + "---" + mSelectedVillageId);
                // Position i already counts the prompt, so mVillageList.get(i) is the label the
                // user picked, in the shown language.
                mEditTextVillage.setText(mVillageList.get(i));
                mEditTextVillage.setError(null);
                // Cancelling runs the dialog's cancel listener, which clears isVillagePopShowing.
                alert.cancel();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * With the path null, the next validation marks the photo as missing. The delete icon is
     * hidden, and the image view keeps its place with no drawable.
     */
    private void removePhoto() {
        mImageViewPicture.setImageDrawable(null);
        mImageViewDeletePhoto.setVisibility(View.GONE);
        mCameraImagePath = null;
    }

    /**
     * The Handler is bound to the calling thread's looper. The new thread only posts the click, so
     * performClick runs about 100 ms later on the calling thread.
     */
    private void openSpinner(final Spinner spinner) {

        final Handler h = new Handler();
        new Thread(() -> h.postDelayed(new Runnable() {
            @Override
            public void run() {
                spinner.performClick();
            }
        }, 100)).start();

    }

    /**
     * For checking proper data has been entered or not
     * checking and adding in the data model
     */
    public boolean getIsRequiredFieldsFilled() {

        // Without a model, the method reports success and no field is read.
        if(mApplicantInfo == null)
            return true;
        boolean isRequiredFieldsFilled = true;
        String applicantName = "";
        // The spinner entry that counts as "nothing chosen" is the exact select string.
        String select = getString(R.string.select);
        if(mEditTextApplicantName != null) {
            // Each value is written into the model even when it fails. A failing field gets its
            // error, and the checks go on, so every problem is marked in one pass.
            applicantName = mEditTextApplicantName.getText().toString().trim();
            mApplicantInfo.setApplicantName(applicantName);
        }
        if (applicantName.isEmpty()) {
            isRequiredFieldsFilled = false;
            mEditTextApplicantName.setError(getEmptyString());
        }
        String fatherHusbandName = mEditTextFatherHusbandName.getText().toString().trim();
        mApplicantInfo.setFatherHusbandName(fatherHusbandName);
        if (fatherHusbandName.isEmpty()) {
            isRequiredFieldsFilled = false;
            mEditTextFatherHusbandName.setError(getEmptyString());
        }
        mApplicantInfo.setApplicantNature(mApplicantNature);
        if (mApplicantNature == null || mApplicantNature.equals(select)) {
            // The spinner's selected view is cast to TextView so the error can be shown on it.
            TextView selectedView = (TextView) mSpinnerApplicantNature.getSelectedView();
            isRequiredFieldsFilled = false;
            selectedView.setError(getEmptyString());
        }

        mApplicantInfo.setGender(mGender);
        if (mGender == null || mGender.equals(select)) {
            TextView selectedView = (TextView) mSpinnerGender.getSelectedView();
            isRequiredFieldsFilled = false;
            selectedView.setError(getEmptyString());
        }
        String villageName = mEditTextVillage.getText().toString().trim();

        // Null means no village was ever picked. The other-state box sets "NA", so that case
        // passes here.
        if (mSelectedVillageId == null) {
            isRequiredFieldsFilled = false;
            mEditTextVillage.setError(getEmptyString());
        } else {
            // Other-state is read from the name being "NA", not from the checkbox itself.
            mApplicantInfo.setOtherState(mSelectedVillageName.equals("NA"));
            mApplicantInfo.setVillageName(mSelectedVillageName);
            mApplicantInfo.setVillageId(mSelectedVillageId);

            // Empty village text is allowed only for other-state. It is empty there because
            // setData never shows "NA".
            if (villageName.isEmpty()) {
                if (!mApplicantInfo.isOtherState()) {
                    isRequiredFieldsFilled = false;
                    mEditTextVillage.setError(getEmptyString());
                }
            }
        }
        String address = mEditTextAddress.getText().toString().trim();
        mApplicantInfo.setAddress(address);
        String mobileNumber = mEditTextMobile.getText().toString().trim();
        mApplicantInfo.setMobileNumber(mobileNumber);
        // Only a minimum length is checked here. "98765" fails, and an eleven-character entry
        // passes this test.
        if (mobileNumber.length() < 10) {
            isRequiredFieldsFilled = false;
            mEditTextMobile.setError(getString(R.string.txt_mobile_no_err));
        }
        String aadhar = mEditTextAadhar.getText().toString().trim();
        // This step only shows a toast. The flag for the Aadhar number is set by the final
        // combined check below.
        if (validateAadharNumber(aadhar)) {
          Toast.makeText(this,"Aadhar number verified successfully",Toast.LENGTH_LONG).show();
        }
        else {
            Toast.makeText(this,"Invalid Aadhar number",Toast.LENGTH_LONG).show();
        }
        mApplicantInfo.setAadharNumber(aadhar);
        if (mCameraImagePath == null) {
            isRequiredFieldsFilled = false;
            mTextViewPhotos.setError(getEmptyString());
        }
        // A new photo record is built on each pass, with a fresh sync timestamp and the current
        // path, which may be null.
        mImageDetails = new ImageList();
        mImageDetails.setPhotoPath(mCameraImagePath);
        mImageDetails.setPhotoSyncId(Utils.getUnixTimeStamp());
        mApplicantInfo.setApplicantPhoto(mImageDetails);
        BankInfo bankInfo = mPresenter.getBankInfo(requestId);
        // Bank info is required only while the bank section is visible. When the section is
        // hidden, null is stored even if the presenter holds bank info for this request.
        if (bankInfo == null && mLinearLayoutBankRoot.getVisibility() == View.VISIBLE) {
            isRequiredFieldsFilled = false;
            mTextViewBankdetails.setError(getEmptyString());
        } else {
            if (!(mLinearLayoutBankRoot.getVisibility() == View.VISIBLE)) {
                bankInfo = null;
            }
            mApplicantInfo.setBankInfo(bankInfo);
        }

        // Repeats the checks above and adds the empty mobile number, the empty Aadhar number and
        // the invalid Aadhar number, so the result is false whenever any of them fails.
        if (applicantName.isEmpty() ||
                fatherHusbandName.isEmpty() ||
                (villageName.isEmpty() && !mApplicantInfo.isOtherState()) ||
                mApplicantNature == null ||
                mApplicantNature.equals(select) ||
                mGender == null ||
                mGender.equals(select) ||
                mobileNumber.isEmpty() ||
                mobileNumber.length() < 10 ||
                aadhar.isEmpty() ||
                !validateAadharNumber(aadhar) ||
                mCameraImagePath == null ||
                (bankInfo == null && mLinearLayoutBankRoot.getVisibility() == View.VISIBLE)) {
            isRequiredFieldsFilled = false;
        }

        // Stored on the model, so the saved record shows whether it is complete.
        mApplicantInfo.setIsRequiredFieldsFilled(isRequiredFieldsFilled);
        return isRequiredFieldsFilled;
    }

    private boolean validateAadharNumber(String aadharNumber) {
        // Exactly twelve digits must match before the Verhoeff check runs. "1234 5678 9012" fails
        // on its spaces, and an eleven-digit value fails too.
        Pattern aadharPattern = Pattern.compile("\\d{12}");
        boolean isValidAadhar = aadharPattern.matcher(aadharNumber).matches();
        if (isValidAadhar) {
            isValidAadhar = VerhoeffAlgorithm.validateVerhoeff(aadharNumber);
        }
        return isValidAadhar;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the two checkboxes set in init use this listener. The else branch is the
        // other-state box.
        if (buttonView.getId() == R.id.cb_is_applicant_beneficiary) {
            if (isChecked) {
                mLinearLayoutBankRoot.setVisibility(View.VISIBLE);
            } else {
                mLinearLayoutBankRoot.setVisibility(View.GONE);
            }
        } else {
            if (isChecked) {
                // The chosen village is kept aside before being replaced by "NA", and unticking
                // puts it back. The listener runs only on a real change, so ticking twice in a row
                // cannot overwrite what was kept.
                mVillageIdBeforeOtherState = mSelectedVillageId;
                mVillageNameBeforeOtherState = mSelectedVillageName;
                mSelectedVillageId = "NA";
                mSelectedVillageName = "NA";
                mLinearLayoutVillage.setVisibility(View.GONE);
            } else {
                mSelectedVillageId = mVillageIdBeforeOtherState;
                mSelectedVillageName = mVillageNameBeforeOtherState;
                mLinearLayoutVillage.setVisibility(View.VISIBLE);
            }
        }
    }
}
