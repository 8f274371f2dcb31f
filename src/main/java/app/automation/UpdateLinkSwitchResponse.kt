package app.automation

import com.google.gson.annotations.SerializedName

class UpdateLinkSwitchResponse {
    @SerializedName("command")
    private var command: String? = null

    @SerializedName("payload")
    private var payload: ResponsePayload? = null

    /**
     * True only when the command matches and the status is exactly "SUCCESS", case-sensitive. A
     * null payload gives false.
     */
    fun isUpdateSuccessful(): Boolean {
        if (command == "UPDATE_LINK_SWITCH_RESPONSE") {
            if (payload?.status == "SUCCESS") {
                return true
            }
        }
        return false
    }

    class ResponsePayload {
        @SerializedName("status")
        var status: String? = null
    }
}
