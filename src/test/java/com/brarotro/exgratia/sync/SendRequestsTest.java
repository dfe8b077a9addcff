/*
 * Tests the Send screen, SyncActivity. Users tick saved forms and send them to StubServer, and a
 * delayed pass then uploads their photos. completeForm writes a full form straight into the
 * database with known photo sync ids, so tests can compare the JSON the server stores under
 * store() with exact values. Cases cover a full send, no selection, an unreachable server, photos
 * refused and resent from the resync icon, per-entry photo ids, and selection after select-all or
 * a grown list.
 */
package com.brarotro.exgratia.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.brarotro.exgratia.App;
import com.brarotro.exgratia.AppTestCase;
import com.brarotro.exgratia.R;
import com.brarotro.exgratia.datastore.AppDatabase;
import com.brarotro.exgratia.datastore.form.Form;
import com.brarotro.exgratia.datastore.form.FormDao;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.helper.BasicInfo;
import com.brarotro.exgratia.helper.FormHelper;
import com.brarotro.exgratia.home.HomeActivity;
import com.brarotro.exgratia.network.model.BankInfo;
import com.brarotro.exgratia.network.model.CattleInfo;
import com.brarotro.exgratia.network.model.CropInfo;
import com.brarotro.exgratia.network.model.DamageDetails;
import com.brarotro.exgratia.network.model.PropertyInfo;
import com.brarotro.exgratia.request.damage_to.DamageToActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer;

public class SendRequestsTest extends AppTestCase {

    private static final String SUCCESS = "All requests are submitted successfully.";
    /** image_type_id=photo_sync_id of the application, applicant, crop, crop entry, property,
     * property entry and document photos of {@link #completeForm()}. */
    private static final List<String> ALL_PHOTOS = Arrays.asList("10=1700000006", "14=1700000007",
            "1=1700000001", "2=1700000002", "3=1700000003", "4=1700000004", "9=1700000005");

    @Test
    public void sendsCompleteFormWithEveryPhoto() throws Exception {
        HomeActivity home = logInAndSync();
        String appSyncId = completeForm();
        SyncActivity sync = openSend(home);

        // isSynced marks the request as accepted. The photos go in a separate later pass that
        // uploadWhenDue waits for.
        tick(sync, appSyncId);
        sync.findViewById(R.id.button_sync).performClick();
        idleUntil(() -> form(appSyncId).isSynced());
        uploadWhenDue(appSyncId);

        Form form = form(appSyncId);
        assertTrue(sync.isFinishing());
        assertEquals(SUCCESS, lastToast());
        // The display id assigned on send is expected to begin with "EXG-".
        assertTrue(form.getDisplayId().startsWith("EXG-"));

        JsonObject stored = storedRequest(form.getRequestId());
        assertEquals(appSyncId, stored.get("app_sync_id").getAsString());
        assertEquals(form.getDisplayId(), stored.get("display_id").getAsString());
        JsonObject body = stored.getAsJsonObject("body");
        // Dates are sent in yyyy-MM-dd form. The inspection date is compared with today in the
        // same pattern under an English locale, so the digits stay ASCII.
        assertEquals("2021-03-05", body.get("date_of_event").getAsString());
        assertEquals("2021-03-08", body.get("date_of_application").getAsString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()),
                body.get("date_of_inspection").getAsString());
        assertEquals("Ramesh", body.getAsJsonObject("applicant_info").get("name").getAsString());
        JsonObject crop = body.getAsJsonObject("crop");
        assertEquals("Dry Land", crop.getAsJsonObject("land_info").get("land_type").getAsString());
        JsonObject cropEntry = crop.getAsJsonArray("damage_details").get(0).getAsJsonObject();
        // "11" is the subCategoryId given to the crop entry in completeForm, and the photo id is
        // that entry's single photo.
        assertEquals("11", cropEntry.get("type_of_damage").getAsString());
        assertEquals("1700000004", cropEntry.get("photo_sync_id").getAsString());
        JsonObject propertyEntry = body.getAsJsonObject("property").getAsJsonArray("damage_details")
                .get(0).getAsJsonObject();
        assertEquals("41", propertyEntry.get("type_of_damage").getAsString());
        assertEquals("1700000006", propertyEntry.get("photo_sync_id").getAsString());

        // All seven photos from completeForm must reach the server, including those on damage
        // entries.
        assertEquals(ALL_PHOTOS, storedImages(form.getRequestId()));
        assertTrue(form.isImgSynced());
    }

    @Test
    public void keepsFormUnsentWithoutSelectionOrServer() throws Exception {
        HomeActivity home = logInAndSync();
        String appSyncId = completeForm();
        SyncActivity sync = openSend(home);

        // Sending with nothing ticked shows the required-field toast.
        sync.findViewById(R.id.button_sync).performClick();
        assertEquals(sync.getString(R.string.base_required_field), lastToast());

        // The port is kept so the server can be restarted where the app already points. The
        // finally block restarts it even when a wait fails.
        int port = server.getPort();
        server.stop();
        try {
            tick(sync, appSyncId);
            sync.findViewById(R.id.button_sync).performClick();
            // The send button turning enabled again marks the end of the failed attempt.
            idleUntil(() -> sync.findViewById(R.id.button_sync).isEnabled());
        } finally {
            server = StubServer.start(port, new File("stubs/server/data.json"), store());
        }
        assertEquals("No network", lastToast());
        assertFalse(form(appSyncId).isSynced());
        assertFalse(sync.isFinishing());
        // The row still offers its checkbox, so the form can be sent again.
        assertEquals(View.VISIBLE, row(sync, appSyncId).findViewById(R.id.checkbox_send).getVisibility());
    }

    @Test
    public void resendsRefusedPhotosFromResyncIcon() throws Exception {
        HomeActivity home = logInAndSync();
        String appSyncId = completeForm();
        SyncActivity sync = openSend(home);

        tick(sync, appSyncId);
        sync.findViewById(R.id.button_sync).performClick();
        idleUntil(() -> form(appSyncId).isSynced());
        // A stand-in that has not stored the request refuses its photos.
        int port = server.getPort();
        server.stop();
        // A fresh empty directory under target gives a server that has no record of the request.
        File emptyStore = Files.createTempDirectory(new File("target").toPath(), "stub-store").toFile();
        server = StubServer.start(port, new File("stubs/server/data.json"), emptyStore);
        try {
            // Each pass advances the main looper 3 s, past the 2 s delay before the photo pass,
            // then checks whether the button is enabled again.
            idleUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                return sync.findViewById(R.id.button_sync).isEnabled();
            });
        } finally {
            server.stop();
            // The original store goes back so the later reads find the request stored before the
            // switch.
            server = StubServer.start(port, new File("stubs/server/data.json"), store());
        }
        assertEquals("Image upload failed!", lastToast());
        Form form = form(appSyncId);
        assertFalse(form.isImgSynced());
        // The request itself reached the original store, but none of its photos did.
        assertTrue(storedImages(form.getRequestId()).isEmpty());

        View resync = row(sync, appSyncId).findViewById(R.id.imageview_resync);
        assertEquals(View.VISIBLE, resync.getVisibility());
        // The resync icon restarts the photo upload for this form, now against the restored
        // server.
        resync.performClick();
        uploadWhenDue(appSyncId);

        assertTrue(sync.isFinishing());
        assertEquals(SUCCESS, lastToast());
        assertEquals(ALL_PHOTOS, storedImages(form.getRequestId()));
    }

    @Test
    public void sendsEachCattleEntrysPhotoIdAndAPropertyEntryWithoutPhoto() throws Exception {
        HomeActivity home = logInAndSync();
        String appSyncId = completeForm();
        CattleInfo cattle = new CattleInfo();
        cattle.setPreQuestions(cattle.new PreQuestions());
        cattle.setBankInfo(new BankInfo("1", "SBIN0001234", "12345678901"));
        // The cattle section gets an empty photo list; only its entry carries a photo.
        cattle.setImageList(photos());
        cattle.setDamageDetails(entries(entry(2, 21, 1, photo("cow", 5, "1700000008"))));
        cattle.setIsRequiredFieldsFilled(true);
        FormHelper.setCattleInfoByReqId(appSyncId, cattle);
        PropertyInfo property = FormHelper.getPropertyInfo(appSyncId);
        // The property entry's photos are emptied, so its JSON must lack the photo_sync_id key
        // altogether.
        property.getDamageDetails().get(0).setDamagePhotoList(photos());
        FormHelper.setPropertyInfoByReqId(appSyncId, property);

        SyncActivity sync = openSend(home);
        tick(sync, appSyncId);
        sync.findViewById(R.id.button_sync).performClick();
        idleUntil(() -> form(appSyncId).isSynced());

        JsonObject body = storedRequest(form(appSyncId).getRequestId()).getAsJsonObject("body");
        assertEquals("1700000008", body.getAsJsonObject("cattle").getAsJsonArray("damage_details")
                .get(0).getAsJsonObject().get("photo_sync_id").getAsString());
        assertFalse(body.getAsJsonObject("property").getAsJsonArray("damage_details")
                .get(0).getAsJsonObject().has("photo_sync_id"));
    }

    @Test
    public void ticksFollowSelectAllAndAListThatGrew() throws Exception {
        HomeActivity home = logInAndSync();
        String first = completeForm();
        completeForm();
        SyncActivity sync = openSend(home);
        ListView list = sync.findViewById(R.id.listview_forms);
        AdapterFormsSync adapter = (AdapterFormsSync) list.getAdapter();

        tick(sync, first);
        // The ticks list follows the adapter's selection: cleared by unSelectAll, then all true
        // after selectAll.
        adapter.unSelectAll();
        assertEquals(Arrays.asList(false, false), ticks(list));
        adapter.selectAll();
        assertEquals(Arrays.asList(true, true), ticks(list));

        completeForm();
        // After the adapter is given three forms, selectAll must cover the new one as well.
        adapter.updateItems(AppDatabase.getAppDatabase(App.getContext()).formDao().findByEmailId(EMAIL));
        adapter.selectAll();
        assertEquals(3, adapter.getListFormsSelected().size());
    }

    /**
     * A form with basic info, applicant, a crop and a property section, each with its photos and
     * one damage entry, and a document photo, marked complete as the hub's save does.
     */
    private static String completeForm() throws Exception {
        // The hub only creates and saves the base form; it is finished, and the remaining sections
        // are written directly.
        DamageToActivity hub = savedFormAtHub(1);
        String appSyncId = hub.getIntent().getStringExtra("request_id");
        hub.finish();
        FormDao dao = AppDatabase.getAppDatabase(App.getContext()).formDao();
        Form form = dao.findByAppSyncId(appSyncId);
        // Fixed sync ids make the uploaded image metadata predictable for ALL_PHOTOS, and the
        // changes are written back through FormHelper.
        form.getBasicInfo().getPhotoOfApplication().get(0).setPhotoSyncId("1700000001");
        form.getApplicantInfo().getApplicantPhoto().setPhotoSyncId("1700000002");
        FormHelper.setBasicInfoByReqId(appSyncId, form.getBasicInfo());
        FormHelper.setApplicantInfoByReqId(appSyncId, form.getApplicantInfo());

        CropInfo crop = new CropInfo();
        CropInfo.PreQuestions cropQuestions = crop.new PreQuestions();
        cropQuestions.setInsideEncroachedLand(0);
        crop.setPreQuestions(cropQuestions);
        CropInfo.LandInfo land = crop.new LandInfo();
        land.setSurveyNumber("42/1");
        land.setLandType("Dry Land");
        land.setAcre("2");
        land.setGunta("10");
        land.setVillageId("1111");
        crop.setLandInfo(land);
        crop.setBankInfo(new BankInfo("1", "SBIN0001234", "12345678901"));
        crop.setImageList(photos(photo("crop", 3, "1700000003")));
        crop.setDamageDetails(entries(entry(1, 11, 1, photo("crop-damage", 4, "1700000004"))));
        crop.setAppGrant(20000);
        crop.setIsRequiredFieldsFilled(true);
        FormHelper.setCropInfoByReqId(appSyncId, crop);

        PropertyInfo property = new PropertyInfo();
        PropertyInfo.PreQuestions propertyQuestions = property.new PreQuestions();
        propertyQuestions.setInsideEncroachedLand(0);
        property.setPreQuestions(propertyQuestions);
        property.setBankInfo(new BankInfo("1", "SBIN0001234", "12345678901"));
        property.setImageList(photos(photo("property", 9, "1700000005")));
        property.setDamageDetails(entries(entry(4, 41, 2, photo("property-damage", 10, "1700000006"))));
        property.setAppGrant(30000);
        property.setIsRequiredFieldsFilled(true);
        FormHelper.setPropertyInfoByReqId(appSyncId, property);

        // The row is read again after the FormHelper writes, so dao.update starts from the row
        // that holds the crop and property sections.
        form = dao.findByAppSyncId(appSyncId);
        form.setDocImageList(photos(photo("aadhaar", 14, "1700000007")));
        // Marks the form complete, as the hub's save does, which the Send screen is expected to
        // need before listing it.
        form.setRequiredFieldsFilled(true);
        dao.update(form);
        return appSyncId;
    }

    private static ImageList photo(String name, int imageTypeId, String photoSyncId) throws Exception {
        // The plain photo from AppTestCase gets a fixed sync id, so the stored metadata can be
        // matched exactly.
        ImageList image = photo(name, imageTypeId);
        image.setPhotoSyncId(photoSyncId);
        return image;
    }

    /**
     * Returns a new ArrayList rather than the fixed-size Arrays.asList view, so the list can be
     * changed later.
     */
    private static ArrayList<ImageList> photos(ImageList... images) {
        return new ArrayList<>(Arrays.asList(images));
    }

    private static List<DamageDetails> entries(DamageDetails... entries) {
        return new ArrayList<>(Arrays.asList(entries));
    }

    /**
     * Fills every field of an entry and flags it complete. Quantity 2, amount 20000 and a located
     * photo are the same for each entry.
     */
    private static DamageDetails entry(int categoryId, int subCategoryId, int unitId, ImageList photo) {
        DamageDetails entry = new DamageDetails();
        entry.setCategoryId(categoryId);
        entry.setTypeOfDamageId(subCategoryId);
        entry.setUnitId(unitId);
        entry.setQuantity(2);
        entry.setDetails("Trampled");
        entry.setDamagePhotoList(photos(photo));
        // Location is an inner class and needs a BasicInfo instance to be created.
        BasicInfo.Location location = new BasicInfo().new Location();
        location.setLatitude(12.91);
        location.setLongitude(77.51);
        location.setAccuracy(4);
        entry.setLocation(location);
        entry.setDamageAmount(20000);
        entry.setIsRequiredFieldsFilled(true);
        return entry;
    }

    /** Opens Send from Home's grid. */
    private static SyncActivity openSend(HomeActivity home) {
        // Idle first so the grid's cells are laid out; the fourth cell, index 3, opens Send.
        idle();
        ((GridView) home.findViewById(R.id.gridview_home)).getChildAt(3).performClick();
        SyncActivity sync = next(home, SyncActivity.class);
        idle();
        return sync;
    }

    /**
     * getChildAt counts only laid-out rows, so the adapter position is shifted by the first
     * visible position. A row scrolled off screen would give null.
     */
    private static View row(SyncActivity sync, String appSyncId) {
        idle();
        ListView list = sync.findViewById(R.id.listview_forms);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (appSyncId.equals(((Form) list.getAdapter().getItem(i)).getAppSyncId())) {
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        throw new AssertionError("no row for " + appSyncId);
    }

    private static void tick(SyncActivity sync, String appSyncId) {
        row(sync, appSyncId).findViewById(R.id.checkbox_send).performClick();
    }

    /** Lets the 2 s wait before the photo upload pass and waits for the upload to end. */
    private static void uploadWhenDue(String appSyncId) throws Exception {
        // Each pass idles 3 s, past the 2 s wait, and repeats until the form is marked as having
        // its images synced.
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return form(appSyncId).isImgSynced();
        });
    }

    private static Form form(String appSyncId) {
        return AppDatabase.getAppDatabase(App.getContext()).formDao().findByAppSyncId(appSyncId);
    }

    /**
     * The server keeps each request as requests/<requestId>.json under its store directory.
     */
    private static JsonObject storedRequest(String requestId) throws Exception {
        File file = new File(store(), "requests/" + requestId + ".json");
        return new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    /** The stand-in's images of the request as image_type_id=photo_sync_id, sorted. */
    private static List<String> storedImages(String requestId) throws Exception {
        List<String> images = new ArrayList<>();
        // listFiles returns null when the request's image folder does not exist, and that case
        // yields an empty list.
        File[] files = new File(store(), "images/" + requestId).listFiles((dir, name) -> name.endsWith(".json"));
        if (files != null) {
            for (File file : files) {
                JsonObject meta = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                images.add(meta.get("image_type_id").getAsString() + "=" + meta.get("photo_sync_id").getAsString());
            }
        }
        // Sorted so the result is independent of directory listing order and can be compared with
        // ALL_PHOTOS.
        Collections.sort(images);
        return images;
    }
}
