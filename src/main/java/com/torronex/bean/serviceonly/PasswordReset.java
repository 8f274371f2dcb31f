/*
 * Gson-mapped password reset request carrying a phone number, an email, a new password and a
 * confirmation code.
 */
package com.torronex.bean.serviceonly;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PasswordReset {
    @SerializedName("phone_number")
    public String phoneNumber;

    @SerializedName("email")
    public String email;

    /**
     * Written to JSON but not read back when Gson honors Expose; the confirmation code below works
     * the same way.
     */
    @Expose(deserialize = false)
    @SerializedName("password")
    public String password;

    @Expose(deserialize = false)
    @SerializedName("confirmation_code")
    public String confirmationCode;
}
