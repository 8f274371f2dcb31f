/*
 * Holds the device list, group wrappers, locations and online counts behind a home screen, and
 * turns user actions and device reports into updates of that state. Control actions such as
 * switching, brightness, zones and relays are each launched as a coroutine in viewModelScope.
 * Report handlers instead change the matching entry of the shared devices list in place, then send
 * a GroupItemChanged event carrying the index of the affected group wrapper. Devices are matched
 * by id and groups by groupID against group.id, so devices and groupWrappers must describe the
 * same groups for those indices to line up. Counts and anyOnline are recomputed from devices
 * whenever on or online state changes, and most methods near the end are thin aliases that route
 * into the methods above.
 */
package com.torronex.app.ui.mainscene.home

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.base2.BaseViewModel
import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.bean.GroupWrapper
import com.torronex.bean.Location
import com.torronex.bean.Zone
import kotlinx.coroutines.launch
import qf.DeviceStatusUpdate as DeviceInfo
import app.common.runSafely

/**
 * Constructing it starts both loads at once, so the location data and devices are requested before
 * any observer is attached.
 */
class HomeViewModel : BaseViewModel() {
    internal val currentLocation = MutableLiveData<Location>()
    internal val locations = MutableLiveData<List<Location>>()
    internal val anyOnline = MutableLiveData<Boolean>()
    internal val groupWrappers = MutableLiveData<List<GroupWrapper>>()
    /**
     * Report handlers change entries in place. setDevices swaps the whole list, and getDevices
     * returns this same list, so a caller and this class see each other's changes.
     */
    internal var devices = mutableListOf<Device>()
    private val deviceListLiveData = MutableLiveData<List<Device>>()
    /**
     * Assigned in init rather than at declaration, and rewritten together by recountOnlineDevices.
     */
    private val deviceCount: MutableLiveData<Int>
    private val onlineCount: MutableLiveData<Int>
    private val offlineCount: MutableLiveData<Int>

    init {
        // All three counts start at 0. They are assigned before the loads start, because a val
        // with no initializer must be set in init before anything launched from here can post to
        // it.
        val ini = 0
        deviceCount = MutableLiveData(ini)
        onlineCount = MutableLiveData(ini)
        offlineCount = MutableLiveData(ini)
        loadLocations()
        loadDevices()
    }

    /**
     * Counts entries the database reports online, with one isDeviceOnline call per device, then
     * hands the result to recountOnlineDevices on the main looper. For example, 4 devices with 3
     * online post the counts 4, 3 and 1.
     */
    private fun countOnlineDevices() {
        runSafely {
            // 统计数量
            var count = 0
            for (device in devices) {
                if (database.isDeviceOnline(device.id)) {
                    count++
                }
            }

            // count is captured now, but recountOnlineDevices reads devices.size only when the
            // posted block runs. A list swapped by setDevices in between therefore mixes totals
            // from two lists.
            Handler(Looper.getMainLooper()).post { recountOnlineDevices(count) }
        }
    }

    /**
     * The AC3 check runs first, so a device that answers true to both checks is sent as a
     * three-button box. Any other device ignores bed and is switched as a whole.
     */
    fun switchDeviceByType(status: Boolean, device: Device, bed: Int) {
        when {
            device.isBoxSwitchAC3Button() -> {
                sendBoxSwitchAC3(status, device, bed)
            }

            device.isBoxSwitchAC2Button() -> {
                sendBoxSwitchAC2(status, device, bed)
            }

            else -> switchDevice(status, device)
        }
    }

    /**
     * 发送住宅BOXAC3控制指令
     */
    private fun sendBoxSwitchAC3(status: Boolean, device: Device, bed: Int) {
        runSafely {
            viewModelScope.launch { ThreeSwitchCoroutine(device, status, bed, this@HomeViewModel).run() }
        }
    }

    /**
     * 发送住宅BOXAC2控制指令
     */
    private fun sendBoxSwitchAC2(status: Boolean, device: Device, bed: Int) {
        runSafely {
            viewModelScope.launch { TwoSwitchCoroutine(device, status, bed, this@HomeViewModel).run() }
        }
    }

    /**
     * Recomputes anyOnline over every device, then refreshes the device's group row on the main
     * looper. If no wrapper has that group id, indexOfFirst gives -1 and that -1 is still posted;
     * only a null groupWrappers value skips the event.
     */
    private fun refreshDeviceGroup(device: Device) {
        runSafely {
            anyOnline.postValue(devices.any { it.onStatusInOtherState && it.isOnline() })
            val index = groupWrappers.value?.indexOfFirst { (it.group.id == device.groupID) }
            index?.let { i ->
                Handler(Looper.getMainLooper()).post { setDeviceGroupIndex(i) }
            }
        }
    }

    //-------------------------------getter/setter--------------------------------------------------
    fun getCurrentLocation(): MutableLiveData<Location> = currentLocation
    fun getDevices(): MutableList<Device> = devices
    fun getDeviceListLiveData(): MutableLiveData<List<Device>> = deviceListLiveData
    fun getGroupWrappers(): MutableLiveData<List<GroupWrapper>> = groupWrappers
    fun getLocations(): MutableLiveData<List<Location>> = locations
    fun getDeviceCount() = deviceCount
    fun getOfflineCount() = offlineCount
    fun getOnlineCount() = onlineCount
    fun getAnyOnline() = anyOnline
    //--------------------------------------------------业务方法----------------------------------------------------------

    fun loadLocations() {
        runSafely {
            viewModelScope.launch { initData() }
        }
    }

    /**
     * 获取区域设备信息
     */
    fun loadLocationDevices() {
        runSafely {
            viewModelScope.launch { loadDataCoroutine() }
        }
    }

    /**
     * 切换区域
     */
    fun selectLocation(currentLocation: Location) {
        // The assignment uses setValue, so selectLocation must be called on the main thread. The
        // devices of the newly stored location are then requested.
        runSafely {
            //存储当前区域
            this@HomeViewModel.currentLocation.value = currentLocation
            //获取区域设备信息
            loadLocationDevices()
        }
    }

    /**
     * Keeps the caller's list itself, so later changes by either side are shared. Counts and
     * anyOnline are not recomputed here.
     */
    fun setDevices(devices: MutableList<Device>) {
        this.devices = devices
    }

    /**
     * 开关设备
     */
    fun switchDevice(status: Boolean, device: Device) {
        runSafely {
            viewModelScope.launch { turnOnOffDeviceCoroutine(device, status) }
        }
    }

    /**
     * 控制分组
     */
    fun switchGroup(status: Boolean, groupWrapper: GroupWrapper) {
        runSafely {
            viewModelScope.launch { turnOnOffGroupCoroutine(groupWrapper, status) }
        }
    }

    /**
     * 控制全部
     */
    fun switchAll(status: Boolean) {
        runSafely {
            viewModelScope.launch { turnOnOffLocationCoroutine(status) }
        }
    }

    /**
     * 设备PWM调整
     */
    fun setDeviceLevel(status: Boolean, device: Device, level: Int) {
        runSafely {
            viewModelScope.launch { changeBrightnessDevice(device, level) }
        }
    }

    fun sendDeviceLevel(status: Boolean, device: Device, level: Int) {
        runSafely {
            viewModelScope.launch { changeBrightnessDevice(device, level) }
        }
    }

    /**
     * 控制区域
     */
    fun switchZone(status: Boolean, zone: Zone, device: Device) {
        runSafely {
            viewModelScope.launch { ZoneCoroutine(this@HomeViewModel, zone, device, status).run() }
        }
    }

    /**
     * 当前亮度
     */
    fun setGroupBrightness(group: Group, brightness: Int) {
        runSafely {
            //改变组内所有device亮度
            val list = devices.filter { (it.groupID == group.id) }
            if (list.isNotEmpty()) {
                for (i in list.indices) {
                    list[i].brightness = brightness
                }
            }
            val index = groupWrappers.value?.indexOfFirst { (it.group.id == group.id) }
            index?.let { i ->
                Handler(Looper.getMainLooper()).post { sendEvent(SceneState.GroupItemChanged(i)) }
            }
        }
    }

    fun syncDeviceColor(device: Device) {
        runSafely {
            // Only the first entry with this id is updated. For the three RS485 hub kinds, every
            // DMX zone then takes the entry's brightness as it stands after copyColor, so the
            // zones follow the device-wide level.
            val tmpList = devices.filter { (it.id == device.id) }
            if (tmpList.isNotEmpty()) {
                tmpList[0].copyColor(device)
                if (tmpList[0].isHubRs485() || tmpList[0].isHubRs485CCT() || tmpList[0].isHubRs485Dim()) {
                    if (!tmpList[0].dmxZones.isNullOrEmpty()) {
                        for (i in tmpList[0].dmxZones!!.indices) {
                            tmpList[0].dmxZones?.get(i)?.brightness = tmpList[0].brightness
                        }
                    }
                }
                val index = groupWrappers.value?.indexOfFirst { (it.group.id == tmpList[0].groupID) }
                index?.let { i ->
                    Handler(Looper.getMainLooper()).post { sendEvent(SceneState.GroupItemChanged(i)) }
                }
            }
        }
    }

    fun setZoneBrightness(zone: Zone, device: Device) {
        runSafely {
            // Works like syncDeviceColor, except that only the DMX zone whose id equals zone.id
            // takes zone.brightness. Other zones keep their values, and when no zone matches, none
            // changes.
            val tmpList = devices.filter { (it.id == device.id) }
            if (tmpList.isNotEmpty()) {
                tmpList[0].copyColor(device)
                if (tmpList[0].isHubRs485() || tmpList[0].isHubRs485CCT() || tmpList[0].isHubRs485Dim()) {
                    if (!tmpList[0].dmxZones.isNullOrEmpty()) {
                        tmpList[0].dmxZones!!.firstOrNull { (it.id == zone.id) }?.brightness = zone.brightness
                    }
                }
                val index = groupWrappers.value?.indexOfFirst { (it.group.id == tmpList[0].groupID) }
                index?.let { i ->
                    Handler(Looper.getMainLooper()).post { sendEvent(SceneState.GroupItemChanged(i)) }
                }
            }
        }
    }

    /**
     * 还原设备 色相/饱和度/色温 设置
     */
    fun copyDeviceColor(device: Device) {
        runSafely {
            // Uses the same lookup and group event as syncDeviceColor, but leaves DMX zones
            // untouched.
            val tmpList = devices.filter { (it.id == device.id) }
            if (tmpList.isNotEmpty()) {
                tmpList[0].copyColor(device)
                val index = groupWrappers.value?.indexOfFirst { (it.group.id == tmpList[0].groupID) }
                index?.let { i ->
                    Handler(Looper.getMainLooper()).post { sendEvent(SceneState.GroupItemChanged(i)) }
                }
            }
        }

    }

    fun updateDeviceOnlineStatus(device: Device) {
        runSafely {
            // Copies only isOnStatus onto the first entry with this id, then recounts and
            // recomputes anyOnline. An unknown id changes nothing and posts nothing.
            val index = devices.indexOfFirst { (it.id == device.id) }
            if (index >= 0) {
                devices[index].isOnStatus = device.isOnStatus
                countOnlineDevices()
                anyOnline.postValue(devices.any { it.onStatusInOtherState && it.isOnline() })
            }
        }
    }

    fun syncDeviceState(deviceUpdate: Device) {
        runSafely {
            // Copies the reported state onto the matching entry. It then calls setDeviceGroupIndex
            // directly rather than through the main looper, so sendEvent runs on the caller's
            // thread. The loop stops at the first wrapper whose group id matches.
            var od = devices.firstOrNull { it.id == deviceUpdate.id }
            od?.copyState(deviceUpdate)
            val groupList = groupWrappers.value
            if (!groupList.isNullOrEmpty()) {
                for (i in groupList.indices) {
                    if (od?.groupID == groupList[i].group.id) {
                        setDeviceGroupIndex(i)
                        break
                    }
                }
            }
        }

    }

    fun renameLocation(locationName: String) {
        runSafely {
            viewModelScope.launch { LocationNameUpdater(locationName) }
        }
    }

    /**
     * 设置组内设备上下线状态
     */
    fun setGroupOnStatus(group: Group, onStatus: Boolean) {
        runSafely {
            //改变组内所有device上下线状态
            val list = devices.filter { (it.groupID == group.id) }
            if (list.isNotEmpty()) {
                for (i in list.indices) {
                    // 补偿上下线状态
                    if (list[i].isOnline()) {
                        list[i].isOnStatus = onStatus
                    }
                }
            }
            //控制组下发时检测所有上下线状态
            anyOnline.postValue(devices.any { it.onStatusInOtherState && it.isOnline() })
            val index = groupWrappers.value?.indexOfFirst { (it.group.id == group.id) }
            index?.let { i ->
                Handler(Looper.getMainLooper()).post { setDeviceGroupIndex(i) }
            }
        }

    }

    fun updateDeviceInfoList(deviceInfoList: List<DeviceInfo>) {
        runSafely(BrightnessStateUpdater(deviceInfoList, this))
    }

    fun updateZoneOnlineStatus(zone: Zone, device: Device) {
        runSafely {
            // Changes one DMX zone's isOnStatus on the first entry with this device id. Counts and
            // anyOnline are recomputed only when that zone exists, so a device without zones, or
            // an unknown id, changes nothing.
            val index = devices.indexOfFirst { (it.id == device.id) }
            if (index >= 0) {
                if (!devices[index].dmxZones.isNullOrEmpty()) {
                    val zList = devices[index].dmxZones!!.filter { (it.id == zone.id) }
                    if (zList.isNotEmpty()) {
                        zList[0].isOnStatus = zone.isOnStatus
                        countOnlineDevices()
                        anyOnline.postValue(devices.any { it.onStatusInOtherState && it.isOnline() })
                    }
                }
            }
        }
    }

    fun sendDeviceValue(value: Int, device: Device) {
        // No range check is made here; the value and device go unchanged to the launched call, and
        // the list entry is not touched.
        runSafely {
            viewModelScope.launch { changeBrightnessDevice(device, value) }
        }
    }

    fun sendGroupValue(value: Int, groupWrapper: GroupWrapper) {
        runSafely {
            viewModelScope.launch { changeBrightnessGroup(groupWrapper, value) }
        }
    }

    fun sendZoneValue(value: Int, zone: Zone, device: Device) {
        runSafely {
            viewModelScope.launch { changeBrightnessZone(zone, device, value) }
        }
    }

    /**
     * 获取区域设备信息
     */
    private fun loadDevices() {
        // Called only from init, right after loadLocations.
        runSafely {
            viewModelScope.launch { checkSmartLockRequest() }
        }
    }


    fun setDeviceOnStatus(device: Device) {
        runSafely {
            // Copies isOnStatus onto the first entry with this id and, for the RS485 hub kinds,
            // onto every DMX zone as well. The group refresh still runs when no entry matches.
            val tmpList = devices.filter { (it.id == device.id) }
            if (tmpList.isNotEmpty()) {
                tmpList[0].isOnStatus = device.isOnStatus
                if (tmpList[0].isHubRs485() || tmpList[0].isHubRs485CCT() || tmpList[0].isHubRs485Dim()) {
                    if (!tmpList[0].dmxZones.isNullOrEmpty()) {
                        for (i in tmpList[0].dmxZones!!.indices) {
                            tmpList[0].dmxZones?.get(i)?.isOnStatus = tmpList[0].isOnStatus
                        }
                    }
                }
            }
            refreshDeviceGroup(device)
        }

    }

    fun setZoneOnStatus(zone: Zone, device: Device) {
        runSafely {
            // The device-wide state is copied first, then only the matching zone takes
            // zone.isOnStatus. When a hub has zones but none matches, the early return still
            // refreshes the group, so every path ends in exactly one refreshDeviceGroup call.
            val tmpList = devices.filter { (it.id == device.id) }
            if (tmpList.isNotEmpty()) {
                tmpList[0].isOnStatus = device.isOnStatus
                if (tmpList[0].isHubRs485() || tmpList[0].isHubRs485CCT() || tmpList[0].isHubRs485Dim()) {
                    if (!tmpList[0].dmxZones.isNullOrEmpty()) {
                        val zList = tmpList[0].dmxZones!!.filter { (it.id == zone.id) }
                        if (zList.isNotEmpty()) {
                            zList[0].isOnStatus = zone.isOnStatus
                        } else {
                            refreshDeviceGroup(device)
                            return@runSafely
                        }
                    }
                }
            }
            refreshDeviceGroup(device)
        }

    }

    /**
     * 更新设备控制信息
     */
    fun setDeviceStatus(device: Device) {
        runSafely {
            // Follows the same path as setDeviceOnStatus, without the DMX zone pass.
            val tmpList = devices.filter { (it.id == device.id) }
            if (tmpList.isNotEmpty()) {
                tmpList[0].isOnStatus = device.isOnStatus
            }
            refreshDeviceGroup(device)
        }
    }

    /**
     * 设置刷新组设备Menu
     */
    private fun setDeviceGroupIndex(index: Int) {
        sendEvent(SceneState.GroupItemChanged(index))
    }

    /**
     * 重新统计总设备在线数量
     */
    internal fun recountOnlineDevices(on: Int) {
        // Total and offline counts are derived from the list size: 5 devices with on = 3 post 5, 3
        // and 2. Each postValue lands as its own main-thread update, so observers can briefly see
        // a mix of old and new counts.
        onlineCount.postValue(on)
        deviceCount.postValue(devices.size)
        offlineCount.postValue(devices.size - on)
    }

    //------------------------------- what HomeFragment and the helpers read -------------------------------
    // The helpers beside this class name the same live data with a leading underscore.
    internal val _anyOnline get() = anyOnline
    internal val _groupWrappers get() = groupWrappers

    /** The counts the home screen binds: devices, online devices, offline devices. */
    val firstValue: LiveData<Int> get() = deviceCount
    val secondValue: LiveData<Int> get() = onlineCount
    val thirdValue: LiveData<Int> get() = offlineCount

    /** The location switch is on while any online device is on. */
    val allSwitchedOn: LiveData<Boolean> get() = anyOnline

    /**
     * Lets callers outside this class start the database recount. The counts change only once the
     * main looper runs the posted step.
     */
    internal fun recountOnlineDevices() = countOnlineDevices()

    //------------------------------- device and group events -------------------------------
    /** A control screen changed the device: its state is copied into the list. */
    fun addDevice(device: Device) {
        // syncDeviceState already sends the group event directly, and refreshDeviceGroup posts it
        // again together with anyOnline, so the group row is refreshed twice.
        syncDeviceState(device)
        refreshDeviceGroup(device)
    }

    /** The device reported a new on/off state. */
    fun updateDevice(device: Device) = setDeviceOnStatus(device)

    /** A zone of the hub was switched. */
    fun moveZoneDevice(zone: Zone, device: Device) = setZoneOnStatus(zone, device)

    /**
     * Reloads the devices of the whole current location rather than removing a single entry.
     */
    fun removeDevice(device: Device) = loadLocationDevices()

    fun updateDeviceStatus(device: Device) = setDeviceStatus(device)

    fun updateDeviceValue(device: Device, value: Int) {
        // value is written onto the passed object first, and syncDeviceColor then uses that object
        // as the source for copyColor and for its id lookup.
        device.brightness = value
        syncDeviceColor(device)
    }

    /** A control screen changed the device's level. */
    fun updateDeviceState(device: Device, state: Int) = updateDeviceValue(device, state)

    fun setDeviceOnline(device: Device) {
        // Copies isOnStatus and recounts, then refreshDeviceGroup recomputes anyOnline once more
        // and refreshes the group row.
        updateDeviceOnlineStatus(device)
        refreshDeviceGroup(device)
    }

    fun setDeviceOffline(device: Device) = setDeviceOnline(device)

    /** The device reported its firmware version. */
    fun updateDeviceInfo(device: Device) {
        // Changes only the three version fields of the first matching entry. No event or count
        // follows, nothing goes through runSafely, and an unknown id is ignored.
        devices.firstOrNull { it.id == device.id }?.apply {
            majorVersion = device.majorVersion
            minorVersion = device.minorVersion
            patchVersion = device.patchVersion
        }
    }

    fun updateGroupState(group: Group, state: Boolean) = setGroupOnStatus(group, state)

    fun updateGroupValue(group: Group, value: Int) = setGroupBrightness(group, value)

    //------------------------------- controls of the list rows -------------------------------
    /** One relay of an RS485 2-gang relay. */
    fun switchDeviceRelay(isOn: Boolean, device: Device, index: Int) {
        runSafely {
            // index goes unchecked into the launched coroutine, together with the requested on
            // state.
            viewModelScope.launch { turnOnOffRelayCoroutine(isOn, device, index) }
        }
    }

    /** One channel of an RS485 4-relay box. */
    fun switchDeviceChannel(isOn: Boolean, device: Device, index: Int) {
        runSafely {
            // The helper receives this view model as well as the channel index, unlike the relay
            // path above.
            viewModelScope.launch { Rs485RelayCoroutine(this@HomeViewModel, isOn, device, index).run() }
        }
    }

    /** One button of a 2- or 3-button box switch. */
    fun switchDeviceGang(isOn: Boolean, device: Device, index: Int) = switchDeviceByType(isOn, device, index)

    /**
     * Takes the same launch path as sendGroupValue, with the brightness passed through unchanged.
     */
    fun selectGroup(brightness: Int, groupWrapper: GroupWrapper) = sendGroupValue(brightness, groupWrapper)

    fun selectDevice(brightness: Int, device: Device) = sendDeviceValue(brightness, device)

    /**
     * Delegates to sendZoneValue, so the zone and its owning device travel together with the
     * level.
     */
    fun selectZone(brightness: Int, zone: Zone, device: Device) = sendZoneValue(brightness, zone, device)
}
