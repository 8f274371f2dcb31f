package mesh.source

import responses.StatusResponse

/**
 * Reply `00 01 01` to an on/off command (`00 01`): device id (6), on/off (1).
 */
class ModeSource : StatusResponse() {
    override fun parse(data: ByteArray, offset: Int, length: Int) {
        val reader = FrameReader(data, offset)
        deviceId = reader.deviceId()
        onOffStatus = reader.u8() == 1
    }
}
