/*
 * Turns user gestures on a temperature color picker into commands for the device selected in
 * deviceViewModel. Each user event from colorPickerCallback updates powerOn or colorSelector, then
 * a private send method builds a command with the phone's address and passes it to
 * database.sendCommand. Power and brightness changes also post a DeviceEvent on EventBus2; color
 * changes do not. With no selected device, nothing is sent.
 */
package app.color3

import android.os.Handler
import android.os.Looper
import app.automation.LevelCommand
import app.automation.LightLevelCommand
import app.automation.OnOffCommand
import app.common.runSafely
import app.device.event.DeviceEvent
import app.fenviren.nav.NavViewModel
import app.ui.base2.BaseViewModel
import color.ColorPoint
import com.torronex.app.ui.common.view.TempColorPicker
import eventbus.EventBus2

class ColorPickerViewModel : BaseViewModel() {

    var deviceViewModel: NavViewModel? = null
    /**
     * Holds the last picker point; brightness and temperature events both overwrite it, and
     * sendColor sends it whole.
     */
    val colorSelector = ColorPoint()

    var powerOn = true

    val colorPickerCallback: TempColorPicker.ColorPickerListener

    init {
        val selectedDevice = deviceViewModel?.selectedDevice?.value
        // Only an isOnStatus of exactly true counts as on; a missing view model or device leaves
        // powerOn false.
        powerOn = selectedDevice?.isOnStatus == true
        colorPickerCallback = object : TempColorPicker.ColorPickerListener {
            override fun onPowerChanged(powerOnStatus: Boolean, isFromUser: Boolean) {
                runSafely {
                    // Events not from the user are dropped here and in both handlers below, so
                    // picker updates made by code send no command.
                    if (!isFromUser) return@runSafely
                    powerOn = powerOnStatus
                    sendPower(powerOnStatus)
                }
            }

            override fun onBrightnessChanged(x: Float, y: Float, isFromUser: Boolean) {
                runSafely {
                    if (!isFromUser) return@runSafely
                    colorSelector.setPoint(x, y)
                    // The y coordinate is truncated toward zero to form the level, e.g. y = 42.7
                    // sends 42; x is kept only in colorSelector.
                    sendBrightness(y.toInt())
                }
            }

            override fun onTemperatureChanged(x: Float, y: Float, isFromUser: Boolean) {
                runSafely {
                    if (!isFromUser) return@runSafely
                    colorSelector.setPoint(x, y)
                    sendColor()
                }
            }
        }
    }

    private fun sendPower(powerOnStatus: Boolean) {
        runSafely {
            deviceViewModel?.selectedDevice?.value?.let { device ->
                OnOffCommand(
                    database.phoneAddress(),
                    powerOnStatus
                ).apply {
                    StringBuilder().append("Send message :").append(powerOnStatus)
                    database.sendCommand(
                        device,
                        this
                    )
                    EventBus2.post(
                        DeviceEvent.DeviceAddedEvent(
                            device
                        )
                    )
                }
            }
        }
    }

    private fun sendBrightness(brightness: Int) {
        runSafely {
            deviceViewModel?.selectedDevice?.value?.let { device ->
                LevelCommand(
                    database.phoneAddress(),
                    brightness
                )
                    .apply {
                        database.sendCommand(device, this)
                        // Posting through the main looper delivers the state event on the main
                        // thread, after this method has returned.
                        Handler(Looper.getMainLooper()).post {
                            EventBus2.post(DeviceEvent.DeviceStateEvent(device))
                        }
                    }
            }
        }
    }

    private fun sendColor() {
        runSafely {
            deviceViewModel?.selectedDevice?.value?.let { device ->
                LightLevelCommand(database.phoneAddress(), colorSelector, false).apply {
                    database.sendCommand(device, this)
                }
            }
        }
    }
}
