/*
 * Sets the success flag and deletes the zone's mapping row by id. It then sends the device a
 * message built from the app key, the device id and the device's child zones.
 */
package com.torronex.bean.dao

import app.automation.SyncDmxZoneUsedCommand as ZoneMessage
import com.torronex.bean.Device
import com.torronex.bean.Zone
import kotlin.jvm.internal.Ref
import network.AppKeyUtil

internal class ZoneDeviceUpdateTask(
    private val ref: Ref.BooleanRef,
    private val zone: Zone,
    private val dataManager: DataManager,
    private val device: Device
) : () -> Unit {
    override fun invoke() {
        ref.element = true
        AppDatabase.database.getMappingDao().deleteById(zone.id)
        val childZones = dataManager.getChildZones(device.id)
        val zoneMsg = ZoneMessage()
        val deviceInfo = ZoneMessage.DmxZoneUsedPayload()
        deviceInfo.appkey = AppKeyUtil.toAppKey(dataManager.getAppKey())
        deviceInfo.deviceId = AppKeyUtil.toDeviceId(device.physicID)
        zoneMsg.deviceInfo = deviceInfo
        // Each zone id is the zone address minus one. For example, child zones at addresses 1 and
        // 3 give [0, 2].
        deviceInfo.zoneId = childZones.map { it.zoneAddress - 1 }.toIntArray()
        dataManager.sendDeviceCommand(device, zoneMsg)
    }
}
