/*
 * Runs raw SQL strings against the app database (named by App.getDatabaseName(), schema version 3)
 * and returns every result row as a map from column name to string value. Both public methods open
 * the writable database, pass the SQL to rawQuery, turn the cursor into maps through queryResult,
 * then close the cursor and the database in finally. A failure is printed and yields null instead
 * of throwing. onCreate and onUpgrade create or change no tables, so queries only see tables made
 * elsewhere.
 */
package com.brarotro.exgratia.datastore.village;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.brarotro.exgratia.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataBaseHelper extends SQLiteOpenHelper {
    private final String TAG = getClass().getSimpleName();

    DataBaseHelper(Context context) {
        // Version 3 with an empty onUpgrade means raising this number changes no schema here.
        super(context, App.getDatabaseName(), null, 3);
        Log.i(TAG, "DataBaseHelper");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i(TAG, "onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<Map<String, String>> doSelect(String query) {
        // The database is closed at the end of each call, so every call opens it again.
        SQLiteDatabase database = getWritableDatabase();
        // Stays null when the database or cursor is null or the query throws, so callers must
        // handle null as well as an empty list.
        List<Map<String, String>> listResult = null;
        Cursor cursor = null;
        try {
            if (database != null) {
                cursor = database.rawQuery(query, null);
            }
            if (cursor != null) {
                listResult = queryResult(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (database != null && database.isOpen()) {
                database.close();
            }
        }

        return listResult;

    }


    /**
     * Same steps as doSelect. For a DELETE, rawQuery only compiles the statement; it runs when
     * queryResult calls moveToFirst, and the returned list is empty.
     */
    public List<Map<String, String>> doExecute(String query) {
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = null;
        List<Map<String, String>> listResult = null;

        try {
            if (database != null) {
                cursor = database.rawQuery(query, null);
            }

            if (cursor != null) {
                listResult = queryResult(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (database != null && database.isOpen()) {
                database.close();
            }
        }
        return listResult;
    }

    /**
     * Reads every column with getString, so numbers come back as text, e.g. a district_id of 5
     * becomes "5". Closes the cursor itself, so the isClosed checks in the callers' finally blocks
     * then skip the close.
     */
    private static List<Map<String, String>> queryResult(Cursor cursor) {
        String value;
        List<Map<String, String>> listResult = new ArrayList<>();

        if (cursor != null) {
            String[] columnNames = cursor.getColumnNames();
            // False on an empty result, which gives an empty list rather than null.
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String, String> hashMap = new HashMap<>();
                    for (String columnName : columnNames) {
                        value = cursor.getString(cursor.getColumnIndex(columnName));
                        hashMap.put(columnName, value);
                    }
                    listResult.add(hashMap);
                } while (cursor.moveToNext());
            }

        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return listResult;
    }
}
