package com.torronex.bean.serviceonly

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * User credentials
 *
 */
class UserCredentials {

    /**
     * Email
     */
    @SerializedName("email")
    var email: String? = null

    /**
     * Name
     */
    @Expose
    @SerializedName("name")
    var name: String? = null

    /**
     * Password
     */
    @Expose
    @SerializedName("password")
    var password: String? = null

    /**
     * Session key
     */
    @Expose
    @SerializedName("session_key")
    var sessionKey: String? = null


}
