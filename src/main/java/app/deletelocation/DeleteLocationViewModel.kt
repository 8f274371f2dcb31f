/*
 * Deletes a location from the database and resets its Bluetooth mesh devices out of the network,
 * then reports one DeleteOutcomeResult. updateLocationToDelete must be called before
 * deleteLocation. The work runs on the IO dispatcher in viewModelScope, and the result event is
 * posted back to the main looper.
 */
package app.deletelocation

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.common.printError
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.Location
import com.telink.ble.mesh.core.message.config.NodeResetMessage
import com.telink.ble.mesh.foundation.MeshService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeleteLocationViewModel : BaseViewModel() {

    /**
     * Assigned only by updateLocationToDelete and read by deleteLocation.
     */
    lateinit var locationDelete: Location
    fun deleteLocation() = runSafely {
        run {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val deviceList = database.getDevicesByLocation(locationDelete)
                    // Mesh devices of the location that must be reset out of the network
                    var meshDeviceList = deviceList.filter {
                        it.isDeviceBluetoothMesh() && database.isDeviceInMeshNetwork(it.id)
                    }
                    // The result decides the branch: true with mesh devices starts the resets;
                    // otherwise it becomes the reported flag. For example, true with no mesh
                    // devices reports success, and false reports failure.
                    var hasBluetoothMeshDevices = database.deleteLocation(locationDelete)
                    if (hasBluetoothMeshDevices && meshDeviceList.isNotEmpty()) {
                        meshDeviceList.forEach { meshDevice ->
                            try {
                                if (meshDevice.isDeviceBluetoothMesh()) {
                                    val nodeResetMessage = NodeResetMessage(meshDevice.meshAddress)
                                    MeshService.getInstance().sendMeshMessage(nodeResetMessage)
                                    // Wait for the reset message to be sent
                                    if (meshDevice.meshAddress != MeshService.getInstance().directConnectedNodeAddress) {
                                        // Blocks this IO thread for 3 s per remote node, or 10 s
                                        // for the directly connected node. Nodes are handled one
                                        // after another, so three remote nodes delay the event by
                                        // about 9 s.
                                        Thread.sleep(3000)
                                    } else {
                                        Thread.sleep(10000)
                                    }
                                    MeshService.getInstance().removeDevice(meshDevice.meshAddress)

                                }
                            } catch (exc: Exception) {
                                // A failure is only logged, the loop moves on, and the outcome
                                // sent afterwards is still true.
                                printError(exc)
                            }
                        }

                        // Posting to the main looper makes sendEvent run on the main thread.
                        Handler(Looper.getMainLooper()).post {
                            sendEvent(DeleteOutcome.DeleteOutcomeResult(true))
                        }

                    } else {
                        Handler(Looper.getMainLooper()).post {
                            // Normal Delete
                            sendEvent(DeleteOutcome.DeleteOutcomeResult(hasBluetoothMeshDevices))
                        }
                    }
                }
            }
        }
    }

    fun updateLocationToDelete(locationDelete: Location) {
        runSafely {
            this.locationDelete = locationDelete
        }
    }
}
