/*
 * Pairs a device ID with a sequence number for JSON, and the number defaults to 0.
 */
package com.torronex.bean.bluetooth

import com.google.gson.annotations.SerializedName

class SequenceNumberWithDevice {

    @SerializedName("deviceID")
    var deviceID: String? = null;

    @SerializedName("sequenceNumber")
    var sequenceNumber: Int = 0
}
