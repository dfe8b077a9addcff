/*
 * Lets a user enter or edit one human-death damage entry of a request: victim details, gender,
 * village, relationship, bank account, sub-category, photos and a GPS location. Launch extras give
 * the request, the category, an optional existing entry and its list index. setData loads lookup
 * lists through the presenter and, for an existing entry, copies its values into the views.
 * Spinner, check-box and click callbacks keep selections in fields, the camera result appends
 * photos, and a cascading district-taluk-panchayat-village dialog fills the village. On save,
 * getIsRequiredFieldsFilled copies every view value into the entry and marks gaps; only when
 * nothing required is missing does the presenter save or update it and the screen close.
 */
package com.brarotro.exgratia.request.damage_human_death.human_details;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brarotro.exgratia.R;
import com.brarotro.exgratia.base.BaseActivity;
import com.brarotro.exgratia.datastore.bank.Bank;
import com.brarotro.exgratia.datastore.category.SubCategories;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.datastore.relationShip.RelationShip;
import com.brarotro.exgratia.datastore.village.VillageInfoHandler;
import com.brarotro.exgratia.helper.BasicInfo;
import com.brarotro.exgratia.network.model.BankInfo;
import com.brarotro.exgratia.network.model.HumanDeathInfo;
import com.brarotro.exgratia.request.damage_details.AdapterDamageSubCategory;
import com.brarotro.exgratia.utils.AdapterPhotos;
import com.brarotro.exgratia.utils.AdapterSpinner;
import com.brarotro.exgratia.utils.GPSTracker;
import com.brarotro.exgratia.utils.SpinnerModel;
import com.brarotro.exgratia.utils.ToastUtil;
import com.brarotro.exgratia.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves as the view of its presenter contract and as the single listener for clicks, photo
 * deletions, spinner selections and check-box changes, telling the sources apart by view id.
 */
public class HumanDeathDetailsActivity extends BaseActivity<HumanDeathDetailsContract.View, HumanDeathDetailsContract.Presenter>
        implements HumanDeathDetailsContract.View, View.OnClickListener,
        AdapterPhotos.OnDeleteClickListener, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = HumanDeathDetailsActivity.class.getSimpleName();
    /**
     * Request code that onActivityResult matches to know the result comes from the camera intent
     * started in takePhoto.
     */
    private static final int PICK_IMAGE_FROM_CAMERA = 1;

    /**
     * Created in init; setData, saving and every lookup list go through it, so init must have run
     * before them.
     */
    private HumanDeathDetailsPresenter mPresenter;
    private EditText mEtName, mEtVillage, mEtAddress, mEtAadhar, mEtVictimAadhar, mEtDetails, mEtAge, mEtIfsc,
            mEtAccNo, mEtRelationship;
    /**
     * Id of the request this entry belongs to, read from the launch intent and passed to the
     * presenter calls that take a request.
     */
    private String requestId;
    private Button mBtSave, mBtPhotos, mButtonRecordLocation;
    private GridView mGridViewPhotos;
    private TextView mTvPhotos;
    private Spinner mSpinnerGender;
    private CheckBox mCheckBoxOtherState, mCheckBoxSameBank;
    private String mGender;
    /**
     * mPhotoTypeList holds the photo types offered for the category; mPhotoTypeListTaken holds one
     * clone per captured photo, each carrying its file path and the shared sync id.
     */
    private List<ImageList> mPhotoTypeList, mPhotoTypeListTaken;
    private AdapterPhotos mAdapterPhotos;
    /**
     * File the camera writes into; kept across recreation so onActivityResult can still attach it.
     */
    private String mCameraImagePath;
    /**
     * Position in mPhotoTypeList of the photo type chosen before the last camera launch.
     */
    private int mSelectedItem;
    /**
     * Entry being edited; setData creates an empty one when none was passed, and
     * getIsRequiredFieldsFilled writes the form values into it.
     */
    private HumanDeathInfo.HumanDeathDetails mHumanDetails;
    /**
     * Position of the entry in its list, or -1 for a new entry; saveData uses it to choose between
     * save and update.
     */
    private int mIndex;
    /**
     * Both lists start with a "Select" item of id 0; the relationship list also ends with an
     * "Other" item of id -1.
     */
    private List<SpinnerModel> mSpinnerItemList, mSpinnerRelationshipList;
    private Spinner mSpinnerBank, mSpinnerRelationship;
    /**
     * Items last chosen in the bank and relationship spinners, set by onItemSelected and read
     * during the required-field check.
     */
    private SpinnerModel mSpinnerModel, mSpinnerModelRelationship;
    private Spinner mSpinnerSubCategory;
    private SubCategories mSubCategory;
    private List<SubCategories> mSubCategoryList;
    private int categoryId;
    /**
     * Raw rows for each level of the village dialog; the matching string lists hold a prompt at
     * position 0 followed by one name per row, so spinner position i maps to row i - 1.
     */
    private List<Map<String, String>> districtList, talukList, panchayatList, villageList;
    private List<String> mDistrictList, mTalukList, mPanchayatList, mVillageList;
    private Spinner mSpinnerDistrict, mSpinnerTaluk, mSpinnerPanchayat, mSpinnerVillage;
    private AlertDialog alert;
    /**
     * Ids picked in the village dialog; a village name of "NA" stands for the other-state case.
     */
    private String mSelectedDistrictId, mSelectedTalukId, mSelectedPanchayatId, mSelectedVillageId, mSelectedVillageName;
    /**
     * Keeps a second village dialog from opening while one is showing; cleared by the dialog's
     * cancel listener.
     */
    private boolean isVillagePopShowing;
    private LinearLayout mLayoutLocationData, mLinearLayoutVillage;
    /**
     * Recorded position, either restored from the entry or set by afterRecord; saving requires it.
     */
    private BasicInfo.Location mLocation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras fall back to category 0, a null entry and index -1, which setData and
        // saveData treat as a new entry.
        requestId = getIntent().getStringExtra("request_id");
        categoryId = getIntent().getIntExtra("category_id", 0);
        Log.e("ascAsc", "" + categoryId);
        mHumanDetails = (HumanDeathInfo.HumanDeathDetails) getIntent().getSerializableExtra("damage_details");
        mIndex = getIntent().getIntExtra("damage_details_index", -1);
        if (savedInstanceState != null) {
            // A camera opened before the screen was recreated returns to the same path and type.
            mCameraImagePath = savedInstanceState.getString("camera_image_path");
            mSelectedItem = savedInstanceState.getInt("selected_item");
        }
        // setData needs the views and presenter that init sets up.
        setData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("camera_image_path", mCameraImagePath);
        outState.putInt("selected_item", mSelectedItem);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.damage_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.action_go:
                showGoPDF();
                break;

            default:
                break;
        }
        return true;
    }


    @Override
    protected HumanDeathDetailsPresenter initPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_human_death_details;
    }

    @Override
    protected void init() {
        setTitle(R.string.title_details);
        mPresenter = new HumanDeathDetailsPresenter();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mBtSave = findViewById(R.id.button_save);
        mBtPhotos = findViewById(R.id.button_photos);
        mGridViewPhotos = findViewById(R.id.grid_photos);
        mTvPhotos = findViewById(R.id.tv_photos);
        mEtName = findViewById(R.id.edittext_applicant_name);
        mEtVillage = findViewById(R.id.edittext_village_name);
        mEtAddress = findViewById(R.id.edittext_address);
        mEtAadhar = findViewById(R.id.edittext_aadhar_number);
        mEtVictimAadhar = findViewById(R.id.ed_victim_aadhar_number);
        mEtDetails = findViewById(R.id.edittext_damage_details);
        mEtIfsc = findViewById(R.id.edittext_ifsc_code);
        mEtAccNo = findViewById(R.id.edittext_account_number);
        mEtAge = findViewById(R.id.edittext_applicant_age);
        mEtRelationship = findViewById(R.id.edittext_other_relationship);
        mSpinnerBank = findViewById(R.id.spinner_bank);
        mSpinnerGender = findViewById(R.id.spinner_applicant_gender);
        mSpinnerRelationship = findViewById(R.id.spinner_applicant_relationship);
        mSpinnerSubCategory = findViewById(R.id.spinner_sub_damage_type);
        mCheckBoxOtherState = findViewById(R.id.cb_non_karnataka);
        mCheckBoxSameBank = findViewById(R.id.cb_is_same_as_applicant);
        mLinearLayoutVillage = findViewById(R.id.ll_village);
        mLayoutLocationData = findViewById(R.id.layout_location_data);
        mButtonRecordLocation = findViewById(R.id.button_event_location);
        mBtSave.setOnClickListener(this);
        mBtPhotos.setOnClickListener(this);
        mCheckBoxOtherState.setOnCheckedChangeListener(this);
        mButtonRecordLocation.setOnClickListener(this);
        mSpinnerSubCategory.setOnItemSelectedListener(this);
        mCheckBoxSameBank.setOnCheckedChangeListener(this);

        // The village field takes clicks but no typing, because its key listener is removed, so
        // its text only comes from the village dialog.
        mEtVillage.setClickable(true);
        mEtVillage.setOnClickListener(this);
        mEtVillage.setKeyListener(null);

        mSubCategory = new SubCategories();

        mPhotoTypeList = new ArrayList<>();
        mSpinnerItemList = new ArrayList<>();
        mSpinnerRelationshipList = new ArrayList<>();
        mSubCategoryList = new ArrayList<>();
        mPhotoTypeListTaken = new ArrayList<>();
        mSpinnerGender.setOnItemSelectedListener(this);
        mSpinnerBank.setOnItemSelectedListener(this);
        mSpinnerRelationship.setOnItemSelectedListener(this);
        mSpinnerRelationship.setAdapter(new AdapterSpinner(this, mSpinnerRelationshipList));
        mAdapterPhotos = new AdapterPhotos(this, mPhotoTypeListTaken);
        mGridViewPhotos.setAdapter(mAdapterPhotos);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_photos:
                showPhotosTypeAlert();
                break;

            case R.id.button_save:
                saveData();
                break;

            case R.id.button_event_location:
                recordLocation();
                break;

            case R.id.edittext_village_name:
                chooseVillage();
                break;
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
    public void showMessage(String message) {
        ToastUtil.getInstance().toastIt(this, 0, message);
    }

    @Override
    public void setData() {
        setBankList();
        setRelationshipList();
        getHumanSubCategory();
        // Applicant's bank info, used below to decide whether the same-as-applicant box is checked
        // or hidden.
        BankInfo applicantBankInfo = mPresenter.getApplicantBankInfo(requestId);


        if (mHumanDetails != null) {
            // A type of 0 means none is stored, so no sub-category is preselected.
            if (mHumanDetails.getTypeOfDamage() != 0) {
                setSubSpinnerData(mSubCategoryList, mHumanDetails.getTypeOfDamage(), mSpinnerSubCategory);
            }

            String applicantName = mHumanDetails.getName();
            if (getIsGood(applicantName)) {
                mEtName.setText(applicantName);
            }

            String[] genders = getResources().getStringArray(R.array.gender);
            String gender = mHumanDetails.getGender();
            // Selects the position that getIndex returns for the stored gender's label, passing
            // the array's first entry as the fallback.
            int index = getIndex(genders, genderLabel(gender), genders[0]);
            Log.i(TAG, "index : " + index);
            mSpinnerGender.setSelection(index);

            // Checking the box also fires onCheckedChanged, which sets mSelectedVillageName to
            // "NA" before the stored name replaces it below.
            if (mHumanDetails.isOtherState()) {
                mCheckBoxOtherState.setChecked(true);
                mLinearLayoutVillage.setVisibility(View.GONE);
            } else {
                mCheckBoxOtherState.setChecked(false);
                mLinearLayoutVillage.setVisibility(View.VISIBLE);
            }
            mSelectedVillageId = mHumanDetails.getVillageId();
            mSelectedVillageName = mHumanDetails.getVillageName();
            if (getIsGood(mSelectedVillageName)) {
                // "NA" marks the other-state case, so it is not shown as a village name.
                if (!mSelectedVillageName.equals("NA"))
                    mEtVillage.setText(mSelectedVillageName);
            }

            String address = mHumanDetails.getAddress();
            if (getIsGood(address)) {
                mEtAddress.setText(address);
            }

            String aadhar = mHumanDetails.getAadharNo();
            if (getIsGood(aadhar)) {
                mEtAadhar.setText(aadhar);
            }
            String victimAadhar = mHumanDetails.getVictimAadharNo();
            if (getIsGood(victimAadhar)) {
                mEtVictimAadhar.setText(victimAadhar);
            }

            int age = mHumanDetails.getAge();
            // Age 0 counts as unset and leaves the field blank.
            if (age != 0) {
                mEtAge.setText(String.valueOf(age));
            }

            String details = mHumanDetails.getDetails();
            if (getIsGood(details)) {
                mEtDetails.setText(details);
            }
            try {
                // The bank id is matched against item ids, not positions; id 0 matches the
                // "Select" item at position 0, and an id not in the list leaves the spinner
                // unchanged.
                int bank = mHumanDetails.getBankId();
                for (int i=0; i<mSpinnerItemList.size(); i++){
                    Log.e("qwsqsxa",""+mSpinnerItemList.get(i).getId());
                    if (mSpinnerItemList.get(i).getId()==bank){
                        mSpinnerBank.setSelection(i);
                        break;
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                // A numeric relationship id is used directly as the spinner position, so id 3
                // selects position 3. A non-numeric id, such as the "NA" stored for a typed
                // relationship, throws and selects the last item, "Other", with the typed name
                // restored.
                int relationShip = Integer.parseInt(mHumanDetails.getRelationshipId());
                mSpinnerRelationship.setSelection(relationShip);
            } catch (NumberFormatException e) {
                mEtRelationship.setText(mHumanDetails.getRelationshipName());
                mSpinnerRelationship.setSelection(mSpinnerRelationshipList.size() - 1);
                e.printStackTrace();
            }
            String ifsc = mHumanDetails.getIfscCode();
            if (getIsGood(ifsc)) {
                mEtIfsc.setText(ifsc);
            }

            String accNo = mHumanDetails.getAccountNumber();
            if (getIsGood(accNo)) {
                mEtAccNo.setText(accNo);
            }
            if (mHumanDetails.getImageList() != null) {
                mPhotoTypeListTaken = mHumanDetails.getImageList();
                setAdapter();
            }
            mLocation = mHumanDetails.getLocation();
            if (mLocation != null) {
                afterRecord(mLocation);
            }

            // Builds the entry's bank details in the applicant's form for comparison; on a match
            // the box is checked, which fires onCheckedChanged and refills the fields from the
            // applicant's bank. Otherwise the box is hidden.
            BankInfo bankInfo = new BankInfo(String.valueOf(mHumanDetails.getBankId()),
                    mHumanDetails.getIfscCode(), mHumanDetails.getAccountNumber());
            if (applicantBankInfo != null && bankInfo.compare(bankInfo, applicantBankInfo)) {
                mCheckBoxSameBank.setChecked(true);
            } else {
                mCheckBoxSameBank.setVisibility(View.GONE);
            }
        } else {
            // New entry: the empty details object collects form values at save time; the same-bank
            // box stays available only when the applicant has bank info.
            mHumanDetails = new HumanDeathInfo.HumanDeathDetails();
            if (applicantBankInfo == null) {
                mCheckBoxSameBank.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setBankList() {
        List<Bank> banksList = mPresenter.getBanksList();
        mSpinnerItemList = new ArrayList<>();
        mSpinnerItemList.add(new SpinnerModel("Select", 0));
        for (int i = 0; i < banksList.size(); i++) {
            mSpinnerItemList.add(new SpinnerModel(banksList.get(i).getName(), banksList.get(i).getId()));
        }
        mSpinnerBank.setAdapter(new AdapterSpinner(this, mSpinnerItemList));
    }

    @Override
    public void setRelationshipList() {
        List<RelationShip> relationShips = mPresenter.getRelationshipList();
        mSpinnerRelationshipList = new ArrayList<>();
        mSpinnerRelationshipList.add(new SpinnerModel("Select", 0));
        for (RelationShip relationShip : relationShips) {
            mSpinnerRelationshipList.add(new SpinnerModel(relationShip.getName(), relationShip.getId()));
        }
        mSpinnerRelationshipList.add(new SpinnerModel("Other", -1));
        mSpinnerRelationship.setAdapter(new AdapterSpinner(this, mSpinnerRelationshipList));
    }

    @Override
    public void getHumanSubCategory() {
        mPhotoTypeList = mPresenter.getPhotosType(requestId, categoryId);
        mSubCategoryList = mPresenter.getSubCategories(categoryId);
        if (mSubCategoryList != null && mSubCategoryList.size() > 1)
            Log.e("sdcas", mSubCategoryList.get(1).getName() + "");
        Locale current = getResources().getConfiguration().locale;
        if (mSubCategoryList != null) {
            AdapterDamageSubCategory adapter = new AdapterDamageSubCategory(this, mSubCategoryList, current);
            mSpinnerSubCategory.setAdapter(adapter);
        }
    }

    /**
     * Opens the village dialog with only the district spinner visible; each lower spinner appears
     * once the level above has a real choice.
     */
    private void chooseVillage() {
        if (isVillagePopShowing) {
            return;
        } else {
            isVillagePopShowing = true;
        }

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
        setDistrictDropDown();
        alert = builder.create();
        alert.show();
        // Both backing out and the final village pick, which calls alert.cancel, go through this
        // listener and allow the dialog to open again.
        alert.setOnCancelListener((dialogInterface) -> isVillagePopShowing = false);
    }

    @Override
    public void showPhotosTypeAlert() {
        String[] typeNameList = new String[mPhotoTypeList.size()];
        Locale current = getResources().getConfiguration().locale;
        if (String.valueOf(current).equalsIgnoreCase("hi")) {
            for (int i = 0; i < mPhotoTypeList.size(); i++) {
                typeNameList[i] = mPhotoTypeList.get(i).getHindi();
            }
        } else {
            for (int i = 0; i < mPhotoTypeList.size(); i++) {
                typeNameList[i] = mPhotoTypeList.get(i).getName();
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.alert_selection);
        builder.setItems(typeNameList, (dialog, item) -> {
            mSelectedItem = item;
            takePhoto();
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void takePhoto() {
        mCameraImagePath = getImageFolderPath() + System.currentTimeMillis() + ".jpg";
        File file = new File(mCameraImagePath);
        //noinspection ResultOfMethodCallIgnored
        file.getParentFile().mkdirs();
        try {
            //noinspection ResultOfMethodCallIgnored
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri outputFileUri = Utils.getUriForFile(file);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        startActivityForResult(cameraIntent, PICK_IMAGE_FROM_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_FROM_CAMERA) {
            if (resultCode == RESULT_OK) {
                System.out.println(" --- result ok camera --- ");
                // The chosen type is cloned so the offered type keeps no path; the clone gets the
                // file path and is appended.
                ImageList imageType = mPhotoTypeList.get(mSelectedItem).clone();
                imageType.setPhotoPath(mCameraImagePath);
                String id;
                // All photos of the entry share one sync id: the first photo gets a new timestamp,
                // later ones reuse the id of the first in the list.
                if (mPhotoTypeListTaken.size() == 0) {
                    id = Utils.getUnixTimeStamp();
                } else {
                    id = mPhotoTypeListTaken.get(0).getPhotoSyncId();
                }
                imageType.setPhotoSyncId(id);
                mPhotoTypeListTaken.add(imageType);
                setAdapter();
            }
        }
    }

    /**
     * Clears the photo error set by the required-field check before refreshing the grid.
     */
    private void setAdapter() {
        mTvPhotos.setError(null);
        mAdapterPhotos.updateItems(mPhotoTypeListTaken);
        mAdapterPhotos.notifyDataSetChanged();
    }


    @Override
    public void goNext() {
        finish();
    }

    @Override
    public void saveData() {

        if (getIsRequiredFieldsFilled()) {
            if (mIndex == -1) {
                mPresenter.saveData(mHumanDetails, requestId, categoryId);
            } else {
                mPresenter.updateData(mHumanDetails, requestId, categoryId, mIndex);
            }
            goNext();
        } else {
            showMessage(getEmptyString());
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.spinner_applicant_gender:
                mGender = (String) parent.getItemAtPosition(position);
                break;
            case R.id.spinner_bank:
                mSpinnerModel = (SpinnerModel) parent.getItemAtPosition(position);
                break;
            case R.id.spinner_applicant_relationship:
                mSpinnerModelRelationship = (SpinnerModel) parent.getItemAtPosition(position);
                // Id -1 is the "Other" item, which needs the free-text relationship field.
                if (mSpinnerModelRelationship.getId() == -1) {
                    mEtRelationship.setVisibility(View.VISIBLE);
                } else {
                    mEtRelationship.setVisibility(View.GONE);
                }
                break;
            case R.id.spinner_sub_damage_type:
                mSubCategory = (SubCategories) parent.getSelectedItem();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Finds the position of the item with the given id, skipping id-0 entries; with ids [0, 5, 7]
     * and item 7 the loop stops at 2 and position 2 is selected. If no id matches, index ends
     * equal to the size and the selection is left as it was.
     */
    void setSubSpinnerData(List<SubCategories> items, int item, Spinner spinner) {
        int index;

        if (items == null || item == 0)
            return;

        for (index = 0; index < items.size(); index++) {
            SubCategories subcategory = items.get(index);
            if (subcategory.getId() == 0)
                continue;

            if (subcategory.getId() == item)
                break;
        }
        if (index < items.size())
            spinner.setSelection(index);
    }


    @Override
    public void OnDeleteClicked(int position) {
        mPhotoTypeListTaken.remove(position);
        setAdapter();
    }

    /**
     * Fills the district spinner with a prompt at position 0; rows without an English name show as
     * blank so positions stay aligned with districtList.
     */
    private void setDistrictDropDown() {
        mDistrictList = new ArrayList<>();
        mDistrictList.add(getString(R.string.select) + " " + getString(R.string.district));
        districtList = VillageInfoHandler.getDistrictList(this);
        if (districtList != null) {
            for (int i = 0; i < districtList.size(); i++) {
                Log.d(TAG, "chooseVillage: " + districtList.get(i));
                String district_name_eng = districtList.get(i).get("district_name_eng");
                if (district_name_eng == null) district_name_eng = "";
                Log.d(TAG, "chooseVillage: " + mDistrictList.add(district_name_eng));
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, mDistrictList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinnerDistrict.setAdapter(adapter);
        }
        mSpinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Choosing the prompt hides every lower level. A real choice loads that district's
                // taluks and arms the taluk listener; a null lookup shows the taluk spinner
                // without new items.
                if (i == 0) {
                    mSpinnerTaluk.setVisibility(View.GONE);
                    mSpinnerPanchayat.setVisibility(View.GONE);
                    mSpinnerVillage.setVisibility(View.GONE);
                } else {
                    mSpinnerTaluk.setVisibility(View.VISIBLE);
                    mSelectedDistrictId = districtList.get(i - 1).get("district_id");

                    talukList = VillageInfoHandler.getTalukList(HumanDeathDetailsActivity.this, mSelectedDistrictId);
                    if (talukList != null) {
                        mTalukList = new ArrayList<>();
                        mTalukList.add(getString(R.string.select) + " " + getString(R.string.taluk));
                        for (int j = 0; j < talukList.size(); j++) {
                            String taluk_name_eng = talukList.get(j).get("taluk_name_eng");
                            if (taluk_name_eng == null) taluk_name_eng = "";
                            Log.d(TAG, "chooseVillage: " + mTalukList.add(taluk_name_eng));
                        }

                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(HumanDeathDetailsActivity.this,
                                android.R.layout.simple_spinner_item, mTalukList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        mSpinnerTaluk.setAdapter(adapter);
                        setTalukDropDown();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Same pattern one level down: choosing a taluk loads its panchayats, and the prompt hides the
     * lower levels again.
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
                } else {
                    mSpinnerPanchayat.setVisibility(View.VISIBLE);
                    mSelectedTalukId = talukList.get(i - 1).get("taluk_id");

                    panchayatList = VillageInfoHandler.getPanchayatList(HumanDeathDetailsActivity.this, mSelectedTalukId);
                    if (panchayatList != null) {
                        mPanchayatList = new ArrayList<>();
                        mPanchayatList.add(getString(R.string.select) + " " + getString(R.string.panchayat));
                        for (int j = 0; j < panchayatList.size(); j++) {
                            String panchayat_name = panchayatList.get(j).get("panchayat_name");
                            if (panchayat_name == null) panchayat_name = "";
                            Log.d(TAG, "chooseVillage: " + mPanchayatList.add(panchayat_name));

                        }

                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(HumanDeathDetailsActivity.this,
                                android.R.layout.simple_spinner_item, mPanchayatList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        mSpinnerPanchayat.setAdapter(adapter);
                        setPanchayatDropDown();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Same pattern for panchayats, loading the villages of the chosen one.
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
                } else {
                    mSpinnerVillage.setVisibility(View.VISIBLE);
                    mSelectedPanchayatId = panchayatList.get(i - 1).get("panchayat_id");

                    villageList = VillageInfoHandler.getVillageList(HumanDeathDetailsActivity.this, mSelectedPanchayatId);
                    if (villageList != null) {
                        mVillageList = new ArrayList<>();
                        mVillageList.add(getString(R.string.select) + " " + getString(R.string.village));
                        for (int j = 0; j < villageList.size(); j++) {
                            String village_name_eng = villageList.get(j).get("village_name_eng");
                            if (village_name_eng == null) village_name_eng = "";
                            Log.d(TAG, "chooseVillage: " + mVillageList.add(village_name_eng));

                        }

                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(HumanDeathDetailsActivity.this,
                                android.R.layout.simple_spinner_item, mVillageList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        mSpinnerVillage.setAdapter(adapter);
                        setVillageDropDown();

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setVillageDropDown() {
        mSpinnerVillage.setVisibility(View.VISIBLE);

        mSpinnerVillage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the prompt and picks nothing. A village choice stores its id and
                // name, shows the name at the same position in mVillageList, which includes the
                // prompt, clears the field error and closes the dialog.
                if (i == 0) {
                    return;
                }
                mSelectedVillageId = villageList.get(i - 1).get("village_id");
                mSelectedVillageName = villageList.get(i - 1).get("village_name_eng");
                Log.d(TAG, "chooseVillage: " + mVillageList.get(i - 1) + "---" + mSelectedVillageId);
                mEtVillage.setText(mVillageList.get(i));
                mEtVillage.setError(null);
                alert.cancel();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * The Handler is created on the calling thread, so the click posted 100 ms later runs on that
     * thread's looper even though a new thread does the posting.
     */
    private void openSpinner(final Spinner spinner) {
        Handler h = new Handler();

        new Thread(() -> h.postDelayed(new Runnable() {
            @Override
            public void run() {
                spinner.performClick();
            }
        }, 100)).start();
    }

    /**
     * Copies each field into mHumanDetails while marking every empty required field, so all gaps
     * show at once. With no entry it returns true without checks. The result is false when any
     * required value, photo or location is missing, and it is also stored on the entry.
     */
    public boolean getIsRequiredFieldsFilled() {
        if (mHumanDetails == null) {
            return true;
        }

        String select = getString(R.string.select);

        boolean isRequiredFieldsFilled = true;
        String applicantName = mEtName.getText().toString().trim();
        if (applicantName.isEmpty()) {
            mEtName.findFocus();
            mEtName.setError(getEmptyString());
        } else {
            mEtName.setError(null);
            mHumanDetails.setName(applicantName);
        }

        //checking for gender
        mHumanDetails.setGender(mGender);
        // Gender is stored even when it is the prompt; a false result for that case comes from the
        // combined check below.
        if (mGender == null || mGender.equals(select)) {
            TextView textView = ((TextView) mSpinnerGender.getSelectedView());
            textView.setError(getEmptyString());
        }


        // A village name of "NA" (the other-state box) marks the victim as being from another
        // state; a missing name still needs a village
        mHumanDetails.setOtherState("NA".equals(mSelectedVillageName));
        if (mSelectedVillageName != null && mSelectedVillageName.equals("NA"))
            mSelectedVillageId = "NA";

        String villageName = mEtVillage.getText().toString().trim();

        mHumanDetails.setVillageName(mSelectedVillageName);
        mHumanDetails.setVillageId(mSelectedVillageId);


        if (villageName.isEmpty() && !mHumanDetails.isOtherState())
            mEtVillage.setError(getEmptyString());

        String address = mEtAddress.getText().toString().trim();
        mHumanDetails.setAddress(address);

        // An empty age is marked; a value that fails to parse leaves the entry's age unchanged.
        String age = mEtAge.getText().toString().trim();
        try {
            if (TextUtils.isEmpty(age)) {
                mEtAge.setError(getEmptyString());
            } else {
                mHumanDetails.setAge(Integer.parseInt(age));
            }
        } catch (Exception e) {
        }

        String aadhar = mEtAadhar.getText().toString().trim();
        mHumanDetails.setAadharNo(aadhar);

        String victimAadhar = mEtVictimAadhar.getText().toString().trim();
        mHumanDetails.setVictimAadharNo(victimAadhar);

        String details = mEtDetails.getText().toString().trim();
        mHumanDetails.setDetails(details);
        if (details.isEmpty()) {
            mEtDetails.setError(getEmptyString());
        }

        // Id 0 is the "Select" item; it is marked here and turned into a false result by the
        // combined check, which compares the item's name with the select string.
        if (mSpinnerModel.getId() == 0) {
            TextView textView = ((TextView) mSpinnerBank.getSelectedView());
            textView.setError(getEmptyString());
        } else {
            mHumanDetails.setBankId(mSpinnerModel.getId());
        }

        // "Other" stores "NA" as the relationship id plus the typed name, which setData turns back
        // into the Other item. An empty typed name fails the check directly.
        if (mSpinnerModelRelationship.getId() == -1) {
            mHumanDetails.setRelationshipId("NA");
            mHumanDetails.setRelationshipName(mEtRelationship.getText().toString().trim());
            if (mHumanDetails.getRelationshipName().isEmpty()) {
                TextView textView = ((TextView) mSpinnerRelationship.getSelectedView());
                textView.setError(getEmptyString());
                isRequiredFieldsFilled = false;
            }
        } else if (mSpinnerModelRelationship.getId() == 0) {
            TextView textView = ((TextView) mSpinnerRelationship.getSelectedView());
            textView.setError(getEmptyString());
        } else {
            mHumanDetails.setRelationshipId(mSpinnerModelRelationship.getId() + "");
        }

        String ifsc = mEtIfsc.getText().toString().trim();
        mHumanDetails.setIfscCode(ifsc);
        if (ifsc.isEmpty()) {
            mEtIfsc.setError(getEmptyString());
        }

        String accNo = mEtAccNo.getText().toString().trim();
        mHumanDetails.setAccountNumber(accNo);
        if (accNo.isEmpty()) {
            mEtAccNo.setError(getEmptyString());
        }

        // A sub-category whose name equals the select string counts as unchosen; otherwise its id,
        // name and unit are copied.
        if (mSubCategory == null || mSubCategory.getName().equals(select)) {
            TextView textView = ((TextView) mSpinnerSubCategory.getSelectedView());
            textView.setError(getEmptyString());
        } else {
            mHumanDetails.setTypeOfDamage(mSubCategory.getId());
            mHumanDetails.setTypeOfDamageName(mSubCategory.getName());
            mHumanDetails.setUnitId(mSubCategory.getUnitId());
        }


        if (mPhotoTypeListTaken.isEmpty()) {
            mTvPhotos.setError(getString(R.string.toast_min_one_photo_required));
            isRequiredFieldsFilled = false;
            ToastUtil.getInstance().toastIt(this, R.string.toast_min_one_photo_required, null);
        } else {
            mHumanDetails.setImageList(mPhotoTypeListTaken);
        }

        // Turns each gap into a false result; both Aadhaar numbers count as required here even
        // though no error mark is set on them above.
        if (applicantName.isEmpty() || address.isEmpty() || age.isEmpty() ||
                aadhar.isEmpty() || victimAadhar.isEmpty() || ifsc.isEmpty() ||
                accNo.isEmpty() || details.isEmpty() ||
                mSpinnerModel == null || mSpinnerModel.getName().equals(select) ||
                mSpinnerModelRelationship == null || mSpinnerModelRelationship.getName().equals(select) ||
                (villageName.isEmpty() && !mHumanDetails.isOtherState()) || mGender == null ||
                mGender.equals(select) || mPhotoTypeListTaken.isEmpty()) {
            isRequiredFieldsFilled = false;
        }
        // The location may come from this session or from the stored entry; without it the record
        // button is marked.
        if (mLocation == null) {
            isRequiredFieldsFilled = false;
            mButtonRecordLocation.setError(getEmptyString());
        } else {
            mButtonRecordLocation.setError(null);
            mHumanDetails.setLocation(mLocation);
        }

        mHumanDetails.setIsRequiredFieldsFilled(isRequiredFieldsFilled);
        return isRequiredFieldsFilled;
    }

    /**
     * True only when every offered photo type has at least one taken photo; taken photos are keyed
     * by type id, so two photos of one type count once.
     */
    private boolean hasAllPicturesAdded() {
        HashMap<Integer, ImageList> takenPhotoTypeMap = new HashMap<>();
        for (ImageList imageList : mPhotoTypeListTaken) {
            takenPhotoTypeMap.put(imageList.getImageTypeId(), imageList);
        }
        for (ImageList imageType : mPhotoTypeList) {
            if (!takenPhotoTypeMap.containsKey(imageType.getImageTypeId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens a fixed document address in whatever app handles ACTION_VIEW for it.
     */
    void showGoPDF() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://unec.edu.az/application/uploads/2014/12/pdf-sample.pdf"));
        startActivity(browserIntent);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.cb_is_same_as_applicant) {
            if (buttonView.getId() == R.id.cb_is_same_as_applicant) {
                // Checking copies the applicant's bank into the form; unchecking resets the bank
                // to "Select" and clears the IFSC and account fields.
                if (isChecked) {
                    setApplicantBank();
                } else {
                    mSpinnerBank.setSelection(0);
                    mEtIfsc.setText(null);
                    mEtAccNo.setText(null);
                }
            }
        } else {
            // getIsRequiredFieldsFilled reads the "NA" name to mark the entry as other-state;
            // unchecking takes the name back from the village field text.
            if (isChecked) {
                mSelectedVillageName = "NA";
                mLinearLayoutVillage.setVisibility(View.GONE);
            } else {
                mSelectedVillageName = mEtVillage.getText().toString();
                mLinearLayoutVillage.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * First uses the bank id as a position, then searches for the item with that id and selects it
     * instead. With banks of ids 4 and 9, id 9 first selects position 9, then the search finds it
     * at position 2. A non-numeric bank skips both, but the IFSC and account are still copied.
     */
    private void setApplicantBank() {
        BankInfo bankInfo = mPresenter.getApplicantBankInfo(requestId);
        try {
            mSpinnerBank.setSelection(Integer.parseInt(bankInfo.getBank()));
            for (int i=0; i<mSpinnerItemList.size(); i++){
                if (String.valueOf(mSpinnerItemList.get(i).getId()).equalsIgnoreCase(bankInfo.getBank())) {
                   mSpinnerBank.setSelection(i);
                    break;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        mEtIfsc.setText(bankInfo.getIfscCode());
        mEtAccNo.setText(bankInfo.getAccountNumber());
    }

    private void recordLocation() {
        // With GPS off, shows the settings prompt and records nothing; afterRecord displays a
        // recorded result.
        if (GPSTracker.getIsGpsEnabled(this)) {
            recordLocation("afterRecord");
        } else {
            GPSTracker.showSettingsAlert(this);
        }
    }

    /**
     * Keeps the previous location when given null, switches the button to the replace label, and
     * fills the four child TextViews of the location layout in order: latitude, longitude,
     * altitude, accuracy.
     */
    public void afterRecord(BasicInfo.Location location) {
        if (location != null) {
            mLocation = location;
        }
        Log.i(TAG, "afterRecord " + mLocation.getAccuracy());
        mButtonRecordLocation.setText(R.string.replace_location);
        mButtonRecordLocation.setError(null);
        mLayoutLocationData.setVisibility(View.VISIBLE);
        ((TextView) mLayoutLocationData.getChildAt(0)).
                setText(getString(R.string.txt_latitude) + location.getLatitude());
        ((TextView) mLayoutLocationData.getChildAt(1)).
                setText(getString(R.string.txt_longitude) + location.getLongitude());
        ((TextView) mLayoutLocationData.getChildAt(2)).
                setText(getString(R.string.txt_altitude) + location.getAltitude());
        ((TextView) mLayoutLocationData.getChildAt(3)).
                setText(getString(R.string.txt_accuracy) + location.getAccuracy());
    }

}
