/*
 * Among devices with the given name, finds the first whose otherStates JSON parses to an Rs485Info
 * with the given address and stores it in the result reference. Devices with null or empty
 * otherStates are skipped. If no device matches, the reference keeps its previous value.
 */
package com.torronex.bean.dao

import com.torronex.bean.Device
import com.torronex.bean.Rs485Info
import kotlin.jvm.internal.Ref
import app.common.JsonHelper

internal class FindRs485DeviceTask(
    private val name: String,
    private val address: Int,
    private val result: Ref.ObjectRef<Device?>
) : () -> Unit {
    override fun invoke() {
        val devices = AppDatabase.database.getResourceDao().getDevicesByName(name)
        if (devices.isNotEmpty()) {
            for (dev in devices) {
                if (!dev.otherStates.isNullOrEmpty()) {
                    val rs485Info =
                        JsonHelper.gson.fromJson<Rs485Info>(
                            dev.otherStates,
                            Rs485Info::class.java
                        )
                    if (rs485Info.address == address) {
                        result.element = dev
                        // Stops at the first match, so later devices with the same address are
                        // ignored.
                        break
                    }
                }
            }

        }

    }
}
