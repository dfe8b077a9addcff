package com.brarotro.exgratia.datastore.converter;

import androidx.room.TypeConverter;

import com.brarotro.exgratia.network.model.CropInfo;
import com.google.gson.Gson;

/**
 * Stores a CropInfo in one text column of the form table as Gson JSON. null is stored as SQL NULL
 * and read back as null.
 */
public class CropInfoConverter {

    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String objectToString(CropInfo value) {
        if (value == null) {
            return null;
        }
        return GSON.toJson(value);
    }

    @TypeConverter
    public static CropInfo stringToObject(String value) {
        if (value == null) {
            return null;
        }
        return GSON.fromJson(value, CropInfo.class);
    }
}
