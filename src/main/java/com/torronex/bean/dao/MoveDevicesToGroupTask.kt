/*
 * Reassigns devices to a group's id and location in place, then sends them to the server via
 * UpdateDevicesCallback.
 */
package com.torronex.bean.dao

import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.bean.serviceonly.AddDeviceBody
import api.HueService
import kotlin.jvm.internal.Ref

internal class MoveDevicesToGroupTask(
    private val devices: MutableList<Device>,
    private val group: Group,
    private val dataManager: DataManager,
    private val ready: Ref.BooleanRef
) : () -> Unit {
    override fun invoke() {
        // Only the first device is checked, so the list must be non-empty; if it already has the
        // group, nothing runs and ready is untouched.
        if (devices[0].groupID != group.id) {
            for (device in devices) {
                device.groupID = group.id
                device.locationID = group.locationID
            }
            HueService.getInstance().updateDevices(
                dataManager.getCurrentUser()!!,
                devices.map { AddDeviceBody.fromDevice(it) },
                UpdateDevicesCallback(ready, devices)
            )
        }
    }
}
