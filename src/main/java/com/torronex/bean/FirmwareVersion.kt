/*
 * Gson model of one firmware release. It holds the major, minor and patch numbers, the firmware
 * URI, the device type id, and the created and updated times as raw strings. The version numbers
 * default to zero, and id defaults to an empty string.
 */
package com.torronex.bean

import com.google.gson.annotations.SerializedName

class FirmwareVersion {
    @SerializedName("created")
    var created: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("device_type_id")
    var deviceTypeID: String? = null

    @SerializedName("firmware_uri")
    var firmwareUri: String? = null

    @SerializedName("id")
    var id = ""

    @SerializedName("major_version")
    var majorVersion = 0

    @SerializedName("minor_version")
    var minorVersion = 0

    @SerializedName("patch_version")
    var patchVersion = 0

    @SerializedName("updated")
    var updated: String? = null
}
