/*
 * Keeps the selected device as observable state, reloading it from the database on the IO
 * dispatcher and publishing it on the main thread. checkRefreshDevice reloads only when the given
 * device matches the selected one.
 */
package app.fenviren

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

class NavViewModel: BaseViewModel() {

    val selectedDevice = MutableLiveData<Device>()
    /**
     * Empty string when nothing is selected yet.
     */
    val deviceId: String
        get() = selectedDevice.value?.id ?: ""

    fun checkRefreshDevice(device: Device) = runSafely {
        val backUpDevice = selectedDevice.value
        if (backUpDevice != null) {
            // Only the selected device is refreshed; updates for other devices are ignored.
            if (device.id == backUpDevice.id) {
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        loadDevice(backUpDevice.id)
                    }
                }
            }
        }
    }

    fun loadDevice(deviceID:String) = runSafely {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val device = database.getDeviceById(deviceID)
                if (device.isHubRs485() || device.isHubRs485CCT() || device.isHubRs485Dim()) {
                    device.dmxZones = database.getChildZones(deviceID)
                }
                // LiveData.value must be set on the main thread, so the assignment is posted there
                // from the IO context.
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    selectedDevice.value = device
                }
            }
        }
    }
}
