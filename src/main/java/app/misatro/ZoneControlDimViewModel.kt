/*
 * Loads a zone and its parent device, then writes on/off state or brightness for that pair to the
 * database on the IO dispatcher. After each write it posts a DeviceEvent on the main thread. The
 * write methods read both LiveData values, so init should complete first; until then they use a
 * new default Zone() and Device().
 */
package app.misatro

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.runSafely
import app.device.event.DeviceEvent
import app.ui.base2.BaseViewModel
import com.torronex.bean.Device
import com.torronex.bean.Zone
import eventbus.EventBus2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ZoneControlDimViewModel : BaseViewModel() {
    /**
     * Set only by init, on the main thread, but read from IO-thread coroutines, which see whatever
     * value was last posted.
     */
    private val zoneLiveData: MutableLiveData<Zone> = MutableLiveData()
    private val deviceLiveData: MutableLiveData<Device> = MutableLiveData()

    fun getZoneLiveData() = zoneLiveData
    fun turnOnOffZone(turnOn: Boolean) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO){
                    val zone = zoneLiveData.value ?: Zone()
                    val device = deviceLiveData.value ?: Device()

                    database.setZoneDeviceState(zone, device, turnOn)
                    // EventBus2.post runs on the main looper via a Handler, after the database
                    // write has returned, and re-reads both LiveData values at that moment.
                    Handler(Looper.getMainLooper()).post {
                        EventBus2.post(
                            DeviceEvent.ZoneDeviceMovedEvent(
                                zoneLiveData.value?:Zone(),
                                deviceLiveData.value?:Device()
                            )
                        )
                    }
                }
            }

        }
    }

    fun changeBrightnessZone(brightness: Float) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val zone = zoneLiveData.value ?: Zone()

                    val device = deviceLiveData.value ?: Device()
                    // The fraction is scaled to an integer by truncation, e.g. 0.5f gives 127.5,
                    // stored as 127, and 1.0f gives 255.
                    database.setZoneDeviceColor(
                        zone,
                        device,
                        (brightness * 255f).toInt()
                    )
                    // A brightness change posts ZoneDeviceAddedEvent, while turnOnOffZone posts
                    // ZoneDeviceMovedEvent.
                    Handler(Looper.getMainLooper()).post {
                        EventBus2.post(
                            DeviceEvent.ZoneDeviceAddedEvent(
                                zoneLiveData.value?:Zone(),
                                deviceLiveData.value?:Device()
                            )
                        )
                    }

                }
            }
        }
    }

    fun getDeviceLiveData() = deviceLiveData

    fun init(zoneID: String) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val zone = database.getZoneById(zoneID)
                    // If no zone matches zoneID, nothing is posted and both LiveData values keep
                    // their previous contents.
                    zone?.let {
                        // A null parentID is looked up as an empty string.
                        val device = database.getDeviceById(it.parentID?:"")
                        Handler(Looper.getMainLooper()).post {
                            deviceLiveData.value = device
                            zoneLiveData.value = zone
                        }
                    }
                }
            }
        }
    }
}
