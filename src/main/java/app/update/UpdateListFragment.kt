/*
 * Shows a bottom sheet that lists devices with their firmware update state and lets the user
 * update one device or every eligible device. The list comes from a JSON string argument or, when
 * that argument is absent or empty, from the view model's loadAllDevice, whose LiveData result
 * replaces the list and refreshes the adapter. Tapping update-all picks the eligible devices,
 * locks the button in a progress state and passes them to the view model. Events arriving through
 * onEvent redraw single rows, and they unlock the button once no device is pending or the Idle
 * state arrives.
 */
package app.update

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.JsonHelper
import app.common.runSafely
import app.common.setKeepScreenOn
import app.databinding.ImageRecyclerBinding
import app.ui.base2.BaseBottomSheetFragment
import app.ui.base2.EventListener2
import app.util2.setOnSafeClickListener as onSafeClick
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.gson.reflect.TypeToken
import com.torronex.bean.Device
import com.torronex.lifi_home.R

class UpdateListFragment : BaseBottomSheetFragment<UpdateListViewModel>(), EventListener2 {
    /**
     * Shared by the update-all filter and the row index lookups; the LiveData observer replaces it
     * wholesale, so lookups follow the latest emitted list.
     */
    var devices: List<Device>? = null

    var adapter: DeviceFirmwareAdapter? = null

    private lateinit var binding: ImageRecyclerBinding
    override fun getViewModelClass() = UpdateListViewModel::class.java

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_common_updatelist, container, false)
        return binding.root
    }

    override fun observeData() {
    }

    override fun setupViews() {
        runSafely {
            binding.btnUpdateAll.onSafeClick {
                devices?.let { deviceList ->
                    val updateList =
                        deviceList.filter {
                            // Only status 0 or 4 qualifies; for statuses [0, 3, 4] the first and
                            // third devices are sent.
                            it.updateStatus == 0 || it.updateStatus == 4
                        }
                    // With nothing eligible, the button stays enabled and no request is made.
                    if (updateList.isEmpty()) {
                        return@let
                    } else {
                        // Locked before the request so repeated taps cannot start a second batch;
                        // enableUpdateAll reopens it from onEvent.
                        disableUpdateAll()
                        viewModel.startUpdateFirmware(updateList)
                    }
                }
            }
            binding.btnClose.onSafeClick {
                runSafely {
                    dismiss()
                }
            }
        }
    }

    override fun initArguments() {
    }

    override fun setupUi() {
        runSafely {
            setKeepScreenOn(true, requireActivity())
            // The button must be bound and given the text animator before showProgress or
            // hideProgress is called on it.
            bindProgressButton(binding.btnUpdateAll)
            binding.btnUpdateAll.attachTextChangeAnimator()

            // A plain let is used here, so a null argument still reaches the block; null or empty
            // triggers a load from the view model instead of parsing.
            arguments?.getString("DeviceListInfo").let {
                if (it.isNullOrEmpty()) {
                    viewModel.loadAllDevice()
                } else {
                    devices =
                        JsonHelper.gson.fromJson<List<Device>>(
                            it,
                            object : TypeToken<ArrayList<Device>>() {}.type,
                        )
                }
            }
            // On the load path devices is still null here, so the adapter starts without data and
            // receives it through the observer in setupListeners.
            adapter = DeviceFirmwareAdapter(devices)
            adapter?.apply {
                itemClickListener =
                    object : DeviceViewHolder.ItemClickListener {
                        override fun onDeviceClicked(device: Device) {
                            runSafely {
                                viewModel.updateFirmDevice(device)
                            }
                        }
                    }
            }
            val layoutManager = LinearLayoutManager(requireContext())
            binding.itemList.layoutManager = layoutManager
            binding.itemList.adapter = adapter
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setupListeners() {
        super.setupListeners()
        runSafely {
            // Each emission replaces both the field and the adapter data, then redraws every row.
            viewModel.getDevices().observe(viewLifecycleOwner) {
                runSafely {
                    devices = it
                    adapter?.updateDevices(it)
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onEvent(event: Any) {
        runSafely {
            when (event) {
                is DeviceUpdateState.UpdateRequest -> {
                    onDeviceUpdated(event.device)
                }

                is DeviceUpdateState.CancelRequest -> {
                    onDeviceRemoved(event.device)
                }

                is DeviceUpdateState.ShowDetails -> {
                    scrollToDevice(event.device)
                }

                // Idle redraws all rows and re-enables update-all whatever the device statuses
                // are.
                DeviceUpdateState.Idle -> {
                    adapter?.notifyDataSetChanged()
                    enableUpdateAll()
                }
            }
        }
    }

    private fun onDeviceUpdated(device: Device) {
        runSafely {
            // The lookup relies on Device equality; a null list falls back to row 0.
            val deviceIndex = (devices?.indexOf(device) ?: 0)
            adapter?.notifyItemChanged(deviceIndex)
            // The button reopens only when no device has status 0, 1 or 2. Statuses [3, 4] reopen
            // it, [3, 1] keep it locked. A null list also reopens it, because the null filter
            // result counts as empty.
            devices?.filter { it.updateStatus in 0..2 }
                .let {
                    if (it.isNullOrEmpty()) {
                        enableUpdateAll()
                    }
                }
        }
    }

    private fun enableUpdateAll() {
        runSafely {
            binding.btnUpdateAll.isClickable = true
            // Restores the update_all label that showProgress replaced.
            binding.btnUpdateAll.hideProgress(
                getString(R.string.update_all),
            )
        }
    }

    private fun disableUpdateAll() {
        runSafely {
            binding.btnUpdateAll.isClickable = false
            binding.btnUpdateAll.showProgress {
                buttonTextRes = R.string.loading
                progressColor = Color.WHITE
            }
        }
    }

    private fun scrollToDevice(device: Device) {
        runSafely {
            // Uses the same index lookup as onDeviceUpdated and only redraws that row.
            val deviceIndex = (devices?.indexOf(device) ?: 0)
            adapter?.notifyItemChanged(deviceIndex)
        }
    }

    private fun onDeviceRemoved(device: Device) {
        runSafely {
            val deviceIndex = (devices?.indexOf(device) ?: 0)
            adapter?.notifyItemChanged(deviceIndex)
            // Same unlock rule as onDeviceUpdated: no device may remain in status 0 to 2.
            devices?.filter { it.updateStatus in 0..2 }
                .let {
                    if (it.isNullOrEmpty()) {
                        enableUpdateAll()
                    }
                }
        }
    }

    companion object {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        runSafely {
            // Undoes the keep-screen-on flag set in setupUi.
            setKeepScreenOn(false, requireActivity())
        }
    }
}
