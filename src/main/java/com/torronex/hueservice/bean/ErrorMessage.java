package com.torronex.hueservice.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the errors list of an error body: the text and, when the error is about one
 * request field, that field's JSON name (else null).
 */
public class ErrorMessage {

    @SerializedName("message")
    String message;

    @SerializedName("field")
    String field;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }
}
