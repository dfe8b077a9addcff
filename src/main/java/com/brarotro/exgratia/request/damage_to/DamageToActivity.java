/*
 * Lets the user review a compensation request's damage categories, open each category's entry
 * screen, attach document photos from the camera and save the request as complete. The request is
 * found by the "request_id" extra, and the category rows are rebuilt from the stored Form and the
 * category table on start, on each resume that is not a camera return, and after a section is
 * cleared. Photos collect in mImageListTaken, shown through AdapterPhotos, and reach the Form only
 * on save. The chosen photo type and target path survive recreation so the camera's result can be
 * matched to them.
 */
package com.brarotro.exgratia.request.damage_to;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.brarotro.exgratia.R;
import com.brarotro.exgratia.base.BaseActivity;
import com.brarotro.exgratia.datastore.AppDatabase;
import com.brarotro.exgratia.datastore.category.Category;
import com.brarotro.exgratia.datastore.form.Form;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.request.damage_cattle.CattleMainActivity;
import com.brarotro.exgratia.request.damage_crop.CropMainActivity;
import com.brarotro.exgratia.request.damage_human.HumanMainActivity;
import com.brarotro.exgratia.request.damage_human_death.HumanDeathActivity;
import com.brarotro.exgratia.request.damage_property.PropertyMainActivity;
import com.brarotro.exgratia.request.view_compensation.ICloseClick;
import com.brarotro.exgratia.request.view_compensation.ViewCompensationFragment;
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
import java.util.Objects;

/**
 * Acts as its own listener for row taps, button taps, the compensation dialog's close, photo
 * deletion and category clearing, so the adapters and the fragment call back into this instance.
 */
public class DamageToActivity extends BaseActivity<DamageToContract.View, DamageToContract.Presenter> implements
        DamageToContract.View , AdapterView.OnItemClickListener , View.OnClickListener , ICloseClick, AdapterPhotos.OnDeleteClickListener, AdapterDamageTo.OnClearClickListener {

    private static String TAG = DamageToActivity.class.getSimpleName();
    /**
     * Used both as the request code for category screens and as the result code which, when a
     * category screen returns it, closes this screen too.
     */
    private static final int INTENT_FOR_DAMAGE = 10;
    private static final int PICK_IMAGE_FROM_CAMERA = 1;

    /**
     * The Form as last read in populateDamageToList; OnClearClicked edits this copy and writes it
     * back.
     */
    private Form mForm;

    private TextView mTvShowAmount;
    private ListView mListView;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<DamageToModel> itemNameList;

    /**
     * Photo types from the last showPhotoTypes call, in the same order as the names in its dialog.
     */
    private List<ImageList> mDocPhotoType;
    private List<ImageList> mImageListTaken;
    private TextView mTvPhotos;
    private Button mButtonPhotos;
    /**
     * The photo type picked in the dialog; a successful capture fills in its path and sync id and
     * adds this object to mImageListTaken.
     */
    private ImageList mImageDetails;
    private String requestId;
    private Button mButtonSave;
    private DamageToPresenter mPresenter;
    /**
     * Static, so within the same process it outlives this instance if the screen is recreated
     * while the camera is open; set before the camera launch and read in onResume.
     */
    private static boolean isCameraIntent = false;

    private CustomGridView mGridView;
    private AdapterPhotos mAdapterPhotos;
    private AdapterDamageTo mDamageInfoAdapter;

    private Intent mIntent;
    private String mPhotoPath;
    private DialogFragment newFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only non-null when the screen is being recreated; restores the camera target saved in
        // onSaveInstanceState so onActivityResult can use it.
        if (savedInstanceState != null) {
            mPhotoPath = savedInstanceState.getString("photo_path");
            mImageDetails = (ImageList) savedInstanceState.getSerializable("photo_type");
        }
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
    protected DamageToPresenter initPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_damage_to;
    }

    @Override
    public void init() {

        // Created here, before setData, because populateDamageToList reads the form through it.
        mPresenter = new DamageToPresenter();

        setTitle(R.string.title_damage_to);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        // Key of the request's Form; every load and save on this screen looks the form up by it.
        requestId = getIntent().getStringExtra("request_id");

        mTvShowAmount = this.findViewById(R.id.tv_show_amount);
        mListView = findViewById(R.id.listview_damage_to);

        mButtonPhotos = findViewById(R.id.bt_docs_photos);
        mTvPhotos = findViewById(R.id.tv_docs_photos);

        mGridView = this.findViewById(R.id.grid_photos);
        mButtonSave = findViewById(R.id.button_save);

        mListView.setOnItemClickListener(this);
        mButtonSave.setOnClickListener(this);
        mTvShowAmount.setOnClickListener(this);
        mButtonPhotos.setOnClickListener(this);

        mImageListTaken = new ArrayList<>();
        itemNameList = new ArrayList<>();
        // The photo adapter starts with an empty list; setData swaps in any photos already stored
        // on the form.
        mAdapterPhotos = new AdapterPhotos(this, mImageListTaken);
        mGridView.setAdapter(mAdapterPhotos);

        mDamageInfoAdapter = new AdapterDamageTo(this, itemNameList);
        mListView.setAdapter(mDamageInfoAdapter);

        setData();
    }

    @Override
    public void setData() {
        showProgressDialog();
        populateDamageToList();
        Utils.updateListViewHeight(mListView);

        // mForm is only set once populateDamageToList has run. Stored photos replace the list
        // field, and setAdapter hands the new list object to the adapter, which still holds the
        // old one.
        if (mForm.getDocImageList() != null) {
            mImageListTaken = mForm.getDocImageList();
            setAdapter();
        }

        hideProgressDialog();

    }

    private void populateDamageToList() {

        // Cleared first so repeated calls (resume, clear) do not append duplicate rows.
        itemNameList.clear();
        mForm = mPresenter.getForm(requestId);
        // Property damage is only listed when the damage was caused by id 1
        boolean isPropertyHidden = mForm.getBasicInfo().getCausedById() != AppConstants.CHECK_PROPERTY_FIELD_ID;


        // Stays true unless some category's section is filled; it then decides whether the amount
        // link is shown.
        boolean isInvisible = true;

        List<Category> categoryList = AppDatabase.getAppDatabase(this).categoryDao().getAll();

        for (Category category : categoryList) {

            // A hidden property category gets no row at all, so it cannot be opened or cleared
            // from this list.
            if (category.getId() == AppConstants.DAMAGE_PROPERTY_ID)
                if(isPropertyHidden)
                    continue;

            DamageToModel model = new DamageToModel();
            Log.e("ASCAs", ""+ category.getName());

            Locale currentLocale = getResources().getConfiguration().locale;

            // Locale.toString() equals "hi" only for a Hindi locale with no country, so "hi_IN",
            // for example, falls back to the English names.
            if (String.valueOf(currentLocale).equalsIgnoreCase("hi")) {
                model.setName(category.getHindi());
            } else {
                model.setName(category.getName());
            }

            // A section counts only if it exists and reports its required fields filled; the row's
            // count is then its number of damage details, e.g. two crop entries give 2. Otherwise
            // the count is left unset.
            if(category.getId() == AppConstants.DAMAGE_CROP_ID){
                if(mForm.getCropInfo()!= null && mForm.getCropInfo().getIsRequiredFieldsFilled()){
                    model.setCount(mForm.getCropInfo().getDamageDetails().size());
                    model.setFilled(true);
                    isInvisible = false;
                }
            }

            if(category.getId() == AppConstants.DAMAGE_HUMAN_ID){
                if(mForm.getHumanInfo()!= null && mForm.getHumanInfo().getIsRequiredFieldsFilled()){
                    model.setCount(mForm.getHumanInfo().getDamageDetails().size());
                    model.setFilled(true);
                    isInvisible = false;
                }
            }

            if(category.getId() == AppConstants.DAMAGE_CATTLE_ID){
                if(mForm.getCattleInfo()!= null && mForm.getCattleInfo().getIsRequiredFieldsFilled()){
                    model.setCount(mForm.getCattleInfo().getDamageDetails().size());
                    model.setFilled(true);
                    isInvisible = false;
                }
            }

            if(category.getId() == AppConstants.DAMAGE_PROPERTY_ID){
                if(mForm.getPropertyInfo()!= null && mForm.getPropertyInfo().getIsRequiredFieldsFilled()){
                    model.setCount(mForm.getPropertyInfo().getDamageDetails().size());
                    model.setFilled(true);
                    isInvisible = false;
                }
            }

            if(category.getId() == AppConstants.DAMAGE_HUMAN_DEATH_ID){
                if(mForm.getHumanDeathInfo()!= null && mForm.getHumanDeathInfo().getIsRequiredFieldsFilled()){
                    model.setCount(mForm.getHumanDeathInfo().getDamageDetails().size());
                    model.setFilled(true);
                    isInvisible = false;
                }
            }

            itemNameList.add(model);
        }

        if(isInvisible){
            mTvShowAmount.setVisibility(View.GONE);
        }else {
            mTvShowAmount.setVisibility(View.VISIBLE);
        }

        // Needed because the list was changed in place, not replaced.
        mDamageInfoAdapter.notifyDataSetChanged();
    }

    void setAdapter(){
        // Passes the current list object, since setData may have swapped in the form's stored
        // list.
        mAdapterPhotos.updateItems(mImageListTaken);
        mAdapterPhotos.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so no menu item falls through to the default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row's shown text chooses the screen, so only the spellings listed here open
        // anything. Each screen gets the request id and its category id.
        switch (itemNameList.get(i).getName()){
            case "Crop":
                mIntent = new Intent( this, CropMainActivity.class);
                mIntent.putExtra("request_id", requestId);
                mIntent.putExtra("category_id", AppConstants.DAMAGE_CROP_ID);
                startActivityForResult(mIntent,INTENT_FOR_DAMAGE);
                break;

            case "Property":
                mIntent = new Intent( this, PropertyMainActivity.class);
                mIntent.putExtra("request_id", requestId);
                mIntent.putExtra("category_id", AppConstants.DAMAGE_PROPERTY_ID);
                startActivityForResult(mIntent,INTENT_FOR_DAMAGE);
                break;

            case "Human Injury":
            case "जन-घायल":
                mIntent = new Intent( this, HumanMainActivity.class);
                mIntent.putExtra("request_id", requestId);
                mIntent.putExtra("category_id", AppConstants.DAMAGE_HUMAN_ID);
                startActivityForResult(mIntent,INTENT_FOR_DAMAGE);
                break;

            case "Cattle Kill":
            case "पशु-हानि":
                mIntent = new Intent( this, CattleMainActivity.class);
                mIntent.putExtra("request_id", requestId);
                mIntent.putExtra("category_id", AppConstants.DAMAGE_CATTLE_ID);
                startActivityForResult(mIntent,INTENT_FOR_DAMAGE);
                break;

            case "Human Death":
            case "जन-हानि":
                mIntent = new Intent( this, HumanDeathActivity.class);
                mIntent.putExtra("request_id", requestId);
                mIntent.putExtra("category_id", AppConstants.DAMAGE_HUMAN_DEATH_ID);
                startActivityForResult(mIntent,INTENT_FOR_DAMAGE);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == INTENT_FOR_DAMAGE){
            // A category screen closes this screen too by returning INTENT_FOR_DAMAGE as its
            // result code; any other result just comes back here, and onResume rebuilds the rows.
            if(resultCode == INTENT_FOR_DAMAGE){
                finish();
            }
        }else if (requestCode == PICK_IMAGE_FROM_CAMERA && resultCode == Activity.RESULT_OK) {
            System.out.println(" --- result ok camera --- ");
            mImageDetails.setPhotoPath(mPhotoPath);
            // The sync id is a timestamp from Utils.getUnixTimeStamp.
            mImageDetails.setPhotoSyncId(Utils.getUnixTimeStamp());
            mImageListTaken.add(mImageDetails);
            setAdapter();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_docs_photos:
                showPhotoTypes();
                break;

            case R.id.tv_show_amount:
                showDialog();
                break;

            case R.id.button_save:
                boolean isPresent = true;
                Log.e("dcasdc", mImageListTaken.size()+"");
                // Reads the stored Form again instead of using mForm, so it sees what the category
                // screens saved.
                Form form = AppDatabase.getAppDatabase(this).formDao().findByAppSyncId(requestId);

                // The checks form an else-if chain, so only the first failure applies. For
                // example, with applicant and basic info filled, only a filled crop section and no
                // photos, the chain reaches the photo check, marks the photos field and shows the
                // mandatory-fields toast.
                if(!form.getApplicantInfo().getIsRequiredFieldsFilled()){
                    isPresent = false;
                }else if(!form.getBasicInfo().getIsRequiredFieldsFilled()){
                    isPresent = false;
                }else if(!(form.getCropInfo()==null) && !form.getCropInfo().getIsRequiredFieldsFilled()){
                    isPresent = false;
                }else if(!(form.getCattleInfo()==null) && !form.getCattleInfo().getIsRequiredFieldsFilled()){
                    isPresent = false;
                }else if(!(form.getPropertyInfo()==null) && !form.getPropertyInfo().getIsRequiredFieldsFilled()){
                    isPresent = false;
                }else if(!(form.getHumanInfo()==null) && !form.getHumanInfo().getIsRequiredFieldsFilled()){
                    isPresent = false;
                }else if(!(form.getHumanDeathInfo()==null) && !form.getHumanDeathInfo().getIsRequiredFieldsFilled()){
                    isPresent = false;
                }else if((form.getCropInfo()==null) && (form.getCattleInfo()==null) && (form.getHumanInfo()==null) && (form.getHumanDeathInfo()==null) && (form.getPropertyInfo()==null)){
                    ToastUtil.getInstance().toastIt(this, 0, getString(R.string.toast_atleast_one_damge));
                    return;
                }else if(mImageListTaken==null || mImageListTaken.isEmpty()){
                    isPresent = false;
                    mTvPhotos.setError(getEmptyString());
                }

                if(!isPresent){
                    ToastUtil.getInstance().toastIt(this, 0, getString(R.string.toast_please_fill_mandatory));
                }else{
                    // Saving stores the photo list on the form and marks the whole form complete
                    // before closing.
                    form.setDocImageList(mImageListTaken);
                    form.setRequiredFieldsFilled(true);
                    AppDatabase.getAppDatabase(this).formDao().update(form);
                    finish();
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A category screen may have saved its section, so the rows are rebuilt; a return from the
        // camera keeps them. The flag is reset on every return to this screen.
        if (!isCameraIntent) {
            populateDamageToList();
            Utils.updateListViewHeight(mListView);
        }
        isCameraIntent = false;
    }

    @Override
    public void showDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // A new fragment each time, given the request id; onClosed dismisses the last one shown.
        newFragment = new ViewCompensationFragment();

        Bundle args = new Bundle();
        args.putString("request_id", requestId);
        newFragment.setArguments(args);

        newFragment.show(fm, "ViewCompensationFragment");

    }

    @Override
    public void showPhotoTypes() {
        showProgress();
        // Photo types are read from the database again on each call.
        mDocPhotoType = mPresenter.getDocPhotosType();
        // Clears the error a failed save put on the photos field once the user starts adding
        // photos.
        mTvPhotos.setError(null);
        String[] typeNameList = new String[mDocPhotoType.size()];

        Locale currentLocale = getResources().getConfiguration().locale;

        if (String.valueOf(currentLocale).equalsIgnoreCase("hi")) {
            for (int i=0; i< mDocPhotoType.size(); i++){
                typeNameList[i] = mDocPhotoType.get(i).getHindi();
                Log.e("ascsdc", typeNameList[i]+"");
            }
        } else {
            for (int i=0; i< mDocPhotoType.size(); i++){
                typeNameList[i] = mDocPhotoType.get(i).getName();
                Log.e("ascsdc", typeNameList[i]+"");
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.alert_selection);

        // item is the tapped index, which matches mDocPhotoType because the names were built in
        // the same order.
        builder.setItems(typeNameList, (dialog, item) -> {
            mImageDetails = mDocPhotoType.get(item);
            takePhotos();
        });

        AlertDialog alert = builder.create();
        alert.show();
        hideProgress();
    }

    @Override
    public void takePhotos() {
        // Set before launching so the onResume that follows the camera does not rebuild the rows.
        isCameraIntent = true;
        // Each photo gets its own file, named by the current time in milliseconds with a .jpg
        // suffix.
        mPhotoPath = getImageFolderPath() + System.currentTimeMillis() + ".jpg";
        File fileImage = new File(mPhotoPath);
        Objects.requireNonNull(fileImage.getParentFile()).mkdirs();
        try {
            // A creation failure is only printed; the camera is still launched with that path.
            fileImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Uri outputFileUri = Utils.getUriForFile(fileImage);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the image to this Uri, so the result is found
        // through mPhotoPath, not the returned Intent.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        startActivityForResult(cameraIntent, PICK_IMAGE_FROM_CAMERA);

    }

    @Override
    public void onClosed() {
        // The null check covers a close before any dialog was shown.
        if(newFragment != null)
            newFragment.dismiss();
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
    public void OnDeleteClicked(int position) {
        // position indexes the same list the photo adapter shows.
        mImageListTaken.remove(position);
        setAdapter();
    }

    @Override
    public void OnClearClicked(int position) {
        // The row's shown name picks the section to remove. A name not listed here leaves the form
        // unchanged, but it is still written and the rows are rebuilt.
        switch (itemNameList.get(position).getName()){
            case "Crop":
                mForm.setCropInfo(null);
                break;

            case "Human Injury":
            case "जन-घायल":
                mForm.setHumanInfo(null);
                break;

            case "Cattle Kill":
            case "पशु-हानि":
                mForm.setCattleInfo(null);
                break;

            case "Property":
                mForm.setPropertyInfo(null);
                break;

            case "Human Death":
            case "जन-हानि":
                mForm.setHumanDeathInfo(null);
                break;
        }
        // Writes mForm, the copy loaded by the last populateDamageToList, and then rebuilds the
        // rows from the stored form.
        AppDatabase.getAppDatabase(this).formDao().update(mForm);
        populateDamageToList();
    }
}
