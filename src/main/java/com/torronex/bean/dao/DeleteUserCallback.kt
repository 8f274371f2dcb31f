/*
 * Callback for account deletion that ignores both the success and the error outcome.
 */
package com.torronex.bean.dao

import com.torronex.hueservice.bean.ServiceErrorType
import api.HueService

class DeleteUserCallback : HueService.ResponseCallback<Void?> {
    override fun onError(code: ServiceErrorType, msg: String?) {}
    override fun onSuccess(v: Void?) {}
}
