/*
 * Door sensor reading: an int status from "door_sensor" and a Long timestamp, both zero by
 * default.
 */
package com.torronex.bean

import com.google.gson.annotations.SerializedName

class DoorSensorData {
    @SerializedName("door_sensor")
    var status = 0

    @SerializedName("timestamp")
    var timestamp: Long = 0
}
