/*
 * Produces an on/off command for DMX zones in two forms. toBytes gives UTF-8 JSON of all fields
 * through the shared Gson instance, and buildMessage gives a mesh vendor message aimed at the
 * given destination address. The mesh form carries only the first DMX address and the state.
 */
package app.automation

import command.Command
import app.common.JsonHelper
import com.google.gson.annotations.SerializedName
import com.telink.ble.mesh.core.message.MeshMessage
import mesh.command.MeshMessageFactory
import network.MeshParamsBuilder

class OnOffDmxCommand : MeshMessageFactory, Command {
    @SerializedName("device_info")
    var deviceInfo: DeviceInfo? = null

    @SerializedName("command")
    private var command: String = "Cmdset_onoff_dmx_multiple_zones"

    @SerializedName("dmx_infor")
    var dmxInfo: DmxOnOffInfo? = null

    override fun buildMessage(destinationAddress: Int): MeshMessage {
        val vendorMessage = MeshMessage()
        vendorMessage.destinationAddress = destinationAddress
        vendorMessage.opcode = 512202

        // Params: header, first DMX address, state
        val paramsBuilder = MeshParamsBuilder()
        paramsBuilder.addBytes(byteArrayOf(1, 0))
        // Both this byte and the state byte keep only the low 8 bits, so an address of 258 goes
        // out as 2. A null dmxInfo or dmxAddr falls back to 0, and an empty array throws on
        // get(0).
        paramsBuilder.addByte(dmxInfo?.dmxAddr?.get(0)?.toByte() ?: 0)
        paramsBuilder.addByte((dmxInfo?.state ?: 0).toByte())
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

    class DmxOnOffInfo {
        @SerializedName("state")
        var state: Int = 0

        @SerializedName("dmx_addr")
        var dmxAddr: IntArray? = null
    }
}
