package com.brarotro.exgratia.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends multipart form posts with OkHttp on the calling thread, so it must run off the main
 * thread (the image upload runs it in an AsyncTask).
 */
public class OkHttp3Helper {

    private static final MediaType MEDIA_TYPE_IMAGE = MediaType.parse("image/*");

    private final OkHttpClient mClient;

    /**
     * The context is not needed for sending; the client is set up here.
     */
    public OkHttp3Helper(Context context) {
        // The same timeouts as the Retrofit client in RestClient.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Posts params as text parts and files as image file parts (named by the map keys) to url,
     * waits for the reply and returns its body text, whatever the HTTP status. Throws IOException
     * when the server cannot be reached or the reply cannot be read.
     */
    public String postMultiPartToServer(String url, HashMap<String, String> params,
                                        HashMap<String, File> files) throws IOException {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            // A part cannot carry null, so a param without a value is left out.
            if (param.getValue() != null) {
                body.addFormDataPart(param.getKey(), param.getValue());
            }
        }
        for (Map.Entry<String, File> file : files.entrySet()) {
            body.addFormDataPart(file.getKey(), file.getValue().getName(),
                    RequestBody.create(MEDIA_TYPE_IMAGE, file.getValue()));
        }
        Request request = new Request.Builder()
                .url(url)
                .post(body.build())
                .build();
        try (Response response = mClient.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            return responseBody != null ? responseBody.string() : "";
        }
    }
}
