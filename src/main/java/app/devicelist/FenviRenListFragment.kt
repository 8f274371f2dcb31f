/*
 * A full-screen bottom sheet that lists devices from DeviceListViewModel.deviceListLiveData and
 * switches between an empty view and the list. setupListeners creates the DeviceListAdapter and
 * wires its delete action to a confirmation sheet and its edit action to MelreFenDialog. It also
 * attaches the adapter to the list, reselects devices when a DeviceIdEvent arrives, and loads the
 * device named by the "DEVICE_DATA" argument. onEvent shows or hides the progress view for the two
 * SceneListState objects. Until setupListeners runs, deviceAdapter is null and list updates only
 * toggle the empty view.
 */
package app.devicelist

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.runSafely
import app.common.showLongToast
import app.databinding.AbstractDeviceListBinding
import app.device.event.DeviceEvent
import app.devices.ui.DeviceActionListener
import app.devices.ui.DeviceListAdapter
import app.dialog.ConfirmBottomSheet
import eventbus.EventBus2
import app.melrefen.MelreFenDialog
import app.ui.base2.BaseBottomSheetFragmentFullScreen
import app.ui.base2.EventListener2
import app.util2.setOnSafeClickListener
import com.torronex.bean.Device
import com.torronex.bean.dao.DataManager
import com.torronex.lifi_home.R

class FenviRenListFragment : BaseBottomSheetFragmentFullScreen<DeviceListViewModel>(), EventListener2 {
    /**
     * Stays null until setupListeners creates it, and callers use safe calls on it.
     */
    var deviceAdapter: DeviceListAdapter? = null
    private var dialog: Dialog? = null

    companion object {
    }

    /**
     * Assigned in createView. Any earlier access throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AbstractDeviceListBinding
    override fun getViewModelClass() = DeviceListViewModel::class.java

    override val containerId = R.id.layoutContainer

    override fun initArguments() {

    }

    override fun setupViews() {


    }

    override fun createView(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): View {
        binding =
            DataBindingUtil.inflate<AbstractDeviceListBinding>(
                inflater,
                R.layout.fragment_fenviren_devicelist,
                group,
                false
            )
        return binding.root
    }

    override fun setupUi() {
        super.setupUi()
        runSafely {
            // Tied to viewLifecycleOwner, so updates stop once the view is destroyed.
            viewModel.deviceListLiveData.observe(viewLifecycleOwner) { devices ->
                deviceAdapter?.setDevices(devices)
                // An empty list shows emptyView and hides the list, and a non-empty list does the
                // reverse.
                if (devices.isEmpty()) {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                } else {
                    binding.emptyView.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun setupListeners() = runSafely {
        // A missing or empty argument skips the load further down.
        val deviceData = arguments?.getString("DEVICE_DATA")
        binding.lifecycleOwner = deviceAdapter?.lifecycleOwner
        // Initialize adapter
        deviceAdapter = DeviceListAdapter(requireActivity())
        deviceAdapter?.listener =
            object : DeviceActionListener {
                override fun onDelete(device: Device) {
                    runSafely {
                        showDeleteConfirmation(device)
                    }
                }

                override fun onEdit(device: Device) {
                    runSafely {
                        melreFen(device)
                    }
                }

            }

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = deviceAdapter
        // Only DeviceIdEvent triggers a reselect. Every other event type is ignored.
        EventBus2.observe(viewLifecycleOwner) { eventData ->
            if (eventData is DeviceEvent.DeviceIdEvent) {
                runSafely {
                    viewModel.reselectDevice()
                }
            }
        }
        // `== true` treats a null argument the same as an empty one.
        if (deviceData?.isNotEmpty() == true) {
            viewModel.loadDevice(deviceData)
        }

    }

    /**
     * Only wires the close button, which dismisses the sheet.
     */
    override fun observeData() = runSafely {
        binding.btnClose.setOnSafeClickListener {
            runSafely {
                dismiss()
            }
        }
    }

    /**
     * The prompt is formatted with the device name. Confirming deletes only this one device, and
     * cancelling does nothing.
     */
    fun showDeleteConfirmation(device: Device) = runSafely {
        val confirmationDialog =
            ConfirmBottomSheet(
                getString(
                    R.string.confirm_delete_device,
                    device.name
                ),
                object : ConfirmBottomSheet.ConfirmListener {
                    @SuppressLint("NotifyDataSetChanged")
                    override fun onConfirm() {
                        viewModel.deleteDevices(listOf(device))
                    }

                    override fun cancel() {}
                }
            )
        confirmationDialog.show(childFragmentManager, "")
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun melreFen(device: Device) = runSafely {
        // A Bluetooth mesh device that DataManager does not report as coolable by its id only gets
        // a long toast, and no dialog opens.
        if (device.isDeviceBluetoothMesh() && !DataManager.getInstance().isDeviceCoolable(device.id)) {
            showLongToast(getString(R.string.ble_mesh_is_losing_connection_when_move_device, device.name))
        } else {
            val dialog = MelreFenDialog()
            dialog.devices = listOf(device)
            // onMoved posts its work to the UI thread, so reselectDevice and the dismiss run there
            // whatever thread calls the callback.
            dialog.moveCallback = object : MelreFenDialog.MoveCallback {
                override fun onMoved() {
                    runSafely {
                        (requireActivity()).runOnUiThread {
                            viewModel.reselectDevice()
                            // This is the fragment's dialog field, not the local MelreFenDialog.
                            this@FenviRenListFragment.dialog?.dismiss()
                        }
                    }
                }
            }
            // Shown on the child fragment manager, so its lifetime is bound to this sheet.
            dialog.show(this@FenviRenListFragment.childFragmentManager, "MelreFenDialog")
        }
    }

    fun hideProgress() = runSafely {
        binding.progressView.visibility = View.GONE
    }

    fun showProgress() = runSafely {
        binding.progressView.visibility = View.VISIBLE
    }

    /**
     * Events are matched by equality against the two singleton objects. Any other event is
     * ignored.
     */
    override fun onEvent(event: Any) {
        runSafely {
            if (event == SceneListState.ShowProgress) {
                showProgress()
            } else if (event == SceneListState.HideProgress) {
                hideProgress()
            }
        }
    }
}
