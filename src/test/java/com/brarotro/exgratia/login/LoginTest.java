/*
 * Exercises the login screen and the screens it leads to by driving LoginActivity and HomeActivity
 * under Robolectric against the server that AppTestCase starts. The tests cover a login that
 * stores the user in AppPrefs, field checks and a refused password, and the launcher going
 * straight to Home until logout. They also cover exiting Home and a minimum-version check that
 * blocks the form. Each test reads its outcome from views, toasts, dialogs or AppPrefs after
 * waiting on idleUntil.
 */
package com.brarotro.exgratia.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.brarotro.exgratia.App;
import com.brarotro.exgratia.AppTestCase;
import com.brarotro.exgratia.R;
import com.brarotro.exgratia.datastore.AppPrefs;
import com.brarotro.exgratia.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoginTest extends AppTestCase {

    /**
     * Sets up a LoginActivity, then waits until either the login button is on screen or the
     * activity is finishing. Finishing is what a stored session produces, so callers tell the two
     * cases apart through isFinishing.
     */
    private static LoginActivity launch() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idleUntil(() -> login.findViewById(R.id.button_login).isShown() || login.isFinishing());
        return login;
    }

    @Test
    public void knownUserOpensHomeWithTheStoredName() throws Exception {
        HomeActivity home = logIn();
        // These values must match the user record the login returns for EMAIL. The AppPrefs
        // asserts check that the login stored that user, not only that Home opened.
        assertEquals("Welcome, Field Officer",
                ((TextView) home.findViewById(R.id.textview_name)).getText().toString());
        AppPrefs prefs = AppPrefs.getInstance(App.getContext());
        assertTrue(prefs.isLoggedIn());
        assertEquals(EMAIL, prefs.getUser().getEmail());
        assertEquals("12", prefs.getUser().getRange());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordStayOnTheScreen() throws Exception {
        final LoginActivity login = launch();
        EditText email = login.findViewById(R.id.edittext_login_email);
        EditText password = login.findViewById(R.id.edittext_login_password);
        // With both fields empty only the email field gets the required error; the password error
        // appears only once the email is filled, so the steps must run in this order.
        login.findViewById(R.id.button_login).performClick();
        assertEquals(login.getString(R.string.base_required_field), email.getError().toString());

        email.setText(EMAIL);
        login.findViewById(R.id.button_login).performClick();
        assertEquals(login.getString(R.string.base_required_field), password.getError().toString());

        password.setText("wrong");
        login.findViewById(R.id.button_login).performClick();
        // The refused-password answer arrives asynchronously, so the test waits for a toast before
        // reading it.
        idleUntil(() -> lastToast() != null);
        assertEquals("Invalid login or password", lastToast());
        assertFalse(login.isFinishing());
        assertFalse(AppPrefs.getInstance(App.getContext()).isLoggedIn());
    }

    @Test
    public void launcherSkipsToHomeUntilLogout() throws Exception {
        HomeActivity home = logIn();
        // Right after a login, a fresh LoginActivity finishes at once; this is how the launcher
        // skip is observed.
        assertTrue(launch().isFinishing());

        // Logout goes through the menu item and a confirm dialog, and next checks that the
        // activity started from Home is LoginActivity.
        shadowOf(home).clickMenuItem(R.id.action_logout);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        next(home, LoginActivity.class);
        assertTrue(home.isFinishing());
        // After logout the session is gone, so a new launch stays on the form instead of
        // finishing.
        assertFalse(launch().isFinishing());
    }

    @Test
    public void exitFinishesHome() throws Exception {
        HomeActivity home = logIn();
        // The left bottom-bar button is expected to close Home outright.
        home.findViewById(R.id.button_bottm_bar_left).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aVersionBelowTheServerMinimumIsStopped() throws Exception {
        // The minimum is set above the app's own version before the screen starts, so the check
        // runs during setup.
        server.setMinVersion("1.1.0");
        // launch is not used here because neither of its wait conditions is met while the update
        // dialog blocks the form.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A ProgressDialog is itself an AlertDialog, so the wait skips it and holds out for the
        // update message dialog.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        assertFalse(login.findViewById(R.id.layout_login_form).isShown());
        assertEquals(login.getString(R.string.version_update_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Back must not dismiss the update dialog; it is still showing afterwards.
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The negative button closes the login screen without starting any other activity.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
