/*
 * Lets the user pick one of three actions (on, off or reverse) for each of three switches, and
 * turns the picks into a list of Action objects. initViews reads the edit-mode flags and any
 * earlier actions from the fragment arguments, seeds the three PickControlStatusData holders from
 * them and redraws the check boxes. The button listeners wired in observeData change those holders
 * and redraw one switch's row at a time. On save, the holders become actions again, reusing a
 * matching earlier action where one exists. The list then goes to the automation, scene or device
 * view model, all three taken from the activity scope in onRootCreated.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addscene.addscenestep.pickaction.pickactionfor3gangswitch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.common.JsonHelper
import app.common.runSafely
import app.common.showLongToast
import app.databinding.AbstractHomeMenuBinding
import app.devices.DeviceViewModel
import app.ui.base2.BaseFragment
import app.util2.setOnSafeClickListener
import viewmodel.PickActionFor3GangViewModel
import com.google.gson.reflect.TypeToken
import com.torronex.app.ui.mainscene.sceneautomation.addautomation.AddAutomationViewModel
import com.torronex.app.ui.mainscene.sceneautomation.addscene.AddSceneViewModel
import com.torronex.bean.Action
import com.torronex.bean.PickControlStatusData
import com.torronex.bean.PickControlStatusData.EControlStatus
import com.torronex.lifi_home.R

/**
 * Each switch's state is a PickControlStatusData pair of isSelected and status. isSelected decides
 * whether an action is emitted at all, while status only picks which action, so a deselected
 * switch can keep an old status that is ignored until it is selected again.
 */
class PickActionFor3GangFragment : BaseFragment<PickActionFor3GangViewModel>() {
    companion object

    /**
     * Activity-scoped view models set in onRootCreated. The save handler sends its result to only
     * one of them, chosen by the two edit-mode flags below.
     */
    private var automationViewModel: AddAutomationViewModel? = null
    private var sceneViewModel: AddSceneViewModel? = null
    /**
     * Both flags come from the fragment arguments in initViews and default to false. If both were
     * true, the automation flag wins in the save handler because it is checked first.
     */
    private var editModeFromAutomation = false
    private var editModeFromScene = false
    /**
     * Set only in createRootView. It is lateinit, so the refresh methods and the listener setup
     * depend on createRootView having run before them.
     */
    lateinit var binding: AbstractHomeMenuBinding
    /**
     * Actions picked earlier, parsed from the ACTIONS_PICK_BEFORE argument. It stays null when
     * that argument is missing or empty, and every use treats null and empty the same way.
     */
    private var actions: List<Action>? = null
    var deviceViewModel: DeviceViewModel? = null

    /**
     * One holder per switch, shared by initViews, which seeds them, the button listeners, which
     * change them, and the save handler, which reads them.
     */
    val switch1Status: PickControlStatusData = PickControlStatusData()
    val switch2Status: PickControlStatusData = PickControlStatusData()
    val switch3Status: PickControlStatusData = PickControlStatusData()

    /**
     * Redraws switch 1's three boxes so that at most one shows ic_checked: the box matching status
     * when the switch is selected, and none when it is not. Any status other than ON or OFF falls
     * to the reverse box; the buttons only ever set REVERSE there.
     */
    private fun refreshSwitch1Images() = runSafely {
        if (switch1Status.isSelected) {
            when (switch1Status.status) {
                EControlStatus.ON -> {
                    binding.imgSwitch1On.setImageResource(R.drawable.ic_checked)
                    binding.imgSwitch1Off.setImageResource(R.drawable.ic_check_box)
                    binding.imgSwitch1Reverse.setImageResource(R.drawable.ic_check_box)
                }

                EControlStatus.OFF -> {
                    binding.imgSwitch1On.setImageResource(R.drawable.ic_check_box)
                    binding.imgSwitch1Off.setImageResource(R.drawable.ic_checked)
                    binding.imgSwitch1Reverse.setImageResource(R.drawable.ic_check_box)
                }

                else -> {
                    binding.imgSwitch1On.setImageResource(R.drawable.ic_check_box)
                    binding.imgSwitch1Off.setImageResource(R.drawable.ic_check_box)
                    binding.imgSwitch1Reverse.setImageResource(R.drawable.ic_checked)
                }
            }

        } else {
            binding.imgSwitch1On.setImageResource(R.drawable.ic_check_box)
            binding.imgSwitch1Off.setImageResource(R.drawable.ic_check_box)
            binding.imgSwitch1Reverse.setImageResource(R.drawable.ic_check_box)
        }
    }

    /**
     * Same mapping as refreshSwitch1Images, applied to switch 2's holder and views.
     */
    private fun refreshSwitch2Images() = runSafely {
        if (switch2Status.isSelected) {
            when (switch2Status.status) {
                EControlStatus.ON -> {
                    binding.imgSwitch2On.setImageResource(R.drawable.ic_checked)
                    binding.imgSwitch2Off.setImageResource(R.drawable.ic_check_box)
                    binding.imgSwitch2Reverse.setImageResource(R.drawable.ic_check_box)
                }

                EControlStatus.OFF -> {
                    binding.imgSwitch2On.setImageResource(R.drawable.ic_check_box)
                    binding.imgSwitch2Off.setImageResource(R.drawable.ic_checked)
                    binding.imgSwitch2Reverse.setImageResource(R.drawable.ic_check_box)
                }

                else -> {
                    binding.imgSwitch2On.setImageResource(R.drawable.ic_check_box)
                    binding.imgSwitch2Off.setImageResource(R.drawable.ic_check_box)
                    binding.imgSwitch2Reverse.setImageResource(R.drawable.ic_checked)
                }
            }

        } else {
            binding.imgSwitch2On.setImageResource(R.drawable.ic_check_box)
            binding.imgSwitch2Off.setImageResource(R.drawable.ic_check_box)
            binding.imgSwitch2Reverse.setImageResource(R.drawable.ic_check_box)
        }
    }

    /**
     * Same mapping again, for switch 3's holder and views.
     */
    private fun refreshSwitch3Images() = runSafely {
        if (switch3Status.isSelected) {
            when (switch3Status.status) {
                EControlStatus.ON -> {
                    binding.imgSwitch3On.setImageResource(R.drawable.ic_checked)
                    binding.imgSwitch3Off.setImageResource(R.drawable.ic_check_box)
                    binding.imgSwitch3Reverse.setImageResource(R.drawable.ic_check_box)
                }

                EControlStatus.OFF -> {
                    binding.imgSwitch3On.setImageResource(R.drawable.ic_check_box)
                    binding.imgSwitch3Off.setImageResource(R.drawable.ic_checked)
                    binding.imgSwitch3Reverse.setImageResource(R.drawable.ic_check_box)
                }

                else -> {
                    binding.imgSwitch3On.setImageResource(R.drawable.ic_check_box)
                    binding.imgSwitch3Off.setImageResource(R.drawable.ic_check_box)
                    binding.imgSwitch3Reverse.setImageResource(R.drawable.ic_checked)
                }
            }

        } else {
            binding.imgSwitch3On.setImageResource(R.drawable.ic_check_box)
            binding.imgSwitch3Off.setImageResource(R.drawable.ic_check_box)
            binding.imgSwitch3Reverse.setImageResource(R.drawable.ic_check_box)
        }
    }


    /**
     * Tells BaseFragment which view model class this fragment uses.
     */
    override fun getViewModelClass(): Class<PickActionFor3GangViewModel> {
        return PickActionFor3GangViewModel::class.java
    }

    /**
     * Inflates fragment_pick_action_for_three_gang without attaching it to parent, keeps the
     * binding for later use and returns its root view.
     */
    override fun createRootView(inflater: LayoutInflater, parent: ViewGroup?): View =
        DataBindingUtil.inflate<AbstractHomeMenuBinding>(
            inflater,
            R.layout.fragment_pick_action_for_three_gang,
            parent,
            false
        )
            .also { binding = it }
            .root

    /**
     * Nothing to load here; all input comes from the arguments read in initViews.
     */
    override fun loadData() {
    }

    /**
     * Wires click listeners rather than observing data: close, save, and nine option buttons,
     * three per switch.
     */
    override fun observeData() {
        runSafely {
            // Close leaves through the activity's back handling, so nothing picked here is sent
            // anywhere.
            binding.btnClose.setOnSafeClickListener {
                runSafely {
                    requireActivity().onBackPressed()
                }
            }
            binding.btnSave.setOnSafeClickListener {
                runSafely {
                    // At least one switch must be selected. With none, a toast is shown and
                    // return@runSafely ends only this lambda, so the screen stays open and nothing
                    // is sent.
                    if (!switch1Status.isSelected && !switch2Status.isSelected && !switch3Status.isSelected) {
                        showLongToast(getString(R.string.require_action))
                        return@runSafely
                    }
                    // Finds an earlier action for each switch whose type names that switch. If
                    // several match the same switch, the last one in the list wins, because each
                    // match overwrites the variable.
                    var existAction1: Action? = null
                    var existAction2: Action? = null
                    var existAction3: Action? = null
                    if (!actions.isNullOrEmpty()) {
                        for (action in actions!!) {
                            // Each switch has three type strings (on, off, toggle). Any other type
                            // is ignored here and is not carried into the result.
                            if (action.actionType == "TURN_ON_1_3_BUTTON_SWITCH" ||
                                action.actionType == "TURN_OFF_1_3_BUTTON_SWITCH" ||
                                action.actionType == "TOGGLE_ONOFF_1_BUTTON_SWITCH"
                            ) {
                                existAction1 = action
                                continue
                            } else if (action.actionType == "TURN_ON_2_3_BUTTON_SWITCH" ||
                                action.actionType == "TURN_OFF_2_3_BUTTON_SWITCH" ||
                                action.actionType == "TOGGLE_ONOFF_2_BUTTON_SWITCH"
                            ) {
                                existAction2 = action
                                continue
                            } else if (action.actionType == "TURN_ON_3_3_BUTTON_SWITCH" ||
                                action.actionType == "TURN_OFF_3_3_BUTTON_SWITCH" ||
                                action.actionType == "TOGGLE_ONOFF_3_BUTTON_SWITCH"
                            ) {
                                existAction3 = action
                                continue
                            }
                        }
                    }

                    //Switch 1
                    var action1: Action? = null
                    // A selected switch reuses its earlier action object if one was found and
                    // rewrites its actionType in place. Otherwise it starts from
                    // actions[0].clone(), or from a fresh Action() when there were no earlier
                    // actions. Example: the earlier actions hold only TURN_ON_1_3_BUTTON_SWITCH
                    // and the user adds switch 2 OFF, so action2 is a clone of that first action
                    // with its type set to TURN_OFF_2_3_BUTTON_SWITCH.
                    if (switch1Status.isSelected) {
                        action1 = if (existAction1 == null) {
                            if (!actions.isNullOrEmpty()) {
                                actions!![0].clone()
                            } else {
                                Action()
                            }
                        } else {
                            existAction1
                        }
                        // Maps the status back to a type string. The else branch yields the toggle
                        // type, which initViews reads back as REVERSE.
                        when (switch1Status.status) {
                            EControlStatus.ON -> {
                                action1?.actionType = "TURN_ON_1_3_BUTTON_SWITCH"
                            }

                            EControlStatus.OFF -> {
                                action1?.actionType = "TURN_OFF_1_3_BUTTON_SWITCH"
                            }

                            else -> {
                                action1?.actionType = "TOGGLE_ONOFF_1_BUTTON_SWITCH"
                            }
                        }
                    }

                    //Switch 2
                    var action2: Action? = null
                    // Same rule as switch 1, using existAction2 and the switch 2 type strings.
                    if (switch2Status.isSelected) {
                        action2 = if (existAction2 == null) {
                            if (!actions.isNullOrEmpty()) {
                                actions!![0].clone()
                            } else {
                                Action()
                            }
                        } else {
                            existAction2
                        }
                        when (switch2Status.status) {
                            EControlStatus.ON -> {
                                action2?.actionType = "TURN_ON_2_3_BUTTON_SWITCH"
                            }

                            EControlStatus.OFF -> {
                                action2?.actionType = "TURN_OFF_2_3_BUTTON_SWITCH"
                            }

                            else -> {
                                action2?.actionType = "TOGGLE_ONOFF_2_BUTTON_SWITCH"
                            }
                        }
                    }

                    //Switch 3
                    var action3: Action? = null
                    // Same rule again for switch 3, using existAction3.
                    if (switch3Status.isSelected) {
                        action3 = if (existAction3 == null) {
                            if (!actions.isNullOrEmpty()) {
                                actions!![0].clone()
                            } else {
                                Action()
                            }
                        } else {
                            existAction3
                        }
                        when (switch3Status.status) {
                            EControlStatus.ON -> {
                                action3?.actionType = "TURN_ON_3_3_BUTTON_SWITCH"
                            }

                            EControlStatus.OFF -> {
                                action3?.actionType = "TURN_OFF_3_3_BUTTON_SWITCH"
                            }

                            else -> {
                                action3?.actionType = "TOGGLE_ONOFF_3_BUTTON_SWITCH"
                            }
                        }
                    }

                    // Builds the result in switch order 1, 2, 3 and leaves out deselected
                    // switches, so an earlier action for a switch the user cleared is dropped.
                    // Example: earlier actions for switches 1 and 3 with switch 3 then cleared
                    // give a one-item list holding the reused switch 1 action.
                    val listActions = arrayListOf<Action>()
                    if (action1 != null)
                        listActions.add(action1)
                    if (action2 != null)
                        listActions.add(action2)
                    if (action3 != null)
                        listActions.add(action3)
                    // Automation edit mode is checked before scene edit mode, and the device view
                    // model gets the list only when neither flag is set. If the chosen view model
                    // is null, the safe call skips it and the list is not sent.
                    if (editModeFromAutomation) {
                        automationViewModel?.addUniqueActions(listActions)
                    } else if (editModeFromScene) {
                        sceneViewModel?.replaceActionsForDevice(listActions)
                    } else {
                        deviceViewModel?.postActions(listActions)
                    }
                    // Leaves the screen right after handing off the list, in all three modes.
                    requireActivity().onBackPressed()
                }
            }

            //Button1: Turn on switch 1
            binding.btnSwitch1On.setOnClickListener {
                // Tapping the option that is already chosen clears the switch's selection but
                // keeps its status; tapping any other option selects the switch with that status.
                // Example: with switch 1 selected ON, tapping On gives isSelected false and three
                // unchecked boxes, while tapping Off instead checks the OFF box.
                runSafely {
                    if (switch1Status.isSelected && switch1Status.status == EControlStatus.ON) {
                        switch1Status.isSelected = false
                    } else {
                        switch1Status.isSelected = true
                        switch1Status.status = EControlStatus.ON
                    }
                    // Only switch 1's row is redrawn, since only its holder changed.
                    refreshSwitch1Images()
                }
            }

            //Button2: Turn off switch 1
            binding.btnSwitch1Off.setOnClickListener {
                runSafely {
                    if (switch1Status.isSelected && switch1Status.status == EControlStatus.OFF) {
                        switch1Status.isSelected = false
                    } else {
                        switch1Status.isSelected = true
                        switch1Status.status = EControlStatus.OFF
                    }
                    refreshSwitch1Images()
                }
            }

            //Button3: Reverse switch 1
            binding.btnSwitch1Reverse.setOnClickListener {
                runSafely {
                    // REVERSE is what the save handler turns into TOGGLE_ONOFF_1_BUTTON_SWITCH.
                    if (switch1Status.isSelected && switch1Status.status == EControlStatus.REVERSE) {
                        switch1Status.isSelected = false
                    } else {
                        switch1Status.isSelected = true
                        switch1Status.status = EControlStatus.REVERSE
                    }
                    refreshSwitch1Images()
                }
            }

            //Button4: Turn on switch 2
            binding.btnSwitch2On.setOnClickListener {
                // Switches 2 and 3 follow the same rule, tap to select and tap again to clear,
                // with their own holders and refresh methods.
                runSafely {
                    if (switch2Status.isSelected && switch2Status.status == EControlStatus.ON) {
                        switch2Status.isSelected = false
                    } else {
                        switch2Status.isSelected = true
                        switch2Status.status = EControlStatus.ON
                    }
                    refreshSwitch2Images()
                }
            }

            //Button5: Turn off switch 2
            binding.btnSwitch2Off.setOnClickListener {
                runSafely {
                    if (switch2Status.isSelected && switch2Status.status == EControlStatus.OFF) {
                        switch2Status.isSelected = false
                    } else {
                        switch2Status.isSelected = true
                        switch2Status.status = EControlStatus.OFF
                    }
                    refreshSwitch2Images()
                }
            }

            //Button6: Reverse switch 2
            binding.btnSwitch2Reverse.setOnClickListener {
                runSafely {
                    if (switch2Status.isSelected && switch2Status.status == EControlStatus.REVERSE) {
                        switch2Status.isSelected = false
                    } else {
                        switch2Status.isSelected = true
                        switch2Status.status = EControlStatus.REVERSE
                    }
                    refreshSwitch2Images()
                }
            }

            //Button7: Turn on switch 3
            binding.btnSwitch3On.setOnClickListener {
                runSafely {
                    if (switch3Status.isSelected && switch3Status.status == EControlStatus.ON) {
                        switch3Status.isSelected = false
                    } else {
                        switch3Status.isSelected = true
                        switch3Status.status = EControlStatus.ON
                    }
                    refreshSwitch3Images()
                }
            }

            //Button8: Turn off switch 3
            binding.btnSwitch3Off.setOnClickListener {
                runSafely {
                    if (switch3Status.isSelected && switch3Status.status == EControlStatus.OFF) {
                        switch3Status.isSelected = false
                    } else {
                        switch3Status.isSelected = true
                        switch3Status.status = EControlStatus.OFF
                    }
                    refreshSwitch3Images()
                }
            }

            //Button9: Reverse switch 3
            binding.btnSwitch3Reverse.setOnClickListener {
                // Last of the nine options; like the others, it changes only its own switch's
                // holder and row.
                runSafely {
                    if (switch3Status.isSelected && switch3Status.status == EControlStatus.REVERSE) {
                        switch3Status.isSelected = false
                    } else {
                        switch3Status.isSelected = true
                        switch3Status.status = EControlStatus.REVERSE
                    }
                    refreshSwitch3Images()
                }
            }
        }
    }

    /**
     * Arguments are read in initViews instead, together with the view setup.
     */
    override fun initArguments() {

    }

    /**
     * Reads the arguments before the refresh calls at the end, because the boxes are drawn from
     * the holders that these arguments seed.
     */
    override fun initViews() {
        runSafely {
            // Determine edit mode before inferring actions
            editModeFromAutomation = arguments?.getBoolean("EDIT_MODE_FROM_AUTOMATION") ?: false
            // getBoolean returns false for a missing key and the elvis covers a null arguments
            // bundle, so a fragment opened without these flags sends its result to the device view
            // model.
            editModeFromScene = arguments?.getBoolean("EDIT_MODE_FROM_SCENE") ?: false
            // A JSON list of earlier actions, parsed with the shared Gson instance into
            // ArrayList<Action> through a TypeToken so the element type is kept.
            val actionJson: String? = arguments?.getString("ACTIONS_PICK_BEFORE")
            if (!actionJson.isNullOrEmpty()) {
                actions = JsonHelper.gson.fromJson(
                    actionJson,
                    object : TypeToken<ArrayList<Action>>() {}.type
                )
            }
            //Show state actions
            if (!actions.isNullOrEmpty()) {
                // Seeds the holders from the earlier actions. A later action for the same switch
                // overwrites an earlier one, and an unknown type leaves every holder untouched.
                for (action in actions!!) {
                    // The branches are in no particular order. Each type string selects exactly
                    // one switch, with the status that the save handler maps back to that same
                    // string.
                    when (action.actionType) {
                        "TURN_OFF_1_3_BUTTON_SWITCH" -> {
                            switch1Status.isSelected = true
                            switch1Status.status = EControlStatus.OFF
                        }

                        "TURN_ON_3_3_BUTTON_SWITCH" -> {
                            switch3Status.isSelected = true
                            switch3Status.status = EControlStatus.ON
                        }

                        "TOGGLE_ONOFF_1_BUTTON_SWITCH" -> {
                            switch1Status.isSelected = true
                            switch1Status.status = EControlStatus.REVERSE
                        }

                        "TURN_OFF_2_3_BUTTON_SWITCH" -> {
                            switch2Status.isSelected = true
                            switch2Status.status = EControlStatus.OFF
                        }

                        "TOGGLE_ONOFF_2_BUTTON_SWITCH" -> {
                            switch2Status.isSelected = true
                            switch2Status.status = EControlStatus.REVERSE
                        }

                        "TURN_ON_1_3_BUTTON_SWITCH" -> {
                            switch1Status.isSelected = true
                            switch1Status.status = EControlStatus.ON
                        }

                        "TURN_OFF_3_3_BUTTON_SWITCH" -> {
                            switch3Status.isSelected = true
                            switch3Status.status = EControlStatus.OFF
                        }

                        "TURN_ON_2_3_BUTTON_SWITCH" -> {
                            switch2Status.isSelected = true
                            switch2Status.status = EControlStatus.ON
                        }

                        "TOGGLE_ONOFF_3_BUTTON_SWITCH" -> {
                            switch3Status.isSelected = true
                            switch3Status.status = EControlStatus.REVERSE
                        }
                    }
                }
            }
            // Draws all three rows once after seeding, since the holders were changed without any
            // redraw.
            refreshSwitch1Images()
            refreshSwitch2Images()
            refreshSwitch3Images()
        }
    }

    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            // Taken from the activity's ViewModelProvider, so these are the same instances other
            // fragments of this activity get. All three are fetched whatever the mode.
            deviceViewModel =
                ViewModelProvider(requireActivity()).get(DeviceViewModel::class.java)
            automationViewModel =
                ViewModelProvider(requireActivity()).get(AddAutomationViewModel::class.java)
            sceneViewModel =
                ViewModelProvider(requireActivity()).get(AddSceneViewModel::class.java)
        }
    }
}
