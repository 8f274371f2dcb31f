/*
 * Service callback for a zone change. On success it runs ZoneDeviceUpdateTask under runSafely to
 * update the local mapping and notify the device. Errors are ignored, so the shared flag keeps its
 * prior value.
 */
package com.torronex.bean.dao

import com.torronex.bean.Device
import com.torronex.bean.Zone
import com.torronex.hueservice.bean.ServiceErrorType
import kotlin.jvm.internal.Ref
import api.HueService
import app.common.runSafely

internal class ZoneUpdateCallback(
    private val ref: Ref.BooleanRef,
    private val zone: Zone,
    private val dataManager: DataManager,
    private val device: Device
) :
    HueService.ResponseCallback<Void> {
    override fun onSuccess(data: Void?) {
        runSafely(ZoneDeviceUpdateTask(ref, zone, dataManager, device))
    }

    override fun onError(errorType: ServiceErrorType?, response: String?) {}
}
