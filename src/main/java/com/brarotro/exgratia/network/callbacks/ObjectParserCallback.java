/*
 * Retrofit callback that validates a JSON envelope and parses its content member into one model
 * object for the UI callback. onResponse first calls isErrorResponse, which reports HTTP failures
 * and envelope errors itself. Only when that returns false is content read, either as an object or
 * as the first element of an array. The list subclass reuses the same check.
 */
package com.brarotro.exgratia.network.callbacks;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.brarotro.exgratia.network.ErrorCode;
import com.brarotro.exgratia.network.model.IBaseModel;

import retrofit2.Call;
import retrofit2.Response;

public class ObjectParserCallback<V extends IBaseModel> extends BaseNetworkCallback<JsonObject, V> {


    public ObjectParserCallback(UiCallback uiCallback, Class<V> clazz) {
        super(uiCallback, clazz);
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

        if (isErrorResponse(response)) return;

        // Content may be an object or an array, and the branch below picks the parse path.
        JsonElement content = response.body().get("content");

        // For an array, only the first element is parsed: [{a},{b}] yields {a}. An empty array
        // holds nothing to parse and is reported as an unknown server error.
        if (content.isJsonArray()) {
            JsonArray jsonArray = response.body().getAsJsonArray("content");

            if (jsonArray.size() > 0) {
                final JsonElement jsonElement = jsonArray.get(0);
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                String jsonString = jsonObject.toString();
                Gson gson = new Gson();

                V classObject = gson.fromJson(jsonString, clazz);
                uiCallback.onSuccess(classObject);
            } else {
                uiCallback.onError(ErrorCode.UN_KNOWN_ERROR, "Unknown server error");
            }
        } else {
            JsonObject jsonObject = content.getAsJsonObject();
            String jsonString = jsonObject.toString();
            Gson gson = new Gson();

            V classObject = gson.fromJson(jsonString, clazz);
            uiCallback.onSuccess(classObject);


        }


    }

    /**
     * Returns true after reporting an error, so callers must return without parsing. False means
     * the body passed both the HTTP check and the envelope check.
     */
    boolean isErrorResponse(Response<JsonObject> response) {

        if (!response.isSuccessful()) {
            // Both 500 and 400 map to INTERNAL_SERVER_ERROR, while any other non-2xx code, say
            // 404, maps to UN_KNOWN_ERROR.
            switch (response.code()) {
                case 500:
                case 400:
                    uiCallback.onError(ErrorCode.INTERNAL_SERVER_ERROR, "Internal server error");
                    break;
                default:
                    uiCallback.onError(ErrorCode.UN_KNOWN_ERROR, "Unknown server error");
                    break;
            }
            return true;
        }

        JsonObject resp = response.body();
        if (!isSuccess(resp)) {
            String errMsg = "Unknown server";

            // The server text replaces the fallback only when response.message can be read as a
            // primitive; any failure while reading it keeps the fallback.
            try {
                errMsg = resp.getAsJsonObject("response").getAsJsonPrimitive("message").getAsString();
            } catch (Exception e) {
            }

            uiCallback.onError(ErrorCode.INTERNAL_SERVER_ERROR, errMsg);
            return true;
        }
        return false;
    }

    /**
     * Reads response.error as an integer; 0 means success and any other value is an envelope
     * error.
     */
    private boolean isSuccess(JsonObject resp) {
        int successCode = resp.getAsJsonObject("response").getAsJsonPrimitive("error").getAsInt();
        return successCode == 0;
    }
}
