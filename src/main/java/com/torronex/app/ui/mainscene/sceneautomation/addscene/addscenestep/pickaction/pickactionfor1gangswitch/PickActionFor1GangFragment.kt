/*
 * Lets the user pick one action for a one-button switch (turn on, turn off, or a third REVERSE
 * choice that is saved as a toggle) and passes the result to one of three activity-scoped view
 * models. initViews decodes a previously picked Action from the arguments and seeds
 * pickControlStatus, whose isSelected and status fields drive updateCheckIcons. The three panel
 * listeners set up in observeData change that same state, and the save button turns it into an
 * Action. Save reaches the view models only through nullable fields, so if they were never fetched
 * the picked action is dropped without any error.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addscene.addscenestep.pickaction.pickactionfor1gangswitch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.common.JsonHelper
import app.common.runSafely
import app.common.showLongToast
import app.databinding.ButtonPanelBinding
import app.devices.DeviceViewModel
import app.ui.base2.BaseFragment
import app.util2.setOnSafeClickListener
import com.torronex.app.ui.mainscene.sceneautomation.addautomation.AddAutomationViewModel
import com.torronex.app.ui.mainscene.sceneautomation.addscene.AddSceneViewModel
import com.torronex.bean.Action
import com.torronex.bean.PickControlStatusData
import com.torronex.lifi_home.R
import viewmodel.PickActionViewModel

class PickActionFor1GangFragment : BaseFragment<PickActionViewModel>() {

    companion object {}

    lateinit var binding: ButtonPanelBinding
    /**
     * Scoped to the activity, so this is the same DeviceViewModel instance that other fragments in
     * the activity get; it receives the pick when neither edit flag is set.
     */
    var pickListener: DeviceViewModel? = null
    private var automationViewModel: AddAutomationViewModel? = null
    /**
     * The action being edited, decoded from the arguments. It stays null for a fresh pick, and
     * save then builds a new Action instead.
     */
    private var action: Action? = null
    /**
     * Holds the on-screen choice. isSelected says whether any panel is ticked and status says
     * which one; status only matters while isSelected is true.
     */
    val pickControlStatus: PickControlStatusData = PickControlStatusData()
    var isEditModeFromScene: Boolean = false
    var isEditModeFromAutomation: Boolean = false
    private var sceneViewModel: AddSceneViewModel? = null

    override fun getViewModelClass(): Class<PickActionViewModel> {
        return PickActionViewModel::class.java
    }

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_pick_action_for_one_gang,
            container,
            false
        )
        return binding.root
    }

    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            // Using requireActivity() as the owner makes these view models shared with the screens
            // that opened this picker, which is how the picked action reaches them.
            pickListener = ViewModelProvider(requireActivity()).get(DeviceViewModel::class.java)
            automationViewModel =
                ViewModelProvider(requireActivity()).get(AddAutomationViewModel::class.java)
            sceneViewModel = ViewModelProvider(requireActivity()).get(AddSceneViewModel::class.java)
        }
    }

    override fun initViews() {
        runSafely {
            // A missing or empty string leaves action null, so the screen opens with nothing
            // ticked.
            val actionBeforeJson = arguments?.getString("ACTION_PICK_BEFORE")
            // Both flags default to false when there are no arguments. Save checks the automation
            // flag first, so if both were true the automation view model would get the action.
            isEditModeFromAutomation =
                arguments?.getBoolean("EDIT_MODE_FROM_AUTOMATION")
                    ?: false
            isEditModeFromScene = arguments?.getBoolean("EDIT_MODE_FROM_SCENE")
                ?: false
            actionBeforeJson?.let { json ->
                if (json.isNotEmpty()) {
                    action = JsonHelper.gson.fromJson(actionBeforeJson, Action::class.java)
                }
            }
            action?.let {
                // Any actionType other than the two named here, for example
                // TOGGLE_ONOFF_1_BUTTON_SWITCH, maps to REVERSE, so an edited toggle action
                // reopens with leftIcon checked.
                when (it.actionType) {
                    "TURN_ON_1_1_BUTTON_SWITCH" -> {
                        pickControlStatus.isSelected = true
                        pickControlStatus.status = PickControlStatusData.EControlStatus.ON
                    }

                    "TURN_OFF_1_1_BUTTON_SWITCH" -> {
                        pickControlStatus.isSelected = true
                        pickControlStatus.status = PickControlStatusData.EControlStatus.OFF
                    }

                    else -> {
                        pickControlStatus.isSelected = true
                        pickControlStatus.status = PickControlStatusData.EControlStatus.REVERSE
                    }
                }
            } ?: run {
                pickControlStatus.isSelected = false
            }
            // Draws the seeded state. Icons are redrawn only here and in the panel listeners.
            updateCheckIcons()
        }
    }

    // Shows the check mark next to the currently selected status, if any.
    private fun updateCheckIcons() = runSafely {
        if (pickControlStatus.isSelected) {
            // Maps status to an icon: ON ticks centerIcon, OFF ticks rightIcon, and any other
            // status ticks leftIcon. The two icons not ticked show the empty box.
            when (pickControlStatus.status) {
                PickControlStatusData.EControlStatus.ON -> {
                    pickControlStatus.isSelected = true
                    pickControlStatus.status = PickControlStatusData.EControlStatus.ON
                    binding.centerIcon.setImageResource(R.drawable.ic_checked)
                    binding.rightIcon.setImageResource(R.drawable.ic_check_box)
                    binding.leftIcon.setImageResource(R.drawable.ic_check_box)
                }

                PickControlStatusData.EControlStatus.OFF -> {
                    binding.centerIcon.setImageResource(R.drawable.ic_check_box)
                    binding.rightIcon.setImageResource(R.drawable.ic_checked)
                    binding.leftIcon.setImageResource(R.drawable.ic_check_box)
                }

                else -> {
                    binding.centerIcon.setImageResource(R.drawable.ic_check_box)
                    binding.rightIcon.setImageResource(R.drawable.ic_check_box)
                    binding.leftIcon.setImageResource(R.drawable.ic_checked)
                }
            }
        } else {
            binding.centerIcon.setImageResource(R.drawable.ic_check_box)
            binding.rightIcon.setImageResource(R.drawable.ic_check_box)
            binding.leftIcon.setImageResource(R.drawable.ic_check_box)
        }
    }

    override fun loadData() {

    }

    override fun observeData() {
        runSafely {
            // Leaves without calling any view model, so the current pick is discarded.
            binding.btnClose.setOnSafeClickListener {
                runSafely {
                    requireActivity().onBackPressed()
                }
            }
            // Each panel works as a toggle. Tapping the panel whose status is already selected
            // clears the selection, and tapping any other panel selects it. Example: with OFF
            // selected, a tap on bottomPanel sets isSelected to true and status to ON.
            binding.bottomPanel.setOnClickListener {
                runSafely {
                    if (pickControlStatus.isSelected && pickControlStatus.status == PickControlStatusData.EControlStatus.ON) {
                        pickControlStatus.isSelected = false
                    } else {
                        pickControlStatus.isSelected = true
                        pickControlStatus.status = PickControlStatusData.EControlStatus.ON
                    }
                    updateCheckIcons()
                }
            }
            binding.middlePanel.setOnClickListener {
                runSafely {
                    if (pickControlStatus.isSelected && pickControlStatus.status == PickControlStatusData.EControlStatus.OFF) {
                        pickControlStatus.isSelected = false
                    } else {
                        pickControlStatus.isSelected = true
                        pickControlStatus.status = PickControlStatusData.EControlStatus.OFF
                    }
                    updateCheckIcons()
                }
            }
            binding.topPanel.setOnClickListener {
                runSafely {
                    if (pickControlStatus.isSelected && pickControlStatus.status == PickControlStatusData.EControlStatus.REVERSE) {
                        pickControlStatus.isSelected = false
                    } else {
                        pickControlStatus.isSelected = true
                        pickControlStatus.status = PickControlStatusData.EControlStatus.REVERSE
                    }
                    updateCheckIcons()
                }
            }

            binding.btnSave.setOnSafeClickListener {
                runSafely {
                    // With nothing selected, save shows a warning and stays on screen; the early
                    // return skips the back navigation at the end.
                    if (!pickControlStatus.isSelected) {
                        showLongToast(getString(R.string.please_select_action))
                        return@runSafely
                    }
                    // An existing action is changed in place, so its other decoded fields are kept
                    // and only onStatus and actionType are overwritten.
                    if (action != null) {
                        when (pickControlStatus.status) {
                            PickControlStatusData.EControlStatus.ON -> {
                                action?.onStatus = true
                                action?.actionType = "TURN_ON_1_1_BUTTON_SWITCH"
                            }

                            PickControlStatusData.EControlStatus.OFF -> {
                                action?.onStatus = false
                                action?.actionType = "TURN_OFF_1_1_BUTTON_SWITCH"
                            }

                            else -> {
                                // REVERSE is stored with onStatus false and the toggle action
                                // type.
                                action?.onStatus = false
                                action?.actionType = "TOGGLE_ONOFF_1_BUTTON_SWITCH"
                            }
                        }

                        // Destination order is automation edit, then scene edit, otherwise the
                        // device view model. Each destination gets a one-element list.
                        if (isEditModeFromAutomation) {
                            automationViewModel?.addUniqueActions(listOf(action!!))
                        } else if (isEditModeFromScene) {
                            sceneViewModel?.replaceActionsForDevice(listOf(action!!))
                        } else {
                            pickListener?.postActions(listOf(action!!))
                        }
                    } else {
                        // For a fresh pick only onStatus and actionType are set; every other field
                        // keeps the value a new Action() starts with.
                        val actionTemp = Action()
                        when (pickControlStatus.status) {
                            PickControlStatusData.EControlStatus.ON -> {
                                actionTemp.onStatus = true
                                actionTemp.actionType = "TURN_ON_1_1_BUTTON_SWITCH"
                            }

                            PickControlStatusData.EControlStatus.OFF -> {
                                actionTemp.onStatus = false
                                actionTemp.actionType = "TURN_OFF_1_1_BUTTON_SWITCH"
                            }

                            else -> {
                                actionTemp.onStatus = false
                                actionTemp.actionType = "TOGGLE_ONOFF_1_BUTTON_SWITCH"
                            }
                        }
                        if (isEditModeFromAutomation) {
                            automationViewModel?.addUniqueActions(listOf(actionTemp))
                        } else if (isEditModeFromScene) {
                            sceneViewModel?.replaceActionsForDevice(listOf(actionTemp))
                        } else {
                            pickListener?.postActions(listOf(actionTemp))
                        }
                    }
                    // Reached once a destination has been given the action, and closes the picker.
                    requireActivity().onBackPressed()
                }
            }
        }
    }

    override fun initArguments() {

    }
}
