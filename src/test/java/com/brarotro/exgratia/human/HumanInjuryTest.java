package com.brarotro.exgratia.human;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brarotro.exgratia.R;
import com.brarotro.exgratia.network.model.HumanInfo;
import com.brarotro.exgratia.request.damage_human.HumanMainActivity;
import com.brarotro.exgratia.request.damage_human.human_details.HumanDetailsActivity;
import com.brarotro.exgratia.request.damage_to.DamageToActivity;

import org.junit.Test;

public class HumanInjuryTest extends HumanTestCase {

    @Test
    public void savesInjuryWithTheApplicantAsVictim() throws Exception {
        logInAndSync();
        DamageToActivity hub = savedFormAtHub(1);
        HumanMainActivity main = openSection(hub, "Human Injury", HumanMainActivity.class);
        click(main, R.id.rb_yes);
        type(main, R.id.edittext_beat_name, "Beat 4");
        click(main, R.id.rb_yes_2);
        select(main, R.id.spinner_offense, 4);
        type(main, R.id.edittext_other_offense, "Snare setting");
        takePhoto(main, R.id.button_take_photo);

        click(main, R.id.button_add_victim_detail);
        HumanDetailsActivity victim = next(main, HumanDetailsActivity.class);
        click(victim, R.id.rb_yes);
        type(victim, R.id.edittext_applicant_age, "41");
        type(victim, R.id.edittext_damage_details, "Tusk wound on the leg");
        click(victim, R.id.cb_is_same_as_applicant);
        select(victim, R.id.spinner_applicant_relationship, 1);
        select(victim, R.id.spinner_sub_damage_type, 2);
        takePhoto(victim, R.id.button_photos);
        recordLocation(victim);
        type(victim, R.id.edittext_damage_amount, "40000");
        click(victim, R.id.button_save);
        assertTrue(victim.isFinishing());

        backTo(main);
        click(main, R.id.button_save);
        assertTrue(main.isFinishing());

        HumanInfo human = form(hub).getHumanInfo();
        assertTrue(human.getIsRequiredFieldsFilled());
        assertEquals(40000, human.getAppGrant(), 0);
        assertEquals(1, human.getPreQuestions().getInsideForest());
        assertEquals("Beat 4", human.getPreQuestions().getIf_forest_beat());
        assertEquals("Snare setting", human.getPreQuestions().getIfOther());
        assertEquals(1, human.getImageList().size());
        HumanInfo.HumanDetails saved = human.getDamageDetails().get(0);
        assertEquals(1, saved.getIsApplicantVictim());
        assertEquals("Ramesh", saved.getName());
        assertEquals("Male (पुरुष)", saved.getGender());
        assertEquals("1111", saved.getVillageId());
        assertEquals("234123412346", saved.getAadharNo());
        assertEquals("Main road", saved.getAddress());
        assertEquals(1, saved.getBankId());
        assertEquals("SBIN0001234", saved.getIfscCode());
        assertEquals("1", saved.getRelationshipId());
        assertEquals(22, saved.getTypeOfDamage());
        assertEquals(12.97, saved.getLocation().getLatitude(), 0);
        assertEquals(1, saved.getImageList().size());

        backTo(hub);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.tv_show_amount).getVisibility());
    }
}
