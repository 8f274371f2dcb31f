/*
 * Gson-mapped remember flag, true by default, paired with an optional password.
 */
package com.torronex.bean

import com.google.gson.annotations.SerializedName

class PasswordCache(
    @SerializedName("remember")
    var remember: Boolean = true,
    @SerializedName("password")
    var password: String? = null
)
