/*
 * Ignores both outcomes of a notification config request: onError and onSuccess have empty bodies,
 * so results and errors are dropped.
 */
package com.torronex.bean.dao

import api.HueService
import com.torronex.hueservice.bean.ServiceErrorType
import config.NotificationConfig

/**
 * Empty result callback
 */
internal class EmptyResultCallback : HueService.ResponseCallback<NotificationConfig> {
    override fun onError(type: ServiceErrorType?, message: String?) {
    }

    override fun onSuccess(notificationConfig: NotificationConfig?) {

    }


}
