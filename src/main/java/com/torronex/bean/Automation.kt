/*
 * Gson model of an automation rule: conditions joined by a logical operation, plus the actions and
 * scenes it triggers. Some fields carry @Expose, and only those survive when Gson is built with
 * excludeFieldsWithoutExposeAnnotation.
 */
package com.torronex.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Automation {
    @SerializedName("actions")
    var actions: List<Action>? = null

    @SerializedName("conditions")
    var conditions: MutableList<AutomationCondition>? = null

    @SerializedName("created")
    var created: String? = null

    @Expose
    @SerializedName("enable")
    var enable = false

    @SerializedName("id")
    var id = ""

    /**
     * This holds the enum's string value, "AND" by default, not the enum itself.
     */
    @SerializedName("logical_operation")
    var logicalOperation = LogicalOperation.AND.value

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("repeat_days")
    var repeatDays = 0
    var running = false

    @Expose
    @SerializedName("rule_number")
    var ruleNumber = 0

    @SerializedName("scenes")
    var scenes: List<Scene>? = null
}
