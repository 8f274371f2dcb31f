/*
 * Shows the devices of the group selected in the parent fragment's NavViewModel as a list, with
 * edit and delete actions on each row. onRootCreated gets that NavViewModel and observes it: each
 * selectedGroup emission rebuilds the adapter through initViews, and each devices emission fills
 * the adapter and switches between the list and an empty-state text. Delete asks for confirmation,
 * then calls DeviceListViewModel.deleteDevices, whose ShowProgress and HideProgress events come
 * back through onEvent to show or hide the progress bar. Edit opens MelreFenDialog, whose onMoved
 * callback reloads the selected group.
 */
package com.torronex.app.ui.groupscene.devicelist

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.runSafely
import app.common.showLongToast
import app.databinding.LoadingListBinding2
import app.devices.ui.DeviceActionListener
import app.devices.ui.DeviceListAdapter
import app.dialog.ConfirmBottomSheet
import app.groupscene.nav.NavViewModel
import app.melrefen.MelreFenDialog
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2
import com.torronex.bean.Device
import com.torronex.bean.dao.DataManager
import com.torronex.lifi_home.R

class DeviceListFragment: BaseFragment<DeviceListViewModel>(), EventListener2 {
    private var dialog: Dialog? = null
    override fun getViewModelClass() = DeviceListViewModel::class.java
    lateinit var binding: LoadingListBinding2
    var adapter: DeviceListAdapter? = null
    var navViewModel: NavViewModel? = null
    override fun createRootView(inflater: LayoutInflater, group: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_groupscene_devicelist, group, false)
        return binding.root
    }

    override fun loadData() {

    }

    override fun observeData() {

    }

    override fun initArguments() {

    }

    override fun initViews() {
        runSafely {
            binding.lifecycleOwner = adapter?.lifecycleOwner
            // A new adapter and listener are built on every call, so each selectedGroup emission
            // replaces the RecyclerView's adapter.
            adapter = DeviceListAdapter(requireActivity())
            adapter?.listener = object: DeviceActionListener {
                override fun onEdit(device: Device) {
                    runSafely {
                        melreFen(device)
                    }
                }

                override fun onDelete(device: Device) {
                    runSafely {
                        deleteDevice(device)

                    }
                }
            }
            val layoutManager = LinearLayoutManager(activity)
            binding.recyclerList.layoutManager = layoutManager
            binding.recyclerList.adapter = adapter
        }
    }

    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            // The NavViewModel is scoped to the parent fragment, so this list reads the
            // selectedGroup and devices that the parent and sibling screens hold.
            navViewModel = ViewModelProvider(requireParentFragment()).get(NavViewModel::class.java)
            navViewModel?.selectedGroup?.observe(viewLifecycleOwner) {
                initViews()
                observeData()
            }
            navViewModel?.devices?.observe(viewLifecycleOwner) {
                adapter?.setDevices(it)
                // For a group with zero devices, only the status text shows and the list is
                // removed from layout, since GONE frees its space.
                if(it.isEmpty()){
                    binding.statusText.visibility = View.VISIBLE
                    binding.recyclerList.visibility = View.GONE
                } else {
                    binding.statusText.visibility = View.GONE
                    binding.recyclerList.visibility = View.VISIBLE
                }
            }
        }
    }

    fun deleteDevice(device: Device) {
        runSafely {
            // The device name is placed into the confirm_delete_device string, so the sheet names
            // the device being removed.
            val message = getString(R.string.confirm_delete_device, device.name)
            val confirmSheet = ConfirmBottomSheet(message, object :
                ConfirmBottomSheet.ConfirmListener {
                @SuppressLint("NotifyDataSetChanged")
                override fun onConfirm() {
                    // Passes a one-element list; the progress bar and the result toast come from
                    // the view model's events, not from this callback.
                    viewModel.deleteDevices(listOf(device))
                }

                override fun cancel() {

                }

            })
            confirmSheet.show(childFragmentManager, "")
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun melreFen(device: Device) {
        runSafely {
            // The toast replaces the dialog only for a Bluetooth mesh device that fails
            // isDeviceCoolable; any non-mesh device always opens MelreFenDialog.
            if(device.isDeviceBluetoothMesh() && !DataManager.getInstance().isDeviceCoolable(device.id)) {
                showLongToast(getString(R.string.ble_mesh_is_losing_connection_when_move_device, device.name))
            } else {
                val melreFenDialog = MelreFenDialog()
                melreFenDialog.devices = listOf(device)
                melreFenDialog.moveCallback = object : MelreFenDialog.MoveCallback {
                    override fun onMoved() {
                        runSafely {
                            // Posting to the UI thread makes the reload and the dismiss run there,
                            // whichever thread onMoved is called on.
                            requireActivity().runOnUiThread {
                                navViewModel?.reloadSelectedGroup()
                                dialog?.dismiss()
                            }
                        }
                    }
                }
                melreFenDialog.show(childFragmentManager, "MelreFenDialog")
            }
        }
    }

    override fun onEvent(event: Any) {
        runSafely {
            // Events other than the two UiEvent objects match no branch and are ignored.
            when(event) {
                UiEvent.ShowProgress -> {
                    showProgress()
                }
                UiEvent.HideProgress -> {
                    hideProgress()
                }
            }
        }
    }

    fun showProgress() {
        runSafely {
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    fun hideProgress() {
        runSafely {
            binding.progressBar.visibility = View.GONE
        }
    }
}
