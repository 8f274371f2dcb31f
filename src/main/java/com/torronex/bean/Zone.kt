/*
 * Describes a lighting zone whose colour, brightness and on state are mapped to JSON, plus a local
 * selection flag. Online status is worked out again from DataManager on each read.
 */
package com.torronex.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torronex.bean.dao.DataManager

class Zone {

    @SerializedName("zone_address")
    var zoneAddress: Int = 0

    @SerializedName("parent_id")
    var parentID: String? = null;

    @SerializedName("name")
    var name: String? = null;

    /**
     * Has no SerializedName, so Gson uses the field name isSelected as the key.
     */
    var isSelected: Boolean = false

    @Expose
    @SerializedName("on_status")
    var isOnStatus: Boolean = false

    @Expose
    @SerializedName("h")
    var h: Int = 0

    @Expose
    @SerializedName("s")
    var s: Int = 0

    @SerializedName("brightness")
    var brightness: Int = 0

    @Expose
    @SerializedName("k_temp")
    var kTemp: Int = 0

    @SerializedName("id")
    var id: String = ""

    /**
     * True only when the parent device is online and the zone is enabled, and a null parentID is
     * passed as an empty string.
     */
    val isOnline: Boolean
        get() = DataManager.getInstance()
            .isDeviceOnline(parentID.orEmpty()) && DataManager.getInstance().isZoneEnabled(this)
}
