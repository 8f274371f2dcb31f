/*
 * Builds a DELETE_EVENT_TRIGGER request naming one automation; create copies the automation's rule
 * number into the payload, and toBytes serializes it into UTF-8 JSON bytes.
 */
package app.automation

import command.Command
import app.common.JsonHelper
import com.google.gson.annotations.SerializedName
import com.torronex.bean.Automation

class DeleteEventTriggerCommand : Command {
    companion object {

        fun create(automation: Automation): DeleteEventTriggerCommand {
            return DeleteEventTriggerCommand().apply {
                payload = DeleteEventTriggerPayload().apply {

                    // The rule number is the only automation field copied, so it alone selects
                    // which trigger is deleted.
                    id = automation.ruleNumber
                }

            }

        }
    }

    @SerializedName("command")
    private var command = "DELETE_EVENT_TRIGGER"

    @SerializedName("payload")
    var payload: DeleteEventTriggerPayload? = null

    class DeleteEventTriggerPayload {
        /**
         * rule_number
         */
        @SerializedName("id")
        var id: Int = 0
    }

    override fun toBytes(): ByteArray {
        return JsonHelper.gson.toJson(this).toByteArray()
    }
}
