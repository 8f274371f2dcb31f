/*
 * Gson-mapped Rs485 meter record: an inherited address plus integer voltage, wattage and
 * wattageConsume, each 0 when absent.
 */
package com.torronex.bean

import com.google.gson.annotations.SerializedName

class Rs485ElectricityMeterInfo : Rs485Info() {
    @SerializedName("state")
    var state: ElectricityMeterData? = null

    class ElectricityMeterData {
        @SerializedName("voltage")
        var voltage = 0

        @SerializedName("wattage")
        var wattage = 0

        @SerializedName("wattageConsume")
        var wattageConsume = 0
    }

}
