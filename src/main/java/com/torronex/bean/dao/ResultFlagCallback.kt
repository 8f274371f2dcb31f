/*
 * Reports a service call's outcome through a shared boolean reference. It sets true on success and
 * false on any error, and ignores the response text.
 */
package com.torronex.bean.dao

import com.torronex.hueservice.bean.ServiceErrorType
import kotlin.jvm.internal.Ref
import api.HueService

internal class ResultFlagCallback(private val ref: Ref.BooleanRef) : HueService.ResponseCallback<Void> {
    override fun onSuccess(data: Void?) {
        ref.element = true
    }

    override fun onError(code: ServiceErrorType, response: String?) {
        ref.element = false
    }

}
