/*
 * Sharing payload that pairs a user's id and name with owner and share fields, mapped to JSON keys
 * such as guest and guest_name.
 */
package com.torronex.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserQR (user: User) {

    @Expose
    @SerializedName("owner_name")
    var ownerName: String? = null;

    @SerializedName("shared_appkey")
    var appKey: Long = 0L;

    @SerializedName("enable_share")
    var enableShare = true;

    @SerializedName("guest")
    var id: String? = null;

    @Expose
    @SerializedName("guest_name")
    var name: String? = null;


    /**
     * Copies id and name from the given User, while the other fields keep their defaults until
     * they are set.
     */
    init {
        id = user.id
        name = user.name
    }
}
