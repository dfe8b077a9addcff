/*
 * Declares the asynchronous operations the app asks of its REST layer. Each method takes a
 * UiCallback, which receives either a typed result or an ErrorCode with a message, instead of
 * returning a value. The reference-data methods yield a BaseCallBack and are called in a fixed
 * chain by the home presenter. Login, version check, form sync, image upload and image deletion
 * each carry their own request object or id.
 */
package com.brarotro.exgratia.network;

import com.brarotro.exgratia.network.callbacks.UiCallback;
import com.brarotro.exgratia.network.model.AppVersion;
import com.brarotro.exgratia.network.model.BaseCallBack;
import com.brarotro.exgratia.network.model.ImageUploadReq;
import com.brarotro.exgratia.network.model.Request;
import com.brarotro.exgratia.network.model.SyncResponse;
import com.brarotro.exgratia.network.model.User;

import java.util.List;

public interface ApiCall {
    //Login
    void login(UiCallback<User> callback, User user);

    //INITIAL SYNC
    void getBanks(UiCallback<BaseCallBack> callback);

    void getCategories(UiCallback<BaseCallBack> callback);

    void getImageTypes(UiCallback<BaseCallBack> callback);

    void getDocImageTypes(UiCallback<BaseCallBack> callback);

    void getCausedByList(UiCallback<BaseCallBack> callback);

    void getUnitsList(UiCallback<BaseCallBack> callback);

    void getLandTypeList(UiCallback<BaseCallBack> callback);

    /**
     * Takes the id as a string; the home presenter passes the stored user's id here.
     */
    void getVillages(UiCallback<BaseCallBack> callback, String userId);

    void getForestList(UiCallback<BaseCallBack> callback, String rangeId);

    void getOffenseList(UiCallback<BaseCallBack> callback);

    void getRelationship(UiCallback<BaseCallBack> callback);

    //App Version Check - API
    void checkAppVersion(UiCallback<AppVersion.Result> callback, AppVersion appVersion);

    void syncForm(UiCallback<SyncResponse> callback, Request request);

    //Image Upload
    void imageUpload(UiCallback<BaseCallBack> callback, ImageUploadReq imageObj);

    /**
     * Uploads a list of images in one call tied to a sync id, whereas imageUpload takes a single
     * image request.
     */
    void imageUploadOkHttp(UiCallback<BaseCallBack> callback, List<ImageUploadReq> images, String appSyncId);

    //Deletes the images of the given request.
    void deleteRequestImages(UiCallback<BaseCallBack> callback, String requestId);
}
