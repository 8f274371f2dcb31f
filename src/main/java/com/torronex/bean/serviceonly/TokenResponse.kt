/*
 * Holds the token fields Gson reads from a response; expires_in is kept as a string.
 */
package com.torronex.bean.serviceonly

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TokenResponse {

    @SerializedName("session_key")
    var sessionKey: String? = null

    @Expose
    @SerializedName("token_type")
    var tokenType: String? = null

    @Expose
    @SerializedName("access_token")
    var accessToken: String? = null

    @Expose
    @SerializedName("expires_in")
    var expiresIn : String? = null

    @Expose
    @SerializedName("refresh_token")
    var refreshToken : String? = null

}
