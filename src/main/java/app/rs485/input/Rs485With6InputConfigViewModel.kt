/*
 * Loads a device and its group from the database off the main thread and publishes the device
 * through LiveData. Later it turns a six-input configuration into a Modbus switch command for that
 * device. loadDevice must run first, because saveConfig reads the device from devices.value and
 * the group mesh address from group, and loadDevice sets both. On a successful reply the
 * configuration is stored as JSON on the device and an Off event is sent. If neither database
 * check on the device passes, an On event is posted instead.
 */
package app.rs485.input

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.automation.ConfigModbusSwitchCommand
import app.common.JsonHelper
import app.common.runSafely
import app.response.CommandResponse as ConfigResponse
import app.ui.base2.BaseViewModel
import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.bean.Rs485With6InputInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Rs485With6InputConfigViewModel : BaseViewModel() {
    /**
     * Holds the single device loaded by loadDevice. saveConfig does nothing while this is still
     * null.
     */
    val devices = MutableLiveData<Device>()
    /**
     * Stays null until loadDevice has run, and dim entries then fall back to group address 0.
     */
    var group: Group? = null

    fun loadDevice(deviceID: String) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val device = database.getDeviceById(deviceID)
                    group = database.getGroupById(device.groupID ?: "")
                    // LiveData.value may only be assigned on the main thread, so the assignment is
                    // posted to the main looper instead of running on the IO dispatcher.
                    Handler(Looper.getMainLooper()).post {
                        devices.value = device
                    }
                }
            }
        }
    }

    fun saveConfig(rs485With6InputInfo: Rs485With6InputInfo) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // This is read on the IO thread, so if loadDevice has not yet posted its
                    // device, the call returns without saving.
                    devices.value?.let { device ->
                        database.findDeviceById(device.id)?.let { gdd ->
                            if (database.isDeviceSwitchOn(gdd.id) || database.isDeviceDimmable(gdd.id)) {
                                val c = ConfigModbusSwitchCommand()
                                c.payload = ConfigModbusSwitchCommand.ConfigModbusSwitchPayload()
                                c.payload?.address = rs485With6InputInfo.address
                                c.payload?.deviceType = device.typeNumber
                                c.payload?.dimSwitch = arrayListOf()
                                c.payload?.buttons = arrayListOf()
                                // Each input entry goes into exactly one of the two lists. For
                                // example, a CCTSwitch on buttonId 3 becomes a dim entry with
                                // channel 3 and the group's mesh address, while any type not
                                // listed below becomes a button entry with only channel and mode.
                                rs485With6InputInfo.state!!.forEach {
                                    // Dimming and colour-temperature inputs are bound to the group address
                                    if (it.inputType == InputType.DimSwitch.inputType
                                        || it.inputType == InputType.CCTSwitch.inputType
                                        || it.inputType == InputType.BrightnessIncreaseSwitch.inputType
                                        || it.inputType == InputType.BrightnessDecreaseSwitch.inputType
                                        || it.inputType == InputType.TemperatureColorIncreaseSwitch.inputType
                                        || it.inputType == InputType.TemperatureColorDecreaseSwitch.inputType
                                    ) {
                                        val dimSwitch = ConfigModbusSwitchCommand.ConfigModbusSwitchPayload.DimSwitchConfig()
                                        dimSwitch.channel = it.buttonId
                                        dimSwitch.mode = it.inputType
                                        dimSwitch.groupAddr = group?.meshAddress ?: 0
                                        c.payload?.dimSwitch?.add(dimSwitch)
                                    } else {
                                        val dimSwitch = ConfigModbusSwitchCommand.ConfigModbusSwitchPayload.ButtonConfig()
                                        dimSwitch.channel = it.buttonId
                                        dimSwitch.mode = it.inputType
                                        c.payload?.buttons?.add(dimSwitch)
                                    }
                                }
                                // The callback's second argument is parsed as the command reply.
                                // Only a reply whose isSuccess is true updates otherStates, so an
                                // unsuccessful or null parse leaves the stored configuration
                                // unchanged and sends no event.
                                database.saveDeviceConfig(gdd, c) { _, s ->
                                    runSafely {
                                        val jsonResponse =
                                            JsonHelper.gson.fromJson(s, ConfigResponse::class.java)
                                        jsonResponse?.let {
                                            if (it.isSuccess) {
                                                device.otherStates = JsonHelper.gson.toJson(rs485With6InputInfo)
                                                database.updateDeviceGroup(device)
                                                sendEvent(ToggleState.Off)
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Posted to the main looper so the On event is sent from the main
                                // thread rather than from the IO dispatcher.
                                Handler(Looper.getMainLooper()).post {
                                    sendEvent(ToggleState.On)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
