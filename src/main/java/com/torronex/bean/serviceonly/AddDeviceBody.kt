/*
 * Builds an add-device request body by copying a Device into this subclass through a Gson round
 * trip. A FirmwareVersion is attached only when some version part is positive.
 */
package com.torronex.bean.serviceonly

import app.common.JsonHelper
import com.google.gson.annotations.SerializedName
import com.torronex.bean.Device
import com.torronex.bean.FirmwareVersion

class AddDeviceBody : Device() {

    @SerializedName("total_zones")
    private var totalZones = 0

    /**
     * Firmware version
     *
     */
    @SerializedName("firmware_version")
    var firmwareVersion : FirmwareVersion? = null

    companion object Factory {
        fun fromDevice(device: Device): AddDeviceBody {
            // The JSON round trip copies every field Gson serializes from device into a new
            // AddDeviceBody instance.
            val addDeviceBody = JsonHelper.gson.fromJson(JsonHelper.gson.toJson(device),
                AddDeviceBody::class.java)

            // Example: versions 0, 0, 0 leave firmwareVersion null. Versions 0, 0, 3 create one
            // with all three parts copied.
            if (device.minorVersion > 0 || device.majorVersion > 0 || device.patchVersion > 0) {
                val firmwareVersion = FirmwareVersion()

                firmwareVersion.majorVersion = device.majorVersion
                firmwareVersion.patchVersion = device.patchVersion
                firmwareVersion.minorVersion = device.minorVersion

                addDeviceBody.firmwareVersion = firmwareVersion
            }

            return addDeviceBody
        }
    }
}
