/*
 * Loads one device by ID, then sends lock commands that set or clear a temporary password and
 * mirrors each change in the device's JSON otherStates. Database work runs on the IO dispatcher
 * inside viewModelScope, and results are posted to the main looper before LiveData is set or
 * events are sent. init must run first, because both mutating methods read deviceLiveData.value
 * and do nothing while it is null. Setting a password ends with sendEvent(Option.None), and
 * clearing one ends with sendEvent(Option.Some).
 */
package app.option

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.automation.ClearLockDoorStatesCommand
import app.automation.SyncLockDoorStatesCommand
import app.common.JsonHelper
import app.common.runSafely
import app.common.toPaddedHexString
import app.ui.base2.BaseViewModel
import app.util2.toEpochSeconds
import com.torronex.bean.Device
import com.torronex.bean.SmartLockData
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SetPasswordSmartLockViewModel : BaseViewModel() {
    /**
     * Set on the main thread by init and again by deletePassword once the cleared state is
     * written.
     */
    val deviceLiveData = MutableLiveData<Device>()

    fun deletePassword() {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val device = deviceLiveData.value
                    if (device != null) {

                        // remove password
                        val payload = ClearLockDoorStatesCommand.ClearLockDoorStatesPayload()
                        // src carries the device's physicID formatted by toPaddedHexString, and
                        // setTemporaryPassword builds it the same way.
                        payload.src = device.physicID.toPaddedHexString()
                        val command = ClearLockDoorStatesCommand()
                        command.payload = payload
                        database.sendCommand(device, command)


                        // Update UI
                        val smartLockData : SmartLockData? =
                            if (!device.otherStates.isNullOrEmpty()) {
                                // Parsing the existing otherStates keeps the other smart-lock
                                // fields, so only temporaryPassword changes; a null or empty
                                // string falls back to a new SmartLockData at the next step.
                                JsonHelper.gson.fromJson(device.otherStates, SmartLockData::class.java)
                            }else null
                        val smartLockData2 = smartLockData ?: SmartLockData()
                        smartLockData2.temporaryPassword = null
                        device.otherStates = JsonHelper.gson.toJson(smartLockData2)
                        database.removeDevice(device)

                        // LiveData.value may only be set on the main thread, so the result is
                        // posted there from the IO block.
                        Handler(Looper.getMainLooper()).post {
                            sendEvent(Option.Some)
                            deviceLiveData.value = device
                        }
                    }

                }
            }
        }
    }

    fun init(deviceID: String) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val device = database.getDeviceById(deviceID)

                    // The device is fetched on IO, but setting LiveData has to happen on the main
                    // thread.
                    Handler(Looper.getMainLooper()).post {
                        runSafely {
                            deviceLiveData.value = device
                        }
                    }
                }
            }
        }
    }

    fun setTemporaryPassword(password: String, timeExpire: Date) {
        runSafely {
            // The device and payload are read and built on the calling thread; only sending and
            // the state update move to IO.
            val device = deviceLiveData.value
            if (device != null) {
                val payload = SyncLockDoorStatesCommand.SyncLockDoorStatesPayload()
                payload.password = password
                val calendar = Calendar.getInstance()
                calendar.time = timeExpire
                // The expiry Date goes through a Calendar and toEpochSeconds, and the same
                // calendar is reused for the stored expiry, so both values match.
                payload.passwordExp = calendar.toEpochSeconds()

                payload.src = device.physicID.toPaddedHexString()
                val command = SyncLockDoorStatesCommand()
                command.payload = payload
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        database.sendCommand(device, command)

                        // UI
                        val smartLockData : SmartLockData? =
                            if (!device.otherStates.isNullOrEmpty()) {
                                JsonHelper.gson.fromJson(device.otherStates, SmartLockData::class.java)
                            }else null
                        val smartLockData2 = smartLockData ?: SmartLockData()
                        // A new TemporaryPassword replaces any earlier one, so the old password
                        // and expiry are never merged in.
                        smartLockData2.temporaryPassword = SmartLockData.TemporaryPassword()
                        smartLockData2.temporaryPassword?.password = password
                        smartLockData2.temporaryPassword?.passwordExpire = calendar.toEpochSeconds()
                        device.otherStates = JsonHelper.gson.toJson(smartLockData2)
                        database.removeDevice(device)
                        Handler(Looper.getMainLooper()).post {
                            // Unlike deletePassword, this path does not set deviceLiveData again,
                            // so its observers do not receive the updated otherStates.
                            sendEvent(Option.None)
                        }
                    }
                }
            }
        }

    }
}
