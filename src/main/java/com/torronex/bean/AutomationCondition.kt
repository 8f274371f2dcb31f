/*
 * Models one automation condition: an operator applied to a left-side key and compared against a
 * right side and value. The is* checks classify the condition by comparing operators and leftSide
 * with fixed strings. A null operators makes every check false. copy overwrites this instance's
 * fields from another condition.
 */
package com.torronex.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AutomationCondition {
    var deviceName: String? = null

    @Expose
    @SerializedName("extra_properties")
    var extraProperties: String? = null

    @Expose
    @SerializedName("device_id")
    var deviceID: String? = null

    @Expose
    @SerializedName("description")
    var description: String? = null

    @SerializedName("id")
    var id = ""

    @Expose
    @SerializedName("left_side")
    var leftSide: String? = null

    @Expose
    @SerializedName("operator")
    var operators: String? = null

    @Expose
    @SerializedName("right_side")
    var rightSide: String? = null

    @Expose
    @SerializedName("rule_id")
    var ruleID: String? = null

    @Expose
    @SerializedName("value")
    var value: String? = null

    /**
     * This copies every field except id, so the receiver keeps its own identity while taking on
     * the other condition's content.
     */
    fun copy(condition: AutomationCondition) {
        this.ruleID = condition.ruleID
        this.operators = condition.operators
        this.description = condition.description
        this.leftSide = condition.leftSide
        this.rightSide = condition.rightSide
        this.value = condition.value
        this.extraProperties = condition.extraProperties
        this.deviceID = condition.deviceID
        this.deviceName = condition.deviceName
    }

    fun isDoor(): Boolean {
        return this.operators == "NumericInterval" && this.leftSide == "door:value"
    }

    fun isMotion(): Boolean {
        return this.operators == "NumericInterval" && this.leftSide == "motion:value"
    }

    /**
     * This is true exactly when isDoor, isMotion or isSmoke is true. A "button:value" condition
     * (isSwitch) does not count as a sensor.
     */
    fun isSensor(): Boolean {
        return this.operators == "NumericInterval" &&
            (this.leftSide == "smoke:value" || this.leftSide == "door:value" || this.leftSide == "motion:value")
    }

    fun isSmoke(): Boolean {
        return this.operators == "NumericInterval" && this.leftSide == "smoke:value"
    }

    fun isSwitch(): Boolean {
        return this.operators == "NumericInterval" && this.leftSide == "button:value"
    }

    /**
     * Any DatetimeInterval operator qualifies, whatever leftSide holds.
     */
    fun isTime(): Boolean {
        return this.operators == "DatetimeInterval"
    }
}
