/*
 * Bottom sheet for editing the light-colour part of a scheduled action. It works on a private copy
 * of the action, decoded from its JSON argument, and writes that copy back to the activity-scoped
 * AddScheduleViewModel only when Save is pressed. The bottom navigation switches between an HSV
 * picker and a colour-temperature picker, and each user move on a picker converts its float values
 * into the action's integer fields. A check box hides both pickers and marks the action as not
 * changing colour. Create the sheet through newInstance so the argument exists before setupUi
 * runs.
 */
package app.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.common.JsonHelper
import app.common.runSafely
import app.ui.base2.BaseBottomSheetFragment
import app.util2.setOnSafeClickListener
import app.databinding.NavColorPickerBinding
import com.torronex.app.ui.common.view.ColorPicker
import com.torronex.app.ui.common.view.TempColorPicker
import com.torronex.bean.Action
import com.torronex.lifi_home.R

class ColorPickerScheduleFragment : BaseBottomSheetFragment<ColorPickerScheduleViewModel>() {

    /**
     * Working copy decoded from the arguments in loadActionFromArguments. Picker callbacks edit it
     * and Save hands it to the shared action, so closing the sheet without Save leaves the
     * schedule unchanged.
     */
    lateinit var tmpData: Action
    /**
     * Activity-scoped, so it is the same instance the schedule screen and the other picker sheets
     * use. It is assigned in setupUi2.
     */
    lateinit var addScheduleViewModel: AddScheduleViewModel
    lateinit var binding: NavColorPickerBinding

    override fun getViewModelClass(): Class<ColorPickerScheduleViewModel> {
        return ColorPickerScheduleViewModel::class.java
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_color_picker_schedule, container, false)
        return binding.root
    }

    override fun observeData() {

    }

    override fun setupViews() {
        binding.navigation.setNavigationChangeListener { view, position, wasSelected ->
            onActiveItemChanged(view, position, wasSelected)
        }

        val colorPickerListener = object : ColorPicker.ColorPickerListener {
            override fun onPowerChanged(power: Boolean, fromUser: Boolean) {

            }

            // Hue arrives in degrees and saturation in 0..1, and both are stored scaled to 0..255.
            // A hue of 180 gives 180/360 = 0.5, times 255 = 127.5, truncated to 127. A saturation
            // of 0.5 likewise gives 127.
            override fun onColorChanged(color: FloatArray, fromUser: Boolean) {
                if (fromUser) {
                    val h = color[0] / 360
                    val s = color[1]
                    tmpData.h = (h * 255).toInt()
                    tmpData.s = (s * 255).toInt()
                    tmpData.actionType = "CHANGE_COLOR_HSV"
                }
            }

            override fun onColorSelected(color: FloatArray, fromUser: Boolean) {
                if (fromUser) {
                    // The third component is brightness in 0..1, stored as 0..255, so 1.0 gives
                    // 255.
                    tmpData.brightness = (color[2] * 255).toInt()
                    tmpData.updateActionModeWhenChangeBrightness()
                }
            }
        }
        binding.colorPicker.setColorPickerListener(colorPickerListener)

        binding.tempColorPicker.setColorPickerListener(object :
            TempColorPicker.ColorPickerListener {
            override fun onBrightnessChanged(temperature: Float, brightness: Float, fromUser: Boolean) {
                if (fromUser) {
                    // Multiplying by 2.55 maps 100 to 255. For example, 50 gives 127.5, truncated
                    // to 127.
                    tmpData.brightness = (brightness * 2.55f).toInt()
                    tmpData.updateActionModeWhenChangeBrightness()
                }
            }

            override fun onTemperatureChanged(temperature: Float, brightness: Float, fromUser: Boolean) {
                if (fromUser) {
                    // The temperature is truncated to an integer, and a move on this picker also
                    // switches the action type to the temperature mode.
                    tmpData.kTemp = temperature.toInt()
                    tmpData.actionType = "CHANGE_COLOR_K_TEMP"
                }
            }

            override fun onPowerChanged(power: Boolean, fromUser: Boolean) {

            }
        })

        binding.btnSave.setOnSafeClickListener {
            // Only here do edits reach the shared action. Publishing the action type afterwards
            // lets observers of actionTypeLiveData refresh from the updated action.
            addScheduleViewModel.action.copy(tmpData)
            addScheduleViewModel.actionTypeLiveData.value = addScheduleViewModel.action.actionType
            dismiss()
        }

        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchChecked(buttonView, isChecked)
        }
    }

    /**
     * Ignores callbacks whose third flag is false, and positions other than 0 and 1. Otherwise it
     * shows the chosen picker and sets the action type to match, even before the user touches that
     * picker.
     */
    private fun onActiveItemChanged(view: View, activePosition: Int, isChangeBetween: Boolean) {
        if (!isChangeBetween) return
        if (activePosition == 0) {
            binding.colorPicker.visibility = View.VISIBLE
            binding.tempColorPicker.visibility = View.GONE
            tmpData.actionType = "CHANGE_COLOR_HSV"
        } else if (activePosition == 1) {
            binding.colorPicker.visibility = View.GONE
            binding.tempColorPicker.visibility = View.VISIBLE
            tmpData.actionType = "CHANGE_COLOR_K_TEMP"
        }
    }

    override fun initArguments() {

    }

    private fun setupUi2() {
        // Must run before anything reads addScheduleViewModel. Only setupUi calls this method, so
        // Save depends on setupUi having run.
        addScheduleViewModel = ViewModelProvider(requireActivity()).get(AddScheduleViewModel::class.java)
        // tmpData is lateinit, so the reads below throw unless the arguments held a non-empty
        // action JSON.
        loadActionFromArguments()

        // An unchecked box means the action already changes colour or brightness, so the pickers
        // are shown. INVISIBLE rather than GONE keeps the sheet's height while they are hidden.
        if (tmpData.isChangeColor() || tmpData.isChangeBrightness()) {
            binding.checkBox.isChecked = false
            binding.container.visibility = View.VISIBLE
            binding.navigation.visibility = View.VISIBLE
        } else {
            binding.checkBox.isChecked = true
            binding.container.visibility = View.INVISIBLE
            binding.navigation.visibility = View.INVISIBLE
        }

        binding.colorPicker.setMode(1)
        binding.tempColorPicker.setMode(1)

        when (tmpData.actionType) {
            "CHANGE_COLOR_HSV" -> {
                binding.navigation.setCurrentActiveItem(0)
                binding.colorPicker.visibility = View.VISIBLE
                // Reverses the scaling from onColorChanged: a stored hue of 127 becomes
                // 127*360/255 ≈ 179.3 degrees, so a round trip through 0..255 is not exact.
                binding.colorPicker.setHueSaturation(tmpData.h * 360f / 255, tmpData.s / 255f)
                binding.colorPicker.setBrightness(tmpData.brightness / 255f)
                binding.tempColorPicker.visibility = View.GONE
            }
            "CHANGE_COLOR_K_TEMP" -> {
                binding.navigation.setCurrentActiveItem(1)
                binding.colorPicker.visibility = View.GONE
                binding.tempColorPicker.visibility = View.VISIBLE
                binding.tempColorPicker.setTemperature(tmpData.kTemp)
                // Dividing by 2.55 undoes the scaling in onBrightnessChanged, so 127 becomes about
                // 49.8.
                binding.tempColorPicker.setBrightness(tmpData.brightness / 2.55f)
            }
            else -> {
                // Any other action type opens on the HSV tab with only brightness restored. Hue
                // and saturation stay at whatever the picker already shows.
                binding.navigation.setCurrentActiveItem(0)
                binding.colorPicker.visibility = View.VISIBLE
                binding.colorPicker.setBrightness(tmpData.brightness / 255f)
                binding.tempColorPicker.visibility = View.GONE
            }
        }
    }

    /**
     * Checking hides the pickers and lets the action mark itself as not changing colour.
     * Unchecking only reveals the pickers and leaves tmpData as it was until a picker is moved or
     * a tab is chosen.
     */
    private fun onSwitchChecked(buttonView: CompoundButton?, isChecked: Boolean) = runSafely {
        if (isChecked) {
            binding.container.visibility = View.INVISIBLE
            binding.navigation.visibility = View.INVISIBLE
            tmpData.updateActionModeWhenDecideNotChangeColor()
        } else {
            binding.container.visibility = View.VISIBLE
            binding.navigation.visibility = View.VISIBLE
        }
    }

    override fun setupUi() {
        setupUi2()
    }

    private fun loadActionFromArguments() {
        val actionJsonString = arguments?.getString(ACTION)
        if (!actionJsonString.isNullOrEmpty()) {
            tmpData = JsonHelper.gson.fromJson(actionJsonString, Action::class.java)
        }
    }

    companion object {
        private const val ACTION = "Action"

        /**
         * The action travels as JSON in the arguments bundle, which keeps it across fragment
         * recreation and gives this sheet its own decoded copy.
         */
        fun newInstance(action: Action): ColorPickerScheduleFragment {
            val argBundle = Bundle()
            argBundle.putString(ACTION, JsonHelper.gson.toJson(action))
            val fragment = ColorPickerScheduleFragment()
            fragment.arguments = argBundle
            return fragment
        }
    }
}
