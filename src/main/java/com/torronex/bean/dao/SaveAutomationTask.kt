/*
 * Persists an automation and its parts: the automation row, its actions and conditions through
 * their DAOs, and one mapping row per linked scene.
 */
package com.torronex.bean.dao

import app.common.generateUuid
import com.torronex.bean.Automation
import com.torronex.bean.SceneAutomationMapping
import kotlin.jvm.internal.Ref

internal class SaveAutomationTask(
    private val automation: Automation?,
    private val ready: Ref.BooleanRef
) : () -> Unit {
    override fun invoke() {
        if (automation != null) {
            // Ready becomes true before the inserts run; a null automation skips everything and
            // leaves ready unchanged.
            ready.element = true
            AppDatabase.database.getSensorDao().insert(automation)
            if (!automation.actions.isNullOrEmpty()) {
                AppDatabase.database.getSceneDao().insertAll(automation.actions ?: ArrayList())
            }
            if (!automation.conditions.isNullOrEmpty()) {
                AppDatabase.database.getGroupDao().insertAll(automation.conditions!!)
            }
            if (!automation.scenes.isNullOrEmpty()) {
                // Each scene gets its own mapping with a fresh id, so two scenes give two rows.
                for (scene in automation.scenes!!) {
                    val mapping = SceneAutomationMapping()
                    mapping.id = generateUuid()
                    mapping.sceneID = scene.id
                    mapping.automationID = automation.id
                    AppDatabase.database.getSensorDataDao().insert(mapping)
                }
            }
        }
    }
}
