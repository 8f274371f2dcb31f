package mesh.source

import responses.StatusResponse

/**
 * Reply `02 09 01` to a StatusQueryCommand: device id (6), type number (2), on/off (1), light mode
 * (1: 0 colour, 1 white), hue, saturation, value (1 each, 0..255, 0..255, 0..100), colour
 * temperature and brightness of the white light (1 each, percent), firmware major, minor, patch.
 */
class BulbStatusSource : StatusResponse() {
    class Color(val bytes: ByteArray)

    class White(val kTemp: Int, val brightness: Int)

    var physicId: Long = 0
    var typeNumber: Long = 0
    var onStatus: Int = 0
    var lightMode: Int = 0
    var color: Color = Color(ByteArray(3))
    var white: White = White(0, 0)

    override fun parse(data: ByteArray, offset: Int, length: Int) {
        val reader = FrameReader(data, offset)
        physicId = reader.deviceId()
        deviceId = physicId
        typeNumber = reader.u16().toLong()
        onStatus = reader.u8()
        onOffStatus = onStatus == 1
        lightMode = reader.u8()
        color = Color(byteArrayOf(reader.u8().toByte(), reader.u8().toByte(), reader.u8().toByte()))
        white = White(reader.u8(), reader.u8())
        majorVersion = reader.u8()
        minorVersion = reader.u8()
        patchVersion = reader.u8()
    }
}
