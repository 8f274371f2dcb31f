package com.torronex.bean.dao

import api.HueService
import com.torronex.hueservice.bean.ServiceErrorType
import kotlin.jvm.internal.Ref
import model.NotificationItem

/**
 * List result callback
 *
 * @property result receives the list when one is returned
 */
class ListResultCallback(
    private val result: Ref.ObjectRef<List<NotificationItem>>
) : HueService.ResponseCallback<List<NotificationItem>> {

    override fun onSuccess(list: List<NotificationItem>?) {
        // A null list keeps the previous value of result.
        if (list != null)
            result.element = list
    }

    /**
     * Errors also leave result unchanged.
     */
    override fun onError(type: ServiceErrorType?, message: String?) {

    }


}
