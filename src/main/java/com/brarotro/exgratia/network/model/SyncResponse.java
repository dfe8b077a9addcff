/*
 * Holds the request and display ids parsed from request_id and display_id.
 */
package com.brarotro.exgratia.network.model;

import com.google.gson.annotations.SerializedName;

public class SyncResponse implements IBaseModel {

    @SerializedName("request_id")
    private String requestId;

    @SerializedName("display_id")
    private String displayId;

    public String getRequestId() {
        return requestId;
    }

    /**
     * Writes requestId despite the snake_case setter name.
     */
    public void setRequest_id(String request_id) {
        requestId = request_id;
    }
    public String getDisplayId() {
        return displayId;
    }

    public void setDisplayId(String display_id) {
        displayId = display_id;
    }
}
