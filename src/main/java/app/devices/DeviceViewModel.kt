/*
 * Holds device lists, a device's zones and actions as LiveData for observers. postDevices and
 * postDeviceZones may run on any thread because they hand the assignment to the main looper.
 * postActions and reset assign directly and so belong on the main thread.
 */
package app.devices

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.Action
import com.torronex.bean.Device
import com.torronex.bean.Zone
import cyrevia.CyreViaDeviceType

class DeviceViewModel : BaseViewModel() {
    var isEnabled = false
    var backend: CyreViaDeviceType? = null
    val devicesData = MutableLiveData<List<Device>>()
    val deviceZonesData = MutableLiveData<Pair<Device, List<Zone>>>()
    val actionsData = MutableLiveData<List<Action>>()
    var actionList: List<Action> = ArrayList()

    fun postActions(actions: List<Action>) {
        actionsData.value = actions
    }

    fun postDeviceZones(dmxDevice: Device, zones: List<Zone>) {
        runSafely {
            Handler(Looper.getMainLooper()).post { deviceZonesData.value = Pair(dmxDevice, zones) }
        }
    }

    fun postDevices(devices: List<Device>) {
        runSafely {
            Handler(Looper.getMainLooper()).post { devicesData.value = devices }
        }
    }

    fun reset() {
        devicesData.value = ArrayList()
        actionsData.value = ArrayList()
        // A fresh Device() paired with no zones keeps the value non-null after a reset.
        deviceZonesData.value = Pair(Device(), ArrayList())
    }
}
