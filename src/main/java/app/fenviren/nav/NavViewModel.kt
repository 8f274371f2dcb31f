/*
 * Loads a device and the devices in its group off the main thread, then publishes both through
 * LiveData. init fetches the device by ID, fills its zones for three RS485 hub kinds, then loads
 * its group's devices. checkRefreshDevice runs init again only when the given device is the one
 * currently selected.
 */
package app.fenviren.nav

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NavViewModel : BaseViewModel() {
    val selectedDevice = MutableLiveData<Device>()
    /**
     * Empty string while no device is selected.
     */
    val selectedDeviceId: String
        get() = selectedDevice.value?.id ?: ""
    val devices = MutableLiveData<List<Device>>()
    fun checkRefreshDevice(device: Device) {
        runSafely {
            val tmp = selectedDevice.value ?: return@runSafely
            // Matching is by id, so a changed copy of the selected device still triggers a reload.
            if (device.id != tmp.id) {
                return@runSafely
            }
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    init(tmp.id)
                }
            }
        }
    }

    fun init(deviceID: String) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val tmp = database.getDeviceById(deviceID)
                    // Only these three hub kinds get dmxZones, read as the child zones of this ID.
                    if (tmp.isHubRs485() || tmp.isHubRs485CCT() || tmp.isHubRs485Dim()) tmp.dmxZones = database.getChildZones(deviceID)
                    // A null groupID is looked up as an empty string.
                    val list = database.getDevicesInGroup(tmp.groupID ?: "")
                    // LiveData values must be set on the main thread, so both results are posted
                    // there together.
                    Handler(Looper.getMainLooper()).post {
                        selectedDevice.value = tmp
                        devices.value = list
                    }
                }
            }
        }
    }
}
