/*
 * Bottom sheet that lets the user push an air-conditioner control setting to one device and shows
 * the outcome. setupUi saves the button's label, parses the device JSON from the arguments and
 * passes it to the view model. A tap puts the button into a loading state, blocks further clicks
 * and calls controlSetting. onEvent reacts to the three ControlSettingEvent outcomes by restoring
 * the button to its saved label and showing a matching toast. The device has to be supplied before
 * the button is tapped, because the view model reads it at that moment.
 */
package app.aircondition.control

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.aircondition.control.ControlSettingEvent.DeviceLostEvent
import app.aircondition.control.ControlSettingEvent.RetryEvent
import app.aircondition.control.ControlSettingEvent.SuccessEvent
import app.common.JsonHelper
import app.common.runSafely
import app.common.showLongToast
import app.databinding.ConstraintCardBaseBinding
import app.ui.base2.BaseBottomSheetFragment
import app.ui.base2.EventListener2
import app.util2.setOnSafeClickListener
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.bean.Device
import com.torronex.lifi_home.R

class AirConditionControlSettingFragment :
    BaseBottomSheetFragment<AirConditionControlSettingViewModel>(), EventListener2 {
    private lateinit var binding: ConstraintCardBaseBinding
    /**
     * Original button label, captured in setupUi so hideProgress can put it back after the loading
     * text replaced it; null until setupUi runs.
     */
    private var controlButtonText: String? = null

    companion object {}

    override fun getViewModelClass(): Class<AirConditionControlSettingViewModel> =
        AirConditionControlSettingViewModel::class.java

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // Inflated without attaching to the container; the root is returned as the fragment's
        // view.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_air_condition_control_setting,
            container,
            false
        )
        return binding.root
    }

    override fun observeData() {
    }

    override fun setupViews() {
        runSafely {
            binding.btnControlSetting.setOnSafeClickListener {
                runSafely {
                    // Loading is shown before the request so repeated taps are ignored while it
                    // runs; each of the three outcome events re-enables the button.
                    showControlButtonProgress()
                    viewModel.controlSetting()
                }
            }
        }
    }

    override fun initArguments() {
    }

    override fun setupUi() {
        runSafely {
            // Registers the button with the progress-button library for this fragment's lifecycle,
            // which has to happen before showProgress or hideProgress is used on it.
            bindProgressButton(binding.btnControlSetting)
            binding.btnControlSetting.attachTextChangeAnimator()
            // Read here, after inflation, so it holds the layout's label rather than the loading
            // text.
            controlButtonText = binding.btnControlSetting.text.toString()
            // If DEVICE_DATA is absent or empty, updateDevice is never called and the view model's
            // lateinit device stays unset; reading it later throws
            // UninitializedPropertyAccessException.
            arguments?.getString("DEVICE_DATA")?.let {
                if (it.isNotEmpty()) {
                    val device = JsonHelper.gson.fromJson(it, Device::class.java)
                    viewModel.updateDevice(device)
                }
            }
        }
    }

    override fun setupListeners() {
    }

    override fun onEvent(event: Any) {
        runSafely {
            // Any event other than these three objects is ignored.
            when(event) {
                DeviceLostEvent -> {
                    enableControlButton()
                    showLongToast(getString(R.string.device_lost_connection))
                }
                SuccessEvent -> {
                    enableControlButton()
                    showLongToast(getString(R.string.control_setting_success))
                }
                RetryEvent -> {
                    enableControlButton()
                    showLongToast(getString(R.string.common_retry_message))
                }
            }
        }
    }

    /**
     * Counterpart of showControlButtonProgress: restores the saved label and makes the button
     * clickable again.
     */
    private fun enableControlButton() {
        return runSafely {
            binding.btnControlSetting.hideProgress(controlButtonText)
            binding.btnControlSetting.isClickable = true
        }
    }

    private fun showControlButtonProgress() {
        return runSafely {
            binding.btnControlSetting.showProgress {
                // The loading string and a white spinner replace the label until hideProgress is
                // called.
                buttonTextRes = R.string.loading
                progressColor = Color.WHITE
            }
            binding.btnControlSetting.isClickable = false
        }
    }
}
