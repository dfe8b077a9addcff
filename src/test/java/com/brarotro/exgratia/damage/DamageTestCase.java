package com.brarotro.exgratia.damage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.brarotro.exgratia.AppTestCase;
import com.brarotro.exgratia.R;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.request.damage_crop.EnterDetailsActivity;
import com.brarotro.exgratia.request.damage_details.DamageDetailsActivity;
import com.brarotro.exgratia.request.damage_to.DamageToActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** The steps the crop, property and cattle sections share. */
abstract class DamageTestCase extends AppTestCase {

    /** Fills the section's bank details through EnterDetailsActivity and comes back. */
    static void enterBank(Activity section) {
        section.findViewById(R.id.rv_bank_details).performClick();
        EnterDetailsActivity bank = next(section, EnterDetailsActivity.class);
        select(bank, R.id.spinner_bank, 2);
        ((EditText) bank.findViewById(R.id.edittext_ifsc_code)).setText("SBIN0004321");
        ((EditText) bank.findViewById(R.id.edittext_account_number)).setText("99887766");
        bank.findViewById(R.id.button_save).performClick();
        assertTrue(bank.isFinishing());
        backTo(section);
    }

    /** Takes a photo of the first type the photo button offers. */
    static void takePhoto(Activity activity, int buttonId) throws Exception {
        activity.findViewById(buttonId).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        actAsCamera(activity);
    }

    /** Opens a new damage entry from the section. */
    static DamageDetailsActivity addEntry(Activity section) {
        section.findViewById(R.id.button_add_victim_detail).performClick();
        return next(section, DamageDetailsActivity.class);
    }

    /** Fills an entry of a category whose amount is typed, with its location, and saves it. */
    static void fillEntry(DamageDetailsActivity entry, int subCategory, String quantity, String details,
                          String amount) {
        select(entry, R.id.spinner_sub_damage_type, subCategory);
        ((EditText) entry.findViewById(R.id.edittext_quantity_number)).setText(quantity);
        ((EditText) entry.findViewById(R.id.edittext_damage_details)).setText(details);
        enableGps(entry);
        entry.findViewById(R.id.button_event_location).performClick();
        giveFixAndAccept(entry, 12.9, 77.5);
        ((EditText) entry.findViewById(R.id.edittext_damage_amount)).setText(amount);
        entry.findViewById(R.id.button_save).performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Opens the section as openSection does, on a controller of its own, so Android can recreate it. */
    static <T extends Activity> ActivityController<T> sectionController(DamageToActivity hub, String name,
                                                                        Class<T> screen) {
        return Robolectric.buildActivity(screen, openSection(hub, name, screen).getIntent()).setup();
    }

    /** Takes a photo of the first type while Android recreates the screen; returns the one it lists. */
    static ImageList photoTakenWhileRecreated(ActivityController<? extends Activity> section) throws Exception {
        section.get().findViewById(R.id.button_take_photo).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        GridView photos = actAsCameraAfterRecreate(section).findViewById(R.id.grid_photos);
        ImageList photo = (ImageList) photos.getAdapter().getItem(0);
        assertTrue(new File(photo.getPhotoPath()).length() > 0);
        return photo;
    }
}
