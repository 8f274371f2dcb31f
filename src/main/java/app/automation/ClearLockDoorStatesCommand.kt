/*
 * Builds a CLEAR_LOCK_DOOR_STATES request whose payload exists from construction, so callers only
 * set src before calling toBytes.
 */
package app.automation

import command.Command
import app.common.JsonHelper
import com.google.gson.annotations.SerializedName

class ClearLockDoorStatesCommand : Command {
    @SerializedName("command")
    private var command = "CLEAR_LOCK_DOOR_STATES"

    @SerializedName("payload")
    var payload = ClearLockDoorStatesPayload()

    override fun toBytes(): ByteArray {
        return JsonHelper.gson.toJson(this).toByteArray()
    }

    /**
     * Carries only the source string; it stays null until the caller assigns it.
     */
    class ClearLockDoorStatesPayload {
        @SerializedName("src")
        var src: String? = null
    }
}
