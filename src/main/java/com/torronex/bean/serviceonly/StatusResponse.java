/*
 * Gson-read response whose status string, null when absent from the JSON, is returned by
 * getStatus.
 */
package com.torronex.bean.serviceonly;

import com.google.gson.annotations.SerializedName;

public class StatusResponse {
    @SerializedName("status")
    String status;

    public String getStatus(){
        return status;
    }
}
