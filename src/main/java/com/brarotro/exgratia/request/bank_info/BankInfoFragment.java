/*
 * Edits one set of bank details (bank, IFSC code and account number) for the request and category
 * given in the fragment arguments. init creates the presenter, reads the arguments, wires the
 * listeners and calls setData(null), which loads the stored record, rebuilds the bank spinner and
 * fills the fields. On save, getIsRequiredFieldsFilled checks the form and copies its values into
 * mBankDetail, which then goes to the presenter before the screen closes. Spinner positions line
 * up with mBankIds, and position 0 is a Select placeholder with id 0.
 */
package com.brarotro.exgratia.request.bank_info;

import android.os.Bundle;
import android.text.InputFilter;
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
import android.widget.TextView;

import com.brarotro.exgratia.R;
import com.brarotro.exgratia.base.BaseFragment;
import com.brarotro.exgratia.datastore.bank.Bank;
import com.brarotro.exgratia.network.model.BankInfo;
import com.brarotro.exgratia.utils.SpinnerModel;
import com.brarotro.exgratia.utils.ToastUtil;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BankInfoFragment extends BaseFragment<BankInfoContract.View, BankInfoContract.Presenter>
        implements BankInfoContract.View, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = BankInfoFragment.class.getSimpleName();

    /**
     * This is assigned in init, so initPresenter returns null if it is called before init runs.
     */
    private BankInfoPresenter mPresenter;
    private SearchableSpinner mSpinnerBanks;
    private EditText mEditTextAccountNo;
    private EditText mEditTextIFSCCode;
    private Button mButtonSave;
    private CheckBox mCheckBoxSameBank;
    /**
     * 0 selects the applicant's own bank details, and the presenter maps other values to damage
     * categories. Without arguments it stays 0.
     */
    private int mCategoryId;
    private BankInfo mBankDetail;
    /**
     * This list and mBankIds run in parallel: index i gives the name and id shown at spinner
     * position i.
     */
    private ArrayList<String> mBankNames;
    private ArrayList<Integer> mBankIds;
    private ArrayList<SpinnerModel> spinnerItemList;
    private SpinnerModel mSpinnerModel;
    private int mSelectedBankId;

    private String requestId;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bank_information, container, false);
    }

    @Override
    protected BankInfoPresenter initPresenter() {
        return mPresenter;
    }

    @Override
    protected void init(View view) {
        mPresenter = new BankInfoPresenter();
        spinnerItemList=new ArrayList<>();

        Bundle bundle = getArguments();
        if(bundle != null){
            // If the keys are missing, the request id is null and the category is 0, so the screen
            // works on applicant data.
            requestId = bundle.getString("request_id", null);
            mCategoryId = bundle.getInt("category_id", 0);
        }

        mButtonSave = view.findViewById(R.id.button_save);
        mEditTextAccountNo = view.findViewById(R.id.edittext_account_number);
        mEditTextIFSCCode = view.findViewById(R.id.edittext_ifsc_code);
        mCheckBoxSameBank = view.findViewById(R.id.cb_is_same_as_applicant);
        mSpinnerBanks = view.findViewById(R.id.spinner_bank);

        // Upper-cases typed letters so the input can match the upper-case-only IFSC pattern.
        mEditTextIFSCCode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        mCheckBoxSameBank.setOnCheckedChangeListener(this);
        mSpinnerBanks.setOnItemSelectedListener(this);
        mButtonSave.setOnClickListener(this);

        mSpinnerBanks.setFocusable(true);
        mSpinnerBanks.setFocusableInTouchMode(true);
        setData(null);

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
    public void setData(BankInfo bankDetail) {
        if (bankDetail == null) {
            // A null argument means reload from storage. A non-null one, such as the applicant's
            // details passed in from the checkbox, is used as given.
            mBankDetail = mPresenter.getBankInfo(requestId, mCategoryId);
        } else {
            mBankDetail = bankDetail;
        }

        BankInfo applicantBankInfo = mPresenter.getApplicantBankInfo(requestId);
        // Hides the checkbox for the applicant's own category, or when there are no applicant
        // details to copy. Nothing in this class shows it again.
        if(mCategoryId == 0 || applicantBankInfo == null){
            mCheckBoxSameBank.setVisibility(View.GONE);
        }

        // Must run before the selection loop below, because that loop reads mBankIds.
        setBankList();


        if (mBankDetail != null) {
            Log.e("dcdscs",""+mBankDetail.getBank());
            String bankId = mBankDetail.getBank();

            if (getIsGood(bankId)) {
                int parsedBankId = 0;
                try {
                    parsedBankId = Integer.parseInt(bankId);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Spinner position i lines up with index i of mBankIds. The ids are
                // compared as strings, so a bankId that is not a number simply selects nothing.
                for (int i = 0; i < mBankIds.size(); i++) {
                    Log.e("qwsqsxa",""+String.valueOf(mBankIds.get(i)));

                    if(String.valueOf(mBankIds.get(i)).equalsIgnoreCase(bankId)) {
                        Log.e("SASXasx", "" + parsedBankId);
                        mSpinnerBanks.setSelection(i);
                        break;
                    }
                }
            }

            String ifscCode = mBankDetail.getIfscCode();
            if (getIsGood(ifscCode)) {
                mEditTextIFSCCode.setText(mBankDetail.getIfscCode());
            }

            String accNo = mBankDetail.getAccountNumber();
            if (getIsGood(accNo)) {
                mEditTextAccountNo.setText(accNo);
            }

            // If the box was unticked, setChecked(true) fires onCheckedChanged, which reloads the
            // applicant's details once. In that pass the box is already ticked, so no further
            // callback fires.
            if(applicantBankInfo != null && applicantBankInfo.compare(mBankDetail, applicantBankInfo)){
                mCheckBoxSameBank.setChecked(true);
            }else{
                mCheckBoxSameBank.setVisibility(View.GONE);
            }

            handleEditing(false);

        } else {
            // When nothing is stored, a fresh BankInfo gives validation an object to fill. Both
            // text fields are cleared, but the spinner selection is left unchanged.
            mBankDetail = new BankInfo();
            mEditTextIFSCCode.setText(null);
            mEditTextAccountNo.setText(null);
            handleEditing(true);
        }
    }

    private void handleEditing(boolean isEditing){
        mSpinnerBanks.setEnabled(true);
        mEditTextIFSCCode.setEnabled(true);
        mEditTextAccountNo.setEnabled(true);
    }

    @Override
    public void setBankList() {

        List<Bank> list = mPresenter.getBanksList();

        Log.e("dsadcds",""+list.size());


        mBankNames = new ArrayList<>();
        mBankIds = new ArrayList<>();
        // The placeholder shifts the database rows up by one index. With two banks, for example,
        // mBankIds becomes [0, id1, id2].
        mBankNames.add("Select");
        mBankIds.add(0);

        for (int i = 0; i < list.size(); i++) {
            mBankNames.add(list.get(i).getName());
            mBankIds.add(list.get(i).getId());
            Log.e("sdacsdac",list.get(i).getName()+"\n"+list.get(i).getId());

        }


        ArrayAdapter<String> bank_adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, mBankNames);
        bank_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerBanks.setAdapter(bank_adapter);

    }

    @Override
    public void setBankInfoWithType() {
        Log.e("aDDCSC",mBankDetail.getBank()+"\n"+requestId+"\n"+mCategoryId);

            // Saves mBankDetail as getIsRequiredFieldsFilled left it, and the presenter shows
            // progress around the write.
            mPresenter.saveData(mBankDetail, requestId, mCategoryId);



    }

    @Override
    public void saveData() {
        if (getIsRequiredFieldsFilled()) {
            setBankInfoWithType();
            goNext();
        }else{
            showMessage(getEmptyString());
        }
    }

    @Override
    public void goNext() {
        getActivity().onBackPressed();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // With the placeholder at position 0, mSelectedBankId becomes 0.
        mSelectedBankId = mBankIds.get(position);
        Log.e("dcdc",""+mSelectedBankId);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public boolean getIsRequiredFieldsFilled() {
        boolean isSuccess = true;
        if(mBankDetail == null){
            return true;
        }
        getResources().getString(R.string.select);

        // Matches the literal "Select" placeholder that setBankList inserts.
        if (mSpinnerBanks.getSelectedItem().toString().equalsIgnoreCase("Select")) {
            ((TextView) (mSpinnerBanks.getSelectedView())).setError(getEmptyString());
        } else {
            mBankDetail.setBank( String.valueOf(mSelectedBankId));
        }

        String ifsc_code = mEditTextIFSCCode.getText().toString().trim();

        // The format check runs on the untrimmed text, while the trimmed value is the one stored
        // below.
        if (!isValidIFSCCode(mEditTextIFSCCode.getText().toString())) {
            mEditTextIFSCCode.requestFocus();
            mEditTextIFSCCode.setError(getString(R.string.invalid_ifsc_new));
        }

        // Each valid field is written into mBankDetail even if other fields fail, so a failed save
        // can leave some of the new values in that record.
        if (!ifsc_code.isEmpty()) {
            mBankDetail.setIfscCode(ifsc_code);
        } else {
            mEditTextIFSCCode.setError(getEmptyString());
        }

        String account_no = mEditTextAccountNo.getText().toString().trim();
        if (!account_no.isEmpty()) {
            mBankDetail.setAccountNumber(account_no);
        } else {
            mEditTextAccountNo.setError(getEmptyString());
        }

        // Every field has already had its error set above, so the user sees all problems at once.
        // This check only combines the results.
        if(ifsc_code.isEmpty()
                || !isValidIFSCCode(mEditTextIFSCCode.getText().toString())
                || account_no.isEmpty()
                || mSpinnerBanks.getSelectedItem().toString().equalsIgnoreCase("Select")){
            isSuccess = false;
        }
        // The outcome is also stored on the record, so it is saved along with the record.
        mBankDetail.setIsRequiredFieldsFilled(isSuccess);

        return isSuccess;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_save) {
            saveData();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ticking reloads the fields from the applicant's details. Unticking reloads the stored
        // record for this category and leaves the box unticked, even when that record equals the
        // applicant's details.
        if(isChecked){

            setData(mPresenter.getApplicantBankInfo(requestId));
        }else{
            // Detaches the listener while the form reloads and the box is unticked, so neither
            // step can call back into this method.
            buttonView.setOnCheckedChangeListener(null);
            setData(null);
            buttonView.setChecked(false);
            buttonView.setOnCheckedChangeListener(this);
        }
    }

    public static boolean isValidIFSCCode(String code)
    {
        // Four capital letters, a literal zero, then six capitals or digits, eleven characters in
        // all. For example, ABCD0123456 matches, while ABCD1123456 fails at the fifth character.
        String regex = "^[A-Z]{4}0[A-Z0-9]{6}$";
        Pattern pattern = Pattern.compile(regex);
        // Rejects null before matching, since Pattern.matcher throws on null input.
        if (code == null) {
            return false;
        }
        Matcher matcher = pattern.matcher(code);
        return matcher.matches();
    }

}
