/*
 * Gson-mapped link from one button number on a source switch to one on a destination switch.
 */
package com.torronex.bean

import com.google.gson.annotations.SerializedName

class RaltaLorData {

    @SerializedName("id")
    var id: String = ""

    @SerializedName("src_switch_id")
    var srcSwitchID: String? = null

    @SerializedName("dest_switch_id")
    var destSwitchID: String? = null

    @SerializedName("src_button_number")
    var srcButtonNumber: Int = 0

    @SerializedName("dest_button_number")
    var destButtonNumber: Int = 0


    var srcSwitchName: String? = null
    var destSwitchName: String? = null

    var srcSwitchAddress: Int = 0
    var destSwitchAddress: Int = 0

}
