/*
 * A bottom sheet that picks the weekdays a schedule repeats on. setupUi reads schedule.repeat from
 * the activity-scoped AddScheduleViewModel, turns it into one WeekdaySchedule per day plus an All
 * row, and shows them through DayOfWeekAdapter. On save, the adapter's per-day answers are packed
 * back with RepeatBits.buildRepeat and stored on the schedule. The new value is then published on
 * repeatLiveData and the sheet closes.
 */
package app.schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.RepeatBits
import app.databinding.ButtonListBinding4
import app.ui.base2.BaseBottomSheetFragment
import com.torronex.lifi_home.R
import device.setup.Weekday
import device.setup.WeekdaySchedule

class ScheduleRepeatFragment :
    BaseBottomSheetFragment<RepeatViewModel>() {
    private lateinit var binding: ButtonListBinding4
    /**
     * This is a lateinit assigned in setupUi, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var addScheduleViewModel: AddScheduleViewModel
    private lateinit var repeatDateOfWeekAdapter: DayOfWeekAdapter
    override fun getViewModelClass() = RepeatViewModel::class.java
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate<ButtonListBinding4>(
            inflater,
            R.layout.fragment_repeat_select, container, false
        )
        return binding.root
    }

    override fun observeData() {

    }

    override fun setupViews() {
        binding.actionButton.setOnClickListener { onSaveClick(it) }
    }

    override fun initArguments() {

    }

    override fun setupUi() {
        addScheduleViewModel = ViewModelProvider(requireActivity()).get(AddScheduleViewModel::class.java)
        val repeat = addScheduleViewModel.schedule.repeat
        // The rows run Monday to Sunday and then All. The All row always starts unchecked, even
        // when all seven day bits are set.
        val days = arrayListOf(
            WeekdaySchedule(RepeatBits.isDayEnabled(repeat, RepeatBits.MONDAY), Weekday.Monday),
            WeekdaySchedule(RepeatBits.isDayEnabled(repeat, RepeatBits.TUESDAY), Weekday.Tuesday),
            WeekdaySchedule(RepeatBits.isDayEnabled(repeat, RepeatBits.WEDNESDAY), Weekday.Wednesday),
            WeekdaySchedule(RepeatBits.isDayEnabled(repeat, RepeatBits.THURSDAY), Weekday.Thursday),
            WeekdaySchedule(RepeatBits.isDayEnabled(repeat, RepeatBits.FRIDAY), Weekday.Friday),
            WeekdaySchedule(RepeatBits.isDayEnabled(repeat, RepeatBits.SATURDAY), Weekday.Saturday),
            WeekdaySchedule(RepeatBits.isDayEnabled(repeat, RepeatBits.SUNDAY), Weekday.Sunday),
            WeekdaySchedule(false, Weekday.All),
        )
        // onSaveClick reads the choices back from this adapter instance, so the rows the user
        // toggles must belong to it.
        repeatDateOfWeekAdapter = DayOfWeekAdapter(days)
        binding.recyclerView.adapter = repeatDateOfWeekAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
    }

    private fun onSaveClick(view: View) {
        // The All row has no parameter of its own, so only the seven day answers from the adapter
        // reach buildRepeat.
        addScheduleViewModel.schedule.repeat = RepeatBits.buildRepeat(
            mon = repeatDateOfWeekAdapter.isMonday(),
            tue = repeatDateOfWeekAdapter.isTuesday(),
            wed = repeatDateOfWeekAdapter.isWednesday(),
            thu = repeatDateOfWeekAdapter.isThursday(),
            fri = repeatDateOfWeekAdapter.isFriday(),
            sat = repeatDateOfWeekAdapter.isSaturday(),
            sun = repeatDateOfWeekAdapter.isSunday()
        )
        // This is published after the schedule's repeat is set, so observers see the same value
        // the schedule now holds.
        addScheduleViewModel.repeatLiveData.value = addScheduleViewModel.schedule.repeat
        dismiss()
    }
}
