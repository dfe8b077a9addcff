package com.brarotro.exgratia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.Spinner;

import com.brarotro.exgratia.datastore.AppDatabase;
import com.brarotro.exgratia.datastore.AppPrefs;
import com.brarotro.exgratia.datastore.form.Form;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.helper.BasicInfo;
import com.brarotro.exgratia.helper.FormHelper;
import com.brarotro.exgratia.network.model.ApplicantInfo;
import com.brarotro.exgratia.network.model.BankInfo;
import com.brarotro.exgratia.request.damage_to.DamageToActivity;
import com.brarotro.exgratia.utils.Utils;
import com.brarotro.exgratia.home.HomeActivity;
import com.brarotro.exgratia.login.LoginActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Base of the app's tests. Robolectric is the host: the stand-in server runs for the whole test
 * run and the app points at it; each test starts with the app's singletons cleared, as a fresh
 * start of the app would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestCase.LocationSettings.class)
public abstract class AppTestCase {

    protected static final String EMAIL = "officer@example.org";
    protected static final String PASSWORD = "officer123";
    protected static StubServer server;

    @Before
    public void startHost() throws Exception {
        if (server == null) {
            // Retrofit hands its callbacks to the main looper only on Android, which it knows by
            // this name.
            System.setProperty("java.vm.name", "Dalvik");
            server = StubServer.start(0, new File("stubs/server/data.json"), store());
            System.setProperty("exgratia.server", server.getBaseUrl());
        }
        server.setMinVersion("1.0.0");
        for (Class<?> c : new Class<?>[]{AppDatabase.class, AppPrefs.class}) {
            Field f = c.getDeclaredField("INSTANCE");
            f.setAccessible(true);
            if (f.get(null) instanceof AppDatabase) {
                ((AppDatabase) f.get(null)).close();
            }
            f.set(null, null);
        }
        Field dialog = Utils.class.getDeclaredField("progressDialog");
        dialog.setAccessible(true);
        dialog.set(null, null);
    }

    /** The stand-in's store folder, emptied once per run. */
    protected static File store() {
        File dir = new File("target/test-stub-store");
        if (server == null) {
            delete(dir);
        }
        return dir;
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }

    /** Runs the main looper until the condition holds, as the device would while the user waits. */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stored form of the request the screen was opened for. */
    protected static Form form(Activity screen) {
        return AppDatabase.getAppDatabase(App.getContext()).formDao()
                .findByAppSyncId(screen.getIntent().getStringExtra("request_id"));
    }

    protected static void select(Activity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Starts the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " but got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Brings the activity to the front again, as Android does when the screen it started closes. */
    protected static void backTo(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        idle();
    }

    /** Clicks a button of the newest alert dialog. */
    protected static void answerDialog(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        idle();
    }

    /**
     * Acts as the camera app for the photo the activity asked for last: writes a JPEG where the
     * request says and hands RESULT_OK back.
     */
    protected static void actAsCamera(Activity activity) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        if (request == null || !MediaStore.ACTION_IMAGE_CAPTURE.equals(request.intent.getAction())) {
            fail("no camera request");
        }
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        idle();
    }

    /**
     * Since Android 10, Settings.Secure.isLocationProviderEnabled asks the location service, which
     * Robolectric leaves as an empty stand-in; this answers from the LocationManager, as a device does.
     */
    @Implements(Settings.Secure.class)
    public static class LocationSettings extends ShadowSettings.ShadowSecure {
        @Implementation
        protected static boolean isLocationProviderEnabled(ContentResolver resolver, String provider) {
            return App.getContext().getSystemService(LocationManager.class).isProviderEnabled(provider);
        }
    }

    /** Turns GPS on, as the user would in the settings, before a location is recorded. */
    @SuppressWarnings("deprecation")
    protected static void enableGps(Activity activity) {
        Settings.Secure.setLocationProviderEnabled(activity.getContentResolver(), LocationManager.GPS_PROVIDER, true);
        shadowOf(activity.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * Gives the activity's GPS a fix while its accuracy dialog is open, and accepts it with OK.
     */
    protected static void giveFixAndAccept(Activity activity, double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAltitude(900);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(fix);
        idle();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
    }

    /** A JPEG file, as a camera leaves it. */
    protected static String photoFile(String name) throws Exception {
        File file = new File(App.getContext().getCacheDir(), name + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    protected static ImageList photo(String name, int imageTypeId) throws Exception {
        ImageList image = new ImageList();
        image.setName(name);
        image.setImageTypeId(imageTypeId);
        image.setPhotoPath(photoFile(name));
        image.setPhotoSyncId(String.valueOf(System.currentTimeMillis() / 1000));
        return image;
    }

    /**
     * Stores a request whose basic info (the given cause) and applicant are complete, through the
     * app's FormHelper as the first two wizard screens do, and opens the hub on it. The user must
     * be logged in and the master data synced.
     */
    protected static DamageToActivity savedFormAtHub(int causeId) throws Exception {
        BasicInfo basic = new BasicInfo();
        basic.setCausedById(causeId);
        basic.setEventDate("3/5/2021");
        basic.setApplicationDate("3/8/2021");
        BasicInfo.Location location = basic.new Location();
        location.setLatitude(12.9);
        location.setLongitude(77.5);
        location.setAccuracy(5);
        basic.setLocation(location);
        ArrayList<ImageList> photos = new ArrayList<>();
        photos.add(photo("application", 1));
        basic.setPhotoOfApplication(photos);
        basic.setIsRequiredFieldsFilled(true);
        String requestId = FormHelper.initForm(basic);

        ApplicantInfo applicant = new ApplicantInfo();
        applicant.setApplicantName("Ramesh");
        applicant.setFatherHusbandName("Suresh");
        applicant.setApplicantNature("Owner");
        applicant.setGender("Male");
        applicant.setVillageId("1111");
        applicant.setVillageName("Village P");
        applicant.setAddress("Main road");
        applicant.setMobileNumber("9876543210");
        applicant.setAadharNumber("234123412346");
        applicant.setApplicantPhoto(photo("applicant", 2));
        applicant.setBankInfo(new BankInfo("1", "SBIN0001234", "12345678901"));
        applicant.setIsRequiredFieldsFilled(true);
        FormHelper.setApplicantInfoByReqId(requestId, applicant);

        Intent intent = new Intent(App.getContext(), DamageToActivity.class);
        intent.putExtra("request_id", requestId);
        return Robolectric.buildActivity(DamageToActivity.class, intent).setup().get();
    }

    /** Clicks the hub's row of the named section and returns the screen it opens. */
    protected static <T extends Activity> T openSection(DamageToActivity hub, String name, Class<T> expected) {
        android.widget.ListView list = hub.findViewById(R.id.listview_damage_to);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((com.brarotro.exgratia.request.damage_to.DamageToModel) list.getAdapter().getItem(i)).getName())) {
                list.performItemClick(null, i, i);
                return next(hub, expected);
            }
        }
        fail("no row " + name);
        return null;
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in through the launcher and returns the Home screen it opens. */
    protected static HomeActivity logIn() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idleUntil(() -> login.findViewById(R.id.button_login).isShown());
        ((android.widget.EditText) login.findViewById(R.id.edittext_login_email)).setText(EMAIL);
        ((android.widget.EditText) login.findViewById(R.id.edittext_login_password)).setText(PASSWORD);
        login.findViewById(R.id.button_login).performClick();
        idleUntil(login::isFinishing);
        return next(login, HomeActivity.class);
    }

    /** Logs in and runs Home's master-data sync against the stand-in. */
    protected static HomeActivity logInAndSync() throws Exception {
        HomeActivity home = logIn();
        shadowOf(home).clickMenuItem(R.id.action_sync);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        idleUntil(() -> AppPrefs.getInstance(App.getContext()).isBasicSynced());
        return home;
    }

    /**
     * As actAsCamera, but Android recreates the activity from its saved state while the camera app
     * is open, and the camera answers the new activity, which is returned.
     */
    protected static <T extends Activity> T actAsCameraAfterRecreate(ActivityController<T> controller) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(controller.get()).getNextStartedActivityForResult();
        if (request == null || !MediaStore.ACTION_IMAGE_CAPTURE.equals(request.intent.getAction())) {
            fail("no camera request");
        }
        T activity = controller.recreate().get();
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null);
        idle();
        return activity;
    }

    /** The ticks of a form list's shown rows, top to bottom. */
    protected static java.util.List<Boolean> ticks(android.widget.ListView list) {
        idle();
        java.util.List<Boolean> ticks = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ticks.add(((android.widget.CheckBox) list.getChildAt(i).findViewById(R.id.checkbox_send)).isChecked());
        }
        return ticks;
    }
}
