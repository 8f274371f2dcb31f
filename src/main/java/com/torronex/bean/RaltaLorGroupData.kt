/*
 * Gson-mapped group that joins one source switch to one destination switch through a list of
 * button-number pairs. The switch names have no @SerializedName, so Gson maps them under their
 * field names.
 */
package com.torronex.bean

import com.google.gson.annotations.SerializedName

class RaltaLorGroupData {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("src_switch_id")
    var srcSwitchID: String? = null

    @SerializedName("dest_switch_id")
    var destSwitchID: String? = null

    /**
     * Starts as an empty list, so a group built in code or read from JSON without links has a list
     * to add to.
     */
    @SerializedName("links")
    var links: MutableList<RaltaLorLink> = mutableListOf()

    var srcSwitchName: String? = null
    var destSwitchName: String? = null

    class RaltaLorLink {
        @SerializedName("src_button_number")
        var srcButtonNumber: Int = 0

        @SerializedName("dest_button_number")
        var destButtonNumber: Int = 0
    }

}
