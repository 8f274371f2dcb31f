/*
 * Lets the user choose, for each of four channels, one of three commands (turn on, turn off or
 * toggle) or none, and turns the choices into a list of Action objects. initViews reads previously
 * picked actions from the arguments and uses their actionType strings to set the four
 * PickControlStatusData holders. The row click handlers change those holders and repaint the
 * matching check icons. The save handler turns the holders back into at most one Action per
 * channel and passes the list to the automation, scene or device view model, depending on the edit
 * flags. It then leaves the screen.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addscene.addscenestep.pickaction.pickactionforrelay4gang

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
import app.common.runSafely
import app.common.showLongToast
import app.databinding.GridPanelBinding2
import app.devices.DeviceViewModel
import relay.RelayViewModel
import app.util2.setOnSafeClickListener

class PickActionForDrataZaFragment :
    BaseFragment<RelayViewModel>() {

    /**
     * Read from the arguments in initViews. When true, save goes to addAutomationViewModel, and
     * this is checked before editModeFromScene, so it wins when both flags are set.
     */
    private var editModeFromAutomation = false
    /**
     * When true and editModeFromAutomation is false, save goes to
     * addSceneViewModel.replaceActionsForDevice instead of deviceViewModel.
     */
    private var editModeFromScene = false
    lateinit var binding: GridPanelBinding2
    /**
     * Actions passed in as JSON under ACTIONS_PICK_BEFORE. It stays null when that argument is
     * missing or empty. It is read twice: to restore the selection and, on save, as the source of
     * entries to reuse or clone.
     */
    private var actions: List<Action>? = null
    /**
     * Taken from the activity in onRootCreated. It receives the picked list when neither edit flag
     * is set, and while it is null that call is skipped.
     */
    var deviceViewModel: DeviceViewModel? = null
    private var addAutomationViewModel: AddAutomationViewModel? = null
    private var addSceneViewModel: AddSceneViewModel? = null
    /**
     * One state holder per channel. isSelected says whether the channel adds an action at all.
     * status (ON, OFF or REVERSE) is only acted on while isSelected is true, and it keeps its old
     * value after a deselect.
     */
    val channel1Status = PickControlStatusData()
    val channel2Status = PickControlStatusData()
    val channel3Status = PickControlStatusData()
    val channel4Status = PickControlStatusData()

    companion object {

    }

    override fun getViewModelClass(): Class<RelayViewModel> = RelayViewModel::class.java

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false because the returned root is handed back to the fragment, which
        // places it in the container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_pick_action_for_relay_4_gang,
            container,
            false
        )
        return binding.root
    }

    override fun initViews() {
        runSafely {
            // A missing arguments bundle leaves both flags false, so save falls through to
            // deviceViewModel.
            editModeFromAutomation =
                arguments?.getBoolean("EDIT_MODE_FROM_AUTOMATION") ?: false
            editModeFromScene = arguments?.getBoolean("EDIT_MODE_FROM_SCENE") ?: false

            val actionsBeforeJson = arguments?.getString("ACTIONS_PICK_BEFORE")
            // A null or empty string skips parsing and leaves actions null. A JSON "[]" gives an
            // empty list, which the steps below also treat as nothing picked.
            if (!actionsBeforeJson.isNullOrEmpty()) {
                // The TypeToken keeps the generic element type, so Gson builds Action objects
                // rather than untyped maps.
                val type = object : TypeToken<ArrayList<Action>>() {}.type
                actions = JsonHelper.gson.fromJson<ArrayList<Action>>(actionsBeforeJson, type)
            }

            // Each known actionType selects its channel and sets the command. Types outside the
            // twelve listed are ignored. If several entries name the same channel, the last one
            // sets the restored status.
            actions?.takeIf { it.isNotEmpty() }?.forEach { action ->
                when (action.actionType) {
                    "TOGGLE_ONOFF_1_BUTTON_SWITCH" -> {
                        // Types are grouped in threes by channel: TOGGLE_ONOFF_n maps to REVERSE,
                        // TURN_ON_n_4 to ON and TURN_OFF_n_4 to OFF.
                        channel1Status.isSelected = true
                        channel1Status.status = PickControlStatusData.EControlStatus.REVERSE
                    }

                    "TURN_ON_1_4_BUTTON_SWITCH" -> {
                        channel1Status.isSelected = true
                        channel1Status.status = PickControlStatusData.EControlStatus.ON
                    }

                    "TURN_OFF_1_4_BUTTON_SWITCH" -> {
                        channel1Status.isSelected = true
                        channel1Status.status = PickControlStatusData.EControlStatus.OFF
                    }

                    "TOGGLE_ONOFF_2_BUTTON_SWITCH" -> {
                        channel2Status.isSelected = true
                        channel2Status.status = PickControlStatusData.EControlStatus.REVERSE
                    }

                    "TURN_ON_2_4_BUTTON_SWITCH" -> {
                        channel2Status.isSelected = true
                        channel2Status.status = PickControlStatusData.EControlStatus.ON
                    }

                    "TURN_OFF_2_4_BUTTON_SWITCH" -> {
                        channel2Status.isSelected = true
                        channel2Status.status = PickControlStatusData.EControlStatus.OFF
                    }

                    "TOGGLE_ONOFF_3_BUTTON_SWITCH" -> {
                        channel3Status.isSelected = true
                        channel3Status.status = PickControlStatusData.EControlStatus.REVERSE
                    }

                    "TURN_ON_3_4_BUTTON_SWITCH" -> {
                        channel3Status.isSelected = true
                        channel3Status.status = PickControlStatusData.EControlStatus.ON
                    }

                    "TURN_OFF_3_4_BUTTON_SWITCH" -> {
                        channel3Status.isSelected = true
                        channel3Status.status = PickControlStatusData.EControlStatus.OFF
                    }

                    "TOGGLE_ONOFF_4_BUTTON_SWITCH" -> {
                        channel4Status.isSelected = true
                        channel4Status.status = PickControlStatusData.EControlStatus.REVERSE
                    }

                    "TURN_ON_4_4_BUTTON_SWITCH" -> {
                        channel4Status.isSelected = true
                        channel4Status.status = PickControlStatusData.EControlStatus.ON
                    }

                    "TURN_OFF_4_4_BUTTON_SWITCH" -> {
                        channel4Status.isSelected = true
                        channel4Status.status = PickControlStatusData.EControlStatus.OFF
                    }
                }
            }

            // Repaints all four icon groups so the grid shows the restored choices. With no
            // incoming actions, every box is left unchecked.
            updateChannel1Icons()
            updateChannel2Icons()
            updateChannel3Icons()
            updateChannel4Icons()
        }
    }

    override fun observeData() {
        runSafely {
            // Leaves without touching any view model, so the choices made on this screen are
            // dropped.
            binding.btnClose.setOnSafeClickListener {
                runSafely {
                    requireActivity().onBackPressed()
                }
            }

            binding.btnSave.setOnSafeClickListener {
                runSafely {
                    // Saving needs at least one selected channel. Otherwise a toast is shown and
                    // the screen stays open.
                    if (!channel1Status.isSelected
                        && !channel2Status.isSelected
                        && !channel3Status.isSelected
                        && !channel4Status.isSelected
                    ) {
                        showLongToast(getString(R.string.require_action))
                        return@runSafely
                    }

                    // Holds the single outgoing action for each channel. It is null when the
                    // channel adds nothing.
                    var actionChannel1: Action? = null
                    var actionChannel2: Action? = null
                    var actionChannel3: Action? = null
                    var actionChannel4: Action? = null

                    if (!actions.isNullOrEmpty()) {
                        // The first picked action of each channel is reused
                        for (action in actions!!) {
                            // Entries with a type outside these twelve match no branch. Such an
                            // entry never becomes a channel's action, so it is left out of the
                            // saved list, though it can still be the template cloned below when it
                            // comes first.
                            when (action.actionType) {
                                "TOGGLE_ONOFF_1_BUTTON_SWITCH",
                                "TURN_ON_1_4_BUTTON_SWITCH",
                                "TURN_OFF_1_4_BUTTON_SWITCH" -> {
                                    if (actionChannel1 == null) {
                                        // The reused entry is the same object held in actions, so
                                        // setting its actionType below also changes the element in
                                        // that list.
                                        actionChannel1 = action
                                    }
                                }

                                "TOGGLE_ONOFF_2_BUTTON_SWITCH",
                                "TURN_ON_2_4_BUTTON_SWITCH",
                                "TURN_OFF_2_4_BUTTON_SWITCH" -> {
                                    if (actionChannel2 == null) {
                                        actionChannel2 = action
                                    }
                                }

                                "TOGGLE_ONOFF_3_BUTTON_SWITCH",
                                "TURN_ON_3_4_BUTTON_SWITCH",
                                "TURN_OFF_3_4_BUTTON_SWITCH" -> {
                                    if (actionChannel3 == null) {
                                        actionChannel3 = action
                                    }
                                }

                                "TOGGLE_ONOFF_4_BUTTON_SWITCH",
                                "TURN_ON_4_4_BUTTON_SWITCH",
                                "TURN_OFF_4_4_BUTTON_SWITCH" -> {
                                    if (actionChannel4 == null) {
                                        actionChannel4 = action
                                    }
                                }
                            }
                        }
                    }

                    // Example: incoming actions are [TURN_ON_1_4, TOGGLE_ONOFF_3] and the user
                    // then taps the channel 1 OFF row. Channel 1 reuses the first entry and its
                    // type becomes TURN_OFF_1_4_BUTTON_SWITCH. Channel 3 reuses the second entry
                    // and stays a toggle.
                    if (channel1Status.isSelected) {
                        if (actionChannel1 == null) {
                            // A newly selected channel with no entry of its own gets a clone of
                            // the first incoming action, whatever channel that entry was for, so
                            // its other fields match the existing ones. With no incoming actions
                            // it starts from a blank Action.
                            actionChannel1 = if (!actions.isNullOrEmpty()) {
                                actions!![0].clone()
                            } else {
                                Action()
                            }
                        }

                        // Only ON and OFF map to their own types. Every other status, REVERSE
                        // included, becomes the toggle type.
                        when (channel1Status.status) {
                            PickControlStatusData.EControlStatus.ON -> {
                                actionChannel1?.actionType = "TURN_ON_1_4_BUTTON_SWITCH"
                            }

                            PickControlStatusData.EControlStatus.OFF -> {
                                actionChannel1?.actionType =
                                    "TURN_OFF_1_4_BUTTON_SWITCH"
                            }

                            else -> {
                                actionChannel1?.actionType =
                                    "TOGGLE_ONOFF_1_BUTTON_SWITCH"
                            }
                        }
                    } else {
                        // A deselected channel contributes nothing, even if it had an incoming
                        // action, so that action is dropped from the saved result.
                        actionChannel1 = null
                    }

                    // Same steps as channel 1, using the _2 action types.
                    if (channel2Status.isSelected) {
                        if (actionChannel2 == null) {
                            actionChannel2 = if (!actions.isNullOrEmpty()) {
                                actions!![0].clone()
                            } else {
                                Action()
                            }
                        }

                        when (channel2Status.status) {
                            PickControlStatusData.EControlStatus.ON -> {
                                actionChannel2?.actionType = "TURN_ON_2_4_BUTTON_SWITCH"
                            }

                            PickControlStatusData.EControlStatus.OFF -> {
                                actionChannel2?.actionType =
                                    "TURN_OFF_2_4_BUTTON_SWITCH"
                            }

                            else -> {
                                actionChannel2?.actionType =
                                    "TOGGLE_ONOFF_2_BUTTON_SWITCH"
                            }
                        }
                    } else {
                        actionChannel2 = null
                    }

                    // Same steps as channel 1, using the _3 action types.
                    if (channel3Status.isSelected) {
                        if (actionChannel3 == null) {
                            actionChannel3 = if (!actions.isNullOrEmpty()) {
                                actions!![0].clone()
                            } else {
                                Action()
                            }
                        }

                        when (channel3Status.status) {
                            PickControlStatusData.EControlStatus.ON -> {
                                actionChannel3?.actionType = "TURN_ON_3_4_BUTTON_SWITCH"
                            }

                            PickControlStatusData.EControlStatus.OFF -> {
                                actionChannel3?.actionType =
                                    "TURN_OFF_3_4_BUTTON_SWITCH"
                            }

                            else -> {
                                actionChannel3?.actionType =
                                    "TOGGLE_ONOFF_3_BUTTON_SWITCH"
                            }
                        }
                    } else {
                        actionChannel3 = null
                    }

                    // Same steps as channel 1, using the _4 action types.
                    if (channel4Status.isSelected) {
                        if (actionChannel4 == null) {
                            actionChannel4 = if (!actions.isNullOrEmpty()) {
                                actions!![0].clone()
                            } else {
                                Action()
                            }
                        }

                        when (channel4Status.status) {
                            PickControlStatusData.EControlStatus.ON -> {
                                actionChannel4?.actionType = "TURN_ON_4_4_BUTTON_SWITCH"
                            }

                            PickControlStatusData.EControlStatus.OFF -> {
                                actionChannel4?.actionType =
                                    "TURN_OFF_4_4_BUTTON_SWITCH"
                            }

                            else -> {
                                actionChannel4?.actionType =
                                    "TOGGLE_ONOFF_4_BUTTON_SWITCH"
                            }
                        }
                    } else {
                        actionChannel4 = null
                    }

                    // The list is always in channel order 1 to 4, whatever order the incoming
                    // actions had. It holds one to four entries, because the check above rules out
                    // an empty list.
                    val actionsPick = ArrayList<Action>()
                    actionChannel1?.let { actionsPick.add(it) }
                    actionChannel2?.let { actionsPick.add(it) }
                    actionChannel3?.let { actionsPick.add(it) }
                    actionChannel4?.let { actionsPick.add(it) }
                    when {
                        // addUniqueActions receives the list as-is, and any merging with actions
                        // already held is left to AddAutomationViewModel.
                        editModeFromAutomation -> addAutomationViewModel?.addUniqueActions(
                            actionsPick
                        )

                        // replaceActionsForDevice receives only the channels still selected.
                        editModeFromScene -> addSceneViewModel?.replaceActionsForDevice(actionsPick)
                        else -> deviceViewModel?.postActions(actionsPick)
                    }
                    // Runs after whichever hand-off was taken. If the chosen view model is still
                    // null, the screen closes without passing anything on.
                    requireActivity().onBackPressed()
                }
            }

            // Rows form a grid. rowLayout 9 to 12 are ON, 5 to 8 are OFF and 1 to 4 are toggle,
            // for channels 1 to 4 in turn. Tapping the option already chosen clears the channel.
            // Tapping any other option selects the channel with that command, which replaces the
            // previous one.
            binding.rowLayout9.setOnClickListener {
                runSafely {
                    if (channel1Status.isSelected && channel1Status.status == PickControlStatusData.EControlStatus.ON) {
                        channel1Status.isSelected = false
                    } else {
                        channel1Status.isSelected = true
                        channel1Status.status = PickControlStatusData.EControlStatus.ON
                    }

                    updateChannel1Icons()
                }
            }

            // Channel 1 OFF row. For example, while ON is chosen, a tap switches the channel to
            // OFF instead of clearing it.
            binding.rowLayout5.setOnClickListener {
                runSafely {
                    if (channel1Status.isSelected && channel1Status.status == PickControlStatusData.EControlStatus.OFF) {
                        channel1Status.isSelected = false
                    } else {
                        channel1Status.isSelected = true
                        channel1Status.status = PickControlStatusData.EControlStatus.OFF
                    }

                    updateChannel1Icons()
                }
            }

            // Channel 1 toggle row, shown through icon1.
            binding.rowLayout1.setOnClickListener {
                runSafely {
                    if (channel1Status.isSelected && channel1Status.status == PickControlStatusData.EControlStatus.REVERSE) {
                        channel1Status.isSelected = false
                    } else {
                        channel1Status.isSelected = true
                        channel1Status.status = PickControlStatusData.EControlStatus.REVERSE
                    }

                    updateChannel1Icons()
                }
            }

            // Channel 2 ON row, paired with icon10.
            binding.rowLayout10.setOnClickListener {
                runSafely {
                    if (channel2Status.isSelected && channel2Status.status == PickControlStatusData.EControlStatus.ON) {
                        channel2Status.isSelected = false
                    } else {
                        channel2Status.isSelected = true
                        channel2Status.status = PickControlStatusData.EControlStatus.ON
                    }

                    updateChannel2Icons()
                }
            }

            // Channel 2 OFF row, paired with icon6.
            binding.rowLayout6.setOnClickListener {
                runSafely {
                    if (channel2Status.isSelected && channel2Status.status == PickControlStatusData.EControlStatus.OFF) {
                        channel2Status.isSelected = false
                    } else {
                        channel2Status.isSelected = true
                        channel2Status.status = PickControlStatusData.EControlStatus.OFF
                    }

                    updateChannel2Icons()
                }
            }

            // Channel 2 toggle row, paired with icon2.
            binding.rowLayout2.setOnClickListener {
                runSafely {
                    if (channel2Status.isSelected && channel2Status.status == PickControlStatusData.EControlStatus.REVERSE) {
                        channel2Status.isSelected = false
                    } else {
                        channel2Status.isSelected = true
                        channel2Status.status = PickControlStatusData.EControlStatus.REVERSE
                    }

                    updateChannel2Icons()
                }
            }

            // Channel 3 ON row, paired with icon11.
            binding.rowLayout11.setOnClickListener {
                runSafely {
                    if (channel3Status.isSelected && channel3Status.status == PickControlStatusData.EControlStatus.ON) {
                        channel3Status.isSelected = false
                    } else {
                        channel3Status.isSelected = true
                        channel3Status.status = PickControlStatusData.EControlStatus.ON
                    }

                    updateChannel3Icons()
                }
            }

            // Channel 3 OFF row, paired with icon7.
            binding.rowLayout7.setOnClickListener {
                runSafely {
                    if (channel3Status.isSelected && channel3Status.status == PickControlStatusData.EControlStatus.OFF) {
                        channel3Status.isSelected = false
                    } else {
                        channel3Status.isSelected = true
                        channel3Status.status = PickControlStatusData.EControlStatus.OFF
                    }

                    updateChannel3Icons()
                }
            }

            // Channel 3 toggle row, paired with icon3.
            binding.rowLayout3.setOnClickListener {
                runSafely {
                    if (channel3Status.isSelected && channel3Status.status == PickControlStatusData.EControlStatus.REVERSE) {
                        channel3Status.isSelected = false
                    } else {
                        channel3Status.isSelected = true
                        channel3Status.status = PickControlStatusData.EControlStatus.REVERSE
                    }

                    updateChannel3Icons()
                }
            }

            // Channel 4 ON row, paired with icon12.
            binding.rowLayout12.setOnClickListener {
                runSafely {
                    if (channel4Status.isSelected && channel4Status.status == PickControlStatusData.EControlStatus.ON) {
                        channel4Status.isSelected = false
                    } else {
                        channel4Status.isSelected = true
                        channel4Status.status = PickControlStatusData.EControlStatus.ON
                    }

                    updateChannel4Icons()
                }
            }

            // Channel 4 OFF row, paired with icon8.
            binding.rowLayout8.setOnClickListener {
                runSafely {
                    if (channel4Status.isSelected && channel4Status.status == PickControlStatusData.EControlStatus.OFF) {
                        channel4Status.isSelected = false
                    } else {
                        channel4Status.isSelected = true
                        channel4Status.status = PickControlStatusData.EControlStatus.OFF
                    }

                    updateChannel4Icons()
                }
            }

            // Channel 4 toggle row, paired with icon4.
            binding.rowLayout4.setOnClickListener {
                runSafely {
                    if (channel4Status.isSelected && channel4Status.status == PickControlStatusData.EControlStatus.REVERSE) {
                        channel4Status.isSelected = false
                    } else {
                        channel4Status.isSelected = true
                        channel4Status.status = PickControlStatusData.EControlStatus.REVERSE
                    }

                    updateChannel4Icons()
                }
            }
        }
    }

    override fun onRootCreated() {
        super.onRootCreated()

        runSafely {
            // All three view models come from the activity's ViewModelProvider, so this fragment
            // shares their instances with other fragments of the same activity. That sharing is
            // what lets the save handler pass results back.
            deviceViewModel = ViewModelProvider(requireActivity())[DeviceViewModel::class.java]
            addAutomationViewModel =
                ViewModelProvider(requireActivity())[AddAutomationViewModel::class.java]
            addSceneViewModel = ViewModelProvider(requireActivity())[AddSceneViewModel::class.java]
        }
    }

    override fun initArguments() {

    }

    override fun loadData() {

    }

    /**
     * Shows at most one checked box among icon9 (ON), icon5 (OFF) and icon1 (toggle), following
     * the same else-branch rule as save: any status other than ON or OFF checks the toggle box. An
     * unselected channel shows all three unchecked.
     */
    private fun updateChannel1Icons() {
        runSafely {
            if (channel1Status.isSelected) {
                when (channel1Status.status) {
                    PickControlStatusData.EControlStatus.ON -> {
                        binding.icon9.setImageResource(R.drawable.ic_checked)
                        binding.icon5.setImageResource(R.drawable.ic_check_box)
                        binding.icon1.setImageResource(R.drawable.ic_check_box)
                    }

                    PickControlStatusData.EControlStatus.OFF -> {
                        binding.icon9.setImageResource(R.drawable.ic_check_box)
                        binding.icon5.setImageResource(R.drawable.ic_checked)
                        binding.icon1.setImageResource(R.drawable.ic_check_box)
                    }

                    else -> {
                        binding.icon9.setImageResource(R.drawable.ic_check_box)
                        binding.icon5.setImageResource(R.drawable.ic_check_box)
                        binding.icon1.setImageResource(R.drawable.ic_checked)
                    }
                }
            } else {
                binding.icon9.setImageResource(R.drawable.ic_check_box)
                binding.icon5.setImageResource(R.drawable.ic_check_box)
                binding.icon1.setImageResource(R.drawable.ic_check_box)
            }
        }
    }

    /**
     * Same rule for channel 2, using icon10, icon6 and icon2.
     */
    private fun updateChannel2Icons() {
        runSafely {
            if (channel2Status.isSelected) {
                when (channel2Status.status) {
                    PickControlStatusData.EControlStatus.ON -> {
                        binding.icon10.setImageResource(R.drawable.ic_checked)
                        binding.icon6.setImageResource(R.drawable.ic_check_box)
                        binding.icon2.setImageResource(R.drawable.ic_check_box)
                    }

                    PickControlStatusData.EControlStatus.OFF -> {
                        binding.icon10.setImageResource(R.drawable.ic_check_box)
                        binding.icon6.setImageResource(R.drawable.ic_checked)
                        binding.icon2.setImageResource(R.drawable.ic_check_box)
                    }

                    else -> {
                        binding.icon10.setImageResource(R.drawable.ic_check_box)
                        binding.icon6.setImageResource(R.drawable.ic_check_box)
                        binding.icon2.setImageResource(R.drawable.ic_checked)
                    }
                }
            } else {
                binding.icon10.setImageResource(R.drawable.ic_check_box)
                binding.icon6.setImageResource(R.drawable.ic_check_box)
                binding.icon2.setImageResource(R.drawable.ic_check_box)
            }
        }
    }

    /**
     * Same rule for channel 3, using icon11, icon7 and icon3.
     */
    private fun updateChannel3Icons() {
        runSafely {
            if (channel3Status.isSelected) {
                when (channel3Status.status) {
                    PickControlStatusData.EControlStatus.ON -> {
                        binding.icon11.setImageResource(R.drawable.ic_checked)
                        binding.icon7.setImageResource(R.drawable.ic_check_box)
                        binding.icon3.setImageResource(R.drawable.ic_check_box)
                    }

                    PickControlStatusData.EControlStatus.OFF -> {
                        binding.icon11.setImageResource(R.drawable.ic_check_box)
                        binding.icon7.setImageResource(R.drawable.ic_checked)
                        binding.icon3.setImageResource(R.drawable.ic_check_box)
                    }

                    else -> {
                        binding.icon11.setImageResource(R.drawable.ic_check_box)
                        binding.icon7.setImageResource(R.drawable.ic_check_box)
                        binding.icon3.setImageResource(R.drawable.ic_checked)
                    }
                }
            } else {
                binding.icon11.setImageResource(R.drawable.ic_check_box)
                binding.icon7.setImageResource(R.drawable.ic_check_box)
                binding.icon3.setImageResource(R.drawable.ic_check_box)
            }
        }
    }

    /**
     * Same rule for channel 4, using icon12, icon8 and icon4.
     */
    private fun updateChannel4Icons() {
        runSafely {
            if (channel4Status.isSelected) {
                when (channel4Status.status) {
                    PickControlStatusData.EControlStatus.ON -> {
                        binding.icon12.setImageResource(R.drawable.ic_checked)
                        binding.icon8.setImageResource(R.drawable.ic_check_box)
                        binding.icon4.setImageResource(R.drawable.ic_check_box)
                    }

                    PickControlStatusData.EControlStatus.OFF -> {
                        binding.icon12.setImageResource(R.drawable.ic_check_box)
                        binding.icon8.setImageResource(R.drawable.ic_checked)
                        binding.icon4.setImageResource(R.drawable.ic_check_box)
                    }

                    else -> {
                        binding.icon12.setImageResource(R.drawable.ic_check_box)
                        binding.icon8.setImageResource(R.drawable.ic_check_box)
                        binding.icon4.setImageResource(R.drawable.ic_checked)
                    }
                }
            } else {
                binding.icon12.setImageResource(R.drawable.ic_check_box)
                binding.icon8.setImageResource(R.drawable.ic_check_box)
                binding.icon4.setImageResource(R.drawable.ic_check_box)
            }
        }
    }
}
