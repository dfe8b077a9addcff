/*
 * Robolectric tests drive the delete-forms screen opened from home. A delete click with nothing
 * ticked only shows a warning; ticking rows and confirming the dialog removes those forms from the
 * database and the list, and the screen closes once none is left. They also check that the
 * adapter's select-all and unselect-all follow ticks and cover rows added later through
 * updateItems. Both the edit and the delete screen show their empty views when no form is saved.
 */
package com.brarotro.exgratia.edit;

import static com.brarotro.exgratia.edit.EditFormsTest.openFromHome;
import static com.brarotro.exgratia.edit.EditFormsTest.savedForm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarotro.exgratia.AppTestCase;
import com.brarotro.exgratia.R;
import com.brarotro.exgratia.datastore.AppDatabase;
import com.brarotro.exgratia.datastore.form.Form;
import com.brarotro.exgratia.datastore.form.FormDao;
import com.brarotro.exgratia.delete.AdapterFormsDelete;
import com.brarotro.exgratia.delete.DeleteFormActivity;
import com.brarotro.exgratia.home.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

public class DeleteFormsTest extends AppTestCase {

    /** Ticks the shown row of the form, as the user would. */
    private static void tick(ListView list, String appSyncId) {
        // Lets the list lay out its rows first, because only laid-out children can be matched and
        // clicked.
        idle();
        // Child i is paired with adapter item i, which holds only while the list shows its items
        // from the top.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((Form) list.getItemAtPosition(i)).getAppSyncId().equals(appSyncId)) {
                list.getChildAt(i).findViewById(R.id.checkbox_send).performClick();
                return;
            }
        }
        // A form with no shown row fails the test instead of being skipped.
        throw new AssertionError("not listed: " + appSyncId);
    }

    @Test
    public void deletesTickedFormsAndClosesWhenNoneIsLeft() throws Exception {
        HomeActivity home = logInAndSync();
        String first = savedForm(1);
        String second = savedForm(3);
        openFromHome(home, 2);
        DeleteFormActivity delete = next(home, DeleteFormActivity.class);
        ListView list = delete.findViewById(R.id.listview_forms);
        FormDao forms = AppDatabase.getAppDatabase(home).formDao();

        // With nothing ticked, delete only shows a toast and removes nothing.
        delete.findViewById(R.id.button_delete).performClick();
        assertEquals("Please enter or select a value", lastToast());
        assertEquals(2, forms.getAll().size());

        idle();
        assertEquals("Not completed", ((TextView) list.getChildAt(0).findViewById(R.id.textview_sync_status)).getText().toString());
        String top = ((Form) list.getItemAtPosition(0)).getAppSyncId();
        // The list order is not assumed: the form shown first is deleted and the other is kept.
        String other = top.equals(first) ? second : first;
        tick(list, top);
        delete.findViewById(R.id.button_delete).performClick();
        // The confirmation's positive button performs the deletion.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertNull(forms.findByAppSyncId(top));
        assertNotNull(forms.findByAppSyncId(other));
        idle();
        // The list refreshes to the one remaining form.
        assertEquals(1, list.getChildCount());
        assertEquals(other, ((Form) list.getItemAtPosition(0)).getAppSyncId());

        tick(list, other);
        delete.findViewById(R.id.button_delete).performClick();
        assertEquals("Do you want to delete 1 form(s)?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, forms.getAll().size());
        // Deleting the last form closes the screen.
        assertTrue(delete.isFinishing());
    }

    @Test
    public void ticksFollowSelectAllAndAListThatGrew() throws Exception {
        HomeActivity home = logInAndSync();
        String first = savedForm(1);
        savedForm(3);
        openFromHome(home, 2);
        DeleteFormActivity delete = next(home, DeleteFormActivity.class);
        ListView list = delete.findViewById(R.id.listview_forms);
        AdapterFormsDelete adapter = (AdapterFormsDelete) list.getAdapter();

        tick(list, first);
        // unSelectAll also clears the tick made by hand.
        adapter.unSelectAll();
        assertEquals(Arrays.asList(false, false), ticks(list));
        adapter.selectAll();
        assertEquals(Arrays.asList(true, true), ticks(list));

        savedForm(2);
        // The adapter is given the three forms now stored, so selectAll then covers the new one
        // too.
        adapter.updateItems(AppDatabase.getAppDatabase(home).formDao().findByEmailId(EMAIL));
        adapter.selectAll();
        assertEquals(3, adapter.getListFormsSelected().size());
    }

    @Test
    public void showsNoDataWhenNothingIsSaved() throws Exception {
        // The user is logged in without a sync and no form is saved.
        HomeActivity home = logIn();
        // Home option 1 opens the edit list; option 2 opens the delete list.
        openFromHome(home, 1);
        EditRequestActivity edit = next(home, EditRequestActivity.class);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.textview_no_result).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.listview_complaints).getVisibility());

        openFromHome(home, 2);
        DeleteFormActivity delete = next(home, DeleteFormActivity.class);
        assertEquals(View.VISIBLE, delete.findViewById(R.id.textview_forms_emptyview).getVisibility());
        // With nothing to delete, the delete button is hidden.
        assertEquals(View.GONE, delete.findViewById(R.id.button_delete).getVisibility());
    }
}
