/*
 * Posts an event with the seconds left until the lock's unlock expires, counted from the timestamp
 * taken when the check ran.
 */
package com.torronex.app.ui.mainscene.home

import com.torronex.bean.Device
import com.torronex.bean.SmartLockData
import eventbus.EventBus2
import app.device.event.DeviceEvent

/**
 * Publishes the time left until the smart lock's unlock expires.
 */
internal class SmartLockUnlockRunnable(
    private val device: Device,
    private val data: SmartLockData,
    private val timestamp: Long,
) : Runnable {
    override fun run() {
        val expireTime = data.status!!.unlockExpire
        // For example, an expiry of 1000 and a timestamp of 940 give 60.
        val remaining = expireTime - timestamp
        val deviceTimestampEvent = DeviceEvent.DeviceTimestampEvent(device, remaining)
        EventBus2.post(deviceTimestampEvent)
    }
}
