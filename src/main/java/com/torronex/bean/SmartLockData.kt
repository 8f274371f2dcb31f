/*
 * Gson-mapped smart lock payload with two nested parts. One part is a status holding an unlock
 * integer and an expiry. The other is a temporary password with its own expiry, and each part is
 * null when absent.
 */
package com.torronex.bean

import com.google.gson.annotations.SerializedName

class SmartLockData {
    @SerializedName("status")
    var status: SmartLockStatus? = null

    @SerializedName("temporary_password")
    var temporaryPassword: TemporaryPassword? = null

    class SmartLockStatus {
        @SerializedName("unlock")
        var unlock = 0

        /**
         * Stored as a Long, 0 when absent.
         */
        @SerializedName("unlock_exp")
        var unlockExpire: Long = 0
    }

    class TemporaryPassword {
        @SerializedName("password")
        var password: String? = null

        @SerializedName("password_exp")
        var passwordExpire: Long = 0
    }
}
