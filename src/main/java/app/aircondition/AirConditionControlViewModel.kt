/*
 * Loads a device by id off the main thread and publishes it through selectedDevice. Each user
 * action (power toggle, temperature up or down) edits that device's air-condition data in place,
 * republishes it for the UI at once, and sends the full state as an IR command on the IO
 * dispatcher. When the command's JSON reply reports success, the device takes the reply's data and
 * its group is saved to the database. Actions do nothing until init has delivered a device.
 */
package app.aircondition

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.automation.IrRemoteCommand
import app.common.JsonHelper
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.AppKeyUtil

class AirConditionControlViewModel : BaseViewModel() {

    /**
     * Read by every control action. It is null until init's post lands, so actions called earlier
     * change nothing and send nothing.
     */
    val selectedDevice = MutableLiveData<Device>()

    fun init(deviceID: String) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {

                    val device = database.getDeviceById(deviceID)

                    // The database read runs on IO, and postValue delivers the device to observers
                    // on the main thread.
                    Handler(Looper.getMainLooper()).post {
                        selectedDevice.postValue(device)
                    }
                }
            }
        }
    }

    /**
     * Runs when the reply arrives. Only a reply that parses with success == true replaces the
     * device's air-condition data with the reply's data and saves the group. A null or
     * unsuccessful reply keeps the local edit made before sending.
     */
    private fun sendControl(cmd: IrRemoteCommand, device: Device) {
        runSafely {
            database.sendIrCommand(device, cmd, listener = { _, json ->
                runSafely {
                    val response = JsonHelper.gson.fromJson(json, AirConditionResponse::class.java)
                    if (response != null && response.success == true) {
                        device.updateAirConditionData(response.data)
                        database.updateDeviceGroup(device)
                    }
                }
            })
        }
    }

    fun toggleOnOff() {
        runSafely {
            val device = selectedDevice.value
            if (device != null) {
                // Checked before any edit, so a device whose switch is off gets a Disconnected
                // event, with no local change and no command.
                if (!database.isDeviceSwitchOn(device.id)) {
                    sendEvent(ConnectionState.Disconnected)
                    return@runSafely
                }
                // The data object is edited in place, and the whole state, not just the changed
                // field, goes into the command.
                val data = device.airConditionData
                // 0 becomes 1, and every other value, such as 1, becomes 0.
                data.power = if (data.power == 0) 1 else 0
                device.updateAirConditionData(data)
                Handler(Looper.getMainLooper()).post {
                    selectedDevice.postValue(device)
                }

                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        val command = IrRemoteCommand()
                        command.acInfo = data
                        command.deviceInfo = IrRemoteCommand.DeviceInfo().apply {
                            // The app key is read from the database and converted on every send.
                            appKey = AppKeyUtil.toIntArray(database.getAppKey())
                        }
                        sendControl(command, device)
                    }
                }
            }
        }
    }

    fun increaseTemperature() {
        runSafely {
            val device = selectedDevice.value
            if (device != null) {
                if (!database.isDeviceSwitchOn(device.id)) {
                    sendEvent(ConnectionState.Disconnected)
                    return@runSafely
                }
                val data = device.airConditionData
                // Clamped at 30: 29 becomes 30, 30 stays 30, and any value above 30 drops to 30.
                data.degrees = if (data.degrees < 30) data.degrees + 1 else 30
                device.updateAirConditionData(data)
                Handler(Looper.getMainLooper()).post {
                    selectedDevice.postValue(device)
                }

                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        val command = IrRemoteCommand()
                        command.acInfo = data
                        command.deviceInfo = IrRemoteCommand.DeviceInfo().apply {
                            appKey = AppKeyUtil.toIntArray(database.getAppKey())
                        }
                        sendControl(command, device)
                    }
                }
            }
        }
    }

    fun decreaseTemperature() {
        runSafely {
            val device = selectedDevice.value
            if (device != null) {
                if (!database.isDeviceSwitchOn(device.id)) {
                    sendEvent(ConnectionState.Disconnected)
                    return@runSafely
                }
                val data = device.airConditionData
                // Clamped at 16: 17 becomes 16, 16 stays 16, and any value below 16 rises to 16.
                data.degrees = if (data.degrees > 16) data.degrees - 1 else 16
                device.updateAirConditionData(data)
                Handler(Looper.getMainLooper()).post {
                    selectedDevice.postValue(device)
                }

                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        val command = IrRemoteCommand()
                        command.acInfo = data
                        command.deviceInfo = IrRemoteCommand.DeviceInfo().apply {
                            appKey = AppKeyUtil.toIntArray(database.getAppKey())
                        }
                        sendControl(command, device)
                    }
                }
            }
        }
    }

}
