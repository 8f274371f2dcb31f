/*
 * Gson-mapped schedule that holds a name, repeat_days, an enable flag, a group ID, and lists of
 * conditions and actions. Its derived getters summarise the schedule from the first action only.
 * The timeStamp getter summarises it from the first condition only. Because the class extends
 * Observable, observers of Schedule can be registered on it.
 */
package com.torronex.bean

import androidx.lifecycle.Observer
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Schedule : Observable<Observer<Schedule?>>() {
    @SerializedName("conditions")
    var conditions: List<Condition?>? = null

    @Expose()
    @SerializedName("name")
    var name: String? = null

    @Expose()
    @SerializedName("repeat_days")
    var `repeat`: Int = 0

    @Expose()
    @SerializedName("enable")
    var enable: Boolean = false

    @Expose(deserialize = false, serialize = false)
    var isSelected: Boolean = false

    @SerializedName("actions")
    var listAction: List<Action?>? = null

    @SerializedName("id")
    var id: String = ""

    @Expose()
    @SerializedName("group_id")
    var groupID: String? = null

    /**
     * Copies every field except id and groupID. The two lists are assigned by reference, so the
     * two schedules then share the same action and condition lists.
     */
    fun copy(schedule: Schedule) {
        name = schedule.name
        enable = schedule.enable
        `repeat` = schedule.repeat
        isSelected = schedule.isSelected
        listAction = schedule.listAction
        conditions = schedule.conditions
    }

    /**
     * This getter and those below read only listAction[0]. A null or empty list yields 0 or false.
     * When the list is not empty, its first element must be non-null, or the !! throws.
     */
    val brightness: Int
        get() {
            if (!listAction.isNullOrEmpty()) {
                // The first action's brightness is converted with toInt before it is returned as
                // this Int.
                return listAction!![0]!!.brightness.toInt()
            }

            return 0
        }

    val color: Int
        get() {
            if (!listAction.isNullOrEmpty()) {
                return listAction!![0]!!.color
            }

            return 0
        }

    val period: Int
        get() {
            if (!listAction.isNullOrEmpty()) {
                return listAction!![0]!!.period
            }

            return 0
        }

    /**
     * Returns the value of the first condition, or null when there are no conditions. As with the
     * actions, that first element must be non-null.
     */
    val timeStamp: String?
        get() {
            if (!conditions.isNullOrEmpty()) {
                return conditions!![0]!!.value
            }

            return null
        }

    val isChangeBrightness: Boolean
        get() {
            if (!listAction.isNullOrEmpty()) {
                return listAction!![0]!!.isChangeBrightness
            }

            return false
        }

    /**
     * Reads the first action's isChangeColor flag under a schedule-specific name.
     */
    val isChangeColorInSchedule: Boolean
        get() {
            if (!listAction.isNullOrEmpty()) {
                return listAction!![0]!!.isChangeColor
            }

            return false
        }

    val isTurnOnInSchedule: Boolean
        get() {
            if (!listAction.isNullOrEmpty()) {
                return listAction!![0]!!.isTurnOnInSchedule
            }

            return false
        }

    val isTurnOffInSchedule: Boolean
        get() {
            if (!listAction.isNullOrEmpty()) {
                return listAction!![0]!!.isTurnOffInSchedule
            }

            return false
        }


}
