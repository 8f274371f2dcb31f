/*
 * Sets a zone's on/off flag, sends an on/off DMX command for that zone through the given device
 * and the app key, then saves the zone.
 */
package com.torronex.bean.dao

import app.automation.OnOffDmxCommand
import com.torronex.bean.Device
import com.torronex.bean.Zone
import network.AppKeyUtil

class ZoneStatusUpdateTask(
    private val zone: Zone,
    private val isOn: Boolean,
    private val device: Device,
    private val dataManager: DataManager
) : Function0<Unit> {

    override fun invoke() {
        zone.isOnStatus = isOn
        val deviceCommand = OnOffDmxCommand()
        deviceCommand.deviceInfo = OnOffDmxCommand.DeviceInfo()
        deviceCommand.dmxInfo = OnOffDmxCommand.DmxOnOffInfo()
        deviceCommand.deviceInfo?.deviceId = AppKeyUtil.toDeviceId(device.physicID)
        deviceCommand.deviceInfo?.appKey = AppKeyUtil.toAppKey(dataManager.getAppKey())
        deviceCommand.dmxInfo?.state = if (isOn) 1 else 0
        // Zone addresses are 1-based while dmxAddr is 0-based: zone address 5 sends 4, as the
        // single entry of the array.
        deviceCommand.dmxInfo?.dmxAddr = intArrayOf(zone.zoneAddress - 1)
        dataManager.sendDeviceCommand(device, deviceCommand)
        dataManager.saveZones(arrayListOf(zone))
    }
}
