/*
 * Backs a screen that edits or creates a group schedule made of one Schedule, one Action and one
 * Condition. initData loads the group list on the IO dispatcher. It then either reads an existing
 * schedule with its first action and condition, or builds a default trio, and publishes the values
 * to LiveData on the main thread. The three lateinit fields are the shared state: setDate writes
 * the chosen date into the condition, and saveSchedule later hands all three to DataManager. The
 * repeat value goes through shiftRepeatBackward when shown and shiftRepeatForward before saving,
 * each picking its day ordering by whether the date lies before or after now.
 */
package app.schedule

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RepeatBits
import app.common.runSafely
import app.ui.base2.BaseViewModel
import app.util2.DateRelation
import app.util2.compareWithNow
import app.util2.formatDateTimeIso
import app.util2.parseDateIso
import com.torronex.bean.Action
import com.torronex.bean.Condition
import com.torronex.bean.Group
import com.torronex.bean.Schedule
import com.torronex.bean.dao.DataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

class AddScheduleViewModel : BaseViewModel() {
    /**
     * True only when initData took the path for an existing schedule ID. saveSchedule reads it to
     * choose between updating and creating.
     */
    val loadingLiveData = MutableLiveData(false)

    val scheduleLiveData = MutableLiveData<Schedule>()
    val repeatLiveData = MutableLiveData<Int>()
    /**
     * Starts at the current time. applyScheduleData overwrites it with the parsed condition value,
     * which may be null, and setDate replaces it with the picked date.
     */
    val dateLiveData = MutableLiveData<Date>(Date())
    val periodLiveData = MutableLiveData<Int>()
    val actionTypeLiveData = MutableLiveData<String>()
    val groupsLiveData = MutableLiveData<List<Group>>()
    val groupLiveData = MutableLiveData<Group>()

    /**
     * Working copies that saveSchedule persists. addGroupSchedule or loadScheduleFromDatabase
     * assigns them, so setDate and saveSchedule must run only after initData has filled them, or
     * the lateinit access fails.
     */
    lateinit var schedule: Schedule
    lateinit var action: Action
    lateinit var condition: Condition

    /**
     * Builds an enabled schedule for the group, an action of type NOT_APPLY_ANY_ACTION with zero
     * h, s and period, and a condition value of "0". The posted block captures these locals, so
     * the LiveData update does not depend on the field assignments that follow it.
     */
    private fun addGroupSchedule(groupID: String) {
        val schedule = Schedule().apply {
            this.enable = true
            this.groupID = groupID
        }

        val action = Action().apply {
            this.h = 0
            this.s = 0
            this.actionType = "NOT_APPLY_ANY_ACTION"
            this.period = 0
        }

        val condition = Condition().apply {
            this.value = "0"
        }
        Handler(Looper.getMainLooper()).post { applyScheduleData(schedule, action, condition) }
        this.schedule = schedule
        this.action = action
        this.condition = condition
    }

    /**
     * Pushes one schedule trio into the LiveData fields and must run on the main thread. The
     * condition value is parsed as an ISO date, and the schedule's repeat is shifted backward
     * relative to that date before publishing. As a result, repeatLiveData holds the shifted value
     * and the schedule object itself is changed.
     */
    private fun applyScheduleData(
        schedule: Schedule,
        action: Action,
        condition: Condition
    ) {
        scheduleLiveData.value = schedule
        val date: Date? = parseDateIso(condition.value)
        dateLiveData.value = date
        date.shiftRepeatBackward(schedule)
        repeatLiveData.value = schedule.repeat
        periodLiveData.value = action.period
        actionTypeLiveData.value = action.actionType
    }

    /**
     * Reads the stored schedule in its own coroutine on the IO dispatcher, so initData posts its
     * loading flag without waiting for this read. A field keeps its previous value when its lookup
     * yields nothing.
     */
    private fun loadScheduleFromDatabase(scheduleID: String) =
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    runSafely {
                        // Only the first action and the first condition are used. If a list is
                        // empty, the field stays unset.
                        database.getGroupSchedule(scheduleID)?.let { schedule = it }

                        val actions: List<Action> = database.getActionsForSchedule(scheduleID)

                        if (actions.isNotEmpty()) {
                            action = actions[0]
                        }

                        val conditions: List<Condition> = database.getConditionsForSchedule(scheduleID)

                        if (conditions.isNotEmpty()) {
                            condition = conditions[0]
                        }
                        // Posted to the main thread because applyScheduleData sets LiveData
                        // values. If a lookup found nothing, the field is unset and runSafely
                        // skips the update.
                        Handler(Looper.getMainLooper()).post { runSafely { applyScheduleData(schedule, action, condition) } }
                    }
                }
            }
        }

    /**
     * Rebuilds schedule.repeat by combining seven RepeatBits.shift results, one per day. Only a
     * positive repeat with a date that compares AFTER or BEFORE now is changed; any other relation
     * leaves it as is. The AFTER case lists the days from TUE round to MON, and the BEFORE case
     * from SUN to SAT.
     */
    private fun Date?.shiftRepeatForward(schedule: Schedule) {
        runSafely {
            if (schedule.repeat > 0) {
                when (compareWithNow(this!!)) {
                    DateRelation.AFTER -> {
                        schedule.repeat = RepeatBits.combine(
                            RepeatBits.shift(
                                schedule.repeat,
                                RepeatBits.TUE,
                            ),
                            RepeatBits.shift(
                                schedule.repeat,
                                RepeatBits.WED,
                            ),
                            RepeatBits.shift(
                                schedule.repeat,
                                RepeatBits.THU,
                            ),
                            RepeatBits.shift(
                                schedule.repeat,
                                RepeatBits.FRI,
                            ),
                            RepeatBits.shift(
                                schedule.repeat,
                                RepeatBits.SAT,
                            ),
                            RepeatBits.shift(
                                schedule.repeat,
                                RepeatBits.SUN,
                            ),
                            RepeatBits.shift(
                                schedule.repeat,
                                RepeatBits.MON,
                            ),
                        )
                    }
                    DateRelation.BEFORE -> {
                        schedule.repeat = RepeatBits.combine(
                            RepeatBits.shift(
                                schedule.repeat,
                                RepeatBits.SUN,
                            ),
                            RepeatBits.shift(
                                schedule.repeat,
                                RepeatBits.MON,
                            ),
                            RepeatBits.shift(
                                schedule.repeat,
                                RepeatBits.TUE,
                            ),
                            RepeatBits.shift(
                                schedule.repeat,
                                RepeatBits.WED,
                            ),
                            RepeatBits.shift(
                                schedule.repeat,
                                RepeatBits.THU,
                            ),
                            RepeatBits.shift(
                                schedule.repeat,
                                RepeatBits.FRI,
                            ),
                            RepeatBits.shift(
                                schedule.repeat,
                                RepeatBits.SAT,
                            ),
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Same shape as shiftRepeatForward with the two day orderings swapped: AFTER uses SUN to SAT,
     * and BEFORE uses TUE round to MON. applyScheduleData calls this one on load and saveSchedule
     * calls the forward one, so editing either alone changes what a saved schedule shows when
     * reopened.
     */
    private fun Date?.shiftRepeatBackward(schedule: Schedule) {
        runSafely {
            if (schedule.repeat > 0) {
                when (compareWithNow(this!!)) {
                    DateRelation.AFTER -> {
                        schedule.repeat = RepeatBits.combine(
                            RepeatBits.shift(
                                schedule.repeat,
                                RepeatBits.SUN,
                            ),
                            RepeatBits.shift(
                                schedule.repeat,
                                RepeatBits.MON,
                            ),
                            RepeatBits.shift(
                                schedule.repeat,
                                RepeatBits.TUE,
                            ),
                            RepeatBits.shift(
                                schedule.repeat,
                                RepeatBits.WED,
                            ),
                            RepeatBits.shift(
                                schedule.repeat,
                                RepeatBits.THU,
                            ),
                            RepeatBits.shift(
                                schedule.repeat,
                                RepeatBits.FRI,
                            ),
                            RepeatBits.shift(
                                schedule.repeat,
                                RepeatBits.SAT,
                            ),
                        )
                    }
                    DateRelation.BEFORE -> {
                        schedule.repeat = RepeatBits.combine(
                            RepeatBits.shift(
                                schedule.repeat,
                                RepeatBits.TUE,
                            ),
                            RepeatBits.shift(
                                schedule.repeat,
                                RepeatBits.WED,
                            ),
                            RepeatBits.shift(
                                schedule.repeat,
                                RepeatBits.THU,
                            ),
                            RepeatBits.shift(
                                schedule.repeat,
                                RepeatBits.FRI,
                            ),
                            RepeatBits.shift(
                                schedule.repeat,
                                RepeatBits.SAT,
                            ),
                            RepeatBits.shift(
                                schedule.repeat,
                                RepeatBits.SUN,
                            ),
                            RepeatBits.shift(
                                schedule.repeat,
                                RepeatBits.MON,
                            ),
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Entry point for the screen. A null or empty scheduleID means a new schedule for groupID;
     * otherwise that schedule is loaded and the loading flag becomes true.
     */
    fun initData(
        scheduleID: String?,
        groupID: String,
    ) {

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The query result may hold several groups, and the loop keeps the first whose id
                // equals groupID. For example, with groups g0 and g1 and groupID g1, group is g1.
                // With no match, groupLiveData keeps its previous value while groupsLiveData still
                // receives the whole list.
                val groups: List<Group> = database.queryGroups(
                    DataManager.getInstance().groupQuery(groupID)
                )
                var group: Group? = null
                for (g in groups) {
                    if (g.id == groupID) {
                        group = g
                        break
                    }
                }
                val loading: Boolean =
                    if (!scheduleID.isNullOrEmpty()) {
                        loadScheduleFromDatabase(scheduleID)
                        true
                    } else {
                        addGroupSchedule(groupID)
                        false
                    }

                // The values are set with setValue, which needs the main thread, hence the post
                // from inside the IO block.
                Handler(Looper.getMainLooper()).post {
                    group?.let { groupLiveData.value = it }
                    groupsLiveData.value = groups
                    loadingLiveData.value = loading
                }
            }
        }
    }

    /**
     * Persists the shared trio on the IO dispatcher and reports the outcome as a ScheduleState
     * event on the main thread.
     */
    fun saveSchedule() = runSafely {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {

                // Mutates schedule.repeat in place before it is written. If dateLiveData holds
                // null, the shift is skipped. A refused create puts the chosen days back for the
                // retry.
                val repeat = schedule.repeat
                dateLiveData.value?.shiftRepeatForward(schedule)

                runSafely {
                    // True means the trio came from the database, so it is saved with
                    // saveScheduleAction and Ready is sent without checking any result.
                    val loading = loadingLiveData.value == true
                    if (loading) {
                        DataManager.getInstance().saveScheduleAction(
                            schedule,
                            action,
                            condition
                        )
                        Handler(Looper.getMainLooper()).post { sendEvent(ScheduleState.Ready) }
                    } else {
                        // A non-null result from createSchedule is passed on in Loaded. A null
                        // result restores the repeat captured before the shift and sends Loading
                        // instead.
                        DataManager.getInstance().createSchedule(
                            this@AddScheduleViewModel.schedule,
                            this@AddScheduleViewModel.action,
                            this@AddScheduleViewModel.condition
                        )?.also {
                            Handler(Looper.getMainLooper()).post { sendEvent(ScheduleState.Loaded(it)) }
                        } ?: run {
                            schedule.repeat = repeat
                            Handler(Looper.getMainLooper()).post { sendEvent(ScheduleState.Loading) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the date as an ISO string in the condition, which is the value saveSchedule writes,
     * and mirrors it to dateLiveData. Because of setValue, this must be called on the main thread.
     */
    fun setDate(date: Date) = runSafely {
        condition.value = formatDateTimeIso(date)
        dateLiveData.value = date

    }
}
