/*
 * Shows one step of building a scene or automation: which devices or zones are picked, and which
 * action the first device or the zone device will perform. The picks live in an activity-scoped
 * DeviceViewModel that other pickers fill. Its LiveData observers redraw the subtitle (selection)
 * and the title (action summary). Tapping the labels opens the matching picker. The action button
 * makes one Action copy per device or zone and adds them to the scene or automation view model.
 * Arguments are read once in initViews and then cleared, so later passes fall back to the stored
 * addScene.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addscene.addscenestep

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.ui.base2.BaseFragment
import com.google.gson.reflect.TypeToken
import com.torronex.app.ui.mainscene.sceneautomation.addautomation.AddAutomationViewModel
import com.torronex.app.ui.mainscene.sceneautomation.addscene.AddSceneViewModel
import com.torronex.bean.Action
import com.torronex.bean.Device
import com.torronex.lifi_home.R
import app.common.JsonHelper
import app.common.runSafely
import app.common.showLongToast
import app.databinding.IconButtonTextBinding
import app.devices.DeviceViewModel
import cyrevia.CyreViaDeviceType
import app.util2.setOnSafeClickListener

/**
 * The type parameter gives the base class its view model type, but onRootCreated swaps in an
 * instance scoped to the activity so that the pickers share it.
 */
class AddSceneStepFragment : BaseFragment<DeviceViewModel>() {

    lateinit var binding: IconButtonTextBinding
    /**
     * Set in initArguments from the host that addScene picks; it stays null until then, so the
     * safe-call navigations do nothing before that.
     */
    var navController: NavController? = null
    /**
     * Chooses between the scene flow and the automation flow: the nav host, the pick-device-type
     * route, and which view model receives the built actions.
     */
    var addScene = false
    /**
     * Both view models come from the activity's ViewModelProvider in onRootCreated, so actions
     * added here reach the screen that hosts this step.
     */
    private var addSceneViewModel: AddSceneViewModel? = null
    private var addAutomationViewModel: AddAutomationViewModel? = null

    override fun getViewModelClass(): Class<DeviceViewModel> = DeviceViewModel::class.java

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_scene_step, container, false)
        return binding.root
    }

    override fun loadData() {
    }

    /**
     * Redraws the subtitle from the current selection. It runs on each change of devicesData or
     * deviceZonesData.
     */
    private fun updateSelectionLabel() = runSafely {
        val devices = viewModel.devicesData.value
        val zones = viewModel.deviceZonesData.value?.second
        // Devices take priority: when both lists are non-empty, the subtitle shows only the device
        // count.
        when {
            !devices.isNullOrEmpty() -> {
                binding.subtitleText.setTextColor(resources.getColor(android.R.color.holo_orange_dark, null))
                binding.subtitleText.text = "${getString(R.string.device_count_format, devices.size.toString())} ${getString(R.string.selected)}"
            }
            !zones.isNullOrEmpty() -> {
                binding.subtitleText.setTextColor(resources.getColor(android.R.color.holo_orange_dark, null))
                // The zone label uses the name of the pair's first element (the zone device) plus
                // the zone count, e.g. a device named Hall with 3 zones fills the format with
                // "Hall" and "3".
                binding.subtitleText.text = getString(R.string.zone_count_format, viewModel.deviceZonesData.value!!.first.name, zones.size.toString())
            }
            else -> {
                // Nothing selected, so the label goes back to the default prompt in white.
                binding.subtitleText.text = getString(R.string.choose)
                binding.subtitleText.setTextColor(resources.getColor(R.color.white, null))
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateActionLabel(actions: List<Action>, device: Device) = runSafely {
        if (actions.isNotEmpty()) {
            if (device.isLight()) {
                // Any action type not listed leaves the title as it was, so an earlier label can
                // stay on screen.
                when (actions[0].actionType) {
                    "CHANGE_BRIGHTNESS" -> {
                        binding.titleText.text = getString(R.string.change_brightness)
                        binding.titleText.setTextColor(resources.getColor(android.R.color.holo_orange_dark, null))
                    }

                    "TURN_ON" -> {
                        binding.titleText.text = getString(R.string.turn_on)
                        binding.titleText.setTextColor(resources.getColor(android.R.color.holo_orange_dark, null))
                    }

                    "CHANGE_COLOR_K_TEMP_AND_BRIGHTNESS" -> {
                        // The K-temperature and HSV colour-plus-brightness types share one
                        // combined label, as do the two colour-only types.
                        binding.titleText.text =
                            "${getString(R.string.change_color)} + ${getString(R.string.change_brightness)}"
                        binding.titleText.setTextColor(resources.getColor(android.R.color.holo_orange_dark, null))
                    }

                    "TOGGLE_ONOFF" -> {
                        binding.titleText.text = getString(R.string.reverse_state)
                        binding.titleText.setTextColor(resources.getColor(android.R.color.holo_orange_dark, null))
                    }

                    "TURN_OFF" -> {
                        binding.titleText.text = getString(R.string.turn_off)
                        binding.titleText.setTextColor(resources.getColor(android.R.color.holo_orange_dark, null))
                    }

                    "CHANGE_COLOR_K_TEMP" -> {
                        binding.titleText.text = getString(R.string.change_color)
                        binding.titleText.setTextColor(resources.getColor(android.R.color.holo_orange_dark, null))
                    }

                    "CHANGE_COLOR_HSV_AND_BRIGHTNESS" -> {
                        binding.titleText.text =
                            "${getString(R.string.change_color)} + ${getString(R.string.change_brightness)}"
                        binding.titleText.setTextColor(resources.getColor(android.R.color.holo_orange_dark, null))
                    }

                    "CHANGE_COLOR_HSV" -> {
                        binding.titleText.text = getString(R.string.change_color)
                        binding.titleText.setTextColor(resources.getColor(android.R.color.holo_orange_dark, null))
                    }
                }
            } else if (device.isCurtain() || device.isBoxCurtain()) {
                when (actions[0].actionType) {
                    "CLOSE_CURTAIN" -> {
                        binding.titleText.text = getString(R.string.close_curtain)
                        binding.titleText.setTextColor(resources.getColor(android.R.color.holo_orange_dark, null))
                    }

                    "OPEN_CURTAIN" -> {
                        binding.titleText.text = getString(R.string.open_curtain)
                        binding.titleText.setTextColor(resources.getColor(android.R.color.holo_orange_dark, null))
                    }

                    "PAUSE_CURTAIN" -> {
                        binding.titleText.text = getString(R.string.pause)
                        binding.titleText.setTextColor(resources.getColor(android.R.color.holo_orange_dark, null))
                    }
                }
            } else if (device.is1GangWallSwitch() || device.isBoxSwitchAC1Button() || device.isBoxSwitchAC3ButtonPushDim() || device.isBoxWattageSwitch()) {
                when (actions[0].actionType) {
                    "TURN_ON_1_1_BUTTON_SWITCH" -> {
                        binding.titleText.text = getString(R.string.on)
                        binding.titleText.setTextColor(resources.getColor(android.R.color.holo_orange_dark, null))
                    }

                    "TURN_OFF_1_1_BUTTON_SWITCH" -> {
                        binding.titleText.text = getString(R.string.off)
                        binding.titleText.setTextColor(resources.getColor(android.R.color.holo_orange_dark, null))
                    }

                    "TOGGLE_ONOFF_1_BUTTON_SWITCH" -> {
                        binding.titleText.text = getString(R.string.reverse_state)
                        binding.titleText.setTextColor(resources.getColor(android.R.color.holo_orange_dark, null))
                    }
                }
            } else if (device.is2GangWallSwitch() || device.isBoxSwitchAC2Button() || device.isRs485Relay2Gang()) {
                var str1 = ""
                var str2 = ""
                for (act in actions) {
                    when (act.actionType) {
                        "TURN_ON_1_2_BUTTON_SWITCH" -> str1 = getString(R.string.turn_on_button_format, "1")
                        "TURN_OFF_1_2_BUTTON_SWITCH" -> str1 = getString(R.string.turn_off_button_format, "1")
                        "TOGGLE_ONOFF_1_BUTTON_SWITCH" -> str1 = getString(R.string.reverse_button_format, "1")
                        "TURN_ON_2_2_BUTTON_SWITCH" -> str2 = getString(R.string.turn_on_button_format, "2")
                        "TURN_OFF_2_2_BUTTON_SWITCH" -> str2 = getString(R.string.turn_off_button_format, "2")
                        "TOGGLE_ONOFF_2_BUTTON_SWITCH" -> str2 = getString(R.string.reverse_button_format, "2")
                    }
                }
                binding.titleText.setTextColor(resources.getColor(android.R.color.holo_orange_dark, null))
                // With one button set, only that button's text shows; with neither set, str2 is
                // empty and the title becomes blank text.
                if (str1.isNotEmpty() && str2.isNotEmpty()) {
                    binding.titleText.text = "$str1 + $str2"
                } else if (str1.isNotEmpty()) {
                    binding.titleText.text = str1
                } else {
                    binding.titleText.text = str2
                }
            } else if (device.isSwitchAC3ButtonOnlyMesh() || device.isBoxSwitchAC3Button()) {
                var str1 = ""
                var str2 = ""
                var str3 = ""
                for (act in actions) {
                    when (act.actionType) {
                        "TURN_ON_1_3_BUTTON_SWITCH" -> str1 = getString(R.string.turn_on_button_format, "1")
                        "TURN_OFF_1_3_BUTTON_SWITCH" -> str1 = getString(R.string.turn_off_button_format, "1")
                        "TOGGLE_ONOFF_1_BUTTON_SWITCH" -> str1 = getString(R.string.reverse_button_format, "1")
                        "TURN_ON_2_3_BUTTON_SWITCH" -> str2 = getString(R.string.turn_on_button_format, "2")
                        "TURN_OFF_2_3_BUTTON_SWITCH" -> str2 = getString(R.string.turn_off_button_format, "2")
                        "TOGGLE_ONOFF_2_BUTTON_SWITCH" -> str2 = getString(R.string.reverse_button_format, "2")
                        "TURN_ON_3_3_BUTTON_SWITCH" -> str3 = getString(R.string.turn_on_button_format, "3")
                        "TURN_OFF_3_3_BUTTON_SWITCH" -> str3 = getString(R.string.turn_off_button_format, "3")
                        "TOGGLE_ONOFF_3_BUTTON_SWITCH" -> str3 = getString(R.string.reverse_button_format, "3")
                    }
                }
                binding.titleText.setTextColor(resources.getColor(android.R.color.holo_orange_dark, null))
                // Joins only the non-empty slots in button order, e.g. str1 empty, str2 "On 2",
                // str3 "Off 3" gives "On 2 + Off 3".
                if (str1.isEmpty()) {
                    if (str2.isEmpty()) {
                        binding.titleText.text = str3
                    } else if (str3.isEmpty()) {
                        binding.titleText.text = str2
                    } else {
                        binding.titleText.text = "$str2 + $str3"
                    }
                } else if (str2.isEmpty()) {
                    if (str3.isEmpty()) {
                        binding.titleText.text = str1
                    } else {
                        binding.titleText.text = "$str1 + $str3"
                    }
                } else if (str3.isEmpty()) {
                    binding.titleText.text = "$str1 + $str2"
                } else {
                    binding.titleText.text = "$str1 + $str2 + $str3"
                }

            } else if (device.isMireTro() || device.isBoxMireTro()) {
                var str1 = ""
                var str2 = ""
                for (act in actions) {
                    // Thick-layer actions go to str2 and thin-layer ones to str1, so the thin
                    // layer always comes first in the joined title.
                    when (act.actionType) {
                        "OPEN_THICK_CURTAIN" -> str2 = getString(R.string.open_in_thick_layer)
                        "CLOSE_THICK_CURTAIN" -> str2 = getString(R.string.close_in_thick_layer)
                        "PAUSE_THICK_CURTAIN" -> str2 = getString(R.string.pause_in_thick_layer)
                        "OPEN_THIN_CURTAIN" -> str1 = getString(R.string.open_in_thin_layer)
                        "CLOSE_THIN_CURTAIN" -> str1 = getString(R.string.close_in_thin_layer)
                        "PAUSE_THIN_CURTAIN" -> str1 = getString(R.string.pause_in_thin_layer)
                    }
                }
                binding.titleText.setTextColor(resources.getColor(android.R.color.holo_orange_dark, null))
                if (str1.isNotEmpty()) {
                    if (str2.isNotEmpty()) {
                        binding.titleText.text = "$str1 + $str2"
                    } else {
                        binding.titleText.text = str1
                    }
                } else {
                    binding.titleText.text = str2
                }
            } else if (device.isRs485DrataZa()) {
                var str1 = ""
                var str2 = ""
                var str3 = ""
                var str4 = ""
                for (act in actions) {
                    when (act.actionType) {
                        "TURN_ON_1_4_BUTTON_SWITCH" -> str1 = getString(R.string.turn_on_button_format, "1")
                        "TURN_OFF_1_4_BUTTON_SWITCH" -> str1 = getString(R.string.turn_off_button_format, "1")
                        "TOGGLE_ONOFF_1_BUTTON_SWITCH" -> str1 = getString(R.string.reverse_button_format, "1")
                        "TURN_ON_2_4_BUTTON_SWITCH" -> str2 = getString(R.string.turn_on_button_format, "2")
                        "TURN_OFF_2_4_BUTTON_SWITCH" -> str2 = getString(R.string.turn_off_button_format, "2")
                        "TOGGLE_ONOFF_2_BUTTON_SWITCH" -> str2 = getString(R.string.reverse_button_format, "2")
                        "TURN_ON_3_4_BUTTON_SWITCH" -> str3 = getString(R.string.turn_on_button_format, "3")
                        "TURN_OFF_3_4_BUTTON_SWITCH" -> str3 = getString(R.string.turn_off_button_format, "3")
                        "TOGGLE_ONOFF_3_BUTTON_SWITCH" -> str3 = getString(R.string.reverse_button_format, "3")
                        "TURN_ON_4_4_BUTTON_SWITCH" -> str4 = getString(R.string.turn_on_button_format, "4")
                        "TURN_OFF_4_4_BUTTON_SWITCH" -> str4 = getString(R.string.turn_off_button_format, "4")
                        "TOGGLE_ONOFF_4_BUTTON_SWITCH" -> str4 = getString(R.string.reverse_button_format, "4")
                    }
                }
                binding.titleText.setTextColor(resources.getColor(android.R.color.holo_orange_dark, null))
                // Adds the later slots to str1 in order, putting " + " only after text that is
                // already there; e.g. "", "B2", "", "B4" gives "B2 + B4".
                if (str2.isNotEmpty()) {
                    str1 += if (str1.isEmpty()) str2 else " + $str2"
                }
                if (str3.isNotEmpty()) {
                    str1 += if (str1.isEmpty()) str3 else " + $str3"
                }
                if (str4.isNotEmpty()) {
                    str1 += if (str1.isEmpty()) str4 else " + $str4"
                }
                binding.titleText.text = str1
            }
        } else {
            // An empty action list resets the title to the white "choose" prompt.
            binding.titleText.setTextColor(resources.getColor(android.R.color.white, null))
            binding.titleText.text = getString(R.string.choose)
        }
    }

    /**
     * Wires the four click targets; each handler reads the shared view model at click time, so it
     * sees the latest picks.
     */
    override fun observeData() = runSafely {
        binding.icon.setOnSafeClickListener {
            runSafely { requireActivity().onBackPressed() }
        }

        // Goes to device-type picking in the current flow's graph, using the host chosen in
        // initArguments.
        binding.subtitleText.setOnSafeClickListener {
            runSafely {
                if (addScene) {
                    navController?.navigate(R.id.actionAddSceneToPickDeviceTypeFragment, null)
                } else {
                    navController?.navigate(R.id.actionAddAutomationToPickDeviceTypeFragment, null)
                }
            }
        }

        // Opens the action picker that fits the selected backend and passes the current actions on
        // so the picker can show them already chosen.
        binding.titleText.setOnSafeClickListener {
            runSafely {
                val devs = viewModel.devicesData.value
                val pair = viewModel.deviceZonesData.value
                val zones = pair?.second

                // An action picker needs a target, so without devices or zones the user only gets
                // a toast.
                if (devs.isNullOrEmpty() && zones.isNullOrEmpty()) {
                    showLongToast(getString(R.string.please_select_device))
                    return@runSafely
                }

                val actions = viewModel.actionsData.value
                // The three bundles differ only in key and payload: the first action alone, or the
                // whole list under either key.
                val argAction =
                    if (!actions.isNullOrEmpty()) bundleOf("ACTION_PICK_BEFORE" to JsonHelper.gson.toJson(actions[0])) else null
                val argActions =
                    if (!actions.isNullOrEmpty()) bundleOf("ACTIONS_PICK_BEFORE" to JsonHelper.gson.toJson(actions)) else null
                // The double curtain picker receives the whole list under "ACTION_PICK_BEFORE"
                val argActionList =
                    if (!actions.isNullOrEmpty()) bundleOf("ACTION_PICK_BEFORE" to JsonHelper.gson.toJson(actions)) else null

                // Single-output pickers get just the first action, and multi-button pickers get
                // the full list; a backend not listed here returns without navigating.
                val navPair = when (viewModel.backend) {
                    CyreViaDeviceType.Light, CyreViaDeviceType.DMXZone -> R.id.actionPickActionForLightFragment to argAction
                    CyreViaDeviceType.OneButtonSwitch -> R.id.actionPickActionFor1GangFragment to argAction
                    CyreViaDeviceType.TwoButtonSwitch -> R.id.actionPickActionFor2GangFragment to argActions
                    CyreViaDeviceType.SingleCurtainSwitch -> R.id.actionPickActionForCurtainFragment to argAction
                    CyreViaDeviceType.ThreeButtonSwitch -> R.id.actionPickActionFor3GangFragment to argActions
                    CyreViaDeviceType.MireTroSwitch -> R.id.actionPickActionForMireTroFragment to argActionList
                    CyreViaDeviceType.FourButtonSwitch -> R.id.actionPickActionForRelay4Fragment to argActions
                    else -> return@runSafely
                }

                navController?.navigate(navPair.first, navPair.second)
            }
        }

        // Commits the step: expands the chosen actions over every selected target and hands them
        // to the owning flow.
        binding.actionButton.setOnSafeClickListener {
            runSafely {

                val devs = viewModel.devicesData.value
                val pair = viewModel.deviceZonesData.value
                val zones = pair?.second
                val actions = viewModel.actionsData.value

                if (devs.isNullOrEmpty() && zones.isNullOrEmpty()) {
                    showLongToast(getString(R.string.please_select_device))
                    return@runSafely
                }

                // Reached only with a target chosen, so this second check asks for an action.
                if (actions.isNullOrEmpty()) {
                    showLongToast(getString(R.string.please_select_action))
                    return@runSafely
                }

                // Result is targets times actions in size, e.g. 2 devices with 3 actions give 6
                // entries, grouped by device.
                val listAction = mutableListOf<Action>()

                if (!devs.isNullOrEmpty()) {
                    devs.forEach { dev ->
                        actions.forEach { act ->
                            val newAct = act.clone()
                            // Each clone is given the target device's identity so that every entry
                            // addresses one device.
                            newAct.deviceID = dev.id
                            newAct.deviceName = dev.name
                            newAct.deviceTypeNumber = dev.typeNumber
                            newAct.meshAddress = dev.meshAddress
                            listAction.add(newAct)
                        }
                    }
                }

                // Zones are expanded too, so when both lists are non-empty the result holds device
                // entries followed by zone entries.
                if (!zones.isNullOrEmpty()) {
                    // Every zone entry points at the same zone device; when the pair is null the
                    // ID and name are null and the type number falls back to 0L.
                    val dmxDev = viewModel.deviceZonesData.value?.first
                    zones.forEach { zone ->
                        actions.forEach { act ->
                            val newAct = act.clone()
                            newAct.deviceID = dmxDev?.id
                            newAct.deviceName = dmxDev?.name
                            newAct.deviceTypeNumber = dmxDev?.typeNumber ?: 0L
                            // The zone fields tell apart entries that share one device.
                            newAct.zoneID = zone.id
                            newAct.zoneName = zone.name
                            newAct.zoneAddress = zone.zoneAddress
                            listAction.add(newAct)
                        }
                    }
                }

                if (addScene) {
                    addSceneViewModel?.addActions(listAction)
                } else {
                    addAutomationViewModel?.addActions(listAction)
                }

                // isEnabled was set from addScene in initViews, so the scene flow simply goes
                // back.
                if (viewModel.isEnabled) {
                    requireActivity().onBackPressed()
                } else {
                    // The automation flow instead pops its own host back to
                    // pickSceneActionFragment, removing that entry too, since inclusive is true.
                    val navController = Navigation.findNavController(
                        requireActivity(),
                        R.id.fragment_add_automation_host_fragment
                    )
                    navController.popBackStack(R.id.pickSceneActionFragment, true)
                }
            }
        }

    }

    /**
     * If the bundle is gone or empty, getBoolean's default keeps the current addScene rather than
     * resetting it to false.
     */
    override fun initArguments() = runSafely {
        // The host is chosen from addScene, which initViews has read before it cleared the arguments.
        addScene = arguments?.getBoolean("IS_ADD_SCENE", addScene) ?: addScene
        navController = if (addScene) {
            Navigation.findNavController(requireActivity(), R.id.fragment_add_scene_host_fragment)
        } else {
            Navigation.findNavController(requireActivity(), R.id.fragment_add_automation_host_fragment)
        }
    }

    /**
     * Resets both labels to the prompt, then reads the arguments once to set the mode and the list
     * of allowed actions.
     */
    override fun initViews() = runSafely {
        binding.subtitleText.text = getString(R.string.choose)
        binding.subtitleText.setTextColor(resources.getColor(R.color.white, null))
        binding.titleText.text = getString(R.string.choose)
        binding.titleText.setTextColor(resources.getColor(R.color.white, null))

        val bundle = arguments
        // A cleared or missing bundle skips this block, so coming back to this fragment keeps the
        // earlier selection in the view model.
        if (bundle != null && !bundle.isEmpty) {
            addScene = bundle.getBoolean("IS_ADD_SCENE", false)
            // Records the mode in the shared view model so that the action button knows how to
            // leave.
            viewModel.isEnabled = addScene

            val listAction = bundle.getString("LIST_ACTION_AVAILABLE")
            if (listAction != null) {
                // Gson needs the TypeToken to keep the Action element type of the list it builds.
                val list: List<Action> = JsonHelper.gson.fromJson(listAction, ActionListTypeToken().type)
                viewModel.actionList = list
            }
            // Clears the earlier picks for the new step, after actionList is set.
            viewModel.reset()
            // Clearing stops a later pass from resetting the view model again.
            bundle.clear()
        }
    }

    /**
     * Sets up the view models before the observers are attached, because those observers read the
     * shared viewModel.
     */
    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            // Replaces the base class's instance with the activity-scoped one, which the picker
            // screens update.
            viewModel = ViewModelProvider(requireActivity()).get(getViewModelClass())
            addSceneViewModel = ViewModelProvider(requireActivity()).get(AddSceneViewModel::class.java)
            addAutomationViewModel = ViewModelProvider(requireActivity()).get(AddAutomationViewModel::class.java)

            // Both selection sources feed one redraw, so a change to either one refreshes the
            // subtitle.
            viewModel.devicesData.observe(viewLifecycleOwner) { updateSelectionLabel() }
            viewModel.deviceZonesData.observe(viewLifecycleOwner) { updateSelectionLabel() }
            // The title is rebuilt only when actions change; a new device selection alone leaves
            // the old action label in place.
            viewModel.actionsData.observe(viewLifecycleOwner) { actions ->
                if (actions != null) {
                    val devs = viewModel.devicesData.value
                    if (!devs.isNullOrEmpty()) {
                        // Devices win over zones here too, and only the first device's type
                        // decides how the actions are labelled.
                        updateActionLabel(actions, viewModel.devicesData.value!![0])
                    } else {
                        val zones = viewModel.deviceZonesData.value?.second
                        if (!zones.isNullOrEmpty()) {
                            // Zone actions are labelled by the zone device's type, with an empty
                            // Device when the pair lacks one.
                            updateActionLabel(actions, viewModel.deviceZonesData.value?.first ?: Device())
                        }
                    }
                }
            }
        }
    }

    /**
     * A named subclass carries the ArrayList<Action> type argument at runtime, which Gson reads
     * through getType.
     */
    class ActionListTypeToken : TypeToken<ArrayList<Action>>()

    companion object

}
