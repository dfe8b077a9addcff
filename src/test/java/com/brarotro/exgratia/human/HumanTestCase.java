/*
 * Shared steps for the human injury and death tests, each driving real views and then calling idle
 * so queued UI work completes before the next step. The victim helpers open a victim screen, fill
 * it, save, assert it finished and return to the section, so calls can be chained. Camera, GPS and
 * location steps use AppTestCase helpers and Robolectric dialog shadows.
 */
package com.brarotro.exgratia.human;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Spinner;

import com.brarotro.exgratia.AppTestCase;
import com.brarotro.exgratia.R;
import com.brarotro.exgratia.request.damage_human.HumanMainActivity;
import com.brarotro.exgratia.request.damage_human.human_details.HumanDetailsActivity;
import com.brarotro.exgratia.request.damage_human_death.HumanDeathActivity;
import com.brarotro.exgratia.request.damage_human_death.human_details.HumanDeathDetailsActivity;

import org.robolectric.shadows.ShadowAlertDialog;

/** Steps a user takes on the human injury and human death screens. */
abstract class HumanTestCase extends AppTestCase {

    /** Answers both questions with no and takes a common photo. */
    static void answerNoAndTakePhoto(Activity section) throws Exception {
        // rb_no and rb_no_2 answer the two pre-questions.
        click(section, R.id.rb_no);
        click(section, R.id.rb_no_2);
        takePhoto(section, R.id.button_take_photo);
    }

    /** Adds the applicant as an injured victim with the given injury (spinner position) and amount. */
    static void addApplicantAsVictim(HumanMainActivity section, int injury, String amount) throws Exception {
        click(section, R.id.button_add_victim_detail);
        HumanDetailsActivity victim = next(section, HumanDetailsActivity.class);
        click(victim, R.id.rb_yes);
        type(victim, R.id.edittext_applicant_age, "41");
        type(victim, R.id.edittext_damage_details, "Tusk wound on the leg");
        // The same-as-applicant box fills identity and bank details from the applicant, so only
        // age, details, relationship, type, photo, location and amount are entered here.
        click(victim, R.id.cb_is_same_as_applicant);
        select(victim, R.id.spinner_applicant_relationship, 1);
        select(victim, R.id.spinner_sub_damage_type, injury);
        takePhoto(victim, R.id.button_photos);
        recordLocation(victim);
        type(victim, R.id.edittext_damage_amount, amount);
        click(victim, R.id.button_save);
        // Fails the test if validation keeps the victim screen open.
        assertTrue(victim.isFinishing());
        backTo(section);
    }

    /** Adds the applicant's wife as the dead victim, paid as ex-gratia to the next of kin. */
    static void addDeathVictim(HumanDeathActivity section) throws Exception {
        click(section, R.id.button_add_victim_detail);
        HumanDeathDetailsActivity victim = next(section, HumanDeathDetailsActivity.class);
        type(victim, R.id.edittext_applicant_name, "Sita");
        select(victim, R.id.spinner_applicant_gender, 2);
        type(victim, R.id.edittext_applicant_age, "38");
        pickVillage(victim);
        type(victim, R.id.edittext_address, "Temple street");
        type(victim, R.id.edittext_aadhar_number, "234123412346");
        // The death screen has a second Aadhaar field for the victim, separate from the
        // applicant's number above.
        type(victim, R.id.ed_victim_aadhar_number, "987654321012");
        type(victim, R.id.edittext_damage_details, "Trampled near the field");
        select(victim, R.id.spinner_bank, 2);
        type(victim, R.id.edittext_ifsc_code, "CNRB0000456");
        type(victim, R.id.edittext_account_number, "5566778899");
        select(victim, R.id.spinner_applicant_relationship, 2);
        select(victim, R.id.spinner_sub_damage_type, 1);
        takePhoto(victim, R.id.button_photos);
        recordLocation(victim);
        click(victim, R.id.button_save);
        assertTrue(victim.isFinishing());
        backTo(section);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Follow-up work may be posted to the main looper, so the click is followed by idle.
        idle();
    }

    /** Picks the first photo type the screen offers and takes the photo. */
    static void takePhoto(Activity activity, int buttonId) throws Exception {
        click(activity, buttonId);
        // Photo buttons open a type chooser; after a type is picked, actAsCamera supplies the
        // image.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        actAsCamera(activity);
    }

    static void recordLocation(Activity activity) {
        enableGps(activity);
        click(activity, R.id.button_event_location);
        // The tests read these back as latitude 12.97 and longitude 77.59.
        giveFixAndAccept(activity, 12.97, 77.59);
    }

    /** Walks the village picker to Sonpur, Devgarh, Amarpur, Kalyanpur (village 1212). */
    static void pickVillage(Activity activity) {
        click(activity, R.id.edittext_village_name);
        android.app.AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        for (int id : new int[]{R.id.spinner_district, R.id.spinner_taluk, R.id.spinner_panchayat}) {
            ((Spinner) picker.findViewById(id)).setSelection(1);
            // Idle after each selection lets the dependent spinner refill before it is set.
            idle();
        }
        ((Spinner) picker.findViewById(R.id.spinner_village)).setSelection(2);
        idle();
    }
}
