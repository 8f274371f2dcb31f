/*
 * Events the settings sheet reacts to; only a device name change is defined.
 */
package com.torronex.app.ui.fenviren.setting

sealed class SettingEvent {
    class DeviceNameChanged(val deviceName: String) : SettingEvent()
}
