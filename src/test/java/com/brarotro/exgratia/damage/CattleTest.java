/*
 * Robolectric tests drive the cattle section of a saved form from the hub through its screens,
 * then read the stored form back to check what was saved. Each test logs in and syncs first. It
 * opens the section with both questions answered, bank details entered and a photo taken, then
 * adds entries through DamageDetailsActivity and returns to the section before saving it. The
 * tests cover the per-head amount cap, which depends on the event date, editing and deleting
 * entries from the section's list dialog, and refusing to save an empty new section.
 */
package com.brarotro.exgratia.damage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.brarotro.exgratia.App;
import com.brarotro.exgratia.R;
import com.brarotro.exgratia.helper.BasicInfo;
import com.brarotro.exgratia.helper.FormHelper;
import com.brarotro.exgratia.network.model.CattleInfo;
import com.brarotro.exgratia.network.model.DamageDetails;
import com.brarotro.exgratia.request.damage_cattle.CattleMainActivity;
import com.brarotro.exgratia.request.damage_details.DamageDetailsActivity;
import com.brarotro.exgratia.request.damage_to.DamageToActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class CattleTest extends DamageTestCase {

    @Test
    public void cattleSectionIsSavedWithTheSumOfItsCappedEntries() throws Exception {
        logInAndSync();
        DamageToActivity hub = savedFormAtHub(2);
        CattleMainActivity cattle = answeredCattleSection(hub);

        DamageDetailsActivity cows = addEntry(cattle);
        fillEntry(cows, 1, "2", "Two cows killed", "20001");
        // the event (5 March 2021) is before April 2021: 10000 a head
        assertEquals(App.getContext().getString(R.string.damage_amount_err_txt, "20000.0"),
                error(cows, R.id.edittext_damage_amount));
        // Saving with the amount over the cap leaves the entry open; only the corrected 20000 lets
        // it finish.
        assertFalse(cows.isFinishing());
        ((EditText) cows.findViewById(R.id.edittext_damage_amount)).setText("20000");
        cows.findViewById(R.id.button_save).performClick();
        assertTrue(cows.isFinishing());
        // Returns to the section so the next entry is added from it rather than from the finished
        // entry screen.
        backTo(cattle);
        DamageDetailsActivity goat = addEntry(cattle);
        // A goat entry at 6000 is within its cap, so it saves on the first click.
        fillEntry(goat, 3, "1", "Goat taken", "6000");
        assertTrue(goat.isFinishing());
        backTo(cattle);

        cattle.findViewById(R.id.button_save).performClick();
        assertTrue(cattle.isFinishing());

        CattleInfo stored = form(hub).getCattleInfo();
        assertEquals(2, stored.getDamageDetails().size());
        // The section grant is the sum of its entry amounts: 20000 + 6000 = 26000.
        assertEquals(26000, stored.getAppGrant(), 0);
        // Answering no to the first question is stored as 0.
        assertEquals(0, stored.getPreQuestions().getInsideGrazingArea());
        assertEquals("SBIN0004321", stored.getBankInfo().getIfscCode());
    }

    @Test
    public void anEntryIsEditedFromTheListAndAnotherDeleted() throws Exception {
        logInAndSync();
        DamageToActivity hub = savedFormAtHub(2);
        CattleMainActivity cattle = answeredCattleSection(hub);
        // Two entries of 10000 and 6000 are saved, so the later deletion visibly changes the count
        // and the total.
        fillEntry(addEntry(cattle), 1, "1", "Cow killed", "10000");
        backTo(cattle);
        fillEntry(addEntry(cattle), 3, "1", "Goat taken", "6000");
        backTo(cattle);

        // Clicking a row's name reopens that stored entry for editing instead of adding a new one.
        rowOfList(cattle, 0).findViewById(R.id.textview_damage_detail_list_item_name).performClick();
        DamageDetailsActivity cow = next(cattle, DamageDetailsActivity.class);
        // The stored quantity comes back formatted as a decimal, so 1 shows as 1.0.
        assertEquals("1.0", text(cow, R.id.edittext_quantity_number));
        ((EditText) cow.findViewById(R.id.edittext_damage_details)).setText("Cow killed at night");
        cow.findViewById(R.id.button_save).performClick();
        assertTrue(cow.isFinishing());
        backTo(cattle);

        // Deleting row 1 removes the goat, and the count on the button drops from 2 to 1.
        rowOfList(cattle, 1).findViewById(R.id.image_button_delete).performClick();
        assertEquals("1", text(cattle, R.id.button_damage_detail_count));
        cattle.findViewById(R.id.button_save).performClick();
        assertTrue(cattle.isFinishing());

        CattleInfo stored = form(hub).getCattleInfo();
        assertEquals(1, stored.getDamageDetails().size());
        DamageDetails left = stored.getDamageDetails().get(0);
        assertEquals("Cow killed at night", left.getDetails());
        assertEquals(10000, left.getDamageAmount(), 0);
        // With only the cow left, the grant equals its 10000.
        assertEquals(10000, stored.getAppGrant(), 0);
    }

    @Test
    public void anEventOnTheFirstDayOfTheFinancialYearGetsTheNewRate() throws Exception {
        logInAndSync();
        DamageToActivity hub = savedFormAtHub(2);
        // The request id from the hub's intent locates the form's basic info so its event date can
        // be changed before any entry is made.
        String requestId = hub.getIntent().getStringExtra("request_id");
        BasicInfo basic = FormHelper.getBasicInfoByReqId(requestId);
        basic.setEventDate("4/1/2021");
        // The date is written back before the entry opens, and the entry then accepts 30000 for
        // one cow, above the 10000 a head allowed for the earlier date.
        FormHelper.setBasicInfoByReqId(requestId, basic);
        DamageDetailsActivity cow = addEntry(answeredCattleSection(hub));
        fillEntry(cow, 1, "1", "Cow killed", "30000");
        assertTrue(cow.isFinishing());
    }

    @Test
    public void aNewSectionIsNotSavedEmptyAndKeepsAPhotoTakenWhileRecreated() throws Exception {
        logInAndSync();
        // The section is opened on a controller of its own so that it can be recreated for the
        // photo check.
        ActivityController<CattleMainActivity> section =
                sectionController(savedFormAtHub(2), "Cattle Kill", CattleMainActivity.class);
        // Saving a new section with nothing filled in keeps it open.
        section.get().findViewById(R.id.button_save).performClick();
        assertFalse(section.get().isFinishing());
        // The photo taken across recreation is listed under the first photo type the section
        // offers.
        assertEquals("Incident Spot Photo", photoTakenWhileRecreated(section).getName());
    }

    /**
     * Opens the cattle section and fills what it needs before saving: both questions answered no,
     * bank details, and one section photo; entries are left to the caller.
     */
    private static CattleMainActivity answeredCattleSection(DamageToActivity hub) throws Exception {
        CattleMainActivity cattle = openSection(hub, "Cattle Kill", CattleMainActivity.class);
        cattle.findViewById(R.id.rb_no).performClick();
        cattle.findViewById(R.id.rb_no_2).performClick();
        enterBank(cattle);
        takePhoto(cattle, R.id.button_take_photo);
        return cattle;
    }

    /** Opens the section's list of entries (the count button) and returns one of its rows. */
    private static android.view.View rowOfList(CattleMainActivity cattle, int row) {
        cattle.findViewById(R.id.button_damage_detail_count).performClick();
        // Lets the dialog's list lay out its rows, since getChildAt only returns rows that are
        // already laid out.
        idle();
        Dialog list = ShadowDialog.getLatestDialog();
        return ((ListView) list.findViewById(R.id.listview_damage_detail_list)).getChildAt(row);
    }
}
