package com.brarotro.exgratia.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brarotro.exgratia.R;
import com.brarotro.exgratia.utils.Utils;

/**
 * Base of the fragments that have a presenter. Subclasses inflate their own view in onCreateView;
 * once it exists, init(view) runs and the presenter returned by initPresenter() is attached to this
 * fragment. It is detached when the view is destroyed. The helpers behave as in BaseActivity.
 */
public abstract class BaseFragment<V extends BaseContract.View, P extends BaseContract.Presenter<V>>
        extends Fragment {

    private P mPresenter;

    /**
     * Called after init(view), so it may return a presenter that init(view) created.
     */
    protected abstract P initPresenter();

    /**
     * Looks up the views in the fragment's view.
     */
    protected abstract void init(View view);

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        hideProgressDialog();
        super.onDestroyView();
    }

    /**
     * Shows a blocking "please wait" dialog over the host activity; never stacks.
     */
    protected void showProgressDialog() {
        Utils.showProgressDialog(requireActivity(), null, getString(R.string.base_please_wait));
    }

    /**
     * Safe when no dialog is showing and after the host has finished.
     */
    protected void hideProgressDialog() {
        Utils.hideProgressDialog();
    }

    /**
     * The message for a required field that is empty or a choice that is missing.
     */
    protected String getEmptyString() {
        return getString(R.string.base_required_field);
    }

    protected boolean getIsGood(String value) {
        return BaseActivity.isGood(value);
    }

    protected int getIndex(String[] array, String value, String fallback) {
        return BaseActivity.indexOf(array, value, fallback);
    }
}
