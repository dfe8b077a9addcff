package com.brarotro.exgratia.datastore.converter;

import androidx.room.TypeConverter;

import com.brarotro.exgratia.network.model.CattleInfo;
import com.google.gson.Gson;

/**
 * Stores a CattleInfo in one text column of the form table as Gson JSON. null is stored as SQL NULL
 * and read back as null.
 */
public class CattleInfoConverter {

    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String objectToString(CattleInfo value) {
        if (value == null) {
            return null;
        }
        return GSON.toJson(value);
    }

    @TypeConverter
    public static CattleInfo stringToObject(String value) {
        if (value == null) {
            return null;
        }
        return GSON.fromJson(value, CattleInfo.class);
    }
}
