/*
 * A suspending call that forwards the device list to sendDevicesToGroup without switching
 * dispatcher.
 */
package com.torronex.bean.dao

import com.torronex.bean.Device

internal class SendWrapperMessageCoroutine(private val dataManager: DataManager,private val devices: List<Device>) {
    suspend operator fun invoke() {
        dataManager.sendDevicesToGroup(devices)
    }
}
