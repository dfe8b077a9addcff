/*
 * Retrofit callback that parses the body's content array into a list of the model class and hands
 * the whole list to the UI callback. The HTTP and envelope checks are inherited from
 * ObjectParserCallback and run first.
 */
package com.brarotro.exgratia.network.callbacks;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.brarotro.exgratia.network.model.IBaseModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ObjectListParserCallback<V extends IBaseModel> extends ObjectParserCallback<V> {


    public ObjectListParserCallback(UiCallback<List<V>> uiCallback, Class<V> clazz) {
        super(uiCallback, clazz);
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

        // Stops here once the UI callback has already received an error.
        if (isErrorResponse(response)) return;

        JsonArray content = response.body().getAsJsonArray("content");
        // An empty array parses to an empty list, which is still reported through onSuccess.
        if (content.size() > 0) {
            String jsonString = content.toString();
            Gson gson = new Gson();
            List<V> classObject = gson.fromJson(jsonString, new ListType(clazz));
            uiCallback.onSuccess(classObject);
        } else {
            Gson gson = new Gson();
            List<V> classObject = gson.fromJson(content, new ListType(clazz));

            uiCallback.onSuccess(classObject);
        }

    }
}
