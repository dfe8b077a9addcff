/*
 * Drives the master-data sync from the home screen and checks both outcomes. Before sync the
 * new-request button only raises a not-synced alert. After a confirmed sync every lookup table
 * holds its fixture rows and the same button opens the form. A second test makes the server reject
 * the request and checks that the basic-synced flag stays false, the note stays shown and the
 * offense table stays empty.
 */
package com.brarotro.exgratia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;

import com.brarotro.exgratia.App;
import com.brarotro.exgratia.AppTestCase;
import com.brarotro.exgratia.R;
import com.brarotro.exgratia.datastore.AppDatabase;
import com.brarotro.exgratia.datastore.AppPrefs;
import com.brarotro.exgratia.datastore.category.Category;
import com.brarotro.exgratia.datastore.imageType.ImageType;
import com.brarotro.exgratia.datastore.village.VillageInfoHandler;
import com.brarotro.exgratia.network.model.User;
import com.brarotro.exgratia.request.basic_info.BasicInfoActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

public class MasterDataSyncTest extends AppTestCase {

    private static int count(AppDatabase db, String table) {
        // Counts rows with raw SQL through Room's open helper; used for the units table, which is
        // checked here without a DAO. Try-with-resources closes the cursor.
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM " + table)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void syncFillsEveryListAndUnlocksTheForm() throws Exception {
        HomeActivity home = logIn();
        View note = home.findViewById(R.id.tv_note_alert);
        assertTrue(note.isShown());
        // The right bottom-bar button is the new-request entry; before sync it only shows the
        // not-synced alert.
        home.findViewById(R.id.button_bottm_bar_right).performClick();
        assertEquals(home.getString(R.string.alert_data_not_synced),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        // Declining the alert must start no activity.
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        shadowOf(home).clickMenuItem(R.id.action_sync);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // Sync runs in the background; the basic-synced preference is the signal that the whole
        // chain has finished.
        idleUntil(() -> AppPrefs.getInstance(App.getContext()).isBasicSynced());
        assertEquals(home.getString(R.string.toast_data_sync), lastToast());
        assertFalse(note.isShown());

        AppDatabase db = AppDatabase.getAppDatabase(App.getContext());
        assertEquals(2, db.bankDao().getAll().size());
        List<Category> categories = db.categoryDao().getAll();
        assertEquals(5, categories.size());
        // Subcategories are stored nested in each category; the first subcategory of category
        // index 1 carries the name and price checked here.
        assertEquals("Human Permanent Disability", categories.get(1).getSubCategories().get(0).getName());
        assertEquals(500000, categories.get(1).getSubCategories().get(0).getPrice(), 0);
        ImageType crop = db.imageTypeDao().findByImageTypeId(1);
        assertEquals("Photo Of Damage", crop.getDetail().get(0).getName());
        assertEquals(4, crop.getDetail().get(0).getImageTypeId());
        assertEquals(3, db.docImageTypeDao().getAll().size());
        assertEquals("हाथी", db.causedByDao().findById(1).getHindi());
        assertEquals(4, count(db, "units"));
        assertEquals("Irrigated", db.landTypeDao().getAll().get(0).getName());
        assertEquals(2, db.forestDao().getAll().size());
        assertEquals(3, db.offenseDao().getAll().size());
        assertEquals(1, db.relationShipDao().getAll().get(0).getId());
        assertEquals(4, db.villageInfoDao().getAll().size());
        List<Map<String, String>> districts = VillageInfoHandler.getDistrictList(App.getContext());
        // The district list built from the synced villages has a single entry.
        assertEquals(1, districts.size());

        home.findViewById(R.id.button_bottm_bar_right).performClick();
        assertNotNull(next(home, BasicInfoActivity.class));
    }

    @Test
    public void aServerErrorStopsTheChainWithItsMessage() throws Exception {
        HomeActivity home = logIn();
        AppPrefs prefs = AppPrefs.getInstance(App.getContext());
        Gson gson = new Gson();
        // Round-trips the stored user through Gson and replaces the quoted value "12" with "99";
        // the server then answers with the error echoed in the toast below.
        User user = gson.fromJson(gson.toJson(prefs.getUser()).replace("\"12\"", "\"99\""), User.class);
        prefs.setUser(user);

        shadowOf(home).clickMenuItem(R.id.action_sync);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // Waits until the login toast is replaced, then expects the server's message unchanged.
        idleUntil(() -> !"Login success".equals(lastToast()));
        assertEquals("Unknown range 99", lastToast());
        assertFalse(prefs.isBasicSynced());
        assertTrue(home.findViewById(R.id.tv_note_alert).isShown());
        AppDatabase db = AppDatabase.getAppDatabase(App.getContext());
        assertEquals(4, db.villageInfoDao().getAll().size());
        assertTrue(db.offenseDao().getAll().isEmpty());
    }
}
