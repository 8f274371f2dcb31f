/*
 * Loads a device by ID from the database on the IO dispatcher and publishes it through
 * deviceLiveData on the main thread. Later, updateConfig serializes a DrataZaInfo into that
 * device's otherStates, saves it and sends a Refresh event. updateConfig relies on init having
 * delivered a device first.
 */
package app.drataza

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.JsonHelper
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.Device
import com.torronex.bean.DrataZaInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DrataZaConfigViewModel : BaseViewModel() {

    val deviceLiveData = MutableLiveData<Device>()

    fun init(deviceID: String) = runSafely {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val device = database.getDeviceById(deviceID)
                Handler(Looper.getMainLooper()).post {
                    deviceLiveData.value = device
                }
            }
        }
    }

    fun updateConfig(drataZaInfo: DrataZaInfo) {
        runSafely {
            // Until init has posted a device, the update is dropped without saving or sending an
            // event.
            val device = deviceLiveData.value ?: return@runSafely
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // The info is written as JSON with the shared Gson instance and replaces
                    // whatever otherStates held before.
                    device.otherStates = JsonHelper.gson.toJson(drataZaInfo)
                    database.updateDeviceGroup(device)
                    // The event is posted to the main looper so observers receive it on the UI
                    // thread.
                    Handler(Looper.getMainLooper()).post {
                        sendEvent(ViewEvent.Refresh)
                    }
                }
            }
        }
    }
}
