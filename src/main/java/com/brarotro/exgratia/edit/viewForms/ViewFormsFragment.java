/*
 * Lists the signed-in user's forms that are not yet synced and opens the basic-info screen for the
 * one tapped. init creates the presenter and looks up the views before calling setData, which
 * needs both. setData asks the presenter for the user's forms, keeps the unsynced ones and hands
 * them to AdapterViewForms. A tap stores that form's app sync id in mRequestId, and goNext sends
 * it to the next screen as the "request_id" extra.
 */
package com.brarotro.exgratia.edit.viewForms;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarotro.exgratia.R;
import com.brarotro.exgratia.base.BaseFragment;
import com.brarotro.exgratia.datastore.AppPrefs;
import com.brarotro.exgratia.datastore.form.Form;
import com.brarotro.exgratia.request.basic_info.BasicInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class ViewFormsFragment extends BaseFragment<ViewFormsContract.View, ViewFormsContract.Presenter>
        implements ViewFormsContract.View, AdapterView.OnItemClickListener {
    private static final String TAG = ViewFormsFragment.class.getSimpleName();
    private TextView mTextView;
    private ListView mListViewForms;
    private ViewFormsPresenter mPresenter;
    private String mRequestId;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_view_form, container, false);
    }

    @Override
    protected ViewFormsPresenter initPresenter() {
        return mPresenter;
    }

    @Override
    protected void init(View view) {
        // Must come before setData below, which calls the presenter directly.
        mPresenter = new ViewFormsPresenter();
        mTextView = view.findViewById(R.id.textview_no_result);
        mListViewForms = view.findViewById(R.id.listview_complaints);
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
    public void setData() {
        String email = AppPrefs.getInstance(getActivity()).getUser().getEmail();
        List<Form> forms =mPresenter.getAllRequest(email);
        List<Form> requests = new ArrayList<>();
        for(Form f : forms){
            if(!f.isSynced()){
                requests.add(f);
            }
        }
        // When no unsynced forms exist, the list and the no-result text keep the visibility the
        // layout gave them, and no adapter or click listener is set.
        if (requests.size() != 0) {
            mListViewForms.setVisibility(View.VISIBLE);
            mTextView.setVisibility(View.GONE);
            AdapterViewForms adapter = new AdapterViewForms(getActivity(), requests);
            mListViewForms.setAdapter(adapter);
            mListViewForms.setOnItemClickListener(this);
        }
    }

    @Override
    public void editRequest(String req_id) {

    }

    @Override
    public void goNext() {
        Intent intent = new Intent(getActivity(), BasicInfoActivity.class);
        intent.putExtra("request_id", mRequestId);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only unsynced forms are listed, so this is the same id the row's first line shows.
        mRequestId = ((Form) parent.getAdapter().getItem(position)).getAppSyncId();
        goNext();
    }
}
