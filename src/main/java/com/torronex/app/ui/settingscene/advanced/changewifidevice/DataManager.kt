package com.torronex.app.ui.settingscene.advanced.changewifidevice

/**
 * Events which can occur during Smart config progress
 */
sealed class DataManager {

    /**
     * Data changed event
     */
    object DataChanged : DataManager()

    /**
     * Failure event
     */
    object Failure : DataManager()

    /**
     * Sent when the scan succeeds. The fragment then shows its success state.
     */
    object HeaderViewHolder: DataManager()

    /**
     * device found event
     */
    class DeviceFound(val count: Int) : DataManager()
}
