/*
 * Robolectric tests save the property section of a saved form. Its one damage entry takes a typed
 * amount that must not pass the price, requires details, and supplies its amount as the section
 * grant. A new section with nothing filled is not saved, and a photo taken while the screen is
 * recreated is kept.
 */
package com.brarotro.exgratia.damage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.brarotro.exgratia.App;
import com.brarotro.exgratia.R;
import com.brarotro.exgratia.network.model.PropertyInfo;
import com.brarotro.exgratia.request.damage_details.DamageDetailsActivity;
import com.brarotro.exgratia.request.damage_property.PropertyMainActivity;
import com.brarotro.exgratia.request.damage_to.DamageToActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class PropertyTest extends DamageTestCase {

    @Test
    public void propertySectionIsSavedWithAnAmountWithinThePrice() throws Exception {
        logInAndSync();
        DamageToActivity hub = savedFormAtHub(1);
        PropertyMainActivity property = openSection(hub, "Property", PropertyMainActivity.class);
        property.findViewById(R.id.rb_no).performClick();
        enterBank(property);
        takePhoto(property, R.id.button_take_photo);

        DamageDetailsActivity entry = addEntry(property);
        // Empty details and an amount of 30001 are given; the amount error names the 30000.0
        // limit.
        fillEntry(entry, 2, "1", "", "30001");
        assertEquals(App.getContext().getString(R.string.damage_amount_err_txt, "30000.0"),
                error(entry, R.id.edittext_damage_amount));
        assertFalse(entry.isFinishing());
        ((EditText) entry.findViewById(R.id.edittext_damage_amount)).setText("30000");
        entry.findViewById(R.id.button_save).performClick();
        // At 30000 the amount passes, but the save is still refused because the details are empty.
        assertFalse(entry.isFinishing());
        ((EditText) entry.findViewById(R.id.edittext_damage_details)).setText("Roof fell in");
        entry.findViewById(R.id.button_save).performClick();
        assertTrue(entry.isFinishing());
        backTo(property);
        // The count button shows how many entries the section holds.
        assertEquals("1", text(property, R.id.button_damage_detail_count));

        property.findViewById(R.id.button_save).performClick();
        assertTrue(property.isFinishing());

        PropertyInfo stored = form(hub).getPropertyInfo();
        assertEquals(42, stored.getDamageDetails().get(0).getTypeOfDamageId());
        assertEquals(30000, stored.getDamageDetails().get(0).getDamageAmount(), 0);
        assertEquals(30000, stored.getAppGrant(), 0);
        // The bank is stored as the picked spinner position, 2, as text.
        assertEquals("2", stored.getBankInfo().getBank());
        assertEquals(1, stored.getImageList().size());
    }

    @Test
    public void aNewSectionIsNotSavedEmptyAndKeepsAPhotoTakenWhileRecreated() throws Exception {
        logInAndSync();
        ActivityController<PropertyMainActivity> section =
                sectionController(savedFormAtHub(1), "Property", PropertyMainActivity.class);
        section.get().findViewById(R.id.button_save).performClick();
        assertFalse(section.get().isFinishing());
        assertEquals("Property Overview", photoTakenWhileRecreated(section).getName());
    }
}
