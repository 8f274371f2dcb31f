/*
 * Adapts a service response with no payload to two plain callbacks, running each through runSafely
 * inside a task object.
 */
package com.torronex.bean.dao

import api.HueService
import app.common.runSafely
import com.torronex.hueservice.bean.ServiceErrorType

class CompletionCallback(
    private val successCallback: Function0<Unit>,
    private val errorCallback: Function1<ServiceErrorType, Unit>
) : HueService.ResponseCallback<Void?> {

    override fun onSuccess(value: Void?) {
        runSafely(CallbackSuccessTask(successCallback))
    }

    /**
     * Only the error type reaches errorCallback; the message string in value is not passed on.
     */
    override fun onError(error: ServiceErrorType, value: String) {
        runSafely(CallbackErrorTask(errorCallback, error))
    }
}
