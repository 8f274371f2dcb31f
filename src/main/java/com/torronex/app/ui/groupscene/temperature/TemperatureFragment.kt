/*
 * Connects a temperature-and-brightness picker to a selected group of devices, in both directions.
 * User moves on the picker go through its listener to TemperatureViewModel. Group selections come
 * from the NavViewModel shared with the parent fragment, and they push power, brightness and
 * temperature back into the picker. initViews attaches the listener, and onRootCreated subscribes
 * to selectedGroup. The device list is read from navViewModel.devices each time a group arrives,
 * so the picker shows whatever that LiveData holds at that moment.
 */
package com.torronex.app.ui.groupscene.temperature

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import app.common.runSafely
import app.databinding.TempColorPickerBinding
import app.groupscene.nav.NavViewModel
import app.temperature.TemperatureViewModel
import app.ui.base2.BaseFragment
import com.torronex.app.ui.common.view.TempColorPicker
import com.torronex.bean.Device
import com.torronex.lifi_home.R

class TemperatureFragment: BaseFragment<TemperatureViewModel>() {
    var navViewModel: NavViewModel? = null

    private lateinit var binding: TempColorPickerBinding

    override fun getViewModelClass(): Class<TemperatureViewModel> {
        return TemperatureViewModel::class.java
    }

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The cast throws ClassCastException if this layout's generated binding is not
        // TempColorPickerBinding.
        binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_groupscene_temperature, container, false) as TempColorPickerBinding
        return binding.root
    }

    override fun initArguments() {
    }

    override fun initViews() {
        binding.tempColorPicker.setColorPickerListener(colorPickerListener)
    }

    override fun observeData() {
    }

    /**
     * Each callback acts only when fromUser is true, so changes the picker reports as non-user
     * never reach the view model.
     */
    private val colorPickerListener = object : TempColorPicker.ColorPickerListener {
        override fun onPowerChanged(power: Boolean, fromUser: Boolean) {
            runSafely {
                if (fromUser) {
                    "Power :${power} fromUser $fromUser"
                    viewModel.turnOnOff(power)
                    // Redraws the picker so it shows the new power state.
                    binding.tempColorPicker.invalidate()
                }
            }
        }

        override fun onBrightnessChanged(temperature: Float, brightness: Float, fromUser: Boolean) {
            runSafely {
                if (fromUser) {
                    "Temp:${temperature} brightness:${brightness} fromUser $fromUser"
                    viewModel.onBrightnessChanged(temperature, brightness)
                }
            }
        }

        override fun onTemperatureChanged(kTemp: Float, brightness: Float, fromUser: Boolean) {
            runSafely {
                if (fromUser) {
                    kTemp.toString()
                    "Temp:${kTemp} brightness:${brightness} fromUser $fromUser"
                    viewModel.onColorChanged(kTemp, brightness)
                }
            }
        }
    }

    override fun loadData() {
    }

    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            // Scoping to requireParentFragment lets sibling tab fragments share one NavViewModel,
            // and it throws if there is no parent fragment.
            navViewModel = ViewModelProvider(requireParentFragment()).get(NavViewModel::class.java)
            navViewModel?.selectedGroup?.observe(this@TemperatureFragment) {
                viewModel.setGroup(it)
                val deviceAvailable = navViewModel?.devices?.value
                var device: Device? = null
                // If devices is null, nothing here runs: power and brightness stay as they were,
                // and temperature is set to -1 below.
                deviceAvailable?.let {
                    if (deviceAvailable.isNotEmpty()) {
                        device = deviceAvailable[0]
                        // Power shows on if any light, one-gang wall switch or one-button AC box
                        // switch is on.
                        binding.tempColorPicker.setPowerOn(deviceAvailable.find { device -> (device.isLight() || device.is1GangWallSwitch() || device.isBoxSwitchAC1Button()) && device.isOnStatus } != null)

                        // Brightness is scaled from 0–255 to 0–100, and non-lights count as 0. For
                        // example, lights at 128 and 255 give max(50.2, 100) = 100.
                        var max = if (deviceAvailable[0].isLight()) deviceAvailable[0].brightness / 2.55f else 0f
                        deviceAvailable.drop(1).forEach {
                            max = Math.max(max, if (it.isLight()) it.brightness / 2.55f else 0f)
                        }
                        binding.tempColorPicker.setBrightness(max)
                    } else {
                        // Turn off switch
                        binding.tempColorPicker.setPowerOn(false)
                        binding.tempColorPicker.setBrightness(0f)
                    }
                }
                // Only the first device decides the temperature. When there is no device, the
                // comparison is false and -1 is sent.
                if (device?.lightMode == 1) { // temperature
                    binding.tempColorPicker.setTemperature(device!!.kTemp)
                } else {
                    binding.tempColorPicker.setTemperature(-1)
                }
            }
        }
    }
}
