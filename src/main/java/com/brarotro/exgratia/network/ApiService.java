/*
 * Retrofit endpoint definitions, relative to the client's base URL. Every method returns an
 * unparsed Gson JsonObject call, so parsing and error mapping happen in the caller. Reference
 * lists are plain GETs, and login, version check and form sync post their objects as JSON bodies.
 * Image upload sends one multipart file with the user, request, photo sync, mapping and image type
 * ids as text parts. Image deletion is a DELETE keyed by request id in the path.
 */
package com.brarotro.exgratia.network;

import com.google.gson.JsonObject;
import com.brarotro.exgratia.network.model.AppVersion;
import com.brarotro.exgratia.network.model.Request;
import com.brarotro.exgratia.network.model.User;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Turns off every compiler and lint warning for the whole interface.
 */
@SuppressWarnings("ALL")
public interface ApiService {

    //App Login
    @POST("appLogIn")
    Call<JsonObject> login(@Body User user);

    //INITIAL SYNC
    @GET("bankList")
    Call<JsonObject> getBanks();

    @GET("getCategories")
    Call<JsonObject> getCategories();

    @GET("imageTypesListNew")
    Call<JsonObject> getImageTypes();

    @GET("commonRequiredImages")
    Call<JsonObject> getDocImageTypes();

    @GET("causedByList")
    Call<JsonObject> getCausedByList();

    @GET("unitsList")
    Call<JsonObject> getUnitsList();

    @GET("landType")
    Call<JsonObject> getLandTypeList();

    /**
     * The argument goes into the query string as rid; for example, a value of 12 requests
     * getVillageHierarchy?rid=12.
     */
    @GET("getVillageHierarchy")
    Call<JsonObject> getVillages(@Query("rid") String rangeId);

    /**
     * The range id is placed into the path instead, so 7 gives forestList/7, with Retrofit
     * URL-encoding the value.
     */
    @GET("forestList/{range_id}")
    Call<JsonObject> getForestList(@Path("range_id") String rangeId);

    @GET("offenseList")
    Call<JsonObject> getOffenseList();

    @GET("relationShipList")
    Call<JsonObject> getRelationShip();

    // APP Version Check API call
    @POST("checkVersion")
    Call<JsonObject> checkVersion(@Body AppVersion appVersion);

    // Sync Forms
    @POST("request")
    Call<JsonObject> syncForm(@Body Request request);

    // Image Upload
    @Multipart
    @POST("uploadRequestImages")
    Call<JsonObject> uploadImage(@Part MultipartBody.Part image, @Part("user_id") RequestBody userId,
                                 @Part("request_id") RequestBody requestId, @Part("photo_sync_id") RequestBody photoId,
                                 @Part("damage_image_mapping_id") RequestBody damageImageMappingId,
                                 @Part("image_type_id") RequestBody imageTypeId);

    // delete images of the given request
    @DELETE("deleteRequestImages/{request_id}")
    Call<JsonObject> deleteRequestImages(@Path("request_id") String requestId);
}
