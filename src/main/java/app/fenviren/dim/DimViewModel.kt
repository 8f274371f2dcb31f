/*
 * Holds the state of one dimmable device for a picker screen and turns user changes into device
 * commands. bindDevice derives the power and brightness from the device's zones and publishes them
 * through LiveData. setBrightness and applyPower do nothing until bindDevice has stored a device.
 * Each of them sends a command through database and posts a DeviceEvent on EventBus2.
 */
package app.fenviren.dim

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.automation.LevelCommand
import app.automation.OnOffCommand
import app.common.runSafely
import app.device.event.DeviceEvent
import eventbus.EventBus2
import app.ui.base2.BaseViewModel
import com.torronex.bean.Device

class DimViewModel : BaseViewModel() {
    var device: Device? = null
    var powerOn: Boolean = true
    val brightnessData = MutableLiveData<Float>()
    val powerData = MutableLiveData<Boolean>(false)

    fun bindDevice(device: Device) {
        runSafely({
            this.device = device
            // A null or empty zone list is shown as off at brightness 0.
            if (device.dmxZones.isNullOrEmpty()) {
                powerData.postValue(false)
                brightnessData.postValue(0f)
            } else {
                // Power reads as on if at least one zone is on, and brightness follows the
                // brightest zone: zones at 64 and 255 give 1.0.
                powerData.postValue(device.dmxZones!!.any { it.isOnStatus })
                // Zone brightness is stored in 0..255, the picker works in 0..1
                brightnessData.postValue((device.dmxZones!!.maxOfOrNull { it.brightness } ?: 0) / 255f)
            }
        })

    }

    fun setBrightness(brightness: Float) {
        runSafely({
            brightnessData.postValue(brightness)
            device?.let {
                // The 0..1 value becomes a 0..100 level and is truncated: 0.457 sends 45.
                database.sendCommand(it, LevelCommand(database.commandSource(), (brightness * 100).toInt()))
                // The state event is queued on the main looper rather than posted on the calling
                // thread.
                Handler(Looper.getMainLooper()).post {
                    EventBus2.post(DeviceEvent.DeviceStateEvent(it))
                }
            }
        })
    }

    fun applyPower(powerOn: Boolean) {
        runSafely({
            this.powerOn = powerOn
            device?.let {
                database.sendCommand(it, OnOffCommand(database.commandSource(), powerOn))
                // Unlike setBrightness, this event is posted directly on the calling thread.
                EventBus2.post(DeviceEvent.DeviceAddedEvent(it))
            }
        })
    }
}
