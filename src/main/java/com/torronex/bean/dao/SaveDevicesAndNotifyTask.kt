/*
 * After a device update reply, stores the server's list and announces the caller's locally edited
 * list; a null reply skips both and leaves ready unchanged.
 */
package com.torronex.bean.dao

import app.device.event.DeviceEvent
import eventbus.EventBus2
import com.torronex.bean.Device
import kotlin.jvm.internal.Ref

internal class SaveDevicesAndNotifyTask(
    private val devices: MutableList<Device>?,
    private val ready: Ref.BooleanRef,
    private val updatedDevices: MutableList<Device>
) : () -> Unit {
    override fun invoke() {
        if (devices != null) {
            ready.element = true
            AppDatabase.database.getResourceDao().updateAll(devices)
            EventBus2.post(DeviceEvent.DeviceListUpdatedEvent(updatedDevices))
        }
    }
}
