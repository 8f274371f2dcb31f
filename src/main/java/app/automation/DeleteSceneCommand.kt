/*
 * Builds a DELETE_SCENE request for one scene: create copies the scene number into the payload id,
 * and toBytes serializes it into UTF-8 JSON bytes.
 */
package app.automation

import command.Command
import app.common.JsonHelper
import com.google.gson.annotations.SerializedName
import com.torronex.bean.Scene

class DeleteSceneCommand : Command {
    companion object {

        fun create(scene: Scene): DeleteSceneCommand {
            return DeleteSceneCommand().apply {
                payload = DeleteScenePayload().apply {

                    // Only the scene number is sent; every other Scene field is ignored.
                    id = scene.sceneNumber
                }

            }

        }
    }

    @SerializedName("command")
    private var command = "DELETE_SCENE"

    @SerializedName("payload")
    var payload: DeleteScenePayload? = null

    class DeleteScenePayload {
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
