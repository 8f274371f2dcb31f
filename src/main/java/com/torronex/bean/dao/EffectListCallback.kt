/*
 * Stores the shared effect groups returned by the service in a shared ObjectRef; on error the ref
 * keeps whatever value it already held.
 */
package com.torronex.bean.dao

import api.HueService
import com.torronex.hueservice.bean.ServiceErrorType
import kotlin.jvm.internal.Ref
import sharing.SharingGroupInfo

class EffectListCallback(
    private val result: Ref.ObjectRef<List<SharingGroupInfo>>
) : HueService.ResponseCallback<List<SharingGroupInfo>> {

    override fun onSuccess(sharedEffects: List<SharingGroupInfo>) {
        result.element = sharedEffects
    }

    override fun onError(error: ServiceErrorType, value: String) {
    }
}
