/*
 * Sends the unlock command for a device and, when the lock reports that it is unlocked, updates
 * the device's stored lock state and notifies the dialog. The request runs in viewModelScope on
 * the IO dispatcher, and the result arrives through the sendCommand callback.
 */
package drameria

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.automation.LockDoorStateResponse
import app.automation.SetLockDoorStatesCommand
import app.common.JsonHelper
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.Device
import com.torronex.bean.SmartLockData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DrameRiaViewModel : BaseViewModel() {

    fun unlock(device: Device) {
        runSafely {
            val command = SetLockDoorStatesCommand()
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    database.sendCommand(
                        device, command
                    ) { _, responseString ->
                        if (responseString != null && responseString.isNotEmpty()) {
                            val unlockResponse = JsonHelper.gson.fromJson(
                                responseString, LockDoorStateResponse::class.java
                            )
                            if (unlockResponse.isLockDoorUnlocked) {
                                // otherStates holds SmartLockData as JSON; a missing or empty
                                // value starts from a new object.
                                var data: SmartLockData? = if (device.otherStates.isNullOrEmpty()) {
                                    null
                                } else {
                                    JsonHelper.gson.fromJson(
                                        device.otherStates,
                                        SmartLockData::class.java
                                    )
                                }
                                if (data == null) {
                                    data = SmartLockData()
                                }
                                // The status is replaced rather than edited, so any other fields
                                // of the stored status are dropped before unlock is set to 0.
                                data.status = SmartLockData.SmartLockStatus()
                                data.status?.unlock = 0
                                device.otherStates = JsonHelper.gson.toJson(data)
                                database.removeDevice(device)
                                // Posting to the main looper keeps sendEvent, and the dialog's
                                // dismiss in onEvent, on the UI thread.
                                Handler(Looper.getMainLooper()).post {
                                    sendEvent(UnlockState.Unlocked)
                                }
                            }
                        }
                    }
                }
            }

        }
    }
}
