/*
 * Writes the device's on status, h, s, kTemp, brightness, light mode and other states to its
 * stored row by id, then posts a DeviceChangedEvent.
 */
package com.torronex.bean.dao

import eventbus.EventBus2 as AppEventBus
import com.torronex.bean.Device
import app.device.event.DeviceEvent as AppEvents

internal class UpdateDeviceTask(private val device: Device) : () -> Unit {
    override fun invoke() {
        AppDatabase.database.getResourceDao().updateState(
            device.id,
            device.isOnStatus,
            device.h,
            device.s,
            device.kTemp,
            device.brightness,
            device.lightMode,
            device.otherStates
        )
        // The event is posted after the write, so listeners that read the database see the updated
        // row.
        AppEventBus.post(AppEvents.DeviceChangedEvent(device))
    }
}
