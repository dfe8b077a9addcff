/*
 * Runs the screen where a human-death damage request is filled in and saved. Answers, photos and
 * victim rows are read back from the presenter for the request id taken from the intent. init
 * builds the views, listeners and presenter, and setData then refills them from stored data. The
 * two yes/no questions, the offense and forest spinners, the beat and compartment fields and the
 * photo grid all write into fields of the activity. getIsRequiredFieldsFilled gathers those fields
 * into the HumanDeathInfo, checks them, and marks errors on the views. Victim rows are added or
 * edited in HumanDeathDetailsActivity, and this screen only shows their count and a list dialog
 * for them.
 */
package com.brarotro.exgratia.request.damage_human_death;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.brarotro.exgratia.network.model.HumanDeathInfo;
import com.brarotro.exgratia.request.damage_details.IDeleteDetail;
import com.brarotro.exgratia.request.damage_human_death.human_details.AdapterHumanDeathDetail;
import com.brarotro.exgratia.request.damage_human_death.human_details.HumanDeathDetailsActivity;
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
 * Acts as the presenter's view, the listener for its own buttons, spinners and photo deletions,
 * and the target of IDeleteDetail callbacks from the victim list.
 */
public class HumanDeathActivity extends BaseActivity<HumanDeathContract.View, HumanDeathContract.Presenter> implements HumanDeathContract.View, View.OnClickListener, AdapterPhotos.OnDeleteClickListener, AdapterView.OnItemSelectedListener, IDeleteDetail {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Request code for the camera intent, matched again in onActivityResult.
     */
    private static final int PICK_IMAGE_FROM_CAMERA = 1;
    private HumanDeathInfo mHumanDeathInfo;
    /**
     * Photos taken for this request, backing the grid adapter; mImageLists holds the photo types
     * the user can pick from.
     */
    private List<ImageList> mImageListTaken;
    private List<ImageList> mImageLists;
    private String requestId;
    /**
     * Photo type picked in the type dialog and waiting for the camera result, which fills in its
     * path and sync id.
     */
    private ImageList mImageDetails;
    private AdapterPhotos mAdapterPhotos;
    private Button mButtonTakePhoto, mButtonNext, mButtonAddVictimDetail, mButtonView;
    /**
     * Path of the file the camera is asked to write; it must survive recreation so
     * onActivityResult can attach it.
     */
    private String mPhotoPath;
    private CustomGridView mGridView;
    private TextView mTvPhotos, mTvPreQuestion, mTvPreQuestion2;
    private RadioGroup mRadioGroupPreQuestion1, mRadioGroupPreQuestion2;
    private EditText mEditTextOthers, mCompartment, mBeat;
    private LinearLayout mLlForest, mLlPhotos, mLlOffense, mLlOthers, ll_compartment, ll_beat;
    private Spinner mSpinnerForest, mSpinnerOffense;
    private List<Forest> mForestList;
    private List<Offense> mOffenseList;
    private int categoryId;

    /**
     * Kept as a field so onItemClick can close the victim list after a row is opened.
     */
    private Dialog dialog;

    /**
     * Ids chosen in the spinners; 0 means nothing picked, and an offense id of 0 also stands for
     * the Others entry.
     */
    private int mSelectedForestId;
    private int mSelectedOffenseId;

    /**
     * -1 means the question is unanswered, 1 yes and 0 no; the radio listeners set them and
     * validation treats -1 as missing.
     */
    private int isInsideForestArea = -1;
    private int isInvolvedInOffence = -1;

    /**
     * Beat and compartment text, read only when the death was inside a forest and null otherwise.
     */
    private String mCompartment_tt;
    private String mBeat_tt;

    /**
     * Free text for an offense not in the list, kept only while the Others case applies.
     */
    private String mOtherOffense;

    private HumanDeathPresenter mPresenter;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras come from the caller; a missing category id becomes 0.
        requestId = getIntent().getStringExtra("request_id");
        categoryId = getIntent().getIntExtra("category_id", 0);
        Log.e("dwasdc",categoryId+"");
        if (savedInstanceState != null) {
            // A camera opened before the screen was recreated returns to the same path and type.
            mPhotoPath = savedInstanceState.getString("photo_path");
            mImageDetails = (ImageList) savedInstanceState.getSerializable("image_details");
        }
        // setData needs the presenter and views that init creates, so init must already have run
        // at this point.
        setData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the pending camera path and photo type are saved here; the rest of the form is
        // reloaded from the presenter in setData.
        outState.putString("photo_path", mPhotoPath);
        outState.putSerializable("image_details", mImageDetails);
    }

    @Override
    protected HumanDeathPresenter initPresenter() {
        // Returns whatever init stored; before init the field is still null.
        return mPresenter;
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_human_main;
    }

    @Override
    protected void init() {
        setTitle(R.string.title_human_death_damage);
        // The presenter is made here, before setData or onResume ask it for stored data.
        mPresenter = new HumanDeathPresenter();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mLlForest = findViewById(R.id.ll_forest);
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
        mTvPreQuestion = findViewById(R.id.tv_pre_question);
        mTvPreQuestion2 = findViewById(R.id.tv_pre_question_2);
        mTvPhotos = findViewById(R.id.testview_photo);
        mGridView = findViewById(R.id.grid_photos);
        mSpinnerForest = findViewById(R.id.spinner_forest);
        mSpinnerOffense = findViewById(R.id.spinner_offense);
        mBeat = findViewById(R.id.edittext_beat_name);
        mCompartment = findViewById(R.id.edittext_compartment);
        ll_beat = findViewById(R.id.ll_beat);
        ll_compartment = findViewById(R.id.ll_compartment);
        mButtonNext.setOnClickListener(this);
        mButtonView.setOnClickListener(this);
        mButtonTakePhoto.setOnClickListener(this);
        mButtonAddVictimDetail.setOnClickListener(this);
        mSpinnerForest.setOnItemSelectedListener(this);
        mSpinnerOffense.setOnItemSelectedListener(this);
        // The optional sections start hidden and are shown only by the radio answers, the Others
        // offense or stored data.
        mLlForest.setVisibility(View.GONE);
        mLlOffense.setVisibility(View.GONE);
        mLlOthers.setVisibility(View.GONE);
        ll_beat.setVisibility(View.GONE);
        ll_compartment.setVisibility(View.GONE);
        mImageListTaken = new ArrayList<>();
        mForestList = new ArrayList<>();
        mOffenseList = new ArrayList<>();
        // Starting with an empty ImageList keeps onActivityResult working even before any type has
        // been picked.
        mImageDetails = new ImageList();
        mHumanDeathInfo = new HumanDeathInfo();
        // The adapter gets the empty list now; setData later hands it the stored list through
        // updateItems.
        mAdapterPhotos = new AdapterPhotos(this, mImageListTaken);
        mGridView.setAdapter(mAdapterPhotos);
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
        // A no answer clears the offense id; the Others text is dropped later during validation.
        mRadioGroupPreQuestion2.setOnCheckedChangeListener((group, checkedId) -> {
            mTvPreQuestion2.setError(null);
            if (checkedId == R.id.rb_yes_2) {
                mLlOffense.setVisibility(View.VISIBLE);
                isInvolvedInOffence = 1;
            } else {
                mLlOffense.setVisibility(View.GONE);
                isInvolvedInOffence = 0;
                mSelectedOffenseId = 0;
            }
        });

        // Built here with empty lists so the spinners hold only their placeholders until setData
        // fills them.
        setSpinner(mForestList, mOffenseList);

    }

    private void setSpinner(List<Forest> forestList, List<Offense> offenseList) {
        // Entry 0 is a Select placeholder with id 0, so a list item at index i appears at spinner
        // position i + 1.
        List<SpinnerModel> spinnerList = new ArrayList<>();
        spinnerList.add(new SpinnerModel(getString(R.string.select), 0));
        for (Forest forest : forestList) {
            spinnerList.add(new SpinnerModel(forest.getName(), forest.getId()));
        }
        AdapterSpinner spinnerArrayAdapter = new AdapterSpinner(this, spinnerList);
        mSpinnerForest.setAdapter(spinnerArrayAdapter);

        spinnerList = new ArrayList<>();
        spinnerList.add(new SpinnerModel(getString(R.string.select), 0));
        for (Offense offense : offenseList) {
            spinnerList.add(new SpinnerModel(offense.getName(), offense.getId()));
        }
        // Others goes last with an id equal to the list size at that point; with 3 offenses it
        // sits at position 4 with id 4, the same position onItemSelected tests as
        // mOffenseList.size() + 1.
        spinnerList.add(new SpinnerModel(getString(R.string.txt_others), spinnerList.size()));
        spinnerArrayAdapter = new AdapterSpinner(this, spinnerList);
        mSpinnerOffense.setAdapter(spinnerArrayAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again on return from the victim detail screen, so the count shown here reflects
        // rows added or removed there.
        try {
            // Until a victim is stored, the empty info from setData stays.
            HumanDeathInfo stored = mPresenter.getHumanDeathInfo(requestId);
            if (stored != null) mHumanDeathInfo = stored;
            // A stored info without a victim list ends in the catch below, which only logs it.
            mButtonView.setText(String.format(Locale.ENGLISH, "%d", mHumanDeathInfo.getDamageDetails().size()));
            // With exactly one victim the add button is hidden, so only one victim can be entered
            // per request.
            if (mHumanDeathInfo.getDamageDetails().size() == 1)
                mButtonAddVictimDetail.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }
    }

    @Override
    public void setData() {
        // A null result means nothing is stored for this request yet; the else branch at the end
        // then supplies an empty info.
        mHumanDeathInfo = mPresenter.getHumanDeathInfo(requestId);
        mImageLists = mPresenter.getPhotosType();

        // Without photo types the photo section is hidden, and validation then does not ask for
        // photos.
        if (mImageLists == null || mImageLists.size() == 0) {
            mLlPhotos.setVisibility(View.GONE);
        }

        mForestList = mPresenter.getForestList();
        mOffenseList = mPresenter.getOffenseList();
        setSpinner(mForestList, mOffenseList);

        if (mHumanDeathInfo != null)
        {

            // Calling check fires the radio listeners, which set the flags again and show or hide
            // the beat and compartment rows.
            if(mHumanDeathInfo.getPreQuestions() != null) {

                isInsideForestArea = mHumanDeathInfo.getPreQuestions().getInsideForest();

                if(isInsideForestArea == 1) {
                    mRadioGroupPreQuestion1.check(R.id.rb_yes);
                }
                else if(isInsideForestArea == 0) {
                    mRadioGroupPreQuestion1.check(R.id.rb_no);
                }
                else {
                    // A stored value other than 0 or 1 is read as unanswered.
                    isInsideForestArea = -1;
                }

                isInvolvedInOffence = mHumanDeathInfo.getPreQuestions().getInvolvedInOffence();

                if(isInvolvedInOffence == 1) {
                    mRadioGroupPreQuestion2.check(R.id.rb_yes_2);
                }
                else if(isInvolvedInOffence == 0) {
                    mRadioGroupPreQuestion2.check(R.id.rb_no_2);
                }
                else {
                    isInvolvedInOffence = -1;
                }
            }

            /************************************************
             ************ Set Spinner Question **************
             ***********************************************/

            // set forest id
            if(mHumanDeathInfo.getPreQuestions() != null && mHumanDeathInfo.getPreQuestions().getForestId() != 0)
                setSubSpinnerForest(mForestList, mHumanDeathInfo.getPreQuestions().getForestId(), mSpinnerForest);

            // set offence id
            if(mHumanDeathInfo.getPreQuestions() != null && mHumanDeathInfo.getPreQuestions().getOffenceId() != 0)
                setSubSpinnerOffense(mOffenseList, mHumanDeathInfo.getPreQuestions().getOffenceId(),
                        mSpinnerOffense);

            if(mHumanDeathInfo.getPreQuestions() != null && mHumanDeathInfo.getPreQuestions().getIfOther() != null) {

                mLlOthers.setVisibility(View.VISIBLE);
                mEditTextOthers.setText(mHumanDeathInfo.getPreQuestions().getIfOther());
                // Position mOffenseList.size() + 1 is the Others entry, which onItemSelected also
                // treats as Others.
                mSpinnerOffense.setSelection(mOffenseList.size() + 1);

            }
            if(mHumanDeathInfo.getPreQuestions() != null && mHumanDeathInfo.getPreQuestions().getIf_forest_beat_death() != null) {

                 ll_beat.setVisibility(View.VISIBLE);
                 mBeat.setText(mHumanDeathInfo.getPreQuestions().getIf_forest_beat_death());

            }
            if(mHumanDeathInfo.getPreQuestions() != null && mHumanDeathInfo.getPreQuestions().getIf_forest_compartment_death() != null) {

                ll_compartment.setVisibility(View.VISIBLE);
                mCompartment.setText(mHumanDeathInfo.getPreQuestions().getIf_forest_compartment_death());

            }

            /*********************************************
             ******** Set Photos If Data exist ***********
             *********************************************/

            if (mHumanDeathInfo.getImageList() != null) {
                // The stored list replaces the empty one, so later photos and deletions act on the
                // stored list.
                mImageListTaken = mHumanDeathInfo.getImageList();
                setAdapter();
            }

            /*********************************************
             ****** Set Damage Detail Size If exist ******
             *********************************************/

            if(mHumanDeathInfo.getDamageDetails() != null) {
                // Shows the victim count as a plain number on the view button.
                mButtonView.setText(String.format(Locale.ENGLISH, "%d",mHumanDeathInfo.getDamageDetails().size()));
            }

        } else {
            mHumanDeathInfo = new HumanDeathInfo();
        }

    }
    @Override
    public void showPhotoTypes() {
        mTvPhotos.setError(null);
        // Type names are shown in Hindi only when the locale string is exactly "hi", ignoring
        // case; any other locale string, such as one with a region part, uses the default name.
        String[] typeNameList = new String[mImageLists.size()];
        Locale current = getResources().getConfiguration().locale;
        String language = String.valueOf(current);
        if (language.equalsIgnoreCase("hi")) {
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
        builder.setItems(typeNameList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Each pick clones the type so every photo gets its own ImageList rather than
                // sharing the entry in mImageLists.
                mImageDetails = mImageLists.get(item).clone();
                takeCommonPhotos();
            }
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
        // Each file is named by the current time in milliseconds, placed in the app image folder.
        mPhotoPath = getImageFolderPath() + System.currentTimeMillis() + ".jpg";
        File file = new File(mPhotoPath);
        // The folder and an empty file are made before the camera runs; an IOException is only
        // printed, and the intent is still sent.
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The camera app writes the full-size picture into this uri instead of returning a
        // thumbnail.
        Uri outputFileUri = Utils.getUriForFile(file);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        startActivityForResult(cameraIntent, PICK_IMAGE_FROM_CAMERA);
    }

    @Override
    public void showDamagePreview(String req_id) {
        List<HumanDeathInfo.HumanDeathDetails> damageList = mPresenter.getDamageList(req_id);
        // A null or empty list only raises a toast; otherwise the rows go to the list dialog.
        if (damageList == null || damageList.size() == 0) {
            showMessage(getString(R.string.toast_no_data));
        } else {
            showDamageDetailList(this, damageList);
        }
    }

    @Override
    public void addDamageDetails(String req_id) {
        // Clears the error validation set on this button when no victim existed.
        mButtonAddVictimDetail.setError(null);
        Intent intent = new Intent(this, HumanDeathDetailsActivity.class);
        intent.putExtra("request_id", req_id);
        intent.putExtra("category_id", categoryId);
        startActivity(intent);
    }

    @Override
    public void saveData() {
        // Validation also fills mHumanDeathInfo with the answers and grant, so the presenter saves
        // what was just checked.
        if (getIsRequiredFieldsFilled()) {
            mPresenter.saveData(mHumanDeathInfo,requestId);
            // Option 3 closes the screen after saving.
            goNext(3);
        } else {
            showMessage(getEmptyString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture adds nothing to the grid.
        if (requestCode == PICK_IMAGE_FROM_CAMERA && resultCode == RESULT_OK) {
            System.out.println(" --- result ok camera --- ");
            mImageDetails.setPhotoPath(mPhotoPath);
            // The Unix timestamp is stored as the photo's sync id.
            mImageDetails.setPhotoSyncId(Utils.getUnixTimeStamp());
            mImageListTaken.add(mImageDetails);
            mAdapterPhotos.updateItems(mImageListTaken);
            mAdapterPhotos.notifyDataSetChanged();
        }
    }

    @Override
    public void goNext(int option) {
        // Option 2 keeps the screen open; 3 and any other value finish it.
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
        switch (id)
        {
            case R.id.button_save:
                saveData();
                break;
            case R.id.button_damage_detail_count:
                showDamagePreview(requestId);
                break;
            case R.id.button_take_photo:
                showPhotoTypes();
                break;
            case R.id.button_add_victim_detail:
                addDamageDetails(requestId);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The home arrow acts like back; true is returned for every item, handled or not.
        switch (itemId)
        {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    void setAdapter() {
        // Pushes the current list into the adapter and redraws the grid.
        mAdapterPhotos.updateItems(mImageListTaken);
        mAdapterPhotos.notifyDataSetChanged();
    }

    @Override
    public void OnDeleteClicked(int position) {
        // The position from the adapter indexes mImageListTaken directly, so both must hold the
        // same order.
        mImageListTaken.remove(position);
        setAdapter();
    }

    public boolean getIsRequiredFieldsFilled()
    {
        boolean isRequiredFieldsFilled= true;

        // With no info object every check is skipped and the form counts as complete.
        if(mHumanDeathInfo == null )
            return true;

        // These two only mark errors; the flag for an unanswered question is set in the combined
        // check further down.
        if (isInsideForestArea == -1) {
            mTvPreQuestion.setError(getEmptyString());
        } else {
            mTvPreQuestion.setError(null);
        }

        if (isInvolvedInOffence == -1) {
            mTvPreQuestion2.setError(getEmptyString());
        } else {
            mTvPreQuestion2.setError(null);
        }

        // An offense id of 0 after a yes answer means Others or nothing was chosen, so the free
        // text is then required.
        if(isInvolvedInOffence == 1 && mSelectedOffenseId == 0) {
            mOtherOffense = mEditTextOthers.getText().toString();
            if(mOtherOffense.isEmpty()) {
                isRequiredFieldsFilled = false;
                mEditTextOthers.setError(getEmptyString());
            } else {
                mEditTextOthers.setError(null);
            }
        } else {
            mOtherOffense = null;
        }
        if(isInsideForestArea == 1 ) {
            mBeat_tt = mBeat.getText().toString();
            mCompartment_tt = mCompartment.getText().toString();
            // At least one of beat or compartment must be given; beat empty with compartment "12"
            // passes.
            if(mBeat_tt.isEmpty() && mCompartment_tt.isEmpty()) {
                isRequiredFieldsFilled = false;
                mBeat.setError(getEmptyString());
                mCompartment.setError(getEmptyString());
            } else {
                mBeat.setError(null);
                mCompartment.setError(null);
            }
        }
        else {
            mBeat_tt = null;
            mCompartment_tt = null;
        }
        // Photos are required only when photo types exist, and the list is stored on the info only
        // when that check passes.
        if(mImageLists.isEmpty() || mImageListTaken.size() != 0) {
            mHumanDeathInfo.setImageList(mImageListTaken);
        } else {
            mTvPhotos.setError(getEmptyString());
        }
        // At least one stored victim is required; the presenter is asked again each time rather
        // than trusting the count on screen.
        if(mPresenter.getDamageList(requestId) == null || mPresenter.getDamageList(requestId).size() == 0) {
            mButtonAddVictimDetail.setError(getEmptyString());
        } else {
            mButtonAddVictimDetail.setError(null);
        }
        if(isInsideForestArea== -1 || isInvolvedInOffence == -1
                || (!mImageLists.isEmpty() && mImageListTaken.size() == 0)
                || mPresenter.getDamageList(requestId)== null
                || mPresenter.getDamageList(requestId).size() == 0) {
            isRequiredFieldsFilled = false;
        }
        // The answers are written into the info even when validation fails, so a later save sees
        // the current form.
        HumanDeathInfo.PreQuestions preQuestions = new HumanDeathInfo.PreQuestions();
        preQuestions.setInsideForest(isInsideForestArea);
        preQuestions.setInvolvedInOffence(isInvolvedInOffence);
        preQuestions.setForestId(mSelectedForestId);
        preQuestions.setIf_forest_beat_death(mBeat_tt);
        preQuestions.setIf_forest_compartment_death(mCompartment_tt);
        preQuestions.setIfOther(mOtherOffense);
        preQuestions.setOffenceId(mSelectedOffenseId);
        mHumanDeathInfo.setPreQuestions(preQuestions);

        // Compensation is worked out from the full info only when every check passed.
        if (isRequiredFieldsFilled) {
            mHumanDeathInfo.setAppGrant(
                    AppGrantPriceHelper.getInstance().findHumanDeathCompensation(mHumanDeathInfo)
            );
        }

        mHumanDeathInfo.setIsRequiredFieldsFilled(isRequiredFieldsFilled);
        return isRequiredFieldsFilled;
    }
    public void showDamageDetailList(final Context context, List<HumanDeathInfo.HumanDeathDetails> damageDetails) {
        // requestWindowFeature must be called before setContentView, and the left-icon drawable
        // can only be set after that feature is requested.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.damage_detail_list);
        ListView listView = dialog.findViewById(R.id.listview_damage_detail_list);
        listView.setEmptyView(dialog.findViewById(R.id.patrol_items_empty_view));
        AdapterHumanDeathDetail adapter = new AdapterHumanDeathDetail(context, damageDetails);
        listView.setAdapter(adapter);
        Button buttonDismiss = dialog.findViewById(R.id.button_damage_detail_list_dismiss);
        buttonDismiss.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, android.R.drawable.ic_dialog_info);
        // The width is set after show so the dialog spans the screen width.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void goToDetailPage(HumanDeathInfo.HumanDeathDetails damageDetail, int position) {
        // Opens the victim detail screen with the chosen row and its index so that row is edited
        // rather than a new one added.
        Intent intent = new Intent(this, HumanDeathDetailsActivity.class);
        intent.putExtra("request_id", requestId);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("damage_details", damageDetail);
        intent.putExtra("damage_details_index", position);
        startActivity(intent);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.spinner_forest:
                // Position 0 is the placeholder, so forest ids come from position - 1 and choosing
                // the placeholder keeps the old id.
                if (position != 0) {
                    mSelectedForestId = mForestList.get(position - 1).getId();
                }
                break;
            case R.id.spinner_offense:
                // The last position is Others: the id becomes 0 and the free-text field is shown.
                if (position == mOffenseList.size() + 1) {
                    mSelectedOffenseId = 0;
                    mLlOthers.setVisibility(View.VISIBLE);
                }
                else if(position != 0) {
                    mLlOthers.setVisibility(View.GONE);
                    mSelectedOffenseId = mOffenseList.get(position - 1).getId();
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Selects the spinner entry whose id matches item. Does nothing for a null or empty list, for
     * item 0 or for an id not in the list.
     */
    void setSubSpinnerForest(List<Forest> items, int item, Spinner spinner) {

        if (items== null || item == 0 || items.size() == 0) {
            return;
        }

        // Starting at items.size() marks not found; with ids [5, 8, 9] and item 8 the index
        // becomes 1 and the spinner selects position 2, past the placeholder.
        int index = items.size();

        // The loop runs to the end, so if an id repeats the last match wins.
        for (int i = 0; i < items.size(); i++) {
            int forestId = items.get(i).getId();
            if (forestId == item) {
                index = i;
            }
        }
        if (index < items.size()) {
            spinner.setSelection(index + 1);
        }

    }

    /**
     * Works like setSubSpinnerForest for the offense list; it never selects the Others entry,
     * which setData picks on its own from the stored free text.
     */
    void setSubSpinnerOffense(List<Offense> items, int item, Spinner spinner) {

        if (items== null || item == 0 || items.size() == 0) {
            return;
        }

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

    }

    @Override
    public void onItemClick(Object object, int index, boolean isDelete) {
        if(isDelete) {
            // The count is reread from the presenter after the delete so the button matches the
            // stored rows.
            mPresenter.deleteDamage(requestId, index);
            mButtonView.setText(String.format(Locale.ENGLISH, "%d", mPresenter.getDamageList(requestId).size()));
            // With the victim gone, another can be added again.
            mButtonAddVictimDetail.setVisibility(View.VISIBLE);
        } else {
            // Opening a row also closes the list dialog, which onResume does not reopen.
            goToDetailPage((HumanDeathInfo.HumanDeathDetails)object, index);
            dialog.dismiss();
        }
    }
}
