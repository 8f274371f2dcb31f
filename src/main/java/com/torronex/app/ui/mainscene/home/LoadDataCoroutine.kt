/*
 * Rebuilds the home screen's device and group lists for the current location on the IO dispatcher
 * by reading each group of the location and then that group's devices from the database. The flat
 * device list goes to setDevices. The group wrappers and the any-online flag are posted to the
 * main thread through PostGroupsRunnable, and recountOnlineDevices runs last.
 */
package com.torronex.app.ui.mainscene.home

import android.os.Handler
import android.os.Looper
import com.torronex.bean.Device
import com.torronex.bean.GroupWrapper
import app.common.runSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HomeViewModel.loadDataCoroutine() {
    withContext(Dispatchers.IO) {
        runSafely {
            val currentLocation = currentLocation.value
            // With no current location, setDevices, the post and the recount are all skipped.
            if (currentLocation == null) return@runSafely

            val devices = mutableListOf<Device>()
            val groupWrappers = arrayListOf<GroupWrapper>()
            var anyOnline = false

            // A location with no groups makes takeIf yield null, so the empty lists and a false
            // flag are still passed on.
            database.getGroupsInLocation(currentLocation.id)
                .takeIf { it.isNotEmpty() }
                ?.forEach { group ->
                    val groupDevices = database.getDevicesInGroup(group.id)
                    groupDevices.forEach { device ->
                        if (device.isHubRs485 || device.isHubRs485CCT || device.isHubRs485Dim) {
                            device.dmxZones = database.getChildZones(device.id)
                        }
                        if (device.onStatusInOtherState && device.isOnline) {
                            anyOnline = true
                        }
                    }
                    devices.addAll(groupDevices)
                    groupWrappers.add(GroupWrapper(group = group, deviceList = groupDevices))
                }
            setDevices(devices)
            Handler(Looper.getMainLooper())
                .post(PostGroupsRunnable(this@loadDataCoroutine, devices, groupWrappers, anyOnline))
            recountOnlineDevices()
        }
    }
}
