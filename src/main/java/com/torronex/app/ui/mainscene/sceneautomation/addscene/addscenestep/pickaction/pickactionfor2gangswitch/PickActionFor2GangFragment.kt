/*
 * Lets the user pick, for each gang of a two-button switch, one of turn on, turn off or toggle,
 * and turns those picks into Action objects. initViews parses the previously picked actions from
 * the arguments and seeds the two PickControlStatusData holders. The option click handlers change
 * those holders and redraw the check icons. On save, one Action per selected gang is reused or
 * built, its actionType string is set, and the list goes to the automation view model, the scene
 * view model or the device view model depending on the edit-mode flags, after which the screen
 * goes back. The three activity-scoped view models are looked up in onRootCreated.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addscene.addscenestep.pickaction.pickactionfor2gangswitch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.base2.BaseFragment
import com.google.gson.reflect.TypeToken
import com.torronex.app.ui.mainscene.sceneautomation.addautomation.AddAutomationViewModel
import com.torronex.app.ui.mainscene.sceneautomation.addscene.AddSceneViewModel
import com.torronex.bean.Action
import com.torronex.bean.PickControlStatusData
import com.torronex.lifi_home.R
import app.common.JsonHelper
import app.common.runSafely as safely
import app.common.showLongToast
import app.databinding.GridMenuBaseBinding
import app.devices.DeviceViewModel
import app.util2.setOnSafeClickListener
import viewmodel.PickActionViewModel

class PickActionFor2GangFragment : BaseFragment<PickActionViewModel>() {
    /**
     * Receives the picked actions only when neither edit-mode flag is set; it is assigned in
     * onRootCreated, and while it is null the save handler's safe call posts nothing.
     */
    var pickCallback: DeviceViewModel? = null

    /**
     * Selection state per gang: isSelected decides whether the gang gets an action at all, and
     * status decides which one (ON, OFF, any other status means toggle).
     */
    val gang1Status = PickControlStatusData()
    val gang2Status = PickControlStatusData()

    private var automationViewModel: AddAutomationViewModel? = null
    private var sceneViewModel: AddSceneViewModel? = null
    /**
     * Both flags come from the arguments in initViews; if both are true, the save handler takes
     * the automation branch.
     */
    private var editModeFromAutomation = false
    private var editModeFromScene = false

    /**
     * Previously picked actions parsed from the ACTIONS_PICK_BEFORE argument, or null when that
     * argument is missing or empty. They are used both to preselect options and as templates on
     * save.
     */
    private var actions: List<Action>? = null

    companion object {

    }
    lateinit var binding: GridMenuBaseBinding

    override fun getViewModelClass(): Class<PickActionViewModel> {
        return PickActionViewModel::class.java
    }

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_pick_action_for_two_gang,
            container,
            false
        )
        return binding.root
    }

    override fun loadData() {

    }

    override fun observeData() = safely {

        // Leaves without posting anything, so earlier picks stay as they were.
        binding.btnClose.setOnSafeClickListener { safely { requireActivity().onBackPressed() } }

        binding.btnSave.setOnSafeClickListener {
            safely {
                // Saving needs at least one gang selected; otherwise only a toast is shown and the
                // screen stays open.
                if (!gang1Status.isSelected && !gang2Status.isSelected) {
                    showLongToast(getString(R.string.require_action))
                } else {
                    var action1: Action? = null
                    var action2: Action? = null

                    // Reuse the previously picked action of each gang
                    actions?.let {
                        if (it.isNotEmpty()) {
                            // If several previous actions belong to the same gang, the last one in
                            // the list wins. Action types not listed here are ignored.
                            for (action in it) {
                                when (action.actionType) {
                                    "TURN_ON_1_2_BUTTON_SWITCH", "TURN_OFF_1_2_BUTTON_SWITCH", "TOGGLE_ONOFF_1_BUTTON_SWITCH" -> {
                                        action1 = action
                                    }

                                    "TURN_ON_2_2_BUTTON_SWITCH", "TURN_OFF_2_2_BUTTON_SWITCH", "TOGGLE_ONOFF_2_BUTTON_SWITCH" -> {
                                        action2 = action
                                    }

                                    else -> {

                                    }
                                }
                            }
                        }
                    }

                    if (gang1Status.isSelected) {
                        // With no earlier action for gang 1, the new one is built from
                        // it[0].clone(), which is the first previous action even if it belongs to
                        // gang 2, and only its actionType is set below. With no previous actions,
                        // a blank Action is used.
                        if (action1 == null) {
                            action1 = actions?.let {
                                if (it.isNotEmpty()) {
                                    it[0].clone()
                                } else {
                                    Action()
                                }
                            } ?: Action()
                        }


                        // The reused action is the object from the actions list and is changed in
                        // place. ON maps to TURN_ON_1_2_BUTTON_SWITCH, OFF to
                        // TURN_OFF_1_2_BUTTON_SWITCH, and any other status, REVERSE included, to
                        // TOGGLE_ONOFF_1_BUTTON_SWITCH.
                        when (gang1Status.status) {
                            PickControlStatusData.EControlStatus.ON -> {
                                action1?.actionType = "TURN_ON_1_2_BUTTON_SWITCH"
                            }

                            PickControlStatusData.EControlStatus.OFF -> {
                                action1?.actionType = "TURN_OFF_1_2_BUTTON_SWITCH"
                            }

                            else -> {
                                action1?.actionType = "TOGGLE_ONOFF_1_BUTTON_SWITCH"
                            }
                        }
                    } else {
                        // A deselected gang drops its action even if one was picked before, so the
                        // result no longer contains it.
                        action1 = null
                    }

                    if (gang2Status.isSelected) {
                        if (action2 == null) {
                            action2 = actions?.let {
                                if (it.isNotEmpty()) {
                                    it[0].clone()
                                } else {
                                    Action()
                                }
                            } ?: Action()
                        }


                        // Same mapping for gang 2, using the _2_2 and _2 action type strings.
                        when (gang2Status.status) {
                            PickControlStatusData.EControlStatus.ON -> {
                                action2?.actionType = "TURN_ON_2_2_BUTTON_SWITCH"
                            }

                            PickControlStatusData.EControlStatus.OFF -> {
                                action2?.actionType = "TURN_OFF_2_2_BUTTON_SWITCH"
                            }

                            else -> {
                                action2?.actionType = "TOGGLE_ONOFF_2_BUTTON_SWITCH"
                            }
                        }
                    } else {
                        action2 = null
                    }

                    // Gang 1's action comes first, then gang 2's. For example, gang 1 OFF with
                    // gang 2 unselected gives a single action TURN_OFF_1_2_BUTTON_SWITCH.
                    val result = arrayListOf<Action>()
                    action1?.let { result.add(it) }
                    action2?.let { result.add(it) }

                    // Exactly one receiver gets the result, chosen by the edit-mode flags; then
                    // back navigation closes the picker.
                    if(editModeFromAutomation) {
                        automationViewModel?.addUniqueActions(result)
                    } else if(editModeFromScene) {
                        sceneViewModel?.replaceActionsForDevice(result)
                    } else {
                        pickCallback?.postActions(result)
                    }
                    requireActivity().onBackPressed()
                }
            }
        }


        // Each gang-1 option acts like a radio button that can be cleared. Tapping the option
        // already selected deselects the gang, and tapping any other option selects the gang with
        // that status. For example, with gang 1 ON, tapping itemFive leaves it unselected, while
        // tapping itemThree makes it selected with OFF.
        binding.itemFive.setOnClickListener {
            safely {
                if (gang1Status.isSelected && gang1Status.status == PickControlStatusData.EControlStatus.ON) {
                    gang1Status.isSelected = false
                } else {
                    gang1Status.isSelected = true
                    gang1Status.status = PickControlStatusData.EControlStatus.ON
                }
                updateGang1Views()
            }
        }

        binding.itemThree.setOnClickListener {
            safely {
                if (gang1Status.isSelected && gang1Status.status == PickControlStatusData.EControlStatus.OFF) {
                    gang1Status.isSelected = false
                } else {
                    gang1Status.isSelected = true
                    gang1Status.status = PickControlStatusData.EControlStatus.OFF
                }
                updateGang1Views()
            }
        }

        binding.itemOne.setOnClickListener {
            safely {
                if (gang1Status.isSelected && gang1Status.status == PickControlStatusData.EControlStatus.REVERSE) {
                    gang1Status.isSelected = false
                } else {
                    gang1Status.isSelected = true
                    gang1Status.status = PickControlStatusData.EControlStatus.REVERSE
                }
                updateGang1Views()
            }
        }


        // Gang 2 options follow the same rule through itemSix (ON), itemFour (OFF) and itemTwo
        // (REVERSE).
        binding.itemSix.setOnClickListener {
            safely {
                if (gang2Status.isSelected && gang2Status.status == PickControlStatusData.EControlStatus.ON) {
                    gang2Status.isSelected = false
                } else {
                    gang2Status.isSelected = true
                    gang2Status.status = PickControlStatusData.EControlStatus.ON
                }
                updateGang2Views()
            }
        }

        binding.itemFour.setOnClickListener {
            safely {
                if (gang2Status.isSelected && gang2Status.status == PickControlStatusData.EControlStatus.OFF) {
                    gang2Status.isSelected = false
                } else {
                    gang2Status.isSelected = true
                    gang2Status.status = PickControlStatusData.EControlStatus.OFF
                }
                updateGang2Views()
            }
        }

        binding.itemTwo.setOnClickListener {
            safely {
                if (gang2Status.isSelected && gang2Status.status == PickControlStatusData.EControlStatus.REVERSE) {
                    gang2Status.isSelected = false
                } else {
                    gang2Status.isSelected = true
                    gang2Status.status = PickControlStatusData.EControlStatus.REVERSE
                }
                updateGang2Views()
            }
        }
    }

    override fun initArguments() {

    }

    override fun initViews() = safely {
        // A missing arguments bundle or key reads as false.
        editModeFromAutomation = arguments?.getBoolean("EDIT_MODE_FROM_AUTOMATION") ?: false
        editModeFromScene = arguments?.getBoolean("EDIT_MODE_FROM_SCENE") ?: false

        val actionsJson = arguments?.getString("ACTIONS_PICK_BEFORE")
        if (!actionsJson.isNullOrEmpty()) {
            // Parsed with the shared Gson instance into ArrayList<Action>; the TypeToken keeps the
            // generic element type so the elements are built as Action.
            actions = JsonHelper.gson.fromJson(actionsJson, object : TypeToken<ArrayList<Action>>() {}.type)
        }

        actions?.let {
            if (it.isNotEmpty()) {
                // Each known actionType string marks its gang selected with the matching status. A
                // later action for the same gang overwrites an earlier one, and actions with a
                // null or unknown type are skipped.
                for (action in it) {
                    action.actionType?.let {
                        when (it) {
                            "TURN_ON_1_2_BUTTON_SWITCH" -> {
                                gang1Status.isSelected = true
                                gang1Status.status = PickControlStatusData.EControlStatus.ON
                            }

                            "TURN_OFF_1_2_BUTTON_SWITCH" -> {
                                gang1Status.isSelected = true
                                gang1Status.status = PickControlStatusData.EControlStatus.OFF
                            }

                            "TOGGLE_ONOFF_1_BUTTON_SWITCH" -> {
                                gang1Status.isSelected = true
                                gang1Status.status = PickControlStatusData.EControlStatus.REVERSE
                            }

                            "TURN_ON_2_2_BUTTON_SWITCH" -> {
                                gang2Status.isSelected = true
                                gang2Status.status = PickControlStatusData.EControlStatus.ON
                            }

                            "TURN_OFF_2_2_BUTTON_SWITCH" -> {
                                gang2Status.isSelected = true
                                gang2Status.status = PickControlStatusData.EControlStatus.OFF
                            }

                            "TOGGLE_ONOFF_2_BUTTON_SWITCH" -> {
                                gang2Status.isSelected = true
                                gang2Status.status = PickControlStatusData.EControlStatus.REVERSE
                            }

                            else -> {

                            }
                        }
                    }
                }
            }
        }

        // Both gangs are redrawn after seeding so the icons match the state; with nothing
        // preselected, all six show ic_check_box.
        updateGang1Views()
        updateGang2Views()
    }

    override fun onRootCreated() {
        super.onRootCreated()
        safely {
            // ViewModelProvider on the activity returns the instances shared by every fragment of
            // that activity, which is how the result reaches the screen that opened this picker.
            pickCallback = ViewModelProvider(requireActivity()).get(DeviceViewModel::class.java)
            automationViewModel = ViewModelProvider(requireActivity()).get(AddAutomationViewModel::class.java)
            sceneViewModel = ViewModelProvider(requireActivity()).get(AddSceneViewModel::class.java)
        }
    }

    /**
     * When gang 1 is selected, exactly one of its icons is ic_checked: iconSix for ON, iconFour
     * for OFF, iconTwo otherwise. When it is unselected, all three show ic_check_box.
     */
    private fun updateGang1Views() {
        safely {
            if (gang1Status.isSelected) {
                when (gang1Status.status) {
                    PickControlStatusData.EControlStatus.ON -> {
                        binding.iconSix.setImageResource(R.drawable.ic_checked)
                        binding.iconFour.setImageResource(R.drawable.ic_check_box)
                        binding.iconTwo.setImageResource(R.drawable.ic_check_box)
                    }
                    PickControlStatusData.EControlStatus.OFF -> {
                        binding.iconSix.setImageResource(R.drawable.ic_check_box)
                        binding.iconFour.setImageResource(R.drawable.ic_checked)
                        binding.iconTwo.setImageResource(R.drawable.ic_check_box)
                    }
                    else -> {
                        binding.iconSix.setImageResource(R.drawable.ic_check_box)
                        binding.iconFour.setImageResource(R.drawable.ic_check_box)
                        binding.iconTwo.setImageResource(R.drawable.ic_checked)
                    }
                }
            } else {
                binding.iconSix.setImageResource(R.drawable.ic_check_box)
                binding.iconFour.setImageResource(R.drawable.ic_check_box)
                binding.iconTwo.setImageResource(R.drawable.ic_check_box)
            }
        }
    }

    /**
     * Same scheme for gang 2: iconSeven for ON, iconFive for OFF, iconThree otherwise, and all
     * three unchecked when the gang is unselected.
     */
    private fun updateGang2Views() = safely {
        if (gang2Status.isSelected) {
            when (gang2Status.status) {
                PickControlStatusData.EControlStatus.ON -> {
                    binding.iconSeven.setImageResource(R.drawable.ic_checked)
                    binding.iconFive.setImageResource(R.drawable.ic_check_box)
                    binding.iconThree.setImageResource(R.drawable.ic_check_box)
                }
                PickControlStatusData.EControlStatus.OFF -> {
                    binding.iconSeven.setImageResource(R.drawable.ic_check_box)
                    binding.iconFive.setImageResource(R.drawable.ic_checked)
                    binding.iconThree.setImageResource(R.drawable.ic_check_box)
                }
                else -> {
                    binding.iconSeven.setImageResource(R.drawable.ic_check_box)
                    binding.iconFive.setImageResource(R.drawable.ic_check_box)
                    binding.iconThree.setImageResource(R.drawable.ic_checked)
                }
            }
        } else {
            binding.iconSeven.setImageResource(R.drawable.ic_check_box)
            binding.iconFive.setImageResource(R.drawable.ic_check_box)
            binding.iconThree.setImageResource(R.drawable.ic_check_box)
        }
    }
}
