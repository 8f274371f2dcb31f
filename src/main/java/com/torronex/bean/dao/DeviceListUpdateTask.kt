/*
 * Applies the same command to each device in the list, then posts one devices-updated notice for
 * the whole list, which happens even when the list is empty.
 */
package com.torronex.bean.dao

import command.Command
import com.torronex.bean.Device

class DeviceListUpdateTask(
    private val devices: List<Device>,
    private val dataManager: DataManager,
    private val command: Command
) : Function0<Unit> {

    override fun invoke() {
        for (device in devices) {
            dataManager.updateDevice(device, command, true, false)
        }
        dataManager.postDevicesUpdated(devices)
    }
}
