/*
 * Builds an UPDATE_LINK_SWITCH request that tells a box switch which remote button each of its own
 * buttons is paired with, then serializes it to UTF-8 JSON bytes with the shared Gson instance.
 * buildLinkSwitchCommand first creates one blank entry per button according to the switch model.
 * It then walks the pairing records and fills each entry from the side of the pair that is not
 * this switch.
 */
package app.automation

import command.Command
import app.common.JsonHelper
import com.google.gson.annotations.SerializedName
import com.torronex.bean.Device
import com.torronex.bean.RaltaLorData

class UpdateLinkSwitchCommand : Command {
    @SerializedName("command")
    private var command: String = "UPDATE_LINK_SWITCH"

    @SerializedName("payload")
    var payload: LinkSwitchPayload? = null

    override fun toBytes(): ByteArray {
        return JsonHelper.gson.toJson(this).toByteArray()
    }

    class LinkSwitchPayload {
        @SerializedName("button_list")
        var buttonList: List<ButtonEntry> = ArrayList()

        class ButtonEntry {
            @SerializedName("main_switch_id")
            var mainSwitchId: Int = 0

            @SerializedName("sub_switch_addr")
            var subSwitchAddr: Int = 0

            @SerializedName("sub_switch_id")
            var subSwitchId: Int = 0
        }
    }

    companion object LinkSwitchBuilder {
        fun buildLinkSwitchCommand(
            listRaltaLorData: List<RaltaLorData>,
            switchDevice: Device
        ): UpdateLinkSwitchCommand {
            val result = UpdateLinkSwitchCommand()
            result.payload = LinkSwitchPayload()

            // There is no else branch, so a device that fits none of these models keeps an empty
            // button list, and any pairing record that names it then throws on get. The push-dim
            // model gets a single entry, the same as the 1-button model.
            when {
                switchDevice.isBoxSwitchAC3Button() -> {
                    val button1 = LinkSwitchPayload.ButtonEntry().apply { mainSwitchId = 0 }
                    val button2 = LinkSwitchPayload.ButtonEntry().apply { mainSwitchId = 1 }
                    val button3 = LinkSwitchPayload.ButtonEntry().apply { mainSwitchId = 2 }
                    result.payload?.buttonList = listOf(button1, button2, button3)
                }

                switchDevice.isBoxSwitchAC2Button() -> {
                    val button1 = LinkSwitchPayload.ButtonEntry().apply { mainSwitchId = 0 }
                    val button2 = LinkSwitchPayload.ButtonEntry().apply { mainSwitchId = 1 }
                    result.payload?.buttonList = listOf(button1, button2)
                }

                switchDevice.isBoxSwitchAC1Button() || switchDevice.isBoxSwitchAC3ButtonPushDim() -> {
                    val button1 = LinkSwitchPayload.ButtonEntry().apply { mainSwitchId = 0 }
                    result.payload?.buttonList = listOf(button1)

                }
            }

            // Link each local button to the button on the other side of the pairing
            if (listRaltaLorData.isNotEmpty()) {
                // Button numbers are used directly as list indexes, so they must start at 0 and
                // stay below the entry count. For example, on a 2-button switch a record with
                // srcButtonNumber 2 throws IndexOutOfBoundsException.
                for (data in listRaltaLorData) {
                    // A record that names this switch as both source and destination takes only
                    // this branch. When several records point at the same button, the last one
                    // wins.
                    if (data.srcSwitchID == switchDevice.id) {
                        val button = result.payload?.buttonList?.get(data.srcButtonNumber)
                        button?.subSwitchAddr = data.destSwitchAddress
                        button?.subSwitchId = data.destButtonNumber
                    } else if (data.destSwitchID == switchDevice.id) {
                        val button = result.payload?.buttonList?.get(data.destButtonNumber)
                        button?.subSwitchAddr = data.srcSwitchAddress
                        button?.subSwitchId = data.srcButtonNumber
                    }
                }
            }
            return result
        }
    }
}
