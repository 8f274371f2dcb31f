package mesh.source

import mesh.command.MeshResponseParser

/**
 * Reply `05 01 00` to a FirmwareUpdateCommand (`05 00`): the device took the update and is
 * downloading it. Device id (6), progress (1, percent).
 */
class TimerSource : MeshResponseParser {
    var deviceId: Long = 0
    var progress: Int = 0

    override fun parse(data: ByteArray, offset: Int, length: Int) {
        val reader = FrameReader(data, offset)
        deviceId = reader.deviceId()
        progress = reader.u8()
    }
}
