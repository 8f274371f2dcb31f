/*
 * A bottom sheet for creating or editing a schedule. It fills its fields from the view model's
 * LiveData streams and opens child picker sheets for time, group, on/off state, repeat days, color
 * and period. On save it checks the name and the chosen action first, then asks the view model to
 * persist the schedule. The outcome comes back through onEvent as a ScheduleState, which pushes
 * the change into the activity-scoped ScheduleListViewModel and closes the sheet. Deletion goes
 * through a confirm sheet, a background DataManager call and a main-thread UI update.
 */
package app.schedule

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.common.RepeatBits
import app.common.formatTime
import app.common.getMinutesPart
import app.common.getSecondsPart
import app.common.runInBackground
import app.common.runSafely
import app.common.secondsToHours
import app.common.showLongToast
import app.databinding.NavigationScreenBaseBinding
import app.dialog.ConfirmBottomSheet
import app.groupscene.nav.NavViewModel
import app.ui.base2.BaseBottomSheetFragment
import app.ui.base2.EventListener2
import app.util2.TimeFormatter
import app.util2.setOnSafeClickListener
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.bean.Group
import com.torronex.bean.Schedule
import com.torronex.bean.dao.DataManager
import com.torronex.lifi_home.R
import schedule.list.ScheduleListViewModel
import java.util.Date

class AddScheduleFragment : BaseBottomSheetFragment<AddScheduleViewModel>(),
    EventListener2 {
///////////////////////////////////////////////////////////////////////////
// UI Components
///////////////////////////////////////////////////////////////////////////

    private lateinit var binding: NavigationScreenBaseBinding

///////////////////////////////////////////////////////////////////////////
// ViewModels
///////////////////////////////////////////////////////////////////////////

    private lateinit var groupViewModel: NavViewModel
    /**
     * Taken from the activity's ViewModelProvider, so it holds the schedule list that this sheet
     * adds to, updates or removes from before it dismisses.
     */
    private lateinit var scheduleListViewModel: ScheduleListViewModel

///////////////////////////////////////////////////////////////////////////
// Lifecycle
///////////////////////////////////////////////////////////////////////////

    override fun getViewModelClass(): Class<AddScheduleViewModel> =
        AddScheduleViewModel::class.java

    /**
     * attachToParent is false because the fragment framework adds the returned root view itself;
     * the binding is kept for every later view access.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_common_add_schedule,
            container,
            false
        )
        return binding.root
    }

    override fun initArguments() {
    }

///////////////////////////////////////////////////////////////////////////
// UI Setup
///////////////////////////////////////////////////////////////////////////

    override fun setupViews() = runSafely {
        // Only a reselection of a tab changes the enable flag; a first selection returns early and
        // leaves viewModel.schedule.enable as it was. Positions other than 0 and 1 are ignored.
        binding.navigationBar.setNavigationChangeListener { view, position, reselected ->
            if (!reselected) return@setNavigationChangeListener

            // Position 0 enables the schedule, position 1 disables it.
            when (position) {
                0 -> {
                    viewModel.schedule.enable = true
                }

                1 -> {
                    viewModel.schedule.enable = false
                }
            }
        }

        // Checks run in order and stop at the first failure. An empty trimmed name shows a toast
        // and refocuses the input; the "NOT_APPLY_ANY_ACTION" action type blocks saving; anything
        // else starts the save. The result arrives later through onEvent, which restores the
        // button text.
        binding.btnSave.setOnSafeClickListener {
            runSafely {
                val scheduleName =
                    binding.inputField.text.toString().trim()

                when {

                    // For example, input of "   " trims to "" and lands here, while "  Night "
                    // trims to "Night" and passes.
                    scheduleName.isEmpty() -> {
                        showLongToast(getString(R.string.name_schedule_must_not_null_message))
                        binding.inputField.requestFocus()
                        return@runSafely
                    }

                    viewModel.action.actionType == "NOT_APPLY_ANY_ACTION" -> {
                        showLongToast(getString(R.string.not_apply_any_action_message))
                        return@runSafely
                    }

                    else -> {
                        // The name is copied into the schedule only at save time, so typing alone
                        // never changes viewModel.schedule.name.
                        viewModel.schedule.name = scheduleName
                        showSaveProgress()
                        viewModel.saveSchedule()
                    }
                }
            }
        }

        binding.btnDelete.setOnSafeClickListener {
            showDeleteDialog()
        }
    }

    override fun observeData() {
    }

    override fun setupUi() = runSafely {
        // Passes the IDs from the fragment arguments to the view model before the buttons are
        // wired up.
        loadArguments()

        bindProgressButton(binding.btnSave)
        binding.btnSave.attachTextChangeAnimator()
        bindProgressButton(binding.btnDelete)
        binding.btnDelete.attachTextChangeAnimator()

        // Each picker is shown with childFragmentManager, so it is tied to this sheet's lifecycle
        // and is removed along with it.
        binding.btnPickTime.setOnSafeClickListener {
            PickTimeFragment()
                .show(childFragmentManager, "PickTimeFragment")
        }

        binding.btnGroup.setOnSafeClickListener {
            PickGroupFragment()
                .show(childFragmentManager, "PickGroupFragment")
        }

        binding.btnOnOffStatus.setOnSafeClickListener {
            OnOffFragment()
                .show(childFragmentManager, "PickOnOffStatusFragment")
        }

        binding.btnRepeat.setOnSafeClickListener {
            ScheduleRepeatFragment()
                .show(childFragmentManager, "RepeatFragment")
        }

        binding.btnPickColor.setOnSafeClickListener {
            // The color picker receives the current action object, unlike the other pickers, which
            // are created without arguments.
            ColorPickerScheduleFragment.newInstance(viewModel.action)
                .show(childFragmentManager, "PickColorFragment")
        }

        binding.btnPeriod.setOnSafeClickListener {
            PeriodFragment()
                .show(childFragmentManager, "PeriodFragment")
        }
    }

    override fun setupListeners() = runSafely {
        super.setupListeners()

        // Replaces viewModel with the activity-scoped instance, so any fragment in the same
        // activity that requests this class gets the same object and the same state.
        viewModel = ViewModelProvider(requireActivity())[getViewModelClass()]

        // Group view model.
        groupViewModel = requireActivity().let {
            ViewModelProvider(it)[NavViewModel::class.java]
        }

        // Schedule list view model
        scheduleListViewModel = requireActivity().let {
            ViewModelProvider(it)[ScheduleListViewModel::class.java]
        }

        // Schedule
        runSafely {
            // The observers are bound to viewLifecycleOwner, so they stop delivering once this
            // sheet's view is destroyed.
            viewModel.scheduleLiveData.observe(viewLifecycleOwner) { schedule ->
                updateScheduleView(schedule)
            }
            viewModel.repeatLiveData.observe(viewLifecycleOwner) { repeat ->
                showRepeat(repeat)
            }
            viewModel.dateLiveData.observe(viewLifecycleOwner) { date ->
                showTime(date)
            }
            viewModel.groupLiveData.observe(viewLifecycleOwner) { group ->
                showGroup(group)
            }
            viewModel.periodLiveData.observe(viewLifecycleOwner) { period ->
                showPeriod(period)
            }
            // The emitted value is not used; both update methods read viewModel.action directly.
            viewModel.actionTypeLiveData.observe(viewLifecycleOwner) { action ->
                updateOnOffText()
                updateColorView()
            }
            // The loading stream's value is treated as the edit-mode flag. The same value also
            // decides in deleteSchedule whether a delete really happens.
            viewModel.loadingLiveData.observe(viewLifecycleOwner) { isEdit ->
                updateEditMode(isEdit)
            }
        }
    }

    /**
     * Maps save results to UI actions. Loaded carries a new schedule that is added to the list.
     * Ready means the current schedule was updated in place. Loading is reported as a retry and
     * keeps the sheet open. Any other event is ignored. Loaded is matched by type because it
     * carries data; the other two are compared by equality.
     */
    override fun onEvent(event: Any) = runSafely {
        when {
            event is ScheduleState.Loaded -> {
                runSafely {
                    runSafely {
                        showSaveText()
                        scheduleListViewModel.addSchedule(event.schedule)
                        dismiss()
                    }

                    showLongToast(getString(R.string.add_schedule_success))
                }
            }
            event == ScheduleState.Ready -> {
                runSafely {
                    showSaveText()
                    scheduleListViewModel.updateSchedule(viewModel.schedule)
                    dismiss()
                }
            }
            event == ScheduleState.Loading -> {
                runSafely {
                    showSaveText()
                    showLongToast(getString(R.string.common_retry_message))
                }
            }
        }
    }

///////////////////////////////////////////////////////////////////////////
// UI Updates
///////////////////////////////////////////////////////////////////////////

    private fun updateScheduleView(s: Schedule) = runSafely {
        // An enabled schedule activates searchToggle and a disabled one activates homeToggle, so
        // the nav bar matches the stored flag.
        binding.inputField.setText(s.name)
        if (s.enable) {
            binding.searchToggle.activate()
        } else {
            binding.homeToggle.activate()
        }
    }

    private fun updateEditMode(isEdit: Boolean) = runSafely {
        // This only switches into edit mode. A false value leaves the title and the delete button
        // as they already are.
        if (isEdit) {
            binding.labelTwo.text = getText(R.string.edit_schedule)
            binding.btnDelete.visibility = View.VISIBLE
        }
    }

    private fun showDeleteText() = runSafely {
        // Ends the delete spinner and puts back the plain "delete" label.
        binding.btnDelete.hideProgress(getString(R.string.delete))
    }

    private fun showSaveText() = runSafely {
        binding.btnSave.hideProgress(getString(R.string.save))
    }

    private fun showGroup(group: Group) {
        binding.btnGroup.text = group.name
    }

    private fun showRepeat(repeat: Int) {
        binding.btnRepeat.text = buildRepeatText(repeat)
    }

    private fun showDeleteProgress() = runSafely {
        // The spinner uses the red button color so it stays visible on the delete button.
        binding.btnDelete.showProgress {
            buttonTextRes = R.string.loading
            progressColor = resources.getColor(R.color.red_button_bgr, null)
        }
    }

    private fun showSaveProgress() = runSafely {
        binding.btnSave.showProgress {
            buttonTextRes = R.string.loading
            progressColor = Color.WHITE
        }
    }

    private fun showTime(time: Date) = runSafely {
        binding.btnPickTime.text = formatTime(time)
    }

    private fun showPeriod(period: Int) {
        binding.btnPeriod.text = buildPeriodText(period)
    }

    /**
     * The checks go in priority order: a color change shows the color itself with no text, a
     * brightness change shows a percentage, and anything else shows "no change". Brightness is on
     * a 0–255 scale, and dividing by 2.55 then truncating gives a percent. For example, 255 gives
     * 100 and 128 gives 50, since 50.19 is truncated.
     */
    private fun updateColorView() = runSafely {
        if (viewModel.action.isChangeColor) {
            binding.btnPickColor.setBackgroundColor(viewModel.action.color)
            binding.btnPickColor.text = ""
        } else if (viewModel.action.isChangeBrightness) {
            binding.btnPickColor.setBackgroundColor(resources.getColor(R.color.global_bgr, null))
            binding.btnPickColor.text =
                getString(
                    R.string.brightness_percent,
                    (viewModel.action.brightness / 2.55f).toInt().toString()
                )
        } else {
            binding.btnPickColor.setBackgroundColor(resources.getColor(R.color.global_bgr, null))
            binding.btnPickColor.text = getString(R.string.no_change)
        }
    }

    /**
     * Turning on takes priority over turning off; if neither flag is set, the button reads "no
     * change".
     */
    private fun updateOnOffText() = runSafely {
        when {
            viewModel.action.isTurnOnInSchedule -> {
                binding.btnOnOffStatus.text = getString(R.string.turn_on)
            }
            viewModel.action.isTurnOffInSchedule -> {
                binding.btnOnOffStatus.text = getString(R.string.turn_off)
            }
            else -> {
                binding.btnOnOffStatus.text = getString(R.string.no_change)
            }
        }
    }

///////////////////////////////////////////////////////////////////////////
// Dialog
///////////////////////////////////////////////////////////////////////////

    private fun showDeleteDialog() = runSafely {
        val message = getString(
            R.string.confirm_delete_schedule,
            viewModel.schedule.name
        )
        // Only a confirmation starts the delete; cancelling leaves the sheet open and unchanged.
        ConfirmBottomSheet(message, object : ConfirmBottomSheet.ConfirmListener {
            override fun onConfirm() {
                deleteSchedule()
            }

            override fun cancel() {
                // No action needed
            }
        }).show(childFragmentManager, "")
    }

    /**
     * The delete spinner is shown on the calling thread, and the DataManager call runs in the
     * background. The delete happens only when loadingLiveData is true, which is the edit-mode
     * flag. The follow-up work is posted to the main looper because views and toasts must be
     * touched on the UI thread.
     */
    private fun deleteSchedule() = runSafely {
        showDeleteProgress()
        runInBackground {
            if (viewModel.loadingLiveData.value == true) {
                DataManager.getInstance().deleteSchedule(viewModel.schedule)

                Handler(Looper.getMainLooper()).post {
                    runSafely {
                        showDeleteText()
                        // The list entry is removed by id, so the list view model drops the
                        // schedule that was just deleted from storage.
                        scheduleListViewModel.removeSchedule(viewModel.schedule.id)
                        showLongToast(getString(R.string.delete_schedule_success))
                        dismiss()
                    }
                }
            }
        }
    }

///////////////////////////////////////////////////////////////////////////
// Helpers
///////////////////////////////////////////////////////////////////////////

    private fun loadArguments() {
        // These keys match the ones written in newInstance. A missing scheduleID stays null, and a
        // missing groupID becomes the string "null" through toString().
        val scheduleID = arguments?.getString("GroupScheduleID")
        val groupID = arguments?.getString("GroupID")
        viewModel.initData(scheduleID, groupID.toString())
    }

    /**
     * A period of zero or less shows the "no choice" text. Otherwise the value is split by the
     * shared helpers into hour, minute and second parts, and each part is formatted into the
     * hour_minute_second template.
     */
    private fun buildPeriodText(period: Int): String {
        return if (period <= 0) {
            getString(R.string.no_choise)
        } else {
            getString(
                R.string.hour_minute_second,
                TimeFormatter.formatHours(secondsToHours(period)),
                TimeFormatter.formatMinutes(getMinutesPart(period)),
                TimeFormatter.formatSeconds(getSecondsPart(period))
            )
        }
    }

    /**
     * Each weekday is tested in order from Monday to Sunday, and its short label is appended when
     * its bit is set. Every when has a single branch, so each one acts as an independent if. For
     * example, with the Monday and Friday bits set the result is "T2 T6".
     */
    private fun buildRepeatText(repeat: Int): String {

        var dayText = ""
        val listDay: MutableList<String> = mutableListOf()
        when {
            RepeatBits.hasDay(repeat, RepeatBits.MONDAY) -> {
                listDay.add("T2")
            }
        }

        when {
            RepeatBits.hasDay(repeat, RepeatBits.TUESDAY) -> {
                listDay.add("T3")
            }
        }

        when {
            RepeatBits.hasDay(repeat, RepeatBits.WEDNESDAY) -> {
                listDay.add("T4")
            }
        }


        when {
            RepeatBits.hasDay(repeat, RepeatBits.THURSDAY) -> {
                listDay.add("T5")
            }
        }

        when {
            RepeatBits.hasDay(repeat, RepeatBits.FRIDAY) -> {
                listDay.add("T6")
            }
        }

        when {
            RepeatBits.hasDay(repeat, RepeatBits.SATURDAY) -> {
                listDay.add("T7")
            }
        }


        when {
            RepeatBits.hasDay(repeat, RepeatBits.SUNDAY) -> {
                listDay.add("CN")
            }
        }

        return when {
            listDay.isEmpty() -> {
                getString(R.string.no_repeat)
            }

            // Seven labels means every weekday bit is set, so a single "all days" string is shown
            // instead of the full list.
            listDay.size == 7 -> {
                getString(R.string.all_day_of_week)
            }

            else -> {
                listDay.forEach {
                    dayText += "$it "
                }
                // Each label was added with a trailing space, and the list is not empty in this
                // branch, so the last character is always that extra space and is dropped here.
                dayText.substring(0, dayText.length - 1)
            }
        }
    }

///////////////////////////////////////////////////////////////////////////
// Factory Method
///////////////////////////////////////////////////////////////////////////

    companion object {
        /**
         * scheduleID is stored only when it is non-null. Otherwise loadArguments reads null, which
         * is passed to initData. groupID is always stored.
         */
        fun newInstance(
            scheduleID: String?, groupID: String
        ): AddScheduleFragment =
            AddScheduleFragment().apply {
                arguments = Bundle().apply {
                    if (scheduleID != null) {
                        putString("GroupScheduleID", scheduleID)
                    }
                    putString("GroupID", groupID)
                }
            }
    }
}
