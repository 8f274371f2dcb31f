/*
 * Sends a temperature and lightness command to the device for one zone, then stores the same
 * values on the zone and saves it through the data manager.
 */
package com.torronex.bean.dao

import app.automation.TempLightnessDmxCommand
import color.ColorPoint
import com.torronex.bean.Device
import com.torronex.bean.Zone
import network.AppKeyUtil

class ZoneStateUpdateTask(
    private val device: Device,
    private val dataManager: DataManager,
    private val colorPoint: ColorPoint,
    private val zone: Zone
) : () -> Unit {

    override fun invoke() {
        val tempLightnessCommand = TempLightnessDmxCommand()
        tempLightnessCommand.deviceInfo = TempLightnessDmxCommand.DeviceInfo()
        tempLightnessCommand.dmxInfo = TempLightnessDmxCommand.DmxLightnessInfo()
        // The device id and app key are formatted by AppKeyUtil before they go into the command.
        tempLightnessCommand.deviceInfo?.deviceId = AppKeyUtil.formatDeviceId(device.physicID)
        tempLightnessCommand.deviceInfo?.appKey = AppKeyUtil.formatAppKey(dataManager.getAppKey())
        tempLightnessCommand.dmxInfo?.tempLightness = colorPoint.temperature.toInt()
        tempLightnessCommand.dmxInfo?.lightness = colorPoint.brightness.toInt()
        // The DMX address is the zone address minus one, so zone address 1 is sent as 0.
        tempLightnessCommand.dmxInfo?.dmxAddr = intArrayOf(zone.zoneAddress - 1)
        dataManager.sendCommand(device, tempLightnessCommand)
        zone.kTemp = colorPoint.temperature.toInt()
        // The command gets the raw brightness, but the zone stores it scaled by 2.55 and
        // truncated, so 40 is saved as 102.
        zone.brightness = (colorPoint.brightness * 2.55).toInt()
        dataManager.updateZones(listOf(zone))
    }
}
