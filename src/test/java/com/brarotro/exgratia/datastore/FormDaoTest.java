/*
 * Stores one form with basic, applicant and cattle sections through the Room DAO and reads it back
 * to check that nested values survive, including location, photos, bank info and damage entries.
 * It then clears a section and marks the form synced through update, and finally deletes it. The
 * form's app sync id is the key the later lookups use. A section never set, such as crop, reads
 * back as null.
 */
package com.brarotro.exgratia.datastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brarotro.exgratia.App;
import com.brarotro.exgratia.AppTestCase;
import com.brarotro.exgratia.datastore.form.Form;
import com.brarotro.exgratia.datastore.form.FormDao;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.helper.BasicInfo;
import com.brarotro.exgratia.network.model.ApplicantInfo;
import com.brarotro.exgratia.network.model.BankInfo;
import com.brarotro.exgratia.network.model.CattleInfo;
import com.brarotro.exgratia.network.model.DamageDetails;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

public class FormDaoTest extends AppTestCase {

    @Test
    public void aFormWithItsSectionsReadsBackAsStored() throws Exception {
        BasicInfo basic = new BasicInfo();
        basic.setCausedById(2);
        basic.setEventDate("3/5/2021");
        // Location is an inner class of BasicInfo, so it is created through a BasicInfo instance.
        BasicInfo.Location location = basic.new Location();
        location.setLatitude(12.5);
        location.setAccuracy(4.5f);
        basic.setLocation(location);
        basic.setPhotoOfApplication(new ArrayList<>(Collections.singletonList(photo("application", 1))));
        basic.setIsRequiredFieldsFilled(true);

        ApplicantInfo applicant = new ApplicantInfo();
        applicant.setApplicantName("Ramesh");
        applicant.setBankInfo(new BankInfo("2", "CNRB0000123", "998877"));

        CattleInfo cattle = new CattleInfo();
        DamageDetails entry = new DamageDetails();
        entry.setTypeOfDamageId(31);
        entry.setQuantity(2);
        cattle.setDamageDetails(new ArrayList<>(Collections.singletonList(entry)));
        cattle.setAppGrant(30000);

        Form form = new Form();
        form.setAppSyncId("1700000000000");
        form.setEmailId(EMAIL);
        form.setBasicInfo(basic);
        form.setApplicantInfo(applicant);
        form.setCattleInfo(cattle);
        form.setDocImageList(new ArrayList<>(Collections.singletonList(photo("passbook", 15))));
        form.setRequiredFieldsFilled(true);
        FormDao dao = AppDatabase.getAppDatabase(App.getContext()).formDao();
        // Inserts the one form, so the first element findByEmailId returns is that form.
        dao.insertAll(form);

        Form stored = dao.findByEmailId(EMAIL).get(0);
        assertEquals(2, stored.getBasicInfo().getCausedById());
        assertEquals(12.5, stored.getBasicInfo().getLocation().getLatitude(), 0);
        // The float accuracy must come back exactly, so the delta is 0.
        assertEquals(4.5f, stored.getBasicInfo().getLocation().getAccuracy(), 0);
        assertTrue(stored.getBasicInfo().getIsRequiredFieldsFilled());
        assertEquals(1, stored.getBasicInfo().getPhotoOfApplication().get(0).getImageTypeId());
        assertEquals("CNRB0000123", stored.getApplicantInfo().getBankInfo().getIfscCode());
        assertEquals(31, stored.getCattleInfo().getDamageDetails().get(0).getTypeOfDamageId());
        assertEquals(30000, stored.getCattleInfo().getAppGrant(), 0);
        ImageList document = stored.getDocImageList().get(0);
        assertEquals("passbook", document.getName());
        assertTrue(stored.isRequiredFieldsFilled());
        // A section that was never set stays null after the round trip.
        assertNull(stored.getCropInfo());

        stored.setCattleInfo(null);
        stored.setSynced(true);
        // update rewrites the stored row, so the cleared section and the synced flag both persist.
        dao.update(stored);
        Form updated = dao.findByAppSyncId("1700000000000");
        assertNull(updated.getCattleInfo());
        assertTrue(updated.isSynced());
        dao.delete(updated);
        // After delete, the id lookup returns null.
        assertNull(dao.findByAppSyncId("1700000000000"));
    }
}
