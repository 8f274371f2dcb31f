package com.torronex.bean.dao

import eventbus.EventBus2 as AppEventBus
import com.torronex.bean.Device
import app.device.event.DeviceEvent as AppEvents

internal class UpdateDeviceTask(private val device: Device) : () -> Unit {
    override fun invoke() {
        AppDatabase.INSTANCE.getResourceDao().updateDevice(
            device.id,
            device.isOnStatus,
            device.lightMode,
            device.h,
            device.s,
            device.brightness,
            device.kTemp,
            device.otherStates
        )
        // The event is posted only after the database update returns, so listeners can read the
        // stored values.
        AppEventBus.post(AppEvents.DeviceChangedEvent(device))
    }
}
