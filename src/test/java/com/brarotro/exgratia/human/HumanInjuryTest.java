/*
 * Covers the human-injury section of a form saved with cause 1. Tests save the applicant as victim
 * and check validation on both the victim and section screens. They also edit and delete victims
 * through the list dialog and take a photo while the victim screen is recreated. Results are read
 * back from the form's HumanInfo. Unlike the death section, several victims can be added, and the
 * section grant follows the victims' amounts.
 */
package com.brarotro.exgratia.human;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brarotro.exgratia.R;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.network.model.HumanInfo;
import com.brarotro.exgratia.request.damage_human.HumanMainActivity;
import com.brarotro.exgratia.request.damage_human.human_details.HumanDetailsActivity;
import com.brarotro.exgratia.request.damage_to.DamageToActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class HumanInjuryTest extends HumanTestCase {

    @Test
    public void savesInjuryWithTheApplicantAsVictim() throws Exception {
        logInAndSync();
        DamageToActivity hub = savedFormAtHub(1);
        HumanMainActivity main = openSection(hub, "Human Injury", HumanMainActivity.class);
        // Yes to the forest question makes the beat name required, as the refusal test below
        // shows.
        click(main, R.id.rb_yes);
        type(main, R.id.edittext_beat_name, "Beat 4");
        click(main, R.id.rb_yes_2);
        // Offense position 4 requires the free-text offence, stored as ifOther.
        select(main, R.id.spinner_offense, 4);
        type(main, R.id.edittext_other_offense, "Snare setting");
        takePhoto(main, R.id.button_take_photo);
        addApplicantAsVictim(main, 2, "40000");
        click(main, R.id.button_save);
        assertTrue(main.isFinishing());

        HumanInfo human = form(hub).getHumanInfo();
        assertTrue(human.getIsRequiredFieldsFilled());
        assertEquals(40000, human.getAppGrant(), 0);
        // Yes is stored as 1.
        assertEquals(1, human.getPreQuestions().getInsideForest());
        assertEquals("Beat 4", human.getPreQuestions().getIf_forest_beat());
        assertEquals("Snare setting", human.getPreQuestions().getIfOther());
        assertEquals(1, human.getImageList().size());
        HumanInfo.HumanDetails victim = human.getDamageDetails().get(0);
        assertEquals(1, victim.getIsApplicantVictim());
        // Identity, village and bank values are not typed in this flow; they come from the
        // applicant through the same-as-applicant box.
        assertEquals("Ramesh", victim.getName());
        assertEquals("Male (पुरुष)", victim.getGender());
        assertEquals("1111", victim.getVillageId());
        assertEquals("234123412346", victim.getAadharNo());
        assertEquals("Main road", victim.getAddress());
        assertEquals(1, victim.getBankId());
        assertEquals("SBIN0001234", victim.getIfscCode());
        assertEquals("1", victim.getRelationshipId());
        // Subcategory position 2 is stored as damage type 22.
        assertEquals(22, victim.getTypeOfDamage());
        assertEquals(12.97, victim.getLocation().getLatitude(), 0);
        assertEquals(1, victim.getImageList().size());

        backTo(hub);
        // Once a section holds a grant, the hub shows the amount link.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.tv_show_amount).getVisibility());
    }

    @Test
    public void victimScreenRefusesBadAadhaarMissingLocationAndAmountAboveCap() throws Exception {
        logInAndSync();
        DamageToActivity hub = savedFormAtHub(1);
        HumanMainActivity main = openSection(hub, "Human Injury", HumanMainActivity.class);
        click(main, R.id.button_add_victim_detail);
        HumanDetailsActivity victim = next(main, HumanDetailsActivity.class);
        // No means the victim is not the applicant, so every detail is typed.
        click(victim, R.id.rb_no);
        type(victim, R.id.edittext_applicant_name, "Gopal");
        select(victim, R.id.spinner_applicant_gender, 1);
        type(victim, R.id.edittext_applicant_age, "19");
        type(victim, R.id.edittext_address, "Hill road");
        // This Aadhaar number is refused with a toast; 987654321012, typed later, passes.
        type(victim, R.id.edittext_aadhar_number, "234123412345");
        type(victim, R.id.edittext_damage_details, "Lost a hand");
        select(victim, R.id.spinner_bank, 2);
        type(victim, R.id.edittext_ifsc_code, "CNRB0000456");
        type(victim, R.id.edittext_account_number, "5566778899");
        select(victim, R.id.spinner_applicant_relationship, 7);
        type(victim, R.id.edittext_other_relationship, "Neighbour");
        select(victim, R.id.spinner_sub_damage_type, 1);
        takePhoto(victim, R.id.button_photos);
        // 600000 is above the cap that the error below names as 500000.0.
        type(victim, R.id.edittext_damage_amount, "600000");

        // The first save reports the Aadhaar toast, the missing location and the missing village
        // together.
        click(victim, R.id.button_save);
        assertTrue(ShadowToast.showedToast("Invalid Aadhar number"));
        assertNotNull(((Button) victim.findViewById(R.id.button_event_location)).getError());
        assertNotNull(((EditText) victim.findViewById(R.id.edittext_village_name)).getError());
        assertFalse(victim.isFinishing());

        pickVillage(victim);
        type(victim, R.id.edittext_aadhar_number, "987654321012");
        recordLocation(victim);
        click(victim, R.id.button_save);
        // With those fixed, the amount above the cap is the remaining refusal.
        assertEquals(victim.getString(R.string.damage_amount_err_txt, "500000.0"),
                ((EditText) victim.findViewById(R.id.edittext_damage_amount)).getError().toString());
        assertFalse(victim.isFinishing());

        // An amount equal to the cap is accepted.
        type(victim, R.id.edittext_damage_amount, "500000");
        click(victim, R.id.button_save);
        assertTrue(victim.isFinishing());
        HumanInfo.HumanDetails saved = form(hub).getHumanInfo().getDamageDetails().get(0);
        assertEquals(0, saved.getIsApplicantVictim());
        assertEquals("1212", saved.getVillageId());
        assertEquals("Kalyanpur", saved.getVillageName());
        assertEquals("987654321012", saved.getAadharNo());
        // Relationship position 7 stores "NA" as ID and keeps the typed text as the relationship
        // name.
        assertEquals("NA", saved.getRelationshipId());
        assertEquals("Neighbour", saved.getRelationshipName());
        assertEquals(2, saved.getBankId());
        assertEquals(500000, saved.getDamageAmount(), 0);
    }

    @Test
    public void sectionRefusesUnansweredQuestionsMissingBeatOffenceAndVictim() throws Exception {
        logInAndSync();
        DamageToActivity hub = savedFormAtHub(1);
        HumanMainActivity main = openSection(hub, "Human Injury", HumanMainActivity.class);
        click(main, R.id.button_save);
        assertFalse(main.isFinishing());
        // With nothing answered, the error sits on the pre-question label.
        assertNotNull(((TextView) main.findViewById(R.id.tv_pre_question)).getError());

        click(main, R.id.rb_yes);
        click(main, R.id.rb_yes_2);
        select(main, R.id.spinner_offense, 4);
        takePhoto(main, R.id.button_take_photo);
        click(main, R.id.button_save);
        // Yes to both questions without beat, offence text or victim gives three field errors at
        // once, and nothing is stored in HumanInfo until the section saves.
        assertNotNull(((EditText) main.findViewById(R.id.edittext_beat_name)).getError());
        assertNotNull(((EditText) main.findViewById(R.id.edittext_other_offense)).getError());
        assertNotNull(((Button) main.findViewById(R.id.button_add_victim_detail)).getError());
        assertFalse(main.isFinishing());
        assertNull(form(hub).getHumanInfo());
    }

    @Test
    public void editsAVictimFromTheListAndDeletesAnother() throws Exception {
        logInAndSync();
        DamageToActivity hub = savedFormAtHub(1);
        HumanMainActivity main = openSection(hub, "Human Injury", HumanMainActivity.class);
        answerNoAndTakePhoto(main);
        addApplicantAsVictim(main, 2, "40000");
        addApplicantAsVictim(main, 3, "10000");
        // The count button shows how many victims the section holds.
        assertEquals("2", ((Button) main.findViewById(R.id.button_damage_detail_count)).getText().toString());

        click(main, R.id.button_damage_detail_count);
        victimRow(0).findViewById(R.id.textview_damage_detail_list_item_name).performClick();
        HumanDetailsActivity edit = next(main, HumanDetailsActivity.class);
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_yes)).isChecked());
        assertEquals("Ramesh", ((EditText) edit.findViewById(R.id.edittext_applicant_name)).getText().toString());
        // The stored amount is shown back as a double string.
        assertEquals("40000.0", ((EditText) edit.findViewById(R.id.edittext_damage_amount)).getText().toString());
        type(edit, R.id.edittext_damage_amount, "45000");
        click(edit, R.id.button_save);
        assertTrue(edit.isFinishing());
        backTo(main);

        click(main, R.id.button_damage_detail_count);
        // Deleting from the dialog updates the dialog's list at once and, after idle, the count
        // button.
        victimRow(1).findViewById(R.id.image_button_delete).performClick();
        assertEquals(1, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview_damage_detail_list)).getCount());
        idle();
        assertEquals("1", ((Button) main.findViewById(R.id.button_damage_detail_count)).getText().toString());
        click(main, R.id.button_save);
        assertTrue(main.isFinishing());

        HumanInfo human = form(hub).getHumanInfo();
        assertEquals(1, human.getDamageDetails().size());
        assertEquals(45000, human.getDamageDetails().get(0).getDamageAmount(), 0);
        // The grant now equals the remaining victim's edited amount, 45000.
        assertEquals(45000, human.getAppGrant(), 0);
    }

    @Test
    public void photoTakenWhileTheScreenIsRecreatedKeepsItsPathAndType() throws Exception {
        logInAndSync();
        HumanMainActivity main = openSection(savedFormAtHub(1), "Human Injury", HumanMainActivity.class);
        click(main, R.id.button_add_victim_detail);
        // Builds the victim screen from the intent the section started, so the test holds an
        // ActivityController and can recreate it.
        ActivityController<HumanDetailsActivity> screen =
                Robolectric.buildActivity(HumanDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        click(screen.get(), R.id.button_photos);
        // Item 1 picks the second photo type, which the assertion below expects to be "Medical
        // Certificate".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        // The camera output URI is captured before recreation for comparison after it.
        Uri output = shadowOf(screen.get()).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        screen.recreate();
        // Request code 1 with a null intent stands for the camera returning; after recreation the
        // screen must still know the photo's path and type.
        screen.get().onActivityResult(1, Activity.RESULT_OK, null);

        ImageList taken = (ImageList) ((GridView) screen.get().findViewById(R.id.grid_photos)).getAdapter().getItem(0);
        assertEquals("Medical Certificate", taken.getName());
        // File names are compared: the saved photo must be the file handed to the camera.
        assertEquals(output.getLastPathSegment(), new File(taken.getPhotoPath()).getName());
    }

    private static View victimRow(int position) {
        // Reads the most recent dialog; its rows exist only after idle.
        Dialog list = ShadowDialog.getLatestDialog();
        ListView rows = list.findViewById(R.id.listview_damage_detail_list);
        idle();
        return rows.getChildAt(position);
    }
}
