package hub

import com.google.gson.annotations.SerializedName

/**
 * A hub's JSON answer to a command: `{"command": "<COMMAND>_RESPONSE", "payload": {"status":
 * "SUCCESS" | "FAILED"}}`.
 */
class HubResponse {
    @SerializedName("command")
    private var command: String? = null

    @SerializedName("payload")
    private var payload: Payload? = null

    class Payload {
        @SerializedName("status")
        var status: String? = null
    }

    /** A reply to a command, with a status. */
    fun isValid(): Boolean = command?.endsWith("_RESPONSE") == true && payload?.status != null

    fun isSuccess(): Boolean = payload?.status == "SUCCESS"
}
