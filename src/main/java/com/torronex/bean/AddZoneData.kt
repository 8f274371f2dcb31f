/*
 * Gson payload pairing a parent id with a zone count that stays zero unless set.
 */
package com.torronex.bean

import com.google.gson.annotations.SerializedName

class AddZoneData {
    @SerializedName("parent_id")
    var parentID: String? = null

    @SerializedName("total_zones")
    var totalZones = 0
}
