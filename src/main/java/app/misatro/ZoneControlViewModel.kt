/*
 * Keeps one zone and its parent device for a control screen, and passes colour, temperature and
 * on/off changes for that pair to database. init loads the pair on the IO dispatcher and publishes
 * it to the two LiveData fields on the main thread. Each change method reads the current pair on
 * IO, calls database, then posts an event to the main looper. Before init has published, the
 * change methods use a new Zone() and Device() instead.
 */
package app.misatro

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import color.ColorPoint
import color.HsvColor
import app.common.runSafely as callSafely
import app.device.event.DeviceEvent
import eventbus.EventBus2
import app.ui.base2.BaseViewModel
import com.torronex.bean.Device
import com.torronex.bean.Zone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ZoneControlViewModel : BaseViewModel() {

    val zoneLiveData = MutableLiveData<Zone>()
    val deviceLiveData = MutableLiveData<Device>()

    /**
     * The HsvColor is built before launch, so it runs inside callSafely's block; the coroutine
     * body runs after that block has returned.
     */
    fun changeHSVColor(hsvArray: FloatArray) {
        callSafely {
            val hsv = HsvColor()
            hsv.setHsv(hsvArray)

            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // LiveData.value is null until init publishes, hence the fallbacks.
                    val z = zoneLiveData.value ?: Zone()
                    val d = deviceLiveData.value ?: Device()
                    database.setZoneDeviceHsv(z, d, hsv)
                    // The pair is read again on the main thread rather than reusing z and d, so
                    // the event carries whatever values are current there.
                    Handler(Looper.getMainLooper()).post {
                        val z1 = zoneLiveData.value ?: Zone()
                        val d1 = deviceLiveData.value ?: Device()

                        EventBus2.post(DeviceEvent.ZoneDeviceAddedEvent(z1, d1))
                    }
                }
            }
        }
    }

    fun changeKTemp(kTemp: ColorPoint) {
        callSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val z = zoneLiveData.value ?: Zone()
                    val d = deviceLiveData.value ?: Device()
                    database.setZoneDeviceTemperature(z, d, kTemp)
                    Handler(Looper.getMainLooper()).post {
                        val z1 = zoneLiveData.value ?: Zone()
                        val d1 = deviceLiveData.value ?: Device()

                        EventBus2.post(DeviceEvent.ZoneDeviceAddedEvent(z1, d1))
                    }
                }
            }
        }
    }

    fun init(zoneID: String) {
        callSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val zone = database.getZoneById(zoneID)
                    // For an unknown zone id nothing is published, so both LiveData fields keep
                    // their earlier values.
                    if (zone == null) {
                        return@withContext
                    }
                    // A zone with a null parentID is looked up with an empty id.
                    val device = database.getDeviceById(zone.parentID ?: "")
                    Handler(Looper.getMainLooper()).post {
                        // The device is set first, so an observer of zoneLiveData already finds
                        // the matching device.
                        deviceLiveData.value = device
                        zoneLiveData.value = zone
                    }
                }
            }
        }
    }

    fun turnOnOffDevice(isOn: Boolean) {
        callSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val z = zoneLiveData.value ?: Zone()
                    val d = deviceLiveData.value ?: Device()

                    database.setZoneDeviceState(z, d, isOn)
                    Handler(Looper.getMainLooper()).post {
                        val z1 = zoneLiveData.value ?: Zone()
                        val d1 = deviceLiveData.value ?: Device()
                        // The on/off path posts ZoneDeviceMovedEvent, while the colour and
                        // temperature paths post ZoneDeviceAddedEvent.
                        EventBus2.post(DeviceEvent.ZoneDeviceMovedEvent(z1, d1))
                    }
                }
            }
        }
    }
}
