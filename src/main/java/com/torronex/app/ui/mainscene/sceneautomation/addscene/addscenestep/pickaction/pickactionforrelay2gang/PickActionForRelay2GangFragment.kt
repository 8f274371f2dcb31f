/*
 * Lets the user choose, for each of two relay channels, one action among on, off and toggle, and
 * hands the chosen actions back to whichever screen opened it. Two PickControlStatusData objects
 * hold the per-channel choice and are the shared state that the click handlers, the image
 * refreshers and the save handler all read or write. initViews seeds that state from a JSON list
 * of previously picked actions passed in the arguments. On save, the handler turns the state into
 * up to two Action objects, reusing earlier ones where they match. It then sends them to one of
 * three activity-scoped view models, chosen by the edit-mode flags, and navigates back.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addscene.addscenestep.pickaction.pickactionforrelay2gang

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.gson.reflect.TypeToken
import com.torronex.app.ui.mainscene.sceneautomation.addautomation.AddAutomationViewModel
import com.torronex.app.ui.mainscene.sceneautomation.addscene.AddSceneViewModel
import com.torronex.bean.Action
import com.torronex.bean.PickControlStatusData
import com.torronex.lifi_home.R
import app.common.JsonHelper
import app.common.runSafely as SafeRun
import app.common.showLongToast
import app.devices.DeviceViewModel
import app.databinding.GridMenuBinding as FragmentPickActionForRelay2GangBinding
import app.ui.base.BaseSettingsViewModel
import app.ui.base2.BaseFragment
import app.util2.setOnSafeClickListener

class PickActionForRelay2GangFragment: BaseFragment<BaseSettingsViewModel>() {
    lateinit var binding: FragmentPickActionForRelay2GangBinding

    /**
     * Stays null unless initViews finds a non-empty ACTIONS_PICK_BEFORE argument. When set, it
     * both seeds the channel selections and supplies existing Action objects to reuse, or to clone
     * for a new channel, on save.
     */
    private var actions: List<Action> ?= null
    /**
     * Set in onRootCreated from the activity scope; it receives the result only when neither
     * edit-mode flag is set.
     */
    var actionCallback: DeviceViewModel? = null

    /**
     * Obtained with ViewModelProvider(requireActivity()), so they are the same instances that
     * other fragments of this activity see.
     */
    private var automationViewModel: AddAutomationViewModel? = null
    private var sceneViewModel: AddSceneViewModel? = null

    /**
     * A channel's status only matters while isSelected is true; deselecting keeps the old status
     * value, which is then ignored.
     */
    val channel1Status = PickControlStatusData()
    val channel2Status = PickControlStatusData()

    /**
     * Read from arguments in initViews. If both are true, the automation branch in the save
     * handler wins because it is checked first.
     */
    private var editModeFromAutomation: Boolean = false
    private var editModeFromScene: Boolean = false

    /**
     * Shows at most one checked box for channel 1: ON checks icon6, OFF checks icon4, and any
     * other status (REVERSE) checks icon2. The images are not bound to the state, so this must run
     * after every change to channel1Status.
     */
    private fun updateChannel1Images() = SafeRun {
        if (channel1Status.isSelected) {
            when (channel1Status.status) {
                PickControlStatusData.EControlStatus.ON -> {
                    binding.icon6.setImageResource(R.drawable.ic_checked)

                    binding.icon4.setImageResource(R.drawable.ic_check_box)
                    binding.icon2.setImageResource(R.drawable.ic_check_box)
                }

                PickControlStatusData.EControlStatus.OFF -> {
                    binding.icon6.setImageResource(R.drawable.ic_check_box)

                    binding.icon4.setImageResource(R.drawable.ic_checked)
                    binding.icon2.setImageResource(R.drawable.ic_check_box)
                }

                else -> {
                    binding.icon6.setImageResource(R.drawable.ic_check_box)
                    binding.icon4.setImageResource(R.drawable.ic_check_box)

                    binding.icon2.setImageResource(R.drawable.ic_checked)
                }
            }
        } else {
            // Unselected clears all three boxes regardless of the status still stored.
            binding.icon6.setImageResource(R.drawable.ic_check_box)
            binding.icon4.setImageResource(R.drawable.ic_check_box)
            binding.icon2.setImageResource(R.drawable.ic_check_box)
        }
    }

    /**
     * Same scheme for channel 2 on icon7 (ON), icon5 (OFF) and icon3 (any other status).
     */
    private fun updateChannel2Images() = SafeRun {
        if (channel2Status.isSelected) {
            when (channel2Status.status) {
                PickControlStatusData.EControlStatus.ON -> {
                    binding.icon7.setImageResource(R.drawable.ic_checked)

                    binding.icon5.setImageResource(R.drawable.ic_check_box)
                    binding.icon3.setImageResource(R.drawable.ic_check_box)
                }

                PickControlStatusData.EControlStatus.OFF -> {
                    binding.icon7.setImageResource(R.drawable.ic_check_box)

                    binding.icon5.setImageResource(R.drawable.ic_checked)
                    binding.icon3.setImageResource(R.drawable.ic_check_box)
                }

                else -> {
                    binding.icon7.setImageResource(R.drawable.ic_check_box)
                    binding.icon5.setImageResource(R.drawable.ic_check_box)

                    binding.icon3.setImageResource(R.drawable.ic_checked)
                }
            }
        } else {
            binding.icon7.setImageResource(R.drawable.ic_check_box)
            binding.icon5.setImageResource(R.drawable.ic_check_box)
            binding.icon3.setImageResource(R.drawable.ic_check_box)
        }
    }

    override fun getViewModelClass(): Class<BaseSettingsViewModel> {
        return BaseSettingsViewModel::class.java
    }

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // binding is lateinit, so it must be assigned here before initViews or observeData touch
        // any view; reading it earlier throws UninitializedPropertyAccessException.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pick_action_for_relay_2_gang, container, false)
        return binding.root
    }

    override fun loadData() {

    }

    override fun observeData() = SafeRun {
        binding.btnClose.setOnSafeClickListener { SafeRun{ requireActivity().onBackPressed() } }

        binding.btnSave.setOnSafeClickListener {SafeRun {
            // Saving needs at least one channel selected; otherwise only the require_action toast
            // is shown and the screen stays open.
            if (channel1Status.isSelected || channel2Status.isSelected) {
                var updatedAction1: Action? = null
                var updatedAction2: Action? = null

                // Reuse the picked action of each channel
                if (actions?.isNotEmpty() == true) {
                    // Each matching action overwrites the earlier one, so the last action of a
                    // channel's three types wins; actions of any other type are ignored. Example:
                    // [TURN_ON_1_2, TURN_OFF_2_2] gives updatedAction1 = the first and
                    // updatedAction2 = the second.
                    for (action in actions!!) {
                        if (action.actionType == "TURN_ON_1_2_BUTTON_SWITCH"
                            || action.actionType == "TURN_OFF_1_2_BUTTON_SWITCH"
                            || action.actionType == "TOGGLE_ONOFF_1_BUTTON_SWITCH") {
                                updatedAction1 = action
                        } else if (action.actionType == "TURN_ON_2_2_BUTTON_SWITCH"
                            || action.actionType == "TURN_OFF_2_2_BUTTON_SWITCH"
                            || action.actionType == "TOGGLE_ONOFF_2_BUTTON_SWITCH") {
                            updatedAction2 = action
                        }
                    }
                }

                if (channel1Status.isSelected) {
                    if (updatedAction1 == null) {
                        // A channel with no reused action gets a clone of actions[0], with its
                        // actionType overwritten below, so it keeps the first action's other
                        // fields. It is a fresh Action() only when nothing was picked before.
                        updatedAction1 = if (actions?.isNotEmpty() == true) actions!!.get(0).clone() else Action()
                    }

                    // The reused or cloned object keeps its other fields; only actionType is set
                    // from the current status, which may change the type picked before.
                    when (channel1Status.status) {
                        PickControlStatusData.EControlStatus.ON -> {
                            updatedAction1?.actionType = "TURN_ON_1_2_BUTTON_SWITCH"
                        }

                        PickControlStatusData.EControlStatus.OFF -> {
                            updatedAction1?.actionType = "TURN_OFF_1_2_BUTTON_SWITCH"
                        }

                        else -> {
                            updatedAction1?.actionType = "TOGGLE_ONOFF_1_BUTTON_SWITCH"
                        }
                    }
                } else {
                    // Clearing the reused action means a channel deselected on this screen drops
                    // out of the result even if it was in the original list.
                    updatedAction1 = null
                }

                if (channel2Status.isSelected) {
                    if (updatedAction2 == null) {
                        // If channel 1 also had no reused action, each channel gets its own
                        // separate clone of actions[0].
                        updatedAction2 = if (actions?.isNotEmpty() == true) actions!!.get(0).clone() else Action()
                    }

                    when (channel2Status.status) {
                        PickControlStatusData.EControlStatus.ON -> {
                            updatedAction2?.actionType = "TURN_ON_2_2_BUTTON_SWITCH"
                        }

                        PickControlStatusData.EControlStatus.OFF -> {
                            updatedAction2?.actionType = "TURN_OFF_2_2_BUTTON_SWITCH"
                        }

                        else -> {
                            updatedAction2?.actionType = "TOGGLE_ONOFF_2_BUTTON_SWITCH"
                        }
                    }
                } else {
                    updatedAction2 = null
                }

                // At most two entries, channel 1 first, and at least one because a channel was
                // selected to reach here.
                val updatedActions: MutableList<Action> = ArrayList()
                if(updatedAction1!=null)
                    updatedActions.add(updatedAction1)
                if(updatedAction2!=null)
                    updatedActions.add(updatedAction2)

                // Automation edits merge through addUniqueActions, scene edits replace the
                // device's actions, and otherwise the list goes to DeviceViewModel.postActions.
                if (editModeFromAutomation) {
                    automationViewModel?.addUniqueActions(updatedActions)
                } else if (editModeFromScene) {
                    sceneViewModel?.replaceActionsForDevice(updatedActions)
                } else {
                    actionCallback?.postActions(updatedActions)
                }
                // Back navigation runs only after the result has been handed to a view model, so
                // the opener can read it once it resumes.
                requireActivity().onBackPressed()
            } else {
                showLongToast(getString(R.string.require_action))
            }
        }}

        // Each option button toggles. Pressing the option already active deselects its channel,
        // and pressing any other selects the channel and switches status. Example: channel 1 on
        // ON, tap item3 and it becomes OFF selected; tap item3 again and it is deselected while
        // status stays OFF.
        binding.item5.setOnClickListener {SafeRun {
            if (channel1Status.isSelected && channel1Status.status == PickControlStatusData.EControlStatus.ON) {
                channel1Status.isSelected = false
            } else {
                channel1Status.isSelected = true
                channel1Status.status = PickControlStatusData.EControlStatus.ON
            }
            updateChannel1Images()
        }}

        // Channel 1 OFF option, same toggle rule.
        binding.item3.setOnClickListener {SafeRun {
            if (channel1Status.isSelected && channel1Status.status == PickControlStatusData.EControlStatus.OFF) {
                channel1Status.isSelected = false
            } else {
                channel1Status.isSelected = true
                channel1Status.status = PickControlStatusData.EControlStatus.OFF
            }
            updateChannel1Images()
        }}

        // Channel 1 toggle option (REVERSE), same toggle rule.
        binding.item2.setOnClickListener {SafeRun {
            if (channel1Status.isSelected && channel1Status.status == PickControlStatusData.EControlStatus.REVERSE) {
                channel1Status.isSelected = false
            } else {
                channel1Status.isSelected = true
                channel1Status.status = PickControlStatusData.EControlStatus.REVERSE
            }
            updateChannel1Images()
        }}

        // Channel 2 handlers mirror channel 1: item6 is ON, item4 is OFF and item1 is REVERSE.
        binding.item6.setOnClickListener {SafeRun {
            if (channel2Status.isSelected && channel2Status.status == PickControlStatusData.EControlStatus.ON) {
                channel2Status.isSelected = false
            } else {
                channel2Status.isSelected = true
                channel2Status.status = PickControlStatusData.EControlStatus.ON
            }
            updateChannel2Images()
        }}

        binding.item4.setOnClickListener {SafeRun {
            if (channel2Status.isSelected && channel2Status.status == PickControlStatusData.EControlStatus.OFF) {
                channel2Status.isSelected = false
            } else {
                channel2Status.isSelected = true
                channel2Status.status = PickControlStatusData.EControlStatus.OFF
            }
            updateChannel2Images()
        }}

        binding.item1.setOnClickListener {SafeRun {
            if (channel2Status.isSelected && channel2Status.status == PickControlStatusData.EControlStatus.REVERSE) {
                channel2Status.isSelected = false
            } else {
                channel2Status.isSelected = true
                channel2Status.status = PickControlStatusData.EControlStatus.REVERSE
            }
            updateChannel2Images()
        }}
    }

    override fun initArguments() {

    }

    override fun initViews() = SafeRun {
        // The Elvis operator covers a null arguments bundle, and getBoolean itself returns false
        // for a missing key.
        editModeFromAutomation = arguments?.getBoolean("EDIT_MODE_FROM_AUTOMATION") ?: false
        editModeFromScene = arguments?.getBoolean("EDIT_MODE_FROM_SCENE") ?: false

        // JSON array of Action objects chosen on an earlier visit; null or empty leaves actions as
        // null and both channels unselected.
        val actionsJsonBefore = arguments?.getString("ACTIONS_PICK_BEFORE")

        if (!actionsJsonBefore.isNullOrEmpty()) {
            // The TypeToken keeps the ArrayList<Action> element type for Gson, which would
            // otherwise lose the generic type.
            val actionType = object : TypeToken<ArrayList<Action>>() {}.type
            actions = JsonHelper.gson.fromJson<ArrayList<Action>>(actionsJsonBefore, actionType)
        }

        if (actions?.isNotEmpty() == true) {
            for (action in actions!!) {
                // A later action for the same channel overwrites an earlier one, and unrecognised
                // action types leave the state untouched.
                when (action.actionType) {
                    "TURN_OFF_1_2_BUTTON_SWITCH" -> {
                        channel1Status.isSelected = true
                        channel1Status.status = PickControlStatusData.EControlStatus.OFF
                    }

                    "TURN_ON_1_2_BUTTON_SWITCH" -> {
                        channel1Status.isSelected = true
                        channel1Status.status = PickControlStatusData.EControlStatus.ON
                    }

                    "TOGGLE_ONOFF_1_BUTTON_SWITCH" -> {
                        channel1Status.isSelected = true
                        channel1Status.status = PickControlStatusData.EControlStatus.REVERSE
                    }

                    "TURN_ON_2_2_BUTTON_SWITCH" -> {
                        channel2Status.isSelected = true
                        channel2Status.status = PickControlStatusData.EControlStatus.ON
                    }

                    "TURN_OFF_2_2_BUTTON_SWITCH" -> {
                        channel2Status.isSelected = true
                        channel2Status.status = PickControlStatusData.EControlStatus.OFF
                    }

                    "TOGGLE_ONOFF_2_BUTTON_SWITCH" -> {
                        channel2Status.isSelected = true
                        channel2Status.status = PickControlStatusData.EControlStatus.REVERSE
                    }
                }
            }
        }

        // The images are refreshed once after seeding, because assigning the status objects does
        // not update any view.
        updateChannel1Images()
        updateChannel2Images()

    }

    override fun onRootCreated() {
        super.onRootCreated()
        SafeRun {
            // All three view models come from the activity scope, so a result posted here outlives
            // this fragment.
            actionCallback = ViewModelProvider(requireActivity()).get(DeviceViewModel::class.java)
            automationViewModel = ViewModelProvider(requireActivity()).get(AddAutomationViewModel::class.java)
            sceneViewModel = ViewModelProvider(requireActivity()).get(AddSceneViewModel::class.java)
        }
    }

    /**
     * Declared empty; nothing in this file uses it.
     */
    companion object
}
