/*
 * Wraps an error callback and its ServiceErrorType so that running the task later delivers that
 * stored error to the callback.
 */
package com.torronex.bean.dao

import com.torronex.hueservice.bean.ServiceErrorType

class CallbackErrorTask(
    private val callback: Function1<ServiceErrorType, Unit>,
    private val error: ServiceErrorType
) : Function0<Unit> {

    override fun invoke() {
        callback.invoke(error)
    }
}
