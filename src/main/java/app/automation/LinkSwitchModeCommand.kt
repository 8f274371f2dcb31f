/*
 * Builds a CONFIG_LINK_SWITCH_MODE request that sets a mode for each listed button id; the caller
 * fills payload, and toBytes serializes it into UTF-8 JSON bytes.
 */
package app.automation

import command.Command
import app.common.JsonHelper
import com.google.gson.annotations.SerializedName

class LinkSwitchModeCommand : Command {

    class LinkSwitchModePayload {

        class ButtonMode {
            @SerializedName("button_id")
            var buttonId: Int = 0

            @SerializedName("button_mode")
            var buttonMode: Int = 0

        }

        /**
         * Starts as an empty list, not null, so entries can be added at once; if nothing is added,
         * an empty array is sent.
         */
        @SerializedName("button_modes")
        var buttonModes: MutableList<ButtonMode> = mutableListOf()
    }

    @SerializedName("command")
    private var command = "CONFIG_LINK_SWITCH_MODE"

    @SerializedName("payload")
    var payload: LinkSwitchModePayload? = null


    override fun toBytes(): ByteArray {
        return JsonHelper.gson.toJson(this).toByteArray()
    }


}
