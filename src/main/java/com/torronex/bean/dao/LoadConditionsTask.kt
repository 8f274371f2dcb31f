/*
 * Loads the conditions of one automation rule into the caller's result reference, and fills in
 * device names for numeric interval conditions.
 */
package com.torronex.bean.dao

import com.torronex.bean.AutomationCondition
import kotlin.jvm.internal.Ref

class LoadConditionsTask(
    private val result: Ref.ObjectRef<List<AutomationCondition>>,
    private val ruleId: String,
    private val dataManager: DataManager
) : () -> Unit {

    override fun invoke() {
        result.element = AppDatabase.database.getGroupDao().getByAutomationId(ruleId)
        if (result.element.isNotEmpty()) {
            // The loop changes the condition objects in place, so the names show up in the list
            // that result already holds.
            result.element.forEach { automationCondition ->
                if (automationCondition.operators == "NumericInterval") {
                    val deviceId = automationCondition.deviceID
                    // Conditions without a device id keep their stored deviceName.
                    if (deviceId != null) {
                        automationCondition.deviceName = dataManager.getDeviceById(deviceId).deviceNameByDeviceType
                    }
                }
            }
        }
    }
}
