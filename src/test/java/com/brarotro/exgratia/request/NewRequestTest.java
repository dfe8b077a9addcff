/*
 * Walks the new-request flow from Home through basic info, the applicant screen and its bank
 * details screen, ending at the damage hub. Helpers fill spinners, date pickers, text fields and
 * camera photos much as a user would. Each test then reads the Form saved in the database through
 * form and checks what was stored or refused. Other tests check that photos and picks survive
 * recreation, a cancelled camera and toggling the other-state box.
 */
package com.brarotro.exgratia.request;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.brarotro.exgratia.App;
import com.brarotro.exgratia.AppTestCase;
import com.brarotro.exgratia.R;
import com.brarotro.exgratia.datastore.AppDatabase;
import com.brarotro.exgratia.datastore.form.Form;
import com.brarotro.exgratia.helper.BasicInfo;
import com.brarotro.exgratia.home.HomeActivity;
import com.brarotro.exgratia.network.model.ApplicantInfo;
import com.brarotro.exgratia.request.applicant_info.ApplicantInfoActivity;
import com.brarotro.exgratia.request.basic_info.BasicInfoActivity;
import com.brarotro.exgratia.request.damage_crop.EnterDetailsActivity;
import com.brarotro.exgratia.request.damage_to.DamageToActivity;
import com.brarotro.exgratia.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class NewRequestTest extends AppTestCase {

    /**
     * The right bottom-bar button on Home starts the basic info screen, and next checks and
     * returns it.
     */
    private static BasicInfoActivity openBasicInfo() throws Exception {
        HomeActivity home = logInAndSync();
        home.findViewById(R.id.button_bottm_bar_right).performClick();
        return next(home, BasicInfoActivity.class);
    }

    /**
     * Takes any root view, so the same helper works on an activity window and on a dialog window.
     * idle lets the selection listener run, which dependent spinners need before their own lists
     * can be picked from.
     */
    private static void select(View screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        idle();
    }

    /**
     * DatePicker months count from 0, so month 2 is March and a pick of (2021, 2, 5) is saved as
     * "3/5/2021". The positive button commits the picked date.
     */
    private static void pickDate(BasicInfoActivity screen, int button, int year, int month, int day) {
        screen.findViewById(button).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Cause "Tiger" (id 2), event date 5 March 2021, application date 8 March 2021. */
    private static void fillCauseAndDates(BasicInfoActivity screen) {
        select(screen.getWindow().getDecorView(), R.id.spinner_caused_by, 2);
        pickDate(screen, R.id.button_event_date, 2021, 2, 5);
        pickDate(screen, R.id.button_application_date, 2021, 2, 8);
    }

    /**
     * Only cause, dates and the application photo are filled; inspection date and location are
     * left out, yet the save still reaches the applicant screen.
     */
    private static ApplicantInfoActivity openApplicant() throws Exception {
        BasicInfoActivity screen = openBasicInfo();
        fillCauseAndDates(screen);
        screen.findViewById(R.id.button_application_photo).performClick();
        actAsCamera(screen);
        screen.findViewById(R.id.button_save).performClick();
        return next(screen, ApplicantInfoActivity.class);
    }

    /** Name, father, "Owner", "Male", mobile, Aadhaar and a photo; village and bank are left. */
    private static void fillApplicant(ApplicantInfoActivity screen, String aadhaar) throws Exception {
        // Aadhaar is a parameter so tests can pass numbers that differ only in the last digit and
        // expect one refused.
        type(screen, R.id.edittext_applicant_name, "Ramesh");
        type(screen, R.id.edittext_father_husband_name, "Suresh");
        select(screen.getWindow().getDecorView(), R.id.spinner_applicant_nature, 1);
        select(screen.getWindow().getDecorView(), R.id.spinner_applicant_gender, 1);
        type(screen, R.id.edittext_mobile, "9876543210");
        type(screen, R.id.edittext_aadhar_number, aadhaar);
        screen.findViewById(R.id.button_applicant_take_picture).performClick();
        actAsCamera(screen);
    }

    /** Picks the village Kalyanpur (id 1212) through the applicant's village dialog. */
    private static void pickKalyanpur(ApplicantInfoActivity screen) {
        // Each spinner is picked only after the previous pick has idled, because every level's
        // list is filled from the one above. The final pick at position 2 gives the village the
        // tests expect by id and name.
        screen.findViewById(R.id.edittext_village_name).performClick();
        View dialog = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        select(dialog, R.id.spinner_district, 1);
        select(dialog, R.id.spinner_taluk, 1);
        select(dialog, R.id.spinner_panchayat, 1);
        select(dialog, R.id.spinner_village, 2);
    }

    @Test
    public void basicInfoNextSavesNewFormAndOpensApplicant() throws Exception {
        BasicInfoActivity screen = openBasicInfo();
        fillCauseAndDates(screen);
        // The inspection date is set explicitly here; another test leaves it unset and expects
        // today's date.
        pickDate(screen, R.id.button_inspection_date, 2021, 2, 9);
        enableGps(screen);
        screen.findViewById(R.id.button_event_location).performClick();
        // The given coordinates are expected back in the saved location to within 1e-9.
        giveFixAndAccept(screen, 12.97, 77.59);
        screen.findViewById(R.id.button_application_photo).performClick();
        actAsCamera(screen);

        screen.findViewById(R.id.button_save).performClick();

        assertTrue(screen.isFinishing());
        // The form is found through the applicant screen the save started, which also shows that
        // screen was handed the new form.
        Form form = form(next(screen, ApplicantInfoActivity.class));
        assertEquals(EMAIL, form.getEmailId());
        BasicInfo basic = form.getBasicInfo();
        assertEquals(2, basic.getCausedById());
        assertEquals("3/5/2021", basic.getEventDate());
        assertEquals("3/8/2021", basic.getApplicationDate());
        assertEquals(12.97, basic.getLocation().getLatitude(), 1e-9);
        assertEquals(77.59, basic.getLocation().getLongitude(), 1e-9);
        assertEquals(1, basic.getPhotoOfApplication().size());
        // The application photo is saved with image type 1.
        assertEquals(1, basic.getPhotoOfApplication().get(0).getImageTypeId());
        assertTrue(new File(basic.getPhotoOfApplication().get(0).getPhotoPath()).length() > 0);
        assertTrue(basic.getIsRequiredFieldsFilled());
    }

    @Test
    public void basicInfoWithoutPhotoOrCauseStays() throws Exception {
        BasicInfoActivity screen = openBasicInfo();
        fillCauseAndDates(screen);

        // Cause and dates are set but the photo is not, so the error lands on the photo button and
        // a toast repeats it.
        screen.findViewById(R.id.button_save).performClick();
        String required = screen.getString(R.string.base_required_field);
        assertEquals(required, lastToast());
        assertEquals(required, ((TextView) screen.findViewById(R.id.button_application_photo)).getError().toString());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.button_application_photo).performClick();
        actAsCamera(screen);
        // Position 0 leaves the cause unset. Its error is then shown on the spinner's selected
        // view, and no form row exists while either check fails.
        select(screen.getWindow().getDecorView(), R.id.spinner_caused_by, 0);
        ShadowToast.reset();
        screen.findViewById(R.id.button_save).performClick();
        assertEquals(required, lastToast());
        Spinner cause = screen.findViewById(R.id.spinner_caused_by);
        assertEquals(required, ((TextView) cause.getSelectedView()).getError().toString());
        assertFalse(screen.isFinishing());
        assertTrue(AppDatabase.getAppDatabase(App.getContext()).formDao().getAll().isEmpty());
    }

    @Test
    public void applicantWithVillageAndBankSavesAndOpensHub() throws Exception {
        ApplicantInfoActivity screen = openApplicant();
        fillApplicant(screen, "234123412346");
        pickKalyanpur(screen);
        assertEquals("Kalyanpur", ((TextView) screen.findViewById(R.id.edittext_village_name)).getText().toString());

        ((CheckBox) screen.findViewById(R.id.cb_is_applicant_beneficiary)).setChecked(true);
        // Tapping the bank row opens EnterDetailsActivity, whose save is expected to finish it and
        // return to the applicant screen.
        screen.findViewById(R.id.rv_bank_details).performClick();
        EnterDetailsActivity bank = next(screen, EnterDetailsActivity.class);
        // Bank position 2 is stored as the bank value "2".
        select(bank.getWindow().getDecorView(), R.id.spinner_bank, 2);
        type(bank, R.id.edittext_ifsc_code, "CNRB0001234");
        type(bank, R.id.edittext_account_number, "12345678901");
        bank.findViewById(R.id.button_save).performClick();
        assertTrue(bank.isFinishing());

        screen.findViewById(R.id.button_save).performClick();

        next(screen, DamageToActivity.class);
        ApplicantInfo applicant = form(screen).getApplicantInfo();
        assertEquals("Ramesh", applicant.getApplicantName());
        assertEquals("Suresh", applicant.getFatherHusbandName());
        assertEquals("Owner", applicant.getApplicantNature());
        assertEquals("Male", applicant.getGender());
        // The village id and name both come from the dialog pick, not from typed text.
        assertEquals("1212", applicant.getVillageId());
        assertEquals("Kalyanpur", applicant.getVillageName());
        assertFalse(applicant.isOtherState());
        assertEquals("9876543210", applicant.getMobileNumber());
        assertEquals("234123412346", applicant.getAadharNumber());
        // The applicant photo is saved with image type 2, distinct from the application photo's 1.
        assertEquals(2, applicant.getApplicantPhoto().getImageTypeId());
        assertTrue(new File(applicant.getApplicantPhoto().getPhotoPath()).length() > 0);
        assertEquals("2", applicant.getBankInfo().getBank());
        assertEquals("CNRB0001234", applicant.getBankInfo().getIfscCode());
        assertEquals("12345678901", applicant.getBankInfo().getAccountNumber());
        assertTrue(applicant.getIsRequiredFieldsFilled());
    }

    @Test
    public void applicantRefusesBadAadhaarAndBadIfsc() throws Exception {
        ApplicantInfoActivity screen = openApplicant();
        // This number differs from the accepted one only in its last digit and is expected to be
        // refused.
        fillApplicant(screen, "234123412345");
        ((CheckBox) screen.findViewById(R.id.cb_non_karnataka)).setChecked(true);

        screen.findViewById(R.id.button_save).performClick();
        // showedToast matches any toast shown so far, not only the last one.
        assertTrue(ShadowToast.showedToast("Invalid Aadhar number"));
        assertFalse(screen.isFinishing());
        // A refused save writes no applicant info at all.
        assertNull(form(screen).getApplicantInfo());

        ((CheckBox) screen.findViewById(R.id.cb_is_applicant_beneficiary)).setChecked(true);
        screen.findViewById(R.id.rv_bank_details).performClick();
        EnterDetailsActivity bank = next(screen, EnterDetailsActivity.class);
        select(bank.getWindow().getDecorView(), R.id.spinner_bank, 1);
        // The fifth character here is 1 where the accepted code CNRB0001234 has 0, and the bank
        // screen is expected to refuse it.
        type(bank, R.id.edittext_ifsc_code, "SBIN1001234");
        type(bank, R.id.edittext_account_number, "12345678901");
        bank.findViewById(R.id.button_save).performClick();
        // The bank screen stays open with the field error, and the applicant still has nothing
        // saved.
        assertFalse(bank.isFinishing());
        assertEquals(bank.getString(R.string.invalid_ifsc_new),
                ((EditText) bank.findViewById(R.id.edittext_ifsc_code)).getError().toString());
        assertNull(form(screen).getApplicantInfo());

        ((CheckBox) screen.findViewById(R.id.cb_is_applicant_beneficiary)).setChecked(false);
        // With the beneficiary box cleared, no bank info is needed, so it is saved as null. The
        // other-state box stores the village as "NA" without a village pick.
        type(screen, R.id.edittext_aadhar_number, "234123412346");
        screen.findViewById(R.id.button_save).performClick();
        next(screen, DamageToActivity.class);
        ApplicantInfo applicant = form(screen).getApplicantInfo();
        assertTrue(applicant.isOtherState());
        assertEquals("NA", applicant.getVillageId());
        assertNull(applicant.getBankInfo());
    }

    @Test
    public void basicInfoKeepsAPhotoTakenWhileRecreatedAndStoresTodayAsInspectionDate() throws Exception {
        HomeActivity home = logInAndSync();
        home.findViewById(R.id.button_bottm_bar_right).performClick();
        // The controller is built from the intent Home started, so this basic info screen can be
        // recreated mid-flow.
        ActivityController<BasicInfoActivity> controller = Robolectric.buildActivity(BasicInfoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        controller.get().findViewById(R.id.button_application_photo).performClick();
        // The camera result is delivered to the recreated screen, and its photo must still be
        // saved.
        BasicInfoActivity screen = actAsCameraAfterRecreate(controller);
        fillCauseAndDates(screen);
        screen.findViewById(R.id.button_save).performClick();

        BasicInfo basic = form(next(screen, ApplicantInfoActivity.class)).getBasicInfo();
        assertTrue(new File(basic.getPhotoOfApplication().get(0).getPhotoPath()).length() > 0);
        // The inspection date was never picked, so the saved value must be today's date as Utils
        // formats it.
        assertEquals(Utils.getCurrentDate(), basic.getInspectionDate());
    }

    @Test
    public void applicantKeepsItsPhotoAndVillageThroughRecreationCancelAndOtherStateBox() throws Exception {
        ActivityController<ApplicantInfoActivity> controller = Robolectric.buildActivity(ApplicantInfoActivity.class,
                openApplicant().getIntent()).setup();
        controller.get().findViewById(R.id.button_applicant_take_picture).performClick();
        ApplicantInfoActivity screen = actAsCameraAfterRecreate(controller);
        // The delete icon is visible only when a photo is held, so this shows the photo survived
        // recreation.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_view_delete).getVisibility());

        fillApplicant(screen, "234123412346");
        screen.findViewById(R.id.button_applicant_take_picture).performClick();
        // A second camera request is cancelled, and the earlier photo must still be the one saved.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(camera, Activity.RESULT_CANCELED, null);
        pickKalyanpur(screen);
        ((CheckBox) screen.findViewById(R.id.cb_non_karnataka)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.cb_non_karnataka)).setChecked(false);
        screen.findViewById(R.id.button_save).performClick();

        ApplicantInfo applicant = form(screen).getApplicantInfo();
        assertTrue(new File(applicant.getApplicantPhoto().getPhotoPath()).length() > 0);
        assertFalse(applicant.isOtherState());
        assertEquals("1212", applicant.getVillageId());
        assertEquals("Kalyanpur", applicant.getVillageName());
    }
}
