/*
 * Hosts the crop-damage detail screen and uses the launching intent to choose which one form
 * fragment fills the activity's frame. An enter_details_option of 1 shows the land form under a
 * land-information title. Any other value, including the default 0 when the extra is absent, shows
 * the bank form with the category id added. Both fragments get the request id through their
 * argument bundle, and the toolbar up arrow just goes back.
 */
package com.brarotro.exgratia.request.damage_crop;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brarotro.exgratia.R;
import com.brarotro.exgratia.base.BasicActivity;
import com.brarotro.exgratia.request.bank_info.BankInfoFragment;
import com.brarotro.exgratia.request.damage_crop.land_info.LandInfoFragment;

public class EnterDetailsActivity extends BasicActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_enter_details;
    }

    @Override
    protected void init() {
        // The generic crop-damage title is set first, then replaced below by the title of
        // whichever form is shown.
        setTitle(R.string.title_crop_damage);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        // With no intent, no transaction is committed and the frame stays empty.
        if (intent != null) {
            String requestId = intent.getStringExtra("request_id");
            // Missing extras default to 0, which sends the screen to the bank form.
            int enterDetailsOption = intent.getIntExtra("enter_details_option", 0);
            int categoryId = intent.getIntExtra("category_id", 0);
            bundle.putString("request_id", requestId);
            Fragment fragment = null;
            if (enterDetailsOption == 1) {
                getSupportActionBar().setTitle(R.string.land_information);

                fragment = new LandInfoFragment();

                fragment.setArguments(bundle);
                // The tag lets the fragment manager find this fragment again by name.
                transaction.replace(R.id.frame_layout_enter_details, fragment, "LandInfoFragment");
                transaction.commit();
            } else {
                // Only the bank form gets the category id; the land form receives just the request
                // id.
                bundle.putInt("category_id", categoryId);
                getSupportActionBar().setTitle(R.string.bank_details);
                fragment = new BankInfoFragment();

                fragment.setArguments(bundle);
                transaction.replace(R.id.frame_layout_enter_details, fragment, "BankInfoFragment");
                transaction.commit();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home: {
                onBackPressed();
                break;
            }
            default:
                break;
        }
        // Returns true for every item, so no menu selection is passed on to default handling.
        return true;
    }
}
