/*
 * Builds a trigger-list request from a set of automations: create fills device_info with the app
 * key array and the payload with every automation's rule number, in list order. create replaces
 * the default command CREATE_EVENT_TRIGGER with CLEAN_TRIGGER_LIST, so an object built with the
 * bare constructor sends a different command from one built through create. toBytes then
 * serializes the result into UTF-8 JSON bytes.
 */
package app.automation

import command.Command
import app.common.JsonHelper
import com.google.gson.annotations.SerializedName
import com.torronex.bean.Automation
import network.AppKeyUtil

class CreateEventTriggerCommand : Command {
    companion object {

        fun create(listAutomation: List<Automation>, appKey: Long): CreateEventTriggerCommand {

            return CreateEventTriggerCommand().apply {

                // command is a public var in this class, which is what lets create overwrite the
                // default value.
                command = "CLEAN_TRIGGER_LIST"
                deviceInfo = EventTriggerDeviceInfo().apply {
                    appkey = AppKeyUtil.toAppKeyArray(appKey)
                }

                payload = TriggerListPayload().apply {
                    // An empty list leaves triggerList null instead of an empty list. Example:
                    // automations with rule numbers 3 and 7 give trigger_list [3, 7].
                    if (listAutomation.isNotEmpty()) {
                        triggerList = arrayListOf()

                        listAutomation.forEach {
                            triggerList?.add(it.ruleNumber)
                        }


                    }

                }
            }

        }
    }

    class EventTriggerDeviceInfo {

        @SerializedName("appkey")
        var appkey: IntArray? = null
    }

    class TriggerListPayload {
        /**
         * list trigger id
         */
        @SerializedName("trigger_list")
        var triggerList: MutableList<Int>? = null
    }

    @SerializedName("command")
    var command = "CREATE_EVENT_TRIGGER"

    @SerializedName("device_info")
    var deviceInfo: EventTriggerDeviceInfo? = null


    @SerializedName("payload")
    var payload: TriggerListPayload? = null

    override fun toBytes(): ByteArray {
        return JsonHelper.gson.toJson(this).toByteArray()
    }


}
