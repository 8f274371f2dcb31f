/*
 * Reads the device's answer to UPDATE_LINK_SWITCH. Its private fields have no setters, so only
 * reflective parsing such as Gson's fills them.
 */
package app.automation

import com.google.gson.annotations.SerializedName

class UpdateLinkSwitchResponse {
    @SerializedName("command")
    private var command: String? = null

    @SerializedName("payload")
    private var payload: ResponsePayload? = null

    /**
     * Returns true only for a reply whose payload status is exactly SUCCESS. A null payload or any
     * other status, including lowercase success, gives false.
     */
    fun isUpdateSuccessful(): Boolean {
        if (isReply()) {
            if (payload?.status == "SUCCESS") {
                return true
            }
        }
        return false
    }

    /** True when this is the device's reply to UPDATE_LINK_SWITCH, whatever its status. */
    fun isReply(): Boolean = command == "UPDATE_LINK_SWITCH_RESPONSE"

    class ResponsePayload {
        @SerializedName("status")
        var status: String? = null
    }
}
