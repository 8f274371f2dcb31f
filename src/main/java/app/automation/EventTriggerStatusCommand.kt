/*
 * Builds an EVENT_TRIGGER_STATUS request that switches one automation's rule on or off. create
 * copies the rule number and turns the automation's enable flag into a 1 or 0 status, then toBytes
 * serializes the request into UTF-8 JSON bytes.
 */
package app.automation

import command.Command
import app.common.JsonHelper
import com.google.gson.annotations.SerializedName
import com.torronex.bean.Automation

class EventTriggerStatusCommand : Command {
    companion object {

        fun create(automation: Automation): EventTriggerStatusCommand {
            return EventTriggerStatusCommand().apply {
                payload = EventTriggerStatusPayload().apply {
                    // enable -> 1 && disable = 0
                    id = automation.ruleNumber
                    // The flag is read once, when create runs, so the automation must already hold
                    // the wanted state. Example: enable true sends status 1.
                    if (automation.enable) {
                        status = 1
                    } else {
                        status = 0
                    }


                }

            }

        }
    }

    @SerializedName("command")
    private var command = "EVENT_TRIGGER_STATUS"

    @SerializedName("payload")
    var payload: EventTriggerStatusPayload? = null

    class EventTriggerStatusPayload {
        /**
         * rule_number
         */
        @SerializedName("id")
        var id: Int = 0

        /**
         * rule_status 1->enable 0->disable
         */
        @SerializedName("status")
        var status: Int = 0
    }

    override fun toBytes(): ByteArray {
        return JsonHelper.gson.toJson(this).toByteArray()
    }
}
