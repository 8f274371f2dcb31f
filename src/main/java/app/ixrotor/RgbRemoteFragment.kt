/*
 * Wires the remote's buttons and colour wheel to IxroTorViewModel and mirrors the loaded device on
 * the wheel. initArguments asks the view model to load the device whose ID is passed as
 * "DeviceData". The selected-device LiveData then sets power, brightness and hue/saturation on the
 * picker. Button taps send fixed brightness and mode commands, while picker callbacks send power,
 * colour and brightness only when the user caused them.
 */
package app.ixrotor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.common.runSafely
import app.databinding.LightControlBinding2
import app.util2.setOnSafeClickListener
import app.ui.base2.BaseFragment
import color.HsvColor
import com.torronex.app.ui.common.view.ColorPicker
import com.torronex.lifi_home.R

/**
 * Page 1 of the IR remote sheet: an RGB light remote with brightness up/down, the smooth, fade,
 * flash, strobe and white modes, and a colour wheel for the device passed as "DeviceData".
 */
class RgbRemoteFragment : BaseFragment<IxroTorViewModel>() {

    private lateinit var binding: LightControlBinding2

    override fun getViewModelClass(): Class<IxroTorViewModel> = IxroTorViewModel::class.java

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_remote_rgb, container, false)
        return binding.root
    }

    override fun initArguments() {
        runSafely {
            val deviceId = arguments?.getString("DeviceData")
            // A missing or empty ID loads nothing, so the wheel is never set from a device.
            if (!deviceId.isNullOrEmpty()) {
                viewModel.loadDevice(deviceId)
            }
        }
    }

    override fun loadData() {}

    override fun initViews() = runSafely {
        // btnIncrease, btnDecrease
        binding.backButton.setOnSafeClickListener { runSafely { viewModel.sendIncreaseBrightness() } }
        binding.closeButton.setOnSafeClickListener { runSafely { viewModel.sendDecreaseBrightness() } }
        // btnSmooth, btnFade, btnFlash, btnStrobe, btnWhite
        binding.applyButton.setOnSafeClickListener { runSafely { viewModel.sendModeSmooth() } }
        binding.positiveButton.setOnSafeClickListener { runSafely { viewModel.sendModeFade() } }
        binding.negativeButton.setOnSafeClickListener { runSafely { viewModel.sendModeFlash() } }
        binding.resetButton.setOnSafeClickListener { runSafely { viewModel.sendModeStrobe() } }
        binding.doneButton.setOnSafeClickListener { runSafely { viewModel.sendModeWhite() } }
    }

    override fun observeData() = runSafely {
        binding.colorPicker.setColorPickerListener(object : ColorPicker.ColorPickerListener {
            override fun onPowerChanged(powerOn: Boolean, fromUser: Boolean) {
                // Callbacks with fromUser false are ignored, so only the user's own changes reach
                // the device.
                runSafely { if (fromUser) viewModel.setPower(powerOn) }
            }

            override fun onColorChanged(selectedHSV: FloatArray, fromUser: Boolean) {
                runSafely {
                    if (fromUser) viewModel.setHsvColor(HsvColor(selectedHSV[0], selectedHSV[1], selectedHSV[2]))
                }
            }

            // the brightness ring: the value as a percentage
            override fun onColorSelected(selectedHSV: FloatArray, fromUser: Boolean) {
                // For example, a value of 0.5 is sent as brightness 50; toInt truncates, so 0.999
                // gives 99.
                runSafely { if (fromUser) viewModel.setBrightness((selectedHSV[2] * 100).toInt()) }
            }
        })
    }

    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            viewModel.getSelectedDevice().observe(viewLifecycleOwner) { device ->
                binding.colorPicker.setPowerOn(device.isOnStatus)
                // The device keeps brightness and colour on a 0..255 scale: brightness 128 becomes
                // about 0.50 on the picker, and hue 128 becomes about 180.7 degrees.
                binding.colorPicker.setBrightness(device.brightness / 255f)
                binding.colorPicker.setHueSaturation(device.h / 255f * 360f, device.s / 255f)
            }
        }
    }
}
