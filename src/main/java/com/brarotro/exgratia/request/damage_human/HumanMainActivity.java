/*
 * Collects the screen-level answers for a human damage request: two yes/no pre-questions with
 * beat, compartment and offence follow-ups, photos by type, and a list of victim details edited in
 * HumanDetailsActivity. setData loads the stored HumanInfo for the request id from
 * HumanMainPresenter and restores the radio buttons, spinners, text fields, photos and victim
 * count. After that, the radio and spinner listeners keep the flag and id fields current. A photo
 * starts as a type picked in a dialog, goes out through a camera intent, and comes back through
 * onActivityResult into the taken list. On Save, getIsRequiredFieldsFilled validates the form and
 * writes PreQuestions, images and grant into mHumanInfo; the presenter saves and the screen
 * finishes only when that check passes.
 */
package com.brarotro.exgratia.request.damage_human;

import android.app.Activity;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.brarotro.exgratia.R;
import com.brarotro.exgratia.base.BaseActivity;
import com.brarotro.exgratia.datastore.forest.Forest;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.datastore.offense.Offense;
import com.brarotro.exgratia.helper.AppGrantPriceHelper;
import com.brarotro.exgratia.network.model.HumanInfo;
import com.brarotro.exgratia.request.damage_details.IDeleteDetail;
import com.brarotro.exgratia.request.damage_human.human_details.AdapterHumanDetail;
import com.brarotro.exgratia.request.damage_human.human_details.HumanDetailsActivity;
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

/**
 * Acts as its own view, click, photo-delete, spinner and victim-list listener, so every callback
 * here reads and writes the same shared fields.
 */
public class HumanMainActivity extends BaseActivity<HumanMainContract.View, HumanMainContract.Presenter>
        implements HumanMainContract.View, View.OnClickListener, AdapterPhotos.OnDeleteClickListener,
        AdapterView.OnItemSelectedListener, IDeleteDetail {

    /**
     * Tag for the log line written when the reload in onResume throws.
     */
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Victim list dialog built by showDamageDetailList; onItemClick dismisses it, so it only holds
     * a dialog once that list has been shown.
     */
    private Dialog dialog;
    /**
     * Request code passed with the camera intent and matched in onActivityResult.
     */
    private static final int PICK_IMAGE_FROM_CAMERA = 1;
    /**
     * Category from the launching intent, 0 when absent, passed on to every HumanDetailsActivity
     * started from here.
     */
    private int categoryId;

    private HumanMainPresenter mPresenter;
    private Button mButtonTakePhoto;
    private TextView mTvPhotos, mTvPreQuestion, mTvPreQuestion2;
    private EditText mCompartment, mBeat;
    private LinearLayout ll_beat, ll_compartment, mLlForest, mLlOffense, mLlPhotos, mLlOthers;
    private Button mButtonNext, mButtonView;
    private Button mButtonAddVictimDetail;
    /**
     * Photo types offered in the type dialog; when there are none, the photo section is hidden and
     * no photo is required.
     */
    private List<ImageList> mImageLists;
    /**
     * Photos taken so far, shown by mAdapterPhotos and written into mHumanInfo when the photo
     * check passes.
     */
    private List<ImageList> mImageListTaken;
    private AdapterPhotos mAdapterPhotos;
    private CustomGridView mGridView;
    /**
     * File the camera writes into; kept in saved state so a result arriving after recreation still
     * has its path.
     */
    private String mPhotoPath;
    private HumanInfo mHumanInfo;
    private String requestId;
    /**
     * Answer to pre-question 1: -1 unanswered, 0 no, 1 yes. Validation treats -1 as missing.
     */
    private int isInsideForestArea = -1;
    /**
     * Answer to pre-question 2 with the same -1, 0, 1 meaning.
     */
    private int isInvolvedInOffence = -1;
    private RadioGroup mRadioGroupPreQuestion1, mRadioGroupPreQuestion2;
    /**
     * Beat and compartment text read at validation; both null unless the place is inside a forest.
     */
    private String mCompartment_tt, mBeat_tt;
    private List<Forest> mForestList;

    private List<Offense> mOffenseList;
    /**
     * Pending photo entry of the chosen type, completed with path and sync id by a successful
     * camera result.
     */
    private ImageList mImageDetails;

    private Spinner mSpinnerForest, mSpinnerOffense;
    /**
     * Ids taken from the spinners; 0 means none, and the offence id is also 0 while Others is
     * chosen.
     */
    private int mSelectedForestId, mSelectedOffenseId;
    /**
     * Free-text offence, set at validation only when an offence is involved and no listed offence
     * is selected.
     */
    private String mOtherOffense;
    private EditText mEditTextOthers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras key what the presenter loads and saves for this screen.
        requestId = getIntent().getStringExtra("request_id");
        categoryId = getIntent().getIntExtra("category_id",0);
        if (savedInstanceState != null) {
            // A camera opened before the screen was recreated returns to the same path and type.
            mPhotoPath = savedInstanceState.getString("photo_path");
            mImageDetails = (ImageList) savedInstanceState.getSerializable("image_details");
        }
        Log.e("ascsc",""+categoryId);
        // Relies on the presenter and views that init creates.
        setData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_path", mPhotoPath);
        outState.putSerializable("image_details", mImageDetails);
    }

    @Override
    protected HumanMainPresenter initPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_human_main;
    }

    @Override
    protected void init() {

        setTitle(R.string.title_human_damage);
        mPresenter = new HumanMainPresenter();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mLlForest = findViewById(R.id.ll_forest);
        ll_beat = findViewById(R.id.ll_beat);
        ll_compartment = findViewById(R.id.ll_compartment);
        mLlPhotos = findViewById(R.id.ll_photos);
        mLlOffense = findViewById(R.id.ll_offense);
        mLlOthers = findViewById(R.id.ll_others_name);
        mRadioGroupPreQuestion1 = findViewById(R.id.radio_group_pre_ques_1);
        mRadioGroupPreQuestion2 = findViewById(R.id.radio_group_pre_ques_2);
        mButtonTakePhoto = findViewById(R.id.button_take_photo);
        mButtonNext = findViewById(R.id.button_save);
        mButtonAddVictimDetail = findViewById(R.id.button_add_victim_detail);
        mButtonView = findViewById(R.id.button_damage_detail_count);
        mEditTextOthers = findViewById(R.id.edittext_other_offense);
        mBeat = findViewById(R.id.edittext_beat_name);
        mCompartment = findViewById(R.id.edittext_compartment);
        mTvPreQuestion = findViewById(R.id.tv_pre_question);
        mTvPreQuestion2 = findViewById(R.id.tv_pre_question_2);
        mTvPhotos = findViewById(R.id.testview_photo);
        mGridView = findViewById(R.id.grid_photos);

        mSpinnerForest = findViewById(R.id.spinner_forest);
        mSpinnerOffense = findViewById(R.id.spinner_offense);

        mButtonNext.setOnClickListener(this);
        mButtonView.setOnClickListener(this);
        mButtonTakePhoto.setOnClickListener(this);
        mButtonAddVictimDetail.setOnClickListener(this);
        mSpinnerForest.setOnItemSelectedListener(this);
        mSpinnerOffense.setOnItemSelectedListener(this);

        // Every follow-up section starts hidden; the radio listeners and setData reveal them.
        mLlForest.setVisibility(View.GONE);
        mLlOffense.setVisibility(View.GONE);
        mLlOthers.setVisibility(View.GONE);
        ll_beat.setVisibility(View.GONE);
        ll_compartment.setVisibility(View.GONE);

        // Empty lists let the grid and spinners be bound before setData loads real data.
        mImageListTaken = new ArrayList<>();
        mForestList = new ArrayList<>();
        mOffenseList = new ArrayList<>();
        mImageDetails = new ImageList();
        mHumanInfo = new HumanInfo();

        mAdapterPhotos = new AdapterPhotos(this, mImageListTaken);
        mGridView.setAdapter(mAdapterPhotos);

        mRadioGroupPreQuestion1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mTvPreQuestion.setError(null);
                // Choosing No hides beat and compartment and clears the forest id, so a forest
                // picked earlier is not written into PreQuestions.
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

        mRadioGroupPreQuestion2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mTvPreQuestion2.setError(null);
                // Choosing No hides the offence section and clears the offence id; validation also
                // drops any Others text unless this answer is yes.
                if (checkedId == R.id.rb_yes_2) {
                    mLlOffense.setVisibility(View.VISIBLE);
                    isInvolvedInOffence = 1;
                } else {
                    mLlOffense.setVisibility(View.GONE);
                    isInvolvedInOffence = 0;
                    mSelectedOffenseId = 0;
                }
            }
        });

        // With the empty lists, the forest spinner holds only the placeholder and the offence
        // spinner the placeholder plus Others.
        setSpinner(mForestList, mOffenseList);

    }


    /**
     * Both spinners get a placeholder at position 0 with id 0, so spinner position p maps to list
     * index p - 1. Others is appended last to the offence spinner: with 4 offences its position
     * and id are both 5, which is list size + 1 and is how onItemSelected and setData recognise
     * it.
     */
    private void setSpinner(List<Forest> forestList, List<Offense> offenseList) {

        ArrayList<SpinnerModel> arrayList = new ArrayList<>();
        arrayList.add(new SpinnerModel(getString(R.string.select), 0));

        for (Forest forest : forestList) {
            arrayList.add(new SpinnerModel(forest.getName(), forest.getId()));
        }

        AdapterSpinner spinnerArrayAdapter = new AdapterSpinner(this, arrayList);
        mSpinnerForest.setAdapter(spinnerArrayAdapter);

        arrayList = new ArrayList<>();
        arrayList.add(new SpinnerModel(getString(R.string.select), 0));

        for (Offense offense : offenseList) {
            arrayList.add(new SpinnerModel(offense.getName(), offense.getId()));
        }
        // last entry lets the user type an offence that is not in the list
        arrayList.add(new SpinnerModel(getString(R.string.txt_others), arrayList.size()));
        spinnerArrayAdapter = new AdapterSpinner(this, arrayList);
        mSpinnerOffense.setAdapter(spinnerArrayAdapter);


    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Reloads after returning from HumanDetailsActivity so the count button reflects added
            // or deleted victims. Until a victim is stored, the empty info from setData stays. A
            // failure only logs and keeps the old count.
            HumanInfo stored = mPresenter.getHumanInfo(requestId);
            if (stored != null) mHumanInfo = stored;
            mButtonView.setText("" + mHumanInfo.getDamageDetails().size());
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }
    }

    @Override
    public void setData() {

        mHumanInfo = mPresenter.getHumanInfo(requestId);
        mImageLists = mPresenter.getPhotosType();
        // A null or empty type list hides the whole photo section.
        if (mImageLists == null || mImageLists.size() == 0) {
            mLlPhotos.setVisibility(View.GONE);
        }

        mForestList = mPresenter.getForestList();
        mOffenseList = mPresenter.getOffenseList();
        // Rebinds the spinners with the loaded lists before the saved selections below are
        // applied, so restored positions refer to these entries.
        setSpinner(mForestList, mOffenseList);

        if (mHumanInfo != null) {
            if (mHumanInfo.getPreQuestions()!=null){
                // Stored values other than 0 and 1 fall back to -1. RadioGroup.check fires the
                // listeners set in init, so restoring yes or no also shows or hides the beat,
                // compartment and offence sections and sets the flags again.
                isInsideForestArea = mHumanInfo.getPreQuestions().getInsideForest();
                if (isInsideForestArea == 1) {
                    mRadioGroupPreQuestion1.check(R.id.rb_yes);
                } else if (isInsideForestArea == 0) {
                    mRadioGroupPreQuestion1.check(R.id.rb_no);
                } else {
                    isInsideForestArea = -1;
                }

                isInvolvedInOffence = mHumanInfo.getPreQuestions().getInvolvedInOffence();
                if (isInvolvedInOffence == 1) {
                    mRadioGroupPreQuestion2.check(R.id.rb_yes_2);
                } else if (isInvolvedInOffence == 0) {
                    mRadioGroupPreQuestion2.check(R.id.rb_no_2);
                } else {
                    isInvolvedInOffence = -1;
                }

                if (mHumanInfo.getPreQuestions() != null) {
                    if (mHumanInfo.getPreQuestions().getForestId() != 0) {
                        // Selects the stored forest by id; the spinner's selection listener then
                        // sets mSelectedForestId from that position.
                        setSubSpinnerForest(mForestList, mHumanInfo.getPreQuestions().getForestId(), mSpinnerForest);
                    }
                }

                if (mHumanInfo.getPreQuestions() != null) {
                    if (mHumanInfo.getPreQuestions().getOffenceId() != 0) {
                        setSubSpinnerOffense(mOffenseList, mHumanInfo.getPreQuestions().getOffenceId(), mSpinnerOffense);
                    }
                }

                if (mHumanInfo.getPreQuestions() != null) {
                    // A stored free-text offence reopens the Others field and selects position
                    // size + 1, the Others entry.
                    if (mHumanInfo.getPreQuestions().getIfOther() != null) {
                        mLlOthers.setVisibility(View.VISIBLE);
                        mEditTextOthers.setText(mHumanInfo.getPreQuestions().getIfOther());
                        mSpinnerOffense.setSelection(mOffenseList.size() + 1);
                    }
                }

                if (mHumanInfo.getPreQuestions() != null) {
                    if (mHumanInfo.getPreQuestions().getIf_forest_beat() != null) {
                        ll_beat.setVisibility(View.VISIBLE);
                        mBeat.setText(mHumanInfo.getPreQuestions().getIf_forest_beat());
                    }
                }

                if (mHumanInfo.getPreQuestions() != null) {
                    if (mHumanInfo.getPreQuestions().getIf_forest_compartment() != null) {
                        ll_compartment.setVisibility(View.VISIBLE);
                        mCompartment.setText(mHumanInfo.getPreQuestions().getIf_forest_compartment());
                    }
                }
            }

            if (mHumanInfo.getImageList() != null) {
                // The stored photos become the taken list and are pushed to the grid.
                mImageListTaken = mHumanInfo.getImageList();
                setAdapter();
            }

            if (mHumanInfo.getDamageDetails() != null) {
                // Shows the stored victim count on the view button.
                mButtonView.setText(String.format(Locale.ENGLISH,"%d",mHumanInfo.getDamageDetails().size()));
            }
        } else {
            mHumanInfo = new HumanInfo();
        }
    }

    @Override
    public void showPhotoTypes() {

        // Lists the type names for the user to pick; a pick starts a camera capture for that type.
        mTvPhotos.setError(null);
        String[] typeNameList = new String[mImageLists.size()];
        Locale current = getResources().getConfiguration().locale;
        // Locale.toString gives "hi" only for Hindi with no country or variant; any other value,
        // including a Hindi locale with a country, shows the English names.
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
            // The picked entry is cloned into mImageDetails, which onActivityResult later
            // completes and adds to the taken list.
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
        // The file is named by the current time in milliseconds under the image folder, and its
        // directories and an empty file are created before the camera gets a content Uri for it.
        // An IOException is only printed and the camera is still launched.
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
    public void showDamagePreview(String req_id) {
        // Opens the victim list dialog only when the presenter holds at least one entry; otherwise
        // a no-data toast is shown.
        List<HumanInfo.HumanDetails> damageList = mPresenter.getDamageList(req_id);
        if (damageList != null && damageList.size() != 0) {
            showDamageDetailList(this, damageList);
        } else {
            showMessage(getString(R.string.toast_no_data));
        }
    }

    @Override
    public void addDamageDetails(String req_id) {
        // Clears the missing-victim error set by validation, then opens a blank detail screen for
        // this request and category; onResume refreshes the count on return.
        mButtonAddVictimDetail.setError(null);
        Intent intent = new Intent(HumanMainActivity.this, HumanDetailsActivity.class);
        intent.putExtra("request_id", req_id);
        intent.putExtra("category_id", categoryId);
        startActivity(intent);
    }

    @Override
    public void saveData() {

        // Validation also writes PreQuestions, photos and grant into mHumanInfo, so it must run
        // before the presenter saves. On failure nothing is saved and the form stays open.
        if (getIsRequiredFieldsFilled()) {
            mPresenter.saveData(mHumanInfo, requestId);
            goNext(3);
        } else {
            showMessage(getEmptyString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful capture adds the pending entry, stamped with the photo path and a Unix
        // timestamp sync id.
        if (requestCode == PICK_IMAGE_FROM_CAMERA && resultCode == Activity.RESULT_OK) {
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
        // Option 2 keeps the screen open; 3 and any other value finish it. saveData passes 3.
        switch (option) {
            case 2:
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
        // Routes the four buttons; clicks on other views do nothing.
        switch (id) {

            case R.id.button_add_victim_detail:
                addDamageDetails(requestId);
                break;
            case R.id.button_damage_detail_count:
                showDamagePreview(requestId);
                break;
            case R.id.button_save:
                saveData();
                break;
            case R.id.button_take_photo:
                showPhotoTypes();
                break;
            default:
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Returns true for every item, so Up goes back and any other item is reported as handled
        // without action.
        switch (itemId) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return true;
    }

    void setAdapter() {
        // Pushes the current taken list to the grid adapter and redraws it.
        mAdapterPhotos.updateItems(mImageListTaken);
        mAdapterPhotos.notifyDataSetChanged();
    }

    @Override
    public void OnDeleteClicked(int position) {

        // The position comes from the photo grid and must index mImageListTaken, the list the
        // adapter was given.
        mImageListTaken.remove(position);
        setAdapter();
    }

    /**
     * Validates the form, marks each missing field with an error, and writes the answers into
     * mHumanInfo even when validation fails. With no info object it returns true at once and
     * writes nothing.
     */
    public boolean getIsRequiredFieldsFilled() {

        boolean isRequiredFieldsFilled = true;
        if (mHumanInfo == null) {
            return true;
        }

        // Pre Question 1
        if (isInsideForestArea == -1) {
            mTvPreQuestion.setError(getEmptyString());
        } else {
            mTvPreQuestion.setError(null);
        }

        // Pre Question 2
        if (isInvolvedInOffence == -1) {
            mTvPreQuestion2.setError(getEmptyString());
        } else {
            mTvPreQuestion2.setError(null);
        }

        // Offence
        if (isInvolvedInOffence == 1 && mSelectedOffenseId == 0) {
            mOtherOffense = mEditTextOthers.getText().toString();
            if (mOtherOffense.isEmpty()) {
                isRequiredFieldsFilled = false;
                mEditTextOthers.setError(getEmptyString());
            } else {
                mEditTextOthers.setError(null);
            }
        } else {
            mOtherOffense = null;
        }

        // Inside a forest, either beat or compartment is enough; only both empty fails.
        if (isInsideForestArea == 1) {
            mBeat_tt = mBeat.getText().toString();
            mCompartment_tt = mCompartment.getText().toString();
            if (mBeat_tt.isEmpty() && mCompartment_tt.isEmpty()) {
                isRequiredFieldsFilled = false;
                mBeat.setError(getEmptyString());
                mCompartment.setError(getEmptyString());
            } else {
                mBeat.setError(null);
                mCompartment.setError(null);
            }
        } else {
            mBeat_tt = null;
            mCompartment_tt = null;
        }

        // Check for Photo
        if (mImageLists.isEmpty() || mImageListTaken.size() != 0) {
            mHumanInfo.setImageList(mImageListTaken);
        } else {
            mTvPhotos.setError(getEmptyString());
        }

        // Check For List Items
        if (mPresenter.getDamageList(requestId) == null || mPresenter.getDamageList(requestId).size() == 0) {
            mButtonAddVictimDetail.setError(getEmptyString());
        }else{
            mButtonAddVictimDetail.setError(null);
        }

        // Check for Human Info
        if ( (isInsideForestArea == -1) || (isInvolvedInOffence == -1) || (!mImageLists.isEmpty() && mImageListTaken.size() == 0)
                || (mPresenter.getDamageList(requestId) == null) || (mPresenter.getDamageList(requestId).size() == 0)) {
            isRequiredFieldsFilled = false;
        }

        // PreQuestions are rebuilt on every call; beat, compartment and ifOther are null when
        // their question is not yes, and the radio listeners reset the ids to 0 on No.
        HumanInfo.PreQuestions preQuestions = new HumanInfo.PreQuestions();
        preQuestions.setInsideForest(isInsideForestArea);
        preQuestions.setInvolvedInOffence(isInvolvedInOffence);
        preQuestions.setForestId(mSelectedForestId);
        preQuestions.setIf_forest_beat(mBeat_tt);
        preQuestions.setIf_forest_compartment(mCompartment_tt);
        preQuestions.setIfOther(mOtherOffense);
        preQuestions.setOffenceId(mSelectedOffenseId);

        mHumanInfo.setPreQuestions(preQuestions);
        // The grant is computed only when every check passed; the flag is stored on the info
        // either way.
        if (isRequiredFieldsFilled) {
            mHumanInfo.setAppGrant(AppGrantPriceHelper.getInstance().findHumanCompensation(mHumanInfo));
        }
        mHumanInfo.setIsRequiredFieldsFilled(isRequiredFieldsFilled);
        return isRequiredFieldsFilled;
    }

    public void showDamageDetailList(final Context context, List<HumanInfo.HumanDetails> damageDetails) {
        // Shows the victims in a full-width dialog with a dismiss button and an empty view for an
        // empty list.
        dialog = new Dialog(context);
        // Window features have to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.damage_detail_list);

        ListView listView = dialog.findViewById(R.id.listview_damage_detail_list);
        listView.setEmptyView(dialog.findViewById(R.id.patrol_items_empty_view));
        AdapterHumanDetail adapter = new AdapterHumanDetail(context, damageDetails);
        listView.setAdapter(adapter);

        final Button buttonDismiss = dialog.findViewById(R.id.button_damage_detail_list_dismiss);
        buttonDismiss.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
        // Icon and width are applied after show, once the dialog window exists.
        dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
                android.R.drawable.ic_dialog_info);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void goToDetailPage(HumanInfo.HumanDetails detail, int position) {
        // Passes the chosen victim and its list index along with the request and category to the
        // detail screen.
        Intent intent = new Intent(this, HumanDetailsActivity.class);
        intent.putExtra("request_id", requestId);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("damage_details", detail);
        intent.putExtra("damage_details_index", position);
        startActivity(intent);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the placeholder and leaves the current id unchanged. For offences,
        // position size + 1 is Others: it clears the id and shows the free-text field. Example:
        // with 3 offences, position 4 is Others and position 2 selects the id of the second
        // offence.
        switch (parent.getId()) {
            case R.id.spinner_forest:
                if (position != 0) {
                    mSelectedForestId = mForestList.get(position - 1).getId();
                }
                break;
            case R.id.spinner_offense:
                if (position == mOffenseList.size() + 1) {
                    mSelectedOffenseId = 0;
                    mLlOthers.setVisibility(View.VISIBLE);
                } else {
                    if (position != 0) {
                        mLlOthers.setVisibility(View.GONE);
                        mSelectedOffenseId = mOffenseList.get(position - 1).getId();
                    }
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    void setSubSpinnerForest(List<Forest> items, int item, Spinner spinner) {
        // Does nothing for a null list or id 0.
        if (items == null || item == 0) {
            return;
        } else {
            int index = items.size();
            // The spinner position is the list index + 1 because of the placeholder at 0. A match
            // at index 2 selects position 3. With duplicate ids the last match wins. If nothing
            // matches, index stays items.size() and the placeholder stays selected.
            for (int i = 0; i < items.size(); i++) {
                int forestId = items.get(i).getId();
                if (forestId == item) {
                    index = i;
                }
            }
            if (index < items.size()) {
                spinner.setSelection(index + 1);
            }
            return;
        }
    }

    void setSubSpinnerOffense(List<Offense> items, int item, Spinner spinner) {
        // Same lookup as for forests: an offence id matching at index i selects position i + 1,
        // and no match leaves the spinner unchanged.
        if (items == null || item == 0) {
            return;
        } else {
            int index = items.size();
            for (int i = 0; i < items.size(); i++) {
                int offenseId = items.get(i).getId();
                if (offenseId == item) {
                    index = i;
                }
            }
            if (index < items.size()) {
                spinner.setSelection(index + 1);
            }
            return;
        }
    }

    @Override
    public void onItemClick(Object object, int index, boolean isDelete) {
        // Receives a victim entry and its position; a click that is not a delete opens that entry
        // in the detail screen and closes the list dialog.
        if (isDelete) {
            // The index is the position within the damage list shown in the dialog. The info and
            // the count button are reloaded from the presenter afterwards, so Save keeps the
            // deletion.
            mPresenter.deleteDamage(requestId, index);
            mHumanInfo = mPresenter.getHumanInfo(requestId);
            mButtonView.setText(String.format(Locale.ENGLISH,"%d",mPresenter.getDamageList(requestId).size()));
        } else {
            goToDetailPage((HumanInfo.HumanDetails) object, index);
            dialog.dismiss();
        }
    }

}
