/*
 * Base Retrofit callback that stores the UI callback and the target model class for subclasses,
 * and turns transport failures into error codes for the UI. Its onResponse does nothing, so the
 * parsing subclasses override it to read bodies.
 */
package com.brarotro.exgratia.network.callbacks;

import com.brarotro.exgratia.network.ErrorCode;
import com.brarotro.exgratia.network.model.IBaseModel;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BaseNetworkCallback<V, T extends IBaseModel> implements Callback<V> {

    UiCallback uiCallback;
    Type clazz;

    public BaseNetworkCallback(UiCallback uiCallback, Class<T> clazz) {
        this.uiCallback = uiCallback;
        this.clazz = clazz;
    }

    @Override
    public void onResponse(Call<V> call, Response<V> response) {

    }

    @Override
    public void onFailure(Call<V> call, Throwable t) {

        // An IOException covers connection and read failures; JSON errors and anything else fall
        // through to the later branches.
        if (t instanceof IOException) {
            uiCallback.onError(ErrorCode.NETWORK_ERROR, "No network");
        } else if (t instanceof JSONException) {
            uiCallback.onError(ErrorCode.JSON_EXCEPTION, "Json error");
        } else {
            uiCallback.onError(ErrorCode.UN_KNOWN_ERROR, t.getMessage());
        }

    }
}
