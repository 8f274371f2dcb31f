package responses

import mesh.command.MeshResponseParser

/**
 * A device's reply that tells its id and on/off state (and, where the frame has it, its firmware
 * version; 0.0.0 when it does not). [com.torronex.bean.Device.updateDeviceStatusBySyncResponse]
 * applies it to the stored device.
 */
abstract class StatusResponse : MeshResponseParser {
    var deviceId: Long = 0
    var onOffStatus: Boolean = false
    var majorVersion: Int = 0
    var minorVersion: Int = 0
    var patchVersion: Int = 0
}
