/*
 * Wraps a Retrofit service behind one shared instance that runs each server call asynchronously
 * and turns the outcome into success or error calls on a UiCallback. Every public method first
 * checks connectivity, then enqueues a call whose raw JsonObject body goes to ObjectParserCallback
 * or ObjectListParserCallback along with the target class. Most list fetches replace a local Room
 * table with the downloaded rows and report a bare BaseCallBack instead of the data. Login stores
 * the user in AppPrefs, and the image upload methods read that stored user back, so login must
 * succeed before images are sent.
 */
package com.brarotro.exgratia.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.brarotro.exgratia.App;
import com.brarotro.exgratia.R;
import com.brarotro.exgratia.datastore.AppDatabase;
import com.brarotro.exgratia.datastore.AppPrefs;
import com.brarotro.exgratia.datastore.Unit.Units;
import com.brarotro.exgratia.datastore.bank.Bank;
import com.brarotro.exgratia.datastore.category.Category;
import com.brarotro.exgratia.datastore.causedBy.CausedBy;
import com.brarotro.exgratia.datastore.forest.Forest;
import com.brarotro.exgratia.datastore.form.Form;
import com.brarotro.exgratia.datastore.form.FormDao;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.datastore.imageType.ImageType;
import com.brarotro.exgratia.datastore.landType.LandType;
import com.brarotro.exgratia.datastore.offense.Offense;
import com.brarotro.exgratia.datastore.relationShip.RelationShip;
import com.brarotro.exgratia.datastore.village.VillageInfoHandler;
import com.brarotro.exgratia.network.callbacks.ObjectListParserCallback;
import com.brarotro.exgratia.network.callbacks.ObjectParserCallback;
import com.brarotro.exgratia.network.callbacks.UiCallback;
import com.brarotro.exgratia.network.model.AppVersion;
import com.brarotro.exgratia.network.model.BaseCallBack;
import com.brarotro.exgratia.network.model.BaseResponse;
import com.brarotro.exgratia.network.model.ImageUploadReq;
import com.brarotro.exgratia.network.model.Request;
import com.brarotro.exgratia.network.model.SyncResponse;
import com.brarotro.exgratia.network.model.User;
import com.brarotro.exgratia.network.model.VillageInfoModel;
import com.brarotro.exgratia.utils.Utils;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as a lazily created singleton: the private constructor builds the HTTP stack once, and
 * every caller reaches the same ApiService through getInstance.
 */
public final class RestClient implements ApiCall, IConsts {

    /**
     * Stays null until the first getInstance call, then holds the one instance for the rest of the
     * process.
     */
    private static RestClient _instance = null;
    /**
     * Set once in the constructor and used by every call method below, so all requests share the
     * same OkHttp client, timeouts and converter.
     */
    private ApiService apiService;

    /**
     * Gson parses dates written like 2020-01-31T10:15:00+0530, with a numeric zone offset, and
     * fails on other layouts.
     */
    private RestClient() {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Each timeout is 120 seconds, so a stalled connect, read or write can keep a request
        // waiting up to two minutes before the error callback runs; BASIC logging writes only the
        // request and response lines, not headers or bodies.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .build();
        // BASE_URL comes from IConsts. Retrofit needs a base URL ending in a slash, and
        // imageUploadOkHttp also builds a full URL by appending a path straight onto this same
        // constant.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    public ApiService getApiService() {
        return apiService;
    }

    /**
     * Synchronized so two threads calling this at the same time cannot each build their own
     * client; callers should use this rather than keep their own copy.
     */
    public synchronized static RestClient getInstance() {
        if (_instance == null) {
            _instance = new RestClient();
        }
        return _instance;
    }

    /**
     * Unlike the other methods, going offline is not treated as a failure here: the callback gets
     * onSuccess with null. Callers must therefore accept a null result and read it as "version not
     * checked".
     */
    @Override
    public void checkAppVersion(final UiCallback<AppVersion.Result> uiCallback, AppVersion model) {
        if (NetworkUtil.isConnected(App.getContext())) {
            Call<JsonObject> call = apiService.checkVersion(model);
            call.enqueue(new ObjectParserCallback<>(new UiCallback<AppVersion.Result>() {
                @Override
                public void onSuccess(AppVersion.Result result) {
                    uiCallback.onSuccess(result);
                }

                @Override
                public void onError(ErrorCode errorCode, String message) {
                    uiCallback.onError(errorCode, message);
                }
            }, AppVersion.Result.class));
        } else {
            uiCallback.onSuccess(null);
        }
    }

    /**
     * Sends the credentials in model and, on success, stores the returned User. Later calls such
     * as imageUpload read that stored user back, so they depend on this having succeeded first.
     */
    @Override
    public void login(final UiCallback<User> uiCallback, User model) {
        if (NetworkUtil.isConnected(App.getContext())) {
            Call<JsonObject> call = apiService.login(model);
            call.enqueue(new ObjectParserCallback<>(new UiCallback<User>() {
                @Override
                public void onSuccess(User userResult) {
                    // The user is saved and the logged-in flag set before the UI is told, so any
                    // screen the caller opens in onSuccess already finds the user in AppPrefs.
                    AppPrefs.getInstance(App.getContext()).setUser(userResult);
                    AppPrefs.getInstance(App.getContext()).setLoggedIn();
                    uiCallback.onSuccess(userResult);
                }

                @Override
                public void onError(ErrorCode errorCode, String message) {
                    uiCallback.onError(errorCode, message);
                    Log.e("asdxwads", "" + message);
                }
            }, User.class));
        } else {
            // Offline login is reported as NETWORK_ERROR with the localized no-internet text, the
            // same pattern every method except checkAppVersion uses.
            uiCallback.onError(ErrorCode.NETWORK_ERROR, getNoNetworkMsg());
            Log.e("asdxwads", "" + getNoNetworkMsg());
        }
    }

    /**
     * Same pattern as the other master-data fetches below: download the full list, then clear the
     * bank table and insert the new rows, so the table mirrors the server. An empty list leaves
     * the table empty.
     */
    @Override
    public void getBanks(final UiCallback<BaseCallBack> uiCallback) {
        if (NetworkUtil.isConnected(App.getContext())) {
            Call<JsonObject> call = apiService.getBanks();
            call.enqueue(new ObjectListParserCallback<>(new UiCallback<List<Bank>>() {
                @Override
                public void onSuccess(List<Bank> lists) {
                    // The reset must come before insertAll; without it, rows the server has
                    // dropped would stay and re-sent rows would be inserted again beside the old
                    // ones.
                    AppDatabase.getAppDatabase(App.getContext()).bankDao().resetTable();
                    AppDatabase.getAppDatabase(App.getContext()).bankDao().insertAll(lists);
                    // Only a bare BaseCallBack goes back; callers read the fresh data from the
                    // database, not from this callback.
                    uiCallback.onSuccess(new BaseCallBack());
                }

                @Override
                public void onError(ErrorCode errorCode, String message) {
                    uiCallback.onError(errorCode, message);
                }
            }, Bank.class));
        } else {
            uiCallback.onError(ErrorCode.NETWORK_ERROR, getNoNetworkMsg());
        }
    }

    @Override
    public void getCategories(final UiCallback<BaseCallBack> uiCallback) {
        if (NetworkUtil.isConnected(App.getContext())) {
            Call<JsonObject> call = apiService.getCategories();
            call.enqueue(new ObjectListParserCallback<>(new UiCallback<List<Category>>() {
                @Override
                public void onSuccess(List<Category> lists) {
                    AppDatabase.getAppDatabase(App.getContext()).categoryDao().resetTable();
                    AppDatabase.getAppDatabase(App.getContext()).categoryDao().insertAll(lists);
                    uiCallback.onSuccess(new BaseCallBack());
                }

                @Override
                public void onError(ErrorCode errorCode, String message) {
                    uiCallback.onError(errorCode, message);
                }
            }, Category.class));
        } else {
            uiCallback.onError(ErrorCode.NETWORK_ERROR, getNoNetworkMsg());
        }
    }

    @Override
    public void getImageTypes(final UiCallback<BaseCallBack> uiCallback) {
        if (NetworkUtil.isConnected(App.getContext())) {
            Call<JsonObject> call = apiService.getImageTypes();
            call.enqueue(new ObjectListParserCallback<>(new UiCallback<List<ImageType>>() {
                @Override
                public void onSuccess(List<ImageType> lists) {
                    AppDatabase.getAppDatabase(App.getContext()).imageTypeDao().resetTable();
                    AppDatabase.getAppDatabase(App.getContext()).imageTypeDao().insertAll(lists);
                    uiCallback.onSuccess(new BaseCallBack());
                }

                @Override
                public void onError(ErrorCode errorCode, String message) {
                    uiCallback.onError(errorCode, message);
                }
            }, ImageType.class));
        } else {
            uiCallback.onError(ErrorCode.NETWORK_ERROR, getNoNetworkMsg());
        }
    }

    /**
     * Stores ImageList rows in the docImageType table, separate from the table filled by
     * getImageTypes.
     */
    @Override
    public void getDocImageTypes(final UiCallback<BaseCallBack> uiCallback) {
        if (NetworkUtil.isConnected(App.getContext())) {
            Call<JsonObject> call = apiService.getDocImageTypes();
            call.enqueue(new ObjectListParserCallback<>(new UiCallback<List<ImageList>>() {
                @Override
                public void onSuccess(List<ImageList> lists) {
                    AppDatabase.getAppDatabase(App.getContext()).docImageTypeDao().resetTable();
                    AppDatabase.getAppDatabase(App.getContext()).docImageTypeDao().insertAll(lists);
                    uiCallback.onSuccess(new BaseCallBack());
                }

                @Override
                public void onError(ErrorCode errorCode, String message) {
                    uiCallback.onError(errorCode, message);
                }
            }, ImageList.class));
        } else {
            uiCallback.onError(ErrorCode.NETWORK_ERROR, getNoNetworkMsg());
        }
    }

    @Override
    public void getCausedByList(final UiCallback<BaseCallBack> uiCallback) {
        if (NetworkUtil.isConnected(App.getContext())) {
            Call<JsonObject> call = apiService.getCausedByList();
            call.enqueue(new ObjectListParserCallback<>(new UiCallback<List<CausedBy>>() {
                @Override
                public void onSuccess(List<CausedBy> lists) {
                    AppDatabase.getAppDatabase(App.getContext()).causedByDao().resetTable();
                    AppDatabase.getAppDatabase(App.getContext()).causedByDao().insertAll(lists);
                    uiCallback.onSuccess(new BaseCallBack());
                }

                @Override
                public void onError(ErrorCode errorCode, String message) {
                    uiCallback.onError(errorCode, message);
                }
            }, CausedBy.class));
        } else {
            uiCallback.onError(ErrorCode.NETWORK_ERROR, getNoNetworkMsg());
        }
    }

    /**
     * Also replaces a whole table, here the units list, using the same reset-then-insert order.
     */
    @Override
    public void getUnitsList(final UiCallback<BaseCallBack> uiCallback) {
        if (NetworkUtil.isConnected(App.getContext())) {

            Call<JsonObject> call = apiService.getUnitsList();
            call.enqueue(new ObjectListParserCallback<>(new UiCallback<List<Units>>() {
                @Override
                public void onSuccess(List<Units> lists) {
                    AppDatabase.getAppDatabase(App.getContext()).unitsDao().resetTable();
                    AppDatabase.getAppDatabase(App.getContext()).unitsDao().insertAll(lists);

                    uiCallback.onSuccess(new BaseCallBack());
                }

                @Override
                public void onError(ErrorCode errorCode, String message) {
                    uiCallback.onError(errorCode, message);
                }
            }, Units.class));
        } else {
            uiCallback.onError(ErrorCode.NETWORK_ERROR, getNoNetworkMsg());
        }
    }

    @Override
    public void getLandTypeList(final UiCallback<BaseCallBack> uiCallback) {
        if (NetworkUtil.isConnected(App.getContext())) {
            Call<JsonObject> call = apiService.getLandTypeList();
            call.enqueue(new ObjectListParserCallback<>(new UiCallback<List<LandType>>() {
                @Override
                public void onSuccess(List<LandType> lists) {
                    AppDatabase.getAppDatabase(App.getContext()).landTypeDao().resetTable();
                    AppDatabase.getAppDatabase(App.getContext()).landTypeDao().insertAll(lists);
                    uiCallback.onSuccess(new BaseCallBack());
                }

                @Override
                public void onError(ErrorCode errorCode, String message) {
                    uiCallback.onError(errorCode, message);
                }
            }, LandType.class));
        } else {
            uiCallback.onError(ErrorCode.NETWORK_ERROR, getNoNetworkMsg());
        }
    }

    /**
     * Unlike the other list fetches, no table is reset here; the downloaded rows go to
     * VillageInfoHandler.bulkAddInformation, so how existing village rows are kept or replaced
     * depends on that handler.
     */
    @Override
    public void getVillages(UiCallback<BaseCallBack> uiCallback, String id) {
        if (NetworkUtil.isConnected(App.getContext())) {
            Call<JsonObject> call = apiService.getVillages(id);
            call.enqueue(new ObjectListParserCallback<>(new UiCallback<List<VillageInfoModel>>() {
                @Override
                public void onSuccess(List<VillageInfoModel> lists) {
                    Log.e("dscsd", "" + lists);
                    VillageInfoHandler.bulkAddInformation(App.getContext(), lists);
                    uiCallback.onSuccess(new BaseCallBack());
                }

                @Override
                public void onError(ErrorCode errorCode, String message) {
                    uiCallback.onError(errorCode, message);
                }
            }, VillageInfoModel.class));
        } else {
            uiCallback.onError(ErrorCode.NETWORK_ERROR, getNoNetworkMsg());
        }
    }

    /**
     * The request is filtered by rangeId, but the reset clears the whole forest table. After this
     * call the table holds only the forests of the last range fetched, and fetching a second range
     * drops the first.
     */
    @Override
    public void getForestList(final UiCallback<BaseCallBack> uiCallback, String rangeId) {
        if (NetworkUtil.isConnected(App.getContext())) {
            Call<JsonObject> call = apiService.getForestList(rangeId);
            call.enqueue(new ObjectListParserCallback<>(new UiCallback<List<Forest>>() {
                @Override
                public void onSuccess(List<Forest> lists) {
                    AppDatabase.getAppDatabase(App.getContext()).forestDao().resetTable();
                    AppDatabase.getAppDatabase(App.getContext()).forestDao().insertAll(lists);
                    uiCallback.onSuccess(new BaseCallBack());
                }

                @Override
                public void onError(ErrorCode errorCode, String message) {
                    uiCallback.onError(errorCode, message);
                }
            }, Forest.class));
        } else {
            uiCallback.onError(ErrorCode.NETWORK_ERROR, getNoNetworkMsg());
        }
    }

    @Override
    public void getOffenseList(final UiCallback<BaseCallBack> uiCallback) {
        if (NetworkUtil.isConnected(App.getContext())) {
            Call<JsonObject> call = apiService.getOffenseList();
            call.enqueue(new ObjectListParserCallback<>(new UiCallback<List<Offense>>() {
                @Override
                public void onSuccess(List<Offense> lists) {
                    AppDatabase.getAppDatabase(App.getContext()).offenseDao().resetTable();
                    AppDatabase.getAppDatabase(App.getContext()).offenseDao().insertAll(lists);
                    uiCallback.onSuccess(new BaseCallBack());
                }

                @Override
                public void onError(ErrorCode errorCode, String message) {
                    uiCallback.onError(errorCode, message);
                }
            }, Offense.class));
        } else {
            uiCallback.onError(ErrorCode.NETWORK_ERROR, getNoNetworkMsg());
        }
    }

    @Override
    public void getRelationship(final UiCallback<BaseCallBack> uiCallback) {
        if (NetworkUtil.isConnected(App.getContext())) {
            Call<JsonObject> call = apiService.getRelationShip();
            call.enqueue(new ObjectListParserCallback<>(new UiCallback<List<RelationShip>>() {
                @Override
                public void onSuccess(List<RelationShip> lists) {
                    AppDatabase.getAppDatabase(App.getContext()).relationShipDao().resetTable();
                    AppDatabase.getAppDatabase(App.getContext()).relationShipDao().insertAll(lists);
                    uiCallback.onSuccess(new BaseCallBack());
                }

                @Override
                public void onError(ErrorCode errorCode, String message) {
                    uiCallback.onError(errorCode, message);
                }
            }, RelationShip.class));
        } else {
            uiCallback.onError(ErrorCode.NETWORK_ERROR, getNoNetworkMsg());
        }
    }

    /**
     * Uploads one locally saved form and, on success, marks the matching local Form as synced
     * using the model's appSyncId, which links the request to the stored row.
     */
    @Override
    public void syncForm(final UiCallback<SyncResponse> uiCallback, final Request model) {
        Log.e("asxa", "SXAx");
        if (NetworkUtil.isConnected(App.getContext())) {
            Log.e("asxa", "DXADCADC");
            Call<JsonObject> call = apiService.syncForm(model);
            call.enqueue(new ObjectParserCallback<>(new UiCallback<SyncResponse>() {
                @Override
                public void onSuccess(SyncResponse response) {
                    // Runs inside the success callback, after the server has answered, so a form
                    // is marked synced only once the server has accepted it.
                    FormDao formDao = AppDatabase.getAppDatabase(App.getContext()).formDao();
                    if (formDao != null) {
                        String appSyncId = model.getAppSyncId();
                        Form form = formDao.findByAppSyncId(appSyncId);
                        // If no local form matches appSyncId, or the DAO is missing, nothing is
                        // updated, but the UI still receives onSuccess with the server response.
                        if (form != null) {
                            // The displayId and requestId from the server are written onto the
                            // form, and setSynced(true) is set in the same update. A later image
                            // upload can then take the request id from this row.
                            form.setDisplayId(response.getDisplayId());
                            form.setRequestId(response.getRequestId());
                            form.setSynced(true);
                            formDao.update(form);
                        }
                    }
                    uiCallback.onSuccess(response);
                }

                @Override
                public void onError(ErrorCode errorCode, String message) {
                    uiCallback.onError(errorCode, message);
                }
            }, SyncResponse.class));
        } else {
            uiCallback.onError(ErrorCode.NETWORK_ERROR, getNoNetworkMsg());
        }
    }

    /**
     * The response body is parsed as a list of BaseResponse only to confirm success; its contents
     * are discarded and the caller gets a bare BaseCallBack.
     */
    @Override
    public void deleteRequestImages(final UiCallback<BaseCallBack> uiCallback, String requestId) {
        if (NetworkUtil.isConnected(App.getContext())) {
            Call<JsonObject> call = apiService.deleteRequestImages(requestId);
            call.enqueue(new ObjectListParserCallback<>(new UiCallback<List<BaseResponse>>() {
                @Override
                public void onSuccess(List<BaseResponse> baseResponses) {
                    uiCallback.onSuccess(new BaseCallBack());
                }

                @Override
                public void onError(ErrorCode errorCode, String message) {
                    uiCallback.onError(errorCode, message);
                }
            }, BaseResponse.class));
        } else {
            uiCallback.onError(ErrorCode.NETWORK_ERROR, getNoNetworkMsg());
        }
    }

    /**
     * Sends one image as a multipart request. The file part is named "image", and five text/plain
     * parts carry the ids the server uses to attach the image to a request.
     */
    @Override
    public void imageUpload(final UiCallback<BaseCallBack> uiCallback, ImageUploadReq model) {
        if (NetworkUtil.isConnected(App.getContext())) {
            // Converted to an absolute path, so the part's filename comes from the last path
            // segment; for /data/x/photo_3.jpg the server receives "photo_3.jpg". The file must
            // exist when the body is written, which is after enqueue, not at this line.
            File file = new File(model.getImagePath()).getAbsoluteFile();
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
            // Requires a user already stored by login; the id is sent as its decimal string, so a
            // stored id of 42 becomes the text part "42".
            String userId = String.valueOf(AppPrefs.getInstance(App.getContext()).getUser().getId());
            // Each text part is wrapped in its own RequestBody. The order they are passed to
            // uploadImage must match the parameter order declared in ApiService, or the fields
            // reach the wrong form names.
            RequestBody user_id = RequestBody.create(MediaType.parse("text/plain"), userId);
            RequestBody request_id = RequestBody.create(MediaType.parse("text/plain"), model.getRequestId());
            RequestBody photo_sync_id = RequestBody.create(MediaType.parse("text/plain"), model.getPhotoSyncId());
            RequestBody mapping_id = RequestBody.create(MediaType.parse("text/plain"), model.getDamageImageMappingId());
            Log.e("dcsadc", model.getPhotoSyncId() + "\n" + model.getRequestId() + "\n" + model.getDamageImageMappingId());
            // The value given to RequestBody.create must be a String, so getImageTypeId is
            // expected to return text, as the other id getters here do.
            RequestBody image_type_id = RequestBody.create(MediaType.parse("text/plain"), model.getImageTypeId());
            Call<JsonObject> call = apiService.uploadImage(filePart, user_id, request_id, photo_sync_id, mapping_id, image_type_id);
            // The reply is parsed as a list of SyncResponse, but only success or failure reaches
            // the caller.
            call.enqueue(new ObjectListParserCallback<>(new UiCallback<List<SyncResponse>>() {
                @Override
                public void onSuccess(List<SyncResponse> response) {
                    uiCallback.onSuccess(new BaseCallBack());
                }

                @Override
                public void onError(ErrorCode errorCode, String message) {
                    uiCallback.onError(errorCode, message);
                }
            }, SyncResponse.class));
        } else {
            uiCallback.onError(ErrorCode.NETWORK_ERROR, getNoNetworkMsg());
        }
    }

    /**
     * Uploads a batch of images through Utils.uploadImageAsync instead of Retrofit, passing
     * appSyncId and the callback straight through, so that helper decides when onSuccess or
     * onError runs.
     */
    @Override
    public void imageUploadOkHttp(final UiCallback<BaseCallBack> uiCallback, final List<ImageUploadReq> images, final String appSyncId) {
        if (NetworkUtil.isConnected(App.getContext())) {
            String serverUrl = BASE_URL.concat("uploadRequestImages");
            // Posting to the main Looper means the Runnable runs on the UI thread; whether the
            // network work then leaves that thread is up to uploadImageAsync.
            Handler handler = new Handler(Looper.getMainLooper());
            final Runnable upload = new Runnable() {
                @Override
                public void run() {
                    Utils.uploadImageAsync(serverUrl, images, uiCallback, appSyncId);
                }
            };
            // The upload starts 2000 ms after this call returns. Connectivity was checked only at
            // call time, so a connection lost during the delay shows up as an error from the
            // upload itself, not as NETWORK_ERROR from this method.
            handler.postDelayed(upload, 2000);
        } else {
            uiCallback.onError(ErrorCode.NETWORK_ERROR, getNoNetworkMsg());
        }
    }

    /**
     * Reads the text from the app's string resources on every call, so the message follows the
     * device language at the moment of failure.
     */
    private String getNoNetworkMsg() {
        return App.getContext().getResources().getString(R.string.no_internet_message);
    }

}
