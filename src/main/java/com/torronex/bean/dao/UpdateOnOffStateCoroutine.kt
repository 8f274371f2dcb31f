/*
 * Writes only the device's on/off status to its stored row by id, on the caller's context.
 */
package com.torronex.bean.dao

import com.torronex.bean.Device

internal class UpdateOnOffStateCoroutine(private val device: Device) {
    suspend fun invoke() {
        AppDatabase.database.getResourceDao().updateOnStatus(device.isOnStatus, device.id)
    }
}
