/*
 * Deferred task that sends a DMX lightness command for one zone of a device, then saves the new
 * brightness on the zone.
 */
package com.torronex.bean.dao

import app.automation.DmxMultipleZonesLightnessCommand
import com.torronex.bean.Device
import com.torronex.bean.Zone
import network.AppKeyUtil

/**
 * brightness is on a 0–255 scale and is sent as a truncated percentage: 128 / 2.55 = 50.19 becomes
 * 50. The DMX address is zero-based, so zoneAddress 1 becomes 0. The zone keeps the raw 0–255
 * value.
 */
fun DataManager.setDeviceBrightnessTask(
    device: Device,
    brightness: Int,
    zone: Zone
): () -> Unit = {
    val command = DmxMultipleZonesLightnessCommand()
    command.deviceInfo = DmxMultipleZonesLightnessCommand.DmxDeviceInfo()
    command.dmxInfo = DmxMultipleZonesLightnessCommand.DmxInfo()

    command.deviceInfo?.deviceId = AppKeyUtil.toDeviceId(device.physicID)
    command.deviceInfo?.appkey = AppKeyUtil.toAppKeyArray(getAppKey())

    // map 255 to 100
    command.dmxInfo?.lightness = (brightness / 2.55f).toInt()
    command.dmxInfo?.dmxAddr = listOf(zone.zoneAddress - 1).toIntArray()

    sendDmxCommand(device, command)

    // After sending command, save current status
    zone.brightness = brightness
    updateZones(listOf(zone))
}
