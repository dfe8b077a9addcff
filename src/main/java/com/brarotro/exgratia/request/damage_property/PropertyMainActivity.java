/*
 * Runs the property-damage form for one request: it loads any info stored for the request id, asks
 * whether the property is inside encroached land, takes categorised photos with the camera and
 * links to the bank and damage-detail screens. The presenter reads and writes the stored
 * PropertyInfo, while the answer and photos are held in fields until saving. On save,
 * getIsRequiredFieldsFilled checks each requirement, flags missing fields and writes the answer,
 * photos, grant and completeness flag into mPropertyInfo. Only then are they stored and the screen
 * closed. The camera flow runs showPhotoTypes, then takeCommonPhotos, then onActivityResult.
 */
package com.brarotro.exgratia.request.damage_property;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarotro.exgratia.R;
import com.brarotro.exgratia.base.BaseActivity;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.helper.AppGrantPriceHelper;
import com.brarotro.exgratia.network.model.DamageDetails;
import com.brarotro.exgratia.network.model.PropertyInfo;
import com.brarotro.exgratia.request.damage_crop.EnterDetailsActivity;
import com.brarotro.exgratia.request.damage_details.AdapterDamageDetail;
import com.brarotro.exgratia.request.damage_details.DamageDetailsActivity;
import com.brarotro.exgratia.request.damage_details.IDeleteDetail;
import com.brarotro.exgratia.utils.AdapterPhotos;
import com.brarotro.exgratia.utils.CustomGridView;
import com.brarotro.exgratia.utils.ToastUtil;
import com.brarotro.exgratia.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PropertyMainActivity extends BaseActivity<PropertyMainContract.View, PropertyMainContract.Presenter> implements PropertyMainContract.View, View.OnClickListener, AdapterPhotos.OnDeleteClickListener, IDeleteDetail {

    private final String TAG = getClass().getSimpleName();
    /**
     * Request code passed with the camera intent; onActivityResult adds a photo only for this code
     * with RESULT_OK.
     */
    private static final int PICK_IMAGE_FROM_CAMERA = 1;

    // views
    private RadioGroup mRadioGroupPreQuestion;
    private RelativeLayout mRvBankDetails;
    private LinearLayout mLlPhotos;
    private CustomGridView mGridView;
    private AdapterPhotos mAdapterPhotos;
    private Button mButtonNext;
    private Button mButtonTakePhoto;
    private Button mButtonAddDamageDetail;
    private TextView mTvBankInfo;
    private TextView mTvPhotos;
    private TextView mTvPreQuestion;
    private Button mButtonView;
    private Dialog dialog;

    /**
     * Key for every presenter read and write, and passed on to each screen opened from here.
     */
    private String requestId;
    private int categoryId;
    private Intent mIntent;
    private PropertyInfo mPropertyInfo;
    /**
     * -1 means unanswered, 1 yes and 0 no; validation refuses to save while it is -1.
     */
    private int isEnCroachedLand = -1;

    // photos
    private String mPhotoPath;
    /**
     * Photo types offered in the picker; when empty, the photo section is hidden and photos are
     * not required.
     */
    private List<ImageList> mImageLists;
    /**
     * Photos taken so far, shown by mAdapterPhotos and copied into mPropertyInfo only when
     * validation passes the photo check.
     */
    private List<ImageList> mImageListTaken;
    /**
     * Type chosen for the pending camera shot; it receives the file path and sync id when the
     * camera returns.
     */
    private ImageList mImageDetails;

    private PropertyMainPresenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get intent data
        requestId = this.getIntent().getStringExtra("request_id");
        categoryId = this.getIntent().getIntExtra("category_id", 0);
        if (savedInstanceState != null) {
            mPhotoPath = savedInstanceState.getString("photo_path");
            mImageDetails = (ImageList) savedInstanceState.getSerializable("photo_type");
        }

        // setData uses mPresenter and the views that init creates, so init must already have run
        // by this point.
        setData();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Android may recreate this screen while the camera app is open; the camera's answer then
        // needs the path it wrote to and the photo type picked for it.
        outState.putString("photo_path", mPhotoPath);
        outState.putSerializable("photo_type", mImageDetails);
    }

    @Override
    protected PropertyMainPresenter initPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_property_main;
    }

    @Override
    protected void init() {
        setTitle(R.string.title_property_damage);
        // A fresh presenter each time the screen is set up; setData, onResume and validation all
        // go through it.
        mPresenter = new PropertyMainPresenter();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //  views
        mLlPhotos = findViewById(R.id.ll_photos);
        mRvBankDetails = findViewById(R.id.rv_bank_details);
        mRadioGroupPreQuestion = findViewById(R.id.radio_group_pre_ques);
        mButtonTakePhoto = findViewById(R.id.button_take_photo);
        mButtonNext = findViewById(R.id.button_save);
        mButtonAddDamageDetail = findViewById(R.id.button_add_victim_detail);
        mButtonView = findViewById(R.id.button_damage_detail_count);

        mTvBankInfo = findViewById(R.id.textview_bank_details);
        mTvPreQuestion = findViewById(R.id.tv_pre_question);
        mTvPhotos = findViewById(R.id.testview_photo);

        mGridView = findViewById(R.id.grid_photos);

        mRvBankDetails.setOnClickListener(this);
        mButtonNext.setOnClickListener(this);
        mButtonView.setOnClickListener(this);
        mButtonTakePhoto.setOnClickListener(this);
        mButtonAddDamageDetail.setOnClickListener(this);

        // instantiate
        mImageListTaken = new ArrayList<>();
        mImageDetails = new ImageList();
        mPropertyInfo = new PropertyInfo();

        // init adapter
        mAdapterPhotos = new AdapterPhotos(this, mImageListTaken);
        mGridView.setAdapter(mAdapterPhotos);

        // Any checked id other than rb_yes counts as no; clearing the error removes a mark left by
        // a failed save.
        mRadioGroupPreQuestion.setOnCheckedChangeListener((group, checkedId) -> {
            mTvPreQuestion.setError(null);

            if (checkedId == R.id.rb_yes) {
                isEnCroachedLand = 1;
            } else {
                isEnCroachedLand = 0;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // get prior existing damage propertyInfo
        try {
            // Reloads the stored info on every return, for example after the bank or damage
            // screens have written to it; until something is stored, the empty info from setData
            // stays. The answer and photos are held in isEnCroachedLand and mImageListTaken, so
            // they survive this reload.
            PropertyInfo stored = mPresenter.getPropertyInfo(requestId);
            if (stored != null) mPropertyInfo = stored;
            if (mPresenter.isBankInfoFilled(requestId)) {
                mTvBankInfo.setTextColor(getResources().getColor(R.color.green_text));
            } else {
                mTvBankInfo.setTextColor(getResources().getColor(R.color.spinner_text));
            }
            mButtonView.setText(mPropertyInfo.getDamageDetails().size() + "");
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }
    }

    @Override
    public void setData() {
        // Null when nothing is stored for this request yet, which leads to the empty PropertyInfo
        // at the end.
        mPropertyInfo = mPresenter.getPropertyInfo(requestId);

        // fetch image list ids
        mImageLists = mPresenter.getPhotosType();

        if (mImageLists == null || mImageLists.size() == 0) {
            mLlPhotos.setVisibility(View.GONE);
        }

        if (mPropertyInfo != null) {

            // pre-q
            if (mPropertyInfo.getPreQuestions() != null) {
                // A stored value other than 0 or 1 is reset to -1 and the radio group stays
                // unchecked, so the user must answer again.
                isEnCroachedLand = mPropertyInfo.getPreQuestions().getInsideEncroachedLand();

                if (isEnCroachedLand == 1) { // yes
                    mRadioGroupPreQuestion.check(R.id.rb_yes);
                } else if (isEnCroachedLand == 0) { // no
                    mRadioGroupPreQuestion.check(R.id.rb_no);
                } else {
                    isEnCroachedLand = -1;
                }
            }

            if (mPropertyInfo.getImageList() != null) {
                // The stored list becomes the working list, so later photos and deletions change
                // that same list object.
                mImageListTaken = mPropertyInfo.getImageList();
                setAdapter();
            }

            if (mPropertyInfo.getDamageDetails() != null)
                mButtonView.setText(mPropertyInfo.getDamageDetails().size() + "");

        } else {
            mPropertyInfo = new PropertyInfo();
        }
    }


    @Override
    public void showPhotoTypes() {
        mTvPhotos.setError(null);

        // Names are kept in the order of mImageLists, so the dialog's item index maps straight
        // back to its type.
        final String[] typeNameList = new String[mImageLists.size()];

        for (int i = 0; i < mImageLists.size(); i++) {
            typeNameList[i] = mImageLists.get(i).getName();

        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.alert_selection);
        builder.setItems(typeNameList, (dialog, item) -> {
            // A clone gives each shot its own ImageList, so setting its path does not change the
            // type entries the picker reuses.
            mImageDetails = mImageLists.get(item).clone();
            takeCommonPhotos();
        });

        AlertDialog alert = builder.create();
        alert.show();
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
    public void takeCommonPhotos() {
        // A name made from the current milliseconds, e.g. folder + "<millis>.jpg", keeps
        // successive shots from overwriting each other; the path is kept for onActivityResult.
        mPhotoPath = getImageFolderPath() + System.currentTimeMillis() + ".jpg";
        File file = new File(mPhotoPath);
        // The folder and an empty file are created first so the content URI handed to the camera
        // points at an existing file.
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri outputFileUri = Utils.getUriForFile(file);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full image to this URI instead of returning it
        // in the result intent.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        startActivityForResult(cameraIntent, PICK_IMAGE_FROM_CAMERA);
    }

    /**
     * Show all added damage list
     */
    @Override
    public void showDamagePreview(String req_id) {
        // Null when no info is stored for the request, which is treated the same as an empty list.
        List<DamageDetails> list = mPresenter.getDamageList(req_id);
        if (list == null || list.size() == 0) {
            showMessage(getString(R.string.toast_no_data));
        } else {
            showDamageDetailList(this, list);
        }
    }


    @Override
    public void addDamageDetails(String req_id) {
        mButtonAddDamageDetail.setError(null);
        // Unlike goToDetailPage, no damage_details extra is sent, so the detail screen opens for a
        // new entry.
        Intent intent = new Intent(this, DamageDetailsActivity.class);
        intent.putExtra("request_id", req_id);
        intent.putExtra("category_id", categoryId);
        startActivity(intent);
    }

    @Override
    public void saveData() {

        // Validation also writes the answer, photos, grant and completeness flag into
        // mPropertyInfo, so it must run before the save.
        if (getIsRequiredFieldsFilled()) {
            mPresenter.saveData(mPropertyInfo, requestId);
            // Option 3 finishes the screen after the write.
            goNext(3);
        } else {
            // Nothing is stored; the missing fields already carry error marks set during
            // validation.
            showMessage(getEmptyString());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed shots are ignored; on success the chosen type gets the path and a
        // sync id and joins the taken list.
        if (requestCode == PICK_IMAGE_FROM_CAMERA && resultCode == RESULT_OK) {
            System.out.println(" --- result ok camera --- ");
            mImageDetails.setPhotoPath(mPhotoPath);
            mImageDetails.setPhotoSyncId(Utils.getUnixTimeStamp());
            mImageListTaken.add(mImageDetails);
            mAdapterPhotos.updateItems(mImageListTaken);
            mAdapterPhotos.notifyDataSetChanged();
        }
    }

    @Override
    public void goNext(int option) {
        // Option 2 opens EnterDetailsActivity for bank details with the request and category; 3
        // and any other value close this screen.
        switch (option) {
            case 2:
                mTvBankInfo.setError(null);
                mIntent = new Intent(this, EnterDetailsActivity.class);
                mIntent.putExtra("request_id", requestId);
                mIntent.putExtra("enter_details_option", option);
                mIntent.putExtra("category_id", categoryId);
                startActivity(mIntent);
                break;
            case 3:
                finish();
                break;
            default:
                finish();
                break;
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rv_bank_details:
                goNext(2);
                break;

            case R.id.button_save:
                saveData();
                break;

            case R.id.button_add_victim_detail:
                addDamageDetails(requestId);
                break;

            case R.id.button_damage_detail_count:
                showDamagePreview(requestId);
                break;

            case R.id.button_take_photo:
                showPhotoTypes();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        // Reports every menu item as handled, including ones not matched above.
        return true;
    }

    /**
     * Update photos adapter
     */
    void setAdapter() {
        mAdapterPhotos.updateItems(mImageListTaken);
        mAdapterPhotos.notifyDataSetChanged();
    }


    @Override
    public void OnDeleteClicked(int position) {
        // Position comes from the photo adapter; the removal reaches storage only through the next
        // successful save.
        mImageListTaken.remove(position);
        setAdapter();
    }

    /**
     * Checks the answer, bank info, photos and at least one damage entry, marking each missing one
     * with an error and clearing marks that now pass. With no mPropertyInfo it returns true
     * without any checks.
     */
    public boolean getIsRequiredFieldsFilled() {
        boolean isRequiredFieldsFilled = true;

        if (mPropertyInfo == null) {
            return true;
        }

        // pre-q
        if (isEnCroachedLand == -1) {
            isRequiredFieldsFilled = false;
            mTvPreQuestion.setError(getEmptyString());
        } else {
            mTvPreQuestion.setError(null);
        }

        if (mPresenter.isBankInfoFilled(requestId)) {
            mTvBankInfo.setError(null);
        } else {
            isRequiredFieldsFilled = false;
            mTvBankInfo.setError(getEmptyString());
        }

        // photos
        if (!mImageLists.isEmpty() && mImageListTaken.size() == 0) {
            isRequiredFieldsFilled = false;
            mTvPhotos.setError(getEmptyString());
        } else {
            mPropertyInfo.setImageList(mImageListTaken);
        }

        // Reads the stored damage list, so entries added on the detail screen count once they are
        // saved there.
        if (mPresenter.getDamageList(requestId) == null || mPresenter.getDamageList(requestId).size() == 0) {
            isRequiredFieldsFilled = false;
            mButtonAddDamageDetail.setError(getEmptyString());
        } else {
            mButtonAddDamageDetail.setError(null);
        }

        if (isEnCroachedLand == -1 ||
                !mPresenter.isBankInfoFilled(requestId) ||
                (!mImageLists.isEmpty() && mImageListTaken.size() == 0) ||
                (mPresenter.getDamageList(requestId) == null || mPresenter.getDamageList(requestId).size() == 0)) {
            isRequiredFieldsFilled = false;
        }

        // The pre-question answer is written even when validation fails, including the value -1
        // for unanswered.
        PropertyInfo.PreQuestions preQuestions = new PropertyInfo().new PreQuestions();
        preQuestions.setInsideEncroachedLand(isEnCroachedLand);


        // set data
        mPropertyInfo.setPreQuestions(preQuestions);

        // calculate app price grant
        if (isRequiredFieldsFilled) {
            // The grant is recalculated only when every check passes; otherwise the previous grant
            // stays in mPropertyInfo.
            mPropertyInfo.setAppGrant(AppGrantPriceHelper.getInstance().findPropertyCompensation(mPropertyInfo));
        }
        mPropertyInfo.setIsRequiredFieldsFilled(isRequiredFieldsFilled);

        return isRequiredFieldsFilled;
    }


    /**
     * Displays the list of added damage
     */
    public void showDamageDetailList(final Context c, List<DamageDetails> damageList) {
        // A new dialog is built for each call and kept in the field so onItemClick can dismiss it
        // after opening an edit.
        dialog = new Dialog(c);
        // Window features must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.damage_detail_list);

        final ListView listView = dialog.findViewById(R.id.listview_damage_detail_list);
        // The ListView shows this view instead of rows when the adapter is empty.
        listView.setEmptyView(dialog.findViewById(R.id.patrol_items_empty_view));
        final AdapterDamageDetail adapter = new AdapterDamageDetail(c, damageList);

        listView.setAdapter(adapter);

        // ok button
        Button buttonDismiss = dialog.findViewById(R.id.button_damage_detail_list_dismiss);
        buttonDismiss.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
        // The icon and full-width layout are applied after show, once the dialog's window exists.
        dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, android.R.drawable.ic_dialog_info);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Take to Edit Page
     */
    private void goToDetailPage(DamageDetails details, int index) {
        // The entry and its list index go to the detail screen so it edits that entry rather than
        // adding one.
        Intent intent = new Intent(PropertyMainActivity.this, DamageDetailsActivity.class);
        intent.putExtra("request_id", requestId);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("damage_details", details);
        intent.putExtra("damage_details_index", index);
        startActivity(intent);
    }

    /**
     * Delete/Edit Item
     */
    @Override
    public void onItemClick(Object object, int index, boolean isDelete) {
        // Delete goes through the presenter, then the info and counter are reloaded from storage
        // to match.
        if (isDelete) {
            mPresenter.deleteDamage(requestId, index);
            mPropertyInfo = mPresenter.getPropertyInfo(requestId);
            // Locale.ENGLISH makes the count use Western digits whatever the device locale.
            mButtonView.setText(String.format(Locale.ENGLISH, "%d", mPresenter.getDamageList(requestId).size()));
        } else {
            goToDetailPage((DamageDetails) object, index);
            // The list dialog is closed once the edit screen is started.
            dialog.dismiss();
        }
    }
}
