/*
 * Gson model of a named light setting tied to a device. It holds h, s, brightness, k_temp, mode,
 * speed and light mode, plus whether it is the default. The numeric fields start at zero.
 */
package com.torronex.bean

import com.google.gson.annotations.SerializedName

class MelteTra {
    @SerializedName("name")
    var name: String? = null
    /**
     * isSelected has no SerializedName, so Gson maps it under its own field name.
     */
    var isSelected = false

    @SerializedName("h")
    var h = 0

    @SerializedName("s")
    var s = 0

    @SerializedName("brightness")
    var brightness = 0

    /**
     * The JSON key "k_temp" maps to ktemp.
     */
    @SerializedName("k_temp")
    var ktemp = 0

    @SerializedName("mode")
    var mode: String? = null

    @SerializedName("speed")
    var speed = 0

    @SerializedName("light_mode")
    var lightMode = 0

    @SerializedName("device_id")
    var deviceID: String? = null

    @SerializedName("is_default")
    var isDefault = false

    @SerializedName("id")
    var id = ""
}
