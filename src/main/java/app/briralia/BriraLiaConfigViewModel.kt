/*
 * Loads a device by id and sends a three-button mode command for it, saving the chosen switch
 * state once the device reports success. loadDevice reads the device on the IO dispatcher and
 * publishes it to the device LiveData on the main thread. updateConfig reads that LiveData value,
 * so loadDevice must finish first; while it is still null, nothing happens. updateConfig emits a
 * ConfigState event, builds and sends the command off the main thread, and handles the reply in a
 * callback that posts the final event back to the main looper.
 */
package app.briralia

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.automation.LinkSwitchModeCommand
import app.response.CommandResponse
import app.common.JsonHelper
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.Device
import com.torronex.bean.BriraLiaSwitchState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BriraLiaConfigViewModel: BaseViewModel() {

    val device = MutableLiveData<Device>()

    /**
     * The result is posted to the main looper because LiveData setValue must be called on the main
     * thread.
     */
    fun loadDevice(deviceID: String) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {

                    val d = database.getDeviceById(deviceID)

                    Handler(Looper.getMainLooper()).post {
                        device.setValue(d)
                    }

                }
            }
        }
    }

    /**
     * A device that is neither switched on nor dimmable gets UnsupportedState and no command is
     * sent; any other device gets SavingState before the command is built.
     */
    fun updateConfig(
        briraLiaSwitchState: BriraLiaSwitchState
    ) {
        runSafely {
            val d = device.value
            d?.let {
                if (!database.isDeviceSwitchOn(it.id) && !database.isDeviceDimmable(it.id)) {
                    sendEvent(ConfigState.UnsupportedState)
                    // Returning from runSafely ends the whole block, so no coroutine is launched.
                    return@runSafely
                } else {
                    sendEvent(ConfigState.SavingState)
                }

                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        // Each button's mode is 1 when that button is a scene button and 0
                        // otherwise, including when the button is null; e.g. button1 scene,
                        // button2 null, button3 not scene gives modes 1, 0, 0 for ids 0, 1, 2.
                        val command = LinkSwitchModeCommand().apply {
                            payload = LinkSwitchModeCommand.LinkSwitchModePayload()

                            val btn1 =  LinkSwitchModeCommand.LinkSwitchModePayload.ButtonMode()
                            btn1.apply {
                                buttonId = 0
                                buttonMode = if (briraLiaSwitchState.button1?.isSceneButton == true) 1 else 0
                            }

                            // A button is added only when the payload and its buttonModes list are
                            // both non-null.
                            payload?.buttonModes?.let { buttonModes ->
                                buttonModes.add(btn1)
                            }

                            val btn2 = LinkSwitchModeCommand.LinkSwitchModePayload.ButtonMode().apply {
                                buttonId = 1
                                buttonMode = if (briraLiaSwitchState.button2?.isSceneButton == true) 1 else 0
                            }

                            payload?.buttonModes?.let { list ->
                                list.add(btn2)
                            }

                            payload?.let { buttonModes ->
                                buttonModes.buttonModes?.let { list ->
                                    list.add(LinkSwitchModeCommand.LinkSwitchModePayload.ButtonMode().apply {
                                        buttonId = 2
                                        buttonMode = if (briraLiaSwitchState.button3?.isSceneButton == true) 1 else 0
                                    })
                                }
                            }
                        }

                        // The send runs inside the IO context, and the outcome is decided in the
                        // reply callback.
                        database.sendDeviceMessageOnly(d, command, false) { _, resStr ->
                            if (resStr != null && resStr.isNotEmpty()) {
                                // Only a non-empty reply that parses to a successful response
                                // saves the state and sends SavedState; a reply reporting failure
                                // sends UnsupportedState.
                                val dgr = JsonHelper.gson.fromJson(resStr, CommandResponse::class.java)

                                if (dgr != null && dgr.isSuccess) {
                                    // The stored state is replaced only after a successful reply,
                                    // so a failed command leaves otherStates and the saved device
                                    // as they were.
                                    d.otherStates = JsonHelper.gson.toJson(briraLiaSwitchState)

                                    database.updateDeviceGroup(d)

                                    // Posting puts sendEvent on the main thread, whichever thread
                                    // runs the callback.
                                    Handler(Looper.getMainLooper()).post {
                                        sendEvent(ConfigState.SavedState)
                                    }
                                } else {
                                    Handler(Looper.getMainLooper()).post {
                                        sendEvent(ConfigState.UnsupportedState)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
