/*
 * Pairs a device ID with its mesh address for JSON, and the address defaults to 0.
 */
package com.torronex.bean.bluetooth

import com.google.gson.annotations.SerializedName

class MeshAddressMobileMapping {

    @SerializedName("deviceID")
    var deviceID: String? = null;

    @SerializedName("meshAddress")
    var meshAddress: Int = 0
}
