/*
 * Lets a user enter or edit one damage entry of a request: the affected sub category, quantity,
 * description, photos by type, one recorded location, an optional track of GPS points and, where
 * needed, a claimed amount. The intent supplies the request id and category id and, when editing,
 * the stored DamageDetails with its list index; setData() copies that entry into the views. Photos
 * come back through the camera result into a list shared with the grid adapter, while track points
 * arrive from the fused tracker only while the toggle is on. On save, getIsRequiredFieldsFilled()
 * checks every field, writes the values into the DamageDetails and computes the amount ceiling
 * from unit prices. The presenter then adds or updates the entry and the screen closes.
 */
package com.brarotro.exgratia.request.damage_details;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.brarotro.exgratia.App;
import com.brarotro.exgratia.R;
import com.brarotro.exgratia.base.BaseActivity;
import com.brarotro.exgratia.datastore.AppDatabase;
import com.brarotro.exgratia.datastore.category.Category;
import com.brarotro.exgratia.datastore.category.SubCategories;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.helper.AppGrantPriceHelper;
import com.brarotro.exgratia.helper.BasicInfo;
import com.brarotro.exgratia.network.model.DamageDetails;
import com.brarotro.exgratia.request.basic_info.BasicInfoPresenter;
import com.brarotro.exgratia.request.damage_crop.map.MapActivity;
import com.brarotro.exgratia.utils.AdapterPhotos;
import com.brarotro.exgratia.utils.AppConstants;
import com.brarotro.exgratia.utils.CustomGridView;
import com.brarotro.exgratia.utils.FusedGPSTracker;
import com.brarotro.exgratia.utils.GPSTracker;
import com.brarotro.exgratia.utils.ToastUtil;
import com.brarotro.exgratia.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DamageDetailsActivity extends BaseActivity<DamageDetailsContract.View, DamageDetailsContract.Presenter>
        implements DamageDetailsContract.View, View.OnClickListener, AdapterView.OnItemSelectedListener,
        AdapterPhotos.OnDeleteClickListener, FusedGPSTracker.OnLocationChanged,
        CompoundButton.OnCheckedChangeListener {

    public static final String TAG = DamageDetailsActivity.class.getSimpleName();

    /**
     * Request code that ties the camera result in onActivityResult() to the launch in takePhoto().
     */
    private static final int PICK_IMAGE_FROM_CAMERA = 1;

    private CustomGridView mCustomGridView;
    private Button mButtonSave, mButtonMap, mButtonRecordLocation, mButtonTakePhotos;
    private TextView mTextViewPhotos, mTextViewDamageTo, mTextViewAccuracy,
            mTextViewArea, mTextViewUnit;
    private LinearLayout mLayoutLocationData, mLayoutDamageAmount;
    private EditText mEditTextQty, mEditTextDamageDetails, mEditTextDamageAmount;
    private Spinner mSpinnerSubCategory;

    /**
     * Track points added by onLocationChange() while recording; this list is opened on the map and
     * stored as the entry's coordinates, apart from the single point in mLocation.
     */
    private List<BasicInfo.Location> mLocationList;

    /**
     * index is the entry's position in the stored list, or -1 for a new entry, and decides between
     * saving and updating; mSelectedItem is the position picked in the photo type dialog, read
     * back when the camera returns.
     */
    private int index, mSelectedItem,
            categoryId/*crop, cattle, human life or others*/;

    private SubCategories mSubCategory;
    private List<SubCategories> mSubCategoryList;
    /**
     * mPhotoTypeList holds the photo types offered for the category; mPhotoTypeListTaken holds one
     * copy per taken photo with its file path, and is the list the grid shows.
     */
    private List<ImageList> mPhotoTypeList, mPhotoTypeListTaken;
    private ToggleButton mToggleButton;

    /**
     * File the camera writes to; kept across recreation so onActivityResult() can attach it.
     */
    private String mCameraImagePath;
    private String requestId;
    private AdapterPhotos mAdapterPhotos;

    private DamageDetails mDamageDetails;
    /**
     * True only while the record toggle is on with GPS enabled; onLocationChange() adds points
     * only then.
     */
    private boolean canTakeGeoLocation;
    private FusedGPSTracker mFusedGPSTracker;
    private BasicInfo.Location mLocation;


    private DamageDetailsPresenter mPresenter;
    /**
     * Holds "Photo Of Damage" once such a photo was chosen or loaded, else stays empty; only the
     * crop check reads it.
     */
    private String status_mandate_crop="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestId = getIntent().getStringExtra("request_id");
        categoryId = getIntent().getIntExtra("category_id", 0);

        mDamageDetails = (DamageDetails) getIntent().getSerializableExtra("damage_details");
        // Without this extra the index is -1, so the entry is saved as a new one.
        index = getIntent().getIntExtra("damage_details_index", -1);
        if (savedInstanceState != null) {
            // A camera opened before the screen was recreated returns to the same path and type.
            mCameraImagePath = savedInstanceState.getString("camera_image_path");
            mSelectedItem = savedInstanceState.getInt("selected_item");
            status_mandate_crop = savedInstanceState.getString("status_mandate_crop");
        }
        Log.e("sCSACSCAS",requestId+"\n"+categoryId);
        // setData() uses the views and presenter set up in init(), so init() must have run before
        // this point.
        setData();


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("camera_image_path", mCameraImagePath);
        outState.putInt("selected_item", mSelectedItem);
        outState.putString("status_mandate_crop", status_mandate_crop);
    }

    @Override
    protected void onDestroy() {
        // Recording may still be on when the screen closes by save or back.
        mFusedGPSTracker.stopUsingGPS(true);
        super.onDestroy();
    }

    @Override
    protected DamageDetailsPresenter initPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_damage_detail;
    }

    @Override
    protected void init() {
        setTitle(R.string.title_crop_damage_details);

        mPresenter = new DamageDetailsPresenter();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mSpinnerSubCategory = findViewById(R.id.spinner_sub_damage_type);
        mToggleButton = findViewById(R.id.toggle_location_start_stop);
        mEditTextDamageDetails = findViewById(R.id.edittext_damage_details);
        mEditTextQty = findViewById(R.id.edittext_quantity_number);
        mTextViewPhotos = findViewById(R.id.tv_photo_damages);
        mTextViewDamageTo = findViewById(R.id.tv_damage_to);
        mTextViewAccuracy = findViewById(R.id.tv_accuracy);
        mTextViewArea = findViewById(R.id.textview_area);
        mTextViewUnit = findViewById(R.id.textview_unit);
        mCustomGridView = findViewById(R.id.grid_photos);
        mButtonMap = findViewById(R.id.button_map);
        mButtonSave = findViewById(R.id.button_save);
        mButtonTakePhotos = findViewById(R.id.button_damage_photos);
        mLayoutLocationData = findViewById(R.id.layout_location_data);
        mButtonRecordLocation = findViewById(R.id.button_event_location);
        mEditTextDamageAmount = findViewById(R.id.edittext_damage_amount);
        mLayoutDamageAmount = findViewById(R.id.layout_damage_amount);

        mSpinnerSubCategory.setOnItemSelectedListener(this);
        mButtonMap.setOnClickListener(this);
        mButtonSave.setOnClickListener(this);
        mButtonTakePhotos.setOnClickListener(this);
        mToggleButton.setOnCheckedChangeListener(this);
        mButtonRecordLocation.setOnClickListener(this);

        // The tracker is stopped right after creation so no updates flow until the toggle starts
        // them; the listener then sends each point to onLocationChange().
        mFusedGPSTracker = new FusedGPSTracker(this);
        mFusedGPSTracker.stopUsingGPS(true);
        mFusedGPSTracker.setOnLocationChanged(this);

        mTextViewAccuracy.setVisibility(View.GONE);

        mSubCategoryList = new ArrayList<>();
        mLocationList = new ArrayList<>();
        mPhotoTypeList = new ArrayList<>();
        mPhotoTypeListTaken = new ArrayList<>();

        mSubCategory = new SubCategories();

        // The adapter starts on the empty taken list; setAdapter() hands it the current list
        // again, since setData() may replace that list with the stored entry's photos.
        mAdapterPhotos = new AdapterPhotos(this, mPhotoTypeListTaken);
        mCustomGridView.setAdapter(mAdapterPhotos);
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
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_go:
                showGoPDF();
                break;
        }
        // Returning true marks every menu item as handled here, including ids the switch does not
        // list.
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.button_damage_photos:
                showPhotosTypeAlert();
                break;
            case R.id.button_map:
                openMap();
                break;
            case R.id.button_event_location:
                recordLocation();
                break;
            case R.id.button_save:
                saveData();
                break;
        }
    }

    private void openMap() {
        Intent intent = new Intent(this, MapActivity.class);
        // The cast picks the Serializable overload of putExtra, so the list object must be
        // serializable.
        intent.putExtra("map_location_list", (Serializable) mLocationList);
        startActivity(intent);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.getInstance().toastIt(this, 0, message);
    }

    @Override
    public void showError(EditText editText, String s) {

    }

    @Override
    public void getDamageSubCategory() {
        mPhotoTypeList = mPresenter.getDamageImageList(requestId,categoryId);    // Images (Crop, Cattle, Human deaths)

        mSubCategoryList = mPresenter.getSubCategories(categoryId); // Category Types (Crop wise spinner) with take exgratia 0/1

        Locale current = getResources().getConfiguration().locale;

        // With no list the spinner gets no adapter, so no selection event fires and mSubCategory
        // stays the empty object made in init().
        if (mSubCategoryList != null)
            mSpinnerSubCategory.setAdapter(new AdapterDamageSubCategory(this, mSubCategoryList
                    , current));
    }

    @Override
    public void setData() {
        // Crop hides the amount until a sub category with take_exgratia 1 is picked in
        // onItemSelected(); other categories keep it visible.
        mLayoutDamageAmount.setVisibility(isCropCategory() ? View.GONE : View.VISIBLE);

        getDamageSubCategory();

        // For crop the quantity accepts decimals, such as 1.5; other categories keep the layout's
        // input type.
        if (categoryId == AppConstants.DAMAGE_CROP_ID) {
            mTextViewDamageTo.setText(getString(R.string.txt_select_crop));
            mEditTextQty.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        }

        // Each stored value is copied only when set, so a zero quantity or amount leaves its field
        // empty for the user to fill.
        if (mDamageDetails != null) {
            if (mDamageDetails.getTypeOfDamageId() != 0)
                setSubSpinnerData(mSubCategoryList, mDamageDetails.getTypeOfDamageId(), mSpinnerSubCategory);  // crop type (Category Types /sub category)

            if (mDamageDetails.getQuantity() != 0)
                mEditTextQty.setText("" + mDamageDetails.getQuantity());

            if (mDamageDetails.getDetails() != null)
                mEditTextDamageDetails.setText(mDamageDetails.getDetails());

            if (mDamageDetails.getLocationCoordinates() != null) {
                // The stored list becomes the live list, so new track points are appended after
                // the stored ones.
                mLocationList = mDamageDetails.getLocationCoordinates();
                if (mLocationList.size() > 0)
                    mButtonMap.setVisibility(View.VISIBLE);
            }

            if (mDamageDetails.getDamagePhotoList() != null) {
                mPhotoTypeListTaken = mDamageDetails.getDamagePhotoList();
                // A stored damage photo counts as taken, so the entry can be saved again as it is.
                for (ImageList photo : mPhotoTypeListTaken)
                    if ("Photo Of Damage".equals(photo.getName())) status_mandate_crop = photo.getName();
                setAdapter();
            }

            if (mDamageDetails.getDamageAmount() != 0)
                mEditTextDamageAmount.setText("" + mDamageDetails.getDamageAmount());


            mLocation = mDamageDetails.getLocation();

            // A stored point fills the location panel and changes the button text, so a reopened
            // entry passes the location check without recording again.
            if (mLocation != null)
                afterRecord(mLocation);


        } else
            mDamageDetails = new DamageDetails();

    }

    @Override
    public void takePhoto() {
        // The millisecond timestamp gives each photo its own file name inside the image folder.
        mCameraImagePath = getImageFolderPath() + System.currentTimeMillis() + ".jpg";
        File file = new File(mCameraImagePath);
        // mkdirs creates the folder on first use; the empty file exists before a Uri is made for
        // it.
        file.getParentFile().mkdirs();

        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Uri outputFileUri = Utils.getUriForFile(file);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        // The camera writes the full image to the given Uri, so onActivityResult() takes the path
        // from mCameraImagePath rather than from the result intent.
        startActivityForResult(cameraIntent, PICK_IMAGE_FROM_CAMERA);
    }

    @Override
    public void showPhotosTypeAlert() {
        // Labels are listed in the same order as mPhotoTypeList, so the clicked position maps
        // straight back to its type.
        final String[] typeNameList = new String[mPhotoTypeList.size()];
        Locale current = getResources().getConfiguration().locale;
        // String.valueOf of a Locale joins language and country, so "hi_IN" does not equal "hi"
        // and gets the English names.
        if (String.valueOf(current).equalsIgnoreCase("hi")) {

            for (int i = 0; i < mPhotoTypeList.size(); i++)
                typeNameList[i] = mPhotoTypeList.get(i).getHindi();
        } else {
            for (int i = 0; i < mPhotoTypeList.size(); i++)
                typeNameList[i] = mPhotoTypeList.get(i).getName();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.alert_selection);
        builder.setItems(typeNameList, (dialog, item) -> {
            mSelectedItem = item;
            if (categoryId == AppConstants.DAMAGE_CROP_ID) {
                // This flag is what the crop check in getIsRequiredFieldsFilled() tests. It is set
                // from the type's own name, not from the shown label, which may be Hindi.
                if (mPhotoTypeList.get(item).getName().equals("Photo Of Damage")) {
                    status_mandate_crop = "Photo Of Damage";
                }
            }
            takePhoto();
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed capture adds nothing to the taken list.
        if (requestCode == PICK_IMAGE_FROM_CAMERA && resultCode == RESULT_OK) {

            System.out.println(" --- result ok camera --- ");

            // The clone carries this photo's path, leaving the offered type entry unchanged so the
            // same type can be picked for several photos.
            ImageList imageList = mPhotoTypeList.get(mSelectedItem).clone();

            imageList.setPhotoPath(mCameraImagePath);

            String id;

            // The first photo gets a new timestamp id and later ones copy the id at position 0, so
            // the photos of one entry share one sync id; three photos all carry the id made for
            // the first.
            if (mPhotoTypeListTaken.size() == 0)
                id = Utils.getUnixTimeStamp();
            else
                id = mPhotoTypeListTaken.get(0).getPhotoSyncId();

            imageList.setPhotoSyncId(id);

            mPhotoTypeListTaken.add(imageList);

            setAdapter();
        }
    }

    @Override
    public void goNext() {
        finish();

    }

    @Override
    public void saveData() {
        // The check also writes the form values into mDamageDetails, so the presenter receives the
        // filled object.
        if (getIsRequiredFieldsFilled()) {

            // -1 marks a new entry; any other value replaces the entry at that position.
            if (index == -1)
                mPresenter.saveData(mDamageDetails, requestId, categoryId);
            else
                mPresenter.updateData(mDamageDetails, requestId, categoryId, index);

            // The screen closes only after a passed check; on failure it stays open with the field
            // errors shown.
            goNext();
        } else
            Toast.makeText(this, "Please upload one photo", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The selected item is cast directly, so the adapter must return SubCategories objects.
        mSubCategory = (SubCategories) parent.getSelectedItem();

        if (mSubCategory != null) {
            // For crop the amount appears only when take_exgratia is 1; with 0 the amount is set
            // from getMaxDamageAmount() at save time.
            if (isCropCategory())
                mLayoutDamageAmount.setVisibility(mSubCategory.getTake_exgratia() == 1 ? View.VISIBLE : View.GONE);

            mTextViewUnit.setText(mSubCategory.getUnit());

        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    void setSubSpinnerData(List<SubCategories> items, int item, Spinner spinner) {
        // Zero means no stored type, and list ids of 0 never match. With ids 5, 7, 9, item 7 stops
        // at index 1; item 8 runs to 3, equal to the size, so nothing is selected.
        if (items != null && item != 0) {
            // Find the position of the sub category with the given id
            int index = 0;
            for (SubCategories damageSubCategory : items) {
                if (damageSubCategory.getId() != 0 && damageSubCategory.getId() == item)
                    break;
                index++;
            }
            // If the index is valid, select that item
            if (index < items.size()) {
                spinner.setSelection(index);

            }
        }
    }

    @Override
    public void OnDeleteClicked(int position) {
        // The position comes from the grid and indexes the same list the adapter shows.
        mPhotoTypeListTaken.remove(position);
        setAdapter();
    }

    private void setAdapter() {
        // Clears the photo error set by the crop check whenever the list changes.
        mTextViewPhotos.setError(null);
        mAdapterPhotos.updateItems(mPhotoTypeListTaken);
        mAdapterPhotos.notifyDataSetChanged();
    }

    public boolean getIsRequiredFieldsFilled() {

        // Every check runs even after one fails, so all missing fields show errors at once.
        boolean isRequiredFieldsFilled = true;

        // Quantity is stored before the amount checks, because getMaxDamageAmount() reads it back
        // from mDamageDetails.
        String quantityString = mEditTextQty.getText().toString().trim();

        if (quantityString.isEmpty()) {
            mEditTextQty.setError(getEmptyString());
            isRequiredFieldsFilled = false;
        } else
            mDamageDetails.setQuantity(Double.parseDouble(quantityString));

        String detail = mEditTextDamageDetails.getText().toString().trim();

        if (detail.isEmpty()) {
            mEditTextDamageDetails.setError(getEmptyString());
            isRequiredFieldsFilled = false;
        } else
            mDamageDetails.setDetails(detail);

        String select = getResources().getString(R.string.select);

        // A row whose name equals the localized "select" text counts as no choice. The type id is
        // also written here, before the amount checks that price it.
        if (mSubCategory != null && !mSubCategory.getName().equals(select)) {
            mDamageDetails.setCategoryId(categoryId);
            mDamageDetails.setTypeOfDamageId(mSubCategory.getId());
            mDamageDetails.setTypeOfDamageName(mSubCategory.getName());
            mDamageDetails.setUnitId(mSubCategory.getUnitId());
        } else {
            ((TextView) mSpinnerSubCategory.getSelectedView()).setError(getEmptyString());
            isRequiredFieldsFilled = false;
        }

        // For crop, the photo list is stored only once a "Photo Of Damage" photo was chosen in the
        // type dialog or came with the stored entry. Otherwise the result is false.
        if (categoryId == AppConstants.DAMAGE_CROP_ID) {
            if (status_mandate_crop.equalsIgnoreCase("Photo Of Damage")) {
                mDamageDetails.setDamagePhotoList(mPhotoTypeListTaken);
            } else {
                mTextViewPhotos.setError("Photo Of Damage mandatory");
                ToastUtil.getInstance().toastIt(this, R.string.toast_photo_of_damage, null);
                isRequiredFieldsFilled = false;
            }
        }else {
            mDamageDetails.setDamagePhotoList(mPhotoTypeListTaken);
        }


        // The track is stored whether or not it has any points.
        mDamageDetails.setLocationCoordinates(mLocationList);


        // One recorded point is required for every category.
        if (mLocation == null) {
            isRequiredFieldsFilled = false;
            mButtonRecordLocation.setError(getEmptyString());
        } else {
            mButtonRecordLocation.setError(null);
            mDamageDetails.setLocation(mLocation);
        }

        // ----------------- Damage Amount ---------------------

        if (!isCropCategory()) {
            // For non-crop categories the amount is required, the ceiling must be positive and the
            // amount may not exceed it. With a ceiling of 20000, 25000 shows the limit error and
            // 15000 is stored.
            String amountString = mEditTextDamageAmount.getText().toString().trim();
            double maxDamageAmount = getMaxDamageAmount();
            if (amountString.isEmpty()) {
                mEditTextDamageAmount.setError(getEmptyString());
                isRequiredFieldsFilled = false;
            } else if (maxDamageAmount <= 0) {
                mEditTextDamageAmount.setError(getString(R.string.max_damage_amount_err_txt));
                isRequiredFieldsFilled = false;
            } else if (Double.valueOf(amountString) > maxDamageAmount) {
                mEditTextDamageAmount.setError(getString(R.string.damage_amount_err_txt,
                        String.valueOf(maxDamageAmount)));
                isRequiredFieldsFilled = false;
            } else
                mDamageDetails.setDamageAmount(Double.parseDouble(amountString));
        } else if (mSubCategory.getTake_exgratia() == 0) {
            // With take_exgratia 0 the computed ceiling itself becomes the amount, without asking
            // the user.
            mDamageDetails.setDamageAmount(getMaxDamageAmount());
        } else if (mSubCategory.getTake_exgratia() == 1) {
            String amountString = mEditTextDamageAmount.getText().toString().trim();
            // With take_exgratia 1 the user types the amount, bounded by the fixed crop limit
            // rather than by the slab result.
            double maxDamageAmount = AppGrantPriceHelper.MAX_CROP_LIMIT;
            if (amountString.isEmpty()) {
                mEditTextDamageAmount.setError(getEmptyString());
                isRequiredFieldsFilled = false;
            } else if (Double.parseDouble(amountString) > maxDamageAmount) {
                mEditTextDamageAmount.setError(getString(R.string.damage_amount_err_txt,
                        String.valueOf(maxDamageAmount)));
                isRequiredFieldsFilled = false;
            } else
                mDamageDetails.setDamageAmount(Double.parseDouble(amountString));
        }

        mDamageDetails.setIsRequiredFieldsFilled(isRequiredFieldsFilled);

        return isRequiredFieldsFilled;
    }

    private boolean hasAllPicturesAdded() {

        // Keyed by image type id, so several photos of one type count once; the result is true
        // when each offered type has at least one photo, and also when no types are offered.
        HashMap<Integer, ImageList> takenPhotoTypeMap = new HashMap<>();

        for (ImageList imageList : mPhotoTypeListTaken)
            takenPhotoTypeMap.put(imageList.getImageTypeId(), imageList);

        for (ImageList imageType : mPhotoTypeList) {
            if (!takenPhotoTypeMap.containsKey(imageType.getImageTypeId()))
                return false;
        }

        return true;
    }

    @Override
    public void onLocationChange(BasicInfo.Location location) {
        Log.i(TAG, "location : " + location);
        // The accuracy text updates for every point, even when the toggle is off and the point is
        // not kept.
        mTextViewAccuracy.setText(String.format("%s %sm",
                getString(R.string.txt_accuracy),
                location.getAccuracy()));

        if (mLocationList != null && canTakeGeoLocation)
            mLocationList.add(location);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {

            case R.id.toggle_location_start_stop:
                if (isChecked) {
                    if (FusedGPSTracker.isGpsEnabled(this)) {
                        canTakeGeoLocation = true;
                        mTextViewAccuracy.setVisibility(View.VISIBLE);
                        mFusedGPSTracker.startLocationUpdates(true);
                        // The map button stays hidden while points are being added and returns
                        // once recording stops.
                        mButtonMap.setVisibility(View.INVISIBLE);
                    } else {
                        canTakeGeoLocation = false;
                        mFusedGPSTracker.showSettingsAlert(this);
                        // Unchecking re-enters this listener with false, which runs the stop
                        // branch and shows the map button again.
                        buttonView.setChecked(false);
                    }
                } else {
                    canTakeGeoLocation = false;
                    mTextViewAccuracy.setVisibility(View.GONE);
                    mFusedGPSTracker.stopUsingGPS(true);
                    mButtonMap.setVisibility(View.VISIBLE);
                }

                break;

        }

    }

    void showGoPDF() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://unec.edu.az/application/uploads/2014/12/pdf-sample.pdf"));
        startActivity(browserIntent);
    }

    private void recordLocation() {
        // GPS is checked first; when it is off only the settings prompt appears and no point is
        // taken.
        if (GPSTracker.getIsGpsEnabled(this))
            recordLocation("afterRecord");
        else
            GPSTracker.showSettingsAlert(this);
    }

    public void afterRecord(BasicInfo.Location location) {

        // A null argument keeps the previous point.
        if (location != null)
            mLocation = location;

        Log.i(TAG, "afterRecord " + mLocation.getAccuracy());


        mButtonRecordLocation.setText(R.string.replace_location);
        mButtonRecordLocation.setError(null);
        // Children 0 to 3 of the location panel must be TextViews, in the order latitude,
        // longitude, altitude and accuracy.
        mLayoutLocationData.setVisibility(View.VISIBLE);

        ((TextView) mLayoutLocationData.getChildAt(0)).setText(getString(R.string.txt_latitude) + location.getLatitude());
        ((TextView) mLayoutLocationData.getChildAt(1)).setText(getString(R.string.txt_longitude) + location.getLongitude());
        ((TextView) mLayoutLocationData.getChildAt(2)).setText(getString(R.string.txt_altitude) + location.getAltitude());
        ((TextView) mLayoutLocationData.getChildAt(3)).setText(getString(R.string.txt_accuracy) + location.getAccuracy());
    }

    private double getMaxDamageAmount() {
        // Quantity and type id come from mDamageDetails, so getIsRequiredFieldsFilled() must have
        // written them first; the category row supplies the unit price for that type.
        double damageQuantity = mDamageDetails.getQuantity();
        Category category = AppDatabase.getAppDatabase(App.getContext()).categoryDao().findByCategoryId(categoryId);
        double unitPrice = AppGrantPriceHelper.getInstance()
                .getUnitPriceById(category, mDamageDetails.getTypeOfDamageId());
        BasicInfoPresenter basicInfoPresenter = new BasicInfoPresenter();


        Log.e("sdcsdcs",""+unitPrice);
        Log.e("sxdccddc",""+basicInfoPresenter.getBasicInfo(requestId).getEventDate()+"\n"+categoryId);
        switch (categoryId) {
            case AppConstants.DAMAGE_CROP_ID:
                // The raw price is quantity times unit price, so 2.5 at 4000 gives 10000. Above
                // the first slab limit, that limit counts in full plus a share of the excess;
                // above the second, a share of the part over that limit plus fixed sums.
                double price = damageQuantity * unitPrice;
                if (price > AppGrantPriceHelper.SLAB_1_LIMIT && price <= AppGrantPriceHelper.SLAB_2_LIMIT) {
                    price = (price - AppGrantPriceHelper.SLAB_1_LIMIT) * AppGrantPriceHelper.PER_ABOVE_SLAB_1 + AppGrantPriceHelper.SLAB_1_LIMIT;
                } else if (price > AppGrantPriceHelper.SLAB_2_LIMIT) {
                    price = (price - AppGrantPriceHelper.SLAB_2_LIMIT) * AppGrantPriceHelper.PER_ABOVE_SLAB_2 + 13750 + AppGrantPriceHelper.SLAB_1_LIMIT;
                }
                // This test comes after the slab tests, so it caps the grant itself at 100000.
                if (price > AppGrantPriceHelper.MAX_CROP_LIMIT) {
                    price = AppGrantPriceHelper.MAX_CROP_LIMIT;
                }
                return price;
            // Human and property grants return the unit price as is, without the quantity.
            case AppConstants.DAMAGE_HUMAN_ID:
                Log.e("sdVSdv","dxczsc");
                return unitPrice;
            case AppConstants.DAMAGE_CATTLE_ID:
                // Three animals with an event date on or after the cutoff give 3 × 30000 = 90000;
                // before it, 3 × 10000 = 30000. Both dates are read with the month first.
                String date_of_event = basicInfoPresenter.getBasicInfo(requestId).getEventDate();
                String financial_date = "04/1/2021";
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy");
                Date d_date_of_event = null;
                Date d_financial_date = null;
                try {
                    d_date_of_event = sdf.parse(date_of_event);
                    d_financial_date = sdf.parse(financial_date);

                    Log.e("hvbjv",""+d_financial_date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // events on or after the financial year start get the higher rate
                if (!d_date_of_event.before(d_financial_date)){
                    unitPrice = 30000;
                }else {
                    unitPrice = 10000;
                }
                return damageQuantity * unitPrice;
            case AppConstants.DAMAGE_PROPERTY_ID:
                return unitPrice;
        }
        // Any other category gives 0, which the non-crop check rejects as no valid ceiling.
        return 0.0;
    }

    private double getMaxPriceForOthers() {
        // Reads the amount field as a number, or 0 when it is empty.
        String amountString = mEditTextDamageAmount.getText().toString().trim();
        if (!amountString.isEmpty())
            return Double.parseDouble(amountString);
        else
            return 0.0;
    }

    private boolean isCropCategory() {
        // Decides which layout rules, photo check and amount rules apply.
        return categoryId == AppConstants.DAMAGE_CROP_ID;
    }



}
