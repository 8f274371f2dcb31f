/*
 * After a successful server delete, runs GroupDeleteTask through runSafely for local cleanup; an
 * error does nothing, so the success flag keeps its prior value.
 */
package com.torronex.bean.dao

import api.HueService
import app.common.runSafely
import com.torronex.bean.Group
import com.torronex.hueservice.bean.ServiceErrorType
import kotlin.jvm.internal.Ref

class GroupDeleteCallback(
    private val success: Ref.BooleanRef,
    private val group: Group
) : HueService.ResponseCallback<Void> {

    override fun onSuccess(data: Void?) {
        runSafely(GroupDeleteTask(success, group))
    }

    override fun onError(error: ServiceErrorType, value: String) {
    }
}
