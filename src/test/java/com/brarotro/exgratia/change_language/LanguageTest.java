package com.brarotro.exgratia.change_language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.Spinner;

import com.brarotro.exgratia.AppTestCase;
import com.brarotro.exgratia.R;
import com.brarotro.exgratia.home.HomeActivity;
import com.brarotro.exgratia.request.basic_info.BasicInfoActivity;
import com.brarotro.exgratia.utils.SpinnerModel;

import org.junit.Test;

public class LanguageTest extends AppTestCase {

    /** Opens the Language screen from Home's grid, picks a language and returns the new Home. */
    private static HomeActivity choose(HomeActivity home, int languageButton) {
        GridView grid = home.findViewById(R.id.gridview_home);
        // Home finishes on this click, so the Home returned later is a new activity built under
        // the new locale.
        grid.getChildAt(0).performClick();
        assertTrue(home.isFinishing());

        LanguageActivity language = next(home, LanguageActivity.class);
        language.findViewById(languageButton).performClick();
        assertTrue(language.isFinishing());
        return next(language, HomeActivity.class);
    }

    @Test
    public void kannadaThenHindiShowHomeInThatLanguage() throws Exception {
        HomeActivity kannadaHome = choose(logIn(), R.id.button_language_kannada);
        assertEquals("ಮುಖಪುಟ", kannadaHome.getTitle().toString());

        // Starting from the Kannada Home checks that a second choice replaces the first.
        HomeActivity hindiHome = choose(kannadaHome, R.id.button_language_hindi);
        assertEquals("होम", hindiHome.getTitle().toString());
    }

    @Test
    public void hindiFromHomeShowsHindiMasterData() throws Exception {
        HomeActivity hindiHome = choose(logInAndSync(), R.id.button_language_hindi);
        assertEquals("hi", String.valueOf(hindiHome.getResources().getConfiguration().locale));
        hindiHome.findViewById(R.id.button_bottm_bar_right).performClick();
        BasicInfoActivity basicInfo = next(hindiHome, BasicInfoActivity.class);
        Spinner causes = basicInfo.findViewById(R.id.spinner_caused_by);
        // Position 0 holds the Select placeholder, so position 1 is the first synced cause.
        assertEquals("हाथी", ((SpinnerModel) causes.getItemAtPosition(1)).getName());
    }
}
