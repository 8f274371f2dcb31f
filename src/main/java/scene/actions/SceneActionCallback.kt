/*
 * Receives edit and delete clicks from rows shown by SceneActionAdapter.
 */
package scene.actions

import com.torronex.bean.ActionWrapper
import com.torronex.bean.Scene

interface SceneActionCallback {
    fun onActionEdit(actionWrapper: ActionWrapper)
    fun onActionDelete(actionWrapper: ActionWrapper)
    fun onSceneDelete(scene: Scene)
}
