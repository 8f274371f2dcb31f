/*
 * Manages the device list for a chosen hub and deletes devices. Database and mesh work runs on the
 * IO dispatcher, and results are posted back to the main looper. selectDevice and loadDevice both
 * set currentDevice, then load the devices belonging to that device's id and publish them through
 * deviceListLiveData. reselectDevice reruns that query for the stored device. deleteDevices shows
 * progress, handles each device in turn, then hides progress and shows a toast with a count.
 */
package app.devicelist

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.attrs.ApplicationHolder
import app.common.printError
import app.common.runSafely
import app.common.showLongToast
import app.ui.base2.BaseViewModel
import com.torronex.bean.Device
import com.torronex.lifi_home.R
import com.telink.ble.mesh.core.message.config.NodeResetMessage
import com.telink.ble.mesh.foundation.MeshService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceListViewModel : BaseViewModel() {

    /**
     * The hub device whose id keys the list query; loadDevice writes it from the IO thread, and
     * selectDevice from the caller's thread.
     */
    var currentDevice: Device? = null

    val deviceListLiveData = MutableLiveData<List<Device>>()

    fun deleteDevices(deviceList: List<Device>) {

        runSafely {
            // Only touched inside the callbacks and the final post, so the toast reports how many
            // callbacks ran by then.
            var deleteCount = 0
            sendEvent(SceneListState.ShowProgress)

            viewModelScope.launch {
                withContext(Dispatchers.IO) {

                    deviceList.forEach {
                        database.assignDeviceLocation(it) {
                            // Counted before the reset is tried, so a device whose mesh steps
                            // throw is still included in the total.
                            deleteCount++
                            try {
                                if (it.isDeviceBluetoothMesh()) {
                                    val send = MeshService.getInstance().sendMeshMessage(
                                        NodeResetMessage(
                                            it.meshAddress
                                        )
                                    )
                                    "${it.name}-${it.meshAddress}-${send}"
                                    // The directly connected node needs longer before it can be removed
                                    if (it.meshAddress != MeshService.getInstance().directConnectedNodeAddress) {
                                        Thread.sleep(3 * 1000)
                                    } else {
                                        Thread.sleep(10 * 1000)
                                    }
                                    // The node is dropped from the mesh only after the wait; if
                                    // sending or removal throws, the error is logged and the loop
                                    // goes on to the next device.
                                    MeshService.getInstance().removeDevice(it.meshAddress)
                                }
                            } catch (e: Exception) {
                                printError(e)
                            }
                        }
                    }

                    //更新ui
                    Handler(Looper.getMainLooper()).post {
                        // Posted to the main looper after every device has been handled, because
                        // this block still runs on an IO thread.
                        sendEvent(SceneListState.HideProgress)
                        showLongToast(
                            ApplicationHolder.application.getString(
                                R.string.delete_device,
                                deleteCount.toString()
                            )
                        )
                    }
                }
            }
        }
    }

    fun selectDevice(deviceHub: Device) {
        currentDevice = deviceHub

        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val list = database.getDevicesByHub(deviceHub.id)
                    //更新ui
                    Handler(Looper.getMainLooper()).post {
                        // LiveData.value must be set on the main thread, which is why the result
                        // is posted rather than assigned here.
                        deviceListLiveData.value = list
                    }
                }
            }
        }
    }

    fun loadDevice(deviceID: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                currentDevice = database.getDeviceById(deviceID)
                // If no device matches, currentDevice becomes null and the query runs with an
                // empty hub id.
                val hubId = currentDevice?.id ?: ""
                val list = database.getDevicesByHub(hubId)
                //更新ui
                Handler(Looper.getMainLooper()).post {
                    deviceListLiveData.value = list
                }
            }
        }
    }

    fun reselectDevice() {
        runSafely {
            if (currentDevice != null) {
                // The non-null assertion relies on the check just above; selectDevice then starts
                // a fresh query.
                selectDevice(currentDevice!!)
            }
        }
    }

}
