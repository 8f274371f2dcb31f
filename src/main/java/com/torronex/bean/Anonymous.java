/*
 * Gson model of a sharing record linking a main user id to an anonymous user id, with anable_share
 * read into a Boolean that stays null when the key is absent.
 */
package com.torronex.bean;

import androidx.lifecycle.Observer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Anonymous extends Observable<Observer<Device>> {
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("main_user_id")
    public String mainUserID;
    @Expose
    @SerializedName("anonymous_user_id")
    public String anonymousUserID;
    @Expose
    @SerializedName("anable_share")
    public Boolean anableShare;
}
