/*
 * Gson-mapped record that ties an id and a device ID to a mesh address and a sequence number. With
 * a Gson that requires @Expose, only meshAddress, sequenceNumber and deviceName are read or
 * written, and id and deviceID are skipped.
 */
package com.torronex.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PhoneDeviceMeshInfo {
    @SerializedName("id")
    var id: String = ""

    @Expose()
    @SerializedName("mesh_address")
    var meshAddress: Int = 0

    @Expose()
    @SerializedName("sequence_number")
    var sequenceNumber: Int = 0

    @Expose()
    @SerializedName("device_name")
    var deviceName: String? = "Android"

    @SerializedName("device_id")
    var deviceID: String = ""
}
