/*
 * Bottom sheet that chooses whether a scheduled action turns the light on, turns it off, or leaves
 * its power state alone. It reads and edits the action held by the activity-scoped
 * AddScheduleViewModel directly. It presets the radio group from that action. On the confirm
 * button it applies the checked choice, publishes the new action type and closes.
 */
package app.schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.RadioGroupBinding
import app.ui.base2.BaseBottomSheetFragment
import com.torronex.lifi_home.R

class OnOffFragment : BaseBottomSheetFragment<OnOffViewModel>() {

    private lateinit var binding: RadioGroupBinding
    private lateinit var addScheduleViewModel: AddScheduleViewModel

    override fun getViewModelClass(): Class<OnOffViewModel> {
        return OnOffViewModel::class.java
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_on_off, container, false)

        return binding.root
    }

    override fun observeData() {

    }

    override fun setupViews() {
        binding.button.setOnClickListener {
            onOptionSelected(it)
        }
    }

    override fun initArguments() {

    }

    override fun setupUi() {
        addScheduleViewModel = ViewModelProvider(requireActivity()).get(AddScheduleViewModel::class.java)
        // radioButton3 stands for turning on, radioButton2 for turning off and radioButton1 for no
        // change. onOptionSelected uses the same mapping.
        if (addScheduleViewModel.action.isTurnOnInSchedule()) {
            binding.radioGroup.check(binding.radioButton3.id)
        } else if (addScheduleViewModel.action.isTurnOffInSchedule()) {
            binding.radioGroup.check(binding.radioButton2.id)
        } else {
            binding.radioGroup.check(binding.radioButton1.id)
        }
    }

    /**
     * The choice is read only when the button is pressed, so moving between radio buttons changes
     * nothing by itself. The else branch also covers the case where no button is checked.
     */
    private fun onOptionSelected(view: View) {
        val checkId = binding.radioGroup.checkedRadioButtonId
        when (checkId) {
            binding.radioButton3.id -> {
                addScheduleViewModel.action.updateActionModeWhenChangeToTurnOn()
            }
            binding.radioButton2.id -> {
                addScheduleViewModel.action.updateActionModeWhenChangeToTurnOff()
            }
            else -> {
                addScheduleViewModel.action.updateActionModeWhenDecideNotChangeStatusLight()
            }
        }

        addScheduleViewModel.actionTypeLiveData.value = addScheduleViewModel.action.actionType
        dismiss()
    }
}
