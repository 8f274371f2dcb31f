package com.torronex.bean.dao

import com.torronex.bean.Device
import com.torronex.bean.Zone
import convert.ConvertUtils
import kotlin.jvm.internal.Ref
import message.ZoneMessage

internal class ZoneDeviceUpdateTask(
    private val ref: Ref.BooleanRef,
    private val zone: Zone,
    private val dataManager: DataManager,
    private val device: Device
) : () -> Unit {
    override fun invoke() {
        // The flag is set before any database or send step, so it stays true even if a later step
        // throws.
        ref.element = true
        AppDatabase.database.getMappingDao().deleteById(zone.id)
        val childZones = dataManager.getChildZones(device.id)
        val zoneMsg = ZoneMessage()
        val deviceInfo = ZoneMessage.DeviceInfo()
        deviceInfo.setAppkey(ConvertUtils.toAppKey(dataManager.getCurrentUser()))
        deviceInfo.setDeviceId(ConvertUtils.toDeviceId(device.physicID))
        zoneMsg.setDeviceInfo(deviceInfo)
        // Each child zone address is shifted down by one, e.g. address 3 is sent as 2.
        deviceInfo.setZoneId(childZones.map { it.zoneAddress - 1 }.toIntArray())
        dataManager.sendDeviceCommand(device, zoneMsg)
    }
}
