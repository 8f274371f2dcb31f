package com.torronex.bean.serviceonly

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torronex.bean.Group
import com.torronex.bean.Location

/**
 * Location with its groups
 */
class LocationBody : Location() {

    /**
     * Groups
     *
     */
    @Expose
    @SerializedName("groups")
    var groups: List<Group>? = null
}
