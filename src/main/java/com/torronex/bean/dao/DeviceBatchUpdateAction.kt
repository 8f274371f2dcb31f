package com.torronex.bean.dao

import com.torronex.bean.Device

/**
 * Stores the changed devices in one batch, then posts them as the updated device list.
 */
class DeviceBatchUpdateAction(
    private val devices: List<Device>,
    private val dataManager: DataManager
) : () -> Unit {
    override fun invoke() {
        AppDatabase.database.getResourceDao().updateAll(devices)
        dataManager.postDevicesUpdated(devices)
    }
}
