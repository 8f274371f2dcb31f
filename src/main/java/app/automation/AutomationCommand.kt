/*
 * Builds and serializes the JSON command that creates or edits an automation rule on a hub. The
 * companion create method reads an Automation and fills a tree of nested payload classes in a
 * fixed order: first the rule header, then conditions split into date-time, numeric and Modbus
 * intervals, then device actions split into mesh, DMX-zone and Modbus buckets, and last the scene
 * references. Entries that target RS485-only devices go into the Modbus shapes instead, which
 * needs lookups through the DataManager singleton and, for actions, the device's otherStates JSON.
 * toBytes then hands the finished object to the shared Gson instance, and the SerializedName keys
 * give the names of the fields on the wire.
 */
package app.automation

import com.google.gson.annotations.SerializedName
import com.torronex.bean.Action
import com.torronex.bean.Automation
import com.torronex.bean.AutomationCondition
import com.torronex.bean.Device
import com.torronex.bean.Rs485Info
import com.torronex.bean.Scene
import com.torronex.bean.dao.DataManager
import app.common.JsonHelper
import app.common.toPaddedHexString
import scene.actions.LogicOperator
import command.Command

/**
 * Command payload for create/edit automation requests.
 */
class AutomationCommand : Command {

    /**
     * Name of the wire command. create sets it to EDIT_EVENT_TRIGGER or CREATE_EVENT_TRIGGER, so
     * the default only holds for an instance built by hand.
     */
    @SerializedName("command")
    var command  = "CREATE_EVENT_TRIGGER"

    /**
     * Stays null until create assigns a fresh Payload. Every later write in create goes through
     * this reference with safe calls.
     */
    @SerializedName("payload")
    var payload: Payload? = null

    /**
     * Body of the command. Its header fields come straight from the Automation, and the conditions
     * and actions subtrees are built entry by entry in create.
     */
    class Payload {
        /**
         * Filled from automation.ruleNumber for both create and edit commands.
         */
        @SerializedName("id")
        var id = 0

        /**
         * Copied unchanged from automation.repeatDays.
         */
        @SerializedName("repeatDay")
        var repeatDay = 0

        /**
         * Left null when the automation has no conditions. Otherwise create sets a fresh
         * Conditions object here.
         */
        @SerializedName("conditions")
        var conditions: Conditions? = null

        /**
         * create always assigns an Actions object, even when the automation has no actions. In
         * that case the members of that object stay null.
         */
        @SerializedName("actions")
        var actions: Actions? = null

        /**
         * Starts as the AND symbol, but create always overwrites it with
         * automation.logicalOperation.
         */
        @SerializedName("logicalOperation")
        var logicalOperation  = LogicOperator.AND.symbol

        /**
         * create writes 1 when automation.enable is true and 0 when it is false.
         */
        @SerializedName("status")
        var status = 1

        /**
         * Groups the interval lists by kind. Each list starts as an empty ArrayList, so a kind
         * that gets no entries keeps an empty list rather than null.
         */
        class Conditions {

            /**
             * Receives one entry per condition whose operators is "DatetimeInterval".
             */
            @SerializedName("DatetimeInterval")
            var datetimeIntervals: MutableList<DatetimeInterval> = ArrayList<DatetimeInterval>()

            /**
             * Receives numeric conditions whose target device is not RS485-only.
             */
            @SerializedName("NumericInterval")
            var numericIntervals: MutableList<NumericInterval> = ArrayList<NumericInterval>()

            /**
             * Receives numeric conditions whose target device is RS485-only.
             */
            @SerializedName("ModbusInterval")
            var modbusIntervals: MutableList<ModbusInterval> = ArrayList<ModbusInterval>()

            /**
             * Wraps a single two-element timestamp list under the "value" key.
             */
            class DatetimeInterval {
                @SerializedName("value")
                var value: DatetimeValue? = null

                class DatetimeValue {
                    /**
                     * create fills this with exactly the first two comma-separated parts of the
                     * condition's rightSide, kept as strings and not parsed.
                     */
                    @SerializedName("timestamp:value")
                    var timestamps: MutableList<String?>? = null
                }
            }

            /**
             * Mesh sensor or button condition. deviceId is the first number of rightSide, and
             * exactly one list in value is set.
             */
            class NumericInterval {
                @SerializedName("deviceID")
                var deviceId = 0

                @SerializedName("value")
                var value: NumericValue? = null

                /**
                 * Only the list that matches the condition's leftSide key gets filled. Sensor keys
                 * get [subDeviceId], and button gets [subDeviceId, actionId].
                 */
                class NumericValue {
                    @SerializedName("button:value")
                    var button: List<Int>? = null

                    @SerializedName("temp:value")
                    var temp: List<Int>? = null

                    @SerializedName("door:value")
                    var door: List<Int>? = null

                    @SerializedName("smoke:value")
                    var smoke: List<Int>? = null

                    @SerializedName("motion:value")
                    var motion: List<Int>? = null
                }
            }

            /**
             * Modbus-side counterpart of NumericInterval. It also carries the device type, the
             * source address and a channel that create derives.
             */
            class ModbusInterval {
                @SerializedName("deviceID")
                var deviceId = 0

                /**
                 * Set from the target device's typeNumber, widened to Long.
                 */
                @SerializedName("type")
                var type: Long = 0

                /**
                 * Hex text made by toPaddedHexString from the physicID of the device found again
                 * by its id. It falls back to 0L when that lookup returns null.
                 */
                @SerializedName("source")
                var source: String? = null

                @SerializedName("value")
                var value: ModbusValue? = null

                /**
                 * For sensor keys this is the third number of rightSide. For button it is the
                 * button number minus one. For any other key it is 0.
                 */
                @SerializedName("channel")
                var channel = 0

                /**
                 * Same key layout as NumericValue, filled in the same way by key. Only the channel
                 * derivation differs between the two shapes.
                 */
                class ModbusValue {
                    @SerializedName("button:value")
                    var button: List<Int>? = null

                    @SerializedName("temp:value")
                    var temp: List<Int>? = null

                    @SerializedName("door:value")
                    var door: List<Int>? = null

                    @SerializedName("smoke:value")
                    var smoke: List<Int>? = null

                    @SerializedName("motion:value")
                    var motion: List<Int>? = null
                }
            }
        }

        /**
         * Action buckets. devices is addressed by mesh address, dmxDevices by zone address, and
         * modbusDevices by RS485 address plus channel.
         */
        class Actions {

            /**
             * Mesh-addressed actions. create uses this bucket when an action has no zoneID, and
             * also for all button-switch and curtain actions on devices that are not RS485-only.
             */
            @SerializedName("devices")
            var devices: DeviceActions? = null

            /**
             * Same shape as devices, but each deviceId is action.zoneAddress - 1 and only actions
             * with a non-empty zoneID land here.
             */
            @SerializedName("DMXDevices")
            var dmxDevices: DeviceActions? = null


            /**
             * RS485 actions. Only on, off and status reversal exist here, so color and brightness
             * actions never go this way.
             */
            @SerializedName("modbusDevices")
            var modbusDevices: ModbusActions? = null

            /**
             * Lists typed as Any, under the same TURN_ON and CHANGE_HSV keys as the device
             * buckets.
             */
            @SerializedName("groups")
            var groups: GroupActions? = null

            /**
             * Created only when the automation has scenes. It holds one SceneRef per scene, in the
             * order of the list.
             */
            @SerializedName("scenes")
            var scenes: MutableList<SceneRef?>? = null

            /**
             * Each list is keyed by its wire action name. create pre-creates all six lists on both
             * devices and dmxDevices as soon as the automation has at least one action.
             */
            class DeviceActions {
                @SerializedName("TURN_ON")
                var turnOn: MutableList<DeviceAction?>? = null

                @SerializedName("TURN_OFF")
                var turnOff: MutableList<DeviceAction?>? = null

                @SerializedName("STATUS_REVERSAL")
                var statusReversal: MutableList<DeviceAction?>? = null

                @SerializedName("CHANGE_HSV")
                var changeHsv: MutableList<DeviceAction?>? = null

                @SerializedName("CHANGE_KTEMP")
                var changeKtemp: MutableList<DeviceAction?>? = null

                @SerializedName("CHANGE_BRIGHTNESS")
                var changeBrightness: MutableList<DeviceAction?>? = null

                /**
                 * What goes in value depends on the bucket: [1] for on, [0] for off, [kTemp],
                 * [scaled brightness], or [h, s, third value]. The plain toggle leaves value as an
                 * empty list.
                 */
                class DeviceAction {
                    @SerializedName("deviceId")
                    var deviceId = 0

                    /**
                     * Defaults to an empty list, which is what the plain TOGGLE_ONOFF entry sends.
                     */
                    @SerializedName("value")
                    var value: List<Int> = ArrayList<Int>()
                }
            }

            /**
             * Element type is Any, so Gson serializes whatever objects are put in at runtime.
             */
            class GroupActions {
                @SerializedName("TURN_ON")
                var turnOn: MutableList<Any?>? = null

                @SerializedName("CHANGE_HSV")
                var changeHsv: MutableList<Any?>? = null
            }

            /**
             * Pre-created with empty lists alongside the device buckets, so RS485 branches can
             * append through safe calls.
             */
            class ModbusActions {
                @SerializedName("TURN_ON")
                var turnOn: MutableList<ModbusAction?>? = null

                @SerializedName("TURN_OFF")
                var turnOff: MutableList<ModbusAction?>? = null

                @SerializedName("STATUS_REVERSAL")
                var statusReversal: MutableList<ModbusAction?>? = null

                /**
                 * deviceId comes from Rs485Info.address parsed out of the device's otherStates. It
                 * stays 0 when otherStates is null or empty, or when parsing yields null.
                 */
                class ModbusAction {
                    @SerializedName("deviceId")
                    var deviceId = 0

                    /**
                     * Zero-based switch channel: button 1 is channel 0 and button 4 is channel 3.
                     */
                    @SerializedName("channel")
                    var channel = 0

                    /**
                     * Copied from the target device's typeNumber, the same way as
                     * ModbusInterval.type.
                     */
                    @SerializedName("type")
                    var type: Long = 0

                    @SerializedName("value")
                    var value: List<Int> = ArrayList<Int>()
                }
            }

            /**
             * References a scene by its sceneNumber. create fills only sceneId.
             */
            class SceneRef {
                @SerializedName("sceneId")
                var sceneId = 0

                @SerializedName("actionType")
                var actionType: String? = null
            }
        }
    }

    /**
     * Serializes the whole command tree with the shared Gson instance. Kotlin's toByteArray
     * encodes the JSON string as UTF-8.
     */
    override fun toBytes(): ByteArray {
        return JsonHelper.gson.toJson(this).toByteArray()
    }

    companion object {
        /**
         * Builds a complete command for one hub. The header goes first, then conditions, actions
         * and scenes, and each step writes into the payload created at the top. Actions whose
         * listHubID lacks hub.id are dropped, so the same automation yields a different action set
         * per hub. Conditions and scenes are not filtered by hub.
         */
        fun create(hub: Device, automation: Automation, isEdit: Boolean): AutomationCommand {
            val command = AutomationCommand()
            // The edit flag only changes the command name. The payload is built the same way in
            // both cases.
            if (isEdit) {
                command.command = "EDIT_EVENT_TRIGGER"
            } else {
                command.command = "CREATE_EVENT_TRIGGER"
            }
            // The payload must exist before any of the safe-call writes below. Without it, every
            // ?. chain would quietly skip and the method would return an empty command.
            command.payload = Payload()
            command.payload?.id = automation.ruleNumber
            command.payload?.repeatDay = automation.repeatDays
            command.payload?.logicalOperation = automation.logicalOperation

            // Maps the boolean enable flag onto the integer status the payload carries: true gives
            // 1, false gives 0.
            if (automation.enable) {
                command.payload?.status = 1
            } else {
                command.payload?.status = 0
            }

            // Condition
            val conditions: List<AutomationCondition>? = automation.conditions
            // With a null or empty list, payload.conditions stays null and no condition key is
            // written.
            if (conditions != null && conditions.isNotEmpty()) {
                val datetimeIntervals: ArrayList<Payload.Conditions.DatetimeInterval> =
                    ArrayList<Payload.Conditions.DatetimeInterval>()
                val numericIntervals: ArrayList<Payload.Conditions.NumericInterval> =
                    ArrayList<Payload.Conditions.NumericInterval>()

                val modbusIntervals: ArrayList<Payload.Conditions.ModbusInterval> =
                    ArrayList<Payload.Conditions.ModbusInterval>()

                // Each condition goes to exactly one of the three local lists, or to none. Order
                // within each kind follows the order of automation.conditions.
                for (condition in conditions) {
                    // Any operators value other than the two handled strings is skipped without
                    // producing an interval.
                    if (condition.operators == "DatetimeInterval") {
                        val interval = Payload.Conditions.DatetimeInterval()
                        val datetimeValue = Payload.Conditions.DatetimeInterval.DatetimeValue()
                        // rightSide must hold at least two comma-separated parts. A null rightSide
                        // throws at the !! below, and a single part throws on index 1. For
                        // example, "A,B" gives timestamps ["A", "B"], and any third part is
                        // ignored.
                        val list2 = condition.rightSide?.split(",")
                        datetimeValue.timestamps = ArrayList<String?>()
                        datetimeValue.timestamps?.add(list2!![0])
                        datetimeValue.timestamps?.add(list2!![1])


                        interval.value = datetimeValue
                        datetimeIntervals.add(interval)
                    } else if (condition.operators == "NumericInterval") {

                        // The numeric branch needs the target device to choose between the Modbus
                        // shape and the mesh shape. The device comes from the DataManager
                        // singleton.
                        val dataManager = DataManager.getInstance()
                        // A null deviceID is passed to the lookup as an empty string.
                        val targetDevice = dataManager.getDeviceById(condition.deviceID ?: "")
                        // RS485-only devices are reported as Modbus conditions
                        if (targetDevice.isRs485Only()) {
                            // In the RS485 branch rightSide must hold three integers,
                            // "deviceId,subDeviceId,actionId". A missing part throws
                            // IndexOutOfBounds, and a non-numeric part throws
                            // NumberFormatException.
                            val modbusInterval: Payload.Conditions.ModbusInterval =
                                Payload.Conditions.ModbusInterval()
                            val modbusValue: Payload.Conditions.ModbusInterval.ModbusValue =
                                Payload.Conditions.ModbusInterval.ModbusValue()
                            // The when both fills the one matching value list and yields the
                            // channel. For example, motion:value with rightSide "5,2,1" gives
                            // deviceId 5, motion [2] and channel 1.
                            val channel = when (condition.leftSide) {
                                "motion:value" -> {
                                    val list2 = condition.rightSide?.split(",")!!
                                    val deviceId = list2[0].toInt()
                                    val subDeviceId = list2[1].toInt()
                                    val actionId = list2[2].toInt()
                                    modbusInterval.deviceId = deviceId
                                    modbusValue.motion = listOf(subDeviceId)
                                    actionId
                                }

                                "door:value" -> {
                                    val list2 = condition.rightSide?.split(",")!!
                                    val deviceId = list2[0].toInt()
                                    val subDeviceId = list2[1].toInt()
                                    val actionId = list2[2].toInt()
                                    modbusInterval.deviceId = deviceId
                                    modbusValue.door = listOf(subDeviceId)
                                    actionId
                                }

                                "smoke:value" -> {
                                    val list2 = condition.rightSide?.split(",")!!
                                    val deviceId = list2[0].toInt()
                                    val subDeviceId = list2[1].toInt()
                                    val actionId = list2[2].toInt()
                                    modbusInterval.deviceId = deviceId
                                    modbusValue.smoke = listOf(subDeviceId)
                                    actionId
                                }

                                "button:value" -> {
                                    val list2 = condition.rightSide?.split(",")!!
                                    val deviceId = list2[0].toInt()
                                    val subDeviceId = list2[1].toInt()
                                    val actionId = list2[2].toInt()
                                    modbusInterval.deviceId = deviceId
                                    // Buttons keep both numbers in the value list, unlike the
                                    // sensor keys, which keep only subDeviceId.
                                    modbusValue.button = mutableListOf(subDeviceId, actionId)
                                    // For buttons the channel comes from the button number, not
                                    // from actionId. For example, "5,3,2" gives button [3, 2] and
                                    // channel 2.
                                    subDeviceId - 1
                                }

                                else -> 0
                            }

                            modbusInterval.value = modbusValue
                            // An unrecognised leftSide reaches this point with channel 0, deviceId
                            // 0 and an all-null value, and is still added.
                            modbusInterval.channel = channel

                            // The type and source identify the RS485 device on the hub side, apart
                            // from the deviceId parsed out of rightSide.
                            modbusInterval.type = targetDevice.typeNumber.toLong()
                            // Looks the device up a second time by targetDevice.id. Only its
                            // physicID is used, and a null result becomes 0L.
                            val subDevice = dataManager.findDeviceById(targetDevice.id)
                            modbusInterval.source = toPaddedHexString(subDevice?.physicID ?: 0L)

                            modbusIntervals.add(modbusInterval)
                        } else {
                            // In the mesh branch, motion, door and smoke need only two parts of
                            // rightSide. button needs three.
                            val numericInterval: Payload.Conditions.NumericInterval =
                                Payload.Conditions.NumericInterval()
                            val numericValue: Payload.Conditions.NumericInterval.NumericValue =
                                Payload.Conditions.NumericInterval.NumericValue()
                            // There is no else here. An unknown leftSide still adds an interval
                            // with deviceId 0 and every value list null.
                            when (condition.leftSide) {
                                "motion:value" -> {
                                    val list2 = condition.rightSide?.split(",")!!
                                    val deviceId = list2[0].toInt()
                                    val subDeviceId = list2[1].toInt()
                                    numericInterval.deviceId = deviceId
                                    numericValue.motion = listOf(subDeviceId)
                                }

                                "door:value" -> {
                                    val list2 = condition.rightSide?.split(",")!!
                                    val deviceId = list2[0].toInt()
                                    val subDeviceId = list2[1].toInt()
                                    numericInterval.deviceId = deviceId
                                    numericValue.door = listOf(subDeviceId)
                                }

                                "smoke:value" -> {
                                    val list2 = condition.rightSide?.split(",")!!
                                    val deviceId = list2[0].toInt()
                                    val subDeviceId = list2[1].toInt()
                                    numericInterval.deviceId = deviceId
                                    numericValue.smoke = listOf(subDeviceId)
                                }

                                "button:value" -> {
                                    val list2 = condition.rightSide?.split(",")!!
                                    val deviceId = list2[0].toInt()
                                    val subDeviceId = list2[1].toInt()
                                    val actionId = list2[2].toInt()
                                    numericInterval.deviceId = deviceId
                                    // Same [subDeviceId, actionId] layout as the Modbus button,
                                    // but there is no channel field here.
                                    numericValue.button = mutableListOf(subDeviceId, actionId)
                                }

                            }

                            numericInterval.value = numericValue
                            numericIntervals.add(numericInterval)
                        }
                    }
                }

                // Created fresh once the condition list is non-empty, even if every condition was
                // skipped. In that case all three lists keep their empty defaults.
                command.payload?.conditions = Payload.Conditions()

                // Each check only decides whether the built list replaces the default empty list.
                // Skipping a check would assign an equal empty list.
                if (datetimeIntervals.isNotEmpty()) {
                    command.payload?.conditions?.datetimeIntervals = datetimeIntervals
                }

                if (numericIntervals.isNotEmpty()) {
                    command.payload?.conditions?.numericIntervals = numericIntervals
                }

                if (modbusIntervals.isNotEmpty()) {
                    command.payload?.conditions?.modbusIntervals = modbusIntervals
                }
            }

            // Action
            command.payload?.actions = Payload.Actions()

            // The actions object assigned just above always exists at this point. The scene step
            // at the end relies on it when it writes through actions?.scenes.
            val actions: List<Action>? = automation.actions
            if (actions != null && actions.isNotEmpty()) {
                // All fifteen bucket lists are created up front because every add below goes
                // through a ?. chain. A null list would drop entries silently. They stay empty
                // when the hub filter removes every action.
                command.payload?.actions?.devices = Payload.Actions.DeviceActions()
                command.payload?.actions?.devices?.turnOn =
                    ArrayList<Payload.Actions.DeviceActions.DeviceAction?>()
                command.payload?.actions?.devices?.turnOff =
                    ArrayList<Payload.Actions.DeviceActions.DeviceAction?>()
                command.payload?.actions?.devices?.statusReversal =
                    ArrayList<Payload.Actions.DeviceActions.DeviceAction?>()
                command.payload?.actions?.devices?.changeHsv =
                    ArrayList<Payload.Actions.DeviceActions.DeviceAction?>()
                command.payload?.actions?.devices?.changeKtemp =
                    ArrayList<Payload.Actions.DeviceActions.DeviceAction?>()
                command.payload?.actions?.devices?.changeBrightness =
                    ArrayList<Payload.Actions.DeviceActions.DeviceAction?>()

                // The DMX bucket gets the same six lists, so any generic light action can switch
                // from mesh to zone addressing.
                command.payload?.actions?.dmxDevices = Payload.Actions.DeviceActions()
                command.payload?.actions?.dmxDevices?.turnOn =
                    ArrayList<Payload.Actions.DeviceActions.DeviceAction?>()
                command.payload?.actions?.dmxDevices?.turnOff =
                    ArrayList<Payload.Actions.DeviceActions.DeviceAction?>()
                command.payload?.actions?.dmxDevices?.statusReversal =
                    ArrayList<Payload.Actions.DeviceActions.DeviceAction?>()
                command.payload?.actions?.dmxDevices?.changeHsv =
                    ArrayList<Payload.Actions.DeviceActions.DeviceAction?>()
                command.payload?.actions?.dmxDevices?.changeKtemp =
                    ArrayList<Payload.Actions.DeviceActions.DeviceAction?>()
                command.payload?.actions?.dmxDevices?.changeBrightness =
                    ArrayList<Payload.Actions.DeviceActions.DeviceAction?>()

                // The Modbus bucket has only the three on, off and reversal lists that the RS485
                // switch branches append to.
                command.payload?.actions?.modbusDevices = Payload.Actions.ModbusActions()
                command.payload?.actions?.modbusDevices?.turnOn =
                    ArrayList<Payload.Actions.ModbusActions.ModbusAction?>()
                command.payload?.actions?.modbusDevices?.turnOff =
                    ArrayList<Payload.Actions.ModbusActions.ModbusAction?>()
                command.payload?.actions?.modbusDevices?.statusReversal =
                    ArrayList<Payload.Actions.ModbusActions.ModbusAction?>()

                // Each action is turned into zero, one or two entries. An actionType that no
                // branch matches adds nothing.
                for (action in actions) {
                    // An action is kept only if this hub's id is in its listHubID.
                    if (!action.listHubID.contains(hub.id)) {
                        continue
                    }

                    // The generic light actions choose between mesh and DMX by zoneID. The
                    // button-switch cases add a sub-address offset, or use an RS485 channel for
                    // RS485-only devices. The curtain cases always send a turn-on to an offset
                    // address.
                    when (action.actionType) {
                        "TURN_ON" -> {
                            // A null or empty zoneID means a mesh device addressed by meshAddress.
                            // Otherwise the zone goes to DMX with a zero-based address.
                            if (action.zoneID.isNullOrEmpty()) {
                                val meshTurnOn: Payload.Actions.DeviceActions.DeviceAction =
                                    Payload.Actions.DeviceActions.DeviceAction()
                                meshTurnOn.deviceId = action.meshAddress
                                meshTurnOn.value = listOf(1)
                                command.payload?.actions?.devices?.turnOn?.add(meshTurnOn)
                            } else {
                                val dmxTurnOn: Payload.Actions.DeviceActions.DeviceAction =
                                    Payload.Actions.DeviceActions.DeviceAction()
                                // Zone addresses are shifted down by one for DMX: zoneAddress 3
                                // becomes deviceId 2.
                                dmxTurnOn.deviceId = action.zoneAddress - 1
                                dmxTurnOn.value = listOf(1)
                                command.payload?.actions?.dmxDevices?.turnOn?.add(dmxTurnOn)
                            }
                        }

                        "CHANGE_COLOR_K_TEMP_AND_BRIGHTNESS", "CHANGE_BRIGHTNESS" -> {
                            val kTemp: Payload.Actions.DeviceActions.DeviceAction =
                                Payload.Actions.DeviceActions.DeviceAction()
                            // The temperature entry is always built. Whether it is sent depends on
                            // withTemp below.
                            kTemp.value = mutableListOf(action.kTemp)
                            // A brightness step alone sends the brightness action without a
                            // temperature.
                            val withTemp = action.actionType != "CHANGE_BRIGHTNESS"
                            // Brightness is divided by 2.55 and truncated toward zero by toInt.
                            // For example, 255 gives 100 and 128 gives 50.
                            val brightness: Payload.Actions.DeviceActions.DeviceAction =
                                Payload.Actions.DeviceActions.DeviceAction()
                            val bValue: Int = (action.brightness / 2.55).toInt()
                            brightness.value = mutableListOf(bValue)

                            // The temperature entry and the brightness entry share the same
                            // address. Both go to mesh or both go to DMX, never one of each.
                            if (action.zoneID.isNullOrEmpty()) {
                                kTemp.deviceId = action.meshAddress
                                if (withTemp) command.payload?.actions?.devices?.changeKtemp?.add(kTemp)

                                brightness.deviceId = action.meshAddress
                                command.payload?.actions?.devices?.changeBrightness?.add(brightness)
                            } else {
                                kTemp.deviceId = action.zoneAddress - 1
                                if (withTemp) command.payload?.actions?.dmxDevices?.changeKtemp?.add(kTemp)

                                brightness.deviceId = action.zoneAddress - 1
                                command.payload?.actions?.dmxDevices?.changeBrightness?.add(brightness)
                            }
                        }

                        "CHANGE_COLOR_K_TEMP" -> {
                            // Unlike CHANGE_BRIGHTNESS, this always sends both the kTemp entry and
                            // the scaled brightness entry. Its output matches
                            // CHANGE_COLOR_K_TEMP_AND_BRIGHTNESS.
                            val kTemp: Payload.Actions.DeviceActions.DeviceAction =
                                Payload.Actions.DeviceActions.DeviceAction()
                            kTemp.value = mutableListOf(action.kTemp)
                            val brightness: Payload.Actions.DeviceActions.DeviceAction =
                            Payload.Actions.DeviceActions.DeviceAction()
                            // Same 2.55 scaling as the combined branch, so brightness 51 becomes
                            // 20.
                            val bValue: Int = (action.brightness / 2.55).toInt()
                            brightness.value = mutableListOf(bValue)

                            if (action.zoneID.isNullOrEmpty()) {
                                kTemp.deviceId = action.meshAddress
                                command.payload?.actions?.devices?.changeKtemp?.add(kTemp)

                                brightness.deviceId = action.meshAddress
                                command.payload?.actions?.devices?.changeBrightness?.add(brightness)
                            } else {
                                kTemp.deviceId = action.zoneAddress - 1
                                command.payload?.actions?.dmxDevices?.changeKtemp?.add(kTemp)

                                brightness.deviceId = action.zoneAddress - 1
                                command.payload?.actions?.dmxDevices?.changeBrightness?.add(brightness)
                            }
                        }

                        "CHANGE_COLOR_HSV_AND_BRIGHTNESS" -> {
                            // Sends a single three-element value [action.h, action.s, brightness]
                            // on the CHANGE_HSV list.
                            val hsv: Payload.Actions.DeviceActions.DeviceAction =
                            Payload.Actions.DeviceActions.DeviceAction()
                            // Here brightness is passed through as is, without the 2.55 division
                            // used by the temperature branches. A brightness of 200 is sent as
                            // 200.
                            val brightness: Int = (action.brightness)
                            hsv.value = mutableListOf(action.h, action.s, brightness)

                            if (action.zoneID.isNullOrEmpty()) {
                                hsv.deviceId = action.meshAddress
                                command.payload?.actions?.devices?.changeHsv?.add(hsv)
                            } else {
                                hsv.deviceId = action.zoneAddress - 1
                                command.payload?.actions?.dmxDevices?.changeHsv?.add(hsv)
                            }
                        }

                        "CHANGE_COLOR_HSV" -> {
                            val hsv: Payload.Actions.DeviceActions.DeviceAction =
                                Payload.Actions.DeviceActions.DeviceAction()
                            // With no brightness step, the third element is fixed at 255.
                            hsv.value = mutableListOf(action.h, action.s, 255)

                            if (action.zoneID.isNullOrEmpty()) {
                                hsv.deviceId = action.meshAddress
                                command.payload?.actions?.devices?.changeHsv?.add(hsv)
                            } else {
                                hsv.deviceId = action.zoneAddress - 1
                                command.payload?.actions?.dmxDevices?.changeHsv?.add(hsv)
                            }
                        }

                        "TURN_OFF" -> {
                            val turnOff: Payload.Actions.DeviceActions.DeviceAction =
                                Payload.Actions.DeviceActions.DeviceAction()
                            // Off is encoded as a one-element [0], matching [1] for on.
                            turnOff.value = listOf(0)

                            if (action.zoneID.isNullOrEmpty()) {
                                turnOff.deviceId = action.meshAddress
                                command.payload?.actions?.devices?.turnOff?.add(turnOff)
                            } else {
                                turnOff.deviceId = action.zoneAddress - 1
                                command.payload?.actions?.dmxDevices?.turnOff?.add(turnOff)
                            }
                        }

                        "TOGGLE_ONOFF" -> {
                            // No value is set, so the reversal entry is sent with an empty value
                            // list.
                            val toggle: Payload.Actions.DeviceActions.DeviceAction =
                                Payload.Actions.DeviceActions.DeviceAction()

                            if (action.zoneID.isNullOrEmpty()) {
                                toggle.deviceId = action.meshAddress
                                command.payload?.actions?.devices?.statusReversal?.add(toggle)
                            } else {
                                toggle.deviceId = action.zoneAddress - 1
                                command.payload?.actions?.dmxDevices?.statusReversal?.add(toggle)
                            }
                        }

                        "TURN_ON_1_1_BUTTON_SWITCH", "TURN_ON_1_3_BUTTON_SWITCH" -> { // Turn ON
                            // Button 1 of the one-gang and three-gang switches has no RS485 check.
                            // It always uses the mesh address unchanged.
                            val turnOn: Payload.Actions.DeviceActions.DeviceAction =
                                Payload.Actions.DeviceActions.DeviceAction()
                            turnOn.deviceId = action.meshAddress
                            turnOn.value = listOf(1)
                            command.payload?.actions?.devices?.turnOn?.add(turnOn)
                        }

                        "TURN_ON_1_2_BUTTON_SWITCH", "TURN_ON_1_4_BUTTON_SWITCH" -> { // Turn ON
                            // Button 1 of the two-gang and four-gang switches may be RS485-only,
                            // which needs the device record to choose the bucket.
                            val dataManager = DataManager.getInstance()
                            val targetDevice = dataManager.getDeviceById(action.deviceID)
                            if (targetDevice.isRs485Only()) {
                                val modbusAction: Payload.Actions.ModbusActions.ModbusAction =
                                    Payload.Actions.ModbusActions.ModbusAction()
                                // The RS485 address is parsed from otherStates JSON into
                                // Rs485Info. Gson throws if the text is malformed. When
                                // otherStates is null or empty, deviceId keeps its default 0.
                                if (!targetDevice.otherStates.isNullOrEmpty()) {
                                    val rs485info =
                                        JsonHelper.gson.fromJson<Rs485Info>(
                                            targetDevice.otherStates,
                                            Rs485Info::class.java
                                        )
                                    if (rs485info != null) {
                                        modbusAction.deviceId = rs485info.address
                                    }
                                }
                                // value [1] turns the channel on. Channel 0 is the first button on
                                // the RS485 switch.
                                modbusAction.value = listOf(1)
                                modbusAction.type = targetDevice.typeNumber.toLong()
                                modbusAction.channel = 0
                                command.payload?.actions?.modbusDevices?.turnOn?.add(modbusAction)
                            } else {
                                val turnOn: Payload.Actions.DeviceActions.DeviceAction =
                                    Payload.Actions.DeviceActions.DeviceAction()
                                turnOn.deviceId = action.meshAddress
                                turnOn.value = listOf(1)
                                command.payload?.actions?.devices?.turnOn?.add(turnOn)
                            }
                        }

                        "TURN_ON_2_2_BUTTON_SWITCH", "TURN_ON_2_4_BUTTON_SWITCH" -> { // Turn On
                            // Button 2 of the two-gang and four-gang switches follows the same
                            // RS485 or mesh split, with channel 1 or mesh offset +1.
                            val dataManager = DataManager.getInstance()
                            val targetDevice = dataManager.getDeviceById(action.deviceID)
                            if (targetDevice.isRs485Only()) {
                                val modbusAction: Payload.Actions.ModbusActions.ModbusAction =
                                    Payload.Actions.ModbusActions.ModbusAction()
                                if (!targetDevice.otherStates.isNullOrEmpty()) {
                                    val rs485info =
                                        JsonHelper.gson.fromJson<Rs485Info>(
                                            targetDevice.otherStates,
                                            Rs485Info::class.java
                                        )
                                    if (rs485info != null) {
                                        modbusAction.deviceId = rs485info.address
                                    }
                                }
                                modbusAction.value = listOf(1)
                                modbusAction.type = targetDevice.typeNumber.toLong()
                                modbusAction.channel = 1
                                command.payload?.actions?.modbusDevices?.turnOn?.add(modbusAction)
                            } else {
                                val turnOn: Payload.Actions.DeviceActions.DeviceAction =
                                    Payload.Actions.DeviceActions.DeviceAction()
                                // Mesh switches expose each button at a consecutive address, so
                                // meshAddress 20 gives deviceId 21 for button 2.
                                turnOn.deviceId = action.meshAddress + 1
                                turnOn.value = listOf(1)
                                command.payload?.actions?.devices?.turnOn?.add(turnOn)
                            }
                        }

                        "TURN_ON_2_3_BUTTON_SWITCH" -> { // Turn ON
                            // Button 2 of the three-gang switch has no RS485 check and always goes
                            // to meshAddress + 1.
                            val turnOn: Payload.Actions.DeviceActions.DeviceAction =
                                Payload.Actions.DeviceActions.DeviceAction()
                            turnOn.deviceId = action.meshAddress + 1
                            turnOn.value = listOf(1)
                            command.payload?.actions?.devices?.turnOn?.add(turnOn)
                        }

                        "TURN_ON_3_3_BUTTON_SWITCH" -> { // Turn ON
                            // Button 3 of the three-gang switch goes to meshAddress + 2 on the
                            // turnOn list with value [1].
                            val turnOff: Payload.Actions.DeviceActions.DeviceAction =
                                Payload.Actions.DeviceActions.DeviceAction()
                            turnOff.deviceId = action.meshAddress + 2
                            turnOff.value = listOf(1)
                            command.payload?.actions?.devices?.turnOn?.add(turnOff)
                        }

                        "TURN_ON_3_4_BUTTON_SWITCH" -> { // Turn ON
                            // Button 3 of the four-gang switch is RS485 channel 2, or mesh address
                            // + 2.
                            val dataManager = DataManager.getInstance()
                            val targetDevice = dataManager.getDeviceById(action.deviceID)
                            if (targetDevice.isRs485Only()) {
                                val modbusAction: Payload.Actions.ModbusActions.ModbusAction =
                                    Payload.Actions.ModbusActions.ModbusAction()
                                if (!targetDevice.otherStates.isNullOrEmpty()) {
                                    val rs485info =
                                        JsonHelper.gson.fromJson<Rs485Info>(
                                            targetDevice.otherStates,
                                            Rs485Info::class.java
                                        )
                                    if (rs485info != null) {
                                        modbusAction.deviceId = rs485info.address
                                    }
                                }
                                modbusAction.value = listOf(1)
                                modbusAction.type = targetDevice.typeNumber.toLong()
                                modbusAction.channel = 2
                                command.payload?.actions?.modbusDevices?.turnOn?.add(modbusAction)
                            } else {
                                val turnOn: Payload.Actions.DeviceActions.DeviceAction =
                                    Payload.Actions.DeviceActions.DeviceAction()
                                turnOn.deviceId = action.meshAddress + 2  // 2
                                turnOn.value = listOf(1)
                                command.payload?.actions?.devices?.turnOn?.add(turnOn)
                            }
                        }

                        "TURN_ON_4_4_BUTTON_SWITCH" -> { // Turn ON
                            // Button 4 of the four-gang switch is RS485 channel 3, or mesh address
                            // + 3. For example, meshAddress 20 gives 23.
                            val dataManager = DataManager.getInstance()
                            val targetDevice = dataManager.getDeviceById(action.deviceID)
                            if (targetDevice.isRs485Only()) {
                                val modbusAction: Payload.Actions.ModbusActions.ModbusAction =
                                    Payload.Actions.ModbusActions.ModbusAction()
                                if (!targetDevice.otherStates.isNullOrEmpty()) {
                                    val rs485info =
                                        JsonHelper.gson.fromJson<Rs485Info>(
                                            targetDevice.otherStates,
                                            Rs485Info::class.java
                                        )
                                    if (rs485info != null) {
                                        modbusAction.deviceId = rs485info.address
                                    }
                                }
                                modbusAction.value = listOf(1)
                                modbusAction.type = targetDevice.typeNumber.toLong()
                                modbusAction.channel = 3
                                command.payload?.actions?.modbusDevices?.turnOn?.add(modbusAction)
                            } else {
                                val turnOn: Payload.Actions.DeviceActions.DeviceAction =
                                    Payload.Actions.DeviceActions.DeviceAction()
                                turnOn.deviceId = action.meshAddress + 3
                                turnOn.value = listOf(1)
                                command.payload?.actions?.devices?.turnOn?.add(turnOn)
                            }
                        }

                        "TURN_OFF_1_1_BUTTON_SWITCH", "TURN_OFF_1_3_BUTTON_SWITCH" -> { // Turn OFF
                            // The off cases mirror the on cases: the same address offsets and
                            // RS485 channels, with value [0] on the turnOff lists.
                            val turnOff: Payload.Actions.DeviceActions.DeviceAction =
                                Payload.Actions.DeviceActions.DeviceAction()
                            turnOff.deviceId = action.meshAddress
                            turnOff.value = listOf(0)
                            command.payload?.actions?.devices?.turnOff?.add(turnOff)
                        }

                        "TURN_OFF_1_2_BUTTON_SWITCH", "TURN_OFF_1_4_BUTTON_SWITCH" -> { // Turn OFF
                            // Button 1 off on the two-gang and four-gang switches uses RS485
                            // channel 0 or the plain mesh address.
                            val dataManager = DataManager.getInstance()
                            val targetDevice = dataManager.getDeviceById(action.deviceID)
                            if (targetDevice.isRs485Only()) {
                                val modbusAction: Payload.Actions.ModbusActions.ModbusAction =
                                    Payload.Actions.ModbusActions.ModbusAction()
                                if (!targetDevice.otherStates.isNullOrEmpty()) {
                                    val rs485info =
                                        JsonHelper.gson.fromJson<Rs485Info>(
                                            targetDevice.otherStates,
                                            Rs485Info::class.java
                                        )
                                    if (rs485info != null) {
                                        modbusAction.deviceId = rs485info.address
                                    }
                                }
                                // value [0] switches the channel off. The entry goes on the Modbus
                                // turnOff list.
                                modbusAction.value = listOf(0)
                                modbusAction.type = targetDevice.typeNumber.toLong()
                                modbusAction.channel = 0

                                command.payload?.actions?.modbusDevices?.turnOff?.add(modbusAction)
                            } else {
                                val turnOff: Payload.Actions.DeviceActions.DeviceAction =
                                    Payload.Actions.DeviceActions.DeviceAction()
                                turnOff.deviceId = action.meshAddress
                                turnOff.value = listOf(0)
                                command.payload?.actions?.devices?.turnOff?.add(turnOff)
                            }
                        }

                        "TURN_OFF_2_2_BUTTON_SWITCH", "TURN_OFF_2_4_BUTTON_SWITCH" -> { // Turn OFF
                            // Button 2 off on the two-gang and four-gang switches uses RS485
                            // channel 1 or mesh address + 1.
                            val dataManager = DataManager.getInstance()
                            val targetDevice = dataManager.getDeviceById(action.deviceID)
                            if (targetDevice.isRs485Only()) {
                                val modbusAction: Payload.Actions.ModbusActions.ModbusAction =
                                    Payload.Actions.ModbusActions.ModbusAction()
                                if (!targetDevice.otherStates.isNullOrEmpty()) {
                                    val rs485info =
                                        JsonHelper.gson.fromJson<Rs485Info>(
                                            targetDevice.otherStates,
                                            Rs485Info::class.java
                                        )
                                    if (rs485info != null) {
                                        modbusAction.deviceId = rs485info.address
                                    }
                                }
                                modbusAction.value = listOf(0)
                                modbusAction.type = targetDevice.typeNumber.toLong()
                                modbusAction.channel = 1

                                command.payload?.actions?.modbusDevices?.turnOff?.add(modbusAction)
                            } else {
                                val turnOff: Payload.Actions.DeviceActions.DeviceAction =
                                    Payload.Actions.DeviceActions.DeviceAction()
                                turnOff.deviceId = action.meshAddress + 1  // 1
                                turnOff.value = listOf(0)
                                command.payload?.actions?.devices?.turnOff?.add(turnOff)
                            }
                        }

                        "TURN_OFF_2_3_BUTTON_SWITCH" -> { // Turn OFF
                            // Button 2 off on the three-gang switch is always a mesh entry at
                            // offset +1.
                            val turnOff: Payload.Actions.DeviceActions.DeviceAction =
                                Payload.Actions.DeviceActions.DeviceAction()
                            turnOff.deviceId = action.meshAddress + 1  // 1
                            turnOff.value = listOf(0)
                            command.payload?.actions?.devices?.turnOff?.add(turnOff)
                        }

                        "TURN_OFF_3_3_BUTTON_SWITCH" -> { // Turn OFF
                            // Button 3 off on the three-gang switch is always a mesh entry at
                            // offset +2.
                            val turnOff: Payload.Actions.DeviceActions.DeviceAction =
                            Payload.Actions.DeviceActions.DeviceAction()
                            turnOff.deviceId = action.meshAddress + 2  // 2
                            turnOff.value = listOf(0)
                            command.payload?.actions?.devices?.turnOff?.add(turnOff)
                        }

                        "TURN_OFF_3_4_BUTTON_SWITCH" -> { // Turn OFF
                            // Button 3 off on the four-gang switch uses RS485 channel 2 or mesh
                            // address + 2.
                            val dataManager = DataManager.getInstance()
                            val targetDevice = dataManager.getDeviceById(action.deviceID)
                            if (targetDevice.isRs485Only()) {
                                val modbusAction: Payload.Actions.ModbusActions.ModbusAction =
                                    Payload.Actions.ModbusActions.ModbusAction()
                                if (!targetDevice.otherStates.isNullOrEmpty()) {
                                    val rs485info =
                                        JsonHelper.gson.fromJson<Rs485Info>(
                                            targetDevice.otherStates,
                                            Rs485Info::class.java
                                        )
                                    if (rs485info != null) {
                                        modbusAction.deviceId = rs485info.address
                                    }
                                }
                                modbusAction.value = listOf(0)
                                modbusAction.type = targetDevice.typeNumber.toLong()
                                modbusAction.channel = 2

                                command.payload?.actions?.modbusDevices?.turnOff?.add(modbusAction)
                            } else {
                                val turnOff: Payload.Actions.DeviceActions.DeviceAction =
                                    Payload.Actions.DeviceActions.DeviceAction()
                                turnOff.deviceId = action.meshAddress + 2  // 2
                                turnOff.value = listOf(0)
                                command.payload?.actions?.devices?.turnOff?.add(turnOff)
                            }
                        }

                        "TURN_OFF_4_4_BUTTON_SWITCH" -> { // Turn OFF
                            // Button 4 off uses RS485 channel 3 or mesh address + 3.
                            val dataManager = DataManager.getInstance()
                            val targetDevice = dataManager.getDeviceById(action.deviceID)
                            if (targetDevice.isRs485Only()) {
                                val modbusAction: Payload.Actions.ModbusActions.ModbusAction =
                                    Payload.Actions.ModbusActions.ModbusAction()
                                if (!targetDevice.otherStates.isNullOrEmpty()) {
                                    val rs485info =
                                        JsonHelper.gson.fromJson<Rs485Info>(
                                            targetDevice.otherStates,
                                            Rs485Info::class.java
                                        )
                                    if (rs485info != null) {
                                        modbusAction.deviceId = rs485info.address
                                    }
                                }
                                modbusAction.value = listOf(0)
                                modbusAction.type = targetDevice.typeNumber.toLong()
                                modbusAction.channel = 3

                                command.payload?.actions?.modbusDevices?.turnOff?.add(modbusAction)
                            } else {
                                val turnOff: Payload.Actions.DeviceActions.DeviceAction =
                                    Payload.Actions.DeviceActions.DeviceAction()
                                turnOff.deviceId = action.meshAddress + 3
                                turnOff.value = listOf(0)
                                command.payload?.actions?.devices?.turnOff?.add(turnOff)
                            }
                        }

                        "TOGGLE_ONOFF_1_BUTTON_SWITCH" -> {
                            // The per-button toggles send value [0] on the statusReversal list.
                            // Button 1 uses the mesh address unchanged.
                            val toggle: Payload.Actions.DeviceActions.DeviceAction =
                                Payload.Actions.DeviceActions.DeviceAction()
                            toggle.deviceId = action.meshAddress
                            toggle.value = listOf(0)
                            command.payload?.actions?.devices?.statusReversal?.add(toggle)
                        }

                        "TOGGLE_ONOFF_2_BUTTON_SWITCH" -> {
                            // Toggle for button 2 checks for RS485 and then uses channel 1 or mesh
                            // address + 1.
                            val dataManager = DataManager.getInstance()
                            val targetDevice = dataManager.getDeviceById(action.deviceID)
                            if (targetDevice.isRs485Only()) {
                                val modbusAction: Payload.Actions.ModbusActions.ModbusAction =
                                    Payload.Actions.ModbusActions.ModbusAction()
                                if (!targetDevice.otherStates.isNullOrEmpty()) {
                                    val rs485info =
                                        JsonHelper.gson.fromJson<Rs485Info>(
                                            targetDevice.otherStates,
                                            Rs485Info::class.java
                                        )
                                    if (rs485info != null) {
                                        modbusAction.deviceId = rs485info.address
                                    }
                                }
                                // The RS485 toggle also carries [0] and goes to the Modbus
                                // statusReversal list.
                                modbusAction.value = listOf(0)
                                modbusAction.type = targetDevice.typeNumber.toLong()
                                modbusAction.channel = 1
                                command.payload?.actions?.modbusDevices?.statusReversal?.add(modbusAction)
                            } else {
                                val toggle: Payload.Actions.DeviceActions.DeviceAction =
                                    Payload.Actions.DeviceActions.DeviceAction()
                                toggle.deviceId = action.meshAddress + 1
                                toggle.value = listOf(0)
                                command.payload?.actions?.devices?.statusReversal?.add(toggle)
                            }
                        }

                        "TOGGLE_ONOFF_3_BUTTON_SWITCH" -> {
                            // Toggle for button 3 has no RS485 check and always goes to
                            // meshAddress + 2.
                            val toggle: Payload.Actions.DeviceActions.DeviceAction =
                                Payload.Actions.DeviceActions.DeviceAction()
                            toggle.deviceId = action.meshAddress + 2
                            toggle.value = listOf(0)
                            command.payload?.actions?.devices?.statusReversal?.add(toggle)
                        }

                        "TOGGLE_ONOFF_4_BUTTON_SWITCH" -> {
                            // Toggle for button 4 checks for RS485 and then uses channel 3 or mesh
                            // address + 3.
                            val dataManager = DataManager.getInstance()
                            val targetDevice = dataManager.getDeviceById(action.deviceID)
                            if (targetDevice.isRs485Only()) {
                                val modbusAction: Payload.Actions.ModbusActions.ModbusAction =
                                    Payload.Actions.ModbusActions.ModbusAction()
                                if (!targetDevice.otherStates.isNullOrEmpty()) {
                                    val rs485info =
                                        JsonHelper.gson.fromJson<Rs485Info>(
                                            targetDevice.otherStates,
                                            Rs485Info::class.java
                                        )
                                    if (rs485info != null) {
                                        modbusAction.deviceId = rs485info.address
                                    }
                                }
                                modbusAction.value = listOf(0)
                                modbusAction.type = targetDevice.typeNumber.toLong()
                                modbusAction.channel = 3
                                command.payload?.actions?.modbusDevices?.statusReversal?.add(modbusAction)
                            } else {
                                val toggle: Payload.Actions.DeviceActions.DeviceAction =
                                    Payload.Actions.DeviceActions.DeviceAction()
                                toggle.deviceId = action.meshAddress +  3
                                toggle.value = listOf(0)
                                command.payload?.actions?.devices?.statusReversal?.add(toggle)
                            }
                        }

                        "PAUSE_CURTAIN" -> {
                            // Each curtain command is a turn-on with [1] sent to an offset
                            // address. Pause uses +1 for both the standard and thin variants.
                            val meshTurnOn: Payload.Actions.DeviceActions.DeviceAction =
                                Payload.Actions.DeviceActions.DeviceAction()
                            meshTurnOn.deviceId = action.meshAddress + 1
                            meshTurnOn.value = listOf(1)
                            command.payload?.actions?.devices?.turnOn?.add(meshTurnOn)
                        }

                        "OPEN_CURTAIN" -> {
                            // Open uses the base mesh address, offset 0.
                            val meshTurnOn: Payload.Actions.DeviceActions.DeviceAction =
                                Payload.Actions.DeviceActions.DeviceAction()
                            meshTurnOn.deviceId = action.meshAddress
                            meshTurnOn.value = listOf(1)
                            command.payload?.actions?.devices?.turnOn?.add(meshTurnOn)
                        }

                        "CLOSE_CURTAIN" -> {
                            // Close uses offset +2. For example, meshAddress 40 gives 42.
                            val meshTurnOn: Payload.Actions.DeviceActions.DeviceAction =
                                Payload.Actions.DeviceActions.DeviceAction()
                            meshTurnOn.deviceId = action.meshAddress + 2
                            meshTurnOn.value = listOf(1)
                            command.payload?.actions?.devices?.turnOn?.add(meshTurnOn)
                        }

                        "PAUSE_THIN_CURTAIN" -> {
                            // The thin-curtain offsets match the standard curtain: open +0, pause
                            // +1, close +2.
                            val meshTurnOn: Payload.Actions.DeviceActions.DeviceAction =
                                Payload.Actions.DeviceActions.DeviceAction()
                            meshTurnOn.deviceId = action.meshAddress + 1
                            meshTurnOn.value = listOf(1)
                            command.payload?.actions?.devices?.turnOn?.add(meshTurnOn)
                        }

                        "OPEN_THIN_CURTAIN" -> {
                            val meshTurnOn: Payload.Actions.DeviceActions.DeviceAction =
                                Payload.Actions.DeviceActions.DeviceAction()
                            meshTurnOn.deviceId = action.meshAddress
                            meshTurnOn.value = listOf(1)
                            command.payload?.actions?.devices?.turnOn?.add(meshTurnOn)
                        }

                        "CLOSE_THIN_CURTAIN" -> {
                            val meshTurnOn: Payload.Actions.DeviceActions.DeviceAction =
                                Payload.Actions.DeviceActions.DeviceAction()
                            meshTurnOn.deviceId = action.meshAddress + 2
                            meshTurnOn.value = listOf(1)
                            command.payload?.actions?.devices?.turnOn?.add(meshTurnOn)
                        }

                        "PAUSE_THICK_CURTAIN" -> {
                            // The thick-curtain commands sit three addresses higher: pause +4,
                            // open +3, close +5. For example, meshAddress 40 gives 44 for pause.
                            val meshTurnOn: Payload.Actions.DeviceActions.DeviceAction =
                                Payload.Actions.DeviceActions.DeviceAction()
                            meshTurnOn.deviceId = action.meshAddress + 4
                            meshTurnOn.value = listOf(1)
                            command.payload?.actions?.devices?.turnOn?.add(meshTurnOn)
                        }
                        "OPEN_THICK_CURTAIN" -> {
                            // Thick open is at offset +3, the first of the three thick-curtain
                            // addresses.
                            val meshTurnOn: Payload.Actions.DeviceActions.DeviceAction =
                                Payload.Actions.DeviceActions.DeviceAction()
                            meshTurnOn.deviceId = action.meshAddress + 3
                            meshTurnOn.value = listOf(1)
                            command.payload?.actions?.devices?.turnOn?.add(meshTurnOn)
                        }
                        "CLOSE_THICK_CURTAIN" -> {
                            // Thick close is at offset +5. With meshAddress 40 that is 45.
                            val meshTurnOn: Payload.Actions.DeviceActions.DeviceAction =
                                Payload.Actions.DeviceActions.DeviceAction()
                            meshTurnOn.deviceId = action.meshAddress + 5
                            meshTurnOn.value = listOf(1)
                            command.payload?.actions?.devices?.turnOn?.add(meshTurnOn)
                        }
                    }
                }
            }

            // Scene
            val scenes: List<Scene>? = automation.scenes
            // A null or empty scene list leaves actions.scenes null. Scenes are not filtered by
            // hub.
            if (scenes != null && scenes.isNotEmpty()) {
                command.payload?.actions?.scenes = ArrayList<Payload.Actions.SceneRef?>()
                for (scene in scenes) {
                    val sceneRef: Payload.Actions.SceneRef = Payload.Actions.SceneRef()
                    // Only sceneNumber is copied, so actionType stays null on every reference.
                    sceneRef.sceneId = scene.sceneNumber
                    command.payload?.actions?.scenes?.add(sceneRef)
                }
            }

            // The returned command is complete and ready for toBytes. Nothing is sent from here.
            return command
        }
    }
}
