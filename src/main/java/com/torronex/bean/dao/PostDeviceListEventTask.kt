/*
 * Posts a DeviceListUpdatedEvent carrying the given devices on EventBus2 when invoked.
 */
package com.torronex.bean.dao

import app.device.event.DeviceEvent
import eventbus.EventBus2
import com.torronex.bean.Device

internal class PostDeviceListEventTask(private val devices: List<Device>) : () -> Unit {
    override fun invoke() {
        EventBus2.post(DeviceEvent.DeviceListUpdatedEvent(devices))
    }
}
