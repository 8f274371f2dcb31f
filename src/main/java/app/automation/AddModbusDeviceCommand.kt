/*
 * Builds an ADD_MODBUS_DEVICE request: the caller fills payload with a device type and address,
 * then toBytes serializes the object into UTF-8 JSON bytes.
 */
package app.automation

import command.Command
import app.common.JsonHelper
import com.google.gson.annotations.SerializedName

class AddModbusDeviceCommand : Command {

    class ModbusDevicePayload {
        @SerializedName("type")
        var type: Int = 0

        @SerializedName("address")
        var address: Int = 0
    }

    @SerializedName("command")
    private var command = "ADD_MODBUS_DEVICE"

    @SerializedName("payload")
    var payload: ModbusDevicePayload? = null


    override fun toBytes(): ByteArray {
        return JsonHelper.gson.toJson(this).toByteArray()
    }


}
