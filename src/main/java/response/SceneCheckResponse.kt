package response

/**
 * The hub's reply to CREATE_SCENE or EDIT_SCENE.
 */
class SceneCheckResponse : HubReply() {
    /** True when this replies to EDIT_SCENE ([editScene]) or to CREATE_SCENE (not [editScene]). */
    fun matches(editScene: Boolean): Boolean =
        command == if (editScene) "EDIT_SCENE_RESPONSE" else "CREATE_SCENE_RESPONSE"
}
