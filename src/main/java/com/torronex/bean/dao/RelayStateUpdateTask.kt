/*
 * Records a relay button's on/off state in the device's JSON otherStates and, if dataManager finds
 * the device by id, sends a matching Modbus on/off command. The JSON is parsed with Gson, missing
 * levels are created, the chosen button or all four are set, and the JSON is written back before
 * the command is built.
 */
package com.torronex.bean.dao

import app.automation.OnOffModbusCommand
import app.common.JsonHelper
import com.torronex.bean.Device
import com.torronex.bean.DrataZaInfo

/**
 * channel is 1 to 4 for a single button or 255 for all four; any other value leaves every button
 * as parsed, yet the JSON is still rewritten and a command still sent.
 */
class RelayStateUpdateTask(
    private val device: Device,
    private val channel: Int,
    private val isOn: Boolean,
    private val dataManager: DataManager
) : Function0<Unit> {

    override fun invoke() {
        // An empty or missing otherStates starts from a new DrataZaInfo. The null checks below
        // fill every missing level, so no ?. setter is skipped.
        var relayInfo = if (device.otherStates.isNullOrEmpty()) null else {
            JsonHelper.gson.fromJson(device.otherStates, DrataZaInfo::class.java)
        }
        if (relayInfo == null) {
            relayInfo = DrataZaInfo()
        }
        if (relayInfo.state == null) {
            relayInfo.state = DrataZaInfo.DrataZaState()
        }
        if (relayInfo.state?.button1 == null) {
            relayInfo.state?.button1 = DrataZaInfo.DrataZaState.ButtonInfo()
        }
        if (relayInfo.state?.button2 == null) {
            relayInfo.state?.button2 = DrataZaInfo.DrataZaState.ButtonInfo()
        }
        if (relayInfo.state?.button3 == null) {
            relayInfo.state?.button3 = DrataZaInfo.DrataZaState.ButtonInfo()
        }
        if (relayInfo.state?.button4 == null) {
            relayInfo.state?.button4 = DrataZaInfo.DrataZaState.ButtonInfo()
        }
        // Channel 255 addresses all four buttons at once
        when (channel) {
            1 -> relayInfo.state?.button1?.state = isOn
            2 -> relayInfo.state?.button2?.state = isOn
            3 -> relayInfo.state?.button3?.state = isOn
            4 -> relayInfo.state?.button4?.state = isOn
            255 -> {
                relayInfo.state?.button1?.state = isOn
                relayInfo.state?.button2?.state = isOn
                relayInfo.state?.button3?.state = isOn
                relayInfo.state?.button4?.state = isOn
            }
        }
        // The passed-in device gets the new JSON even when no stored device is found, so its local
        // state changes without any command going out.
        device.otherStates = JsonHelper.gson.toJson(relayInfo)
        val dbDevice = dataManager.getDeviceById(device.id)
        if (dbDevice != null) {
            val deviceCommand = OnOffModbusCommand()
            deviceCommand.modbusInfo = OnOffModbusCommand.ModbusInfo()
            deviceCommand.modbusInfo?.deviceType = device.typeNumber
            // The Modbus address comes from the parsed otherStates, so with no stored state it is
            // whatever a new DrataZaInfo holds.
            deviceCommand.modbusInfo?.address = relayInfo.address
            // Buttons are numbered from 1 here but channels from 0 in the command, while 255
            // passes unchanged: channel 3 sends 2, channel 255 sends 255.
            deviceCommand.modbusInfo?.channel = if (channel == 255) 255 else channel - 1
            deviceCommand.modbusInfo?.state = if (isOn) 1 else 0
            dataManager.sendDeviceCommand(dbDevice, deviceCommand, true)
        }
    }
}
