/*
 * Reports a mesh node as offline when nothing re-arms its timer in time. Each
 * scheduleOfflineCheck(true) cancels the pending check on the application handler and posts a new
 * one, which restarts the countdown. scheduleOfflineCheck(false) only cancels the pending check.
 */
package app.device

import app.attrs.ApplicationHolder
import app.common.runSafely
import com.torronex.bean.NodeInfo
import com.torronex.bean.bluetooth.NodeStatusChangedEvent
import com.telink.ble.mesh.util.MeshLogger

class NodeStatusTimer {


    var scheduled = false
    var nodeInfo: NodeInfo? = null

    fun scheduleOfflineCheck(enable: Boolean) {
        runSafely {
            this.scheduled = enable
            // scheduled is set before these early returns, so it can read true with nothing
            // posted.
            val node = nodeInfo ?: return@runSafely
            val period = node.publishModel?.period ?: return@runSafely
            val handler = ApplicationHolder.application.handler
                    ?: return@runSafely
            handler.removeCallbacks(offlineCheck)

            // the node counts as offline after three publish periods plus a 2000 ms margin
            val timeout = (period * 3).plus(2000)
            if (enable && timeout > 0) {
                handler.postDelayed(offlineCheck, timeout.toLong())
            }
        }

    }

    /**
     * disconnect check Runnable
     */
    private val offlineCheck = Runnable { checkOffline(this) }

    companion object {
        private fun checkOffline(data: NodeStatusTimer) {

            runSafely {
                // nodeInfo is read when the check runs, so the event carries whichever node is set
                // at that moment.
                data.scheduled = false
                MeshLogger.log("offline check task running")
                ApplicationHolder.application.dispatchEvent(NodeStatusChangedEvent(ApplicationHolder.application, "com.telink.ble.mesh.EVENT_TYPE_NODE_STATUS_CHANGED", data.nodeInfo))

            }
        }
    }

}
