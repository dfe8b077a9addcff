package com.brarotro.exgratia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user. Sent as the body of POST appLogIn with only name (the typed login) and
 * password set, and parsed back from the reply's content, which is then kept in AppPrefs.
 */
public class User implements IBaseModel {

    /**
     * Server user id; sent as user_id with each request and image, and as rid for the villages.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * Owner key of the locally stored forms.
     */
    @SerializedName("email")
    private String email;

    /**
     * Range id, the path segment of forestList/{range_id}.
     */
    @SerializedName("range")
    private String range;

    /**
     * Set only for the login body. The server's reply carries none, so a stored user has null.
     */
    @SerializedName("password")
    private String password;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public String getRange() {
        return range;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
