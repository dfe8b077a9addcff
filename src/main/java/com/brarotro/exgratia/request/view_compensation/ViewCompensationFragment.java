/*
 * Shows a dialog that breaks down the compensation for one stored request and then gives a total.
 * The request id comes from the "request_id" argument and is used to load the form from the app
 * database synchronously while the view is built. Each damage category present on the form gets a
 * row priced by AppGrantPriceHelper, and the rows go to AdapterViewCompensation, which emphasises
 * the last one. The close button hands control to the host activity through ICloseClick.
 */
package com.brarotro.exgratia.request.view_compensation;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.brarotro.exgratia.R;
import com.brarotro.exgratia.datastore.AppDatabase;
import com.brarotro.exgratia.datastore.form.Form;
import com.brarotro.exgratia.helper.AppGrantPriceHelper;
import com.brarotro.exgratia.request.damage_to.DamageToModel;

import java.util.ArrayList;
import java.util.List;

public class ViewCompensationFragment extends DialogFragment implements View.OnClickListener {

    private static final String TAG = ViewCompensationFragment.class.getSimpleName();
    private Form mForm = null;
    private Button mButtonClose = null;
    private List<DamageToModel> mListData;
    private ListView mListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_compensation, container, false);
        init(root);
        return root;
    }

    /**
     * The close button is wired first, so it works even when no form is found and the list is left
     * without an adapter.
     */
    private void init(View view) {
        mListView = view.findViewById(R.id.listview_compensation);
        mButtonClose = view.findViewById(R.id.button_close);
        mButtonClose.setOnClickListener(this);

        // Without arguments, or when no form matches the id, mForm stays null and nothing below
        // runs. A missing key passes a null id to the lookup.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String requestId = bundle.getString("request_id", null);
            AppDatabase appDatabase = AppDatabase.getAppDatabase(getActivity());
            mForm = appDatabase.formDao().findByAppSyncId(requestId);
        }
        if (mForm != null) {
            mListData = new ArrayList<>();

            // Running sum of every listed category's compensation, kept as an int. For example,
            // crop 500 and cattle 300 give rows of 500 and 300 and a total of 800.
            int amount = 0;

            // A category is listed only when its info is present, in the hub's order: crop, human
            // injury, cattle, property, then human death.
            if (mForm.getCropInfo() != null) {
                DamageToModel model = new DamageToModel();
                model.setName(getString(R.string.txt_crop));
                model.setCount(AppGrantPriceHelper.getInstance().findCropCompensation(mForm.getCropInfo()));
                mListData.add(model);
                amount += model.getCount();
            }
            if (mForm.getHumanInfo() != null) {
                DamageToModel model = new DamageToModel();
                model.setName(getString(R.string.txt_human_injury));
                model.setCount(AppGrantPriceHelper.getInstance().findHumanCompensation(mForm.getHumanInfo()));
                mListData.add(model);
                amount += model.getCount();
            }
            if (mForm.getCattleInfo() != null) {
                DamageToModel model = new DamageToModel();
                model.setName(getString(R.string.txt_cattle));
                model.setCount(AppGrantPriceHelper.getInstance().findCattleCompensation(mForm.getCattleInfo()));
                mListData.add(model);
                amount += model.getCount();
                Log.e("dscasdc", amount + "");
            }
            if (mForm.getPropertyInfo() != null) {
                DamageToModel model = new DamageToModel();
                model.setName(getString(R.string.txt_property));
                model.setCount(AppGrantPriceHelper.getInstance().findPropertyCompensation(mForm.getPropertyInfo()));
                mListData.add(model);
                amount += model.getCount();
            }


            if (mForm.getHumanDeathInfo() != null) {
                DamageToModel model = new DamageToModel();
                model.setName(getString(R.string.txt_human_death));
                model.setCount(AppGrantPriceHelper.getInstance().findHumanDeathCompensation(mForm.getHumanDeathInfo()));
                mListData.add(model);
                amount += model.getCount();
                Log.e("acacdac", amount + "");
            }
            // The total row is added only when at least one category was listed, so a form with no
            // damage info gives an empty list rather than a lone zero total.
            if (mListData.size() > 0) {
                DamageToModel model = new DamageToModel();
                model.setName(getString(R.string.txt_total));
                model.setCount(amount);
                mListData.add(model);
            }


            AdapterViewCompensation adapter = new AdapterViewCompensation(getActivity(), mListData);
            mListView.setAdapter(adapter);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The host activity must implement ICloseClick; any other host makes the cast below
            // throw ClassCastException.
            case R.id.button_close:
                ((ICloseClick) getActivity()).onClosed();
                break;
        }
    }
}
