/*
 * Builds a fixed SET_LOCK_DOOR_STATES request; payload and its unlock value of 1 are private, so
 * every instance serializes to the same JSON.
 */
package app.automation

import command.Command
import app.common.JsonHelper
import com.google.gson.annotations.SerializedName

class SetLockDoorStatesCommand : Command {
    @SerializedName("command")
    private var command = "SET_LOCK_DOOR_STATES"

    @SerializedName("payload")
    private var payload = SetLockDoorStatesPayload()

    override fun toBytes(): ByteArray {
        return JsonHelper.gson.toJson(this).toByteArray()
    }

    class SetLockDoorStatesPayload {
        @SerializedName("unlock")
        private var unlock = 1
    }
}
