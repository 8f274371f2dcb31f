package app.response

import com.google.gson.annotations.SerializedName

/**
 * A device's JSON reply to a configuration command ({"command": "<NAME>_RESPONSE", "payload":
 * {"status": "SUCCESS"}}): CONFIG_LINK_SWITCH_MODE of the switch boxes, CONFIG_MODBUS_SWITCH of the
 * RS485 input switch.
 */
class CommandResponse {
    @SerializedName("command")
    var command: String? = null

    @SerializedName("payload")
    var payload: ResponsePayload? = null

    /**
     * True when the device reports status "SUCCESS".
     */
    val isSuccess: Boolean
        get() = payload?.status == "SUCCESS"

    class ResponsePayload {
        @SerializedName("status")
        var status: String? = null
    }
}
