/*
 * Gson-mapped temperature, humidity and battery integers, each 0 when absent, without the address
 * that the Rs485 sensor record adds.
 */
package com.torronex.bean

import com.google.gson.annotations.SerializedName

class TemperatureHumidityData {
    @SerializedName("temperature")
     var temperature = 0

    @SerializedName("humidity")
     var humidity = 0

    @SerializedName("battery")
     var battery = 0
}
