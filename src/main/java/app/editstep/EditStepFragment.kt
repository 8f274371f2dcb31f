/*
 * Lets the user edit a working copy of one effect step in a bottom sheet. setupUi takes the parent
 * fragment's EffectEditViewModel and clones its selected step. setupListeners reads that copy to
 * fill either the hue/saturation picker or the temperature picker, plus the radio buttons and time
 * label, so the clone must already be in place. observeData wires every control to write user
 * changes back into the copy. The shared view model only receives the copy through updateStep when
 * Save is pressed.
 */
package app.editstep

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.common.formatDuration
import app.common.runSafely
import app.databinding.MainScreenBinding2
import app.effect.edit.EffectEditViewModel
import app.ui.base2.BaseBottomSheetFragmentFullScreen
import com.torronex.app.ui.common.view.ColorPicker
import com.torronex.app.ui.common.view.TempColorPicker
import com.torronex.bean.EffectStep
import com.torronex.lifi_home.R
import com.ikovac.timepickerwithseconds.MyTimePickerDialog

class EditStepFragment : BaseBottomSheetFragmentFullScreen<EditStepViewModel>() {

    lateinit var binding: MainScreenBinding2
    var effectEditViewModel: EffectEditViewModel? = null
    /**
     * Starts as a default EffectStep and is replaced in setupUi by the clone of the selected step,
     * so edits stay local until Save.
     */
    var effectStep = EffectStep()

    // Override container layout
    override val containerId: Int
        get() = R.id.fragment_common_edit_step_layout

    // Override ViewModel type
    override fun getViewModelClass(): Class<EditStepViewModel> =
        EditStepViewModel::class.java

    // Inflater view
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The generic binding is cast to MainScreenBinding2; a layout whose binding is another
        // class would throw ClassCastException here.
        DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_common_edit_step, container, false).apply {
            binding = this as MainScreenBinding2
        }
        return binding.root
    }

    override fun initArguments() {
    }

    override fun setupListeners() {
        binding.colorPicker.setMode(1)
        binding.tempColorPicker.setMode(1)
        val lightMode = effectStep.lightMode
        // Any lightMode other than 0, null included, opens temperature mode (tab 1); brightness on
        // the 0–255 scale is divided by 2.55, so 255 shows as 100.
        if (lightMode == null || lightMode != 0) {
            binding.bottomNavigation.setCurrentActiveItem(1)
            binding.colorPicker.visibility = View.GONE
            binding.tempColorPicker.visibility = View.VISIBLE
            binding.tempColorPicker.setTemperature(effectStep.kTemp.toInt())
            binding.tempColorPicker.setBrightness(effectStep.brightness / 2.55f)
        } else {
            binding.bottomNavigation.setCurrentActiveItem(0)
            binding.colorPicker.visibility = View.VISIBLE
            // Hue is stored on 0–255 and scaled to degrees, e.g. h=128 gives 128*360/255 ≈ 180.7°;
            // saturation and brightness become 0–1 fractions.
            binding.colorPicker.setHueSaturation(
                this.effectStep.h * 360.0f / 255,
                this.effectStep.s / 255.0f
            )
            binding.colorPicker.setBrightness(this.effectStep.brightness / 255.0f)
            binding.tempColorPicker.visibility = View.GONE
        }

        val changeType = this.effectStep.changeType
        // A null or non-zero changeType checks radioOn; only 0 checks radioOff.
        if (changeType == null || changeType != 0) {
            binding.radioOn.isChecked = true
        } else {
            binding.radioOff.isChecked = true
        }
        binding.labelSecond.text = formatDuration(this.effectStep.tmpTime.toLong())
    }

    override fun setupViews() {
    }

    override fun setupUi() {
        super.setupUi()
        // requireParentFragment throws when the sheet has no parent fragment; that call runs
        // inside runSafely.
        runSafely {
            val requireParentFragment = requireParentFragment()
            this.effectEditViewModel = ViewModelProvider(requireParentFragment).get(
                EffectEditViewModel::class.java
            )
            // Edits target the result of clone() rather than selectedStep, so nothing changes in
            // the shared model before Save.
            this.effectEditViewModel?.selectedStep?.let { clone ->
                effectStep = clone.clone()
            }
        }
    }

    override fun observeData() {
        binding.radioGroup.setOnCheckedChangeListener { param, checkedId ->
            when(checkedId) {
                // The immediate button sets changeType 1 and the linear button sets 0.
                R.id.change_imme_rdbtn -> {
                    this.effectStep.changeType = 1
                }

                R.id.change_linearly_rdbtn -> {
                    this.effectStep.changeType = 0
                }
            }
        }

        binding.bottomNavigation.setNavigationChangeListener { _, position, wasSelected ->
            if (wasSelected) {
                when (position) {
                    0 -> {
                        binding.colorPicker.visibility = View.VISIBLE
                        binding.tempColorPicker.visibility = View.GONE
                        this.effectStep.lightMode = 0
                    }
                    1 -> {
                        binding.colorPicker.visibility = View.GONE
                        binding.tempColorPicker.visibility = View.VISIBLE
                        this.effectStep.lightMode = 1
                    }
                }
            }
        }

        binding.colorPicker.setColorPickerListener(object : ColorPicker.ColorPickerListener {
            override fun onPowerChanged(isOn: Boolean, fromUser: Boolean) {

            }

            override fun onColorChanged(hsv: FloatArray?, fromUser: Boolean) {
                // Only user changes are stored; degrees go back to 0–255 with truncation, e.g.
                // 180° gives 180/360*255 = 127.5, stored as 127. hsv!! throws if a null array
                // arrives.
                if (fromUser) {
                    effectStep.h = (hsv!![0] / 360 * 255).toInt()
                    effectStep.s = (hsv[1] * 255).toInt()
                }
            }

            override fun onColorSelected(hsv: FloatArray?, fromUser: Boolean) {
                if (fromUser) {
                    // The value component (0–1) becomes 0–255, e.g. 0.5 gives 127.
                    effectStep.brightness = (hsv!![2] * 255).toInt()
                }
            }
        })

        binding.tempColorPicker.setColorPickerListener(object : TempColorPicker.ColorPickerListener {
            override fun onPowerChanged(isOn: Boolean, fromUser: Boolean) {

            }

            override fun onBrightnessChanged(brightness: Float, brightnessRatio: Float, fromUser: Boolean) {
                if (fromUser) {
                    // Multiplies by 2.55, reversing the division used when loading, and toInt
                    // truncates the result.
                    effectStep.brightness = (brightnessRatio * 2.55).toInt()
                }
            }

            override fun onTemperatureChanged(temperature: Float, temperatureRatio: Float, fromUser: Boolean) {
                if (fromUser) {
                    effectStep.kTemp = temperature.toInt()
                }
            }

        })

        binding.saveButton.setOnClickListener {
            // Leaving the sheet any other way discards the edits.
            effectEditViewModel?.updateStep(this.effectStep)
            dismiss()
        }

        binding.labelSecond.setOnClickListener {
            // The first step's time cannot be changed.
            if (this.effectStep.first) {
                showToast(R.string.cannot_edit_time_of_first_step)
            } else {
                // The picker opens at hour 0 with the time split into minutes and seconds, e.g.
                // 125 s gives 2 min 5 s; whole hours in tmpTime are dropped, so 3725 s also opens
                // at 2 min 5 s.
                MyTimePickerDialog(requireContext(), onTimeSet@{ _, hourOfDay, minute, second ->
                    // Step time is kept in seconds; the hour field is not used
                    val totalSeconds = (minute * 60 + second).toLong()

                    if (!this.effectStep.first && totalSeconds == 0L) {
                        showToast(R.string.cannot_set_time_of_step_to_0)
                    } else {
                        // A step that is not the last must end strictly before the last step; with
                        // no lastStep the bound is 0, so every time is refused.
                        if (!this.effectStep.last) {
                            val lastStepTime = effectEditViewModel?.lastStep?.tmpTime ?: 0
                            if (totalSeconds >= lastStepTime) {
                                showToast(R.string.cannot_set_time_larger_than_final_step)
                                return@onTimeSet
                            }
                        }

                        this.effectStep.tmpTime = totalSeconds.toInt()
                        // The label is refreshed on the UI thread after tmpTime is stored.
                        activity?.runOnUiThread {
                            updateTimeText()
                        }
                    }
                }, 0, this.effectStep.tmpTime % 3600 / 60, this.effectStep.tmpTime % 60, true).show()
            }
        }

    }

    /**
     * Uses the same formatting as the initial label in setupListeners.
     */
    private fun updateTimeText() {
        binding.labelSecond.text = formatDuration(this.effectStep.tmpTime.toLong())
    }
}
