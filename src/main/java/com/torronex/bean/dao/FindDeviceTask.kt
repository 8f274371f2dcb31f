/*
 * Looks up devices whose label equals deviceId and writes the first match into the shared result
 * reference.
 */
package com.torronex.bean.dao

import com.torronex.bean.Device
import kotlin.jvm.internal.Ref

class FindDeviceTask(
    private val deviceId: String,
    private val result: Ref.ObjectRef<Device?>
) : () -> Unit {

    override fun invoke() {
        val devices = AppDatabase.database.getResourceDao().getByLabel(deviceId)
        // When nothing matches, result keeps the value the caller put in it.
        if (devices.isNotEmpty()) {
            result.element = devices[0]
        }
    }
}
