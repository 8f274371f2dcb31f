/*
 * Generic envelope parsed by Gson, holding a success flag and a typed data payload.
 */
package com.torronex.hueservice.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceResponse<M> {

    @Expose
    @SerializedName("success")
    public boolean success;

    @SerializedName("data")
    public M data;
}
