/*
 * Describes the CONFIG_MODBUS_SWITCH request for the switch at a given address: one ButtonConfig
 * per plain channel, and one DimSwitchConfig per dimming channel that also names a group address.
 * Callers build the payload and its lists, then toBytes serializes everything into UTF-8 JSON
 * bytes.
 */
package app.automation

import command.Command
import app.common.JsonHelper
import com.google.gson.annotations.SerializedName

class ConfigModbusSwitchCommand : Command {

    class ConfigModbusSwitchPayload {

        @SerializedName("address")
        var address: Int = 0

        /**
         * Declared Long, unlike address, so type values beyond the Int range still fit.
         */
        @SerializedName("device_type")
        var deviceType: Long = 0

        /**
         * Both lists start null, so each must be created before entries can be added to it.
         */
        @SerializedName("buttons")
        var buttons: MutableList<ButtonConfig>? = null

        @SerializedName("dim_switch")
        var dimSwitch: MutableList<DimSwitchConfig>? = null

        class ButtonConfig {

            @SerializedName("channel")
            var channel: Int = 0

            @SerializedName("mode")
            var mode: Int = 0
        }

        class DimSwitchConfig {
            @SerializedName("channel")
            var channel: Int = 0

            @SerializedName("mode")
            var mode: Int = 0

            @SerializedName("group_addr")
            var groupAddr: Int = 0
        }
    }

    @SerializedName("command")
    private var command = "CONFIG_MODBUS_SWITCH"

    @SerializedName("payload")
    var payload: ConfigModbusSwitchPayload? = null


    override fun toBytes(): ByteArray {
        return JsonHelper.gson.toJson(this).toByteArray()
    }


}
