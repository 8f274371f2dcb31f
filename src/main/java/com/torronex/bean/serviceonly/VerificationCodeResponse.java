/*
 * Gson-mapped verification code response holding a phone number, an email and an expiry kept as a
 * string.
 */
package com.torronex.bean.serviceonly;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerificationCodeResponse {
    @SerializedName("phone_number")
    public String phoneNumber;

    @SerializedName("email")
    public String email;

    /**
     * Read from JSON but not written back, when Gson honors Expose.
     */
    @Expose(serialize = false)
    @SerializedName("expires_in")
    public String expiresIn;
}
