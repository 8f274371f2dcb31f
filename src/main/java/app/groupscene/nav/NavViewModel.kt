/*
 * Keeps the selected group, its devices and their counts for a navigation screen. selectGroup and
 * loadGroup both go through updateGroup, which posts the group to selectedGroup on the main
 * thread, reads the group's devices in an IO coroutine, and then posts the lists back to the main
 * thread before calling refreshDeviceCounts. selectGroup also loads every group in the same
 * location into groupList. The device event callbacks recount only when the device belongs to the
 * selected group and its id is already in devices. The toggle and brightness calls change device
 * objects in place and never set a new list value.
 */
package app.groupscene.nav

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.bean.dao.DataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NavViewModel : BaseViewModel() {
        val selectedGroup = MutableLiveData<Group>()
        val groupList = MutableLiveData<List<Group>>()
        val devices = MutableLiveData<List<Device>>()
        /**
         * Holds the part of devices made up of lights, one-gang wall switches and single-button AC
         * box switches; it is set in the same main-thread post as devices.
         */
        val filteredDevices = MutableLiveData<List<Device>>()
        // 数据清单
        val deviceCount = MutableLiveData(0)
        val onlineCount = MutableLiveData(0)
        /**
         * Not counted directly but derived as the total minus the online count.
         */
        val offlineCount = MutableLiveData(0)
        /**
         * Holds the devices that DataManager reports as dimmable or coolable, recomputed on every
         * count refresh.
         */
        val selectedDevices = MutableLiveData<List<Device>>()
        // Function to handle group selection
        fun selectGroup(group: Group) {
            runSafely {
                updateGroup(group)
                // 加载分组列表
                viewModelScope.launch {
                    // The query runs on the IO dispatcher, and its result is handed to the main
                    // looper because LiveData.value may only be assigned on the main thread.
                    withContext(Dispatchers.IO) {
                        val groups = database.getGroupsInLocation(group.locationID)
                        // 在UI线程中更新分组列表
                        Handler(Looper.getMainLooper()).post {
                            groupList.value = groups
                        }
                    }
                }
            }
        }

    /**
     * 当设备分组发生变化时调用
     * @param device 设备实体
     */
    fun onDeviceGroupChanged(device: Device) {
        // Does nothing when no group is selected, and a device whose groupID differs from the
        // selected group causes no reload.
        selectedGroup.value?.let { currentGroup ->
            // 如果设备属于当前分组
            if (device.groupID == currentGroup.id) {
                loadGroup(currentGroup)
            }
        }
    }
// 设备更新时，若该设备在当前分组的设备列表中，则刷新设备计数
    fun onDeviceUpdated(device: Device) {
        runSafely {
            if (device.groupID == getSelectedGroupId()) {
               // Besides the group match, the device id must already be in devices; only the
               // counts are recomputed, and the device lists are not reloaded.
               val filteredDevices =  devices.value?.filter {
                    device.id == it.id
                }
                if (filteredDevices != null && filteredDevices.isNotEmpty()) {
                    refreshDeviceCounts()
                }
            }
        }
    }

    // 设备移除时，若该设备在当前分组的设备列表中，则刷新设备计数
    fun onDeviceRemoved(device: Device) {
        runSafely {
            if (device.groupID == getSelectedGroupId()) {
                val filteredDevices =  devices.value?.filter {
                    device.id == it.id
                }

              if (filteredDevices != null && filteredDevices.isNotEmpty()) {
                    refreshDeviceCounts()
                }
            }
        }
    }

    // 设备状态变化时，若该设备在当前分组的设备列表中，则刷新设备计数
    fun onDeviceStatusChanged(device: Device) {
        runSafely {
            if (device.groupID == getSelectedGroupId()) {
                val filteredDevices =  devices.value?.filter {
                    device.id == it.id
                }
                if (filteredDevices != null && filteredDevices.isNotEmpty()) {
                    refreshDeviceCounts()
                }
            }
        }
    }

    // 刷新当前分组数据
    fun refreshCurrentGroup() {
        selectedGroup.value?.let { loadGroup(it) }
    }

    // Function to handle toggling group on/off status
    fun setGroupOnStatus(group: Group, on: Boolean) {
        runSafely {
            // Applies only to the selected group; because fields are changed on the existing
            // objects without assigning devices.value, observers of devices get no new
            // notification.
            if (group.id == selectedGroup.value?.id) {
                devices.value?.forEach { device ->
                    device.isOnStatus = on
                }
            }
        }
    }

    // Function to handle setting brightness for the group
    fun setGroupBrightness(group: Group, brightness: Int) {
        runSafely {
            if (group.id == selectedGroup.value?.id) {
                devices.value?.forEach { device ->
                    device.brightness = brightness
                }
            }
        }
    }

    // Function to reload the selected group data
    fun reloadSelectedGroup() {
        runSafely {
            selectedGroup.value?.let {
                loadGroup(it)
            }
        }
    }

    fun onGroupUpdated(group: Group) {
        // Goes through selectGroup, so both the device lists and the location's group list are
        // reloaded.
        if (group.id == selectedGroup.value?.id) {
            selectGroup(group)
        }
    }


        fun getSelectedGroupId(): String {
            return selectedGroup.value?.id ?: ""
        }

        fun refreshSelectedGroup() {
            selectedGroup.value?.let {
                loadGroup(it)
            }
        }

        // Function to update group info based on group selection
        private fun updateGroup(group: Group) {
            runSafely {
                // selectedGroup is posted rather than set, so it may still hold the old group
                // while the device query starts; the query therefore reads from the group
                // parameter.
                Handler(Looper.getMainLooper()).post {
                    selectedGroup.value = group
                }
                // 加载设备列表
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        val allDevices = database.getDevicesInGroup(group.id)
                        // The shown device predicates decide membership, so a device that matches
                        // none of them stays in devices but is left out of filteredDevices.
                        val filteredDevices = allDevices.filter {
                            it.isLight() || it.is1GangWallSwitch() || it.isBoxSwitchAC1Button()
                        }
                        Handler(Looper.getMainLooper()).post {
                            runSafely {
                                // devices is assigned before refreshDeviceCounts runs, because the
                                // counts read devices.value.
                                devices.value = allDevices
                                this@NavViewModel.filteredDevices.value = filteredDevices
                                // 刷新设备计数
                                refreshDeviceCounts()
                            }
                        }
                    }
                }
            }
        }

        /**
         * Unlike selectGroup, this reloads only the group's devices and counts, and leaves
         * groupList untouched.
         */
        fun loadGroup(group: Group) {
            // 调用 updateGroup 来实际加载数据
            updateGroup(group)
        }
        private fun refreshDeviceCounts() {
            runSafely {
                devices.value?.let { deviceList ->
                    val dbp = DataManager.getInstance()
                    deviceCount.value = deviceList.size
                    // Online state is looked up in DataManager by device id, not read from the
                    // Device object.
                    onlineCount.value = deviceList.count { dbp.isDeviceOnline(it.id) }
                    // For example, 10 devices with 7 reported online give deviceCount 10,
                    // onlineCount 7 and offlineCount 3.
                    offlineCount.value = (deviceCount.value ?: 0) - (onlineCount.value ?: 0)

                    // 只保留可调光或可制冷的设备
                    val filteredData = deviceList.filter {
                        dbp.isDeviceDimmable(it.id) || dbp.isDeviceCoolable(it.id)
                    }
                    selectedDevices.value = filteredData
                }
            }
        }
    }
