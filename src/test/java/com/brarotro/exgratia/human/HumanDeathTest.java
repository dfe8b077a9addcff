/*
 * Covers the human-death section reached from the hub of a form saved with cause 2. A death claim
 * holds one victim: adding one hides the add button, and deleting it shows the button again. Tests
 * read back the saved HumanDeathInfo fields and check that the victim's second Aadhaar number and
 * the relationship survive an edit. They also check that a village is required and that the victim
 * screen opens when the death category has an empty subcategory list. The last test checks that
 * the hub's compensation dialog sums both human sections.
 */
package com.brarotro.exgratia.human;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.brarotro.exgratia.App;
import com.brarotro.exgratia.R;
import com.brarotro.exgratia.datastore.AppDatabase;
import com.brarotro.exgratia.datastore.category.Category;
import com.brarotro.exgratia.datastore.category.CategoryDao;
import com.brarotro.exgratia.network.model.HumanDeathInfo;
import com.brarotro.exgratia.request.damage_human.HumanMainActivity;
import com.brarotro.exgratia.request.damage_human_death.HumanDeathActivity;
import com.brarotro.exgratia.request.damage_human_death.human_details.HumanDeathDetailsActivity;
import com.brarotro.exgratia.request.damage_to.DamageToActivity;
import com.brarotro.exgratia.utils.SpinnerModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Collections;

public class HumanDeathTest extends HumanTestCase {

    @Test
    public void savesDeathWithOneVictimAndHidesAddVictim() throws Exception {
        logInAndSync();
        DamageToActivity hub = savedFormAtHub(2);
        HumanDeathActivity main = openSection(hub, "Human Death", HumanDeathActivity.class);
        // Saving before any question is answered must leave the section open.
        click(main, R.id.button_save);
        assertFalse(main.isFinishing());

        answerNoAndTakePhoto(main);
        addDeathVictim(main);
        // With one victim recorded the add button hides, so no second death victim can be entered.
        assertEquals(View.GONE, main.findViewById(R.id.button_add_victim_detail).getVisibility());
        click(main, R.id.button_save);
        assertTrue(main.isFinishing());

        HumanDeathInfo death = form(hub).getHumanDeathInfo();
        assertTrue(death.getIsRequiredFieldsFilled());
        // 1000000 is the grant for subcategory position 1 chosen in addDeathVictim; the edit test
        // below switches to position 2 and the grant becomes 10000.
        assertEquals(1000000, death.getAppGrant(), 0);
        // Answering no to the first question is stored as 0.
        assertEquals(0, death.getPreQuestions().getInsideForest());
        assertEquals(1, death.getImageList().size());
        HumanDeathInfo.HumanDeathDetails victim = death.getDamageDetails().get(0);
        assertEquals("Sita", victim.getName());
        assertEquals("Female (महिला)", victim.getGender());
        assertEquals("1212", victim.getVillageId());
        assertEquals("234123412346", victim.getAadharNo());
        assertEquals("987654321012", victim.getVictimAadharNo());
        // Relationship position 2 is stored as the string ID "2" and shows as "Spouse" when the
        // screen is reopened.
        assertEquals("2", victim.getRelationshipId());
        assertEquals(2, victim.getBankId());
        assertEquals(51, victim.getTypeOfDamage());
        // The longitude is the fix supplied by recordLocation.
        assertEquals(77.59, victim.getLocation().getLongitude(), 0);
        assertEquals(1, victim.getImageList().size());
    }

    @Test
    public void editingTheVictimKeepsBothAadhaarNumbersAndTheRelationship() throws Exception {
        logInAndSync();
        DamageToActivity hub = savedFormAtHub(2);
        HumanDeathActivity main = openSection(hub, "Human Death", HumanDeathActivity.class);
        answerNoAndTakePhoto(main);
        addDeathVictim(main);

        click(main, R.id.button_damage_detail_count);
        // The count button opens a dialog listing the victims; its rows exist only after idle lets
        // it lay out.
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.listview_damage_detail_list);
        idle();
        rows.getChildAt(0).findViewById(R.id.textview_damage_detail_list_item_name).performClick();
        HumanDeathDetailsActivity edit = next(main, HumanDeathDetailsActivity.class);
        assertEquals("234123412346", ((EditText) edit.findViewById(R.id.edittext_aadhar_number)).getText().toString());
        assertEquals("987654321012", ((EditText) edit.findViewById(R.id.ed_victim_aadhar_number)).getText().toString());
        assertEquals("Spouse", ((SpinnerModel) ((Spinner) edit.findViewById(R.id.spinner_applicant_relationship))
                .getSelectedItem()).getName());
        // Only the subcategory changes, so every other field must survive the save unchanged.
        select(edit, R.id.spinner_sub_damage_type, 2);
        click(edit, R.id.button_save);
        assertTrue(edit.isFinishing());
        backTo(main);
        click(main, R.id.button_save);

        HumanDeathInfo death = form(hub).getHumanDeathInfo();
        // Still one victim: saving an edit replaces the row rather than adding a new one.
        assertEquals(1, death.getDamageDetails().size());
        assertEquals("987654321012", death.getDamageDetails().get(0).getVictimAadharNo());
        assertEquals(10000, death.getAppGrant(), 0);
    }

    @Test
    public void deletedVictimCanBeAddedAgainAndNeedsAVillage() throws Exception {
        logInAndSync();
        HumanDeathActivity main = openSection(savedFormAtHub(2), "Human Death", HumanDeathActivity.class);
        answerNoAndTakePhoto(main);
        addDeathVictim(main);
        click(main, R.id.button_damage_detail_count);
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.listview_damage_detail_list);
        idle();
        // Deleting the only victim from the dialog must show the add button again.
        rows.getChildAt(0).findViewById(R.id.image_button_delete).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.button_add_victim_detail).getVisibility());

        click(main, R.id.button_add_victim_detail);
        HumanDeathDetailsActivity victim = next(main, HumanDeathDetailsActivity.class);
        // The new victim screen starts empty, so saving flags the village field and keeps the
        // screen open.
        click(victim, R.id.button_save);
        assertNotNull(((EditText) victim.findViewById(R.id.edittext_village_name)).getError());
        assertFalse(victim.isFinishing());
    }

    @Test
    public void victimScreenOpensForADeathCategoryWithoutSubCategories() throws Exception {
        logInAndSync();
        HumanDeathActivity main = openSection(savedFormAtHub(2), "Human Death", HumanDeathActivity.class);
        CategoryDao categories = AppDatabase.getAppDatabase(App.getContext()).categoryDao();
        Category death = categories.findByCategoryId(5);
        // Category 5 is written back through insertAll with an empty subcategory list; the victim
        // screen must still open and not finish.
        death.setSubCategories(new ArrayList<>());
        categories.insertAll(Collections.singletonList(death));
        click(main, R.id.button_add_victim_detail);
        assertFalse(next(main, HumanDeathDetailsActivity.class).isFinishing());
    }

    @Test
    public void hubAmountDialogShowsBothHumanSections() throws Exception {
        logInAndSync();
        DamageToActivity hub = savedFormAtHub(2);
        HumanMainActivity injury = openSection(hub, "Human Injury", HumanMainActivity.class);
        answerNoAndTakePhoto(injury);
        addApplicantAsVictim(injury, 2, "40000");
        click(injury, R.id.button_save);
        backTo(hub);
        HumanDeathActivity death = openSection(hub, "Human Death", HumanDeathActivity.class);
        answerNoAndTakePhoto(death);
        addDeathVictim(death);
        click(death, R.id.button_save);
        backTo(hub);

        click(hub, R.id.tv_show_amount);
        // The amount link opens a dialog fragment found by the tag ViewCompensationFragment.
        DialogFragment dialog = (DialogFragment) hub.getSupportFragmentManager()
                .findFragmentByTag("ViewCompensationFragment");
        ListView rows = dialog.getView().findViewById(R.id.listview_compensation);
        // One row per section grant, then the total: 40000 + 1000000 = 1040000, shown as doubles.
        assertEquals("Human Injury 40000.0", row(rows, 0));
        assertEquals("Human Death 1000000.0", row(rows, 1));
        assertEquals("Total 1040000.0", row(rows, 2));
    }

    private static String row(ListView rows, int position) {
        // Builds the row through the adapter and joins name and amount with a space so one string
        // can be compared.
        View row = rows.getAdapter().getView(position, null, rows);
        return ((android.widget.TextView) row.findViewById(R.id.textview_name)).getText() + " "
                + ((android.widget.TextView) row.findViewById(R.id.textview_amount)).getText();
    }
}
