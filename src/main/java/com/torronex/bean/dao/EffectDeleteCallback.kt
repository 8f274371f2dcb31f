/*
 * Tracks a server-side effect deletion through a shared BooleanRef: success runs EffectDeleteTask
 * to delete locally and set the flag, error sets it false.
 */
package com.torronex.bean.dao

import api.HueService
import app.common.runSafely
import com.torronex.bean.Effect
import com.torronex.hueservice.bean.ServiceErrorType
import kotlin.jvm.internal.Ref

class EffectDeleteCallback(
    private val effect: Effect,
    private val success: Ref.BooleanRef
) : HueService.ResponseCallback<Void> {

    override fun onSuccess(data: Void?) {
        runSafely(EffectDeleteTask(effect, success))
    }

    override fun onError(error: ServiceErrorType, value: String) {
        success.element = false
    }
}
