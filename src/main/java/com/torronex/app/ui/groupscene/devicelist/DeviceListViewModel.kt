/*
 * Deletes devices away from the main thread while telling the screen about progress. deleteDevices
 * sends ShowProgress and then, inside viewModelScope on Dispatchers.IO, passes each device to
 * database.assignDeviceLocation. Within that callback, a Bluetooth mesh device gets a
 * NodeResetMessage, a blocking wait and removal from MeshService. After the loop, HideProgress and
 * a toast with the count are posted to the main looper.
 */
package com.torronex.app.ui.groupscene.devicelist

import android.os.Handler
import android.os.Looper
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

class DeviceListViewModel: BaseViewModel() {
    fun deleteDevices(deviceList: List<Device>) {
        runSafely {
            var count = 0
            sendEvent(UiEvent.ShowProgress)
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    deviceList.forEach { device ->
                        database.assignDeviceLocation(device) {
                            // count goes up once for each callback run, before the try, so a
                            // device whose mesh steps throw is still counted.
                            count++
                            try {
                                if (device.isDeviceBluetoothMesh()) {
                                    val result = MeshService.getInstance()
                                        .sendMeshMessage(NodeResetMessage(device.meshAddress))
                                    // Summary of the reset attempt; it is built but not used further
                                    "${device.name}-${device.meshAddress}-$result"

                                    // The thread blocks for 3 s on an ordinary node and for 10 s
                                    // on the directly connected node; for example, two non-direct
                                    // mesh devices hold the IO thread for at least 6 s.
                                    if (device.meshAddress != MeshService.getInstance().directConnectedNodeAddress) {
                                        Thread.sleep(3000)
                                    } else {
                                        Thread.sleep(10000)
                                    }
                                    MeshService.getInstance().removeDevice(device.meshAddress)
                                }
                            } catch (e: Exception) {
                                printError(e)
                            }
                        }
                    }
                    // withContext runs this block on an IO thread, so the event and the toast are
                    // posted to the main looper to run on the UI thread.
                    Handler(Looper.getMainLooper()).post {
                        sendEvent(UiEvent.HideProgress)
                        showLongToast(
                            ApplicationHolder.application
                                .getString(R.string.delete_device, count.toString())
                        )
                    }
                }
            }
        }
    }
}
