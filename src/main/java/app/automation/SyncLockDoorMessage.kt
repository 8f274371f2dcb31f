/*
 * Reads a door lock state message whose private fields have no setters and are filled only by
 * reflective parsing such as Gson's.
 */
package app.automation

import com.google.gson.annotations.SerializedName

class SyncLockDoorMessage() {
    @SerializedName("command")
    private var command: String? = null

    @SerializedName("payload")
    private var payload: LockDoorPayload? = null

    /**
     * Returns true only when command is SYNC_LOCK_DOOR_STATES and a payload exists with unlock
     * equal to 2. Any other command, a missing payload or another unlock value gives false.
     */
    fun isLockDoorUnlocked(): Boolean {
        val result: Boolean
        if (command == "SYNC_LOCK_DOOR_STATES") {
            result = payload != null && payload!!.unlock == 2
        } else {
            result = false
        }
        return result
    }

    class LockDoorPayload {
        @SerializedName("src")
        private var source: String? = null

        @SerializedName("unlock")
        var unlock: Int = 0

        @SerializedName("unlock_exp")
        private var unlockExpiry: Long = 0
    }
}
