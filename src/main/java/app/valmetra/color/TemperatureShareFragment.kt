/*
 * Shows the temperature picker inside ControlColorFragment's host container and connects it to
 * TemperatureViewModel in both directions. observeData hands the picker the view model's listener,
 * so finished gestures reach the view model. onRootCreated passes the shared group info to the
 * view model and observes the power and colour values it publishes. It then copies those values
 * back into the picker and redraws it.
 */
package app.valmetra.color

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.common.runSafely
import app.databinding.ColorPickerBinding
import app.ui.base2.BaseFragment
import com.torronex.lifi_home.R
import sharing.AllGroupForControlViewModel

class TemperatureShareFragment : BaseFragment<TemperatureViewModel>() {
    private lateinit var binding: ColorPickerBinding
    override fun getViewModelClass(): Class<TemperatureViewModel> {
        return TemperatureViewModel::class.java
    }

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_temperature_share_user, container,
            false
        )
        return binding.root
    }

    override fun loadData() {

    }

    override fun observeData() {
        runSafely {
            // User input flows through this listener; state flowing the other way comes from the
            // observers in onRootCreated.
            binding.colorPicker.setColorPickerListener(viewModel.pickerListener)
        }
    }

    override fun initArguments() {
    }

    override fun initViews() {

    }

    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            // The lookup goes two levels up because this page is a child of ControlColorFragment.
            // This reaches the same owner that ControlColorFragment uses through its own parent,
            // so both read one instance.
            val sharingGroupForControlViewModel =
                ViewModelProvider(this.requireParentFragment().requireParentFragment())
                    .get(AllGroupForControlViewModel::class.java)
            // The setter publishes values before the observers below are registered. LiveData
            // delivers the latest value when an observer starts, so the picker still receives
            // them.
            viewModel.deviceState = sharingGroupForControlViewModel.sharingGroupsInfoGuest

            viewModel.powerOnLiveData.observe(viewLifecycleOwner, Observer {
                binding.colorPicker.setPowerOnTempColorPicker(it)
                binding.colorPicker.invalidate()
            })
            viewModel.colorLiveData.observe(viewLifecycleOwner, Observer {
                // Only the y coordinate is passed. With the starting point published by the
                // setter, (0, 50), the picker gets 50.
                binding.colorPicker.setKV(it.y)
                binding.colorPicker.invalidate()
            })

        }
    }
}
