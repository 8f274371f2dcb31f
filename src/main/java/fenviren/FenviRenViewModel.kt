/*
 * Holds the selected device and copies its power, brightness, hue and saturation into LiveData for
 * the color screen. It turns user edits into on/off, level and HSL color commands sent through
 * database. Each send step records the new value first, then stops silently when no device is
 * loaded.
 */
package fenviren

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.automation.HslColorCommand
import app.automation.LevelCommand
import app.automation.OnOffCommand
import color.HsvColor
import app.common.runSafely
import app.device.event.DeviceEvent
import eventbus.EventBus2
import app.ui.base2.BaseViewModel
import com.torronex.bean.Device

class FenviRenViewModel: BaseViewModel() {
    var device: Device? = null
    var state = HsvColor()
    var powerOn = true
    val brightnessData = MutableLiveData<Float>()
    val hueData = MutableLiveData<Float>()
    val saturationData = MutableLiveData<Float>()
    val onData = MutableLiveData<Boolean>(false)

    fun setOn(isOn: Boolean) {
        runSafely {
            powerOn = isOn
            // powerOn changes even when no device is loaded, because it is set before this check.
            val device = device ?: return@runSafely
            val command = OnOffCommand(database.commandContext(), isOn)
            database.sendCommand(device, command)
            EventBus2.post(DeviceEvent.DeviceAddedEvent(device))
        }
    }

    fun loadDevice(device: Device) {
        runSafely {
            this.device = device
            onData.setValue(device.isOnStatus)
            if (device.isHubRs485 || device.isHubRs485CCT || device.isHubRs485Dim) {
                // RS485 hubs take the brightest of their DMX zones
                val dmxZones = device.dmxZones
                // For zone brightness values 128 and 255, the maximum 255 gives 1.0; null or empty
                // zones give 0.
                val maxBrightness = dmxZones?.maxOfOrNull { it.brightness } ?: 0
                brightnessData.setValue(maxBrightness / 255f)
            } else {
                brightnessData.setValue(device.brightness / 255f)
            }
            // Raw hue 0..255 becomes degrees, so 128 gives about 180.7.
            hueData.setValue(device.h / 255f * 360f)
            saturationData.setValue(device.s / 255f)
        }
    }

    fun applyBrightness(hsv: FloatArray) {
        runSafely {
            state.setHsv(hsv)
            val device = device ?: return@runSafely

            // The 0..1 value becomes a percent truncated toward zero, so 0.5 gives 50 and 0.999
            // gives 99.
            val command = LevelCommand(database.commandContext(), (hsv[2] * 100).toInt())
            database.sendCommand(device, command)
            // The state event is posted through the main thread's looper.
            Handler(Looper.getMainLooper()).post {
                EventBus2.post(DeviceEvent.DeviceStateEvent(device))
            }
        }
    }

    fun applyColor(hsv: FloatArray) {
        runSafely {
            state.setHsv(hsv)
            val device = device ?: return@runSafely

            val command = HslColorCommand(database.commandContext(), state, false)
            database.sendCommand(device, command)
        }
    }
}
