/*
 * Drives DamageToActivity, the hub that lists damage categories for one saved form. Helpers find
 * rows by their display name, click them and capture the intent the hub starts for result. They
 * also act out a return from a category screen so the hub resumes over data the test wrote
 * directly through FormHelper. Tests check which screen each row opens, per-row counts, the
 * compensation amounts dialog and its total, clearing a section, save checks including the
 * document photo, and keeping a document photo across recreation.
 */
package com.brarotro.exgratia.request;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.brarotro.exgratia.App;
import com.brarotro.exgratia.AppTestCase;
import com.brarotro.exgratia.R;
import com.brarotro.exgratia.datastore.AppPrefs;
import com.brarotro.exgratia.datastore.form.Form;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.helper.FormHelper;
import com.brarotro.exgratia.network.model.CattleInfo;
import com.brarotro.exgratia.network.model.CropInfo;
import com.brarotro.exgratia.network.model.DamageDetails;
import com.brarotro.exgratia.network.model.HumanDeathInfo;
import com.brarotro.exgratia.network.model.PropertyInfo;
import com.brarotro.exgratia.request.damage_cattle.CattleMainActivity;
import com.brarotro.exgratia.request.damage_crop.CropMainActivity;
import com.brarotro.exgratia.request.damage_human.HumanMainActivity;
import com.brarotro.exgratia.request.damage_human_death.HumanDeathActivity;
import com.brarotro.exgratia.request.damage_property.PropertyMainActivity;
import com.brarotro.exgratia.request.damage_to.DamageToActivity;
import com.brarotro.exgratia.request.damage_to.DamageToModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DamageHubTest extends AppTestCase {

    /**
     * Items in this list's adapter are DamageToModel rows, which the other helpers cast to.
     */
    private static ListView list(DamageToActivity hub) {
        return hub.findViewById(R.id.listview_damage_to);
    }

    /**
     * Names are read from the adapter rather than from laid-out child views, so rows not yet on
     * screen count too. The list index equals the adapter position that row and clickRow rely on.
     */
    private static List<String> rowNames(DamageToActivity hub) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list(hub).getAdapter().getCount(); i++) {
            names.add(((DamageToModel) list(hub).getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /**
     * Builds a fresh view from the adapter with no recycled view, so it reflects the data at call
     * time. A missing name gives index -1, which getView is not given a valid position for.
     */
    private static View row(DamageToActivity hub, String name) {
        int i = rowNames(hub).indexOf(name);
        return list(hub).getAdapter().getView(i, null, list(hub));
    }

    /**
     * Passes the position as both position and id, then returns the intent the hub started for
     * result. The category screens are opened that way, so a click that starts nothing leaves no
     * intent to read.
     */
    private static Intent clickRow(DamageToActivity hub, String name) {
        int i = rowNames(hub).indexOf(name);
        list(hub).performItemClick(row(hub, name), i, i);
        return shadowOf(hub).getNextStartedActivityForResult().intent;
    }

    /** The category screen the hub started closes, and the hub comes to the front again. */
    private static void returnTo(DamageToActivity hub, Intent started) {
        // Pause, result and resume follow the real order of a screen returning. The cancelled
        // result carries no data, so any refresh of counts and amounts has to come from the hub
        // reloading the form on resume.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(hub);
        shadowOf(hub).receiveResult(started, Activity.RESULT_CANCELED, null);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(hub);
        idle();
    }

    /**
     * The form being edited is named by the request_id extra; the same key is handed on to each
     * category screen.
     */
    private static String requestId(DamageToActivity hub) {
        return hub.getIntent().getStringExtra("request_id");
    }

    /** Opens the amounts view and returns its rows as "name amount". */
    private static List<String> amounts(DamageToActivity hub) {
        // The click adds a DialogFragment, and idle lets that transaction run before the tag
        // lookup. The int cast drops the fraction, so an amount of 30000.0 reads as "Cattle
        // 30000".
        hub.findViewById(R.id.tv_show_amount).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) hub.getSupportFragmentManager().findFragmentByTag("ViewCompensationFragment");
        ListView rows = dialog.getView().findViewById(R.id.listview_compensation);
        List<String> amounts = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            DamageToModel row = (DamageToModel) rows.getAdapter().getItem(i);
            amounts.add(row.getName() + " " + (int) row.getCount());
        }
        return amounts;
    }

    @Test
    public void rowsOpenTheirCategoryScreens() throws Exception {
        logInAndSync();
        // savedFormAtHub's argument changes the rows: with 1 there are five, including Property,
        // and with 2 the Property row is absent.
        DamageToActivity hub = savedFormAtHub(1);
        assertEquals(List.of("Crop", "Human Injury", "Cattle Kill", "Property", "Human Death"), rowNames(hub));

        Class<?>[] screens = {CropMainActivity.class, HumanMainActivity.class, CattleMainActivity.class,
                PropertyMainActivity.class, HumanDeathActivity.class};
        // Category ids follow the row order, 1 for the first row through 5 for the last.
        int[] categoryIds = {1, 2, 3, 4, 5};
        for (int i = 0; i < screens.length; i++) {
            Intent started = clickRow(hub, rowNames(hub).get(i));
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(categoryIds[i], started.getIntExtra("category_id", 0));
            assertEquals(requestId(hub), started.getStringExtra("request_id"));
        }
    }

    @Test
    public void savesCompleteFormWithSectionAmountsAndDocuments() throws Exception {
        logInAndSync();
        DamageToActivity hub = savedFormAtHub(2);
        // On this form no section has data yet, so the amounts link stays hidden.
        assertFalse(rowNames(hub).contains("Property"));
        assertEquals(View.GONE, hub.findViewById(R.id.tv_show_amount).getVisibility());

        // Saving with no damage section filled shows a toast and keeps the hub open.
        hub.findViewById(R.id.button_save).performClick();
        assertEquals(hub.getString(R.string.toast_atleast_one_damge), lastToast());
        assertFalse(hub.isFinishing());

        // The click is made only to obtain the intent for returnTo; the section data is written
        // straight through FormHelper as the cattle screen would have saved it.
        Intent cattleScreen = clickRow(hub, "Cattle Kill");
        CattleInfo cattle = new CattleInfo();
        DamageDetails cow = new DamageDetails();
        cow.setDamageAmount(30000);
        cattle.setDamageDetails(new ArrayList<>(Collections.singletonList(cow)));
        cattle.setIsRequiredFieldsFilled(true);
        FormHelper.setCattleInfoByReqId(requestId(hub), cattle);
        returnTo(hub, cattleScreen);

        // The row count is the number of damage entries in the section, here one.
        assertEquals("1", ((TextView) row(hub, "Cattle Kill").findViewById(R.id.textview_count)).getText().toString());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.tv_show_amount).getVisibility());
        assertEquals(List.of("Cattle 30000", "Total 30000"), amounts(hub));
        hub.getSupportFragmentManager().findFragmentByTag("ViewCompensationFragment").getView()
                .findViewById(R.id.button_close).performClick();
        idle();
        assertNull(hub.getSupportFragmentManager().findFragmentByTag("ViewCompensationFragment"));

        // Toasts are cleared so the next assert reads the toast from this save click.
        ShadowToast.reset();
        hub.findViewById(R.id.button_save).performClick();
        // A filled section is not enough: without a document photo the save is refused and the
        // form stays marked incomplete.
        assertEquals(hub.getString(R.string.toast_please_fill_mandatory), lastToast());
        assertFalse(form(hub).isRequiredFieldsFilled());

        hub.findViewById(R.id.bt_docs_photos).performClick();
        // The chooser's item 1 leads to the camera request that actAsCamera then answers.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        actAsCamera(hub);
        hub.findViewById(R.id.button_save).performClick();

        assertTrue(hub.isFinishing());
        Form form = form(hub);
        assertTrue(form.isRequiredFieldsFilled());
        assertEquals(1, form.getDocImageList().size());
        // The document photo must carry image type 15, the same value the recreation test checks
        // in the grid.
        assertEquals(15, form.getDocImageList().get(0).getImageTypeId());
        // A non-empty file shows the camera output really reached the stored path.
        assertTrue(new File(form.getDocImageList().get(0).getPhotoPath()).length() > 0);
        assertNotNull(form.getCattleInfo());
    }

    @Test
    public void cropAndPropertyAmountsAndFilledRowCount() throws Exception {
        logInAndSync();
        DamageToActivity hub = savedFormAtHub(1);
        Intent cropScreen = clickRow(hub, "Crop");
        CropInfo crop = new CropInfo();
        // PreQuestions is an inner class, so it has to be created through the CropInfo instance.
        crop.setPreQuestions(crop.new PreQuestions());
        DamageDetails paddy = new DamageDetails();
        paddy.setDamageAmount(5000);
        DamageDetails sugarcane = new DamageDetails();
        sugarcane.setDamageAmount(2500);
        crop.setDamageDetails(new ArrayList<>(List.of(paddy, sugarcane)));
        crop.setIsRequiredFieldsFilled(true);
        FormHelper.setCropInfoByReqId(requestId(hub), crop);
        PropertyInfo property = new PropertyInfo();
        property.setPreQuestions(property.new PreQuestions());
        DamageDetails house = new DamageDetails();
        house.setDamageAmount(30000);
        property.setDamageDetails(new ArrayList<>(List.of(house)));
        // The property section is not flagged as complete, yet its amount still shows in the
        // amounts view asserted below.
        FormHelper.setPropertyInfoByReqId(requestId(hub), property);
        returnTo(hub, cropScreen);

        // getChildAt reads the row the list actually shows, unlike row, which builds a fresh view.
        // This checks that the visible list was refreshed on resume.
        TextView cropCount = list(hub).getChildAt(0).findViewById(R.id.textview_count);
        assertEquals(View.VISIBLE, cropCount.getVisibility());
        assertEquals("2", cropCount.getText().toString());
        // Crop is 5000 + 2500 = 7500 and Property is 30000, so the total is 7500 + 30000 = 37500.
        assertEquals(List.of("Crop 7500", "Property 30000", "Total 37500"), amounts(hub));
    }

    @Test
    public void hindiHumanDeathRowOpensAndClears() throws Exception {
        logInAndSync();
        // The language is set before the hub opens so the rows carry Hindi names, and the row
        // lookups below must use that label.
        AppPrefs.getInstance(App.getContext()).setLanguage("hi");
        DamageToActivity hub = savedFormAtHub(2);

        Intent deathScreen = clickRow(hub, "जन-हानि");
        assertEquals(HumanDeathActivity.class.getName(), deathScreen.getComponent().getClassName());
        HumanDeathInfo death = new HumanDeathInfo();
        death.setPreQuestions(new HumanDeathInfo.PreQuestions());
        death.setDamageDetails(new ArrayList<>(Collections.singletonList(new HumanDeathInfo.HumanDeathDetails())));
        death.setIsRequiredFieldsFilled(true);
        FormHelper.setHumanDeathInfoByReqId(requestId(hub), death);
        returnTo(hub, deathScreen);

        // The row's clear control removes the whole section; with nothing else filled, the amounts
        // link hides again.
        row(hub, "जन-हानि").findViewById(R.id.textview_clear).performClick();

        assertNull(form(hub).getHumanDeathInfo());
        assertEquals(View.GONE, hub.findViewById(R.id.tv_show_amount).getVisibility());
    }

    @Test
    public void documentPhotoTakenWhileTheHubIsRecreatedIsKept() throws Exception {
        logInAndSync();
        // A controller is kept so the hub can be recreated between starting the camera and getting
        // its result.
        ActivityController<DamageToActivity> controller =
                Robolectric.buildActivity(DamageToActivity.class, savedFormAtHub(2).getIntent()).setup();
        controller.get().findViewById(R.id.bt_docs_photos).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        DamageToActivity hub = actAsCameraAfterRecreate(controller);

        // The photo must show up at the first grid position of the recreated hub.
        ImageList photo = (ImageList) ((GridView) hub.findViewById(R.id.grid_photos)).getAdapter().getItem(0);
        assertEquals(15, photo.getImageTypeId());
        assertTrue(new File(photo.getPhotoPath()).length() > 0);
    }
}
