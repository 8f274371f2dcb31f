/*
 * Builds an add-zone request for the device given to setDevice and rejects it with HubDisconnected
 * when the device is neither switched on nor dimmable. Otherwise it runs the database call on the
 * IO dispatcher and reports Success or Retry.
 */
package app.addzone

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.AddZoneData
import com.torronex.bean.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddZoneViewModel : BaseViewModel() {

    private var selectedDevice: Device? = null

    fun getDevice(): Device? = selectedDevice

    fun setDevice(device: Device) {
        selectedDevice = device
    }

    fun addZone(zoneCount: Int) {
        runSafely {
            val request = AddZoneData()
            request.totalZones = zoneCount
            request.parentID = getDevice()?.id

            // Without a device, both checks use the empty id. The request stops here only when
            // both checks return false.
            if (!database.isDeviceSwitchOn(getDevice()?.id ?: "") &&
                !database.isDeviceDimmable(getDevice()?.id ?: "")
            ) {
                sendEvent(AddZoneEvent.HubDisconnected)
                return@runSafely
            }

            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val response = database.addDeviceToZone(request, getDevice() ?: Device())
                    // The result is posted to the main looper, so events go out on the main thread
                    // even though the call ran on IO.
                    Handler(Looper.getMainLooper()).post {
                        if (response) {
                            sendEvent(AddZoneEvent.Success)
                        } else {
                            sendEvent(AddZoneEvent.Retry)
                        }
                    }
                }
            }
        }
    }
}
