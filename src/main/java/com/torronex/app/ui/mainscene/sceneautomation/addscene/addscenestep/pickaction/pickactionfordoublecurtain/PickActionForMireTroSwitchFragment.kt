/*
 * Lets the user choose one action for the thin curtain and one for the thick curtain of a
 * double-curtain switch, each as open, close or pause, and hands the result to whichever screen
 * opened it. initViews reads any earlier actions from the arguments and marks the matching
 * selections. Taps on the icons then flip the six selection flags, one group at a time. Save turns
 * the flags into up to two Action objects and passes them to one of three activity-scoped view
 * models chosen by the edit-mode flags. The two update methods repaint the icon backgrounds from
 * the flags after every change.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addscene.addscenestep.pickaction.pickactionfordoublecurtain

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.gson.reflect.TypeToken
import app.common.JsonHelper
import app.common.runSafely
import app.common.showLongToast
import app.devices.DeviceViewModel
import app.ui.base2.BaseFragment
import com.torronex.app.ui.mainscene.sceneautomation.addautomation.AddAutomationViewModel
import com.torronex.app.ui.mainscene.sceneautomation.addscene.AddSceneViewModel
import app.util2.setOnSafeClickListener
import base.BaseComponent
import com.torronex.bean.Action
import com.torronex.bean.PickControlStatusData
import com.torronex.lifi_home.R
import app.databinding.IconGridBinding as FragmentPickActionForMireTroSwitchBinding
/**
 * Overrides the base fragment's lifecycle hooks; getViewModelClass returns BaseComponent, so all
 * the real state lives in the activity-scoped view models fetched in onRootCreated.
 */
class PickActionForMireTroSwitchFragment :
    BaseFragment<BaseComponent>() {
    /**
     * Read only when editModeFromAutomation is true.
     */
    private var automationViewModel: AddAutomationViewModel? = null
    /**
     * Read only when editModeFromScene is true and the automation flag is false.
     */
    private var sceneViewModel: AddSceneViewModel? = null
    private var editModeFromAutomation = false
    private var editModeFromScene = false

    lateinit var binding: FragmentPickActionForMireTroSwitchBinding
    /**
     * Earlier actions parsed from the arguments. The first one is the template cloned for every
     * action that save builds.
     */
    private var actions: List<Action>? = null


    /**
     * Fallback receiver of the result when neither edit-mode flag is set.
     */
    var defaultViewModel: DeviceViewModel? = null
    /**
     * Three flags for the thin curtain and three for the thick curtain. The click handlers keep at
     * most one flag true per group, but initViews can set several if the earlier actions name more
     * than one.
     */
    val closeThinCurtain = PickControlStatusData()
    val openThinCurtain = PickControlStatusData()
    val pauseThinCurtain = PickControlStatusData()
    val closeThickCurtain = PickControlStatusData()
    val openThickCurtain = PickControlStatusData()
    val pauseThickCurtain = PickControlStatusData()


    companion object {}

    override fun loadData() {


    }

    override fun getViewModelClass(): Class<BaseComponent> {
        return BaseComponent::class.java
    }

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The alias binding class is inflated from the double-curtain layout. Its icon views are
        // the ones the click handlers and update methods use.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_pick_action_for_double_curtain_switch,
            container,
            false
        )
        return binding.root
    }

    override fun observeData() {
        runSafely {
            binding.btnClose.setOnSafeClickListener {
                runSafely {
                    requireActivity().onBackPressed()
                }
            }

            binding.btnSave.setOnSafeClickListener {
                runSafely {
                    // Nothing is sent until at least one of the six flags is set; the toast is
                    // shown and the screen stays open.
                    if (!openThinCurtain.isSelected && !closeThinCurtain.isSelected && !pauseThinCurtain.isSelected && !openThickCurtain.isSelected && !closeThickCurtain.isSelected && !pauseThickCurtain.isSelected) {
                        showLongToast(getString(R.string.require_action))
                        return@runSafely
                    }

                    // Tạo riêng action cho thin curtain
                    var thinCurtainAction: Action? = null
                    // When more than one thin flag is set, open is checked first, then close, then
                    // pause, so only one thin action is produced.
                    if (openThinCurtain.isSelected) {
                        // Cloning the first earlier action keeps its other fields and changes only
                        // actionType. If there are no earlier actions, a fresh Action is used. For
                        // example, with earlier actions [CLOSE_THIN_CURTAIN] and a tap on icon4,
                        // save yields a CLOSE_THIN_CURTAIN clone and an OPEN_THICK_CURTAIN clone.
                        thinCurtainAction = if (!actions.isNullOrEmpty()) actions!![0].clone() else Action()
                        thinCurtainAction?.actionType = "OPEN_THIN_CURTAIN"
                    } else if (closeThinCurtain.isSelected) {
                        thinCurtainAction = if (!actions.isNullOrEmpty()) actions!![0].clone() else Action()
                        thinCurtainAction?.actionType = "CLOSE_THIN_CURTAIN"
                    } else if (pauseThinCurtain.isSelected) {
                        thinCurtainAction = if (!actions.isNullOrEmpty()) actions!![0].clone() else Action()
                        thinCurtainAction?.actionType = "PAUSE_THIN_CURTAIN"
                    }

                    // Tạo riêng action cho thick curtain
                    var thickCurtainAction: Action? = null
                    // Same priority as the thin group: open, then close, then pause.
                    if (openThickCurtain.isSelected) {
                        thickCurtainAction = if (!actions.isNullOrEmpty()) actions!![0].clone() else Action()
                        thickCurtainAction?.actionType = "OPEN_THICK_CURTAIN"
                    } else if (closeThickCurtain.isSelected) {
                        thickCurtainAction = if (!actions.isNullOrEmpty()) actions!![0].clone() else Action()
                        thickCurtainAction?.actionType = "CLOSE_THICK_CURTAIN"
                    } else if (pauseThickCurtain.isSelected) {
                        thickCurtainAction = if (!actions.isNullOrEmpty()) actions!![0].clone() else Action()
                        thickCurtainAction?.actionType = "PAUSE_THICK_CURTAIN"
                    }

                    // Gộp action của thin curtain và thick curtain vào list actions
                    val resultActions = mutableListOf<Action>()
                    // The thin action is always placed before the thick one, so the list holds
                    // zero, one or two actions in that order.
                    if (thinCurtainAction != null) {
                        resultActions.add(thinCurtainAction)
                    }
                    if (thickCurtainAction != null) {
                        resultActions.add(thickCurtainAction)
                    }

                    // The automation flag is checked first, so if both flags were passed as true,
                    // only the automation view model receives the list.
                    if (editModeFromAutomation) {
                        automationViewModel?.addUniqueActions(resultActions)
                    } else if (editModeFromScene) {
                        sceneViewModel?.replaceActionsForDevice(resultActions)
                    } else {
                        defaultViewModel?.postActions(resultActions)
                    }

                    // Leaves the screen only after the list has been handed over; the early return
                    // for an empty selection skips this.
                    requireActivity().onBackPressed()
                }

            }




            // Each icon sets its own flag and clears the other two in the same group, then
            // repaints only that group. The other curtain's selection is untouched.
            binding.icon7Image.setOnClickListener {
                runSafely {
                    closeThinCurtain.isSelected = false
                    openThinCurtain.isSelected = false
                    pauseThinCurtain.isSelected = true
                    updateThinButtonStates()
                }
            }

            binding.icon5Image.setOnClickListener {
                runSafely {
                    closeThinCurtain.isSelected = false
                    openThinCurtain.isSelected = true
                    pauseThinCurtain.isSelected = false
                    updateThinButtonStates()
                }
            }

            binding.icon3Image.setOnClickListener {
                runSafely {
                    closeThinCurtain.isSelected = true
                    openThinCurtain.isSelected = false
                    pauseThinCurtain.isSelected = false
                    updateThinButtonStates()
                }
            }

            binding.icon6Image.setOnClickListener {
                runSafely {
                    closeThickCurtain.isSelected = false
                    openThickCurtain.isSelected = false
                    pauseThickCurtain.isSelected = true
                    updateThickButtonStates()
                }
            }

            binding.icon4Image.setOnClickListener {
                runSafely {
                    closeThickCurtain.isSelected = false
                    openThickCurtain.isSelected = true
                    pauseThickCurtain.isSelected = false
                    updateThickButtonStates()
                }
            }

            binding.icon2Image.setOnClickListener {
                runSafely {
                    closeThickCurtain.isSelected = true
                    openThickCurtain.isSelected = false
                    pauseThickCurtain.isSelected = false
                    updateThickButtonStates()
                }
            }


        }
    }


    override fun initArguments() {

    }

    override fun initViews() {
        runSafely {

            // A JSON array of Action, deserialized through a TypeToken so Gson builds Action
            // elements rather than generic maps.
            val beforePickAction = arguments?.getString("ACTION_PICK_BEFORE")
            // A missing key yields false from getBoolean, and a missing arguments bundle yields
            // false through the elvis fallback.
            editModeFromAutomation = arguments?.getBoolean("EDIT_MODE_FROM_AUTOMATION") ?: false
            editModeFromScene = arguments?.getBoolean("EDIT_MODE_FROM_SCENE") ?: false
            if (!beforePickAction.isNullOrEmpty()) {
                actions = JsonHelper.gson.fromJson<List<Action>>(
                    beforePickAction,
                    object : TypeToken<ArrayList<Action>>() {}.type
                )
            }




            // A local copy of the mutable property allows the smart cast to a non-null list in the
            // loop below.
            val actions = actions
            if (!actions.isNullOrEmpty()) {
                for (action in actions) {
                    // Action types not listed here are ignored, and no flag is cleared, so each
                    // earlier action can only add a selection.
                    when (action.actionType) {
                        "PAUSE_THIN_CURTAIN" -> pauseThinCurtain.isSelected = true
                        "CLOSE_THIN_CURTAIN" -> closeThinCurtain.isSelected = true
                        "OPEN_THICK_CURTAIN" -> openThickCurtain.isSelected = true
                        "OPEN_THIN_CURTAIN" -> openThinCurtain.isSelected = true
                        "PAUSE_THICK_CURTAIN" -> pauseThickCurtain.isSelected = true
                        "CLOSE_THICK_CURTAIN" -> closeThickCurtain.isSelected = true
                    }
                }
            }

            // Update icon states
            updateThinButtonStates()
            // Repaints both groups so the restored selections show before any tap.
            updateThickButtonStates()

        }
    }

    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            // All three view models are scoped to the activity, so the screen that opened this
            // fragment can observe what save posts to them.
            defaultViewModel = ViewModelProvider(requireActivity())[DeviceViewModel::class.java]
            automationViewModel =
                ViewModelProvider(requireActivity())[AddAutomationViewModel::class.java]
            sceneViewModel = ViewModelProvider(requireActivity())[AddSceneViewModel::class.java]

        }
    }

    /**
     * Resets all three thin icons to the plain background, then highlights one. Checks run pause,
     * then close, then open, so with several flags set, at most one icon is highlighted.
     */
    private fun updateThinButtonStates() {
        // Reset all buttons to default state
        binding.icon7Image.setBackgroundResource(R.drawable.bg_stroke_white) // icon7 = pause
        binding.icon5Image.setBackgroundResource(R.drawable.bg_stroke_white) // icon5 = open
        binding.icon3Image.setBackgroundResource(R.drawable.bg_stroke_white) // icon3 = close

        // Highlight selected button
        when {
            pauseThinCurtain.isSelected -> {
                binding.icon7Image.setBackgroundResource(R.drawable.bgr_selected_effect_rounded_rect_2) // pause
            }

            closeThinCurtain.isSelected -> {
                binding.icon3Image.setBackgroundResource(R.drawable.bgr_selected_effect_rounded_rect_2) // close
            }

            openThinCurtain.isSelected -> {
                binding.icon5Image.setBackgroundResource(R.drawable.bgr_selected_effect_rounded_rect_2) // open
            }
        }
    }

    /**
     * Same reset-then-highlight pass for the thick icons, with the same pause, close, open order.
     */
    private fun updateThickButtonStates() {
        // Reset all buttons to default state
        binding.icon6Image.setBackgroundResource(R.drawable.bg_stroke_white) // icon6 = pause
        binding.icon4Image.setBackgroundResource(R.drawable.bg_stroke_white) // icon4 = open
        binding.icon2Image.setBackgroundResource(R.drawable.bg_stroke_white) // icon2 = close

        // Highlight selected button
        when {
            pauseThickCurtain.isSelected -> {
                binding.icon6Image.setBackgroundResource(R.drawable.bgr_selected_effect_rounded_rect_2) // pause
            }

            closeThickCurtain.isSelected -> {
                binding.icon2Image.setBackgroundResource(R.drawable.bgr_selected_effect_rounded_rect_2) // close
            }

            openThickCurtain.isSelected -> {
                binding.icon4Image.setBackgroundResource(R.drawable.bgr_selected_effect_rounded_rect_2) // open
            }
        }
    }


}
