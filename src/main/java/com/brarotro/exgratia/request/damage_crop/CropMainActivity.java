/*
 * Runs the crop damage form screen for one request id. The user answers the encroached-land
 * question, takes typed camera photos, opens the land and bank screens, and adds or deletes damage
 * entries, then the form is checked and saved. Those other screens save to the same store by
 * request id, so onResume and the checks ask CropMainPresenter again instead of trusting
 * mCropInfo. For a photo, the type picked in a dialog is cloned into mImageDetails and the camera
 * writes to mPhotoPath. onActivityResult then compresses the file and adds the entry to
 * mImageListTaken. setData, called after super.onCreate, relies on the presenter and views set up
 * in init.
 */
package com.brarotro.exgratia.request.damage_crop;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.developers.imagezipper.ImageZipper;
import com.brarotro.exgratia.R;
import com.brarotro.exgratia.base.BaseActivity;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.helper.AppGrantPriceHelper;
import com.brarotro.exgratia.network.model.CropInfo;
import com.brarotro.exgratia.network.model.DamageDetails;
import com.brarotro.exgratia.request.damage_details.AdapterDamageDetail;
import com.brarotro.exgratia.request.damage_details.DamageDetailsActivity;
import com.brarotro.exgratia.request.damage_details.IDeleteDetail;
import com.brarotro.exgratia.utils.AdapterPhotos;
import com.brarotro.exgratia.utils.AppConstants;
import com.brarotro.exgratia.utils.CustomGridView;
import com.brarotro.exgratia.utils.ToastUtil;
import com.brarotro.exgratia.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CropMainActivity extends BaseActivity<CropMainContract.View, CropMainContract.Presenter>
        implements CropMainContract.View, View.OnClickListener, AdapterPhotos.OnDeleteClickListener, IDeleteDetail {

    /**
     * Request code that onActivityResult matches to know the result came from the camera.
     */
    private static final int PICK_IMAGE_FROM_CAMERA = 1;

    private CropMainPresenter mPresenter;

    /**
     * File handed to the camera as its output; read back when the camera returns.
     */
    private String mPhotoPath;
    private String requestId;

    private RadioGroup mRadioGroupPreQuestion;

    /**
     * isEnCroachedLand is -1 while unanswered, 1 for yes, 0 for no. categoryId comes from the
     * intent (default 0) and is passed on to the bank screen and the detail page.
     */
    private int isEnCroachedLand = -1, categoryId;

    private LinearLayout mLlPhotos;

    private RelativeLayout mRvBankDetails, mRvLandDetails;
    private Button mButtonTakePhoto, mButtonNext, mButtonAddDamageDetail, mButtonView;
    private TextView mTvBankInfo, mTvLandInfo, mTvPhotos, mTvPreQuestion;
    private View viewLandInfo;

    private Dialog dialog;
    /**
     * Clone of the photo type last picked; it becomes the list entry once the camera returns.
     */
    private ImageList mImageDetails;
    /**
     * Photos taken or loaded from the stored form. The grid shows them, but they are copied into
     * mCropInfo only when the checks run.
     */
    private List<ImageList> mImageListTaken;
    /**
     * Photo types on offer. When this is empty, the photo section is hidden and no photo is
     * required.
     */
    private List<ImageList> mImageLists;
    private AdapterPhotos mAdapterPhotos;
    private CropInfo mCropInfo;
    private CustomGridView mGridView;
    private Intent mIntent;


    private final String TAG = this.getClass().getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestId = getIntent().getStringExtra("request_id");
        categoryId = getIntent().getIntExtra("category_id", 0);
        // Pairs with onSaveInstanceState, so a camera result that arrives after recreation still
        // finds its file and type.
        if (savedInstanceState != null) {
            mPhotoPath = savedInstanceState.getString("photo_path");
            mImageDetails = (ImageList) savedInstanceState.getSerializable("photo_type");
        }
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
    protected CropMainPresenter initPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_crop_main;
    }

    @Override
    protected void init() {
        setTitle(R.string.title_crop_damage);
        // Created here, before setData and onResume use it.
        mPresenter = new CropMainPresenter();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mLlPhotos = findViewById(R.id.ll_photos);
        mRvBankDetails = findViewById(R.id.rv_bank_details);
        mRvLandDetails = findViewById(R.id.rv_land_details);
        mRadioGroupPreQuestion = findViewById(R.id.radio_group_pre_ques);

        mButtonTakePhoto = findViewById(R.id.button_take_photo);
        mButtonNext = findViewById(R.id.button_save);
        mButtonAddDamageDetail = findViewById(R.id.button_add_victim_detail);
        mButtonView = findViewById(R.id.button_damage_detail_count);

        mTvPreQuestion = findViewById(R.id.tv_pre_question);
        mTvBankInfo = findViewById(R.id.textview_bank_details);
        mTvLandInfo = findViewById(R.id.textview_land_info);
        mTvPhotos = findViewById(R.id.testview_photo);
        mGridView = findViewById(R.id.grid_photos);
        viewLandInfo = findViewById(R.id.divider_land_info);

        // This screen always shows the land section and its divider.
        mRvLandDetails.setVisibility(View.VISIBLE);
        viewLandInfo.setVisibility(View.VISIBLE);


        mRvBankDetails.setOnClickListener(this);
        mRvLandDetails.setOnClickListener(this);

        mButtonNext.setOnClickListener(this);
        mButtonView.setOnClickListener(this);
        mButtonTakePhoto.setOnClickListener(this);
        mButtonAddDamageDetail.setOnClickListener(this);

        // Empty objects are set here so the adapter and callbacks never see null before setData
        // replaces them from storage.
        mImageListTaken = new ArrayList<>();
        mImageDetails = new ImageList();
        mCropInfo = new CropInfo();
        mAdapterPhotos = new AdapterPhotos(this, mImageListTaken);
        mGridView.setAdapter(mAdapterPhotos);

        // Picking an answer clears the error the checks set. rb_yes maps to 1; any other checked
        // id maps to 0.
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
        // Re-reads the stored form when returning from the land, bank or damage screens, so the
        // colours and the count reflect what those screens saved. Until a form is stored, the
        // empty one from setData stays. Any exception, such as a null damage list, is logged and
        // ends the refresh early.
        try {
            CropInfo stored = mPresenter.getCropInfo(requestId);
            if (stored != null) mCropInfo = stored;
            if (mPresenter.isBankInfoFilled(requestId)) {
                mTvBankInfo.setTextColor(getResources().getColor(R.color.green_text));
            } else {
                mTvBankInfo.setTextColor(getResources().getColor(R.color.spinner_text));
            }
            if (mPresenter.isLandInfoFilled(requestId)) {
                mTvLandInfo.setTextColor(getResources().getColor(R.color.green_text));
            } else {
                mTvLandInfo.setTextColor(getResources().getColor(R.color.spinner_text));
            }
            mButtonView.setText("" + mCropInfo.getDamageDetails().size());
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }

    }

    @Override
    public void setData() {
        // Replaces mCropInfo with the stored form, or null if none exists. That null case is
        // handled at the end of this method.
        mCropInfo = mPresenter.getCropInfo(requestId);
        mImageLists = mPresenter.getPhotosType();

        if (mImageLists == null || mImageLists.size() == 0) {
            mLlPhotos.setVisibility(View.GONE);
        }

        if (mCropInfo != null) {
            if (mCropInfo.getPreQuestions() != null) {
                // A stored value other than 0 or 1 resets to -1 and leaves both radio buttons
                // unchecked, so the question still counts as unanswered.
                isEnCroachedLand = mCropInfo.getPreQuestions().getInsideEncroachedLand();
                if (isEnCroachedLand == 1) {
                    mRadioGroupPreQuestion.check(R.id.rb_yes);
                } else if (isEnCroachedLand == 0) {
                    mRadioGroupPreQuestion.check(R.id.rb_no);
                } else {
                    isEnCroachedLand = -1;
                }
            }

            if (mCropInfo.getImageList() != null) {
                // Stored photos replace the empty list from init and are pushed to the grid.
                mImageListTaken = mCropInfo.getImageList();
                setAdapter();
            }
            if (mCropInfo.getDamageDetails() != null) {
                mButtonView.setText("" + mCropInfo.getDamageDetails().size());

            }
        } else {
            // With no stored form, a new empty CropInfo keeps later calls from hitting null.
            mCropInfo = new CropInfo();
        }
    }

    @Override
    public void takeCommonPhotos() {
        // Names the file by the current time in milliseconds inside the image folder. Parent
        // folders and an empty file are created before the camera starts. An IOException is only
        // printed, and the camera still launches.
        mPhotoPath = getImageFolderPath() + System.currentTimeMillis() + ".jpg";
        File outputfile = new File(mPhotoPath);
        outputfile.getParentFile().mkdirs();
        try {
            outputfile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The Uri goes to the camera as EXTRA_OUTPUT, so the full image is written to mPhotoPath
        // instead of coming back in the result intent.
        Uri imageUri = Utils.getUriForFile(outputfile);
        Intent photoCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(photoCaptureIntent, PICK_IMAGE_FROM_CAMERA);
    }

    @Override
    public void showPhotoTypes() {
        mTvPhotos.setError(null);
        // Names are listed in mImageLists order, so the tapped index maps straight back to its
        // type.
        CharSequence typeNameList[] = new CharSequence[mImageLists.size()];
        for (int i = 0; i < mImageLists.size(); i++) {
            typeNameList[i] = mImageLists.get(i).getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.alert_selection);
        builder.setItems(typeNameList, (dialog, item) -> {
            // A clone of the picked type, not the list entry itself, holds this photo's path and
            // sync id.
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
    public void showDamagePreview(String req_id) {
        List<DamageDetails> damageList = mPresenter.getDamageList(req_id);
        // A null or empty list gets a toast instead of an empty dialog.
        if (damageList == null || damageList.size() == 0) {
            showMessage(getString(R.string.toast_no_data));
        } else {
            showDamageDetailList(this, damageList);
        }
    }

    @Override
    public void addDamageDetails(String req_id) {
        mButtonAddDamageDetail.setError(null);
        Intent i = new Intent(this, DamageDetailsActivity.class);
        i.putExtra("request_id", req_id);
        // Passes the fixed crop category constant, while goToDetailPage passes categoryId from the
        // intent.
        i.putExtra("category_id", AppConstants.DAMAGE_CROP_ID);
        startActivity(i);
    }

    @Override
    public void saveData() {
        // The checks also write the answer, photos, grant and filled flag into mCropInfo. Only
        // when they pass is the form saved and the screen closed through goNext(3); otherwise a
        // toast is shown.
        if (getIsRequiredFieldsFilled()) {
            mPresenter.saveData(mCropInfo, requestId);
            goNext(3);
        } else
            showMessage(getEmptyString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK camera result is handled. Compression by ImageZipper produces a new file, and
        // that file's path is stored. Any exception is swallowed, so the photo is simply not
        // added.
        if (requestCode == PICK_IMAGE_FROM_CAMERA && resultCode == RESULT_OK) {
            try {
                System.out.println(" --- result ok camera --- ");
                File file = new ImageZipper(this).compressToFile(new File(mPhotoPath));
                String compressedPath = String.valueOf(file);
                Log.e("sdcdfcdf", mPhotoPath.length() + "\n" + compressedPath.length());
                mImageDetails.setPhotoPath(compressedPath);
                mImageDetails.setPhotoSyncId(Utils.getUnixTimeStamp());
                mImageListTaken.add(mImageDetails);
                mAdapterPhotos.updateItems(mImageListTaken);
                mAdapterPhotos.notifyDataSetChanged();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void goNext(int option) {
        // Options 1 and 2 both open EnterDetailsActivity, told apart by enter_details_option, and
        // only the bank screen also gets categoryId. Option 3 and any other value close this
        // screen.
        switch (option) {
            case 1:
                mTvLandInfo.setError(null);
                mIntent = new Intent(this, EnterDetailsActivity.class);
                mIntent.putExtra("request_id", requestId);
                mIntent.putExtra("enter_details_option", option);
                startActivity(mIntent);
                break;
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
        // Routes each clickable section and button to its action. Ids not listed are ignored.
        switch (v.getId()) {
            case R.id.rv_land_details:
                goNext(1);
                break;
            case R.id.rv_bank_details:
                goNext(2);
                break;
            case R.id.button_take_photo:
                showPhotoTypes();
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

        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        switch (itemId) {
            // The action-bar home arrow acts as back; every menu item is reported as handled.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    /**
     * Pushes the current mImageListTaken into the grid adapter and redraws it.
     */
    void setAdapter() {
        mAdapterPhotos.updateItems(mImageListTaken);
        mAdapterPhotos.notifyDataSetChanged();
    }

    @Override
    public void OnDeleteClicked(int position) {
        // Only the in-memory list shrinks; it reaches mCropInfo at the next check run and is
        // stored only when the form is saved.
        mImageListTaken.remove(position);
        setAdapter();
    }


    /**
     * Marks each missing part with an error on its own view, then combines the same checks into
     * one result. Land, bank and damage state are read from storage through the presenter. Returns
     * true at once when mCropInfo is null.
     */
    public boolean getIsRequiredFieldsFilled() {

        boolean isRequiredFieldsFilled = true;
        if (mCropInfo == null)
            return true;

        if (isEnCroachedLand == -1) {
            mTvPreQuestion.setError(getEmptyString());
        } else {
            // PreQuestions is an inner class, so creating it needs an enclosing CropInfo instance.
            CropInfo.PreQuestions preQuestions = new CropInfo().new PreQuestions();
            preQuestions.setInsideEncroachedLand(isEnCroachedLand);
            mCropInfo.setPreQuestions(preQuestions);
        }

        if (mPresenter.isLandInfoFilled(requestId)) {
            mTvLandInfo.setError(null);
        } else {
            mTvLandInfo.setError(getEmptyString());
        }

        if (mPresenter.isBankInfoFilled(requestId)) {
            mTvBankInfo.setError(null);
        } else {
            mTvBankInfo.setError(getEmptyString());
        }

        // Photos are required only when photo types exist. Two types and none taken sets an error;
        // with no types the check always passes and the list is saved.
        if (!mImageLists.isEmpty() && mImageListTaken.size() == 0) {
            mTvPhotos.setError(getEmptyString());
        } else {
            mCropInfo.setImageList(mImageListTaken);
        }

        if (mPresenter.getDamageList(requestId) == null || mPresenter.getDamageList(requestId).size() == 0) {
            mButtonAddDamageDetail.setError(getEmptyString());
        } else {
            mButtonAddDamageDetail.setError(null);
        }

        // Repeats the five checks above, so one failure makes the result false. Example: answered
        // yes, land and bank filled, one photo, but no damage entries gives false, and no grant is
        // worked out.
        if (isEnCroachedLand == -1
                || !mPresenter.isLandInfoFilled(requestId)
                || !mPresenter.isBankInfoFilled(requestId)
                || ((!mImageLists.isEmpty()) && mImageListTaken.size() == 0)
                || mPresenter.getDamageList(requestId) == null
                || mPresenter.getDamageList(requestId).size() == 0) {
            isRequiredFieldsFilled = false;
        }
        if (isRequiredFieldsFilled) {
            // The compensation figure is worked out only for a complete form.
            mCropInfo.setAppGrant(AppGrantPriceHelper.getInstance().findCropCompensation(mCropInfo));
        }
        // The flag is stored on the form, which saveData then writes.
        mCropInfo.setIsRequiredFieldsFilled(isRequiredFieldsFilled);


        return isRequiredFieldsFilled;

    }

    /**
     * Window features must be requested before setContentView. The left icon is set after show and
     * the width is stretched to the screen.
     */
    public void showDamageDetailList(Context context, List<DamageDetails> damageDetails) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.damage_detail_list);


        ListView listView = dialog
                .findViewById(R.id.listview_damage_detail_list);
        listView.setEmptyView(dialog
                .findViewById(R.id.patrol_items_empty_view));

        AdapterDamageDetail adapter = new AdapterDamageDetail(context, damageDetails);
        listView.setAdapter(adapter);

        Button buttonDismiss = dialog
                .findViewById(R.id.button_damage_detail_list_dismiss);
        buttonDismiss.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
        dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
                android.R.drawable.ic_dialog_info);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sends the entry and its position so DamageDetailsActivity can edit that entry in the stored
     * list.
     */
    private void goToDetailPage(DamageDetails damageDetails, int index) {
        Intent i = new Intent(this, DamageDetailsActivity.class);
        i.putExtra("request_id", requestId);
        i.putExtra("category_id", categoryId);
        i.putExtra("damage_details", damageDetails);
        i.putExtra("damage_details_index", index);
        startActivity(i);
    }

    @Override
    public void onItemClick(Object details, int index, boolean isDelete) {
        if (isDelete) {
            mPresenter.deleteDamage(requestId, index);
            mCropInfo = mPresenter.getCropInfo(requestId);
            mButtonView.setText(String.format(Locale.ENGLISH, "%d", mPresenter.getDamageList(requestId).size()));
        } else {
            goToDetailPage((DamageDetails) details, index);
            dialog.dismiss();
        }
    }
}
