/*
 * Represents one multi-zone DMX lightness change that can be sent two ways: as
 * Cmdset_lightness_dmx_multiple_zones JSON through toBytes, or as a mesh message through
 * buildMessage. Both read the same dmxInfo, but only the JSON form carries every zone in dmxAddr
 * along with the device credentials. The mesh form sends just the first zone.
 */
package app.automation

import command.Command
import app.common.JsonHelper
import com.google.gson.annotations.SerializedName
import com.telink.ble.mesh.core.message.MeshMessage
import mesh.command.MeshMessageFactory
import network.MeshParamsBuilder

class DmxMultipleZonesLightnessCommand : Command, MeshMessageFactory {

    class DmxDeviceInfo {

        @SerializedName("appkey")
        var appkey: IntArray? = null

        @SerializedName("device_id")
        var deviceId: IntArray? = null
    }

    class DmxInfo {

        @SerializedName("lightness")
        var lightness: Int = 0

        @SerializedName("dmx_addr")
        var dmxAddr: IntArray? = null
    }

    @SerializedName("command")
    private var command = "Cmdset_lightness_dmx_multiple_zones"

    @SerializedName("device_info")
    var deviceInfo: DmxDeviceInfo? = null

    @SerializedName("dmx_infor")
    var dmxInfo: DmxInfo? = null

    override fun buildMessage(address: Int): MeshMessage {
        val meshMessage = MeshMessage()
        meshMessage.destinationAddress = address
        meshMessage.setOpcode(512202)

        val builder = MeshParamsBuilder()
        // Params are four bytes: two fixed 0x01 bytes, then the first DMX address and the
        // lightness, each cut to its low 8 bits. Example: dmxAddr [5, 9] and lightness 300 give 01
        // 01 05 2C, because 300 wraps to 44.
        builder.addBytes(byteArrayOf(0x01, 0x01))
        // A null dmxInfo or dmxAddr sends 0, but a present, empty dmxAddr array makes get(0)
        // throw.
        builder.addByte(dmxInfo?.dmxAddr?.get(0)?.toByte() ?: 0x00)
        builder.addByte(dmxInfo?.lightness?.toByte() ?: 0x00)
        meshMessage.params = builder.build()

        return meshMessage
    }

    override fun toBytes(): ByteArray {
        return JsonHelper.gson.toJson(this).toByteArray()
    }
}
