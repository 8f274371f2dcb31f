package com.torronex.app.ui.adddevicescene.addrs485

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.automation.AddModbusDeviceCommand
import response.DeviceAddResponse
import app.common.JsonHelper
import app.common.runSafely
import app.devicegroup.DeviceType2
import app.ui.base2.BaseViewModel
import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.bean.Rs485Info
import com.torronex.bean.dao.DataManager
import scene.DeviceKind
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.random.Random

// ─── ViewModel ────────────────────────────────────────────────────────────────

/**
 * ViewModel for adding an RS485 slave device to a hub.
 *
 * Sends an add-device command to the selected hub and saves the new device
 * when the response is valid.
 */
class AddRs485ViewModel : BaseViewModel() {

    // ── State fields ──────────────────────────────────────────────────────────

    /** Selected group. */
    var selectedGroup: Group? = null

    /** Selected hub device. */
    var selectedDevice: Device? = null

    /** Selected slave device type. */
    var selectedDeviceType: DeviceKind? = null

    /** Hub devices to choose from. */
    val deviceList: MutableLiveData<List<Device>> = MutableLiveData()

    /** Groups to choose from. */
    val groupList: MutableLiveData<List<Group>> = MutableLiveData()

    /** Slave device types offered for the hub type passed to [initDeviceTypes]. */
    val deviceTypeList: MutableLiveData<List<DeviceKind>> = MutableLiveData()

    // ── Device addition ───────────────────────────────────────────────────────

    private fun addDeviceToHub(payload: AddModbusDeviceCommand) {
        // Requires selectedDeviceType, selectedGroup and selectedDevice to be set; any null throws
        // here.
        val newDevice = Device().apply {
            // Locale.ROOT keeps the name independent of the device language, such as Turkish
            // dotted and dotless i.
            name = selectedDeviceType!!.displayName.lowercase(Locale.ROOT)
            // Random ID in [0, 1000000000); the upper bound is exclusive.
            physicID = Random.nextLong(0L, 1000000000L)
            locationID = selectedGroup!!.locationID
            groupID = selectedGroup!!.id
            hubDeviceID = selectedDevice!!.id
            // Called from startAddDevice, payload is always set, so the 0 fallback is not reached
            // and this is the selected type's code.
            typeNumber = payload.payload?.type?.toLong() ?: 0L
            val modbusInfo = Rs485Info().apply {
                address = payload.payload?.address ?: 0
            }
            // The slave address is stored as JSON in otherStates.
            otherStates = JsonHelper.gson.toJson(modbusInfo)
            isOnStatus = true
            lightMode = 0
            lastUpdatePowerConsumption = 0L
            totalPowerConsumption = 0f
        }
        database.addDevice(
            newDevice,
            newDevice.locationID ?: "",
            onSuccess = {
                database.linkChildDevice(it, selectedDevice!!)
                Handler(Looper.getMainLooper()).post { sendEvent(AddRs485Result.Success) }
            },
            onError = {
                Handler(Looper.getMainLooper()).post { sendEvent(AddRs485Result.Failure) }
            },
        )
    }

    private fun refreshHubDevices() {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val devices = database.getDevicesWithAction().toList()
                    // LiveData.value must be set on the main thread, so the result is posted
                    // there. The first hub becomes the default selection.
                    Handler(Looper.getMainLooper()).post {
                        if (devices.isNotEmpty()) selectedDevice = devices[0]
                        deviceList.value = devices
                    }
                }
            }
        }
    }

    // ── Device type init ──────────────────────────────────────────────────────

    /**
     * Populates [deviceTypeList] based on the [deviceType] of hub currently being
     * configured, then loads the group list.
     */
    fun initDeviceTypes(deviceType: DeviceType2) {
        runSafely {
            val types = if (deviceType == DeviceType2.SWITCH_RS485) {
                arrayListOf(
                    DeviceKind.SCENE_SWITCH_TWO_BUTTON,
                    DeviceKind.SCENE_SWITCH_FOUR_BUTTON,
                    DeviceKind.RELAY_FOUR_BUTTON,
                    DeviceKind.RELAY_TWO_BUTTON,
                    DeviceKind.SWITCH_SIX_BUTTON,
                    DeviceKind.TEMPERATURE_HUMIDITY_SENSOR,
                    DeviceKind.ELECTRICITY_METER,
                )
            } else {
                arrayListOf(
                    DeviceKind.TEMPERATURE_HUMIDITY_SENSOR,
                    DeviceKind.ELECTRICITY_METER,
                )
            }
            // Both lists are non-empty, so first() cannot throw.
            selectedDeviceType = types.first()
            deviceTypeList.value = types

            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    runSafely {
                        val groups = database.getAllGroups()
                        // The group list is posted to the main thread, but selectedGroup is set
                        // here on the IO thread. With no groups, hubs are never loaded and
                        // selectedGroup stays null.
                        Handler(Looper.getMainLooper()).post { groupList.value = groups }
                        if (groups.isNotEmpty()) {
                            selectedGroup = groups[0]
                            refreshHubDevices()
                        }
                    }
                }
            }
        }
    }

    // ── Selection setters ─────────────────────────────────────────────────────

    fun selectGroup(position: Int) {
        runSafely {
            // A null list, meaning not loaded yet, leaves the selection unchanged. An out-of-range
            // position throws from get.
            val group = groupList.value?.get(position) ?: return@runSafely
            selectedGroup = group
        }
    }

    fun selectDevice(position: Int) {
        runSafely {
            val device = deviceList.value?.get(position) ?: return@runSafely
            selectedDevice = device
        }
    }

    fun selectDeviceTypeAt(position: Int) {
        runSafely {
            val type = deviceTypeList.value?.get(position) ?: return@runSafely
            selectedDeviceType = type
        }
    }

    // ── Start device addition ─────────────────────────────────────────────────

    /**
     * Sends an add-device command to the selected hub and, when the response
     * is valid, saves the new device.
     *
     * @param address Slave address of the new device.
     */
    fun startAddDevice(address: Int) {
        // selectedDeviceType and selectedDevice must be set before calling this.
        val command = AddModbusDeviceCommand().apply {
            payload = AddModbusDeviceCommand.ModbusDevicePayload().apply {
                type = selectedDeviceType!!.code
                this.address = address
            }
        }

        // The device is saved only when the hub's JSON reply parses to a non-null, valid response;
        // otherwise Failure is sent.
        database.addModbusDevice(selectedDevice!!, command) { _, jsonResponse ->
            runSafely {
                try {
                    val response = JsonHelper.gson.fromJson(jsonResponse, DeviceAddResponse::class.java)
                    if (response != null && response.isValid()) {
                        addDeviceToHub(command)
                    } else {
                        Handler(Looper.getMainLooper()).post { sendEvent(AddRs485Result.Failure) }
                    }
                } catch (e: Exception) {
                    Handler(Looper.getMainLooper()).post { sendEvent(AddRs485Result.Failure) }
                }
            }
        }
    }

    // The names the form reads the choices by.

    @JvmName("selectedGroupOf")
    fun getSelectedGroup(): Group? = selectedGroup

    @JvmName("selectedDeviceOf")
    fun getSelectedDevice(): Device? = selectedDevice

    @JvmName("selectedDeviceTypeOf")
    fun getSelectedDeviceType(): DeviceKind? = selectedDeviceType
}
