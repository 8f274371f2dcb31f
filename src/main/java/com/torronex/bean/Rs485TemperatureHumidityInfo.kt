/*
 * Gson-mapped Rs485 sensor record: an inherited address plus integer temperature, humidity and
 * battery, each 0 when absent.
 */
package com.torronex.bean

import com.google.gson.annotations.SerializedName

class Rs485TemperatureHumidityInfo : Rs485Info() {
    @SerializedName("state")
    var state: Rs485TemperatureHumidityData? = null

    class Rs485TemperatureHumidityData {
        @SerializedName("temperature")
        var temperature = 0

        @SerializedName("humidity")
        var humidity = 0

        @SerializedName("battery")
        var battery = 0
    }
}
