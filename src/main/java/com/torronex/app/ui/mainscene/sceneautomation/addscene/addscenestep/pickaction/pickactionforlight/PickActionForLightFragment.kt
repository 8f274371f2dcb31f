/*
 * Lets the user pick one action for a light (a colour as hue/saturation or colour temperature, a
 * brightness level, or turn on, off or toggle) and hands it as an Action to one of three
 * activity-scoped view models. initViews reads the edit-mode flags and an optional JSON action
 * from the arguments and prefills three selection holders from it; onRootCreated fetches the view
 * models; observeData wires the rows, seek bar, colour dialog and save button. The holders
 * colorData, brightnessData and statusData are the shared state: click handlers flip them and call
 * the matching update*View method to redraw, and save reads them with colour first, then
 * brightness, then status. When an action was passed in, save changes that same object in place
 * instead of building a new one.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addscene.addscenestep.pickaction.pickactionforlight

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.base2.BaseFragment
import color.ColorPoint
import color.HsvColor
import app.colorpicker.ColorChangeListener
import app.colorpicker.ColorPickerDialog
import com.torronex.app.ui.mainscene.sceneautomation.addautomation.AddAutomationViewModel
import com.torronex.app.ui.mainscene.sceneautomation.addscene.AddSceneViewModel
import com.torronex.bean.Action
import com.torronex.bean.PickBrightnessData
import com.torronex.bean.PickColorData
import com.torronex.bean.PickControlStatusData
import com.torronex.bean.PickControlStatusData.EControlStatus
import com.torronex.lifi_home.R
import app.common.JsonHelper
import app.common.runSafely
import app.common.showLongToast
import app.databinding.DeviceDetailBinding3
import app.devices.DeviceViewModel
import app.util2.setOnSafeClickListener
import viewmodel.PickActionForLightViewModel

class PickActionForLightFragment : BaseFragment<PickActionForLightViewModel>() {

    companion object

    /**
     * Taken from the activity in onRootCreated; it gets every newly built action and edited
     * actions when neither edit flag is set. While it is null, the ?. calls skip posting without
     * error.
     */
    var deviceViewModel: DeviceViewModel? = null
    private var addAutomationViewModel: AddAutomationViewModel? = null
    private var addSceneViewModel: AddSceneViewModel? = null
    /**
     * Read from the EDIT_MODE_FROM_AUTOMATION argument. It is checked before editModeFromScene, so
     * if both flags are true the action goes to the automation view model.
     */
    private var editModeFromAutomation: Boolean = false
    private var editModeFromScene: Boolean = false

    lateinit var binding: DeviceDetailBinding3
    /**
     * Parsed from the ACTION_PICK_BEFORE argument. When present, save writes the chosen type and
     * values into this object and sends it back, so any fields the chosen branch does not set keep
     * their parsed values.
     */
    private var actionBefore: Action? = null

    /**
     * lightMode on this holder is 0 after an HSV pick and 1 after a colour-temperature pick; save
     * and initViews both branch on these two values.
     */
    val colorData = PickColorData()
    val statusData = PickControlStatusData()
    val brightnessData = PickBrightnessData()
    override fun getViewModelClass(): Class<PickActionForLightViewModel> {
        return PickActionForLightViewModel::class.java
    }

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false, so the fragment framework adds the view itself. binding is
        // lateinit, so touching it before this runs throws UninitializedPropertyAccessException.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_pick_action_for_light,
            container,
            false
        )
        return binding.root
    }


    override fun loadData() {
    }

    /**
     * Only wires listeners. All selection changes happen in these handlers and the state is read
     * back when save is pressed.
     */
    override fun observeData() {
        runSafely {
            binding.btnClose.setOnSafeClickListener {
                runSafely {
                    requireActivity().onBackPressed()
                }
            }
            // Builds or updates the action from the selected options and hands it to the matching view model
            binding.btnSave.setOnSafeClickListener {
                runSafely {
                    // Precedence on save: a selected colour always produces a colour action, with
                    // brightness folded in when its box is also ticked. Brightness alone comes
                    // next, and the on/off status is used only when neither colour nor brightness
                    // is selected.
                    if (colorData.isSelected) {
                        if (actionBefore != null) {
                            if (brightnessData.isSelected) {
                                // Example: colour and brightness ticked, last pick from the HSV
                                // wheel (lightMode 0), bar at 128, so the type is
                                // CHANGE_COLOR_HSV_AND_BRIGHTNESS with the picked h and s and
                                // brightness 128.
                                if (colorData.lightMode == 0) {
                                    actionBefore?.actionType="CHANGE_COLOR_HSV_AND_BRIGHTNESS"
                                    actionBefore?.h = colorData.h
                                    actionBefore?.s = colorData.s
                                    actionBefore?.brightness = binding.brightnessBar.progress
                                } else {
                                    actionBefore?.actionType="CHANGE_COLOR_K_TEMP_AND_BRIGHTNESS"
                                    actionBefore?.brightness = binding.brightnessBar.progress
                                    actionBefore?.kTemp = colorData.kTemp
                                }
                            } else {
                                if (colorData.lightMode == 0) {
                                    actionBefore?.actionType="CHANGE_COLOR_HSV"
                                    actionBefore?.h = colorData.h
                                    actionBefore?.s = colorData.s
                                    // Without the brightness box, brightness is fixed at 255, the
                                    // bar maximum set in initViews, so the colour is sent at full
                                    // level.
                                    actionBefore?.brightness = 255
                                } else {
                                    actionBefore?.actionType="CHANGE_COLOR_K_TEMP"
                                    actionBefore?.brightness = 255
                                    actionBefore?.kTemp = colorData.kTemp
                                }
                            }
                            // Same routing as postEdited: automation first, then scene, otherwise
                            // the device view model.
                            if (editModeFromAutomation) {
                                addAutomationViewModel?.addUniqueActions(arrayListOf(actionBefore!!))
                            } else {
                                if (editModeFromScene) {
                                    addSceneViewModel?.replaceActionsForDevice(
                                        arrayListOf(
                                            actionBefore!!
                                        )
                                    )
                                } else {
                                    deviceViewModel?.postActions(arrayListOf(actionBefore!!))
                                }
                            }

                        } else {
                            // A fresh action, built when no action came in through the arguments,
                            // is always posted to deviceViewModel.
                            val action = Action()
                            if (brightnessData.isSelected) {
                                if (colorData.lightMode == 0) {
                                    action.actionType="CHANGE_COLOR_HSV_AND_BRIGHTNESS"
                                    action.h = colorData.h
                                    action.s = colorData.s
                                    action.brightness = binding.brightnessBar.progress
                                } else {
                                    action.actionType="CHANGE_COLOR_K_TEMP_AND_BRIGHTNESS"
                                    action.brightness = binding.brightnessBar.progress
                                    action.kTemp = colorData.kTemp
                                }
                            } else {
                                if (colorData.lightMode == 0) {
                                    action.actionType="CHANGE_COLOR_HSV"
                                    action.h = colorData.h
                                    action.s = colorData.s
                                    action.brightness = 255
                                } else {
                                    action.actionType="CHANGE_COLOR_K_TEMP"
                                    action.brightness = 255
                                    action.kTemp = colorData.kTemp
                                }

                            }
                            deviceViewModel?.postActions(arrayListOf(action))
                        }
                        // Leaves the screen only after an action was posted; the no-selection path
                        // below shows a toast and stays.
                        requireActivity().onBackPressed()
                    } else {
                        // Brightness-only branch. It reads the bar's current progress rather than
                        // brightnessData.brightness; the seek bar listener keeps the two equal.
                        if (brightnessData.isSelected) {
                            if (actionBefore != null) {
                                actionBefore?.actionType="CHANGE_BRIGHTNESS"
                                actionBefore?.brightness = binding.brightnessBar.progress
                                postEdited(actionBefore!!)
                            } else {
                                val action = Action()
                                action.actionType="CHANGE_BRIGHTNESS"
                                action.brightness = binding.brightnessBar.progress
                                deviceViewModel?.postActions(arrayListOf(action))
                            }
                            requireActivity().onBackPressed()
                        } else {
                            if (statusData.isSelected) {
                                if (actionBefore != null) {
                                    // ON maps to TURN_ON with onStatus true and OFF to TURN_OFF
                                    // with onStatus false. Any other status, REVERSE here, gives
                                    // TOGGLE_ONOFF and leaves onStatus as it was.
                                    when (statusData.status) {
                                        EControlStatus.ON -> {
                                            actionBefore?.onStatus = true
                                            actionBefore?.actionType="TURN_ON"
                                        }
                                        EControlStatus.OFF -> {
                                            actionBefore?.onStatus = false
                                            actionBefore?.actionType="TURN_OFF"
                                        }
                                        else -> {
                                            actionBefore?.actionType= "TOGGLE_ONOFF"
                                        }
                                    }
                                    postEdited(actionBefore!!)
                                } else {
                                    val action = Action()
                                    when (statusData.status) {
                                        EControlStatus.ON -> {
                                            action.onStatus = true
                                            action.actionType="TURN_ON"
                                        }
                                        EControlStatus.OFF -> {
                                            action.onStatus = false
                                            action.actionType= "TURN_OFF"
                                        }
                                        else -> {
                                            action.actionType="TOGGLE_ONOFF"
                                        }
                                    }
                                    deviceViewModel?.postActions(arrayListOf(action))
                                }
                                requireActivity().onBackPressed()
                            } else {
                                // Reached only when colour, brightness and status are all
                                // unselected.
                                showLongToast(getString(R.string.require_action))
                            }
                        }
                    }
                }
            }
            binding.brightnessBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Keeps the holder in step with the bar so that updateBrightnessView restores
                    // the same position when the box is toggled.
                    brightnessData.brightness = progress
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }

            })
            // Flips colour selection and redraws. The picked h, s, kTemp and lightMode are kept
            // when it is unticked, so ticking again restores the last pick.
            binding.iconFour.setOnClickListener {
                runSafely {
                    colorData.isSelected = !colorData.isSelected
                    updateColorView()
                }
            }
            binding.iconThree.setOnClickListener {
                runSafely {
                    brightnessData.isSelected = !brightnessData.isSelected
                    updateBrightnessView()
                }
            }

            // The three status rows act as a radio group that can be cleared. Tapping the selected
            // option deselects it; tapping any other option selects it instead. Example: with ON
            // selected, tapping bodyLayout switches to OFF, and tapping bodyLayout again leaves
            // nothing selected.
            binding.footerLayout.setOnClickListener {
                runSafely {
                    if (statusData.isSelected && statusData.status == EControlStatus.ON) {
                        statusData.isSelected = false
                    } else {
                        statusData.isSelected = true
                        statusData.status = EControlStatus.ON
                    }
                    updateStatusView()
                }
            }
            binding.bodyLayout.setOnClickListener {
                runSafely {
                    if (statusData.isSelected && statusData.status == EControlStatus.OFF) {
                        statusData.isSelected = false
                    } else {
                        statusData.isSelected = true
                        statusData.status = EControlStatus.OFF
                    }
                    updateStatusView()
                }
            }
            // Same pattern for REVERSE, which save turns into TOGGLE_ONOFF.
            binding.headerLayout.setOnClickListener {
                runSafely {
                    if (statusData.isSelected && statusData.status == EControlStatus.REVERSE) {
                        statusData.isSelected = false
                    } else {
                        statusData.isSelected = true
                        statusData.status = EControlStatus.REVERSE
                    }
                    updateStatusView()
                }
            }
            binding.btnPickColor.setOnSafeClickListener {
                runSafely {
                    // A new dialog is made on each click. Its callbacks overwrite colorData
                    // directly, so the last callback before save decides both the values and the
                    // lightMode.
                    val dialog = ColorPickerDialog()
                    dialog.listener = (object : ColorChangeListener {
                        override fun onHsvChanged(color: HsvColor) {
                            runSafely {
                                // Index 0 is used as hue and index 1 as saturation.
                                val hueSaturation = color.getHueAndSaturation()
                                colorData.h = hueSaturation[0]
                                colorData.s = hueSaturation[1]
                                colorData.lightMode = 0
                                // Only previews the colour; colorData.isSelected is not changed,
                                // so picking a colour does not tick the colour box.
                                binding.cardView.setCardBackgroundColor(color.getColor())
                            }

                        }

                        override fun onTempChanged(kTemp: ColorPoint) {
                            runSafely {
                                // The Kelvin value is truncated toward zero by toInt, so 2700.9 is
                                // stored as 2700.
                                colorData.kTemp = kTemp.getKelvin().toInt()
                                colorData.lightMode = 1
                                binding.cardView.setCardBackgroundColor(kTemp.getColor())
                            }

                        }

                    })
                    dialog.show(childFragmentManager, "PickHSVColorDialog")
                }
            }
        }

    }

    override fun initArguments() {
    }

    // An edited action goes back to the screen it came from, as the colour branch does.
    private fun postEdited(action: Action) {
        // Conditions are tested in order, so automation wins over scene, and only when both flags
        // are false does the device view model get the action.
        when {
            editModeFromAutomation -> addAutomationViewModel?.addUniqueActions(arrayListOf(action))
            editModeFromScene -> addSceneViewModel?.replaceActionsForDevice(arrayListOf(action))
            else -> deviceViewModel?.postActions(arrayListOf(action))
        }
    }

    override fun initViews() {
        runSafely {
            // A missing bundle or key gives false through the elvis fallback.
            editModeFromAutomation = arguments?.getBoolean(
                "EDIT_MODE_FROM_AUTOMATION"
            ) ?: false
            editModeFromScene = arguments?.getBoolean(
                "EDIT_MODE_FROM_SCENE"
            ) ?: false
            val pickJson = arguments?.getString("ACTION_PICK_BEFORE")
            // A null or empty string leaves actionBefore null, so save builds new actions.
            // Malformed JSON makes gson throw instead.
            if (!pickJson.isNullOrEmpty()) {
                actionBefore = JsonHelper.gson.fromJson(pickJson, Action::class.java)
            }
            // Must run before updateBrightnessView sets the progress. A SeekBar's default maximum
            // is 100, so a restored brightness of 200 would otherwise be clamped to 100.
            binding.brightnessBar.max = 255
            actionBefore?.let {
                // Prefills the holders from the incoming action's type. Any type not listed leaves
                // all three unselected. A brightness of 255 stored with a colour-only type is not
                // restored as a brightness selection.
                when (it.actionType) {
                   "CHANGE_BRIGHTNESS"-> {
                        brightnessData.isSelected = true
                        brightnessData.brightness = actionBefore?.brightness ?: 0
                    }
                    "TURN_ON" ->{
                        statusData.isSelected = true
                        statusData.status = EControlStatus.ON
                    }
                    "CHANGE_COLOR_K_TEMP_AND_BRIGHTNESS" ->{
                        colorData.isSelected = true
                        colorData.lightMode = 1
                        colorData.kTemp = actionBefore?.kTemp ?: 0
                        brightnessData.isSelected = true
                        brightnessData.brightness = actionBefore?.brightness ?: 0
                    }
                    "TOGGLE_ONOFF" ->{
                        statusData.isSelected = true
                        statusData.status = EControlStatus.REVERSE
                    }
                    "TURN_OFF" ->{
                        statusData.isSelected = true
                        statusData.status = EControlStatus.OFF
                    }
                    "CHANGE_COLOR_K_TEMP" ->{
                        colorData.isSelected = true
                        colorData.lightMode = 1
                        colorData.kTemp = actionBefore?.kTemp ?: 0
                    }
                    "CHANGE_COLOR_HSV_AND_BRIGHTNESS" ->{
                        colorData.isSelected = true
                        colorData.lightMode = 0
                        colorData.h = actionBefore?.h ?: 0
                        colorData.s = actionBefore?.s ?: 0
                        brightnessData.isSelected = true
                        brightnessData.brightness = actionBefore?.brightness ?: 0
                    }
                    "CHANGE_COLOR_HSV" ->{
                        colorData.isSelected = true
                        colorData.lightMode = 0
                        colorData.h = actionBefore?.h ?: 0
                        colorData.s = actionBefore?.s ?: 0
                    }
                }
            }
            // Redraws all three sections from the holders, prefilled or at their initial values.
            updateStatusView()
            updateBrightnessView()
            updateColorView()
        }
    }

    /**
     * Shows the preview card only while colour is selected. Its colour comes from colorData.color
     * rather than from the last dialog callback.
     */
    private fun updateColorView() {
        if (colorData.isSelected) {
            binding.iconFour.setImageResource(R.drawable.ic_checked)
            binding.cardView.visibility = View.VISIBLE
            binding.cardView.setCardBackgroundColor(colorData.color)
        } else {
            binding.iconFour.setImageResource(R.drawable.ic_check_box)
            binding.cardView.visibility = View.GONE
        }
    }

    private fun updateBrightnessView() {
        if (brightnessData.isSelected) {
            binding.iconThree.setImageResource(R.drawable.ic_checked)
            binding.brightnessBar.isEnabled = true
            // Progress is set in both branches, so a disabled bar still shows the stored value and
            // does not jump when it is enabled again.
            binding.brightnessBar.progress = brightnessData.brightness
        } else {
            binding.iconThree.setImageResource(R.drawable.ic_check_box)
            binding.brightnessBar.isEnabled = false
            binding.brightnessBar.progress = brightnessData.brightness
        }
    }

    private fun updateStatusView() {
        if (statusData.isSelected) {
            // iconSeven marks ON, iconSix marks OFF and iconFive marks REVERSE. Exactly one is
            // checked while a status is selected, and none while no status is selected.
            when (statusData.status) {
                EControlStatus.ON -> {
                    binding.iconSeven.setImageResource(R.drawable.ic_checked)
                    binding.iconSix.setImageResource(R.drawable.ic_check_box)
                    binding.iconFive.setImageResource(R.drawable.ic_check_box)
                }

                EControlStatus.OFF -> {
                    binding.iconSeven.setImageResource(R.drawable.ic_check_box)
                    binding.iconSix.setImageResource(R.drawable.ic_checked)
                    binding.iconFive.setImageResource(R.drawable.ic_check_box)
                }

                else -> {
                    binding.iconSeven.setImageResource(R.drawable.ic_check_box)
                    binding.iconSix.setImageResource(R.drawable.ic_check_box)
                    binding.iconFive.setImageResource(R.drawable.ic_checked)

                }
            }
        } else {
            binding.iconSeven.setImageResource(R.drawable.ic_check_box)
            binding.iconSix.setImageResource(R.drawable.ic_check_box)
            binding.iconFive.setImageResource(R.drawable.ic_check_box)
        }
    }


    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            // All three view models come from the activity's store, so the same instances are
            // shared with other fragments of that activity, which can see the actions posted here.
            deviceViewModel=
                ViewModelProvider(requireActivity()).get(DeviceViewModel::class.java)
            addAutomationViewModel =
                ViewModelProvider(requireActivity()).get(AddAutomationViewModel::class.java)
            addSceneViewModel =
                ViewModelProvider(requireActivity()).get(AddSceneViewModel::class.java)
        }

    }
}
