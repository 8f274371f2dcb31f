/*
 * Callback for an automation update. On a non-null response it marks success and replaces the
 * local copy: the automation row, its actions, its scene mappings and its conditions.
 */
package com.torronex.bean.dao

import api.HueService
import app.common.generateUuid
import app.common.runSafely
import com.torronex.bean.Automation
import com.torronex.bean.SceneAutomationMapping
import com.torronex.hueservice.bean.ServiceErrorType
import kotlin.jvm.internal.Ref

/**
 * request is the automation that was sent. Its id selects the old actions and conditions to
 * delete, while old scene mappings are deleted by the returned automation's id.
 */
class UpdateAutomationCallback(
    private val success: Ref.BooleanRef,
    private val request: Automation
) : HueService.ResponseCallback<Automation> {

    override fun onSuccess(data: Automation?) {
        runSafely {
            data?.let {
                // The flag is set before any write, so success stays true even if a later write
                // fails inside runSafely.
                success.element = true

                // Insert Automation
                AppDatabase.database.getSensorDao().insert(it)

                // Replace actions
                AppDatabase.database.getSceneDao().deleteByDeviceId(request.id)
                // Old actions are deleted even when the response carries none, which leaves no
                // stored actions.
                if (!it.actions.isNullOrEmpty()) {
                    AppDatabase.database.getSceneDao().insertAll(it.actions!!)
                }

                // Replace scene mappings
                AppDatabase.database.getSensorDataDao().deleteByAutomationId(it.id)
                // Each linked scene gets a new mapping row with a fresh generated id. A null
                // scenes list leaves the automation with no mappings.
                it.scenes?.forEach { scene ->
                    val mapping = SceneAutomationMapping()
                    mapping.id = generateUuid()
                    mapping.sceneID = scene.id
                    mapping.automationID = it.id
                    AppDatabase.database.getSensorDataDao().insert(mapping)
                }
                // Replace conditions
                AppDatabase.database.getGroupDao().deleteByAutomationId(request.id)
                if (!it.conditions.isNullOrEmpty()) {
                    AppDatabase.database.getGroupDao().insertAll(it.conditions!!)
                }
            }
        }
    }

    /**
     * Errors leave success untouched and the database unchanged.
     */
    override fun onError(code: ServiceErrorType, errorMessage: String?) { }
}
