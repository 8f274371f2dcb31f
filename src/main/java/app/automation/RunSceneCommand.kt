/*
 * Builds a RUN_SCENE request: create wraps a scene id in the payload, and toBytes serializes the
 * request into UTF-8 JSON bytes.
 */
package app.automation

import command.Command
import app.common.JsonHelper
import com.google.gson.annotations.SerializedName

class RunSceneCommand : Command {
    companion object {

        /**
         * The id is copied unchecked, so 0 or a negative id is sent as given.
         */
        fun create(sceneId: Int): RunSceneCommand {
            return RunSceneCommand().apply {
                payload = RunScenePayload().apply {
                    id = sceneId
                }
            }
        }
    }

    @SerializedName("command")
    private var command = "RUN_SCENE"

    @SerializedName("payload")
    var payload: RunScenePayload? = null

    class RunScenePayload {
        /**
         * scene_id
         */
        @SerializedName("id")
        var id: Int = 0
    }

    override fun toBytes(): ByteArray {
        return JsonHelper.gson.toJson(this).toByteArray()
    }
}
