/*
 * Screen that lists the stored user's forms and sends the ticked ones to the server. init loads
 * the forms for the user's email through SyncPresenter into AdapterFormsSync. The sync button
 * checks that something is selected and passes the selection to the presenter. The presenter
 * reports back through showProgress, hideProgress, showMessage and close. A row's re-send icon
 * comes in through reSyncImages and follows the same progress path.
 */
package com.brarotro.exgratia.sync;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brarotro.exgratia.R;
import com.brarotro.exgratia.base.BaseActivity;
import com.brarotro.exgratia.datastore.AppPrefs;
import com.brarotro.exgratia.datastore.form.Form;
import com.brarotro.exgratia.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity to sync the form data to the central server.
 */

public class SyncActivity extends BaseActivity<SyncContract.View, SyncContract.Presenter> implements SyncContract.View, View.OnClickListener, IReSyncImages {

    private final String TAG = getClass().getSimpleName();
    private ListView mListViewForms;
    private TextView mTextViewNoData;
    private AdapterFormsSync mAdapter;
    private List<Form> mFormsList;
    private SyncPresenter mPresenter;
    private Button mButtonSync;
    private String mEmail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);



    }

    @Override
    protected SyncPresenter initPresenter() {
        return mPresenter;
    }



    @Override
    protected int getLayout() {
        return R.layout.activity_sync;
    }

    @Override
    protected void init() {
        setTitle(R.string.title_sync);
        // The presenter is created here, so it exists before setData below queries it.
        mPresenter = new SyncPresenter(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mEmail = AppPrefs.getInstance(this).getUser().getEmail();
        mListViewForms = findViewById(R.id.listview_forms);
        mTextViewNoData = findViewById(R.id.textview_forms_emptyview);
        mButtonSync = findViewById(R.id.button_sync);
        mButtonSync.setOnClickListener(this);
        mFormsList = new ArrayList<>();
        // An empty adapter is attached first; setData replaces it when forms exist.
        mAdapter = new AdapterFormsSync(this, mFormsList);
        mListViewForms.setAdapter(mAdapter);
        setData();


    }

    @Override
    public void setData() {
        mFormsList = mPresenter.getAllForm(mEmail);
        // A null result from the presenter is treated the same as an empty one.
        if (mFormsList == null || mFormsList.size() == 0) {
            mTextViewNoData.setVisibility(View.VISIBLE);
            mListViewForms.setVisibility(View.GONE);
            mButtonSync.setVisibility(View.GONE);
        } else {
            mTextViewNoData.setVisibility(View.GONE);
            mListViewForms.setVisibility(View.VISIBLE);
            // Each load builds a new adapter, so any earlier selection and checked flags are
            // dropped.
            mAdapter = new AdapterFormsSync(this, mFormsList);
            mListViewForms.setAdapter(mAdapter);
        }
    }

    @Override
    public void updateAdapter() {
        // Unlike setData, this keeps the current adapter, so the selection and flags survive the
        // refresh.
        mFormsList = mPresenter.getAllForm(mEmail);
        mAdapter.updateItems(mFormsList);
    }

    @Override
    public void syncData() {
        // With nothing selected, the presenter is never called and the progress dialog is not
        // shown.
        if (getIsRequiredFieldsFilled()) {
            showProgress();
            List<Form> listForm = mAdapter.getListFormsSelected();
            mPresenter.syncData(listForm);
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

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every item, so no menu item falls through to the default handling.
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_sync:
                syncData();
                break;
        }
    }

    @Override
    public void showProgress() {


        mButtonSync.setEnabled(false);
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        if (mAdapter != null) {
            // mFormsList is the list the adapter shows, so clearing it empties the rows before
            // setData reloads from the database with a fresh adapter.
            mFormsList.clear();
            mAdapter.notifyDataSetChanged();
            setData();
        }
        mButtonSync.setEnabled(true);
        hideProgressDialog();
    }

    @Override
    public void showMessage(final String message) {
        // The toast is posted to the UI thread, so the presenter's callbacks can call this from
        // any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.getInstance().toastIt(SyncActivity.this, 0, message);
            }
        });
    }


    @Override
    public void showError(EditText editText, String error) {
        ToastUtil.getInstance().toastIt(this, 0, error);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Checks whether at least one form is selected.
     *
     * @return false if no form is selected, true otherwise
     */
    public boolean getIsRequiredFieldsFilled() {
        boolean isFilled = true;
        // getListFormsSelected never returns null, so no null check is needed here.
        if (mAdapter.getListFormsSelected().size() == 0) {
            isFilled = false;
        }
        return isFilled;
    }

    @Override
    public void reSyncImages(String appSyncId) {


        // The button stays disabled until hideProgress re-enables it or close finishes the screen.
        mButtonSync.setEnabled(false);
        showProgressDialog();

        showProgress();
        mPresenter.reSyncImages(appSyncId);

    }
}
