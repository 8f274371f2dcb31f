/*
 * Builds the scene message a hub receives to create or edit a scene, and serializes it as JSON
 * bytes. The companion's create sets the command name and puts the scene number in a payload. It
 * then attaches three action groups: mesh devices, DMX zones and Modbus devices. Each scene action
 * bound to the given hub goes through addAction, which picks a group and a list from the action
 * type. addAction also computes the target id from a mesh address, a zone address or RS485 data.
 * The nested classes only hold fields that Gson writes under their serialized names.
 */
package app.automation

import app.common.JsonHelper
import com.google.gson.annotations.SerializedName
import com.torronex.bean.Action
import com.torronex.bean.Device
import com.torronex.bean.Rs485Info
import com.torronex.bean.Scene
import com.torronex.bean.dao.DataManager
import command.Command

/**
 * Gson writes the fields by their SerializedName keys, so command and payload form the top level
 * of the message.
 */
class SceneRequest : Command {

    @SerializedName("command")
    var command: String = "CREATE_SCENE"

    @SerializedName("payload")
    var payload: ScenePayload? = null

    /**
     * Encodes the whole tree, nested lists included, in one Gson pass, then turns the string into
     * bytes with Kotlin's default UTF-8 charset.
     */
    override fun toBytes(): ByteArray {
        return JsonHelper.gson.toJson(this).toByteArray()
    }

    /**
     * sceneId travels under the key id, and create fills it from the scene's sceneNumber.
     */
    class ScenePayload {
        @SerializedName("id")
        var sceneId: Int = 0

        @SerializedName("actions")
        var actions: SceneActions? = null
    }

    /**
     * devices holds mesh-addressed commands and dmxDevices holds zone-addressed ones, both in the
     * same DeviceCommands shape, while modbusDevices carries RS485 commands that also have a
     * channel and type.
     */
    class SceneActions {
        @SerializedName("devices")
        var devices: DeviceCommands? = null

        @SerializedName("DMXDevices")
        var dmxDevices: DeviceCommands? = null

        @SerializedName("modbusDevices")
        var modbusDevices: ModbusCommands? = null
    }

    class DeviceCommands {
        @SerializedName("TURN_ON")
        var turnOn: MutableList<DeviceCommand> = mutableListOf()

        @SerializedName("TURN_OFF")
        var turnOff: MutableList<DeviceCommand> = mutableListOf()

        /**
         * Unlike the other lists this one starts null, and addAction appends through safe calls,
         * so an add made before create replaces it adds nothing.
         */
        @SerializedName("STATUS_REVERSAL")
        var statusReversal: MutableList<DeviceCommand>? = null

        @SerializedName("CHANGE_HSV")
        var changeHsv: MutableList<DeviceCommand> = mutableListOf()

        @SerializedName("CHANGE_KTEMP")
        var changeKtemp: MutableList<DeviceCommand> = mutableListOf()

        @SerializedName("CHANGE_BRIGHTNESS")
        var changeBrightness: MutableList<DeviceCommand> = mutableListOf()
    }

    /**
     * All three lists start null, and create assigns them only when the scene has at least one
     * action.
     */
    class ModbusCommands {
        @SerializedName("TURN_ON")
        var turnOn: MutableList<ModbusCommand>? = null

        @SerializedName("TURN_OFF")
        var turnOff: MutableList<ModbusCommand>? = null

        @SerializedName("STATUS_REVERSAL")
        var statusReversal: MutableList<ModbusCommand>? = null
    }

    /**
     * value holds one entry for on/off, brightness or K temperature, three entries for HSV, and
     * stays empty for a toggle.
     */
    class DeviceCommand {
        @SerializedName("deviceId")
        var deviceId: Int = 0

        @SerializedName("value")
        var value: List<Int> = mutableListOf()
    }

    /**
     * deviceId here is the RS485 address read from the device's stored states rather than a mesh
     * address, channel is the button index, and type comes from the device's typeNumber.
     */
    class ModbusCommand {
        @SerializedName("deviceId")
        var deviceId: Int = 0

        @SerializedName("channel")
        var channel: Int = 0

        @SerializedName("type")
        var type: Long = 0

        @SerializedName("value")
        var value: List<Int> = mutableListOf()
    }

    companion object {

        /**
         * The action groups are attached even when the scene has no actions, so such a scene still
         * yields a payload whose groups hold only empty or null lists.
         */
        fun create(hub: Device, scene: Scene, isEdit: Boolean): SceneRequest {
            val request = SceneRequest()
            request.command = if (isEdit) "EDIT_SCENE" else "CREATE_SCENE"

            val payload = ScenePayload()
            payload.sceneId = scene.sceneNumber
            request.payload = payload

            val actions = SceneActions()
            payload.actions = actions

            val deviceCommands = DeviceCommands()
            actions.devices = deviceCommands

            val dmxCommands = DeviceCommands()
            actions.dmxDevices = dmxCommands

            val modbusCommands = ModbusCommands()
            actions.modbusDevices = modbusCommands

            // A null or empty action list skips this whole block, which leaves statusReversal and
            // the Modbus lists null.
            scene.actions?.takeIf { it.isNotEmpty() }?.let { sceneActions ->
                // Initialize command lists
                deviceCommands.apply {
                    // Every list is replaced, including those the field initializers already
                    // created, because addAction appends through safe calls and would skip any
                    // list left null.
                    turnOn = mutableListOf()
                    turnOff = mutableListOf()
                    statusReversal = mutableListOf()
                    changeHsv = mutableListOf()
                    changeKtemp = mutableListOf()
                    changeBrightness = mutableListOf()
                }

                dmxCommands.apply {
                    turnOn = mutableListOf()
                    turnOff = mutableListOf()
                    statusReversal = mutableListOf()
                    changeHsv = mutableListOf()
                    changeKtemp = mutableListOf()
                    changeBrightness = mutableListOf()
                }

                modbusCommands.apply {
                    turnOn = mutableListOf()
                    turnOff = mutableListOf()
                    statusReversal = mutableListOf()
                }

                // Process each action
                sceneActions.forEach { action ->
                    if (hub.id in action.listHubID) {
                        // Actions whose listHubID lacks this hub's id are left out of this
                        // request.
                        addAction(request, action)
                    }
                }
            }

            return request
        }

        private fun addAction(request: SceneRequest, action: Action) {
            // An action with no type adds nothing.
            val actionType = action.actionType ?: return
            when (actionType) {
                "TURN_ON_1_2_BUTTON_SWITCH",
                "TURN_ON_1_4_BUTTON_SWITCH",
                "TURN_ON_2_2_BUTTON_SWITCH",
                "TURN_ON_2_4_BUTTON_SWITCH",
                "TURN_ON_3_4_BUTTON_SWITCH",
                "TURN_ON_4_4_BUTTON_SWITCH",
                "TURN_OFF_1_2_BUTTON_SWITCH",
                "TURN_OFF_1_4_BUTTON_SWITCH",
                "TURN_OFF_2_2_BUTTON_SWITCH",
                "TURN_OFF_2_4_BUTTON_SWITCH",
                "TURN_OFF_3_4_BUTTON_SWITCH",
                "TURN_OFF_4_4_BUTTON_SWITCH" -> {
                    // The prefix alone decides the direction, and the value sent is 1 for on and 0
                    // for off.
                    val isTurnOn = actionType.startsWith("TURN_ON_")
                    val switchValue = if (isTurnOn) 1 else 0
                    // Button index: the RS485 channel, or the offset from the mesh address
                    val switchChannel = when (actionType) {
                        "TURN_ON_2_2_BUTTON_SWITCH",
                        "TURN_ON_2_4_BUTTON_SWITCH",
                        "TURN_OFF_2_2_BUTTON_SWITCH",
                        "TURN_OFF_2_4_BUTTON_SWITCH" -> 1
                        "TURN_ON_3_4_BUTTON_SWITCH",
                        "TURN_OFF_3_4_BUTTON_SWITCH" -> 2
                        "TURN_ON_4_4_BUTTON_SWITCH",
                        "TURN_OFF_4_4_BUTTON_SWITCH" -> 3
                        else -> 0
                    }
                    // Inside apply, isRs485Only, otherStates and typeNumber belong to the
                    // looked-up device, while action still refers to the scene step. Since apply
                    // is inline, the return below leaves addAction itself.
                    DataManager.getInstance().getDeviceById(action.deviceID).apply {
                        val deviceAction = request.payload?.actions ?: return
                        if (isRs485Only()) {
                            val modbusCommand = ModbusCommand()
                            // If otherStates is null or empty, or parses to null, deviceId keeps
                            // its default of 0.
                            otherStates?.takeIf { it.isNotEmpty() }?.let { states ->
                                JsonHelper.gson.fromJson(states, Rs485Info::class.java)?.let { info ->
                                    modbusCommand.deviceId = info.address
                                }
                            }
                            modbusCommand.value = listOf(switchValue)
                            modbusCommand.type = typeNumber.toLong()
                            // For RS485 devices the button index is sent as the channel instead of
                            // being added to an address.
                            modbusCommand.channel = switchChannel
                            if (isTurnOn) {
                                deviceAction.modbusDevices?.turnOn?.add(modbusCommand)
                            } else {
                                deviceAction.modbusDevices?.turnOff?.add(modbusCommand)
                            }
                        } else {
                            val sceneCommand = DeviceCommand()
                            // For example, TURN_OFF_3_4_BUTTON_SWITCH with meshAddress 40 gives
                            // switchChannel 2, so deviceId 42 with value [0] goes into the turnOff
                            // list.
                            sceneCommand.deviceId = action.meshAddress + switchChannel
                            sceneCommand.value = listOf(switchValue)
                            if (isTurnOn) {
                                deviceAction.devices?.turnOn?.add(sceneCommand)
                            } else {
                                deviceAction.devices?.turnOff?.add(sceneCommand)
                            }
                        }
                    }
                }
                "TOGGLE_ONOFF_1_BUTTON_SWITCH",
                "TOGGLE_ONOFF_3_BUTTON_SWITCH" -> {
                    val command = DeviceCommand()
                    // The 3-button toggle targets offset 2, and the 1-button toggle uses the mesh
                    // address itself. Both send value [0] into statusReversal.
                    if (actionType == "TOGGLE_ONOFF_3_BUTTON_SWITCH") {
                        command.deviceId = action.meshAddress + 2
                    } else {
                        command.deviceId = action.meshAddress
                    }
                    command.value = listOf(0)
                    request.payload?.actions?.devices?.statusReversal?.add(command)
                }
                "TURN_OFF_1_1_BUTTON_SWITCH",
                "TURN_OFF_1_3_BUTTON_SWITCH",
                "TURN_OFF_2_3_BUTTON_SWITCH",
                "TURN_OFF_3_3_BUTTON_SWITCH" -> {
                    val command = SceneRequest.DeviceCommand()
                    // 2_3 adds 1, 3_3 adds 2, and 1_1 and 1_3 keep the mesh address. For example,
                    // meshAddress 10 with TURN_OFF_3_3_BUTTON_SWITCH gives 12.
                    command.deviceId = when (actionType) {
                        "TURN_OFF_2_3_BUTTON_SWITCH" -> action.meshAddress + 1
                        "TURN_OFF_3_3_BUTTON_SWITCH" -> action.meshAddress + 2
                        else -> action.meshAddress
                    }
                    command.value = listOf(0)
                    request.payload?.actions?.devices?.turnOff?.add(command)
                }
                "TURN_ON_1_1_BUTTON_SWITCH",
                "TURN_ON_1_3_BUTTON_SWITCH",
                "TURN_ON_2_3_BUTTON_SWITCH",
                "TURN_ON_3_3_BUTTON_SWITCH",
                "OPEN_CURTAIN",
                "PAUSE_CURTAIN",
                "CLOSE_CURTAIN",
                "OPEN_THIN_CURTAIN",
                "PAUSE_THIN_CURTAIN",
                "CLOSE_THIN_CURTAIN",
                "OPEN_THICK_CURTAIN",
                "PAUSE_THICK_CURTAIN",
                "CLOSE_THICK_CURTAIN" -> {
                    val command = SceneRequest.DeviceCommand()
                    // Each curtain function uses its own offset from the mesh address. For
                    // example, with meshAddress 20, CLOSE_THICK_CURTAIN gives 25. OPEN_CURTAIN,
                    // OPEN_THIN_CURTAIN fall to the else branch and use offset 0.
                    command.deviceId = when (actionType) {
                        "TURN_ON_3_3_BUTTON_SWITCH", "CLOSE_THIN_CURTAIN", "CLOSE_CURTAIN" -> action.meshAddress + 2
                        "PAUSE_CURTAIN", "PAUSE_THIN_CURTAIN", "TURN_ON_2_3_BUTTON_SWITCH" -> action.meshAddress + 1
                        "OPEN_THICK_CURTAIN" -> action.meshAddress + 3
                        "PAUSE_THICK_CURTAIN" -> action.meshAddress + 4
                        "CLOSE_THICK_CURTAIN" -> action.meshAddress + 5
                        else -> action.meshAddress
                    }
                    // Every type in this branch, curtain pause and close included, goes out as a
                    // turn-on of its own derived address with value 1.
                    command.value = listOf(1)
                    request.payload?.actions?.devices?.turnOn?.add(command)
                }
                "TURN_ON" -> {
                    val command = SceneRequest.DeviceCommand()
                    command.value = listOf(1)
                    val deviceAction = request.payload?.actions ?: return
                    // A non-empty zoneID sends the command to the DMX list with zoneAddress minus
                    // one, so zoneAddress 1 becomes deviceId 0. Otherwise the mesh address is used
                    // unchanged.
                    if (!action.zoneID.isNullOrEmpty()) {
                        command.deviceId = action.zoneAddress - 1
                        deviceAction.dmxDevices?.turnOn?.add(command)
                    } else {
                        command.deviceId = action.meshAddress
                        deviceAction.devices?.turnOn?.add(command)
                    }
                }
                "TURN_OFF" -> {
                    val command = SceneRequest.DeviceCommand()
                    command.value = listOf(0)
                    val deviceAction = request.payload?.actions ?: return
                    if (!action.zoneID.isNullOrEmpty()) {
                        // Same zone rule as TURN_ON, but the command carries value 0 and lands in
                        // the turnOff lists.
                        command.deviceId = action.zoneAddress - 1
                        deviceAction.dmxDevices?.turnOff?.add(command)
                    } else {
                        command.deviceId = action.meshAddress
                        deviceAction.devices?.turnOff?.add(command)
                    }
                }
                "TOGGLE_ONOFF" -> {
                    // No value is set, so the toggle goes out with the default empty list.
                    val command = SceneRequest.DeviceCommand()
                    val deviceAction = request.payload?.actions ?: return
                    if (!action.zoneID.isNullOrEmpty()) {
                        command.deviceId = action.zoneAddress - 1
                        deviceAction.dmxDevices?.statusReversal?.add(command)
                    } else {
                        command.deviceId = action.meshAddress
                        deviceAction.devices?.statusReversal?.add(command)
                    }
                }
                "CHANGE_COLOR_HSV" -> {
                    val command = SceneRequest.DeviceCommand()
                    // The third HSV entry is fixed at 255 here, whereas the brightness variant
                    // below puts action.brightness in that slot.
                    command.value = listOf(action.h, action.s, 255)
                    val deviceAction = request.payload?.actions ?: return
                    if (!action.zoneID.isNullOrEmpty()) {
                        command.deviceId = action.zoneAddress - 1
                        deviceAction.dmxDevices?.changeHsv?.add(command)
                    } else {
                        command.deviceId = action.meshAddress
                        deviceAction.devices?.changeHsv?.add(command)
                    }
                }
                "CHANGE_COLOR_HSV_AND_BRIGHTNESS" -> {
                    val command = SceneRequest.DeviceCommand()
                    command.value = listOf(action.h, action.s, action.brightness)
                    val deviceAction = request.payload?.actions ?: return
                    if (!action.zoneID.isNullOrEmpty()) {
                        command.deviceId = action.zoneAddress - 1
                        // Both HSV variants share the CHANGE_HSV lists and differ only in the
                        // third value.
                        deviceAction.dmxDevices?.changeHsv?.add(command)
                    } else {
                        command.deviceId = action.meshAddress
                        deviceAction.devices?.changeHsv?.add(command)
                    }
                }
                "CHANGE_COLOR_K_TEMP", "CHANGE_COLOR_K_TEMP_AND_BRIGHTNESS", "CHANGE_BRIGHTNESS" -> {
                    val tempCommand = SceneRequest.DeviceCommand()
                    // The temperature command is built for all three types but added only when
                    // withTemp is true.
                    tempCommand.value = listOf(action.kTemp)
                    // A brightness step alone sends the brightness command without a temperature.
                    val withTemp = actionType != "CHANGE_BRIGHTNESS"
                    val brightnessCommand = SceneRequest.DeviceCommand()
                    // Scales a 0–255 brightness to a percentage, truncated by toInt. For example,
                    // 255 gives 100 and 128 gives 50 (from 50.19). All three action types send
                    // this brightness command.
                    brightnessCommand.value = listOf((action.brightness / 2.55).toInt())
                    val deviceAction = request.payload?.actions ?: return
                    if (!action.zoneID.isNullOrEmpty()) {
                        // Zone commands use zoneAddress minus one for both temperature and
                        // brightness, so both target the same DMX id.
                        tempCommand.deviceId = action.zoneAddress - 1
                        if (withTemp) deviceAction.dmxDevices?.changeKtemp?.add(tempCommand)
                        brightnessCommand.deviceId = action.zoneAddress - 1
                        deviceAction.dmxDevices?.changeBrightness?.add(brightnessCommand)
                    } else {
                        // The mesh path mirrors the zone path: both commands take the plain mesh
                        // address and go to the devices group.
                        tempCommand.deviceId = action.meshAddress
                        if (withTemp) deviceAction.devices?.changeKtemp?.add(tempCommand)
                        brightnessCommand.deviceId = action.meshAddress
                        deviceAction.devices?.changeBrightness?.add(brightnessCommand)
                    }
                }
                // Other action types are not sent to the hub
                else -> Unit
            }
        }
    }
}
