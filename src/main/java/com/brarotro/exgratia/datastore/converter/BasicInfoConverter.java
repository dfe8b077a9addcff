package com.brarotro.exgratia.datastore.converter;

import androidx.room.TypeConverter;

import com.brarotro.exgratia.helper.BasicInfo;
import com.google.gson.Gson;

/**
 * Stores a BasicInfo in one text column of the form table as Gson JSON. null is stored as SQL NULL
 * and read back as null.
 */
public class BasicInfoConverter {

    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String objectToString(BasicInfo value) {
        if (value == null) {
            return null;
        }
        return GSON.toJson(value);
    }

    @TypeConverter
    public static BasicInfo stringToObject(String value) {
        if (value == null) {
            return null;
        }
        return GSON.fromJson(value, BasicInfo.class);
    }
}
