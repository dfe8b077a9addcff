/*
 * Shows and edits the land record of one crop-damage request: survey number, acre, gunta, land
 * type and village. On init it creates the presenter, reads the request id from the arguments and
 * fills the form from any saved record. The village comes either from the applicant, through the
 * same-village checkbox, or from a dialog of four cascading spinners (district, taluk, panchayat,
 * village). Each spinner is filled from VillageInfoHandler after a choice in the one above and
 * opens by itself. Save copies the fields into the kept LandInfo, checks them and hands the record
 * to the presenter.
 */
package com.brarotro.exgratia.request.damage_crop.land_info;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brarotro.exgratia.R;
import com.brarotro.exgratia.base.BaseFragment;
import com.brarotro.exgratia.datastore.village.VillageInfoHandler;
import com.brarotro.exgratia.network.model.CropInfo;
import com.brarotro.exgratia.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LandInfoFragment extends BaseFragment<LandInfoContract.View, LandInfoContract.Presenter> implements
        LandInfoContract.View, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = LandInfoFragment.class.getSimpleName();
    private EditText mEditTextSurveyNo;
    private EditText mEditTextGunta;
    private EditText mEditTextAcre;
    private EditText mEditTextVillage;
    private Spinner mSpinnerLandType;
    private Spinner mSpinnerTaluk, mSpinnerDistrict, mSpinnerPanchayat, mSpinnerVillage;
    private Button mButtonSave;
    private String mLandType;
    /**
     * Labels for each spinner: index 0 is a select prompt and index n holds the name from row n -
     * 1 of the matching map list.
     */
    private List<String> mTalukList, mDistrictList, mPanchayatList, mVillageList;
    private String mSelectedTalukId, mSelectedDistrictId, mSelectedPanchayatId, mSelectedVillageId, mSelectedVillageName;
    /**
     * Rows read from VillageInfoHandler, kept so that a spinner position minus one maps back to
     * its id.
     */
    private List<Map<String, String>> districtList;
    private List<Map<String, String>> talukList;
    private List<Map<String, String>> panchayatList, villageList;
    private CheckBox mCheckBoxIsApplicantVillage;
    /**
     * Set by the checkbox listener; copied into mLandInfo at save only when a village id is
     * present.
     */
    private boolean isSameVillage = false;
    private LandInfoPresenter mPresenter;
    /**
     * Either the record loaded in setData or a new empty one; getIsRequiredFieldsFilled writes the
     * form fields into it before saving.
     */
    private CropInfo.LandInfo mLandInfo;
    private String requestId;
    private LinearLayout mLinearLayoutVillageName;
    /**
     * Stops a second village dialog from opening while one is shown; the dialog's cancel listener
     * clears it.
     */
    private boolean isVillagePopShowing;
    /**
     * Kept so the village spinner can close the dialog once a village is picked.
     */
    private AlertDialog alert;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_land_information, container, false);
    }

    @Override
    protected LandInfoPresenter initPresenter() {
        // Returns whatever mPresenter holds at the moment of the call; the instance itself is
        // created in init.
        return mPresenter;
    }

    @Override
    protected void init(View view) {
        // Must exist before setData runs, since setData asks it for the saved record and the land
        // types.
        mPresenter = new LandInfoPresenter();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments or this key, requestId stays null and is passed unchanged to every
            // presenter call.
            requestId = bundle.getString("request_id", null);
        }
        mEditTextSurveyNo = view.findViewById(R.id.edittext_survey_number);
        mEditTextGunta = view.findViewById(R.id.edittext_gunta);
        mEditTextAcre = view.findViewById(R.id.edittext_acre);
        mEditTextVillage = view.findViewById(R.id.edittext_village_name);
        mButtonSave = view.findViewById(R.id.button_save);
        mSpinnerLandType = view.findViewById(R.id.spinner_land_type);
        mSpinnerLandType.setOnItemSelectedListener(this);
        mButtonSave.setOnClickListener(this);

        mEditTextVillage.setClickable(true);
        mEditTextVillage.setOnClickListener(this);
        // A null key listener makes the field read-only, so a tap opens the village chooser
        // instead of typing.
        mEditTextVillage.setKeyListener(null);
        mLinearLayoutVillageName = view.findViewById(R.id.ll_village);
        mCheckBoxIsApplicantVillage = view.findViewById(R.id.checkbox_is_same_village);
        mCheckBoxIsApplicantVillage.setOnCheckedChangeListener(this);
        // Runs last, after every view and listener is set, because setting the spinner selection
        // and the checkbox state fires those listeners.
        setData();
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
        ToastUtil.getInstance().toastIt(getActivity(), 0, message);
    }

    @Override
    public void setData() {
        // May return null; in that case a fresh LandInfo is created at the end.
        mLandInfo = mPresenter.getLandInfo(requestId);

        // The same-village option is hidden for applicants from another state.
        if (mPresenter.isApplicantOtherState(requestId)) {
            mCheckBoxIsApplicantVillage.setVisibility(View.GONE);
        }
        String[] landType = mPresenter.getLandTypes();

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, landType);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerLandType.setAdapter(adapter);

        if (mLandInfo != null) {
            String surveyNo = mLandInfo.getSurveyNumber();
            if (getIsGood(surveyNo)) mEditTextSurveyNo.setText(surveyNo);

            String acre = mLandInfo.getAcre();
            // Saved acre and gunta are parsed as numbers, and -1 and 0 count as unset. For
            // example, "2.5" is shown but "0" leaves the field blank.
            double acreValue = Double.parseDouble(acre);
            if (acreValue != -1.0 && acreValue != 0) {
                // The saved string is shown, not the parsed double, so "2" stays "2" rather than
                // "2.0".
                mEditTextAcre.setText(String.format(Locale.ENGLISH, "%s", acre));
            }

            String gunta = mLandInfo.getGunta();
            double guntaValue = Double.parseDouble(gunta);
            if (guntaValue != -1.0 && guntaValue != 0) {
                mEditTextGunta.setText(String.format(Locale.ENGLISH, "%s", gunta));
            }
            landType = mPresenter.getLandTypes();
            String lType = mLandInfo.getLandType();

            int index = getIndex(landType, lType, landType[0]);
            Log.i(TAG, "index : " + index);
            // Selecting a position fires onItemSelected, which is what sets mLandType for a later
            // save.
            mSpinnerLandType.setSelection(index);
            boolean isSameVillage = mLandInfo.isSameVillage();
            // Checking the box fires onCheckedChanged, which loads the applicant's village and
            // hides the field; the saved id and name read just below then overwrite those values.
            if (isSameVillage) {
                mCheckBoxIsApplicantVillage.setChecked(true);
            } else {
                mCheckBoxIsApplicantVillage.setChecked(false);
            }

            mSelectedVillageId = mLandInfo.getVillageId();
            mSelectedVillageName = mLandInfo.getVillageName();

            if (getIsGood(mSelectedVillageName)) {
                // "NA" is treated as no village, and the field is left blank.
                if (!mSelectedVillageName.equals("NA"))
                    mEditTextVillage.setText(mSelectedVillageName);
            }

        } else {
            // LandInfo is an inner class, so it needs an enclosing CropInfo instance, hence the
            // qualified new.
            mLandInfo = new CropInfo().new LandInfo();
        }
    }

    @Override
    public void setLandInfo(CropInfo.LandInfo landInfo) {
        mPresenter.saveData(landInfo, requestId);
    }

    @Override
    public void saveData() {
        // The check also writes the form values into mLandInfo, so the record passed on holds what
        // was typed.
        if (getIsRequiredFieldsFilled()) {
            showProgress();
            setLandInfo(mLandInfo);
            // Hidden as soon as setLandInfo returns on this thread.
            hideProgress();
        } else {
            // Any failed check, including a gunta of 40 or more, ends with this same message.
            showMessage(getEmptyString());
        }
    }

    @Override
    public void goNext() {
        // Leaves the form through the activity's back handling.
        getActivity().onBackPressed();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the label text itself, including the select prompt, which the required check
        // rejects.
        mLandType = (String) parent.getItemAtPosition(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private boolean getIsRequiredFieldsFilled() {
        // With no record there is nothing to fill, so the check passes.
        if (mLandInfo == null) {
            return true;
        }
        boolean isRequiredFieldsFilled = false;
        String surveyNo = mEditTextSurveyNo.getText().toString().trim();
        if (!surveyNo.isEmpty()) {
            // An empty field leaves the record's earlier value in place, but it still fails the
            // required check below.
            mLandInfo.setSurveyNumber(surveyNo);
        }
        String acre = mEditTextAcre.getText().toString().trim();
        if (!acre.isEmpty()) {
            mLandInfo.setAcre(acre);
        }
        String gunta = mEditTextGunta.getText().toString().trim();
        // An empty gunta counts as 0, so it passes the range check and is caught by the empty test
        // instead.
        double guntaValue = 0.0;
        if (!gunta.isEmpty()) {
            guntaValue = Double.parseDouble(gunta);
        }
        // gunta must stay below 40
        if (guntaValue < 40) {

            // The gunta text is stored as typed, even when empty.
            mLandInfo.setGunta(gunta);
            String select = getString(R.string.select);
            // While the spinner still shows the select prompt, its shown view gets an error mark.
            if (mLandType.equals(select)) {
                ((TextView) mSpinnerLandType.getSelectedView()).setError(getEmptyString());
            }
            mLandInfo.setLandType(mLandType);
            String village = "";
            // Village data is copied only when an id is set, whether from the dialog, the checkbox
            // or the saved record; otherwise the village field is marked with an error.
            if (mSelectedVillageId != null && !mSelectedVillageId.isEmpty()) {
                village = mSelectedVillageName;
                mLandInfo.setSameVillage(isSameVillage);
                mLandInfo.setVillageName(mSelectedVillageName);
                mLandInfo.setVillageId(mSelectedVillageId);
            } else {
                mEditTextVillage.setError(getEmptyString());
            }

            // All six values must be present; a village without a name counts as missing. The
            // outcome is stored in mLandInfo as well as returned.
            if (!surveyNo.isEmpty() && !acre.isEmpty() && !gunta.isEmpty() && mLandType != null &&
                    !mLandType.equals(select) && village != null && !village.isEmpty()) {
                isRequiredFieldsFilled = true;
            }

            mLandInfo.setIsRequiredFieldsFilled(isRequiredFieldsFilled);
            return isRequiredFieldsFilled;
        } else {
            // Example: a gunta of 45 sets this error and returns false before the land type or
            // village is copied.
            mEditTextGunta.setError(getString(R.string.txt_gunta_limit));
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.button_save: {
                saveData();
                break;
            }
            case R.id.edittext_village_name: {
                chooseVillage();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.checkbox_is_same_village: {
                if (isChecked) {
                    isSameVillage = true;

                    // The applicant's village replaces any village picked in the dialog, and the
                    // manual field is hidden.
                    mSelectedVillageId = mPresenter.getApplicantVillageId(requestId);
                    mSelectedVillageName = mPresenter.getApplicantVillageName(requestId);
                    mEditTextVillage.setVisibility(View.GONE);

                } else {
                    // Unchecking shows the field again but keeps the village id and name that were
                    // last set.
                    isSameVillage = false;
                    mEditTextVillage.setVisibility(View.VISIBLE);
                }
                break;
            }
            default:
                break;
        }
    }

    private void chooseVillage() {
        // Ignores repeated taps while the dialog is already open.
        if (isVillagePopShowing) {
            return;
        }
        isVillagePopShowing = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.alert_selection);
        View viewInflated = getLayoutInflater().inflate(R.layout.layout_village, null);
        builder.setView(viewInflated);

        mSpinnerDistrict = viewInflated.findViewById(R.id.spinner_district);

        mSpinnerTaluk = viewInflated.findViewById(R.id.spinner_taluk);

        mSpinnerPanchayat = viewInflated.findViewById(R.id.spinner_panchayat);

        mSpinnerVillage = viewInflated.findViewById(R.id.spinner_village);

        // Only the district spinner starts visible; each lower level appears once the level above
        // has a real choice.
        mSpinnerTaluk.setVisibility(View.GONE);
        mSpinnerPanchayat.setVisibility(View.GONE);
        mSpinnerVillage.setVisibility(View.GONE);

        setDistrictDropDown();

        alert = builder.create();
        alert.show();
        // Picking a village calls cancel, which runs this listener and lets the dialog open again.
        alert.setOnCancelListener(dialogInterface -> isVillagePopShowing = false);

    }

    private void setDistrictDropDown() {
        mDistrictList = new ArrayList<>();
        // Index 0 is a prompt, so spinner position i maps to districtList row i - 1.
        mDistrictList.add(getString(R.string.select) + " " + getString(R.string.district));
        districtList = VillageInfoHandler.getDistrictList(getActivity());

        if (districtList != null) {
            for (int i = 0; i < districtList.size(); i++) {
                Log.d(TAG, "chooseVillage: " + districtList.get(i));
                String d = districtList.get(i).get("district_name_eng");
                // A row without an English name becomes an empty entry, so positions stay aligned
                // with rows.
                d = (d != null) ? d : "";
                Log.d(TAG, "chooseVillage: " + mDistrictList.add(d));
            }

            ArrayAdapter<String> dadapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, mDistrictList);
            dadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinnerDistrict.setAdapter(dadapter);

            // If the district list is null, the spinner stays empty and is not opened, but the
            // listener below is still attached.
            openSpinner(mSpinnerDistrict);
        }

        mSpinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Going back to the prompt hides every lower spinner.
                if (i == 0) {
                    mSpinnerTaluk.setVisibility(View.GONE);
                    mSpinnerPanchayat.setVisibility(View.GONE);
                    mSpinnerVillage.setVisibility(View.GONE);

                } else {
                    mSpinnerTaluk.setVisibility(View.VISIBLE);

                    // Example: position 3 reads the district_id of districtList row 2.
                    mSelectedDistrictId = districtList.get(i - 1).get("district_id");
                    // Each new district rebuilds the taluk labels and adapter from that district's
                    // id.
                    talukList = VillageInfoHandler.getTalukList(getActivity(), mSelectedDistrictId);
                    if (talukList != null) {
                        mTalukList = new ArrayList<>();
                        mTalukList.add(getString(R.string.select) + " " + getString(R.string.taluk));
                        for (int j = 0; j < talukList.size(); j++) {
                            String t = talukList.get(j).get("taluk_name_eng");
                            t = (t != null) ? t : "";
                            Log.d(TAG, "chooseVillage: " + mTalukList.add(t));
                        }

                        ArrayAdapter<String> tadapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, mTalukList);
                        tadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        mSpinnerTaluk.setAdapter(tadapter);
                        // Runs after the adapter is set; it also hides panchayat and village
                        // spinners left over from an earlier district.
                        setTalukDropDown();
                        openSpinner(mSpinnerTaluk);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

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

                    // Same offset as districts: position i reads talukList row i - 1.
                    mSelectedTalukId = talukList.get(i - 1).get("taluk_id");
                    panchayatList = VillageInfoHandler.getPanchayatList(getActivity(), mSelectedTalukId);
                    if (panchayatList != null) {
                        mPanchayatList = new ArrayList<>();
                        mPanchayatList.add(getString(R.string.select) + " " + getString(R.string.panchayat));
                        for (int j = 0; j < panchayatList.size(); j++) {
                            String p = panchayatList.get(j).get("panchayat_name");
                            p = (p != null) ? p : "";
                            Log.d(TAG, "chooseVillage: " + mPanchayatList.add(p));
                        }

                        ArrayAdapter<String> padapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, mPanchayatList);
                        padapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        mSpinnerPanchayat.setAdapter(padapter);
                        // Attaches the panchayat listener and hides any village spinner left over
                        // from an earlier taluk.
                        setPanchayatDropDown();
                        openSpinner(mSpinnerPanchayat);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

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


                    // Position i reads panchayatList row i - 1 to get the id used to load
                    // villages.
                    mSelectedPanchayatId = panchayatList.get(i - 1).get("panchayat_id");
                    villageList = VillageInfoHandler.getVillageList(getActivity(), mSelectedPanchayatId);
                    if (villageList != null) {
                        mVillageList = new ArrayList<>();
                        mVillageList.add(getString(R.string.select) + " " + getString(R.string.village));
                        for (int j = 0; j < villageList.size(); j++) {
                            String v = villageList.get(j).get("village_name_eng");
                            v = (v != null) ? v : "";
                            Log.d(TAG, "chooseVillage: " + mVillageList.add(v));
                        }

                        ArrayAdapter<String> vadapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, mVillageList);
                        vadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        mSpinnerVillage.setAdapter(vadapter);
                        setVillageDropDown();
                        openSpinner(mSpinnerVillage);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    // opens the spinner's dropdown shortly after it has been populated
    private void openSpinner(final Spinner spinner) {
        // Created on the calling UI thread, so it is bound to that thread's looper and the delayed
        // click runs there, even though it is posted from a new thread.
        final Handler h = new Handler();

        // The 100 ms delay gives the spinner time to take its new adapter before it is opened.
        new Thread(() -> h.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A click on a Spinner opens its dropdown list.
                spinner.performClick();
            }
        }, 100)).start();
    }


    private void setVillageDropDown() {
        mSpinnerVillage.setVisibility(View.VISIBLE);
        mSpinnerVillage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    // Picking the prompt does nothing and the dialog stays open.
                    return;
                } else {

                    // Id and name come from row i - 1, while the shown text is label i, which
                    // holds that same row's name or an empty string if it had none.
                    mSelectedVillageId = villageList.get(i - 1).get("village_id");
                    mSelectedVillageName = villageList.get(i - 1).get("village_name_eng");
                    Log.d(TAG, "chooseVillage: " + mVillageList.get(i - 1) + "---" + mSelectedVillageId);
                    mEditTextVillage.setText(mVillageList.get(i));
                    mEditTextVillage.setError(null);
                    // Cancelling closes the dialog and, through its cancel listener, resets
                    // isVillagePopShowing.
                    alert.cancel();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


}
