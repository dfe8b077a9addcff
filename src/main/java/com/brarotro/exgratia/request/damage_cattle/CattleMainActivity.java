/*
 * Collects the cattle part of a request, keyed by the request id from the intent: two yes/no
 * questions, beat and compartment text, typed camera photos, bank details and damage entries. The
 * presenter supplies stored info, photo types and forests on start, and stored info again on each
 * resume. Bank details and damage entries are edited in other screens and only read back here. On
 * save, getIsRequiredFieldsFilled marks each missing item with an error and writes the answers and
 * photos into mCattleInfo. Only when every item is present does the presenter store it and the
 * screen close.
 */
package com.brarotro.exgratia.request.damage_cattle;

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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brarotro.exgratia.R;
import com.brarotro.exgratia.base.BaseActivity;
import com.brarotro.exgratia.datastore.forest.Forest;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.helper.AppGrantPriceHelper;
import com.brarotro.exgratia.network.model.CattleInfo;
import com.brarotro.exgratia.network.model.DamageDetails;
import com.brarotro.exgratia.request.damage_crop.EnterDetailsActivity;
import com.brarotro.exgratia.request.damage_details.AdapterDamageDetail;
import com.brarotro.exgratia.request.damage_details.DamageDetailsActivity;
import com.brarotro.exgratia.request.damage_details.IDeleteDetail;
import com.brarotro.exgratia.utils.AdapterPhotos;
import com.brarotro.exgratia.utils.AdapterSpinner;
import com.brarotro.exgratia.utils.CustomGridView;
import com.brarotro.exgratia.utils.SpinnerModel;
import com.brarotro.exgratia.utils.ToastUtil;
import com.brarotro.exgratia.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CattleMainActivity extends BaseActivity<CattleMainContract.View, CattleMainContract.Presenter>
        implements CattleMainContract.View,
        View.OnClickListener,
        AdapterPhotos.OnDeleteClickListener,
        AdapterView.OnItemSelectedListener ,
        IDeleteDetail {
    /**
     * Request code that onActivityResult checks to recognise the camera's answer.
     */
    private static final int PICK_IMAGE_FROM_CAMERA = 1;
    private final String TAG = getClass().getSimpleName();
    private Dialog dialog;
    /**
     * Forest id taken from the spinner; 0 means none, and answering no to the forest question
     * resets it to 0.
     */
    private int mSelectedForestId;
    private Button mButtonTakePhoto, mButtonNext, mButtonAddDamageDetail, mButtonView;
    private TextView mTvLandInfo, mTvPhotos, mTvBankInfo, mTvPreQuestion, mTvPreQuestion2;
    private CattleMainPresenter mPresenter;
    private CattleInfo mCattleInfo;
    private RelativeLayout mRvBankDetails;
    private LinearLayout mLlForest, mLlPhotos;
    private RadioGroup mRadioGroupPreQuestion1, mRadioGroupPreQuestion2;
    private CustomGridView mGridView;
    private AdapterPhotos mAdapterPhotos;
    /**
     * Photos taken so far, shown by the grid adapter; when setData swaps in the stored list, the
     * adapter has to be handed the new list through setAdapter.
     */
    private List<ImageList> mImageListTaken;
    /**
     * Photo types from the presenter; when this list is not empty, saving needs at least one
     * photo.
     */
    private List<ImageList> mImageLists;
    private List<Forest> mForestList;
    /**
     * Path and type of the photo between starting the camera and its result; onSaveInstanceState
     * keeps both across recreation.
     */
    private String mPhotoPath;
    private ImageList mImageDetails;
    private Intent mIntent;
    private String requestId;
    private int categoryId;
    private EditText mBeat, mCompartment;
    private Spinner mSpinnerForest;

    /**
     * Both answers use -1 for unanswered, 1 for yes and 0 for no; -1 blocks saving.
     */
    private int isInsideGrazingArea = -1, isInsideForestArea = -1;
    /**
     * Beat and compartment text, read during validation only while the forest answer is yes.
     */
    private String mBeat_tt, mCompartment_tt;

    private LinearLayout ll_beat, ll_compartment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request id keys every presenter lookup; the category id is only passed on to the
        // screens opened from here.
        requestId = getIntent().getStringExtra("request_id");
        categoryId = getIntent().getIntExtra("category_id", 0);
        if (savedInstanceState != null) {
            mPhotoPath = savedInstanceState.getString("photo_path");
            mImageDetails = (ImageList) savedInstanceState.getSerializable("photo_type");
        }
        // setData needs mPresenter and the views that init sets up to exist already.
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
    protected CattleMainPresenter initPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cattle_main;
    }

    @Override
    protected void init() {
        setTitle(R.string.title_cattle_damage);
        mPresenter = new CattleMainPresenter();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mRvBankDetails = findViewById(R.id.rv_bank_details);
        mLlForest = findViewById(R.id.ll_forest);
        mLlPhotos = findViewById(R.id.ll_photos);
        mRadioGroupPreQuestion1 = findViewById(R.id.radio_group_pre_ques_1);
        mRadioGroupPreQuestion2 = findViewById(R.id.radio_group_pre_ques_2);
        mButtonTakePhoto = findViewById(R.id.button_take_photo);
        mButtonNext = findViewById(R.id.button_save);
        mButtonAddDamageDetail = findViewById(R.id.button_add_victim_detail);
        mButtonView = findViewById(R.id.button_damage_detail_count);
        mTvBankInfo = findViewById(R.id.textview_bank_details);
        mTvPreQuestion = findViewById(R.id.tv_pre_question);
        mTvPreQuestion2 = findViewById(R.id.tv_pre_question_2);
        mTvLandInfo = findViewById(R.id.textview_land_info);
        mTvPhotos = findViewById(R.id.testview_photo);
        mGridView = findViewById(R.id.grid_photos);
        mSpinnerForest = findViewById(R.id.spinner_forest);
        mBeat = findViewById(R.id.edittext_beat_name);
        mCompartment = findViewById(R.id.edittext_compartment);
        ll_beat = findViewById(R.id.ll_beat);
        ll_compartment = findViewById(R.id.ll_compartment);

        mRvBankDetails.setOnClickListener(this);
        mButtonNext.setOnClickListener(this);
        mButtonView.setOnClickListener(this);
        mButtonTakePhoto.setOnClickListener(this);
        mButtonAddDamageDetail.setOnClickListener(this);
        mSpinnerForest.setOnItemSelectedListener(this);

        // The forest spinner row stays hidden in the shown code; beat and compartment rows appear
        // after a yes to the first question or when stored text exists.
        mLlForest.setVisibility(View.GONE);
        ll_beat.setVisibility(View.GONE);
        ll_compartment.setVisibility(View.GONE);

        mImageListTaken = new ArrayList<>();
        mForestList = new ArrayList<>();
        // Empty placeholders; setData replaces mCattleInfo with the stored info or with a fresh
        // object.
        mImageDetails = new ImageList();
        mCattleInfo = new CattleInfo();

        mAdapterPhotos = new AdapterPhotos(this, mImageListTaken);
        mGridView.setAdapter(mAdapterPhotos);

        // A yes shows the beat and compartment rows; any other checked id hides them and clears
        // the chosen forest id.
        mRadioGroupPreQuestion1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mTvPreQuestion.setError(null);
                if (checkedId == R.id.rb_yes) {
                    ll_beat.setVisibility(View.VISIBLE);
                    ll_compartment.setVisibility(View.VISIBLE);
                    isInsideForestArea = 1;
                } else {
                    ll_beat.setVisibility(View.GONE);
                    ll_compartment.setVisibility(View.GONE);
                    isInsideForestArea = 0;
                    mSelectedForestId = 0;
                }
            }
        });
        // rb_yes_2 records 1; any other checked id records 0.
        mRadioGroupPreQuestion2.setOnCheckedChangeListener((group, checkedId) -> {
            mTvPreQuestion2.setError(null);
            if (checkedId == R.id.rb_yes_2) {
                isInsideGrazingArea = 1;
            } else {
                isInsideGrazingArea = 0;
            }
        });
        // Until setData loads the forests, the spinner holds only the placeholder entry.
        setSpinner(mForestList);
    }

    /**
     * Position 0 is a placeholder with value 0 and each forest follows in list order, so spinner
     * position p maps to forestList index p - 1.
     */
    private void setSpinner(List<Forest> forestList) {
        List<SpinnerModel> spinnerTexts = new ArrayList<>();
        String selectOption = getString(R.string.select);
        spinnerTexts.add(new SpinnerModel(selectOption, 0));
        for (Forest forest : forestList) {
            spinnerTexts.add(new SpinnerModel(forest.getName(), forest.getId()));
        }

        AdapterSpinner spinnerArrayAdapter = new AdapterSpinner(this, spinnerTexts);
        mSpinnerForest.setAdapter(spinnerArrayAdapter);
    }

    /**
     * Reloads the stored info on each return, because the bank and damage screens change it.
     * Until something is stored, the empty info from setData stays. Pre-question answers live in
     * fields, not in mCattleInfo, so the reload does not lose them. Errors here are only logged.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            CattleInfo stored = mPresenter.getCattleInfo(requestId);
            if (stored != null) mCattleInfo = stored;
            if (mPresenter.isBankInfoFilled(requestId)) {
                mTvBankInfo.setTextColor(this.getResources().getColor(R.color.green_text));
            } else {
                mTvBankInfo.setTextColor(this.getResources().getColor(R.color.spinner_text));
            }

            mButtonView.setText("" + mCattleInfo.getDamageDetails().size());
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }
    }

    @Override
    public void setData() {
        mCattleInfo = mPresenter.getCattleInfo(requestId);
        mImageLists = mPresenter.getPhotosType();
        // With no photo types the photo section is hidden and no photo is required.
        if (mImageLists == null || mImageLists.size() == 0) {
            mLlPhotos.setVisibility(View.GONE);
        }
        mForestList = mPresenter.getForestList();
        setSpinner(mForestList);

        if (mCattleInfo != null) {
            if (mCattleInfo.getPreQuestions() != null) {
                isInsideForestArea = mCattleInfo.getPreQuestions().getInsideForest();
                // Checking a button fires the listeners set in init, which set the fields and row
                // visibility; values other than 1 and 0 become -1, so saving stays blocked until
                // answered.
                if (isInsideForestArea == 1) {
                    mRadioGroupPreQuestion1.check(R.id.rb_yes);
                } else if (isInsideForestArea == 0) {
                    mRadioGroupPreQuestion1.check(R.id.rb_no);
                } else {
                    isInsideForestArea = -1;
                }
                isInsideGrazingArea = mCattleInfo.getPreQuestions().getInsideGrazingArea();
                if (isInsideGrazingArea == 1) {
                    mRadioGroupPreQuestion2.check(R.id.rb_yes_2);
                } else if (isInsideGrazingArea == 0) {
                    mRadioGroupPreQuestion2.check(R.id.rb_no_2);
                } else {
                    isInsideGrazingArea = -1;
                }

                // The radio check above may have reset mSelectedForestId to 0; selecting the
                // stored forest in the spinner goes through onItemSelected, which records its id
                // again.
                if (mCattleInfo.getPreQuestions() != null && mCattleInfo.getPreQuestions().getForestId() != 0) {
                    setSubSpinnerData(mForestList, mCattleInfo.getPreQuestions().getForestId(), mSpinnerForest);
                }

                // Stored beat or compartment text shows its row, whatever the forest answer.
                if (mCattleInfo.getPreQuestions() != null && mCattleInfo.getPreQuestions().getIf_forest_beat_cattle() != null) {
                    ll_beat.setVisibility(View.VISIBLE);
                    mBeat.setText(mCattleInfo.getPreQuestions().getIf_forest_beat_cattle());
                }
                if (mCattleInfo.getPreQuestions() != null && mCattleInfo.getPreQuestions().getIf_forest_compartment_cattle() != null) {
                    ll_compartment.setVisibility(View.VISIBLE);
                    mCompartment.setText(mCattleInfo.getPreQuestions().getIf_forest_compartment_cattle());
                }
            }
            // The adapter still holds the list made in init, so setAdapter passes it the stored
            // list.
            if (mCattleInfo.getImageList() != null) {
                mImageListTaken = mCattleInfo.getImageList();
                setAdapter();
            }
            if (mCattleInfo.getDamageDetails() != null) {
                mButtonView.setText("" + mCattleInfo.getDamageDetails().size());
            }
        } else {
            // Nothing stored yet: an empty object gives validation and saving a target.
            mCattleInfo = new CattleInfo();
        }
    }

    @Override
    public void showPhotoTypes() {
        mTvPhotos.setError(null);
        String[] typeNameList = new String[mImageLists.size()];
        Locale current = getResources().getConfiguration().locale;

        // Hindi names are used only when the locale's string is exactly "hi"; a locale with a
        // country, such as "hi_IN", gets the default names.
        if (String.valueOf(current).equalsIgnoreCase("hi")) {
            for (int i = 0; i < mImageLists.size(); i++) {
                typeNameList[i] = mImageLists.get(i).getHindi();
            }
        } else {
            for (int i = 0; i < mImageLists.size(); i++) {
                typeNameList[i] = mImageLists.get(i).getName();
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.alert_selection);
        builder.setItems(typeNameList, (dialog, item) -> {
            // A clone is taken, so the photo path and sync id set later land on a separate object,
            // not on the entry in the type list; two photos of one type stay distinct.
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
    public void showMessage(String msg) {
        ToastUtil.getInstance().toastIt(this, 0, msg);
    }

    @Override
    public void takeCommonPhotos() {
        // The millisecond timestamp gives each capture its own file name; the empty file and its
        // folders exist before the camera app is handed the Uri to write into.
        mPhotoPath = getImageFolderPath() + System.currentTimeMillis() + ".jpg";
        File file = new File(mPhotoPath);
        file.getParentFile().mkdirs();
        try {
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
    public void showDamagePreview(String requestId) {
        // The preview reads the presenter's list rather than mCattleInfo, so it shows what is
        // stored for the request.
        List<DamageDetails> damageList = mPresenter.getDamageList(requestId);
        if (damageList == null || damageList.size() == 0) {
            showMessage(getString(R.string.toast_no_data));
        } else {
            showDamageDetailList(this, damageList);
        }
    }

    @Override
    public void addDamageDetails(String requestId) {
        // Clears the missing-entry error set by validation before opening the entry screen.
        mButtonAddDamageDetail.setError(null);
        Intent intent = new Intent(this, DamageDetailsActivity.class);
        intent.putExtra("request_id", requestId);
        intent.putExtra("category_id", categoryId);
        startActivity(intent);
    }

    @Override
    public void saveData() {
        // Only a complete form is stored; otherwise the errors set during validation stay on
        // screen and a toast repeats the message.
        if (getIsRequiredFieldsFilled()) {
            mPresenter.saveData(mCattleInfo, requestId);
            goNext(3);
        } else {
            showMessage(getEmptyString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture adds nothing; on success the pending type object gets the path and a
        // sync id and joins the taken list.
        if (requestCode == PICK_IMAGE_FROM_CAMERA) {
            if (resultCode == RESULT_OK) {
                System.out.println(" --- result ok camera --- ");
                mImageDetails.setPhotoPath(mPhotoPath);
                mImageDetails.setPhotoSyncId(Utils.getUnixTimeStamp());
                mImageListTaken.add(mImageDetails);
                mAdapterPhotos.updateItems(mImageListTaken);
                mAdapterPhotos.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void goNext(int option) {
        // Option 2 opens bank detail entry for this request; 3, sent after a save, and any other
        // option close the screen.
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
        int id = v.getId();
        switch (id) {
            case R.id.rv_bank_details:
                goNext(2);
                break;
            case R.id.button_save:
                saveData();
                break;
            case R.id.button_take_photo:
                showPhotoTypes();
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
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back; every item reports as handled.
        int i = item.getItemId();
        switch (i) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    void setAdapter() {
        mAdapterPhotos.updateItems(mImageListTaken);
        mAdapterPhotos.notifyDataSetChanged();
    }

    @Override
    public void OnDeleteClicked(int position) {
        // The position comes from the grid adapter, which shows this same list.
        mImageListTaken.remove(position);
        setAdapter();
    }

    /**
     * Each check sets or clears an error on its own view so every missing item is flagged at once,
     * then the combined result is computed. A null info object skips every check and counts as
     * filled.
     */
    public boolean getIsRequiredFieldsFilled() {
        boolean isRequiredFieldsFilled = true;
        if (mCattleInfo == null) {
            return true;
        }
        if (isInsideForestArea == -1) {
            mTvPreQuestion.setError(getEmptyString());
        } else {
            mTvPreQuestion.setError(null);
        }
        if (isInsideGrazingArea == -1) {
            mTvPreQuestion2.setError(getEmptyString());
        } else {
            mTvPreQuestion2.setError(null);
        }
        if (mPresenter.isBankInfoFilled(requestId)) {
            mTvBankInfo.setError(null);
        } else {
            mTvBankInfo.setError(getEmptyString());
        }
        // Photos are required only when photo types exist; the taken list is copied into the info
        // only when this check passes.
        if (!mImageLists.isEmpty() && mImageListTaken.size() == 0) {
            mTvPhotos.setError(getEmptyString());
        } else {
            mCattleInfo.setImageList(mImageListTaken);
        }
        // Damage entries are read from the presenter, so entries added in the detail screen count
        // even if this screen's info was not reloaded.
        if (mPresenter.getDamageList(requestId) == null || mPresenter.getDamageList(requestId).size() == 0) {
            mButtonAddDamageDetail.setError(getEmptyString());
        } else {
            mButtonAddDamageDetail.setError(null);
        }
        if (isInsideForestArea == -1 ||
                isInsideGrazingArea == -1 ||
                !mPresenter.isBankInfoFilled(requestId) ||
                (!mImageLists.isEmpty() && mImageListTaken.size() == 0) ||
                mPresenter.getDamageList(requestId) == null ||
                mPresenter.getDamageList(requestId).size() == 0) {
            isRequiredFieldsFilled = false;
        }

        // For a yes answer, at least one of beat or compartment is needed: beat "B3" with an empty
        // compartment passes, both empty fails.
        if(isInsideForestArea == 1) {
            mBeat_tt = mBeat.getText().toString();
            mCompartment_tt = mCompartment.getText().toString();
            if(mBeat_tt.isEmpty() && mCompartment_tt.isEmpty()) {
                isRequiredFieldsFilled = false;
                mBeat.setError(getEmptyString());
                mCompartment.setError(getEmptyString());
            } else {
                mBeat.setError(null);
                mCompartment.setError(null);
            }
        }

        // The questions are rebuilt from the fields on every call, so the info always carries the
        // latest answers, even when validation fails.
        CattleInfo cattleInfo= new CattleInfo();
        CattleInfo.PreQuestions preQuestions = cattleInfo.new PreQuestions();
        preQuestions.setInsideForest(isInsideForestArea);
        preQuestions.setInsideGrazingArea(isInsideGrazingArea);
        preQuestions.setForestId(mSelectedForestId);
        preQuestions.setIf_forest_beat_cattle(mBeat_tt);
        preQuestions.setIf_forest_compartment_cattle(mCompartment_tt);
        mCattleInfo.setPreQuestions(preQuestions);

        // The grant is computed only for a complete form, after the questions and photos have been
        // written into mCattleInfo.
        if (isRequiredFieldsFilled) {
            mCattleInfo.setAppGrant(AppGrantPriceHelper.getInstance().findCattleCompensation(mCattleInfo));
        }
        mCattleInfo.setIsRequiredFieldsFilled(isRequiredFieldsFilled);
        return isRequiredFieldsFilled;
    }

    public void showDamageDetailList(final Context context, List<DamageDetails> damageDetails) {
        // Kept in a field so onItemClick can dismiss it when an entry is opened; window features
        // must be requested before setContentView.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.damage_detail_list);
        ListView listView = dialog.findViewById(R.id.listview_damage_detail_list);
        listView.setEmptyView(dialog.findViewById(R.id.patrol_items_empty_view));

        AdapterDamageDetail adapter = new AdapterDamageDetail(context, damageDetails);
        listView.setAdapter(adapter);

        Button buttonDismiss = dialog.findViewById(R.id.button_damage_detail_list_dismiss);
        buttonDismiss.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        // The icon and full-width layout are applied after show.
        dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, android.R.drawable.ic_dialog_info);
        dialog.getWindow()
                .setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sends the entry and its position along with the ids that addDamageDetails also sends.
     */
    private void goToDetailPage(DamageDetails damageDetail, int index) {
        Intent intent = new Intent(this, DamageDetailsActivity.class);
        intent.putExtra("request_id", requestId);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("damage_details", damageDetail);
        intent.putExtra("damage_details_index", index);
        startActivity(intent);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the "select" placeholder entry
        if (position != 0) {
            mSelectedForestId = mForestList.get(position - 1).getId();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Selects the spinner row whose forest id equals item, offset by one for the placeholder.
     * Example: ids [7, 9, 12] and item 9 give index 1 and selection 2.
     */
    void setSubSpinnerData(List<Forest> subItemList, int item, Spinner spinner) {
        if (subItemList == null || item == 0) {
            return;
        }

        int index = 0;
        for (int i = 0; i < subItemList.size(); i++) {
            int id = subItemList.get(i).getId();
            if (id == item) {
                index = i;
            }
        }

        if (index < subItemList.size()) {
            spinner.setSelection(index + 1);
        }
    }
    @Override
    public void onItemClick(Object o, int position, boolean isDelete) {
        // Delete removes the entry at that position through the presenter, reloads the info and
        // refreshes the count; any other click opens the entry and closes the list dialog.
        if(isDelete) {
            mPresenter.deleteDamage(requestId, position);
            mCattleInfo = mPresenter.getCattleInfo(requestId);
            mButtonView.setText(String.format(Locale.ENGLISH, "%d", mPresenter.getDamageList(requestId).size()));
        } else {
            goToDetailPage((DamageDetails) o, position);
            dialog.dismiss();
        }
    }
}
