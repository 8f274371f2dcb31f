/*
 * Sets the shared boolean to true when the request succeeds and false when it fails, so the caller
 * can read the outcome afterwards.
 */
package com.torronex.bean.dao

import api.HueService
import com.torronex.hueservice.bean.ServiceErrorType
import kotlin.jvm.internal.Ref

class ResetFlagCallback(
    private val flag: Ref.BooleanRef
) : HueService.ResponseCallback<Void> {

    override fun onSuccess(result: Void?) {
        flag.element = true
    }

    override fun onError(code: ServiceErrorType, message: String?) {
        // Any error code gives false, and the message is ignored.
        flag.element = false
    }
}
