/*
 * Serializes a Modbus on/off request to UTF-8 JSON bytes with the shared Gson instance. It carries
 * no device_info block, only the fixed command name and the address, device type, channel and
 * state inside modbusInfo.
 */
package app.automation

import command.Command
import app.common.JsonHelper
import com.google.gson.annotations.SerializedName

class OnOffModbusCommand : Command {
    @SerializedName("command")
    private var command: String = "SET_ONOFF_MODBUS"

    @SerializedName("device_modbus_infor")
    var modbusInfo: ModbusInfo? = null

    override fun toBytes(): ByteArray {
        return JsonHelper.gson.toJson(this).toByteArray()
    }

    class ModbusInfo {
        @SerializedName("address")
        var address: Int = 0

        @SerializedName("device_type")
        var deviceType: Long = 0L

        @SerializedName("channel")
        var channel: Int = 0

        @SerializedName("state")
        var state: Int = 0
    }
}
