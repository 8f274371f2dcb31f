/*
 * Gson-mapped response with no payload, carrying only a code string and a list of error messages.
 */
package com.torronex.hueservice.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceVoidResponse {

    @Expose
    @SerializedName("code")
    public String code;

    @SerializedName("errors")
    public List<ErrorMessage> errors;
}
