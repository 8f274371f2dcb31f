/*
 * Finishes a device update: success saves the server's list and posts the edited devices, while an
 * error only posts the edited devices without saving them or touching ready.
 */
package com.torronex.bean.dao

import app.common.runSafely
import com.torronex.bean.Device
import com.torronex.hueservice.bean.ServiceErrorType
import api.HueService
import kotlin.jvm.internal.Ref

class UpdateDevicesCallback(
    private val ready: Ref.BooleanRef,
    private val devices: MutableList<Device>
) : HueService.ResponseCallback<MutableList<Device>?> {
    override fun onError(code: ServiceErrorType, msg: String?) {
        runSafely(PostDeviceListEventTask(devices))
    }

    override fun onSuccess(list: MutableList<Device>?) {
        runSafely(SaveDevicesAndNotifyTask(list, ready, devices))
    }
}
