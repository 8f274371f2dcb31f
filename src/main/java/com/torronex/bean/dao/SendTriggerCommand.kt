package com.torronex.bean.dao

import com.torronex.bean.Device
import command.Command

/**
 * Sends an automation's event triggers to the hub that runs them.
 */
fun DataManager.sendTriggerCommand(device: Device, command: Command) {
    sendCommand(device, command)
}
