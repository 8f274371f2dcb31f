/*
 * Holds a lock-door state reply parsed from JSON and reduces it to a single unlocked flag.
 */
package app.automation

import com.google.gson.annotations.SerializedName

class LockDoorStateResponse {
    @SerializedName("command")
    private var command: String? = null

    @SerializedName("payload")
    private var payload: LockDoorStatePayload? = null

    class LockDoorStatePayload {
        @SerializedName("status")
        var status = 0
            private set
    }

    /**
     * True only when command is CMD_STATE_LOCK_DOOR_RESPONSE and status is 1; a missing payload or
     * any other status gives false.
     */
    val isLockDoorUnlocked: Boolean
        get() = "CMD_STATE_LOCK_DOOR_RESPONSE" == command && payload?.status == 1
}
