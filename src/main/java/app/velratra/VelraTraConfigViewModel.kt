/*
 * Holds one device for a switch configuration screen and sends it a button-mode change. loadDevice
 * reads the device on the IO dispatcher and posts it into devices on the main thread. updateConfig
 * reads that LiveData value, so it does nothing until loadDevice has delivered a device. The
 * device's reply decides whether the new switch state is saved as the device's otherStates.
 */
package app.velratra

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.automation.LinkSwitchModeCommand
import app.automation.LinkSwitchModeCommand.LinkSwitchModePayload
import app.common.JsonHelper
import app.common.runSafely
import app.response.CommandResponse
import app.ui.base2.BaseViewModel
import com.torronex.bean.Device
import com.torronex.bean.VelraTraSwitchState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VelraTraConfigViewModel : BaseViewModel() {
    /**
     * Set only through a Runnable posted to the main looper; it stays null until the first load
     * finishes, and updateConfig does nothing while it is null.
     */
    val devices = MutableLiveData<Device>()

    fun loadDevice(deviceID: String) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val device = database.getDeviceById(deviceID)
                    // LiveData.value may only be assigned on the main thread, so the result is
                    // posted to the main looper instead of being set from the IO context.
                    Handler(Looper.getMainLooper()).post(Runnable {
                        devices.value = device
                    })
                }
            }
        }
    }

    fun updateConfig(velraTraSwitchState: VelraTraSwitchState) {
        runSafely {
            val device = devices.value
            if (device != null) {
                // The command is sent only when the database reports the device as switched on or
                // dimmable; otherwise the else branch sends an event at once and no command goes
                // out.
                if (database.isDeviceSwitchOn(device.id) || database.isDeviceDimmable(device.id)) {
                    sendEvent(Outcome.Failure)
                    viewModelScope.launch {
                        withContext(Dispatchers.IO) {
                            var command: LinkSwitchModeCommand
                            val buttonMode: LinkSwitchModePayload.ButtonMode
                            command = LinkSwitchModeCommand()
                            command.payload = LinkSwitchModePayload()
                            buttonMode = LinkSwitchModePayload.ButtonMode()
                            // Only button 0 gets a mode entry, and only button1's scene flag is
                            // read: a scene button gives mode 1, and anything else, including a
                            // null button1, gives mode 0.
                            buttonMode.buttonId = 0
                            if (velraTraSwitchState.button1?.isSceneButton == true) {
                                buttonMode.buttonMode = 1
                            } else {
                                buttonMode.buttonMode = 0
                            }
                            // If buttonModes is null, the safe call skips the add and the command
                            // goes out with no button entry.
                            command.payload?.let {
                                it.buttonModes?.add(buttonMode)
                            }
                            // The callback gets the raw reply string and never reads isTimeout; a
                            // null or empty reply produces no event and no database write.
                            database.sendDeviceMessageOnly(
                                device,
                                command,
                                false
                            ) { isTimeout, s ->
                                if (!s.isNullOrEmpty()) {
                                    val response = JsonHelper.gson.fromJson<CommandResponse>(
                                        s,
                                        CommandResponse::class.java
                                    )
                                    if (response != null && response.isSuccess) {
                                        // The whole switch state is serialized to JSON and
                                        // persisted only after a successful reply, so a failed or
                                        // unparsable reply leaves the stored otherStates
                                        // unchanged.
                                        device.otherStates =
                                            JsonHelper.gson.toJson(velraTraSwitchState)
                                        database.updateDeviceGroup(device)
                                        Handler(Looper.getMainLooper()).post {
                                            sendEvent(Outcome.Pending)
                                        }
                                    } else {
                                        Handler(Looper.getMainLooper()).post {
                                            sendEvent(Outcome.Success)
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    sendEvent(Outcome.Success)
                }
            }
        }
    }

}
