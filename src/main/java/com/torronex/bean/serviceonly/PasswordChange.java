/*
 * Gson-mapped password change request; the proposed password is skipped when reading JSON, if the
 * Gson instance honors Expose annotations.
 */
package com.torronex.bean.serviceonly;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PasswordChange {
    @SerializedName("previous_password")
    public String previousPassword;

    @Expose(deserialize = false)
    @SerializedName("proposed_password")
    public String proposedPassword;
}
