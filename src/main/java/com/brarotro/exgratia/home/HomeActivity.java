/*
 * Home screen. In init it creates the presenter, shows the user name and version, fills a
 * four-cell grid of actions and wires the two bottom-bar buttons. The presenter's basicSync flag
 * decides whether the sync note is shown, and whether the fill-form button opens the form or first
 * offers a sync. Menu items open confirmation dialogs that pass logout and sync on to the
 * presenter. refreshPage re-applies the note rule, and logout returns to the login screen.
 */
package com.brarotro.exgratia.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.brarotro.exgratia.R;
import com.brarotro.exgratia.base.BaseActivity;
import com.brarotro.exgratia.login.LoginActivity;
import com.brarotro.exgratia.request.basic_info.BasicInfoActivity;
import com.brarotro.exgratia.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity<HomeContract.View, HomeContract.Presenter>
        implements HomeContract.View, View.OnClickListener {
    private Button mButtonLeft;
    private Button mButtonRight;
    private TextView mTextViewUserName;
    private TextView mTextViewVersion;
    private GridView mGridView;
    private TextView mTextViewNote;

    /**
     * Assigned in init, not in initPresenter. initPresenter returns whatever this field holds at
     * the moment it is called.
     */
    private HomeContract.Presenter mPresenter;
    private String mUserName;
    private final String TAG = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected HomeContract.Presenter initPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {

        setTitle(R.string.title_home);

        //Presenter initialization
        this.mPresenter = new HomePresenter();

        // Reads the user name through the presenter created just above, so that assignment must
        // stay before this line.
        mUserName = mPresenter.getUserDetails().getName();

        Log.e(TAG, "dc" + this.getClass().getSimpleName());

        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setLogo(R.drawable.actionbar_logo);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        mButtonLeft = findViewById(R.id.button_bottm_bar_left);
        mButtonRight = findViewById(R.id.button_bottm_bar_right);
        mTextViewUserName = findViewById(R.id.textview_name);
        mTextViewVersion = findViewById(R.id.textview_version);
        mTextViewNote = findViewById(R.id.tv_note_alert);

        mGridView = findViewById(R.id.gridview_home);

        // The note is visible only while basicSync reports false, the same rule refreshPage
        // applies.
        if(mPresenter.basicSync()) {
            mTextViewNote.setVisibility(View.GONE);

        } else {
            mTextViewNote.setVisibility(View.VISIBLE);
        }

        mButtonLeft.setText(R.string.exit);
        // The version label is the translated prefix followed by the fixed text "1.0.0".
        mTextViewVersion.setText(getString(R.string.txt_version).concat("1.0.0"));
        mTextViewUserName.setText(getString(R.string.user_name).concat(" " + mUserName));
        String fillForm = getString(R.string.fill_form).concat(getString(R.string.forward_symbol));
        mButtonRight.setText(fillForm);
        // AdapterHome maps clicks by position, so this list's order decides which screen each cell
        // opens.
        AdapterHome adapter = new AdapterHome(this, getGridItems());
        mGridView.setAdapter(adapter);

        mButtonLeft.setOnClickListener(this);
        mButtonRight.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Adds the actions in the order language, edit, delete, send. AdapterHome's positions 0 to 3
     * expect exactly this order, so inserting or reordering items changes what each cell launches.
     */
    private List<GridItem> getGridItems() {
        List<GridItem> listGridItems = new ArrayList<>();
        listGridItems.add(new GridItem(
                android.R.drawable.ic_menu_sort_alphabetically,
                getResources().getString(R.string.language)));
        listGridItems.add(new GridItem(
                android.R.drawable.ic_menu_edit,
                getResources().getString(R.string.edit_form)));
        listGridItems.add(new GridItem(
                android.R.drawable.ic_menu_delete,
                getResources().getString(R.string.delete_form)));
        listGridItems.add(new GridItem(
                android.R.drawable.ic_menu_send,
                getResources().getString(R.string.send)));
        return listGridItems;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_logout:
                showLogoutPopUp();
                return true;
            case R.id.action_sync:
                showVillageSyncPopup(getString(R.string.alert_village_sync));
                return true;
            default: return super.onOptionsItemSelected(item);
        }
    }

    /**
     * A single dialog serves both the menu sync action and the blocked fill-form button; only the
     * message differs. Yes calls presenter.initBasicSync, and cancel just dismisses.
     */
    private void showVillageSyncPopup(String alert_message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Setting Dialog Title
        builder.setTitle(getString(R.string.menu_sync_data));
        builder.setCancelable(true);
        // Setting Dialog Message
        builder.setMessage(alert_message);

        // Setting Positive Yes Button
        builder.setPositiveButton(getString(R.string.button_yes), (dialogInterface, i) -> {
            mPresenter.initBasicSync();
        });

        // Setting Negative "NO" Button
        builder.setNegativeButton(getString(R.string.button_cancel), (dialogInterface, i) -> {
            dialogInterface.cancel();
        });

        // Showing Alert Message
        builder.show();
    }

    /**
     * Logout confirmation. Yes delegates to presenter.doLogout; the dialog does no navigation
     * itself.
     */
    private void showLogoutPopUp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Setting Dialog Title
        builder.setTitle(getString(R.string.menu_logout));
        builder.setCancelable(true);
        // Setting Dialog Message
        builder.setMessage(getString(R.string.alert_logout));

        // Setting Positive Yes Button
        builder.setPositiveButton(getString(R.string.button_yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                mPresenter.doLogout();
            }
        });

        // Setting Negative "NO" Button
        builder.setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // Showing Alert Message
        builder.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The exit button only finishes this activity.
            case R.id.button_bottm_bar_left:
                finish();
                break;
            case R.id.button_bottm_bar_right:
                // Filling a form is allowed only after basicSync reports true. Otherwise the sync
                // dialog is shown with the not-synced message.
                if(!mPresenter.basicSync()) {
                    showVillageSyncPopup(getString(R.string.alert_data_not_synced));
                } else
                    start(BasicInfoActivity.class);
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
        // The editText argument is not used; the error appears as a toast, the same way
        // showMessage shows a message.
        ToastUtil.getInstance().toastIt(this, 0, message);
    }

    @Override
    public void refreshPage() {
        // Reads the sync flag again, so a change shows or hides the note without rebuilding the
        // screen.
        if(mPresenter.basicSync()) {
            mTextViewNote.setVisibility(View.GONE);

        } else {
            mTextViewNote.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void logout() {
        // Opens the login screen and finishes this one, so Back does not return to home.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
