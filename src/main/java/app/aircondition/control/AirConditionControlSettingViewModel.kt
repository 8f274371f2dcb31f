/*
 * Sends an infrared remote command for one air conditioner and reports the result as a
 * ControlSettingEvent. controlSetting first checks in the database whether the device is switched
 * on. If it is, the command is sent on the IO dispatcher. The reply callback parses the response,
 * updates and saves the device on success, then posts SuccessEvent or RetryEvent on the main
 * thread.
 */
package app.aircondition.control

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.aircondition.AirConditionResponse
import app.aircondition.control.ControlSettingEvent.DeviceLostEvent
import app.aircondition.control.ControlSettingEvent.RetryEvent
import app.aircondition.control.ControlSettingEvent.SuccessEvent
import app.automation.RecordIrRemoteCommand
import app.common.JsonHelper
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AirConditionControlSettingViewModel : BaseViewModel() {
    /**
     * Set through updateDevice; controlSetting reads its id, so it must be set first.
     */
    lateinit var device: Device

    fun controlSetting() {
        runSafely {
            // A switched-off device is reported as lost and no command is sent.
            if(database.isDeviceSwitchOn(device.id).not()) {
                sendEvent(DeviceLostEvent)
            } else {
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        val controlSetting = RecordIrRemoteCommand()
                        syncDeviceToServer(controlSetting, device)
                    }
                }
            }
        }
    }

    fun updateDevice(device: Device) {
        runSafely { this.device = device }
    }

    private fun syncDeviceToServer(controlSetting: RecordIrRemoteCommand, device: Device) {
        runSafely {
            database.sendDeviceMessageOnly(device, controlSetting) { msgID, data ->
                var success = false
                runSafely {
                    val airConditionResponse = JsonHelper.gson.fromJson(data, AirConditionResponse::class.java)
                    airConditionResponse?.let {
                        if (it.isSuccess()) {
                            // Merges the reply's data into the device, then saves it with
                            // updateDeviceGroup.
                            device.updateAirConditionData(airConditionResponse.data)
                            database.updateDeviceGroup(device)
                            success = true
                        }
                    }
                }
                // Posting to the main looper makes listeners receive the event on the UI thread,
                // whichever thread runs this callback.
                Handler(Looper.getMainLooper()).post {
                    if (success) sendEvent(SuccessEvent) else sendEvent(RetryEvent)
                }
            }
        }
    }
}
