/*
 * Reads all devices from the resource DAO into the ref, replacing any earlier value.
 */
package com.torronex.bean.dao

import com.torronex.bean.Device
import kotlin.jvm.internal.Ref

internal class LoadDevicesTask(private val result: Ref.ObjectRef<List<Device>?>) : () -> Unit {
    override fun invoke() {
        result.element = AppDatabase.database.getResourceDao().all
    }
}
