/*
 * Receives edit and delete taps for one action row.
 */
package app.scene.actions

import com.torronex.bean.ActionWrapper

interface ActionItemListener {
    fun onEdit(actionWrapper: ActionWrapper)
    fun onDelete(actionWrapper: ActionWrapper)
}
