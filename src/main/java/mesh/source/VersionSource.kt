package mesh.source

import responses.StatusResponse

/**
 * Reply `09 09 01` to a DeviceIdCommand: device id (6), type number (2), on/off (1), firmware
 * major, minor, patch (1 each).
 */
open class VersionSource : StatusResponse() {
    var typeNumber: Long = 0

    override fun parse(data: ByteArray, offset: Int, length: Int) {
        val reader = FrameReader(data, offset)
        deviceId = reader.deviceId()
        typeNumber = reader.u16().toLong()
        onOffStatus = reader.u8() == 1
        majorVersion = reader.u8()
        minorVersion = reader.u8()
        patchVersion = reader.u8()
    }
}
