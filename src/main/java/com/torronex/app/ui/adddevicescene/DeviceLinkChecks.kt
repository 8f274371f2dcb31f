package com.torronex.app.ui.adddevicescene

import com.torronex.bean.dao.DataManager

/** Whether the hub a new device is to be added through answers (mesh, LAN or MQTT). */
internal fun DataManager.isDeviceSwitchOn(deviceId: String): Boolean = isDeviceOnline(deviceId)
