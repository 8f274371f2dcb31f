/*
 * Drives an HSV color picker for a group of devices held by a parent navigation screen. After the
 * root view exists, the fragment gives the parent's NavViewModel to its ColorViewModel. It then
 * redraws power and brightness from each update of the devices list. The picker's listener passes
 * only user-made power, color and brightness changes on to the view model.
 */
package com.torronex.app.ui.groupscene.color

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.base2.BaseFragment
import app.databinding.AbstractColorPickerBinding
import app.color.ColorViewModel
import com.torronex.app.ui.common.view.ColorPicker
import com.torronex.lifi_home.R
import app.common.runSafely
import app.groupscene.nav.NavViewModel

class ColorFragment : BaseFragment<ColorViewModel>() {
    private lateinit var binding: AbstractColorPickerBinding
    var navViewModel: NavViewModel? = null
    override fun getViewModelClass(): Class<ColorViewModel> {
        return ColorViewModel::class.java
    }

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_groupscene_color, container, false)

        return binding.root
    }

    override fun initArguments() {}

    override fun initViews() {}


    override fun observeData() {
        binding.picker.setColorPickerListener(colorPickerListener)
    }

    override fun loadData() {

    }

    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            navViewModel = ViewModelProvider(requireParentFragment()).get(NavViewModel::class.java)
            viewModel.groupViewModel = navViewModel
            // Observed with viewLifecycleOwner, so updates stop when the view is destroyed, even
            // while the fragment itself lives on.
            navViewModel?.devices?.observe(viewLifecycleOwner) {
                // The empty case is split out because maxOf throws on an empty list. For example,
                // lights at 51 and 204 give V = 0.8, and a non-empty list with no lights gives 0.
                if (it.isNotEmpty()) {
                    // The picker counts as on if any light, one-gang wall switch or AC one-button
                    // box switch is on. Other device types never turn it on.
                    binding.picker.setPowerOnColorPicker(it.any { device ->
                        (device.isLight() || device.is1GangWallSwitch() || device.isBoxSwitchAC1Button()) && device.isOnStatus
                    })
                    // Highest brightness among the lights, scaled to 0..1
                    binding.picker.setV(it.maxOf { device ->
                        if (device.isLight()) device.brightness / 255F else 0F
                    })
                } else {
                    binding.picker.setPowerOnColorPicker(false)
                    binding.picker.setBrightness(0F)
                }

            }
        }
    }

    /**
     * Created when the fragment is constructed, so it already exists by the time observeData
     * attaches it to the picker.
     */
    private var colorPickerListener = object : ColorPicker.ColorPickerListener {


        // Changes not flagged as coming from the user are dropped, so they never reach the view
        // model.
        override fun onPowerChanged(power: Boolean, fromUser: Boolean) {
            if (fromUser)
                viewModel.setPower(power, fromUser)
        }


        override fun onColorChanged(hsv: FloatArray, fromUser: Boolean) {
            if (fromUser) {
                hsv.toString()
                viewModel.updateHsvColor(hsv)
            }
        }

        // A finished selection updates brightness, while onColorChanged above updates the color.
        override fun onColorSelected(hsv: FloatArray, fromUser: Boolean) {
            if (fromUser) {
                hsv.toString()
                viewModel.updateHsvBrightness(hsv)
            }
        }

    }
}
