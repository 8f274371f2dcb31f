/*
 * Shows a color-temperature picker for the device selected in a parent navigation screen. Once the
 * root view exists, the fragment takes the parent's NavViewModel, hands it to its own
 * ColorPickerViewModel, and redraws the picker from each selectedDevice update. User changes
 * travel the other way, through the view model's picker callback wired in observeData.
 */
package com.torronex.app.ui.fenviren.temperature

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.base2.BaseFragment
import app.databinding.ColorPickerStateBinding
import app.color3.ColorPickerViewModel
import com.torronex.bean.Device
import com.torronex.lifi_home.R
import app.common.runSafely
import app.fenviren.nav.NavViewModel

class TemperatureFragment : BaseFragment<ColorPickerViewModel>() {
    private lateinit var binding: ColorPickerStateBinding
    /**
     * Comes from the parent fragment's ViewModel scope, so every child of that parent shares the
     * same selected device. It stays null until onRootCreated.
     */
    var navViewModel: NavViewModel? = null

    override fun getViewModelClass(): Class<ColorPickerViewModel> {
        return ColorPickerViewModel::class.java
    }

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fenviren_temperature, container, false)

        return binding.root
    }

    override fun initArguments() {}

    override fun initViews() {
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun observeData() = runSafely {
        binding.picker.setColorPickerListener(viewModel.colorPickerCallback)
    }

    override fun loadData() {}

    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            // requireParentFragment throws when this fragment has no parent fragment.
            navViewModel = ViewModelProvider(requireParentFragment()).get(NavViewModel::class.java)
            viewModel.deviceViewModel = navViewModel

            navViewModel?.selectedDevice?.observe(this) { device ->
                updateDevice(device)
            }
        }
    }

    private fun updateDevice(device: Device) = runSafely {
        device.run {
            binding.picker.setPowerOnTempColorPicker(isOnStatus)
            binding.picker.setTemperature(kTemp)
            // Brightness is 0..255, the picker expects a percentage
            binding.picker.setBrightness(brightness / 2.55F)
            // RS485 hubs take the KV value from their zones instead of the device brightness.
            // Zones at 100 and 204 give 204 / 2.55 = 80, and a null or empty zone list gives 0.
            if (isHubRs485() || isHubRs485CCT() || isHubRs485Dim()) {
                // RS485 hubs report brightness per DMX zone; show the highest one
                binding.picker.setKV((dmxZones?.maxOfOrNull {
                    it.brightness
                } ?: 0) / 2.55F)

            } else {
                binding.picker.setKV(brightness / 2.55F)
            }

            // Multiplying by 1F turns kTemp into the Float that setKTemp takes.
            binding.picker.setKTemp(kTemp * 1F)
            // Requests a redraw, so all the values set above show together.
            binding.picker.invalidate()
        }
    }
}
