package mesh.source

import mesh.command.MeshResponseParser

/**
 * Reply `05 01 01` to a FirmwareUpdateCommand (`05 00`): the update is installed. Device id (6).
 */
class ColorSource : MeshResponseParser {
    var deviceId: Long = 0

    override fun parse(data: ByteArray, offset: Int, length: Int) {
        deviceId = FrameReader(data, offset).deviceId()
    }
}
