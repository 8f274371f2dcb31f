package response

import com.google.gson.annotations.SerializedName

/**
 * A hub's JSON reply to a scene or automation command:
 * {"command": "<COMMAND>_RESPONSE", "payload": {"status": "SUCCESS" | "FAIL", "error": {"code": n}}}.
 */
open class HubReply {
    @SerializedName("command")
    var command: String? = null

    @SerializedName("payload")
    var payload: Payload? = null

    class Payload {
        @SerializedName("status")
        var status: String? = null

        @SerializedName("error")
        var error: HubError? = null
    }

    fun isSuccess(): Boolean = payload?.status == "SUCCESS"

    fun getError(): HubError? = payload?.error
}
