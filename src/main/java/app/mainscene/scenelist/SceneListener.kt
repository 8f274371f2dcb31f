/*
 * Receives callbacks from SceneAdapter rows: onRun for play taps, onEdit for row taps.
 */
package app.mainscene.scenelist

import com.torronex.bean.Scene

interface SceneListener {
    fun onRun(scene: Scene)
    fun onEdit(scene: Scene)
}
