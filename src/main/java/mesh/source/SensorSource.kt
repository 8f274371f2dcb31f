package mesh.source

import mesh.command.MeshResponseParser

/**
 * Reply `00 06 01` to a light-level command (`00 06`): device id (6), colour temperature in
 * kelvin (2), lightness (1, percent).
 */
class SensorSource : MeshResponseParser {
    var deviceId: Long = 0
    var temperature: Int = 0
    var lightness: Int = 0

    override fun parse(data: ByteArray, offset: Int, length: Int) {
        val reader = FrameReader(data, offset)
        deviceId = reader.deviceId()
        temperature = reader.u16()
        lightness = reader.u8()
    }
}
