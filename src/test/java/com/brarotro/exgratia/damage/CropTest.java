/*
 * Robolectric tests fill the crop section of a saved form: land details with a cascading village
 * picker, bank details, photos, and damage entries whose amount is worked out from the area
 * through a slab of rates rather than typed. An entry gets a single event location from an
 * accepted GPS fix. It can also trace an area when fixes are fed straight to the entry's GPS
 * tracker between two toggle clicks; the traced points go to the map screen and into the stored
 * entry. The tests read the stored form back to check ids, land, bank, images and amounts. They
 * also check the gunta limit, a photo taken under the Hindi setting, and the refusal to save an
 * empty new section.
 */
package com.brarotro.exgratia.damage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.brarotro.exgratia.App;
import com.brarotro.exgratia.R;
import com.brarotro.exgratia.datastore.AppPrefs;
import com.brarotro.exgratia.helper.BasicInfo;
import com.brarotro.exgratia.network.model.CropInfo;
import com.brarotro.exgratia.network.model.DamageDetails;
import com.brarotro.exgratia.request.damage_crop.CropMainActivity;
import com.brarotro.exgratia.request.damage_crop.EnterDetailsActivity;
import com.brarotro.exgratia.request.damage_crop.map.MapActivity;
import com.brarotro.exgratia.request.damage_details.DamageDetailsActivity;
import com.brarotro.exgratia.request.damage_to.DamageToActivity;
import com.brarotro.exgratia.utils.FusedGPSTracker;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

public class CropTest extends DamageTestCase {

    @Test
    public void cropSectionIsSavedWithTheSlabAmount() throws Exception {
        logInAndSync();
        DamageToActivity hub = savedFormAtHub(2);
        CropMainActivity crop = openSection(hub, "Crop", CropMainActivity.class);
        // Answers the section's question no before the land details are entered.
        crop.findViewById(R.id.rb_no).performClick();

        crop.findViewById(R.id.rv_land_details).performClick();
        EnterDetailsActivity land = next(crop, EnterDetailsActivity.class);
        fillLand(land, "39");
        // Clicking the village field opens a dialog of pickers. They are picked in order from
        // district down to village, taking the first choice in each, and that sets the village
        // name shown.
        land.findViewById(R.id.edittext_village_name).performClick();
        pickFirst(R.id.spinner_district);
        pickFirst(R.id.spinner_taluk);
        pickFirst(R.id.spinner_panchayat);
        pickFirst(R.id.spinner_village);
        assertEquals("Amarpur", text(land, R.id.edittext_village_name));
        land.findViewById(R.id.button_save).performClick();
        assertTrue(land.isFinishing());
        backTo(crop);

        enterBank(crop);
        takePhoto(crop, R.id.button_take_photo);

        DamageDetailsActivity entry = addEntry(crop);
        // Sub-category 1 is measured in acres, so the quantity 2.5 below is an area.
        select(entry, R.id.spinner_sub_damage_type, 1);
        assertEquals("Acre", text(entry, R.id.textview_unit));
        ((EditText) entry.findViewById(R.id.edittext_quantity_number)).setText("2.5");
        ((EditText) entry.findViewById(R.id.edittext_damage_details)).setText("Paddy trampled");
        enableGps(entry);
        entry.findViewById(R.id.button_event_location).performClick();
        // The single fix accepted here becomes the entry's event location, checked later as
        // latitude 12.91.
        giveFixAndAccept(entry, 12.91, 77.52);
        entry.findViewById(R.id.button_save).performClick();
        // Without a damage photo the save is refused, with an error on the photo label.
        assertEquals("Photo Of Damage mandatory", error(entry, R.id.tv_photo_damages));
        assertFalse(entry.isFinishing());
        takePhoto(entry, R.id.button_damage_photos);
        entry.findViewById(R.id.button_save).performClick();
        assertTrue(entry.isFinishing());
        backTo(crop);

        crop.findViewById(R.id.button_save).performClick();
        assertTrue(crop.isFinishing());

        CropInfo stored = form(hub).getCropInfo();
        DamageDetails damage = stored.getDamageDetails().get(0);
        // Sub-category 1 is stored under type id 11.
        assertEquals(11, damage.getTypeOfDamageId());
        assertEquals("Photo Of Damage", damage.getDamagePhotoList().get(0).getName());
        assertEquals(12.91, damage.getLocation().getLatitude(), 0);
        // 2.5 acres at 10000: 7500 in full and 17500 at half
        assertEquals(16250, damage.getDamageAmount(), 0);
        // The section grant equals its one entry's amount: 7500 plus half of 17500 (8750) is
        // 16250.
        assertEquals(16250, stored.getAppGrant(), 0);
        assertEquals("39", stored.getLandInfo().getGunta());
        // The village id comes from the picks made in the picker dialog.
        assertEquals("1211", stored.getLandInfo().getVillageId());
        assertEquals("SBIN0004321", stored.getBankInfo().getIfscCode());
        // Only the section photo is in the section's image list; the damage photo is kept on the
        // entry.
        assertEquals(1, stored.getImageList().size());
    }

    @Test
    public void guntaOfFortyIsRefusedAndTheApplicantsVillageCanBeTaken() throws Exception {
        logInAndSync();
        DamageToActivity hub = savedFormAtHub(2);
        CropMainActivity crop = openSection(hub, "Crop", CropMainActivity.class);
        crop.findViewById(R.id.rv_land_details).performClick();
        EnterDetailsActivity land = next(crop, EnterDetailsActivity.class);
        // A gunta of 40 is refused; 10 is accepted below.
        fillLand(land, "40");
        // Ticking this box takes the applicant's village instead of one picked from the dialog.
        land.findViewById(R.id.checkbox_is_same_village).performClick();
        land.findViewById(R.id.button_save).performClick();

        assertEquals(App.getContext().getString(R.string.txt_gunta_limit), error(land, R.id.edittext_gunta));
        assertEquals(App.getContext().getString(R.string.base_required_field), lastToast());
        assertFalse(land.isFinishing());
        // A refused save writes no crop section to the form.
        assertNull(form(hub).getCropInfo());

        ((EditText) land.findViewById(R.id.edittext_gunta)).setText("10");
        land.findViewById(R.id.button_save).performClick();
        assertTrue(land.isFinishing());
        CropInfo.LandInfo stored = form(hub).getCropInfo().getLandInfo();
        assertTrue(stored.isSameVillage());
        // With the box ticked, the village id is the applicant's, not the 1211 the picker gives.
        assertEquals("1111", stored.getVillageId());
        assertEquals("Dry Land", stored.getLandType());
    }

    @Test
    public void tracedAreaIsShownOnTheMapAndStored() throws Exception {
        logInAndSync();
        DamageToActivity hub = savedFormAtHub(2);
        DamageDetailsActivity entry = addEntry(openSection(hub, "Crop", CropMainActivity.class));
        enableGps(entry);

        // The first toggle click starts tracing; only fixes received before the second click are
        // kept.
        entry.findViewById(R.id.toggle_location_start_stop).performClick();
        // The tracker is a private field of the entry, reached by reflection so that fixes can be
        // fed to it directly.
        FusedGPSTracker tracker = tracker(entry);
        tracker.onLocationChanged(fix(12.900, 77.500));
        tracker.onLocationChanged(fix(12.901, 77.500));
        tracker.onLocationChanged(fix(12.901, 77.501));
        entry.findViewById(R.id.toggle_location_start_stop).performClick();
        // A fix after tracing stops is not recorded, so three points are shown and stored.
        tracker.onLocationChanged(fix(13.5, 78.0));

        entry.findViewById(R.id.button_map).performClick();
        MapActivity map = next(entry, MapActivity.class);
        @SuppressWarnings("unchecked")
        List<BasicInfo.Location> shown = (List<BasicInfo.Location>) map.getIntent().getSerializableExtra("map_location_list");
        assertEquals(3, shown.size());
        // Points keep the order they were received in, so the third has latitude 12.901.
        assertEquals(12.901, shown.get(2).getLatitude(), 0);
        // Opening the map leaves no dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        select(entry, R.id.spinner_sub_damage_type, 2);
        ((EditText) entry.findViewById(R.id.edittext_quantity_number)).setText("1");
        ((EditText) entry.findViewById(R.id.edittext_damage_details)).setText("Sugarcane eaten");
        takePhoto(entry, R.id.button_damage_photos);
        entry.findViewById(R.id.button_event_location).performClick();
        giveFixAndAccept(entry, 12.9, 77.5);
        entry.findViewById(R.id.button_save).performClick();

        DamageDetails stored = form(hub).getCropInfo().getDamageDetails().get(0);
        // The traced points are saved on the entry as its coordinates, apart from the single event
        // location.
        assertEquals(3, stored.getLocationCoordinates().size());
        // 15000: 7500 in full and 7500 at half
        assertEquals(11250, stored.getDamageAmount(), 0);
    }

    @Test
    public void hindiDamagePhotoCountsAndAnEditedEntryKeepsItsCappedSlabAmount() throws Exception {
        logInAndSync();
        DamageToActivity hub = savedFormAtHub(2);
        CropMainActivity crop = openSection(hub, "Crop", CropMainActivity.class);
        // The language is switched to Hindi after the section opens and before the entry is
        // created.
        AppPrefs.getInstance(App.getContext()).setLanguage("hi");
        DamageDetailsActivity entry = addEntry(crop);
        // The photo is taken before filling, so the save inside fillEntry passes the photo check
        // under the Hindi setting.
        takePhoto(entry, R.id.button_damage_photos);
        // The amount is left empty because sub-category 2 derives it from the quantity.
        fillEntry(entry, 2, "7", "Sugarcane eaten", "");
        assertTrue(entry.isFinishing());
        backTo(crop);

        crop.findViewById(R.id.button_damage_detail_count).performClick();
        idle();
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.listview_damage_detail_list);
        rows.getChildAt(0).findViewById(R.id.textview_damage_detail_list_item_name).performClick();
        DamageDetailsActivity edit = next(crop, DamageDetailsActivity.class);
        // Saving the reopened entry unchanged must keep the slab amount: 21250 plus 30 percent of
        // 70000 (21000) makes 42250.
        edit.findViewById(R.id.button_save).performClick();
        assertTrue(edit.isFinishing());
        // 7 acres at 15000 is 105000: 21250 and 70000 at 30 percent, below the 100000 cap
        assertEquals(42250, form(hub).getCropInfo().getDamageDetails().get(0).getDamageAmount(), 0);
    }

    @Test
    public void aNewSectionIsNotSavedEmptyAndKeepsAPhotoTakenWhileRecreated() throws Exception {
        logInAndSync();
        ActivityController<CropMainActivity> section =
                sectionController(savedFormAtHub(2), "Crop", CropMainActivity.class);
        section.get().findViewById(R.id.button_save).performClick();
        assertFalse(section.get().isFinishing());
        // The first photo type this section offers is Field Overview.
        assertEquals("Field Overview", photoTakenWhileRecreated(section).getName());
    }

    /**
     * Fills survey number 112/3, 2 acres, the given gunta and land type 1; the village is left to
     * the caller.
     */
    private static void fillLand(Activity land, String gunta) {
        ((EditText) land.findViewById(R.id.edittext_survey_number)).setText("112/3");
        ((EditText) land.findViewById(R.id.edittext_acre)).setText("2");
        ((EditText) land.findViewById(R.id.edittext_gunta)).setText(gunta);
        select(land, R.id.spinner_land_type, 1);
    }

    /**
     * Works on the latest alert dialog, so it must follow the click that opened it; it chooses
     * position 1, and idle lets the change run before the next picker is read.
     */
    private static void pickFirst(int spinnerId) {
        Dialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((Spinner) picker.findViewById(spinnerId)).setSelection(1);
        idle();
    }

    /**
     * Returns the entry's private tracker; getDeclaredField throws if the field is not there.
     */
    private static FusedGPSTracker tracker(DamageDetailsActivity entry) throws Exception {
        Field field = DamageDetailsActivity.class.getDeclaredField("mFusedGPSTracker");
        field.setAccessible(true);
        return (FusedGPSTracker) field.get(entry);
    }

    /**
     * Builds a GPS-provider fix at the given point with an accuracy of 8.
     */
    private static Location fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(8);
        return fix;
    }
}
