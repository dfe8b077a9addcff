/*
 * Checks the edit-request flow from the home screen. Two forms are saved and left at the damage
 * hub, the edit list is opened, and one form is walked again through its basic-info and applicant
 * screens. The changes are then read back from the Room form table by request ID. Marking the
 * other form synced must drop it from the list when the screen is opened again. The static helpers
 * savedForm and openFromHome are also used by the photo test in this package.
 */
package com.brarotro.exgratia.edit;

import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brarotro.exgratia.AppTestCase;
import com.brarotro.exgratia.R;
import com.brarotro.exgratia.datastore.AppDatabase;
import com.brarotro.exgratia.datastore.form.Form;
import com.brarotro.exgratia.datastore.form.FormDao;
import com.brarotro.exgratia.home.HomeActivity;
import com.brarotro.exgratia.request.applicant_info.ApplicantInfoActivity;
import com.brarotro.exgratia.request.basic_info.BasicInfoActivity;
import com.brarotro.exgratia.request.damage_to.DamageToActivity;
import com.brarotro.exgratia.utils.SpinnerModel;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class EditFormsTest extends AppTestCase {

    /**
     * Saves a form with the given cause, then returns its request ID read from the hub's launching
     * intent; the hub is finished so later steps start from home.
     */
    static String savedForm(int causeId) throws Exception {
        DamageToActivity hub = savedFormAtHub(causeId);
        hub.finish();
        return hub.getIntent().getStringExtra("request_id");
    }

    static void openFromHome(HomeActivity home, int position) {
        // Clicks a home grid tile by building its view through the adapter rather than waiting for
        // layout; position 1 opens the edit list in these tests.
        GridView grid = home.findViewById(R.id.gridview_home);
        grid.getAdapter().getView(position, null, grid).performClick();
    }

    private static EditRequestActivity openEdit(HomeActivity home) {
        openFromHome(home, 1);
        return next(home, EditRequestActivity.class);
    }

    private static String rowTitle(ListView list, int position) {
        // Each row shows its title in the platform text1 field as "Request ID: " followed by the
        // form ID.
        TextView title = list.getAdapter().getView(position, null, list).findViewById(android.R.id.text1);
        return title.getText().toString();
    }

    @Test
    public void editsAnUnsyncedFormAndListsNoSyncedOne() throws Exception {
        HomeActivity home = logInAndSync();
        String first = savedForm(1);
        String second = savedForm(3);

        EditRequestActivity edit = openEdit(home);
        ListView list = edit.findViewById(R.id.listview_complaints);
        assertEquals(2, list.getAdapter().getCount());
        // Compared as sets because the order of the two forms in the list is not fixed by this
        // test.
        Set<String> titles = new HashSet<>(Arrays.asList(rowTitle(list, 0), rowTitle(list, 1)));
        assertEquals(new HashSet<>(Arrays.asList("Request ID: " + first, "Request ID: " + second)), titles);

        // Finds which row holds the first form so the click reaches it whatever the order.
        int row = rowTitle(list, 0).endsWith(first) ? 0 : 1;
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        BasicInfoActivity basic = next(edit, BasicInfoActivity.class);
        idle();
        assertEquals("Save", ((Button) basic.findViewById(R.id.button_save)).getText().toString());
        // These dates, the cause and the single photo are expected to match what savedForm stored
        // for cause 1.
        assertEquals("3/5/2021", ((Button) basic.findViewById(R.id.button_event_date)).getText().toString());
        assertEquals("3/8/2021", ((Button) basic.findViewById(R.id.button_application_date)).getText().toString());
        Spinner cause = basic.findViewById(R.id.spinner_caused_by);
        assertEquals("Elephant", ((SpinnerModel) cause.getSelectedItem()).getName());
        assertEquals(1, ((GridView) basic.findViewById(R.id.grid_photos)).getAdapter().getCount());

        // Spinner position 2 is saved as caused-by ID 2, as the database check below confirms.
        cause.setSelection(2);
        idle();
        basic.findViewById(R.id.button_save).performClick();
        ApplicantInfoActivity applicant = next(basic, ApplicantInfoActivity.class);
        idle();
        EditText name = applicant.findViewById(R.id.edittext_applicant_name);
        assertEquals("Ramesh", name.getText().toString());
        name.setText("Mahesh");
        applicant.findViewById(R.id.button_save).performClick();
        // Saving the applicant screen leads back to the hub, by which point the edits are expected
        // in the database.
        next(applicant, DamageToActivity.class);

        FormDao forms = AppDatabase.getAppDatabase(home).formDao();
        Form edited = forms.findByAppSyncId(first);
        assertEquals(2, edited.getBasicInfo().getCausedById());
        assertEquals("Mahesh", edited.getApplicantInfo().getApplicantName());
        // The second form must be left untouched by the edit of the first.
        assertEquals(3, forms.findByAppSyncId(second).getBasicInfo().getCausedById());

        Form synced = forms.findByAppSyncId(second);
        // Only unsynced forms are listed, so after this update the rebuilt list holds just the
        // first form.
        synced.setSynced(true);
        forms.update(synced);
        list = openEdit(home).findViewById(R.id.listview_complaints);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Request ID: " + first, rowTitle(list, 0));
    }
}
