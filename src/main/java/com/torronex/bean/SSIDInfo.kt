/*
 * Gson-mapped pair of a Wi-Fi SSID and its password, both null when absent.
 */
package com.torronex.bean

import com.google.gson.annotations.SerializedName

class SSIDInfo {
    @SerializedName("ssid")
    var ssid: String? = null

    @SerializedName("password")
    var password: String? = null
}
