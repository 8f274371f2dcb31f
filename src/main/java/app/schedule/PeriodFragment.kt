/*
 * A bottom sheet that edits a schedule action's period as separate hours, minutes and seconds
 * fields. setupUi gets the activity-scoped AddScheduleViewModel, which it shares with the screen
 * that opened the sheet, and splits action.period into the three fields. On confirm the fields are
 * recombined into seconds, written back through updatePeriodAndActionMode and published on
 * periodLiveData, and then the sheet closes. Confirming relies on setupUi having already assigned
 * addScheduleViewModel.
 */
package app.schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.common.getMinutesPart
import app.common.getSecondsPart
import app.common.runSafely
import app.common.secondsToHours
import app.common.toTotalSeconds
import app.databinding.ThreeInputFormBinding
import app.ui.base2.BaseBottomSheetFragment
import com.torronex.lifi_home.R

class PeriodFragment :
    BaseBottomSheetFragment<PeriodViewModel>() {
    private lateinit var binding: ThreeInputFormBinding
    private lateinit var addScheduleViewModel: AddScheduleViewModel
    override fun getViewModelClass() = PeriodViewModel::class.java
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate<ThreeInputFormBinding>(
            inflater,
            R.layout.fragment_period, container, false
        )
        return binding.root
    }

    override fun observeData() {

    }

    override fun setupViews() {
        binding.confirmButton.setOnClickListener { onConfirmClick(it) }
    }

    override fun initArguments() {

    }

    override fun setupUi() {
        addScheduleViewModel = ViewModelProvider(requireActivity()).get(AddScheduleViewModel::class.java)
        binding.firstInput.setText(secondsToHours(addScheduleViewModel.action.period).toString())
        binding.secondInput.setText(getMinutesPart(addScheduleViewModel.action.period).toString())
        binding.thirdInput.setText(getSecondsPart(addScheduleViewModel.action.period).toString())
    }

    /**
     * Each part starts at 0 and is assigned only if its field's toInt succeeds, so an empty or
     * non-numeric field counts as 0.
     */
    private fun onConfirmClick(view: View) {
        var hour = 0
        var min = 0
        var sec = 0
        runSafely {
            hour = binding.firstInput.text.toString().toInt()
        }
        runSafely {
            min = binding.secondInput.text.toString().toInt()
        }
        runSafely {
            sec = binding.thirdInput.text.toString().toInt()
        }
        // The three parts are combined by toTotalSeconds, and the total goes through
        // updatePeriodAndActionMode rather than being set on period directly.
        addScheduleViewModel.action.updatePeriodAndActionMode(toTotalSeconds(hours = hour, minutes = min, seconds = sec))
        // This runs after the action is updated, so observers of periodLiveData read the new
        // period.
        addScheduleViewModel.periodLiveData.value = addScheduleViewModel.action.period
        dismiss()
    }
}
