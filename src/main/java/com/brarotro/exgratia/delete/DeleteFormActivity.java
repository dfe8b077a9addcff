/*
 * Lists the signed-in user's forms, lets the user tick some, and deletes them after a
 * confirmation. init creates the presenter, reads the user's email from preferences and calls
 * setData, which loads forms through the presenter and shows either the empty view or a new
 * adapter. The delete button leads to deleteData, which refuses when nothing is ticked, then to a
 * dialog whose Yes deletes through the presenter and reloads through updateAdapter.
 */
package com.brarotro.exgratia.delete;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarotro.exgratia.R;
import com.brarotro.exgratia.base.BaseActivity;
import com.brarotro.exgratia.datastore.AppPrefs;
import com.brarotro.exgratia.datastore.form.Form;
import com.brarotro.exgratia.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Forms delete screen.
 */
public class DeleteFormActivity extends BaseActivity<DeleteFormContract.View, DeleteFormContract.Presenter> implements DeleteFormContract.View, View.OnClickListener {

    private final String TAG = getClass().getSimpleName();
    private DeleteFormPresenter mPresenter;
    private AdapterFormsDelete mAdapter;
    private List<Form> mFormsList;
    private ListView mListViewForms;
    private TextView mTextViewNoData;
    private Button mButtonDelete;
    private String mEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected DeleteFormPresenter initPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_delete;
    }

    @Override
    protected void init() {
        setTitle(R.string.title_delete_request);
        // The presenter must exist before setData below, which loads forms through it.
        mPresenter = new DeleteFormPresenter();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mEmail = AppPrefs.getInstance(this).getUser().getEmail();

        mListViewForms = findViewById(R.id.listview_forms);
        mTextViewNoData = findViewById(R.id.textview_forms_emptyview);
        mButtonDelete = findViewById(R.id.button_delete);
        mButtonDelete.setOnClickListener(this);

        mFormsList = new ArrayList<>();
        // An empty adapter stands in until setData loads the user's forms.
        mAdapter = new AdapterFormsDelete(this, mFormsList);
        mListViewForms.setAdapter(mAdapter);

        setData();
    }

    @Override
    public void setData() {

        mFormsList = mPresenter.getAllForm(mEmail);

        if (mFormsList == null || mFormsList.size() == 0) {
            mButtonDelete.setVisibility(View.GONE);
            mTextViewNoData.setVisibility(View.VISIBLE);
            mListViewForms.setVisibility(View.GONE);

        } else {
            mTextViewNoData.setVisibility(View.GONE);
            mListViewForms.setVisibility(View.VISIBLE);
            // A new adapter on each load starts with no forms selected and every row unticked.
            mAdapter = new AdapterFormsDelete(this, mFormsList);
            mListViewForms.setAdapter(mAdapter);
        }
    }

    @Override
    public void updateAdapter() {
        mFormsList = mPresenter.getAllForm(mEmail);

        // Once the last form is gone, the screen finishes; the list still gets a new adapter, so
        // the deleted forms' selection and ticked rows are dropped, as in setData.
        if (mFormsList.size() == 0) {
            mButtonDelete.setVisibility(View.GONE);
            finish();
        }
        mAdapter = new AdapterFormsDelete(this, mFormsList);
        mListViewForms.setAdapter(mAdapter);
    }

    @Override
    public void deleteData() {
        if (getIsRequiredFieldsFilled()) {

            // The adapter's live selection list goes to the dialog, which shows its size and
            // deletes its forms.
            List<Form> formsSelected = mAdapter.getListFormsSelected();
            showDeletePopUp(formsSelected);
        } else {
            showMessage(getEmptyString());
        }
    }

    @Override
    public void close() {
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The action-bar up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        // Returns true for every item, so each menu click counts as handled here.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_delete:
                deleteData();
                break;
            default:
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
    public void showError(EditText editText, String message) {
        ToastUtil.getInstance().toastIt(this, 0, message);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Check that at least one form is selected
     *
     * @return true if any form is selected
     */
    public boolean getIsRequiredFieldsFilled() {
        // True only when the adapter holds at least one selected form.
        boolean isRequiredFieldsFilled = true;

        if (mAdapter.getListFormsSelected().size() == 0) {
            isRequiredFieldsFilled = false;
        }

        return isRequiredFieldsFilled;
    }

    private void showDeletePopUp(final List<Form> formsSelected) {

        // The selected count fills the message's placeholder, e.g. 3 ticked forms give a count of
        // 3.
        String message = String.format(getString(R.string.alert_delete), formsSelected.size());

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.title_delete));
        builder.setCancelable(true);
        builder.setMessage(message);

        builder.setPositiveButton(getString(R.string.button_yes)
                , (dialogInterface, i) -> {
                    // Deletion runs before the reload so the new list no longer holds the removed
                    // forms.
                    mPresenter.deleteData(formsSelected);
                    updateAdapter();
                });

        builder.setNegativeButton(getString(R.string.button_cancel)
                , (dialogInterface, i) -> dialogInterface.cancel());
        builder.show();
    }

}
