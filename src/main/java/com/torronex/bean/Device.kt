/*
 * Models one home-automation device as a Gson-mapped record and answers questions about it from
 * its own fields. The numeric typeNumber drives nearly everything: the single-code is...
 * predicates compare it with fixed codes, composite predicates such as isSwitch, isLight and
 * isHubMesh combine them, and the icon and name getters pick resources from it. Per-type button or
 * zone state lives as JSON text in otherStates, or in dmxZones for RS485 hubs, and is parsed on
 * every read and re-serialized on every write. Sync responses update fields and hand the device to
 * DataManager.
 */
package com.torronex.bean

import android.os.Handler
import android.os.Looper
import android.util.SparseBooleanArray
import app.attrs.ApplicationHolder
import app.automation.IrRemoteCommand.AcState
import app.automation.IrRemoteCommand.IrLightInfo
import app.common.JsonHelper
import app.common.printError
import app.common.runSafely
import app.device.event.DeviceEvent
import eventbus.EventBus2
import app.rs485.input.InputType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torronex.bean.dao.DataManager
import com.torronex.lifi_home.R
import com.telink.ble.mesh.core.message.MeshSigModel
import responses.StatusResponse as SyncResponse
import java.util.Locale

open class Device {
    /**
     * Type code compared by every is... predicate and by the icon and name getters. The default 0
     * matches no code, so such a device counts as a light, gets the bulb icon and the other_lights
     * name.
     */
    @Expose
    @SerializedName("device_type_number")
    var typeNumber: Long = 0
    @Expose
    @SerializedName("device_type_id")
    var deviceTypeID: String? = null
    @Expose
    @SerializedName("group_id")
    var groupID: String? = null
    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("physic_id")
    var physicID: Long = 0

    @SerializedName("mac_address")
    var macAddress: String? = null

    @Expose
    @SerializedName("ip_address")
    var ipAddress: String? = null

    @Expose
    @SerializedName("wifi_ssid")
    var wifiSSID: String? = null

    @Expose
    @SerializedName("on_status")
    var isOnStatus: Boolean = false

    @Expose
    @SerializedName("light_mode")
    var lightMode: Int = 0

    @Expose
    @SerializedName("h")
    var h: Int = 0

    @Expose
    @SerializedName("s")
    var s: Int = 0

    @Expose
    @SerializedName("k_temp")
    var kTemp: Int = 0

    @SerializedName("brightness")
    var brightness: Int = 0

    @SerializedName("firmware_id")
    var firmwareID: String? = null

    @Expose
    @SerializedName("firmware_major_version")
    var majorVersion: Int = 0

    @Expose
    @SerializedName("firmware_minor_version")
    var minorVersion: Int = 0

    @Expose
    @SerializedName("firmware_patch_version")
    var patchVersion: Int = 0

    @Expose
    @SerializedName("total_power_consumption")
    var totalPowerConsumption: Float = 0f

    @Expose
    @SerializedName("last_update_power_consumption")
    var lastUpdatePowerConsumption: Long = 0L

    @Expose(deserialize = false, serialize = false)
    var isSelected: Boolean = false
    @Expose(deserialize = false, serialize = false)
    var updateStatus: Int = 0

    /**
     * Address of the first mesh element: the element lookups start counting here and add one per
     * element, and isDeviceBluetoothMesh treats any value above 0 as a mesh device.
     */
    @Expose
    @SerializedName("mesh_address")
    var meshAddress: Int = 0

    @Expose
    @SerializedName("device_key")
    var deviceKey: String? = null

    /**
     * JSON text parsed into NodeInfo by getTargetEleAdr, getLumEleInfo and getTempEleInfo; only
     * its compositionData element list is used there.
     */
    @SerializedName("mesh_configuration")
    var meshConfiguration: String? = null

    /**
     * Key passed to DataManager.isDeviceOnline; the empty default is passed as is when no id was
     * set.
     */
    @SerializedName("id")
    var id: String = ""

    @Expose
    @SerializedName("hub_device_id")
    var hubDeviceID: String? = null

    /**
     * Per-zone on states used instead of isOnStatus for the three RS485 hub types, both when
     * reading and when setting the on state.
     */
    @SerializedName("dmx_zones")
    var dmxZones: List<Zone>? = null

    /**
     * JSON whose shape depends on the type: TwoGangSwitchState, BriraLiaSwitchState,
     * Relay2GangInfo, DrataZaInfo, Rs485With6InputInfo or InfraredControlData. Each accessor
     * parses it afresh, so edits to a parsed object matter only once written back as a new string.
     */
    @SerializedName("other_states")
    var otherStates: String? = null

    @SerializedName("created")
    var created: String? = null

    @SerializedName("updated")
    var updated: String? = null

    @SerializedName("location_id")
    var locationID: String? = null

    /**
     * The element lookups below do not read this field; they take the composition data nested
     * inside meshConfiguration.
     */
    @SerializedName("composition_data")
    var compositionData: String? = null

    /**
     * Copies by a Gson round trip, so nested values that Gson writes, such as the zone list, come
     * back as new objects, but fields excluded by the JsonHelper.gson configuration come back at
     * their defaults. A subclass instance is copied as a plain Device.
     */
    fun copy(): Device {
        val jsonStr = JsonHelper.gson.toJson(this)
        return JsonHelper.gson.fromJson(jsonStr, Device::class.java)
    }

    /**
     * Takes the on flag, h, s, brightness, kTemp and the whole otherStates string, but not
     * lightMode; copyColor is the counterpart that takes lightMode and leaves the on flag and
     * otherStates alone.
     */
    fun copyState(device: Device) {
        runSafely {
            isOnStatus = device.isOnStatus
            h = device.h
            s = device.s
            brightness = device.brightness
            kTemp = device.kTemp
            otherStates = device.otherStates
        }
    }

    fun copyColor(device: Device) {
        lightMode = device.lightMode
        h = device.h
        s = device.s
        kTemp = device.kTemp
        brightness = device.brightness
    }

    /**
     * Listed codes are matched first; only unlisted codes reach the else chain, which returns at
     * the first true check and falls back to the bulb icon. Example: 10023 is unlisted,
     * isSmartLock is false and isHubMesh is true through isHubRs485, so ic_box is returned.
     */
    val avatarByDeviceType: Int
        get() { return when (typeNumber) {
            2L -> R.drawable.ic_dt_smart_light_bulb
            10009L -> R.drawable.ic_dt_smart_light_bulb
            8L -> R.drawable.ic_dt_smart_light_strip
            30003L -> R.drawable.ic_downlight
            10012L -> R.drawable.ic_downlight
            10011L -> R.drawable.ic_spotlight
            10010L -> R.drawable.ic_spotlight
            10008L -> R.drawable.ic_remote

            10006L,
            10005L,
            10001L, -> R.drawable.ic_switch_gradient

            10004L
            -> R.drawable.ic_switch_gradient

            32001L,
            -> R.drawable.ic_motion_sensor

            33001L,
            -> R.drawable.ic_smoke_sensor

            36001L,
            -> R.drawable.ic_door_sensor
            10003L,
            10000L,
            -> R.drawable.ic_switch_gradient

            22015L /*MireTroSwitch*/,
            -> R.drawable.ic_switch_gradient
            else -> {
                // Each check here compares typeNumber with its own codes and no code appears in
                // two of them, so at most one can be true and the order does not change the
                // result.
                if (isSmartLock()) {
                    return R.drawable.ic_switch_gradient
                }
                if (isHubMesh()) {
                    return R.drawable.ic_box
                }
                if (isRs485Relay2Gang()) {
                    return R.drawable.ic_switch_gradient
                }
                if (isRs485DrataZa()) {
                    return R.drawable.ic_switch_gradient
                }
                if (isRs485Switch6Gang()) {
                    return R.drawable.ic_switch_gradient
                }
                if (isRs485SceneSwitch2Button() || isRs485SceneSwitch4Button()) {
                    return R.drawable.ic_switch_gradient
                }

                return R.drawable.ic_dt_smart_light_bulb
            }
        } }

    /**
     * Returns the address of the first element whose SIG or vendor model list contains modelId,
     * counting from meshAddress and adding one per element in list order. Missing configuration, a
     * parse failure or no match all give -1. Example: meshAddress 5 with the model only in the
     * third element gives 7.
     */
    fun getTargetEleAdr(modelId: Int): Int {
        try {
            if (meshConfiguration.isNullOrEmpty()) {
                return -1
            }

            // Gson returns null for empty text, hence the elvis; malformed text throws instead and
            // lands in the catch below.
            val nodeInfo =
                JsonHelper.gson.fromJson(this.meshConfiguration, NodeInfo::class.java)
                    ?: return -1
            val compositionData = nodeInfo.compositionData ?: return -1

            var currentAddress = this.meshAddress

            for (element in compositionData.elements) {
                //find the element that contains the given model
                val models = element.sigModels
                models?.forEach {
                    if (it == modelId) {
                        return currentAddress
                    }
                }

                val vendorModels = element.vendorModels
                vendorModels?.forEach {
                    if (it == modelId) {
                        return currentAddress
                    }
                }

                // Incremented for every element, including one with no model lists, so the address
                // stays aligned with the element's position.
                currentAddress++
            }

            return -1
        } catch (e: Exception) {
            printError(e)
            return -1
        }
    }

    /**
     * Finds the first element listing the lightness server model and returns a one-entry array
     * keyed by its address, whose value tells whether that element also lists the generic level
     * server. Example: meshAddress 16 with both models in the second element gives {17: true}.
     * Null when nothing matches or parsing fails.
     */
    fun getLumEleInfo(): SparseBooleanArray? {
        try {
            if (meshConfiguration.isNullOrEmpty()) {
                return null
            }

            val nodeInfo =
                JsonHelper.gson.fromJson(this.meshConfiguration, NodeInfo::class.java)
                    ?: return null
            val compositionData = nodeInfo.compositionData ?: return null
            var currentAddress = this.meshAddress

            val eleInfo = SparseBooleanArray()
            for (element in compositionData.elements) {
                //find the first element that supports lightness
                val models = element.sigModels
                if (models != null) {
                    // Set when the lightness server model is present; that alone decides whether
                    // this element is returned, while the level flag only fills in the value.
                    var haveOnOffModel = false
                    var haveLevelModel = false

                    models.forEach {
                        if (it == MeshSigModel.SIG_MD_LIGHTNESS_S.modelId) {
                            haveOnOffModel = true
                        }
                        if (it == MeshSigModel.SIG_MD_G_LEVEL_S.modelId) {
                            haveLevelModel = true
                        }
                    }

                    if (haveOnOffModel) {
                        eleInfo.append(
                            currentAddress,
                            haveLevelModel
                        )
                        return eleInfo
                    }
                }

                // Elements whose sigModels is null are passed over but still advance the address.
                currentAddress++
            }
            return null
        } catch (e: Exception) {
            printError(e)
            return null
        }
    }

    /**
     * Same walk as getLumEleInfo but keyed on the CTL temperature server model, with the value
     * again telling whether the element lists the generic level server. Parse errors are not
     * caught here and reach the caller.
     */
    fun getTempEleInfo(): SparseBooleanArray? {
        if (meshConfiguration.isNullOrEmpty()) {
            return null
        }

        val nodeInfo =
            JsonHelper.gson.fromJson(this.meshConfiguration, NodeInfo::class.java)
                ?: return null
        val compositionData = nodeInfo.compositionData ?: return null
        var currentAddress = this.meshAddress

        val eleInfo = SparseBooleanArray()
        for (element in compositionData.elements) {
            //find the first element that supports color temperature
            val models = element.sigModels
            if (models != null) {
                var haveOnOffModel = false
                var haveLevelModel = false

                models.forEach {
                    if (it == MeshSigModel.SIG_MD_LIGHT_CTL_TEMP_S.modelId) {
                        haveOnOffModel = true
                    }
                    if (it == MeshSigModel.SIG_MD_G_LEVEL_S.modelId) {
                        haveLevelModel = true
                    }
                }

                if (haveOnOffModel) {
                    eleInfo.append(
                        currentAddress,
                        haveLevelModel
                    )
                    return eleInfo
                }
            }

            currentAddress++
        }
        return null
    }

    /**
     * Resolves a string resource on every read. Listed codes win; the rest go through the
     * predicate chain, so type 48 fails isBoxDMX, matches isBoxSwitchAC1Button and gives
     * switch_AC_1_button. A code nothing matches gives other_lights.
     */
    val deviceNameByDeviceType: String
        get() { return when (typeNumber) {
            2L,
            -> ApplicationHolder.application.applicationContext.getString(R.string.light_bulb)
            10009L -> ApplicationHolder.application.applicationContext.getString(R.string.hue_lights_cct)
            8L -> ApplicationHolder.application.applicationContext.getString(R.string.light_strip)
            30003L, -> ApplicationHolder.application.applicationContext.getString(R.string.downlight)
            10012L -> ApplicationHolder.application.applicationContext.getString(R.string.downlight)
            10011L, -> ApplicationHolder.application.applicationContext.getString(R.string.spotlight)
            10010L, -> ApplicationHolder.application.applicationContext.getString(R.string.spotlight)
            10008L -> ApplicationHolder.application.applicationContext.getString(R.string.remote_control)

            10006L, ->
                ApplicationHolder.application.applicationContext.getString(R.string.six_button_switch)
            10005L,
            -> ApplicationHolder.application.applicationContext.getString(R.string.scene_switch_3_button)
            10001L, -> ApplicationHolder.application.applicationContext.getString(R.string.scene_switch_4_button)
            10004L
            -> ApplicationHolder.application.applicationContext.getString(R.string.switch_AC_3_button)

            // Each box kind is listed under both of its codes, the same pairs that isBoxCCT,
            // isBoxRgbw and isBoxStripIC test.
            50L, 10L,
            -> ApplicationHolder.application.applicationContext.getString(R.string.hue_box_CCT)
            51L, 9L,
            -> ApplicationHolder.application.applicationContext.getString(R.string.hue_box_RGBW)
            52L, 11L,
            -> ApplicationHolder.application.applicationContext.getString(R.string.hue_box_strip_IC)

            32001L,
            -> ApplicationHolder.application.applicationContext.getString(R.string.motion_sensor)

            33001L,
            -> ApplicationHolder.application.applicationContext.getString(R.string.smoke_sensor)

            36001L,
            -> ApplicationHolder.application.applicationContext.getString(R.string.door_sensor)
            10003L,
            -> ApplicationHolder.application.applicationContext.getString(R.string.two_gang_wall_switch)
            10000L,
            -> ApplicationHolder.application.applicationContext.getString(R.string.one_gang_wall_switch)
            10015L -> ApplicationHolder.application.applicationContext.getString(
                R.string.hue_box_CCT_only_mesh
            )
            10016L -> ApplicationHolder.application.applicationContext.getString(
                R.string.hue_box_RGBW_only_mesh
            )
            10017L -> ApplicationHolder.application.applicationContext.getString(
                R.string.hue_box_strip_IC_only_mesh
            )
            22015L /*MireTroSwitch*/, -> ApplicationHolder.application.applicationContext.getString(
                R.string.double_curtain_switch
            )
            // These four codes are also matched by isInfraredControl, isBoxCurtain, isBoxMireTro
            // and isBoxWattageSwitch; because they are listed here, the else chain never sees
            // them.
            38L -> ApplicationHolder.application.applicationContext.getString(R.string.infrared_control)
            37L -> ApplicationHolder.application.applicationContext.getString(R.string.curtain_switch)
            41L -> ApplicationHolder.application.applicationContext.getString(R.string.double_curtain_switch)
            36L -> ApplicationHolder.application.applicationContext.getString(R.string.wattage_switch)
            else -> {
                if (isBoxDMX()) {
                    return ApplicationHolder.application.applicationContext.getString(R.string.box_DMX)
                }
                if (isBoxSwitchAC1Button()) {
                    return ApplicationHolder.application.applicationContext.getString(R.string.switch_AC_1_button)
                }
                if (isBoxSwitchAC2Button()) {
                    return ApplicationHolder.application.applicationContext.getString(R.string.switch_AC_2_button)
                }
                if (isBoxSwitchAC3Button()) {
                    return ApplicationHolder.application.applicationContext.getString(R.string.switch_AC_3_button)
                }
                if (isBoxSwitchAC3ButtonPushDim()) {
                    return ApplicationHolder.application.applicationContext.getString(R.string.switch_AC_3_button_push_dim)
                }
                if (isBoxSwitchAC2ButtonPushDim()) {
                    return ApplicationHolder.application.applicationContext.getString(R.string.switch_AC_2_button_push_dim)
                }
                if (isSwitchAC3ButtonOnlyMesh()) {
                    return ApplicationHolder.application.applicationContext.getString(R.string.switch_AC_3_button_only_mesh)
                }
                // Lower-cased with Locale.ROOT, so the result does not depend on the device's
                // locale rules; no other branch changes the case.
                if (isSmartLock()) {
                    return ApplicationHolder.application.applicationContext.getString(R.string.smart_lock)
                        .lowercase(Locale.ROOT)
                }
                if (isRs485Switch6Gang()) {
                    return ApplicationHolder.application.getString(R.string.switch_6_button)
                }
                if (isRs485SceneSwitch2Button()) {
                    return ApplicationHolder.application.getString(R.string.scene_switch_2_button)
                }
                if (isRs485SceneSwitch4Button()) {
                    return ApplicationHolder.application.getString(R.string.scene_switch_4_button)
                }

                // All three RS485 hub codes share one name.
                if (isHubRs485() || isHubRs485CCT() || isHubRs485Dim()) {
                    return ApplicationHolder.application.getString(R.string.hue_box_RS485)
                }

                return ApplicationHolder.application.applicationContext.getString(R.string.other_lights)
            }
        } }

    /**
     * True when any zone or button the type defines is on: from dmxZones for RS485 hubs, from
     * isOnStatus for lights and one-button switches, and from parsed otherStates for multi-button
     * types. Any other type, or absent state, yields false. Example: a two-gang switch with
     * button1 off and button2 on reads true.
     */
    val onStatusInOtherState: Boolean
        get () {
            var onStatusInOtherState = false
            runSafely {
                // Hubs are tested first because isLight is also true for them, while their state
                // is kept in dmxZones, not isOnStatus.
                if (isHubRs485() || isHubRs485CCT() || isHubRs485Dim()) {
                    if (!dmxZones.isNullOrEmpty()) {
                        onStatusInOtherState = dmxZones!!.any { it.isOnStatus }
                    }
                } else if(isLight() || is1GangWallSwitch() || isBoxSwitchAC1Button()) {
                    onStatusInOtherState = isOnStatus
                }
                else if(isBoxSwitchAC2Button() || is2GangWallSwitch()) {
                    // Gson returns null for a null otherStates, which leads to the else branch and
                    // false; a missing button object counts as off.
                    val twoGangSwitchState: TwoGangSwitchState? =
                        JsonHelper.gson.fromJson(otherStates, TwoGangSwitchState::class.java)
                    if(twoGangSwitchState != null){
                        onStatusInOtherState = twoGangSwitchState.button1?.state == true || twoGangSwitchState.button2?.state == true
                    } else onStatusInOtherState = false
                }
                else if(isBoxSwitchAC3Button() || isSwitchAC3ButtonOnlyMesh()) {
                    val briraLiaSwitchState: BriraLiaSwitchState? =
                        JsonHelper.gson.fromJson(otherStates, BriraLiaSwitchState::class.java)
                    if(briraLiaSwitchState != null) {
                        onStatusInOtherState = briraLiaSwitchState.button1?.state == true
                                || briraLiaSwitchState.button2?.state == true
                                || briraLiaSwitchState.button3?.state == true
                    } else onStatusInOtherState = false
                }
                else if(isRs485Relay2Gang()) {
                    val relay2GangInfo: Relay2GangInfo? = JsonHelper.gson.fromJson(otherStates, Relay2GangInfo::class.java)
                    if(relay2GangInfo != null){
                        onStatusInOtherState = relay2GangInfo.state?.button1?.state == true
                                || relay2GangInfo.state?.button2?.state == true
                    } else onStatusInOtherState = false
                }
                else if(isRs485DrataZa()) {
                    val drataZaInfo: DrataZaInfo? = JsonHelper.gson.fromJson(otherStates, DrataZaInfo::class.java)
                    if(drataZaInfo != null){
                        onStatusInOtherState = drataZaInfo.state?.button1?.state == true
                                || drataZaInfo.state?.button2?.state == true
                                || drataZaInfo.state?.button3?.state == true
                                || drataZaInfo.state?.button4?.state == true
                    } else onStatusInOtherState = false
                }
            }
            return onStatusInOtherState
        }

    /**
     * Writes one on state to every button or zone the type defines, following the same type
     * branches as onStatusInOtherState. Types without multi-part state fall to the last branch and
     * set only isOnStatus. Branches that rewrite otherStates replace it with a fresh serialization
     * of the parsed object.
     */
    fun setOnStatusToOtherState(onStatus: Boolean) {
        if (is2GangWallSwitch() || isBoxSwitchAC2Button()) {
            var twoGangSwitchState: TwoGangSwitchState? =
                JsonHelper.gson.fromJson(otherStates, TwoGangSwitchState::class.java)
            // For these mesh switches missing state and button objects are created, so after the
            // call otherStates holds every button with the given state, even when it started
            // empty.
            if (twoGangSwitchState == null) {
                twoGangSwitchState = TwoGangSwitchState()
            }
            if (twoGangSwitchState.button1 == null) twoGangSwitchState.button1 =
                TwoGangSwitchState.Button()
            if (twoGangSwitchState.button2 == null) twoGangSwitchState.button2 =
                TwoGangSwitchState.Button()
            twoGangSwitchState.button1?.state = onStatus
            twoGangSwitchState.button2?.state = onStatus
            this.otherStates = JsonHelper.gson.toJson(twoGangSwitchState)
        } else if (isSwitchAC3ButtonOnlyMesh() || isBoxSwitchAC3Button()) {
            var briraLiaSwitchState: BriraLiaSwitchState? =
                JsonHelper.gson.fromJson(otherStates, BriraLiaSwitchState::class.java)
            if (briraLiaSwitchState == null) {
                briraLiaSwitchState = BriraLiaSwitchState()
            }
            if (briraLiaSwitchState.button1 == null) briraLiaSwitchState.button1 =
                BriraLiaSwitchState.Button()
            if (briraLiaSwitchState.button2 == null) briraLiaSwitchState.button2 =
                BriraLiaSwitchState.Button()
            if (briraLiaSwitchState.button3 == null) briraLiaSwitchState.button3 =
                BriraLiaSwitchState.Button()
            briraLiaSwitchState.button1?.state = onStatus
            briraLiaSwitchState.button2?.state = onStatus
            briraLiaSwitchState.button3?.state = onStatus
            this.otherStates = JsonHelper.gson.toJson(briraLiaSwitchState)
        } else if (isHubRs485() || isHubRs485CCT() || isHubRs485Dim()) {
            // Only the zones change; the hub's own isOnStatus stays as it was, and a null or empty
            // zone list means nothing is written.
            dmxZones?.let {
                if (it.isNotEmpty()) {
                    for (zone in it) {
                        zone.isOnStatus = onStatus
                    }
                }
            }
        } else if (isRs485Relay2Gang()) {
            val relay2GangInfo: Relay2GangInfo? = JsonHelper.gson.fromJson(otherStates, Relay2GangInfo::class.java)
            // RS485 state is never created here: if otherStates does not parse to an object
            // nothing changes, and a missing nested state leaves the buttons untouched although
            // the string is still rewritten.
            relay2GangInfo?.let {
                it.state?.button1?.state = onStatus
                it.state?.button2?.state = onStatus
                otherStates= JsonHelper.gson.toJson(it)
            }
        } else if (isRs485DrataZa()) {
            val drataZaInfo: DrataZaInfo? = JsonHelper.gson.fromJson(otherStates, DrataZaInfo::class.java)
            drataZaInfo?.let {
                it.state?.button1?.state = onStatus
                it.state?.button2?.state = onStatus
                it.state?.button3?.state = onStatus
                it.state?.button4?.state = onStatus
                otherStates= JsonHelper.gson.toJson(it)
            }
        } else {
            // Reached by lights, one-gang switches, box one-button switches and every type without
            // a branch above.
            this.isOnStatus = onStatus
        }
    }
    /**
     * Parsed from otherStates on each read, with a default AcState when the text is empty or has
     * no air-condition part. The returned object is not linked back to the device, so changes must
     * be stored with updateAirConditionData.
     */
    val airConditionData: AcState
        get() {
            val infraredControlData = if (otherStates.isNullOrEmpty()) null else
                JsonHelper.gson.fromJson(otherStates, InfraredControlData::class.java)
            return infraredControlData?.airConditionData ?: AcState()
        }

    /**
     * Same parse as airConditionData, returning a default IrLightInfo when this part is absent;
     * changes to the returned object are not stored.
     */
    val ixroTorData: IrLightInfo
        get() {
            val infraredControlData = if (otherStates.isNullOrEmpty()) null else
                JsonHelper.gson.fromJson(otherStates, InfraredControlData::class.java)
            return infraredControlData?.ixroTorData ?: IrLightInfo()
        }

    /**
     * Only the air-condition part is replaced; ixroTorData already stored in otherStates is
     * kept. A null ac clears the air-condition part.
     */
    fun updateAirConditionData(ac: AcState?) {
        // Starting from the stored object is what keeps the other parts of otherStates; empty text
        // starts from a default InfraredControlData instead.
        val infraredControlData = (if (otherStates.isNullOrEmpty()) null else
            JsonHelper.gson.fromJson(otherStates, InfraredControlData::class.java))
            ?: InfraredControlData()

        infraredControlData.airConditionData = ac

        this.otherStates = JsonHelper.gson.toJson(infraredControlData)
    }

    /**
     * Not held in a field: each call asks DataManager by id, so the answer can change between
     * calls without any field of this object changing.
     */
    fun isOnline(): Boolean {
        return DataManager.getInstance().isDeviceOnline(id)
    }


    /**
     * Applies the on/off state and the firmware version from a sync response, each independently,
     * and persists through DataManager only the part that changed.
     */
    fun updateDeviceStatusBySyncResponse(syncResponse: SyncResponse) {
        // Only a change triggers work: the field is set, DataManager.syncDeviceState stores it and
        // an event is queued on the main looper, so listeners run on the main thread whatever
        // thread delivered the response.
        if (this.isOnStatus != syncResponse.onOffStatus) {
            this.isOnStatus = syncResponse.onOffStatus
            DataManager.getInstance().syncDeviceState(this)
            // The event carries this same object, so listeners read its fields at delivery time,
            // which can include changes made after the post.
            Handler(Looper.getMainLooper()).post { EventBus2.post(DeviceEvent.DeviceUpdatedEvent(this@Device)) }
        }

        //only sync device version if it's valid
        if ((syncResponse.majorVersion > 0
                    || syncResponse.minorVersion > 0
                    || syncResponse.patchVersion > 0)
            && !(this.majorVersion == syncResponse.majorVersion
                    && this.minorVersion == syncResponse.minorVersion
                    && this.patchVersion == syncResponse.patchVersion)
        ) {
            // Example: stored 1.2.3 with a response of 0.0.0 is skipped as unset, 1.2.3 again is
            // skipped as unchanged, and 1.3.0 overwrites all three parts and calls
            // updateDeviceInfo. No DeviceUpdatedEvent is posted for a version change.
            this.majorVersion = syncResponse.majorVersion
            this.minorVersion = syncResponse.minorVersion
            this.patchVersion = syncResponse.patchVersion
            DataManager.getInstance().updateDeviceInfo(this, true)
        }
    }

    fun isInfraredControl(): Boolean = typeNumber == 38L

    /**
     * Infrared control devices count as remotes, which also keeps them out of isLight.
     */
    fun isRemote(): Boolean = typeNumber == 10008L || isInfraredControl()

    /**
     * Membership here removes a type from isLight, so a switch type missing from this list is
     * treated as a light unless another exclusion in isLight covers it.
     */
    fun isSwitch(): Boolean =
        isSixButtonSwitch()
                || isSwitchAC3ButtonOnlyMesh()
                || isSceneSwitch3Button()
                || isSceneSwitch4Button()
                || is2GangWallSwitch()
                || is1GangWallSwitch()
                || isBoxWattageSwitch()
                || isBoxSwitchAC1Button()
                || isBoxSwitchAC2Button()
                || isBoxSwitchAC3Button()
                || isSmartLock()
                || isBoxSwitchAC3ButtonPushDim()
                || isBoxSwitchAC2ButtonPushDim()
                || isRs485SceneSwitch2Button()
                || isRs485SceneSwitch4Button()
                || isRs485Relay2Gang()
                || isRs485DrataZa()

    /**
     * Includes the RS485 temperature and humidity sensor, which also counts under isRs485Only.
     */
    fun isSensor(): Boolean =
        isDoorSensor()
                || isMotionSensor()
                || isSmokeSensor()
                || isTemperatureHumidity()
                || isRs485TemperatureAndHumiditySensor()

    fun isMotionSensor(): Boolean = typeNumber == 32001L

    fun isSmokeSensor(): Boolean = typeNumber == 33001L

    fun isDoorSensor(): Boolean = typeNumber == 36001L
    fun isTemperatureHumidity(): Boolean = typeNumber == 38001L

    fun isSmartLock(): Boolean =
        typeNumber == 54L

    /**
     * Hubs count through isHubMesh, which includes the RS485 hub codes, so those are reported here
     * too.
     */
    fun isWifiDevice(): Boolean = isBulb()
            || isStripL1()
            || isStripICWifi()
            || isDownlightL1()
            || isHubMesh()
            || isInfraredControl()
            || isSmartLock()

    fun isBulb(): Boolean = typeNumber == 2L
    fun isStripL1(): Boolean = typeNumber == 8L
    fun isStripICWifi(): Boolean =
        typeNumber == 44L
    fun isDownlightL1(): Boolean =
        typeNumber == 30003L

    fun isDownlightMesh(): Boolean = typeNumber == 10011L

    fun isHueCct(): Boolean {
        return typeNumber == 10009L
    }
    /**
     * Defined by exclusion: any type not caught by the listed checks is a light, including hubs
     * and unknown codes. Example: 10023, an RS485 hub, is not excluded and so is a light, while
     * 10035 is excluded as the RS485 electricity meter.
     */
    fun isLight(): Boolean =
        !isRemote()
                && !isSwitch()
                && !isSensor()
                && !isCurtainType()
                && !isRs485Switch6Gang()
                && !isRs485ElectricityMeter()

    fun isBoxCCT(): Boolean = typeNumber == 50L || typeNumber == 10L
    /**
     * Private; other code reaches this check only through isHubMesh.
     */
    private fun isBoxRgbw(): Boolean = typeNumber == 51L || typeNumber == 9L
    /**
     * Depends on the mesh address, not the type code: the default 0, or any negative value, means
     * not mesh.
     */
    fun isDeviceBluetoothMesh() = this.meshAddress > 0
    /**
     * Covers the three RS485 hub codes as well as the mesh boxes, so isJustMesh is false for any
     * of them.
     */
    fun isHubMesh(): Boolean = isBoxCCT()
            || isBoxStripIC()
            || isBoxRgbw()
            || isBoxCurtain()
            || isBoxMireTro()
            || isBoxWattageSwitch()
            || isBoxDMX()
            || isBoxSwitchAC1Button()
            || isBoxSwitchAC2Button()
            || isBoxSwitchAC3Button()
            || isBoxSwitchAC3ButtonPushDim()
            || isHubRs485()
            || isHubRs485CCT()
            || isHubRs485Dim()

    fun isJustMesh(): Boolean = isDeviceBluetoothMesh() && !isHubMesh()
    fun isBoxStripIC() = typeNumber == 52L || typeNumber == 11L
    fun isBoxCurtain() = typeNumber == 37L
    fun isBoxMireTro() = typeNumber == 41L
    fun isBoxWattageSwitch() = typeNumber == 36L
    fun isBoxDMX() = typeNumber == 40L || typeNumber == 39L
    fun isBoxSwitchAC1Button() = typeNumber == 48L
    fun isBoxSwitchAC2Button() = typeNumber == 45L
    fun isBoxSwitchAC3Button() = typeNumber == 46L
    fun isBoxSwitchAC2ButtonPushDim() = typeNumber == 55L
    fun isBoxSwitchAC3ButtonPushDim() = typeNumber == 43L

    fun isRs485ElectricityMeter() = typeNumber == 10035L

    /**
     * Groups the RS485 end devices; the RS485 hub codes are not in this list.
     */
    fun isRs485Only() = this.isRs485DrataZa()
            || this.isRs485Relay2Gang()
            || this.isRs485ElectricityMeter()
            || this.isRs485TemperatureAndHumiditySensor()
            || this.isRs485Switch6Gang()
            || this.isRs485SceneSwitch2Button()
            || this.isRs485SceneSwitch4Button()

    fun isRs485Relay2Gang() = typeNumber == 10024L

    fun isRs485DrataZa() = typeNumber == 10028L

    fun isRs485Switch6Gang() = typeNumber == 10025L

    fun isRs485SceneSwitch2Button() = typeNumber == 10026L

    fun isRs485SceneSwitch4Button() = typeNumber == 10027L

    fun isRs485TemperatureAndHumiditySensor() = typeNumber == 10031L

    /**
     * True as soon as any input of a six-gang RS485 switch has one of the six listed switch input
     * types. Other device types, a null otherStates, a null state list and null entries all give
     * false.
     */
    fun atLeastOneButtonInRs485With6ButtonIsScene(): Boolean {
        if (isRs485Switch6Gang()) {
            val data: Rs485With6InputInfo? = JsonHelper.gson.fromJson(otherStates, Rs485With6InputInfo::class.java)

            data?.state?.let {
                for (state in it) {
                    state?.also {
                        if (it.inputType == InputType.NormalSwitch.inputType
                            || it.inputType == InputType.DimPressSwitch.inputType
                            || it.inputType == InputType.BrightnessIncreaseSwitch.inputType
                            || it.inputType == InputType.BrightnessDecreaseSwitch.inputType
                            || it.inputType == InputType.TemperatureColorIncreaseSwitch.inputType
                            || it.inputType == InputType.TemperatureColorDecreaseSwitch.inputType
                        ) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    fun isDeviceSpotlightMH007L051() = typeNumber == 10012L
    fun isHubRs485() = typeNumber == 10023L
    fun isHubRs485CCT() = typeNumber == 11000L
    fun isHubRs485Dim() = typeNumber == 11003L
    fun isDeviceSpotlightMH007L052() = typeNumber == 10010L
    /**
     * Private; other classes see this type only through isSwitch.
     */
    private fun isSixButtonSwitch() = typeNumber == 10006L
    fun isSocket() = typeNumber == 10002L
    fun isCurtain() = typeNumber == 22014L
    fun isSceneSwitch3Button() = typeNumber == 10005L
    fun isSceneSwitch4Button() = typeNumber == 10001L
    fun is1GangWallSwitch() = typeNumber == 10000L
    fun is2GangWallSwitch() = typeNumber == 10003L
    fun isCurtainType(): Boolean = isCurtain() || isMireTro() || isBoxCurtain() || isBoxMireTro()

    fun isMireTro() = typeNumber == 22015L
    fun isSwitchAC3ButtonOnlyMesh() = typeNumber == 10004L

    /**
     * Types that accept a plain on/off command; lights count through isLight, so every type
     * isLight admits is included.
     */
    fun isDeviceHasFeatureOnOff() = this.isLight()
            || this.is1GangWallSwitch()
            || this.isBoxSwitchAC1Button()
            || this.is2GangWallSwitch()
            || this.isBoxSwitchAC2Button()
            || this.isSwitchAC3ButtonOnlyMesh()
            || this.isBoxSwitchAC3Button() || this.isBoxSwitchAC3ButtonPushDim()
            || this.isRs485Relay2Gang()
            || this.isRs485DrataZa()

    // The callers written against the Java bean read these checks as properties.
    val is1GangWallSwitch: Boolean @JvmName("is1GangWallSwitchValue") get() = is1GangWallSwitch()
    /**
     * The JvmName is needed because a property named isX compiles to a getter named isX, which
     * would clash on the JVM with the function of the same name; Java sees isXValue(), Kotlin
     * reads the property.
     */
    val is2GangWallSwitch: Boolean @JvmName("is2GangWallSwitchValue") get() = is2GangWallSwitch()
    val isBoxCCT: Boolean @JvmName("isBoxCCTValue") get() = isBoxCCT()
    val isBoxCurtain: Boolean @JvmName("isBoxCurtainValue") get() = isBoxCurtain()
    val isBoxMireTro: Boolean @JvmName("isBoxMireTroValue") get() = isBoxMireTro()
    val isBoxSwitchAC1Button: Boolean @JvmName("isBoxSwitchAC1ButtonValue") get() = isBoxSwitchAC1Button()
    val isBoxSwitchAC2Button: Boolean @JvmName("isBoxSwitchAC2ButtonValue") get() = isBoxSwitchAC2Button()
    val isBoxSwitchAC3Button: Boolean @JvmName("isBoxSwitchAC3ButtonValue") get() = isBoxSwitchAC3Button()
    val isBoxSwitchAC3ButtonPushDim: Boolean @JvmName("isBoxSwitchAC3ButtonPushDimValue") get() = isBoxSwitchAC3ButtonPushDim()
    val isBoxWattageSwitch: Boolean @JvmName("isBoxWattageSwitchValue") get() = isBoxWattageSwitch()
    val isBulb: Boolean @JvmName("isBulbValue") get() = isBulb()
    val isCurtain: Boolean @JvmName("isCurtainValue") get() = isCurtain()
    val isCurtainType: Boolean @JvmName("isCurtainTypeValue") get() = isCurtainType()
    val isDeviceBluetoothMesh: Boolean @JvmName("isDeviceBluetoothMeshValue") get() = isDeviceBluetoothMesh()
    val isDeviceSpotlightMH007L051: Boolean @JvmName("isDeviceSpotlightMH007L051Value") get() = isDeviceSpotlightMH007L051()
    val isDeviceSpotlightMH007L052: Boolean @JvmName("isDeviceSpotlightMH007L052Value") get() = isDeviceSpotlightMH007L052()
    val isDoorSensor: Boolean @JvmName("isDoorSensorValue") get() = isDoorSensor()
    val isDownlightL1: Boolean @JvmName("isDownlightL1Value") get() = isDownlightL1()
    val isDownlightMesh: Boolean @JvmName("isDownlightMeshValue") get() = isDownlightMesh()
    val isHubMesh: Boolean @JvmName("isHubMeshValue") get() = isHubMesh()
    val isHubRs485: Boolean @JvmName("isHubRs485Value") get() = isHubRs485()
    val isHubRs485CCT: Boolean @JvmName("isHubRs485CCTValue") get() = isHubRs485CCT()
    val isHubRs485Dim: Boolean @JvmName("isHubRs485DimValue") get() = isHubRs485Dim()
    val isHueCct: Boolean @JvmName("isHueCctValue") get() = isHueCct()
    /**
     * Evaluates the whole exclusion chain of isLight() on every read.
     */
    val isLight: Boolean @JvmName("isLightValue") get() = isLight()
    val isMireTro: Boolean @JvmName("isMireTroValue") get() = isMireTro()
    val isMotionSensor: Boolean @JvmName("isMotionSensorValue") get() = isMotionSensor()
    /**
     * Like isOnline(), queries DataManager on every read rather than returning a stored value.
     */
    val isOnline: Boolean @JvmName("isOnlineValue") get() = isOnline()
    val isRemote: Boolean @JvmName("isRemoteValue") get() = isRemote()
    val isRs485DrataZa: Boolean @JvmName("isRs485DrataZaValue") get() = isRs485DrataZa()
    val isRs485ElectricityMeter: Boolean @JvmName("isRs485ElectricityMeterValue") get() = isRs485ElectricityMeter()
    val isRs485Relay2Gang: Boolean @JvmName("isRs485Relay2GangValue") get() = isRs485Relay2Gang()
    val isRs485Switch6Gang: Boolean @JvmName("isRs485Switch6GangValue") get() = isRs485Switch6Gang()
    val isRs485TemperatureAndHumiditySensor: Boolean @JvmName("isRs485TemperatureAndHumiditySensorValue") get() = isRs485TemperatureAndHumiditySensor()
    val isSensor: Boolean @JvmName("isSensorValue") get() = isSensor()
    val isSmartLock: Boolean @JvmName("isSmartLockValue") get() = isSmartLock()
    val isSmokeSensor: Boolean @JvmName("isSmokeSensorValue") get() = isSmokeSensor()
    val isSocket: Boolean @JvmName("isSocketValue") get() = isSocket()
    val isStripL1: Boolean @JvmName("isStripL1Value") get() = isStripL1()
    val isSwitch: Boolean @JvmName("isSwitchValue") get() = isSwitch()
    val isSwitchAC3ButtonOnlyMesh: Boolean @JvmName("isSwitchAC3ButtonOnlyMeshValue") get() = isSwitchAC3ButtonOnlyMesh()
    val isTemperatureHumidity: Boolean @JvmName("isTemperatureHumidityValue") get() = isTemperatureHumidity()
}
