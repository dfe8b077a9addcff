package com.brarotro.exgratia.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brarotro.exgratia.datastore.AppPrefs;

import java.util.Locale;

/**
 * Base of every screen: it shows the screen in the language saved by LanguageActivity, sets the
 * layout from getLayout() and then calls init(), where a screen looks up its views.
 */
public abstract class BasicActivity extends AppCompatActivity {

    protected abstract int getLayout();

    /**
     * Runs in onCreate once the layout is set, so findViewById works here.
     */
    protected abstract void init();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(withSavedLanguage(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        init();
    }

    /**
     * Returns base with the saved language as its locale, or base itself when no language is
     * saved. The locale is the bare language code (Hindi is "hi", not "hi_IN"), because screens
     * compare the configuration's locale with "hi". The application's resources get the same
     * locale, so texts read through the application context follow the choice too.
     */
    static Context withSavedLanguage(Context base) {
        String code = AppPrefs.getInstance(base).getLanguage();
        if (code == null || code.isEmpty()) {
            return base;
        }
        Locale locale = new Locale(code);

        Resources appResources = base.getApplicationContext().getResources();
        Configuration appConfig = new Configuration(appResources.getConfiguration());
        appConfig.setLocale(locale);
        appResources.updateConfiguration(appConfig, appResources.getDisplayMetrics());

        // An empty configuration with only the locale set overrides just the locale.
        Configuration override = new Configuration();
        override.setLocale(locale);
        return base.createConfigurationContext(override);
    }
}
