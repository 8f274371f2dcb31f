/*
 * Drives a screen for creating or editing an automation: the user types a name, opens other
 * screens to choose conditions and actions, then saves or deletes. State lives in an
 * AddAutomationViewModel taken from the activity's ViewModelProvider. onRootCreated observes its
 * conditions, its scenes-and-actions pair and its current automation, and turns them into a
 * summary line, a list and button labels. Taps move through navController, which stays null until
 * initArguments finds it. Save and delete show a progress button and call the view model; onEvent
 * later turns each result into a toast, restores the button and usually leaves the screen.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addautomation

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attrs.ApplicationHolder
import app.common.JsonHelper
import app.common.runSafely
import app.common.showLongToast
import app.databinding.SearchListBinding
import app.dialog.ConfirmBottomSheet
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2
import app.util2.formatHourMinute
import app.util2.setOnSafeClickListener
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.bean.ActionWrapper
import com.torronex.bean.AutomationCondition
import com.torronex.bean.Device
import com.torronex.bean.Scene
import com.torronex.lifi_home.R
import androidx.navigation.NavController
import androidx.navigation.Navigation
import scene.actions.SceneActionAdapter
import scene.actions.SceneActionCallback
import java.util.Date

/**
 * EventListener2 is met by onEvent, which is the only place where the results of save and delete
 * change this screen.
 */
class AddAutomationFragment : BaseFragment<AddAutomationViewModel>(),
    EventListener2 {

    /**
     * Created in initViews. Because it is lateinit, the scenes-and-actions observer in
     * onRootCreated throws UninitializedPropertyAccessException if it fires before initViews has
     * run.
     */
    private lateinit var addAutomationAdapter: SceneActionAdapter
    /**
     * Null until initArguments sets it; every navigate call goes through ?., so a tap before then
     * does nothing.
     */
    var navController: NavController? = null
    /**
     * Assigned in createRootView; each view access in this class goes through it.
     */
    lateinit var binding: SearchListBinding

    /**
     * Lets a message be shown as message.showLongToast(). The body's showLongToast(this) has one
     * argument, so it resolves to the imported function and does not call itself. The JvmName
     * gives the compiled method its own name, showLongToastOf.
     */
    @JvmName("showLongToastOf")
    private fun String.showLongToast() = showLongToast(this)

    companion object

    // Opens the action editor that matches the device type of the first action
    private fun navigateToEditAction(actionWrapper: ActionWrapper) {
        // Only the first action's deviceTypeNumber picks the editor. An empty action list, or a
        // type that matches no branch, navigates nowhere.
        runSafely {
            if (actionWrapper.actions.isNotEmpty()) {
                // A fresh Device is used here only to run the is... type checks on that number.
                val device = Device()
                device.typeNumber = actionWrapper.actions[0].deviceTypeNumber
                if (device.isLight()) {
                    // Light, curtain and 1-gang editors receive a single action: the first one, as
                    // JSON under ACTION_PICK_BEFORE.
                    val bundle = bundleOf(
                        "ACTION_PICK_BEFORE" to JsonHelper.gson.toJson(
                            actionWrapper.actions[0]
                        )
                    )
                    // Each branch also sets EDIT_MODE_FROM_AUTOMATION to true, so the target
                    // screen gets the same flag on every path.
                    bundle.putBoolean("EDIT_MODE_FROM_AUTOMATION", true)
                    navController?.navigate(
                        R.id.actionAddAutomationToPickActionForLightFragment,
                        bundle
                    )
                } else if (device.isCurtain() || device.isBoxCurtain()) {
                    val bundle = bundleOf(
                        "ACTION_PICK_BEFORE" to JsonHelper.gson.toJson(
                            actionWrapper.actions[0]
                        )
                    )
                    bundle.putBoolean("EDIT_MODE_FROM_AUTOMATION", true)
                    navController?.navigate(
                        R.id.actionAddAutomationToPickActionForCurtainFragment,
                        bundle
                    )
                } else if (device.isMireTro() || device.isBoxMireTro()) {
                    // The MireTro branch uses the singular key ACTION_PICK_BEFORE but sends the
                    // whole action list as a JSON array.
                    val bundle = bundleOf(
                        "ACTION_PICK_BEFORE" to JsonHelper.gson.toJson(
                            actionWrapper.actions
                        )
                    )
                    bundle.putBoolean("EDIT_MODE_FROM_AUTOMATION", true)
                    navController?.navigate(
                        R.id.actionAddAutomationToPickActionForMireTroFragment,
                        bundle
                    )

                } else if (device.is2GangWallSwitch() || device.isBoxSwitchAC2Button()) {
                    // The multi-channel branches (2-gang, 3-gang, Relay2Gang, DrataZa) send the
                    // whole list under ACTIONS_PICK_BEFORE. For example, a wrapper that holds two
                    // actions of a 2-gang type passes both actions in one JSON array.
                    val bundle = bundleOf(
                        "ACTIONS_PICK_BEFORE" to JsonHelper.gson.toJson(
                            actionWrapper.actions
                        )
                    )
                    bundle.putBoolean("EDIT_MODE_FROM_AUTOMATION", true)
                    navController?.navigate(
                        R.id.actionAddAutomationToPickActionFor2GangFragment,
                        bundle
                    )
                } else if (device.isSwitchAC3ButtonOnlyMesh() || device.isBoxSwitchAC3Button()) {

                    val bundle = bundleOf(
                        "ACTIONS_PICK_BEFORE" to JsonHelper.gson.toJson(
                            actionWrapper.actions
                        )
                    )
                    bundle.putBoolean("EDIT_MODE_FROM_AUTOMATION", true)
                    navController?.navigate(
                        R.id.actionAddAutomationToPickActionFor3GangFragment,
                        bundle
                    )
                } else if (device.is1GangWallSwitch() || (device.isBoxSwitchAC1Button()) || device.isBoxWattageSwitch()) {
                    val bundle = bundleOf(
                        "ACTION_PICK_BEFORE" to JsonHelper.gson.toJson(
                            actionWrapper.actions[0]
                        )
                    )
                    bundle.putBoolean("EDIT_MODE_FROM_AUTOMATION", true)
                    navController?.navigate(
                        R.id.actionAddAutomationToPickActionFor1GangFragment,
                        bundle
                    )
                } else if (device.isRs485Relay2Gang()) {
                    val bundle = bundleOf(
                        "ACTIONS_PICK_BEFORE" to JsonHelper.gson.toJson(
                            actionWrapper.actions
                        )
                    )
                    bundle.putBoolean("EDIT_MODE_FROM_AUTOMATION", true)
                    navController?.navigate(
                        R.id.actionAddAutomationToPickActionForRelay2GangFragment,
                        bundle
                    )
                } else if (device.isRs485DrataZa()) {
                    val bundle = bundleOf(
                        "ACTIONS_PICK_BEFORE" to JsonHelper.gson.toJson(
                            actionWrapper.actions
                        )
                    )
                    bundle.putBoolean("EDIT_MODE_FROM_AUTOMATION", true)
                    navController?.navigate(
                        R.id.actionAddAutomationToPickActionForDrataZaFragment,
                        bundle
                    )
                }
            }
        }
    }

    /**
     * Undoes showDeleteProgress: puts back the delete label and lets the button take taps again.
     */
    private fun updateDeleteButtonState() {
        runSafely {
            binding.btnDelete.hideProgress(getString(R.string.delete))
            binding.btnDelete.isClickable = true
        }
    }

    /**
     * The label depends on whether an automation is loaded: edit when one is, add_automation when
     * none is. This matches the label the automation observer sets.
     */
    private fun updateSaveButtonState() {
        runSafely {
            if (viewModel.getAutomationLiveData().value != null) {
                binding.btnSave.hideProgress(getString(R.string.edit))
            } else {
                binding.btnSave.hideProgress(getString(R.string.add_automation))
            }
            binding.btnSave.isClickable = true
        }
    }

    /**
     * Deletion happens only after confirmation. onConfirm locks the button and asks the view model
     * to delete; cancel leaves everything as it is. The outcome comes back through onEvent as Idle
     * or Cancelled, which restores the button.
     */
    private fun showDeleteConfirmDialog() {
        runSafely {
            val confirmBottomSheet = ConfirmBottomSheet(
                getString(R.string.confirm_delete_automation),
                object : ConfirmBottomSheet.ConfirmListener {
                    @SuppressLint("NotifyDataSetChanged")
                    override fun onConfirm() {
                        showDeleteProgress()
                        viewModel.deleteAutomation()
                    }

                    override fun cancel() {
                    }

                })
            confirmBottomSheet.show(childFragmentManager, "")
        }
    }

    private fun showDeleteProgress() {
        runSafely {
            // Setting isClickable to false after showing progress keeps extra taps from starting a
            // second delete while one is pending.
            binding.btnDelete.showProgress {
                buttonTextRes = R.string.loading
                progressColor = Color.WHITE
            }
            binding.btnDelete.isClickable = false
        }
    }

    private fun showSaveProgress() {
        runSafely {
            // Locks the save button in the same way. updateSaveButtonState unlocks it when a save
            // result reaches onEvent.
            binding.btnSave.showProgress {
                buttonTextRes = R.string.loading
                progressColor = Color.WHITE
            }
            binding.btnSave.isClickable = false
        }
    }

    // Shows a one-line summary of the time, button and sensor conditions
    @SuppressLint("SetTextI18n")
    private fun updateConditionsView(conditions: List<AutomationCondition>) {
        runSafely {
            // With no conditions, the line becomes a hint in the hint colour and small text size.
            if (conditions.isEmpty()) {
                binding.emptyText.setTextColor(this.resources.getColor(R.color.text_hint_color,null));
                binding.emptyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen.text_size_small))
                binding.emptyText.text = getString(R.string.please_select_at_least_one_condition)
            } else {
                // With at least one condition, the style changes even if no condition below is
                // recognised. In that case the old text stays, now drawn in white.
                binding.emptyText.setTextColor(this.resources.getColor(R.color.white,null));
                binding.emptyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen.text_size_normal));


                // Each category keeps only the last matching condition in the list. The door,
                // smoke and motion branches all write to sensor, so the last sensor condition
                // wins.
                var time = ""
                var button = ""
                var sensor = ""
                conditions.forEach {
                    if (it.operators == "DatetimeInterval" ){
                        // Start and end are given in seconds since the epoch
                        val values = it.rightSide?.split(",")

                        if (values != null && values.size == 2) {
                            // Multiplying by 1000 turns seconds into the milliseconds Date
                            // expects. For example, "3600,7200" gives Date(3600000) and
                            // Date(7200000), shown as from/to times. A non-numeric part makes
                            // toLong throw NumberFormatException. Any count of parts other than
                            // two leaves time unchanged.
                            val startDate = Date(values[0].toLong() * 1000)
                            val endDate = Date(values[1].toLong() * 1000)

                            // Equal start and end give a single time instead of a range.
                            time = if (startDate == endDate) {
                                getString(R.string.time) + " " + formatHourMinute(startDate)
                            } else {
                                getString(R.string.from) + " " + formatHourMinute(startDate) + " " + getString(
                                    R.string.to
                                ) + " " + formatHourMinute(endDate)
                            }
                        }
                    } else if (it.operators == "NumericInterval") {
                        if (it.leftSide == "button:value") {
                            if (!it.rightSide.isNullOrEmpty()) {
                                val values = it.rightSide?.split(",")
                                // The button value must have exactly three comma-separated parts,
                                // and only the middle one is shown. For example, "a,2,b" gives
                                // deviceName + ": " + the number_button text + " 2".
                                if (values != null && values.size == 3) {
                                    button  = it.deviceName + ": " + ApplicationHolder.application.applicationContext.getString(R.string.number_button) + " " + values[1]
                                }
                            }

                        } else if (it.leftSide == "door:value") {
                            if (!it.rightSide.isNullOrEmpty()) {
                                val values = it.rightSide?.split(",")
                                if (values != null && values.size == 2) {
                                    // For the door, a second part of "0" shows the open_door text;
                                    // any other value shows close_door.
                                    sensor = if (values[1] == "0") {
                                        ApplicationHolder.application.applicationContext.getString(R.string.door_sensor) + ": " + ApplicationHolder.application.applicationContext.getString(R.string.open_door)
                                    } else {
                                        ApplicationHolder.application.applicationContext.getString(R.string.door_sensor) + ": " + ApplicationHolder.application.applicationContext.getString(R.string.close_door)
                                    }
                                }
                            }
                        }else if (it.leftSide == "smoke:value") {
                            if (!it.rightSide.isNullOrEmpty()) {
                                val values = it.rightSide?.split(",")
                                if (values != null && values.size == 2) {
                                    // For smoke, and likewise for motion below, only a second part
                                    // of "1" counts as detected; every other value shows the "no"
                                    // text.
                                    sensor = if (values[1] == "1") {
                                        ApplicationHolder.application.getString(R.string.smoke_sensor) + ": " + ApplicationHolder.application.getString(R.string.smoke)
                                    } else {
                                        ApplicationHolder.application.getString(R.string.smoke_sensor) + ": " + ApplicationHolder.application.getString(R.string.no_smoke)
                                    }
                                }
                            }
                        }else if (it.leftSide == "motion:value") {
                            if (!it.rightSide.isNullOrEmpty()) {
                                val values = it.rightSide?.split(",")
                                if (values != null && values.size == 2) {
                                    sensor = if (values[1] == "1") {
                                        ApplicationHolder.application.getString(R.string.motion_sensor) + ": " + ApplicationHolder.application.getString(R.string.move)
                                    } else {
                                        ApplicationHolder.application.getString(R.string.motion_sensor) + ": " + ApplicationHolder.application.getString(R.string.no_move)
                                    }
                                }
                            }
                        }
                    }
                }
                // At most two parts are joined. A time is paired with the button text if there is
                // one, otherwise with the sensor text, so button + sensor + time never appears
                // together. For example, button "X: 2" and time "T" give "X: 2 + T".
                if (time.isNotEmpty()){
                    if (button.isNotEmpty()){
                        binding.emptyText.text = button + " + " + time
                    } else if (sensor.isNotEmpty()){
                        binding.emptyText.text = sensor + " + " + time
                    } else {
                        binding.emptyText.text = time
                    }
                }else {
                    // With no time, button text beats sensor text. If both are empty, the text is
                    // left as it was.
                    if (button.isNotEmpty()){
                        binding.emptyText.text = button
                    } else if(sensor.isNotEmpty()){
                        binding.emptyText.text = sensor
                    }
                }

            }
        }
    }
    /**
     * Puts back the name saved by onSaveInstanceState when the view is rebuilt. A missing key
     * gives an empty field instead of null.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        runSafely {
            if (savedInstanceState != null) {
                binding.searchInput.setText(
                    savedInstanceState.getString(
                        "NAME_SAVE_STATE"
                    ) ?: ""
                )
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        runSafely {
            // The name is stored trimmed. This runs after super so the base state is written
            // first.
            outState.putString("NAME_SAVE_STATE", binding.searchInput.text.toString().trim())
        }
    }

    /**
     * onRootCreated passes this class to the activity-scoped ViewModelProvider.
     */
    override fun getViewModelClass(): Class<AddAutomationViewModel> = AddAutomationViewModel::class.java

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false because the fragment machinery adds the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_add_automation,container, false
        )
        return binding.root
    }

    override fun loadData() {
    }

    /**
     * Sets up only click listeners; the LiveData observers are set up in onRootCreated.
     */
    override fun observeData() {
        runSafely {
            binding.btnClose.setOnSafeClickListener {
                runSafely {
                  requireActivity().onBackPressed()
                }
            }

            binding.btnPickSceneAction.setOnSafeClickListener {
                runSafely {
                    navController?.navigate(R.id.actionAddAutomationToPickSceneActionFragment,null)
                }
            }

            // Save checks three things in order: a non-blank name, at least one condition, and at
            // least one scene or action. The first failure shows its toast and stops. Progress and
            // saveAutomation start only when all three pass. For example, a name with conditions
            // but a pair of two empty lists gives please_select_action.
            binding.btnSave.setOnSafeClickListener {
                runSafely {
                    val name = binding.searchInput.text.toString().trim()
                    if (name.isEmpty()) {
                        getString(R.string.require_automation_name).showLongToast()
                        return@runSafely
                    }
                    val condition = viewModel.getConditionsLiveData().value
                    if (condition.isNullOrEmpty()) {
                        getString(R.string.please_select_at_least_one_condition).showLongToast()
                        return@runSafely
                    }
                    val action = viewModel.getScenesAndActionsLiveData().value
                    // A null pair counts the same as both lists being empty.
                    if (action == null || (action.first.isEmpty() && action.second.isEmpty())) {
                        getString(R.string.please_select_action).showLongToast()
                        return@runSafely
                    }
                    showSaveProgress()
                    viewModel.saveAutomation(name)
                }
            }
            binding.btnDelete.setOnSafeClickListener {
                runSafely {
                    showDeleteConfirmDialog()
                }
            }

            binding.btnEditCondition.setOnSafeClickListener {
                runSafely {
                    // Opens the condition picker through its EvvoVik action; the chosen conditions
                    // come back through the shared view model's conditions LiveData.
                    navController?.navigate(R.id.actionAddAutomationToEvvoVikFragment,null)
                }
            }
        }
    }

    override fun initArguments() {
        runSafely {
            val mainActivity = requireActivity()
            // The NavController belongs to the activity's nested host
            // fragment_add_automation_host_fragment, so every action id used here must exist in
            // that host's graph.
            this.navController = Navigation.findNavController(mainActivity,R.id.fragment_add_automation_host_fragment)
        }
    }

    override fun initViews() {
        runSafely {
            // Each button is registered with the progress-button library before showProgress or
            // hideProgress is called on it. attachTextChangeAnimator animates the label changes.
            bindProgressButton(binding.btnSave)
            binding.btnSave.attachTextChangeAnimator()

            bindProgressButton(binding.btnDelete)
            binding.btnDelete.attachTextChangeAnimator()

            addAutomationAdapter = SceneActionAdapter()
            // Edits open the matching editor screen. Deletes only update the view model; the list
            // redraws when the scenes-and-actions observer fires again.
            addAutomationAdapter.listener = (object : SceneActionCallback {
                override fun onActionEdit(actionWrapper: ActionWrapper) {
                    runSafely {
                        navigateToEditAction(actionWrapper)
                    }
                }

                override fun onActionDelete(actionWrapper: ActionWrapper) {
                    runSafely {
                        viewModel.removeActionWrapper(actionWrapper)
                    }
                }

                override fun onSceneDelete(scene: Scene) {
                    runSafely {
                        viewModel.removeScene(scene)
                    }
                }
            })
            binding.itemList.adapter = addAutomationAdapter
            binding.itemList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            // Scoped to the activity, so the draft conditions and actions outlive this fragment's
            // view and are the same instance other screens in this activity get. Each observer is
            // tied to viewLifecycleOwner and stops when the view is destroyed.
            viewModel = (
                ViewModelProvider(requireActivity()).get(
                    getViewModelClass()
                )
            )
            viewModel.getConditionsLiveData().observe(viewLifecycleOwner, { conditions ->
                updateConditionsView(conditions)
            })
            viewModel.getScenesAndActionsLiveData().observe(viewLifecycleOwner, { pair ->
                runSafely {
                    // The adapter gets one mixed list: pair.first, then pair.second. Every change
                    // replaces the whole list and redraws it with notifyDataSetChanged.
                    addAutomationAdapter.items = (
                        ArrayList<Any?>().apply {
                            addAll(pair.first)
                            addAll(pair.second)
                        }
                    )

                    addAutomationAdapter.notifyDataSetChanged()
                }
            })
            viewModel.getAutomationLiveData().observe(viewLifecycleOwner, { automation ->
                runSafely {
                    // A loaded automation switches the screen to edit mode: the save button reads
                    // edit and delete becomes visible. With no automation, delete is hidden.
                    if (automation != null) {
                        binding.btnSave.setText(R.string.edit)
                        // The name is filled in only when the field is empty, so text restored in
                        // onViewStateRestored or typed by the user is not overwritten.
                        if (binding.searchInput.text.isNullOrEmpty()) {
                            binding.searchInput.setText(automation.name)
                        }
                        binding.btnDelete.visibility = View.VISIBLE
                    } else {
                        binding.btnSave.setText(R.string.add_automation)
                        binding.btnDelete.visibility = View.GONE
                    }
                }
            })
        }
    }

    /**
     * Result handling. DeviceSelected shows hub_lost_connection with the event's deviceName,
     * restores both buttons and stays on screen. Failed, Empty, Success and AddSuccess restore the
     * save button and go back. Idle and Cancelled are matched with == and restore the delete
     * button before going back. Any other event is ignored.
     */
    override fun onEvent(event: Any){
        runSafely {
            if (event is AddAutomationState.DeviceSelected) {
                getString(R.string.hub_lost_connection, event.deviceName).showLongToast()
                updateSaveButtonState()
                updateDeleteButtonState()
            } else if (event is AddAutomationState.Failed) {
                getString(R.string.common_retry_message).showLongToast()
                updateSaveButtonState()
                requireActivity().onBackPressed()
            } else if (event is AddAutomationState.Empty) {
                getString(R.string.hub_has_run_out_of_space).showLongToast()
                updateSaveButtonState()
                requireActivity().onBackPressed()
            } else if (event is AddAutomationState.Success) {
                getString(R.string.update_successfull).showLongToast()
                updateSaveButtonState()
                requireActivity().onBackPressed()
            } else if (event is AddAutomationState.AddSuccess) {
                getString(R.string.add_automation_successful).showLongToast()
                updateSaveButtonState()
                requireActivity().onBackPressed()
            } else if (event == AddAutomationState.Idle) {
                getString(R.string.delete_successfully).showLongToast()
                updateDeleteButtonState()
                requireActivity().onBackPressed()
            } else if (event == AddAutomationState.Cancelled) {
                getString(R.string.common_retry_message).showLongToast()
                updateDeleteButtonState()
                requireActivity().onBackPressed()
            }
        }
    }
}
