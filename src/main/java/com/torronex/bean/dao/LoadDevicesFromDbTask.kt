package com.torronex.bean.dao

import com.torronex.bean.Device
import kotlin.jvm.internal.Ref

internal class LoadDevicesFromDbTask(
    private val result: Ref.ObjectRef<List<Device>?>
) : () -> Unit {
    /**
     * Reads getResourceDao().allUnassigned (every device with its hub id) into the ref, replacing any earlier value.
     */
    override fun invoke() {
        result.element = AppDatabase.database.getResourceDao().allUnassigned
    }
}
