/*
 * Turns one DMX temperature and lightness command into either UTF-8 JSON bytes, through toBytes
 * and the shared Gson instance, or a mesh vendor message for a given destination, through
 * buildMessage. The mesh form sends the first DMX address, the temperature as two bytes and the
 * lightness as one byte.
 */
package app.automation

import command.Command
import app.common.JsonHelper
import com.google.gson.annotations.SerializedName
import com.telink.ble.mesh.core.message.MeshMessage
import mesh.command.MeshMessageFactory
import network.MeshParamsBuilder

class TempLightnessDmxCommand : MeshMessageFactory, Command {
    @SerializedName("device_info")
    var deviceInfo: DeviceInfo? = null

    @SerializedName("command")
    private var command: String = "Cmdset_temp_lightness_dmx_multiple_zones"

    @SerializedName("dmx_infor")
    var dmxInfo: DmxLightnessInfo? = null

    override fun buildMessage(destinationAddress: Int): MeshMessage {
        val vendorMessage = MeshMessage()
        vendorMessage.destinationAddress = destinationAddress
        vendorMessage.opcode = 512202

        // Params: header, first DMX address, temperature (high byte, low byte), lightness
        val paramsBuilder = MeshParamsBuilder()
        paramsBuilder.addBytes(byteArrayOf(1, 2))
        paramsBuilder.addByte(dmxInfo?.dmxAddr?.get(0)?.toByte() ?: 0)
        val tempLightness = dmxInfo?.tempLightness ?: 0
        // The temperature is split high byte first: 4000 is 0x0FA0, sent as 0x0F and then 0xA0.
        // Any bits above the low 16 are dropped.
        paramsBuilder.addByte((tempLightness shr 8 and 0xFF).toByte())
        paramsBuilder.addByte((tempLightness and 0xFF).toByte())
        // Lightness is cut to one byte, so 100 stays 100 but 300 becomes 44. A null dmxInfo gives
        // 0.
        paramsBuilder.addByte((dmxInfo?.lightness ?: 0).toByte())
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

    class DmxLightnessInfo {
        @SerializedName("temp_lightness")
        var tempLightness: Int = 0

        @SerializedName("lightness")
        var lightness: Int = 0

        @SerializedName("dmx_addr")
        var dmxAddr: IntArray? = null
    }
}
