/*
 * Carries a confirmation code and phone number, serialized by Gson as confirmation_code and
 * phone_number.
 */
package com.torronex.bean.serviceonly

import com.google.gson.annotations.SerializedName

class ConfirmationByPhoneBody(
    @SerializedName("confirmation_code")
    private var confirmationCode : String?,
    @SerializedName("phone_number")
    private var phoneNumber : String?
) {
}
