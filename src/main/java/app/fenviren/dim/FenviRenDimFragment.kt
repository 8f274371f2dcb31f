/*
 * Shows a dim picker for the device selected in the parent fragment and links it both ways to
 * DimViewModel. onRootCreated gets the NavViewModel scoped to the parent and passes each selected
 * device to bindDevice. It also pushes powerData and brightnessData into the picker. observeData
 * installs the listener that forwards picker changes to the view model, and changes reported with
 * fromUser false are dropped. The fragment must be nested in a parent fragment, or
 * requireParentFragment throws.
 */
package app.fenviren.dim

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.common.runSafely
import app.databinding.DimPickerBaseBinding
import app.fenviren.nav.NavViewModel
import app.ui.base2.BaseFragment
import com.torronex.app.ui.common.view.DimPicker
import com.torronex.lifi_home.R

class FenviRenDimFragment : BaseFragment<DimViewModel>() {
    private lateinit var binding: DimPickerBaseBinding
    private var deviceViewModel: NavViewModel? = null

    override fun getViewModelClass(): Class<DimViewModel> {
        return DimViewModel::class.java
    }


    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // binding is lateinit, so it has to be assigned here before any code reads
        // binding.dimPicker.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fenviren_dim, container, false)
        return binding.root
    }

    override fun initViews() {
    }

    override fun onRootCreated() {
        super.onRootCreated()
        runSafely({
            val parentFragment = requireParentFragment()
            // Using the parent fragment as owner returns the same NavViewModel instance that the
            // parent and its other children get.
            deviceViewModel = ViewModelProvider(
                parentFragment!!
            ).get(
                NavViewModel::class.java
            )
            // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
            // and are added again with a new view.
            deviceViewModel?.selectedDevice?.observe(viewLifecycleOwner) {
                viewModel.bindDevice(it)
            }
            viewModel.powerData.observe(viewLifecycleOwner) {
                binding.dimPicker.setPowerOn(it)
            }
            viewModel.brightnessData.observe(viewLifecycleOwner) {
                binding.dimPicker.setBrightness(it)
            }

        })
    }

    override fun loadData() {
    }

    override fun observeData() {
        runSafely({
            binding.dimPicker.setColorPickerListener(colorPickerListener)
        })
    }

    override fun initArguments() {
    }

    val colorPickerListener = object : DimPicker.ColorPickerListener {
        override fun onPowerChanged(power: Boolean, fromUser: Boolean) {
            runSafely({
                // Only changes made by the user become commands, so picker updates coming from
                // LiveData are not sent back to the device.
                if (fromUser) {
                    viewModel.applyPower(power)
                }
            })
        }

        override fun onBrightnessChanged(
            brightness: Float, fromUser: Boolean
        ) {
            runSafely({
                if (fromUser) {
                    viewModel.setBrightness(brightness)
                }
            })
        }
    }

}
