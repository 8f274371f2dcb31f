/*
 * Lets the user set a time condition for an automation, either one time of day or a start and end
 * time, together with the weekdays it repeats on. initViews rebuilds the pickers and the seven-day
 * grid from an optional JSON condition and a repeat bitmask passed in the arguments. Taps on the
 * two section views switch the mode, and updateModeViews keeps the icons and visible pickers in
 * step with it. saveCondition writes "start,end" epoch seconds into rightSide and packs the grid
 * into a bitmask with RepeatBits. It then updates or adds the condition through the
 * activity-scoped AddAutomationViewModel and goes back; if that model is null, the hand-off is
 * skipped silently.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addautomation.evvovik.picktime

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.base2.BaseFragment
import com.torronex.app.ui.mainscene.sceneautomation.addautomation.AddAutomationViewModel
import com.torronex.bean.AutomationCondition
import com.torronex.lifi_home.R
import app.common.JsonHelper
import app.common.RepeatBits
import app.common.generateUuid
import app.common.getHour
import app.common.getMinute
import app.common.runSafely
import app.common.showLongToast
import app.databinding.TimePickerScreenBaseBinding
import device.setup.Weekday
import device.setup.WeekdaySchedule
import app.util2.getCurrentWeekday
import app.util2.setOnSafeClickListener
import app.util2.toEpochSeconds
import app.weekday.WeekdayAdapter
import app.weekday.WeekdayViewModel
import java.util.Calendar
import java.util.Date

class PickTimeFragment : BaseFragment<WeekdayViewModel>() {
    /**
     * TIME_LINE saves the same instant as start and end, while DISTANCE saves two different
     * instants read from separate start and end pickers.
     */
    enum class PickMode { TIME_LINE, DISTANCE }
    var condition: AutomationCondition? = null
    /**
     * Bitmask of repeat days from the arguments; it is decoded only when an existing condition was
     * passed, otherwise the grid starts from today.
     */
    var repeatValue: Int = 0
    /**
     * Decides which pickers are shown and which ones saveCondition reads; it starts as TIME_LINE
     * unless a restored range says otherwise.
     */
    private var mode = PickMode.TIME_LINE
    lateinit var binding: TimePickerScreenBaseBinding
    lateinit var repeatAdapter: WeekdayAdapter
    override fun getViewModelClass(): Class<WeekdayViewModel> = WeekdayViewModel::class.java

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pick_time_automation, container, false)
        return binding.root
    }

    override fun initArguments() {}

    @SuppressLint("NotifyDataSetChanged")
    override fun initViews() {
        runSafely {
            arguments?.let { bundle ->
                val json = bundle.getString("AUTOMATION_CONDITION")
                if (!json.isNullOrEmpty()) condition = JsonHelper.gson.fromJson(json, AutomationCondition::class.java)
            }
            // getInt gives 0 when the key is absent, so an edited condition with no previous
            // repeat value opens with every day unchecked.
            repeatValue = arguments?.getInt("REPEAT_VALUE_PREVIOUS") ?: 0
            binding.itemList.apply {
                // Seven columns put all seven weekdays in a single row.
                layoutManager = GridLayoutManager(requireContext(), 7)
                repeatAdapter = WeekdayAdapter()
                adapter = repeatAdapter
            }
            if (condition != null) {
                // rightSide holds "start,end" in epoch seconds; equal values mean a single point in time
                val list = condition?.rightSide?.split(",")
                // When rightSide does not split into exactly two parts, the pickers keep their
                // defaults and mode stays TIME_LINE.
                if (list?.size == 2) {
                    if (list[0] == list[1]) {
                        mode = PickMode.TIME_LINE
                        // Epoch seconds are multiplied by 1000 because Date takes milliseconds,
                        // e.g. 1700000000 becomes 1700000000000.
                        val date = Date(list[0].toLong() * 1000)
                        binding.alarmTimePicker.hour = getHour(date)
                        binding.alarmTimePicker.minute = getMinute(date)
                    } else {
                        mode = PickMode.DISTANCE
                        var date = Date(list[0].toLong() * 1000)
                        binding.startTimePicker.hour = getHour(date)
                        binding.startTimePicker.minute = getMinute(date)
                        date = Date(list[1].toLong() * 1000)
                        binding.endTimePicker.hour = getHour(date)
                        binding.endTimePicker.minute = getMinute(date)
                    }
                }
                // Monday to Sunday order matters: getRepeatDays reads days[0] to days[6]
                // positionally into RepeatBits.encode.
                val dayList = listOf(
                    WeekdaySchedule(RepeatBits.isDayEnabled(repeatValue, RepeatBits.MONDAY), Weekday.Monday),
                    WeekdaySchedule(RepeatBits.isDayEnabled(repeatValue, RepeatBits.TUESDAY), Weekday.Tuesday),
                    WeekdaySchedule(RepeatBits.isDayEnabled(repeatValue, RepeatBits.WEDNESDAY), Weekday.Wednesday),
                    WeekdaySchedule(RepeatBits.isDayEnabled(repeatValue, RepeatBits.THURSDAY), Weekday.Thursday),
                    WeekdaySchedule(RepeatBits.isDayEnabled(repeatValue, RepeatBits.FRIDAY), Weekday.Friday),
                    WeekdaySchedule(RepeatBits.isDayEnabled(repeatValue, RepeatBits.SATURDAY), Weekday.Saturday),
                    WeekdaySchedule(RepeatBits.isDayEnabled(repeatValue, RepeatBits.SUNDAY), Weekday.Sunday),
                )
                repeatAdapter.days = dayList
                repeatAdapter.notifyDataSetChanged()
            } else {
                // A new condition starts with only the current weekday checked, found by comparing
                // each entry with getCurrentWeekday.
                val dayList = listOf(
                    WeekdaySchedule(false, Weekday.Monday),
                    WeekdaySchedule(false, Weekday.Tuesday),
                    WeekdaySchedule(false, Weekday.Wednesday),
                    WeekdaySchedule(false, Weekday.Thursday),
                    WeekdaySchedule(false, Weekday.Friday),
                    WeekdaySchedule(false, Weekday.Saturday),
                    WeekdaySchedule(false, Weekday.Sunday),
                )
                val today = getCurrentWeekday()
                for (day in dayList) {
                    if (day.dateOfWeek == today) {
                        day.enabled = true
                    }
                }
                repeatAdapter.days = dayList
                repeatAdapter.notifyDataSetChanged()
            }
            // Runs after mode may have been changed by the restored range, so icons and visibility
            // match it.
            updateModeViews()
        }
    }

    override fun observeData() {
        runSafely {
            binding.btnClose.setOnSafeClickListener {
                runSafely {
                    requireActivity().onBackPressed()
                }
            }
            binding.btnSave.setOnSafeClickListener {
                runSafely {
                    saveCondition()
                }
            }
            binding.sectionFour.setOnClickListener {
                runSafely {
                    // The guard skips redrawing when the tapped section is already the active
                    // mode.
                    if (mode != PickMode.TIME_LINE) {
                        mode = PickMode.TIME_LINE
                        updateModeViews()
                    }
                }
            }
            binding.sectionTwo.setOnClickListener {
                runSafely {
                    if (mode != PickMode.DISTANCE) {
                        mode = PickMode.DISTANCE
                        updateModeViews()
                    }
                }
            }
        }
    }

    override fun loadData() {}
    var addAutomationViewModel: AddAutomationViewModel? = null
    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            // Scoping to the activity lets this fragment share one AddAutomationViewModel with the
            // other screens of the same activity.
            addAutomationViewModel = ViewModelProvider(requireActivity()).get(AddAutomationViewModel::class.java)
        }
    }

    private fun updateModeViews() {
        runSafely {
            // In TIME_LINE the single alarm picker is shown and sectionOne hidden; endIcon carries
            // the check mark for this mode and startIcon for DISTANCE.
            if (mode == PickMode.TIME_LINE) {
                binding.endIcon.setImageResource(R.drawable.ic_check_done)
                binding.startIcon.setImageResource(R.drawable.ic_circle_checkbox)
                binding.alarmTimePicker.visibility = View.VISIBLE
                binding.sectionOne.visibility = View.GONE
            } else {
                binding.startIcon.setImageResource(R.drawable.ic_check_done)
                binding.endIcon.setImageResource(R.drawable.ic_circle_checkbox)
                binding.alarmTimePicker.visibility = View.GONE
                binding.sectionOne.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Relies on repeatAdapter.days holding exactly seven entries in Monday-to-Sunday order, as
     * both branches of initViews set up.
     */
    private fun getRepeatDays(): Int {
        return RepeatBits.encode(
            repeatAdapter.days[0].enabled,
            repeatAdapter.days[1].enabled,
            repeatAdapter.days[2].enabled,
            repeatAdapter.days[3].enabled,
            repeatAdapter.days[4].enabled,
            repeatAdapter.days[5].enabled,
            repeatAdapter.days[6].enabled,
        )
    }

    private fun saveCondition() {
        runSafely {
            if (mode == PickMode.TIME_LINE) {
                // Calendar.getInstance starts from the current date and time, and only hour and
                // minute are replaced. Picking 07:30 at 10:15:42 therefore gives today 07:30:42.
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.HOUR_OF_DAY, binding.alarmTimePicker.hour)
                calendar.set(Calendar.MINUTE, binding.alarmTimePicker.minute)
                if (condition != null) {
                    // Writing the same value twice is what initViews later reads as a single point
                    // in time.
                    condition?.rightSide =
                        "${calendar.toEpochSeconds()},${calendar.toEpochSeconds()}"
                    // Editing keeps the condition's id, operators and leftSide and replaces only
                    // rightSide and the repeat mask.
                    addAutomationViewModel?.updateConditionAndRepeat(condition!!, getRepeatDays())
                } else {
                    val c = AutomationCondition()
                    // Storing the new object in condition means a later save on this fragment
                    // takes the update branch instead of adding a second condition.
                    condition = c
                    c.id = generateUuid()
                    // A new condition always gets these fixed operator and leftSide strings, with
                    // the interval in rightSide.
                    c.operators = "DatetimeInterval"
                    c.leftSide = "timestamp:value"
                    c.rightSide =
                        "${calendar.toEpochSeconds()},${calendar.toEpochSeconds()}"
                    addAutomationViewModel?.addConditionAndRepeat(c, getRepeatDays())
                }
                // Goes back only after the model has been given the condition.
                requireActivity().onBackPressed()
            } else
                if (mode == PickMode.DISTANCE) {
                    val startCalendar = Calendar.getInstance()
                    startCalendar.set(Calendar.HOUR_OF_DAY, binding.startTimePicker.hour)
                    startCalendar.set(Calendar.MINUTE, binding.startTimePicker.minute)
                    val endCalendar = Calendar.getInstance()
                    endCalendar.set(Calendar.HOUR_OF_DAY, binding.endTimePicker.hour)
                    endCalendar.set(Calendar.MINUTE, binding.endTimePicker.minute)
                    // Both calendars fall on today, so a range that crosses midnight, such as
                    // 22:00 to 06:00, is rejected.
                    if (endCalendar.time < startCalendar.time) {
                        // Equal start and end times pass this check; if both are stored as the
                        // same second, reopening shows them as a single time.
                        showLongToast(getString(R.string.cannot_pick_time_before))
                        // Leaves only the runSafely block, so nothing is saved and the screen
                        // stays open for correction.
                        return@runSafely
                    }
                    if (condition != null) {
                        condition?.rightSide =
                            "${startCalendar.toEpochSeconds()},${endCalendar.toEpochSeconds()}"
                        // The same update-or-add split as TIME_LINE, but start and end come from
                        // different pickers.
                        addAutomationViewModel?.updateConditionAndRepeat(condition!!, getRepeatDays())
                    } else {
                        val c = AutomationCondition()
                        condition = c
                        c.id = generateUuid()
                        c.operators = "DatetimeInterval"
                        c.leftSide = "timestamp:value"
                        c.rightSide =
                            "${startCalendar.toEpochSeconds()},${endCalendar.toEpochSeconds()}"
                        addAutomationViewModel?.addConditionAndRepeat(c, getRepeatDays())
                    }
                    // As in TIME_LINE, back navigation follows a successful hand-off only, never
                    // the rejected case above.
                    requireActivity().onBackPressed()
                }
        }
    }

    companion object
}
