/*
 * Bottom sheet for choosing a time of day for a schedule, sharing the activity-scoped
 * AddScheduleViewModel with the screen that opened it. setupUi fetches that view model and seeds
 * the picker from its stored date, falling back to the current time. Save builds a date for today
 * with the chosen hour and minute and writes it back through setDate. setupUi must run before save
 * is tapped, because it initialises the lateinit view model that save uses.
 */
package app.schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.common.getHour
import app.common.getMinute
import app.common.runSafely
import app.databinding.TimePickerBinding
import app.ui.base2.BaseBottomSheetFragment
import app.util2.setOnSafeClickListener
import com.torronex.lifi_home.R
import java.util.Calendar
import java.util.Date

class PickTimeFragment : BaseBottomSheetFragment<PickTimeViewModel>() {
    private lateinit var binding: TimePickerBinding
    lateinit var addScheduleViewModel: AddScheduleViewModel

    override fun getViewModelClass(): Class<PickTimeViewModel> = PickTimeViewModel::class.java

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pick_time, container, false)
        return binding.root
    }

    override fun initArguments() {}

    override fun observeData() {}

    override fun setupUi() {
        runSafely {
            // Activity scope returns the same instance the host screen holds, so setDate reaches
            // it.
            addScheduleViewModel = ViewModelProvider(requireActivity()).get(AddScheduleViewModel::class.java)
            binding.timePicker.hour = getHour(addScheduleViewModel.dateLiveData.value ?: Date())
            binding.timePicker.minute = getMinute(addScheduleViewModel.dateLiveData.value ?: Date())
        }
    }

    override fun setupViews() {
        binding.btnSave.setOnSafeClickListener {
            runSafely {
                // Starts from the current date and time, so seconds and milliseconds stay those of
                // now; picking 07:30 at 15:12:45 yields today at 07:30:45.
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.HOUR_OF_DAY, binding.timePicker.hour)
                calendar.set(Calendar.MINUTE, binding.timePicker.minute)
                addScheduleViewModel.setDate(calendar.time)
                dismiss()
            }
        }
    }
}
