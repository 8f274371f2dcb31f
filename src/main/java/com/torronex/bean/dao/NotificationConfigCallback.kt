/*
 * Hands a fetched NotificationConfig to the caller through two shared holders: a non-null result
 * fills both, while an error or null result leaves them unchanged.
 */
package com.torronex.bean.dao

import com.torronex.hueservice.bean.ServiceErrorType
import api.HueService
import kotlin.jvm.internal.Ref
import config.NotificationConfig
import config.NotificationConfigItem as NotificationItem

class NotificationConfigCallback(
    private val config: Ref.ObjectRef<NotificationConfig?>,
    private val items: Ref.ObjectRef<List<NotificationItem?>?>
) : HueService.ResponseCallback<NotificationConfig> {
    override fun onError(code: ServiceErrorType?, msg: String?) {}
    override fun onSuccess(config: NotificationConfig?) {
        if (config != null) {
            this.config.element = config
            // items is rebuilt on every read, so this stores a snapshot of the switch rows.
            items.element = config.items
        }
    }
}
