/*
 * Builds a SYNC_LOCK_DOOR_STATES request; the payload exists from construction, and callers fill
 * in the source, the password and its expiry before calling toBytes.
 */
package app.automation

import command.Command
import app.common.JsonHelper
import com.google.gson.annotations.SerializedName

class SyncLockDoorStatesCommand : Command {
    @SerializedName("command")
    private var command = "SYNC_LOCK_DOOR_STATES"

    @SerializedName("payload")
    var payload = SyncLockDoorStatesPayload()

    override fun toBytes(): ByteArray {
        return JsonHelper.gson.toJson(this).toByteArray()
    }

    class SyncLockDoorStatesPayload {

        @SerializedName("src")
        var src: String? = null

        /**
         * Expiry sent as a Long; it stays 0 unless the caller sets it.
         */
        @SerializedName("password_exp")
        var passwordExp: Long = 0

        @SerializedName("password")
        var password: String? = null
    }
}
