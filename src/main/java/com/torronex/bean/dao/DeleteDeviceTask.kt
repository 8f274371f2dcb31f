/*
 * Deletes the given device row through the resource DAO when invoked.
 */
package com.torronex.bean.dao

import com.torronex.bean.Device

internal class DeleteDeviceTask(private val device: Device) : () -> Unit {
    override fun invoke() {
        AppDatabase.database.getResourceDao().delete(device)
    }
}
