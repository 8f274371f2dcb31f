/*
 * Passes a fetched automation and the shared ready flag to SaveAutomationTask on success; an error
 * does nothing, leaving the flag unchanged.
 */
package com.torronex.bean.dao

import app.common.runSafely
import com.torronex.bean.Automation
import com.torronex.hueservice.bean.ServiceErrorType
import api.HueService
import kotlin.jvm.internal.Ref

class AutomationCallback(private val ready: Ref.BooleanRef) :
    HueService.ResponseCallback<Automation?> {
    override fun onError(code: ServiceErrorType, msg: String?) {}
    override fun onSuccess(automation: Automation?) {
        runSafely(SaveAutomationTask(automation, ready))
    }
}
