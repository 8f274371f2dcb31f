/*
 * Loads one device's details from the database on the IO dispatcher and exposes them as display
 * strings in LiveData for the settings screen. Every LiveData write is posted to the main looper,
 * since LiveData.value may only be set on the main thread. loadDevice must have filled device
 * before changeDeviceName can do anything, because renaming reads device.value.
 */
package com.torronex.app.ui.fenviren.setting

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.Device
import com.torronex.lifi_home.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingViewModel : BaseViewModel() {

    val device = MutableLiveData<Device>()
    val deviceName = MutableLiveData<String>("")
    val version = MutableLiveData<String>("")
    val userName = MutableLiveData<String>("")
    val macAddress = MutableLiveData<String>("")
    val deviceType = MutableLiveData<String>("")
    val group = MutableLiveData<String>("")
    val location = MutableLiveData<String>("")

    fun loadDevice(deviceID: String) = runSafely {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val d = database.getDeviceById(deviceID)
                // The pair's first element is used as the location and its second as the group
                // below.
                val locationGroup = database.getLocationAndGroup(d)
                Handler(Looper.getMainLooper()).post {
                    deviceName.value = d.name
                    macAddress.value = d.macAddress
                    version.value =
                        String.format(
                            getResourceString(R.string.ver),
                            d.majorVersion,
                            d.minorVersion,
                            d.patchVersion
                        )
                    userName.value = database.getCurrentUserOrLoad()?.name
                    location.value = String.format(
                        getResourceString(R.string.location_is),
                        locationGroup.first.name
                    )
                    group.value = String.format(
                        getResourceString(R.string.group_is),
                        locationGroup.second.name
                    )
                    // Set last in the first posted block, so an observer of device finds the text
                    // fields already filled.
                    device.value = d
                }
                // Resolved after the first post is queued, so deviceType may arrive in a later
                // main-thread update; if the type or its group type is missing, deviceType keeps
                // its empty string.
                val deviceTypeT = database.getDeviceType(d.typeNumber)
                if (deviceTypeT != null) {
                    val groupName = database.getDeviceGroupType(deviceTypeT.deviceGroupTypeID)
                    if (groupName != null) {
                        Handler(Looper.getMainLooper()).post {
                            // Group type name and device type name on two lines.
                            deviceType.value = "${groupName.name}\n${deviceTypeT.name}"
                        }
                    }
                }
            }
        }
    }

    fun changeDeviceName(name: String) = runSafely {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Null until loadDevice has posted its result; then the rename is skipped and no
                // event is sent.
                val d = device.value
                if (d != null) {
                    // Renames the same object held by device in place, so device observers are not
                    // notified; only the event reports the new name.
                    d.name = name
                    database.saveDeviceInfo(d)
                    Handler(Looper.getMainLooper()).post {
                        sendEvent(SettingEvent.DeviceNameChanged(name))
                    }
                }
            }
        }
    }
}
