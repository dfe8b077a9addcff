package com.brarotro.exgratia.datastore.converter;

import androidx.room.TypeConverter;

import com.brarotro.exgratia.datastore.category.SubCategories;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Stores a Category's list of SubCategories as one JSON text column. Gson reads the text back as
 * an ArrayList, so callers may change the list in place. null is stored as SQL NULL and read back
 * as null.
 */
public class SubCategoriesConverter {

    private static final Gson GSON = new Gson();

    private static final Type LIST_TYPE = new TypeToken<List<SubCategories>>() {
    }.getType();

    @TypeConverter
    public static String listToString(List<SubCategories> list) {
        if (list == null) {
            return null;
        }
        return GSON.toJson(list, LIST_TYPE);
    }

    @TypeConverter
    public static List<SubCategories> stringToList(String value) {
        if (value == null) {
            return null;
        }
        return GSON.fromJson(value, LIST_TYPE);
    }
}
