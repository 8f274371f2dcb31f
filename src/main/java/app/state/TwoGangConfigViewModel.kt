/*
 * Holds one two-gang switch device loaded from the database and sends it a mode for each of its
 * two buttons (1 for a scene button, 0 otherwise). loadDevice must run first, because updateConfig
 * reads device.value and does nothing while it is null. updateConfig reports progress through
 * sendEvent: Waiting, then Done when the reply parses as success, or Ready otherwise.
 */
package app.state

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.automation.LinkSwitchModeCommand
import app.common.JsonHelper
import app.common.runSafely
import app.response.CommandResponse as MeshResult
import app.ui.base2.BaseViewModel
import com.torronex.bean.Device
import com.torronex.bean.TwoGangSwitchState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TwoGangConfigViewModel : BaseViewModel() {
    val device = MutableLiveData<Device>()

    fun loadDevice(deviceId: String) {
        runSafely(runnable = {
            viewModelScope.launch {
                // The database read runs on the IO dispatcher, and the result is posted to the
                // main looper because LiveData.value may only be set on the main thread.
                withContext(Dispatchers.IO) {
                    val deviceResult = database.getDeviceById(deviceId)
                    Handler(Looper.getMainLooper()).post {
                        device.value = deviceResult
                    }
                }
            }
        })
    }

    fun updateConfig(twoGangSwitchState: TwoGangSwitchState) {
        runSafely(runnable = {
            val d = device.value ?: return@runSafely
            if (!database.isDeviceSwitchOn(d.id) && !database.isDeviceDimmable(
                    d.id
                )
            ) {
                // A device that is neither switched on nor dimmable gets no command, and the state
                // goes straight back to Ready.
                sendEvent(State.Ready)
                return@runSafely
            }
            sendEvent(State.Waiting)
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val pair1 = LinkSwitchModeCommand()
                    pair1.payload = LinkSwitchModeCommand.LinkSwitchModePayload()
                    // Button ids are 0-based, so button1 maps to id 0 and button2 to id 1. A null
                    // button or a null isSceneButton gives mode 0.
                    pair1.payload?.buttonModes?.add(LinkSwitchModeCommand.LinkSwitchModePayload.ButtonMode().apply {
                        buttonId = 0
                        buttonMode = if (twoGangSwitchState.button1?.isSceneButton == true) 1 else 0
                    })
                    pair1.payload?.buttonModes?.add(LinkSwitchModeCommand.LinkSwitchModePayload.ButtonMode().apply {
                        buttonId = 1
                        buttonMode = if (twoGangSwitchState.button2?.isSceneButton == true) 1 else 0
                    })
                    // If the reply is null or empty, no event is sent and the state stays at
                    // Waiting.
                    database.sendDeviceMessageOnly(d, pair1, false) { _, s ->
                        if (!s.isNullOrEmpty()) {
                            val result = JsonHelper.gson.fromJson(s, MeshResult::class.java)
                            if (result?.isSuccess == true) {
                                // The whole switch state is stored as JSON only after the device
                                // reports success.
                                d.otherStates = JsonHelper.gson.toJson(twoGangSwitchState)
                                database.updateDeviceGroup(d)
                                Handler(Looper.getMainLooper()).post {
                                    sendEvent(State.Done)
                                }
                            } else {
                                Handler(Looper.getMainLooper()).post {
                                    sendEvent(State.Ready)
                                }
                            }
                        }
                    }
                }
            }
        })
    }
}
