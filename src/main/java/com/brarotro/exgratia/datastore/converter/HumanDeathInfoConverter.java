package com.brarotro.exgratia.datastore.converter;

import androidx.room.TypeConverter;

import com.brarotro.exgratia.network.model.HumanDeathInfo;
import com.google.gson.Gson;

/**
 * Stores a HumanDeathInfo in one text column of the form table as Gson JSON. null is stored as SQL NULL
 * and read back as null.
 */
public class HumanDeathInfoConverter {

    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String objectToString(HumanDeathInfo value) {
        if (value == null) {
            return null;
        }
        return GSON.toJson(value);
    }

    @TypeConverter
    public static HumanDeathInfo stringToObject(String value) {
        if (value == null) {
            return null;
        }
        return GSON.fromJson(value, HumanDeathInfo.class);
    }
}
