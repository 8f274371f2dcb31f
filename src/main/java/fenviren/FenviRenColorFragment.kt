/*
 * Shows a color picker whose brightness, hue, saturation and power are bound to FenviRenViewModel
 * LiveData, and sends changes the user makes in the picker back to that view model. The device to
 * control comes from a NavViewModel scoped to the parent fragment. Each device it emits is loaded
 * into the view model, which refreshes the bound values.
 */
package fenviren

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.common.runSafely
import app.databinding.ColorPickerLiveDataBinding
import app.fenviren.nav.NavViewModel
import app.ui.base2.BaseFragment
import com.torronex.app.ui.common.view.ColorPicker
import com.torronex.lifi_home.R

class FenviRenColorFragment: BaseFragment<FenviRenViewModel>() {

    private lateinit var binding: ColorPickerLiveDataBinding
    private var navViewModel: NavViewModel? = null

    /**
     * Every callback acts only when fromUser is true, so picker changes the user did not make send
     * no command.
     */
    val colorPickerListener: ColorPicker.ColorPickerListener = object : ColorPicker.ColorPickerListener {
        override fun onPowerChanged(
            on: Boolean,
            fromUser: Boolean
        ) {
            runSafely {
                if (fromUser) {
                    viewModel.setOn(on)
                }
            }
        }

        override fun onColorChanged(
            hsv: FloatArray,
            fromUser: Boolean
        ) {
            runSafely {
                if (fromUser) {
                    viewModel.applyColor(hsv)
                }
            }
        }

        // A selection goes to applyBrightness, which sends a level command built from hsv[2].
        override fun onColorSelected(
            hsv: FloatArray,
            fromUser: Boolean
        ) {
            runSafely {
                if (fromUser) {
                    viewModel.applyBrightness(hsv)
                }
            }
        }
    }

    override fun getViewModelClass(): Class<FenviRenViewModel> {
        return FenviRenViewModel::class.java
    }

    override fun createRootView(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): View {
        // initViews and observeData read the lateinit binding, so they must run after this
        // assignment.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fenviren_color, group, false)
        return binding.root
    }

    override fun initArguments() {
    }

    override fun initViews() {
        runSafely {
            // Without a lifecycle owner the layout would not observe the LiveData values set
            // below.
            binding.setLifecycleOwner(viewLifecycleOwner)
            binding.setBrightnessValue(viewModel.brightnessData)
            binding.setHueValue(viewModel.hueData)
            binding.setSaturationValue(viewModel.saturationData)
            binding.setPowerValue(viewModel.onData)
        }
    }

    override fun loadData() {
    }

    override fun observeData() {
        runSafely {
            binding.colorPicker.setColorPickerListener(colorPickerListener)
        }
    }

    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            // Fragments that share this parent get the same NavViewModel and the same selected
            // device.
            navViewModel = ViewModelProvider(requireParentFragment()).get(NavViewModel::class.java)
            navViewModel?.selectedDevice?.observe(this) { device ->
                viewModel.loadDevice(device)
            }
        }
    }
}
