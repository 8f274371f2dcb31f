/*
 * Deferred task that converts a picked HSV color to HSL, sends it as a DMX command for one zone,
 * then stores the color on the zone and saves it.
 */
package com.torronex.bean.dao

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import app.automation.LightHslDmxCommand
import color.HsvColor
import com.torronex.bean.Device
import com.torronex.bean.Zone
import network.AppKeyUtil
import kotlin.math.roundToInt

/**
 * Each HSL component is scaled to 0–65535 and rounded, so hue 180° gives 32768 and saturation 1.0
 * gives 65535. The DMX address is zoneAddress - 1. The raw HSV is attached as rawPayload. The zone
 * saves h, s and brightness from hsv.toDmxValues, not the HSL numbers that were sent.
 */
fun DataManager.setDeviceColorTask(
    device: Device,
    hsv: HsvColor,
    zone: Zone
): () -> Unit = {
    val command = LightHslDmxCommand()
    command.deviceInfo = LightHslDmxCommand.DeviceInfo()
    command.dmxInfo = LightHslDmxCommand.DmxHslInfo()

    command.deviceInfo?.deviceId = AppKeyUtil.toDeviceId(device.physicID)
    command.deviceInfo?.appKey = AppKeyUtil.toAppKeyArray(getAppKey())

    // Map color pick HSV to HSL
    val rgb = Color.HSVToColor(hsv.values)
    val hsl = FloatArray(3)
    ColorUtils.colorToHSL(rgb, hsl)

    val hue = (hsl[0] * 65535 / 360).roundToInt()
    val saturation = (hsl[1] * 65535).roundToInt()
    val lightness = (hsl[2] * 65535).roundToInt()

    command.dmxInfo?.hue = hue
    command.dmxInfo?.saturation = saturation
    command.dmxInfo?.lightness = lightness
    command.dmxInfo?.dmxAddr = listOf(zone.zoneAddress - 1).toIntArray()
    command.dmxInfo?.rawPayload = hsv

    sendDmxCommand(device, command)

    // After sending command, save current status
    val dmx = hsv.toDmxValues()
    zone.h = dmx[0]
    zone.s = dmx[1]
    zone.brightness = dmx[2]

    // Update zone color to database
    updateZones(listOf(zone))
}
