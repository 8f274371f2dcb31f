/*
 * Shows the automation's trigger conditions in three slots and lets the user open a picker for
 * each slot or clear it. The slots are a sensor (labelFirst), a switch button (labelSecond) and a
 * time window (labelThird). The condition list lives in an activity-scoped AddAutomationViewModel,
 * which this fragment observes, reads and asks to remove entries; it never edits the list itself.
 * A click finds any existing condition of the slot's kind, serializes it with Gson into the
 * navigation bundle under AUTOMATION_CONDITION, and navigates through the automation host's
 * NavController. Each change to the list goes through submitConditions, which redraws all three
 * labels and their delete buttons.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addautomation.evvovik

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.attrs.ApplicationHolder
import app.ui.base2.BaseFragment
import com.torronex.app.ui.mainscene.sceneautomation.addautomation.AddAutomationViewModel
import com.torronex.bean.AutomationCondition
import com.torronex.lifi_home.R
import app.common.JsonHelper
import app.common.runSafely
import app.databinding.MenuBinding
import java.util.Date
import app.util2.formatHourMinute
import app.util2.setOnSafeClickListener
import viewmodel.EvvoVikViewModel

class EvvoVikFragment : BaseFragment<EvvoVikViewModel>() {
    /**
     * Assigned in createRootView; any access before that, including from the click handlers or
     * submitConditions, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MenuBinding
    /**
     * Obtained from the activity's ViewModelProvider in onRootCreated, so every fragment in the
     * same activity that asks for it gets this one instance; while it is null, every read below
     * falls back to empty data and every removal call is skipped.
     */
    var addAutomationViewModel: AddAutomationViewModel? = null
    /**
     * Stays null if the host lookup fails; navigate calls then do nothing because of the safe
     * call.
     */
    var navController: NavController? = null

    override fun getViewModelClass(): Class<EvvoVikViewModel> =
        EvvoVikViewModel::class.java

    override fun createRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // The result is stored in the lateinit binding field, which every later method reads.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pick_condition, container, false)
        return binding.root
    }

    override fun loadData() {
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun observeData() {
        runSafely {
            // --- Back ---
            binding.btnClose.setOnSafeClickListener {
                runSafely {
                    requireActivity().onBackPressed()
                }
            }

            // --- Time condition ---
            binding.layoutTime.setOnSafeClickListener {
                runSafely {
                    val bundle = bundleOf()
                    // Only the first time condition is sent; when there is none, the bundle
                    // carries no AUTOMATION_CONDITION key and the picker gets no existing value to
                    // edit.
                    addAutomationViewModel?.getConditionsLiveData()?.value
                        ?.find { cond -> cond.isTime() }?.let {
                            bundle.putString("AUTOMATION_CONDITION", JsonHelper.gson.toJson(it))
                        }
                    // Always put, defaulting to 0 when the view model is not available yet.
                    bundle.putInt("REPEAT_VALUE_PREVIOUS", addAutomationViewModel?.getRepeatDays() ?: 0)
                    navController?.navigate(R.id.actionEvvoVikToPickTimeFragment, bundle)
                }
            }

            // --- Switch condition ---
            binding.layoutSwitch.setOnSafeClickListener {
                runSafely {
                    // Same lookup pattern as the time slot: the first matching condition, or none,
                    // which leaves the bundle empty.
                    val condition = addAutomationViewModel?.getConditionsLiveData()?.value
                        ?.find { cond -> cond.isSwitch() }

                    val bundle = bundleOf().apply {
                        condition?.let {
                            putString("AUTOMATION_CONDITION", JsonHelper.gson.toJson(condition))
                        }
                    }

                    navController?.navigate(R.id.actionEvvoVikToPickSwitchFragment, bundle)
                }
            }

            // --- Sensor condition ---
            binding.layoutSensor.setOnSafeClickListener {
                runSafely {
                    val condition = addAutomationViewModel?.getConditionsLiveData()?.value
                        ?.find { cond -> cond.isSensor() }

                    val bundle = bundleOf().apply {
                        condition?.let {
                            putString("AUTOMATION_CONDITION", JsonHelper.gson.toJson(condition))
                        }
                    }

                    navController?.navigate(R.id.actionEvvoVikToPickSensorFragment, bundle)
                }
            }

            // --- Clear buttons ---
            binding.btnDeleteTimeCondition.setOnSafeClickListener { runSafely { addAutomationViewModel?.removeTimeConditions() } }
            binding.btnDeleteSensorCondition.setOnSafeClickListener { runSafely { addAutomationViewModel?.removeSensorConditions() } }
            binding.btnDeleteSwitchCondition.setOnSafeClickListener { runSafely { addAutomationViewModel?.removeSwitchConditions() } }
        }
    }

    override fun initArguments() {
        runSafely {
            // Looks up the controller of the add-automation nav host in the activity rather than
            // this fragment's own, so the action IDs used above must belong to that host's graph.
            navController = Navigation.findNavController(requireActivity(), R.id.fragment_add_automation_host_fragment)
        }
    }

    override fun initViews() {
        runSafely {
            // Renders the list as it is now; if the view model is still null, this draws the three
            // empty-slot hints until the observer delivers real data.
            submitConditions(addAutomationViewModel?.getConditionsLiveData()?.value ?: mutableListOf())
        }
    }

    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            addAutomationViewModel =
                ViewModelProvider(requireActivity())[AddAutomationViewModel::class.java]

            // Observe AddAutomationViewModel để update UI
            addAutomationViewModel?.getConditionsLiveData()?.observe(viewLifecycleOwner) { conditions ->
                submitConditions(conditions)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun submitConditions(conditions: List<AutomationCondition>) {
        runSafely {
            var hasTime = false
            var hasSwitch = false
            var hasSensor = false

            for (condition in conditions) {
                when {
                    // rightSide holds two epoch-second values, start and end, separated by a
                    // comma. For example, "3600,7200" becomes Dates at 3,600,000 ms and 7,200,000
                    // ms; they differ, so the label reads "from X to Y". Equal values give a
                    // single "time X" label.
                    condition.operators == "DatetimeInterval" -> {
                        val values = condition.rightSide?.split(",")
                        if (values != null && values.size == 2) {
                            // A part that is not a number makes toLong throw inside the runSafely
                            // block, so the remaining conditions in the list are not drawn.
                            val startTime = Date(values[0].toLong() * 1000)
                            val endTime = Date(values[1].toLong() * 1000)
                            if (startTime == endTime) {
                                binding.labelThird.text =
                                    "${getString(R.string.time)} ${formatHourMinute(startTime)}"
                                binding.labelThird.setTextColor(resources.getColor(android.R.color.holo_orange_dark, null))
                            } else {
                                binding.labelThird.text =
                                    "${getString(R.string.from)} ${formatHourMinute(startTime)} ${getString(R.string.to)} ${formatHourMinute(endTime)}"
                                binding.labelThird.setTextColor(resources.getColor(android.R.color.holo_orange_dark, null))
                            }
                        }
                        // Set even when rightSide does not split into exactly two parts, so the
                        // delete button appears while labelThird keeps its previous text.
                        hasTime = true
                    }

                    condition.operators == "NumericInterval" -> {
                        when (condition.leftSide) {
                            "motion:value" -> {
                                // Only the second comma-separated part is read. For example, "x,1"
                                // shows the move text, and any other second part shows no-move.
                                if (!condition.rightSide.isNullOrEmpty()) {
                                    val values = condition.rightSide?.split(",")
                                    if (values != null && values.size == 2) {
                                        if (values[1] == "1") {
                                            binding.labelFirst.text =
                                                "${ApplicationHolder.application.getString(R.string.motion_sensor)}: ${ApplicationHolder.application.getString(R.string.move)}"
                                            binding.labelFirst.setTextColor(resources.getColor(android.R.color.holo_orange_dark, null))
                                        } else {
                                            binding.labelFirst.text =
                                                "${ApplicationHolder.application.getString(R.string.motion_sensor)}: ${ApplicationHolder.application.getString(R.string.no_move)}"
                                            binding.labelFirst.setTextColor(resources.getColor(android.R.color.holo_orange_dark, null))
                                        }
                                    }
                                }
                                // As in the time case, the slot counts as filled even if rightSide
                                // was empty or malformed.
                                hasSensor = true
                            }

                            "door:value" -> {
                                if (!condition.rightSide.isNullOrEmpty()) {
                                    val values = condition.rightSide?.split(",")
                                    if (values != null && values.size == 2) {
                                        // The test here is on "0", not "1": a second part of "0"
                                        // shows the open-door text, and anything else shows the
                                        // close-door text.
                                        if (values[1] == "0") {
                                            binding.labelFirst.text =
                                                "${ApplicationHolder.application.applicationContext.getString(R.string.door_sensor)}: ${ApplicationHolder.application.applicationContext.getString(R.string.open_door)}"
                                            binding.labelFirst.setTextColor(resources.getColor(android.R.color.holo_orange_dark, null))
                                        } else {
                                            binding.labelFirst.text =
                                                "${ApplicationHolder.application.applicationContext.getString(R.string.door_sensor)}: ${ApplicationHolder.application.applicationContext.getString(R.string.close_door)}"
                                            binding.labelFirst.setTextColor(resources.getColor(android.R.color.holo_orange_dark, null))
                                        }
                                    }
                                }
                                hasSensor = true
                            }

                            "smoke:value" -> {
                                if (!condition.rightSide.isNullOrEmpty()) {
                                    val values = condition.rightSide?.split(",")
                                    if (values != null && values.size == 2) {
                                        // "1" shows the smoke text; any other second part shows
                                        // no-smoke.
                                        if (values[1] == "1") {
                                            binding.labelFirst.text =
                                                "${ApplicationHolder.application.getString(R.string.smoke_sensor)}: ${ApplicationHolder.application.getString(R.string.smoke)}"
                                            binding.labelFirst.setTextColor(resources.getColor(android.R.color.holo_orange_dark, null))
                                        } else {
                                            binding.labelFirst.text =
                                                "${ApplicationHolder.application.getString(R.string.smoke_sensor)}: ${ApplicationHolder.application.getString(R.string.no_smoke)}"
                                            binding.labelFirst.setTextColor(resources.getColor(android.R.color.holo_orange_dark, null))
                                        }
                                    }
                                }
                                hasSensor = true
                            }

                            "button:value" -> {
                                if (!condition.rightSide.isNullOrEmpty()) {
                                    val values = condition.rightSide?.split(",")
                                    // Button conditions need three parts, and the middle one is
                                    // shown as the button number. For example, "a,2,b" shows the
                                    // device name, the number_button string and 2.
                                    if (values != null && values.size == 3) {
                                        binding.labelSecond.text =
                                            "${condition.deviceName}: ${ApplicationHolder.application.applicationContext.getString(R.string.number_button)} ${values[1]}"
                                        binding.labelSecond.setTextColor(resources.getColor(android.R.color.holo_orange_dark, null))
                                    }
                                }
                                // Button conditions fill the switch slot (labelSecond and its
                                // delete button), not the sensor slot.
                                hasSwitch = true
                            }
                        }
                    }
                }
            }

            if (hasTime) {
                binding.btnDeleteTimeCondition.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the button's space in the layout, so the row
                // does not shift when a condition is added or removed.
                binding.btnDeleteTimeCondition.visibility = View.INVISIBLE
                // Resetting the text and hint color here is needed because a condition drawn
                // earlier may have left orange text on this label.
                binding.labelThird.text = getString(R.string.choose_time)
                binding.labelThird.setTextColor(resources.getColor(R.color.text_hint_color, null))
            }

            if (hasSwitch) {
                binding.btnDeleteSwitchCondition.visibility = View.VISIBLE
            } else {
                binding.btnDeleteSwitchCondition.visibility = View.INVISIBLE
                binding.labelSecond.text = getString(R.string.choose_switch)
                binding.labelSecond.setTextColor(resources.getColor(R.color.text_hint_color, null))
            }

            if (hasSensor) {
                binding.btnDeleteSensorCondition.visibility = View.VISIBLE
            } else {
                binding.btnDeleteSensorCondition.visibility = View.INVISIBLE
                // The sensor slot is shared by motion, door and smoke conditions, so this hint
                // shows only when none of the three is present.
                binding.labelFirst.text = getString(R.string.choose_sensor)
                binding.labelFirst.setTextColor(resources.getColor(R.color.text_hint_color, null))
            }
        }
    }
}
