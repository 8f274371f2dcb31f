/*
 * Gives one DMX HSL color command two outputs: toBytes writes UTF-8 JSON through the shared Gson
 * instance, and buildMessage packs a mesh vendor message for a given destination. The two paths
 * read different data. The JSON carries hue, saturation, lightness and dmx_addr, while the mesh
 * message uses only the first DMX address and the color held in rawPayload.
 */
package app.automation

import command.Command
import app.common.JsonHelper
import color.HsvColor
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.telink.ble.mesh.core.message.MeshMessage
import mesh.command.MeshMessageFactory
import network.MeshParamsBuilder

class LightHslDmxCommand : MeshMessageFactory, Command {
    @SerializedName("device_info")
    var deviceInfo: DeviceInfo? = null

    @SerializedName("command")
    private var command: String = "Cmdset_light_hsl_dmx_multiple_zones"

    @SerializedName("dmx_infor")
    var dmxInfo: DmxHslInfo? = null

    override fun buildMessage(destinationAddress: Int): MeshMessage {
        val vendorMessage = MeshMessage()
        vendorMessage.destinationAddress = destinationAddress
        vendorMessage.opcode = 512202

        // Params: header, first DMX address, encoded color
        val paramsBuilder = MeshParamsBuilder()
        paramsBuilder.addBytes(byteArrayOf(1, 2))
        // Only the first address is sent, and only its low byte, so 300 becomes 44. A null dmxInfo
        // or dmxAddr sends 0, while an empty array throws on get(0).
        paramsBuilder.addByte(dmxInfo?.dmxAddr?.get(0)?.toByte() ?: 0)
        val colorBytes: ByteArray? = dmxInfo?.rawPayload?.toBytes()
        paramsBuilder.addBytes(colorBytes)
        vendorMessage.setParams(paramsBuilder.build())
        return vendorMessage
    }

    override fun toBytes(): ByteArray {
        return JsonHelper.gson.toJson(this).toByteArray()
    }

    class DeviceInfo {
        @SerializedName("appkey")
        var appKey: IntArray? = null

        @SerializedName("device_id")
        var deviceId: IntArray? = null
    }

    class DmxHslInfo {
        @SerializedName("hue")
        var hue: Int = 0

        @SerializedName("saturation")
        var saturation: Int = 0

        @SerializedName("lightness")
        var lightness: Int = 0

        @SerializedName("dmx_addr")
        var dmxAddr: IntArray? = null

        @Expose(deserialize = false, serialize = false)
        var rawPayload: HsvColor? = null
    }
}
