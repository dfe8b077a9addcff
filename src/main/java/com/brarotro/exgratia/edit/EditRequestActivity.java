/*
 * Shows the editable forms list: init sets the title, turns on the up arrow and puts a
 * ViewFormsFragment into the layout from getLayout, and the up arrow then acts like back.
 */
package com.brarotro.exgratia.edit;

import android.view.MenuItem;

import com.brarotro.exgratia.R;
import com.brarotro.exgratia.base.BasicActivity;
import com.brarotro.exgratia.edit.viewForms.ViewFormsFragment;

/**
 * Hosts the list of forms that can still be edited (ViewFormsFragment).
 */
public class EditRequestActivity extends BasicActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_enter_details;
    }

    @Override
    protected void init() {
        setTitle(R.string.edit_form);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // replace swaps out any fragment already in the frame rather than stacking another, and
        // the tag lets it be found by name.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout_enter_details, new ViewFormsFragment(), "ViewFormsFragment")
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow, and returning true marks the tap as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
