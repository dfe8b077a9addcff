package com.brarotro.exgratia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST checkVersion: the version of the running app. The server answers with a
 * {@link Result} that says whether this version may still run.
 */
public class AppVersion {

    /**
     * Version name, e.g. "1.0.0".
     */
    @SerializedName("app_version")
    private String appVersion;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Content of the checkVersion reply.
     */
    public static class Result implements IBaseModel {

        /**
         * 1 when the server says this version may no longer run, else 0 (also when missing).
         */
        @SerializedName("force_update")
        private int forceUpdate;

        public int getForceUpdate() {
            return forceUpdate;
        }
    }
}
