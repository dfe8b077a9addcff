package com.brarotro.exgratia;

import android.app.Application;
import android.content.Context;

/**
 * The application class. It keeps the application context for code that has no Context of its
 * own, and names the one database file shared by Room (AppDatabase) and the raw-SQL
 * DataBaseHelper.
 */
public class App extends Application {

    /**
     * Both openers must use this name, or DataBaseHelper reads an empty file of its own instead of
     * Room's village_info table.
     */
    private static final String DATABASE_NAME = "exgratia.db";

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    /**
     * The application context, set in onCreate, so it is available before any activity runs.
     */
    public static Context getContext() {
        return sContext;
    }

    public static String getDatabaseName() {
        return DATABASE_NAME;
    }
}
