/*
 * Deletes a group from the database on the IO dispatcher. For each Bluetooth mesh device in the
 * group that isDeviceCoolable accepts, it sends a mesh node reset and removes the node from
 * MeshService. Whatever the outcome, it posts DialogEvent.Confirmed to the main thread, so the
 * dialog always closes. setGroupToDelete must run before deleteGroup.
 */
package app.deletegroup

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.common.printError
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.Device
import com.torronex.bean.Group
import com.telink.ble.mesh.core.message.config.NodeResetMessage
import com.telink.ble.mesh.foundation.MeshService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeleteGroupViewModel : BaseViewModel() {
    /**
     * Empty group until setGroupToDelete supplies the real one.
     */
    private var group = Group()

    fun deleteGroup() {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val dataManager = database
                    // Members are read before deleteGroup runs, so the list reflects the group as
                    // it was before removal.
                    val devices = dataManager.getDevicesInGroup(group.id)
                    val meshIds = ArrayList<Device>()
                    for (device in devices) {
                        if (device.isDeviceBluetoothMesh && database.isDeviceCoolable(device.id)) {
                            meshIds.add(device)
                        }
                    }
                    // Resets run only if the database delete succeeds and at least one device
                    // qualified; otherwise the else branch still confirms.
                    if (database.deleteGroup(group) && meshIds.isNotEmpty()) {
                        // Remove devices
                        for (device in meshIds) {
                            // Each device has its own try, so one failed reset does not stop the
                            // rest.
                            try {
                                if (device.isDeviceBluetoothMesh) {
                                    MeshService.getInstance()
                                        .sendMeshMessage(NodeResetMessage(device.meshAddress))
                                    // Each wait blocks the IO thread. For example, two remote
                                    // nodes and the directly connected one delay Confirmed by
                                    // about 3 + 3 + 10 = 16 seconds.
                                    if (device.meshAddress == MeshService.getInstance().directConnectedNodeAddress) {
                                        Thread.sleep(10000)
                                    } else {
                                        Thread.sleep(3000)
                                    }
                                    MeshService.getInstance().removeDevice(device.meshAddress)
                                }
                            } catch (e: Exception) {
                                printError(e)
                            }
                        }
                        // Completed
                        val mainThreadHandler = Handler(Looper.getMainLooper())
                        // The event is sent from the main looper, not from the IO thread.
                        mainThreadHandler.post {
                            sendEvent(DialogEvent.Confirmed)
                        }
                    } else {
                        val mainThreadHandler = Handler(Looper.getMainLooper())
                        mainThreadHandler.post {
                            sendEvent(DialogEvent.Confirmed)
                        }
                    }
                }
            }
        }
    }

    fun setGroupToDelete(groupDelete: Group) {
        runSafely { group = groupDelete }
    }
}
