/*
 * Delivers a stored login error type to the login result callback when the task is run.
 */
package com.torronex.bean.dao

import com.torronex.hueservice.bean.ServiceErrorType
import callback.LoginResultCallback as LoginCallback

class EmailLoginErrorTask(
    private val callback: LoginCallback,
    private val error: ServiceErrorType
) : Function0<Unit> {

    override fun invoke() {
        callback.onError(error)
    }
}
