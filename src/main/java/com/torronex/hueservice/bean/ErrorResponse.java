/*
 * Gson-mapped error body holding a code and a list of messages read from the errors key, exposed
 * through plain getters and setters.
 */
package com.torronex.hueservice.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ErrorResponse {

    @SerializedName("code")
    String code;

    /**
     * Left null when the JSON has no errors array.
     */
    @SerializedName("errors")
    List<ErrorMessage> errorMessages;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<ErrorMessage> getErrorMessages() {
        return errorMessages;
    }

    public void setErrorMessages(List<ErrorMessage> errorMessages) {
        this.errorMessages = errorMessages;
    }
}
