package mesh.command

import com.google.gson.annotations.SerializedName

/**
 * Holds the "command" value of a JSON payload.
 */
open class CommandBody {
    /**
     * Gson sets this by reflection from the "command" key; it stays null when the key is missing.
     */
    @SerializedName("command")
    val command: String? = null
}
