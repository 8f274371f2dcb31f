package mesh.source

import mesh.command.MeshResponseParser

/**
 * Reply `05 01 02` to a FirmwareUpdateCommand (`05 00`): the update failed. Device id (6).
 */
class SceneSource : MeshResponseParser {
    var deviceId: Long = 0

    override fun parse(data: ByteArray, offset: Int, length: Int) {
        deviceId = FrameReader(data, offset).deviceId()
    }
}
