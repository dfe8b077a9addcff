/*
 * Collects and checks the details of one person harmed in a damage request: identity, village,
 * bank account, relationship, injury type, photos, GPS location and claimed amount. onCreate reads
 * the request id, category id, any existing details and their list index from the intent. setData
 * then fills the spinner lists from the presenter and copies an existing record into the form. On
 * save, getIsRequiredFieldsFilled writes every field back into mHumanDetails and marks the missing
 * ones. If all are present, the presenter saves a new entry (index -1) or updates the one at
 * mIndex, and the screen finishes. A village is picked through a chained district, taluk,
 * panchayat and village dialog, and photos come from the camera one chosen type at a time.
 */
package com.brarotro.exgratia.request.damage_human.human_details;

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
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.brarotro.exgratia.App;
import com.brarotro.exgratia.R;
import com.brarotro.exgratia.base.BaseActivity;
import com.brarotro.exgratia.datastore.AppDatabase;
import com.brarotro.exgratia.datastore.bank.Bank;
import com.brarotro.exgratia.datastore.category.Category;
import com.brarotro.exgratia.datastore.category.SubCategories;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.datastore.relationShip.RelationShip;
import com.brarotro.exgratia.datastore.village.VillageInfoHandler;
import com.brarotro.exgratia.helper.AppGrantPriceHelper;
import com.brarotro.exgratia.helper.BasicInfo;
import com.brarotro.exgratia.network.model.ApplicantInfo;
import com.brarotro.exgratia.network.model.BankInfo;
import com.brarotro.exgratia.network.model.HumanInfo;
import com.brarotro.exgratia.request.applicant_info.VerhoeffAlgorithm;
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
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class HumanDetailsActivity extends BaseActivity<HumanDetailContract.View, HumanDetailContract.Presenter> implements HumanDetailContract.View, View.OnClickListener, AdapterPhotos.OnDeleteClickListener, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = HumanDetailsActivity.class.getSimpleName();
    /**
     * Request code passed to the camera intent and matched again in onActivityResult.
     */
    private static final int PICK_IMAGE_FROM_CAMERA = 1;
    /**
     * The record being edited or built; setData creates an empty one when the intent carries none,
     * and validation copies the form into it before the presenter receives it.
     */
    private HumanInfo.HumanDetails mHumanDetails;
    /**
     * mIndex is the record's position in the request's list, with -1 meaning a new entry;
     * mSelectedItem is the position in mPhotoTypeList of the photo type picked before the camera
     * opens.
     */
    private int mIndex, mSelectedItem;
    private EditText mEtName;
    private EditText mEtVillage;
    private EditText mEtAddress;
    private EditText mEtAadhar;
    private EditText mEtDetails;
    private EditText mEtIfsc;
    private EditText mEtAccNo;
    private EditText mEtAge;
    private EditText mEtRelationship;
    private Spinner mSpinnerBank;
    private Spinner mSpinnerGender;
    private Spinner mSpinnerRelationShip;
    private Spinner mSpinnerSubCategory;
    private RadioGroup mRadioApplicantVictim;
    private TextView mTvQuestion;
    private LinearLayout mLinearLayoutVillage;
    private CheckBox mCheckBoxOtherState;
    private CheckBox mCheckBoxSameBank;
    private LinearLayout mLayoutLocationData;
    private Button mButtonRecordLocation;
    private Button mBtSave;
    private GridView mGridViewPhotos;
    private Button mBtPhotos;
    private TextView mTvPhotos;
    private EditText mEtDamageAmount;
    /**
     * -1 means the question is unanswered, 1 means the applicant is the victim and 0 means not;
     * validation fails while it is -1.
     */
    private int isApplicantVictim = -1;
    private HumanDetailPresenter mPresenter;
    private BasicInfo.Location mLocation;
    /**
     * Photo types offered for this request and category; mPhotoTypeListTaken below holds the
     * photos actually taken, each a clone of one of these.
     */
    private List<ImageList> mPhotoTypeList;
    /**
     * mCameraImagePath is the file the camera is told to write into, kept in the instance state so
     * a result arriving after recreation still finds it.
     */
    private String mCameraImagePath, requestId;
    private AdapterPhotos mAdapterPhotos;
    /**
     * Bank spinner items: position 0 is a "Select" entry with id 0, followed by banks in the
     * presenter's order.
     */
    private List<SpinnerModel> mSpinnerItemList;
    private int categoryId;
    /**
     * Relationship spinner items: "Select" (id 0) first, the stored relationships, then "Other"
     * (id -1) last.
     */
    private List<SpinnerModel> mSpinnerRelationshipList;
    /**
     * Current bank and relationship selections, written by onItemSelected and read during
     * validation.
     */
    private SpinnerModel mSpinnerModel;
    private SpinnerModel mSpinnerModelRelationship;
    private List<SubCategories> mSubCategoryList;
    private SubCategories mSubCategory;
    private List<ImageList> mPhotoTypeListTaken;
    private String mGender;
    /**
     * Stays true while setData restores a record, so the radio listener's "no" branch does not
     * clear fields that were just restored.
     */
    private boolean isInitial = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestId = getIntent().getStringExtra("request_id");
        categoryId = getIntent().getIntExtra("category_id", 0);
        // Null when a new person is being added; setData then creates an empty record.
        mHumanDetails = (HumanInfo.HumanDetails) getIntent().getSerializableExtra("damage_details");
        // Defaults to -1 when absent, which makes saveData call saveData rather than updateData on
        // the presenter.
        mIndex = getIntent().getIntExtra("damage_details_index", -1);
        if (savedInstanceState != null) {
            // A camera opened before the screen was recreated returns to the same path and type.
            mCameraImagePath = savedInstanceState.getString("camera_image_path");
            mSelectedItem = savedInstanceState.getInt("selected_item");
        }
        // Runs after super.onCreate because it needs the views found in init and the presenter
        // created there.
        setData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.damage_detail, menu);
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_go:
                showGoPDF();
                break;
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending photo path and chosen type so onActivityResult can attach the photo
        // after the activity is recreated.
        outState.putString("camera_image_path", mCameraImagePath);
        outState.putInt("selected_item", mSelectedItem);
    }

    @Override
    protected HumanDetailPresenter initPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_human_details;
    }

    @Override
    protected void init() {
        setTitle(R.string.title_details);
        // The presenter created here is used by setData, setApplicantBank, setVictimData and
        // saveData for all lookups and storage.
        mPresenter = new HumanDetailPresenter();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mBtSave = findViewById(R.id.button_save);
        mBtPhotos = findViewById(R.id.button_photos);
        mGridViewPhotos = findViewById(R.id.grid_photos);
        mTvPhotos = findViewById(R.id.tv_photos);
        mTvQuestion = findViewById(R.id.tv_pre_question);
        mEtName = findViewById(R.id.edittext_applicant_name);
        mEtVillage = findViewById(R.id.edittext_village_name);
        mEtAddress = findViewById(R.id.edittext_address);
        mEtAadhar = findViewById(R.id.edittext_aadhar_number);
        mEtDetails = findViewById(R.id.edittext_damage_details);
        mEtIfsc = findViewById(R.id.edittext_ifsc_code);
        mEtAccNo = findViewById(R.id.edittext_account_number);
        mEtAge = findViewById(R.id.edittext_applicant_age);
        mEtRelationship = findViewById(R.id.edittext_other_relationship);
        mSpinnerBank = findViewById(R.id.spinner_bank);
        mSpinnerGender = findViewById(R.id.spinner_applicant_gender);
        mSpinnerRelationShip = findViewById(R.id.spinner_applicant_relationship);
        mSpinnerSubCategory = findViewById(R.id.spinner_sub_damage_type);
        mRadioApplicantVictim = findViewById(R.id.radio_group_is_applicant_victim);
        mLinearLayoutVillage = findViewById(R.id.ll_village);
        mCheckBoxOtherState = findViewById(R.id.cb_non_karnataka);
        mCheckBoxSameBank = findViewById(R.id.cb_is_same_as_applicant);
        mLayoutLocationData = findViewById(R.id.layout_location_data);
        mButtonRecordLocation = findViewById(R.id.button_event_location);
        mEtDamageAmount = findViewById(R.id.edittext_damage_amount);
        mBtSave.setOnClickListener(this);
        mBtPhotos.setOnClickListener(this);
        mButtonRecordLocation.setOnClickListener(this);
        mSpinnerSubCategory.setOnItemSelectedListener(this);
        // The village box takes clicks but has no key listener, so its text can only come from the
        // village dialog, setData or setVictimData.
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
        mSpinnerRelationShip.setOnItemSelectedListener(this);
        // These first adapters wrap empty lists; setBankList and setRelationship later replace
        // them with adapters over filled lists.
        mSpinnerBank.setAdapter(new AdapterSpinner(this, mSpinnerItemList));
        mSpinnerRelationShip.setAdapter(new AdapterSpinner(this, mSpinnerRelationshipList));
        // The photo grid shows mPhotoTypeListTaken; setAdapter hands the list over again whenever
        // it changes or is replaced.
        mAdapterPhotos = new AdapterPhotos(this, mPhotoTypeListTaken);
        mGridViewPhotos.setAdapter(mAdapterPhotos);
        // "Yes" copies the applicant's own identity fields into the form, and "no" clears them
        // unless a record is still being restored.
        mRadioApplicantVictim.setOnCheckedChangeListener((radioGroup, i) -> {
            mTvQuestion.setError(null);
            if (i == R.id.rb_yes) {
                setVictimData(false);
                isApplicantVictim = 1;
            } else {
                setVictimData(true);
                isApplicantVictim = 0;
            }
        });
        mCheckBoxOtherState.setOnCheckedChangeListener(this);
        mCheckBoxSameBank.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_save:
                saveData();
                break;
            case R.id.button_photos:
                showPhotosTypeAlert();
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
        // The three lists are loaded before any value is restored, because the bank, relationship
        // and sub-category selections below search them.
        setBankList();
        setRelationship();
        getHumanSubCategory();
        // Fetched once here to decide whether the "same bank as applicant" box is shown.
        BankInfo applicantBankInfo = mPresenter.getApplicantBankInfo(requestId);
        if (mHumanDetails != null) {
            // A type of 0 means none was stored, so the sub-category spinner keeps its default
            // position.
            if (mHumanDetails.getTypeOfDamage() != 0) {
                setSubSpinnerData(mSubCategoryList, mHumanDetails.getTypeOfDamage(), mSpinnerSubCategory);
            }
            String applicantName = mHumanDetails.getName();
            if (getIsGood(applicantName))
                mEtName.setText(applicantName);
            String[] genders = getResources().getStringArray(R.array.gender);
            String gender = mHumanDetails.getGender();
            int index = getIndex(genders, genderLabel(gender), genders[0]);
            Log.i(TAG, "index : " + index);
            mSpinnerGender.setSelection(index);
            // A record from another state hides the village picker, matching what the checkbox
            // listener does.
            if (mHumanDetails.isOtherState()) {
                mCheckBoxOtherState.setChecked(true);
                mLinearLayoutVillage.setVisibility(View.GONE);
            } else {
                mCheckBoxOtherState.setChecked(false);
                mLinearLayoutVillage.setVisibility(View.VISIBLE);
            }

            mSelectedVillageId = mHumanDetails.getVillageId();
            mSelectedVillageName = mHumanDetails.getVillageName();
            // "NA" is the marker set by the other-state box, so it is not shown as a village name.
            if (getIsGood(mSelectedVillageName) && !mSelectedVillageName.equals("NA"))
                mEtVillage.setText(mSelectedVillageName);
            String address = mHumanDetails.getAddress();
            if (getIsGood(address))
                mEtAddress.setText(address);
            String aadhar = mHumanDetails.getAadharNo();
            if (getIsGood(aadhar))
                mEtAadhar.setText(aadhar);
            int age = mHumanDetails.getAge();
            if (age != 0)
                mEtAge.setText(String.valueOf(age));
            String details = mHumanDetails.getDetails();
            if (getIsGood(details))
                mEtDetails.setText(details);
            try {
                // The bank is matched by SpinnerModel id, not by position: a stored id of 7 found
                // at list position 3 selects position 3, and an id of 0 matches the "Select"
                // entry.
                int bank = mHumanDetails.getBankId();
                for (int i = 0; i < mSpinnerItemList.size(); i++) {
                    Log.e("qwsqsxa", "" + mSpinnerItemList.get(i).getId());
                    if (mSpinnerItemList.get(i).getId() == bank) {
                        mSpinnerBank.setSelection(i);
                        break;
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                // The stored relationship id is used directly as the spinner position. The id
                // "NA", written when "Other" was chosen, fails to parse, so the catch restores the
                // typed name and selects the last entry, which is "Other".
                int relationShip = Integer.parseInt(mHumanDetails.getRelationshipId());
                mSpinnerRelationShip.setSelection(relationShip);
            } catch (NumberFormatException e) {
                mEtRelationship.setText(mHumanDetails.getRelationshipName());
                mSpinnerRelationShip.setSelection(mSpinnerRelationshipList.size() - 1);
                e.printStackTrace();
            }
            String ifsc = mHumanDetails.getIfscCode();
            if (getIsGood(ifsc))
                mEtIfsc.setText(ifsc);
            String accNo = mHumanDetails.getAccountNumber();
            if (getIsGood(accNo))
                mEtAccNo.setText(accNo);
            // An amount of 0 is treated as not entered and leaves the box empty.
            if (mHumanDetails.getDamageAmount() != 0)
                mEtDamageAmount.setText("" + mHumanDetails.getDamageAmount());
            if (mHumanDetails.getImageList() != null) {
                // The record's own list becomes the taken-photos list, so later additions and
                // deletions change that list directly.
                mPhotoTypeListTaken = mHumanDetails.getImageList();
                setAdapter();
            }


            // Checking a radio button fires the listener set in init; "yes" refills the identity
            // fields from the applicant, while "no" leaves them because isInitial is still true.
            isApplicantVictim = mHumanDetails.getIsApplicantVictim();

            if (isApplicantVictim != -1) {
                if (isApplicantVictim == 1) {
                    mRadioApplicantVictim.check(R.id.rb_yes);
                } else {
                    mRadioApplicantVictim.check(R.id.rb_no);
                }
            }
            // A stored location is shown again through afterRecord, which also turns the button
            // into a replace action.
            mLocation = mHumanDetails.getLocation();
            if (mLocation != null) {
                afterRecord(mLocation);
            }
            // Cleared only after the radio button is restored, so later taps on "no" do clear the
            // form.
            isInitial = false;
            // The victim's bank, IFSC and account are compared with the applicant's: a match ticks
            // the box, which triggers setApplicantBank, and a mismatch hides the box.
            BankInfo victimBankInfo = new BankInfo(String.valueOf(mHumanDetails.getBankId()), mHumanDetails.getIfscCode(), mHumanDetails.getAccountNumber());
            if (applicantBankInfo != null) {
                if (victimBankInfo.compare(victimBankInfo, applicantBankInfo)) {
                    mCheckBoxSameBank.setChecked(true);
                } else {
                    mCheckBoxSameBank.setVisibility(View.GONE);
                }
            } else {
                mCheckBoxSameBank.setVisibility(View.GONE);
            }

        } else {
            // A new record starts empty; the same-bank box stays visible only if the applicant has
            // bank details to copy.
            mHumanDetails = new HumanInfo.HumanDetails();
            isInitial = false;
            if (applicantBankInfo == null) {
                mCheckBoxSameBank.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setBankList() {
        List<Bank> list = mPresenter.getBanksList();
        // The field is reassigned, so the id searches in setData and setApplicantBank use this
        // filled list rather than the empty one from init.
        mSpinnerItemList = new ArrayList<>();
        mSpinnerItemList.add(new SpinnerModel("Select", 0));
        for (int i = 0; i < list.size(); i++) {
            SpinnerModel spinnerModel = new SpinnerModel(list.get(i).getName(), list.get(i).getId());
            mSpinnerItemList.add(spinnerModel);
        }
        mSpinnerBank.setAdapter(new AdapterSpinner(this, mSpinnerItemList));
    }

    @Override
    public void setRelationship() {
        List<RelationShip> relationShips = mPresenter.getRelationship();
        mSpinnerRelationshipList = new ArrayList<>();
        mSpinnerRelationshipList.add(new SpinnerModel("Select", 0));
        for (int i = 0; i < relationShips.size(); i++) {
            SpinnerModel spinnerModel = new SpinnerModel(relationShips.get(i).getName(), relationShips.get(i).getId());
            mSpinnerRelationshipList.add(spinnerModel);
        }
        // The "Other" entry with id -1 must stay last: onItemSelected shows the free-text box for
        // id -1, and setData selects size() - 1 for a typed relationship.
        mSpinnerRelationshipList.add(new SpinnerModel("Other", -1));
        mSpinnerRelationShip.setAdapter(new AdapterSpinner(this, mSpinnerRelationshipList));
    }

    @Override
    public void getHumanSubCategory() {
        // Photo types depend on both the request and the category, while sub-categories depend
        // only on the category.
        mPhotoTypeList = mPresenter.getPhotosType(requestId, categoryId);
        mSubCategoryList = mPresenter.getSubCategories(categoryId);
        Locale current = getResources().getConfiguration().locale;

        // With a null list no adapter is set, and mSubCategory stays the empty SubCategories
        // created in init.
        if (mSubCategoryList != null) {
            mSpinnerSubCategory.setAdapter(new AdapterDamageSubCategory(this, mSubCategoryList, current));
        }
    }

    private boolean isVillagePopShowing;

    /**
     * The flag stops repeated taps from stacking dialogs; it is reset by the cancel listener,
     * which also runs when setVillageDropDown calls alert.cancel() after a village is picked.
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
        // The four spinners are kept in fields so the chained selection listeners can reach them.
        mSpinnerDistrict = view.findViewById(R.id.spinner_district);
        mSpinnerTaluk = view.findViewById(R.id.spinner_taluk);
        mSpinnerPanchayat = view.findViewById(R.id.spinner_panchayat);
        mSpinnerVillage = view.findViewById(R.id.spinner_village);


        // Only the district spinner is visible at first; each lower level appears once a real
        // entry is chosen above it.
        mSpinnerTaluk.setVisibility(View.GONE);
        mSpinnerPanchayat.setVisibility(View.GONE);
        mSpinnerVillage.setVisibility(View.GONE);
        setDistrictDropDown();

        // Stored in a field so setVillageDropDown can close the dialog once a village is picked.
        alert = builder.create();
        alert.show();
        alert.setOnCancelListener(dialog -> {
            isVillagePopShowing = false;

        });
    }

    @Override
    public void showPhotosTypeAlert() {
        String[] typeNameList = new String[mPhotoTypeList.size()];
        Locale current = getResources().getConfiguration().locale;
        // Hindi names are used only when the locale's string form is exactly "hi"; any other
        // locale, including one with a country part, gets getName.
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
        // The tapped position indexes mPhotoTypeList, because the names array is built in the same
        // order.
        builder.setItems(typeNameList, (dialogInterface, index) -> {
            mSelectedItem = index;
            takePhoto();
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void takePhoto() {
        // The file name is the current time in milliseconds plus ".jpg", so successive photos get
        // separate files under getImageFolderPath().
        mCameraImagePath = getImageFolderPath() + System.currentTimeMillis() + ".jpg";
        File file = new File(mCameraImagePath);
        // Parent folders and an empty file are created before the camera writes there; an
        // IOException is only printed and the intent is still sent.
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri imagePath = Utils.getUriForFile(file);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image to this Uri, so the result intent's
        // data is not read.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imagePath);
        startActivityForResult(takePictureIntent, PICK_IMAGE_FROM_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture adds nothing, even though the empty file created in takePhoto
        // remains.
        if (requestCode == PICK_IMAGE_FROM_CAMERA && resultCode == RESULT_OK) {
            System.out.println(" --- result ok camera --- ");
            // Cloning keeps the template type unchanged, so each taken photo carries its own path
            // and sync id.
            ImageList image = mPhotoTypeList.get(mSelectedItem).clone();
            image.setPhotoPath(mCameraImagePath);
            String id;
            // All photos of one record share a sync id: the first photo gets a new Unix timestamp,
            // and later ones copy the id of the photo at position 0.
            if (mPhotoTypeListTaken.size() == 0) {
                id = Utils.getUnixTimeStamp();
            } else {
                id = mPhotoTypeListTaken.get(0).getPhotoSyncId();
            }
            image.setPhotoSyncId(id);
            mPhotoTypeListTaken.add(image);
            setAdapter();
        }
    }

    private void setAdapter() {
        // Adding or removing a photo clears the "at least one photo" error set during validation.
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
        // Validation also copies every field into mHumanDetails, so the presenter receives the
        // form's current values.
        if (getIsRequiredFieldsFilled()) {
            if (mIndex == -1) {
                mPresenter.saveData(mHumanDetails, requestId, categoryId);
            } else {
                mPresenter.updateData(mHumanDetails, requestId, categoryId, mIndex);
            }
            // The screen closes straight after the presenter call returns.
            goNext();
        } else {
            // A failed check keeps the screen open, with the error marks that validation set on
            // each field.
            showMessage(getEmptyString());
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // One listener serves four spinners, told apart by view id; each case keeps its selection
        // in a field for validation.
        switch (adapterView.getId()) {
            case R.id.spinner_bank:
                mSpinnerModel = (SpinnerModel) adapterView.getItemAtPosition(i);
                break;
            case R.id.spinner_applicant_gender:
                mGender = (String) adapterView.getItemAtPosition(i);
                break;
            case R.id.spinner_sub_damage_type:
                // The sub-category is read from getSelectedItem rather than from the position
                // argument.
                mSubCategory = (SubCategories) adapterView.getSelectedItem();
                break;
            case R.id.spinner_applicant_relationship:
                mSpinnerModelRelationship = (SpinnerModel) adapterView.getItemAtPosition(i);
                // Only the "Other" entry, with id -1, shows the free-text relationship box.
                if (mSpinnerModelRelationship.getId() == -1) {
                    mEtRelationship.setVisibility(View.VISIBLE);
                } else {
                    mEtRelationship.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Searches linearly for the item with the given id: with ids [0, 4, 9] and id 9, the position
     * reaches 2 and is selected. An absent id runs the position up to list.size(), so the
     * selection is left alone, and items with id 0 are never matched.
     */
    void setSubSpinnerData(List<SubCategories> list, int id, Spinner spinner) {
        if (list != null && id != 0) {
            int position = 0;
            for (SubCategories item : list) {
                if (item.getId() != 0 && item.getId() == id)
                    break;
                position++;
            }
            if (position < list.size())
                spinner.setSelection(position);
        }
    }

    @Override
    public void OnDeleteClicked(int index) {
        // The index comes from the photo grid, whose adapter shows this same list in the same
        // order.
        mPhotoTypeListTaken.remove(index);
        setAdapter();
    }

    /**
     * Each field's value is copied into mHumanDetails and an error mark is set where it is empty.
     * Several checks only set marks; the combined condition further down turns them into a false
     * result, while the relationship, photo, location and amount checks set false directly.
     */
    public boolean getIsRequiredFieldsFilled() {

        boolean isRequiredFieldsFilled = true;
        if (mHumanDetails == null) {
            // Returns true without checks only when no record exists, which cannot happen once
            // setData has run.
            return true;
        }
        String select = getString(R.string.select);
        // The answer is stored even when it is -1, so a failed save still records the radio state
        // on the record.
        mHumanDetails.setIsApplicantVictim(isApplicantVictim);
        if (isApplicantVictim == -1) {
            mTvQuestion.setError(getEmptyString());
        }
        String applicantName = mEtName.getText().toString().trim();
        if (applicantName.isEmpty()) {
            mEtName.findFocus();
            mEtName.setError(getEmptyString());
        } else {
            mEtName.setError(null);
            mHumanDetails.setName(applicantName);
        }
        // The gender is stored even when it is the placeholder; the combined check below rejects
        // the placeholder.
        mHumanDetails.setGender(mGender);
        if (mGender == null || mGender.equals(select)) {
            ((TextView) mSpinnerGender.getSelectedView()).setError(getEmptyString());
        }

        // A village name of "NA" (the other-state box) marks a victim from another state. A null
        // name, meaning no village chosen yet, is this state and still needs a village.
        mHumanDetails.setOtherState("NA".equals(mSelectedVillageName));
        // The other-state marker also sets the village id to "NA", so the stored name and id
        // agree.
        if (mSelectedVillageName != null && mSelectedVillageName.equals("NA")) {
            mSelectedVillageId = "NA";
        }

        String village = mEtVillage.getText().toString().trim();
        mHumanDetails.setVillageName(mSelectedVillageName);
        mHumanDetails.setVillageId(mSelectedVillageId);
        if (village.isEmpty() && !mHumanDetails.isOtherState()) {
            mEtVillage.setError(getEmptyString());
        }
        String address = mEtAddress.getText().toString().trim();
        mHumanDetails.setAddress(address);
        String aadhar = mEtAadhar.getText().toString().trim();
        // The untrimmed text is checked for exactly 12 digits and a Verhoeff checksum, and a toast
        // reports the result on every save attempt.
        boolean isAadharValid = validateAadharNumber(mEtAadhar.getText().toString());
        if (isAadharValid) {
            Toast.makeText(this, "Aadhar number verified successfully", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "Invalid Aadhar number", Toast.LENGTH_LONG).show();
        }
        mHumanDetails.setAadharNo(aadhar);
        String details = mEtDetails.getText().toString().trim();
        mHumanDetails.setDetails(details);
        if (details.isEmpty()) {
            mEtDetails.setError(getEmptyString());
        }

        // Id 0 is the "Select" entry; only an error mark is set here, and the name check in the
        // combined condition makes the result false.
        if (mSpinnerModel.getId() == 0) {
            ((TextView) mSpinnerBank.getSelectedView()).setError(getEmptyString());
        } else {
            mHumanDetails.setBankId(mSpinnerModel.getId());
        }
        // "Other" stores the id "NA" with the typed name, and an empty name fails at once; id 0,
        // "Select", only marks the spinner here.
        if (mSpinnerModelRelationship.getId() == -1) {
            mHumanDetails.setRelationshipId("NA");
            mHumanDetails.setRelationshipName(mEtRelationship.getText().toString().trim());
            if (mHumanDetails.getRelationshipName().isEmpty()) {
                ((TextView) mSpinnerRelationShip.getSelectedView()).setError(getEmptyString());
                isRequiredFieldsFilled = false;
            }
        } else if (mSpinnerModelRelationship.getId() == 0) {
            ((TextView) mSpinnerRelationShip.getSelectedView()).setError(getEmptyString());
        } else {
            mHumanDetails.setRelationshipId("" + mSpinnerModelRelationship.getId());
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


        // Text that does not parse as an integer is caught and leaves the stored age unchanged.
        String age = mEtAge.getText().toString().trim();
        try {
            if (TextUtils.isEmpty(age)) {
                mEtAge.setError(getEmptyString());
            } else {
                mHumanDetails.setAge(Integer.parseInt(age));
            }
        } catch (Exception e) {

        }


        // A sub-category whose name equals the "select" string is the placeholder entry and is not
        // stored.
        if (mSubCategory == null || mSubCategory.getName().equals(getResources().getString(R.string.select))) {

            ((TextView) mSpinnerSubCategory.getSelectedView()).setError(getEmptyString());
        } else {
            mHumanDetails.setTypeOfDamage(mSubCategory.getId());
            mHumanDetails.setTypeOfDamageName(mSubCategory.getName());
            mHumanDetails.setUnitId(mSubCategory.getUnitId());
        }

        // At least one photo is required; the taken list itself is stored on the record.
        if (mPhotoTypeListTaken.size() == 0) {
            mTvPhotos.setError(getString(R.string.toast_min_one_photo_required));
            ToastUtil.getInstance().toastIt(this, R.string.toast_min_one_photo_required, null);
            isRequiredFieldsFilled = false;
        } else {
            mHumanDetails.setImageList(mPhotoTypeListTaken);
        }


        // Any unanswered question, empty text field, placeholder spinner, missing village (unless
        // another state), failed Aadhar check or empty photo list makes the result false,
        // including an empty address, which gets no error mark of its own.
        if (isApplicantVictim == -1 ||
                applicantName.isEmpty() ||
                address.isEmpty() ||
                aadhar.isEmpty() ||
                !isAadharValid ||
                ifsc.isEmpty() ||
                accNo.isEmpty() ||
                age.isEmpty() ||
                details.isEmpty() ||
                (mSpinnerModel == null || mSpinnerModel.getName().equals(select)) ||
                (mSpinnerModelRelationship == null || mSpinnerModelRelationship.getName().equals(select)) ||
                (village.isEmpty() && !mHumanDetails.isOtherState()) ||
                (mGender == null || mGender.equals(select)) ||
                mPhotoTypeListTaken.isEmpty())
        {
            isRequiredFieldsFilled = false;
        }

        // A recorded location is required, and the missing state is shown as an error on the
        // record button.
        if(mLocation == null) {
            isRequiredFieldsFilled = false;
            mButtonRecordLocation.setError(getEmptyString());
        } else {
            mButtonRecordLocation.setError(null);
            mHumanDetails.setLocation(mLocation);
        }

        String amountString = mEtDamageAmount.getText().toString().trim();
        // The ceiling is looked up for the type of damage stored a few lines above, so this must
        // stay after the sub-category step; a ceiling of 0 or less marks the amount as missing.
        double damageAmount = getMaxDamageAmount();
        if (amountString.isEmpty() || damageAmount <= 0) {
            mEtDamageAmount.setError(getEmptyString());
            isRequiredFieldsFilled = false;
        } else {
            // Only the "Human Permanent Disability" type is capped: with a ceiling of 40000,
            // typing 50000 shows the error with "40000.0", while other types accept any amount
            // once the ceiling is above 0.
            if (mHumanDetails.getTypeOfDamageName().equalsIgnoreCase("Human Permanent Disability") && Double.parseDouble(amountString) > damageAmount) {
                mEtDamageAmount.setError(getString(R.string.damage_amount_err_txt, String.valueOf(damageAmount)));
                isRequiredFieldsFilled = false;
            } else {
                mHumanDetails.setDamageAmount(Double.parseDouble(amountString));
            }
        }

        // The result is kept on the record as well as returned to saveData.
        mHumanDetails.setIsRequiredFieldsFilled(isRequiredFieldsFilled);
        return isRequiredFieldsFilled;
    }

    /**
     * matches() needs the whole string to be 12 digits, so spaces or 11 digits fail before the
     * Verhoeff checksum runs; only 12-digit strings reach the checksum.
     */
    private boolean validateAadharNumber(String aadharNumber) {
        Pattern aadharPattern = Pattern.compile("\\d{12}");
        boolean isValidAadhar = aadharPattern.matcher(aadharNumber).matches();
        if (isValidAadhar) {
            isValidAadhar = VerhoeffAlgorithm.validateVerhoeff(aadharNumber);
        }
        return isValidAadhar;
    }

    void showGoPDF() {
        // Hands a fixed document address to whichever app handles ACTION_VIEW.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://unec.edu.az/application/uploads/2014/12/pdf-sample.pdf"));
        startActivity(browserIntent);
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Handles both checkboxes: the same-bank box copies or clears bank fields, and the else
        // branch is the other-state box, which sets or removes the "NA" village marker.
        if (compoundButton.getId() == R.id.cb_is_same_as_applicant) {
            if (isChecked) {
                setApplicantBank();
            } else {
                // Unticking resets the bank to "Select" and empties IFSC and account, so
                // validation asks for them again.
                mSpinnerBank.setSelection(0);
                mEtIfsc.setText(null);
                mEtAccNo.setText(null);
            }
        } else {
            if (isChecked) {
                mSelectedVillageName = "NA";
                mLinearLayoutVillage.setVisibility(View.GONE);
            } else {
                // Unticking takes the name back from the village box, which gives an empty string,
                // not null, if no village was picked.
                mSelectedVillageName = mEtVillage.getText().toString();
                mLinearLayoutVillage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The applicant's bank is stored as a string, so each spinner id is converted and compared
     * without case: a bank of "12" selects the item with id 12. IFSC and account are copied
     * whether or not a bank matched.
     */
    private void setApplicantBank() {
        BankInfo applicantBankInfo = mPresenter.getApplicantBankInfo(requestId);
        try {
            for (int i = 0; i < mSpinnerItemList.size(); i++) {
                Log.e("qwsqsxa", "" + mSpinnerItemList.get(i).getId());
                if (String.valueOf(mSpinnerItemList.get(i).getId()).equalsIgnoreCase(applicantBankInfo.getBank())) {
                    Log.e("SASXasx", "" + applicantBankInfo.getBank());
                    mSpinnerBank.setSelection(i);
                    break;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        mEtIfsc.setText(applicantBankInfo.getIfscCode());
        mEtAccNo.setText(applicantBankInfo.getAccountNumber());
    }

    /**
     * With GPS off, only the settings prompt is shown; with it on, recordLocation("afterRecord")
     * calls back the method of that name, so renaming afterRecord would break this path.
     */
    private void recordLocation() {
        boolean isGpsEnabled = GPSTracker.getIsGpsEnabled(this);
        if (isGpsEnabled) {
            recordLocation("afterRecord");
        } else {
            GPSTracker.showSettingsAlert(this);
        }
    }

    /**
     * Shows the recorded location. Invoked by name through recordLocation("afterRecord").
     *
     * @param location
     */
    public void afterRecord(BasicInfo.Location location) {
        if (location != null) {
            mLocation = location;
        }
        Log.i(TAG, "afterRecord " + mLocation.getAccuracy());
        // After the first location is recorded, the button reads as a replace action.
        mButtonRecordLocation.setText(R.string.replace_location);
        mButtonRecordLocation.setError(null);
        // The location layout must have four TextView children in this order: latitude, longitude,
        // altitude and accuracy.
        mLayoutLocationData.setVisibility(View.VISIBLE);
        ((TextView) mLayoutLocationData.getChildAt(0)).setText(getString(R.string.txt_latitude) + location.getLatitude());
        ((TextView) mLayoutLocationData.getChildAt(1)).setText(getString(R.string.txt_longitude) + location.getLongitude());
        ((TextView) mLayoutLocationData.getChildAt(2)).setText(getString(R.string.txt_altitude) + location.getAltitude());
        ((TextView) mLayoutLocationData.getChildAt(3)).setText(getString(R.string.txt_accuracy) + location.getAccuracy());
    }

    /**
     * Reads the category from the Room database on the calling thread and asks the price helper
     * for the unit price of the record's current type of damage.
     */
    private double getMaxDamageAmount() {
        Log.e("asdcsad", "" + categoryId);
        Category category = AppDatabase.getAppDatabase(App.getContext()).categoryDao().findByCategoryId(categoryId);
        return AppGrantPriceHelper.getInstance().getUnitPriceById(category, mHumanDetails.getTypeOfDamage());
    }

    private AlertDialog alert;
    private Spinner mSpinnerDistrict, mSpinnerTaluk, mSpinnerPanchayat, mSpinnerVillage;

    /**
     * Display lists with a "Select …" prompt at position 0; the map lists below hold the raw rows,
     * so display position i matches raw row i - 1.
     */
    private List<String> mDistrictList, mTalukList, mPanchayatList, mVillageList;

    private List<Map<String, String>> districtList, talukList, panchayatList, villageList;

    /**
     * Village id and name are also filled by setData, setVictimData and the other-state box, and
     * copied into the record during validation.
     */
    private String mSelectedDistrictId, mSelectedTalukId, mSelectedPanchayatId, mSelectedVillageId, mSelectedVillageName;

    /**
     * Loads districts into the first spinner, and its listener loads taluks for the chosen
     * district. For example, display position 3 reads district_id from districtList.get(2).
     */
    private void setDistrictDropDown() {
        mDistrictList = new ArrayList<>();
        mDistrictList.add(getString(R.string.select) + " " + getString(R.string.district));

        districtList = VillageInfoHandler.getDistrictList(this);
        if (districtList != null) {
            for (int i = 0; i < districtList.size(); i++) {
                Log.d(TAG, "chooseVillage: " + String.valueOf(districtList.get(i)));
                String district_name = districtList.get(i).get("district_name_eng");
                // Missing names become empty strings so the display list stays aligned with the
                // raw rows.
                district_name = district_name != null ? district_name : "";
                // The add runs inside the log call, so deleting this line also drops the item from
                // the list.
                Log.d(TAG, "chooseVillage: " + mDistrictList.add(district_name));
            }

            ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, mDistrictList);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinnerDistrict.setAdapter(arrayAdapter);
        }

        mSpinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Choosing the prompt hides every lower level and keeps the earlier ids.
                if (i == 0) {
                    mSpinnerTaluk.setVisibility(View.GONE);
                    mSpinnerPanchayat.setVisibility(View.GONE);
                    mSpinnerVillage.setVisibility(View.GONE);
                    return;
                }
                mSpinnerTaluk.setVisibility(View.VISIBLE);
                mSelectedDistrictId = districtList.get(i - 1).get("district_id");
                // If the lookup returns null, the taluk spinner is shown but keeps whatever
                // adapter it already had.
                talukList = VillageInfoHandler.getTalukList(HumanDetailsActivity.this, mSelectedDistrictId);

                if (talukList != null) {
                    mTalukList = new ArrayList<>();
                    mTalukList.add(getString(R.string.select) + " " + getString(R.string.taluk));
                    for (int j = 0; j < talukList.size(); j++) {
                        String taluk_name = talukList.get(j).get("taluk_name_eng");
                        taluk_name = taluk_name != null ? taluk_name : "";
                        Log.d(TAG, "chooseVillage: " + mTalukList.add(taluk_name));
                    }

                    ArrayAdapter arrayAdapter = new ArrayAdapter(HumanDetailsActivity.this, android.R.layout.simple_spinner_item, mTalukList);
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mSpinnerTaluk.setAdapter(arrayAdapter);

                    // The taluk listener is attached after the new adapter is set, and lower
                    // levels are hidden until a taluk is chosen.
                    setTalukDropDown();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Same pattern one level down: the chosen taluk's id, taken from row i - 1, loads the
     * panchayats.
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
                mSelectedTalukId = talukList.get(i - 1).get("taluk_id");
                panchayatList = VillageInfoHandler.getPanchayatList(HumanDetailsActivity.this, mSelectedTalukId);

                if (panchayatList != null) {
                    mPanchayatList = new ArrayList<>();
                    mPanchayatList.add(getString(R.string.select) + " " + getString(R.string.panchayat));
                    for (int j = 0; j < panchayatList.size(); j++) {
                        // Panchayat rows use the key "panchayat_name", without the "_eng" suffix
                        // used at the other levels.
                        String panchayat_name = panchayatList.get(j).get("panchayat_name");
                        panchayat_name = panchayat_name != null ? panchayat_name : "";
                        Log.d(TAG, "chooseVillage: " + mPanchayatList.add(panchayat_name));
                    }

                    ArrayAdapter arrayAdapter = new ArrayAdapter(HumanDetailsActivity.this, android.R.layout.simple_spinner_item, mPanchayatList);
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mSpinnerPanchayat.setAdapter(arrayAdapter);

                    setPanchayatDropDown();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Same pattern for panchayats: the chosen panchayat's id loads the village list, and the
     * village spinner appears.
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
                villageList = VillageInfoHandler.getVillageList(HumanDetailsActivity.this, mSelectedPanchayatId);

                if (villageList != null) {
                    mVillageList = new ArrayList<>();
                    mVillageList.add(getString(R.string.select) + " " + getString(R.string.village));
                    for (int j = 0; j < villageList.size(); j++) {
                        String village_name = villageList.get(j).get("village_name_eng");
                        village_name = village_name != null ? village_name : "";
                        Log.d(TAG, "chooseVillage: " + mVillageList.add(village_name));
                    }

                    ArrayAdapter arrayAdapter = new ArrayAdapter(HumanDetailsActivity.this, android.R.layout.simple_spinner_item, mVillageList);
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mSpinnerVillage.setAdapter(arrayAdapter);

                    setVillageDropDown();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Picking a village ends the dialog: id and name come from raw row i - 1, and the text box
     * gets display entry i, which is the same name or an empty string.
     */
    private void setVillageDropDown() {
        mSpinnerVillage.setVisibility(View.VISIBLE);
        mSpinnerVillage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i == 0) return;
                mSelectedVillageId = villageList.get(i - 1).get("village_id");
                mSelectedVillageName = villageList.get(i - 1).get("village_name_eng");
                Log.d(TAG, "chooseVillage: " + mVillageList.get(i - 1) + "---" + mSelectedVillageId);
                mEtVillage.setText(mVillageList.get(i));
                mEtVillage.setError(null);
                // Cancelling also runs the cancel listener set in chooseVillage, which allows the
                // dialog to open again.
                alert.cancel();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * The worker thread only posts to a Handler created on the calling thread, so performClick
     * runs on that thread's looper about 100 ms later.
     */
    private void openSpinner(final Spinner spinner) {
        Handler h = new Handler();
        Thread thread = new Thread(() -> h.postDelayed(new Runnable() {
            public void run() {
                spinner.performClick();
            }
        }, 100));
        thread.start();
    }

    /**
     * With isReset false and applicant info present, the applicant's name, village, Aadhar,
     * address and gender are copied. Otherwise, including "yes" with no applicant info, the fields
     * are cleared once the restore in setData is over.
     */
    void setVictimData(boolean isReset) {
        ApplicantInfo applicantInfo = mPresenter.getApplicantInfo(requestId);
        if (applicantInfo != null && !isReset) {
            mEtName.setText(applicantInfo.getApplicantName());
            String villageName = applicantInfo.getVillageName();
            mSelectedVillageName = villageName;
            mEtVillage.setText(villageName);
            mSelectedVillageId = applicantInfo.getVillageId();
            mEtAadhar.setText(applicantInfo.getAadharNumber());
            mEtAddress.setText(applicantInfo.getAddress());
            String[] genders = getResources().getStringArray(R.array.gender);
            String gender = applicantInfo.getGender();
            // The first gender entry is given as the default for getIndex.
            int index = getIndex(genders, genderLabel(gender), genders[0]);
            Log.i(TAG, "mIndex : " + index);
            mSpinnerGender.setSelection(index);
        } else {
            if (!isInitial) {
                mEtName.getText().clear();
                mEtVillage.getText().clear();
                // With both cleared, getIsRequiredFieldsFilled asks for a village until one is
                // picked again or the other-state box is ticked.
                mSelectedVillageId = null;
                mSelectedVillageName = null;
                mEtAadhar.getText().clear();
                mEtAddress.getText().clear();
                mSpinnerGender.setSelection(0);
            }
        }
    }
}
