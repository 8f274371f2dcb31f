/*
 * Lets the user pick a device and a group from two spinners that are filled from the view model's
 * device and group LiveData lists, with each spinner selection passed back to the view model by
 * index. The Connect button first checks the group and hub state, then location, then Bluetooth.
 * Only when every check passes does it serialize the selections with Gson into a bundle and
 * navigate to the progress fragment. navController comes from initArguments, and binding comes
 * from createRootView, so both must be set before the listeners run.
 */
package com.torronex.app.ui.adddevicescene.zalvania

import zalvania.ZalvaNiaViewModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.ui.base2.BaseFragment
import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.bean.dao.DataManager
import com.torronex.app.ui.adddevicescene.isDeviceSwitchOn
import com.torronex.lifi_home.R
import app.common.JsonHelper
import app.common.isBluetoothEnabled
import app.common.isLocationEnabled
import app.common.runSafely
import app.common.showLongToast
import app.databinding.SpinnerFormBinding
import dialog.RequireGpsDialog
import app.melrefen.RequireBluetoothDialog
import androidx.navigation.NavController
import androidx.navigation.Navigation
import ui.spinner.DeviceAdapter
import ui.spinner.GroupAdapter
import app.util2.setOnSafeClickListener

class ZalvaNiaFragment : BaseFragment<ZalvaNiaViewModel>() {
    /**
     * Stays null if the lookup in initArguments does not succeed, and then the safe call on
     * navigate skips navigation without any message.
     */
    private var navController: NavController? = null
    override fun getViewModelClass() = ZalvaNiaViewModel::class.java
    private lateinit var binding: SpinnerFormBinding
    override fun createRootView(inflater: LayoutInflater, parent: ViewGroup?): View {
        // The fragment_add_ble_mesh layout is inflated as a SpinnerFormBinding, so the button and
        // spinner ids used below must exist in that layout.
        binding = DataBindingUtil.inflate<SpinnerFormBinding>(
            inflater, R.layout.fragment_add_ble_mesh, parent, false
        )
        return binding.root
    }

    override fun loadData() {

    }

    override fun initArguments() {
        runSafely {
            navController = Navigation.findNavController(
                requireActivity(),
                R.id.fragment_adddevicescene_host_fragment
            )
        }

    }

    override fun observeData() {
        runSafely {
            binding.btnConnect.setOnSafeClickListener {
                runSafely {
                    // The checks run in a fixed order and stop at the first failure, so one click
                    // shows at most one toast or dialog.
                    if (!checkConnectPrerequisites()) return@runSafely
                    if (!checkGps()) {
                        return@runSafely
                    }

                    if (!checkBluetooth()) {
                        return@runSafely
                    }
                    // GROUP_INFO is always written because checkConnectPrerequisites has already
                    // rejected a null selectedGroup.
                    val args = bundleOf()
                    args.putString(
                        "GROUP_INFO", JsonHelper.gson.toJson(
                            viewModel.selectedGroup
                        )
                    )
                    val device = viewModel.selectedDevice
                    // Uses the same id comparison as checkConnectPrerequisites, so a device with
                    // that id skips the hub check and also leaves DEVICE_INFO out of the bundle.
                    if (device != null && device.id != "00000000-0000-0000-0000-000000000000") {
                        args.putString(
                            "DEVICE_INFO", JsonHelper.gson.toJson(
                                viewModel.selectedDevice
                            )
                        )
                    }
                    navController?.navigate(
                        R.id.actiontoZalvaNiaProgressFragment, args
                    )
                }
            }
            binding.btnBack.setOnSafeClickListener {
                runSafely {
                    requireActivity().onBackPressed()
                }
            }
            // The position arrives in the parameter named group, and the view model maps that
            // index to its own list.
            binding.secondSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    group: Int,
                    id: Long
                ) {
                    runSafely {
                        viewModel.selectGroup(group)
                    }
                }

                // Leaves the view model's current selection as it is.
                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            })

            binding.firstSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    group: Int,
                    id: Long
                ) {
                    runSafely {
                        viewModel.selectDevice(group)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            })
        }

    }

    /**
     * Runs both checks up front and ignores their results, so unlike a click both dialogs can
     * appear together here.
     */
    override fun initViews() {
        runSafely {
            checkGps()
            checkBluetooth()
        }
    }

    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            // The observers are bound to viewLifecycleOwner, and every emission builds a new
            // adapter instead of updating the old one.
            viewModel.deviceList.observe(viewLifecycleOwner) { list ->
                runSafely {
                    updateDeviceSpinner(list)
                }
            }
            viewModel.groupList.observe(viewLifecycleOwner) { list ->
                runSafely {
                    updateGroupSpinner(list)
                }
            }

        }
    }

    private fun updateGroupSpinner(groups: List<Group>) {
        runSafely {
            val adapter = GroupAdapter(
                requireActivity(),
                R.layout.spinner_item,
                R.id.text1,
                groups
            )
            adapter.setDropDownViewResource(R.layout.spinner_item_dropdown)
            binding.secondSpinner.adapter = adapter
            // Selecting index 0 lets the listener store the first group in the view model. An
            // empty list sets no selection, so the view model keeps whatever it held before.
            if (groups.isNotEmpty()) {
                binding.secondSpinner.setSelection(0)
            }
        }

    }

    private fun updateDeviceSpinner(devices: List<Device>) {
        runSafely {
            val adapter = DeviceAdapter(
                requireActivity(),
                R.layout.spinner_item,
                R.id.text1,
                devices
            )
            adapter.setDropDownViewResource(R.layout.spinner_item_dropdown)
            binding.firstSpinner.adapter = adapter
            // Works the same way as the group spinner: index 0 goes through the first listener
            // into selectDevice.
            if (devices.isNotEmpty()) {
                binding.firstSpinner.setSelection(0)
            }
        }

    }

    /**
     * Returns true only when a group is selected and, if a device is selected with an id other
     * than the compared one, isDeviceSwitchOn reports it on. A null selectedDevice passes.
     */
    private fun checkConnectPrerequisites(): Boolean {
        if (viewModel.selectedGroup==null) {
            showLongToast(getString(R.string.require_group))
            return false
        }
        viewModel.selectedDevice?.let {
            if (it.id!="00000000-0000-0000-0000-000000000000") {
                val isHubConnect =
                    DataManager.getInstance().isDeviceSwitchOn(it.id)
                // When the device is reported off, the method shows the hub-disconnect toast and
                // blocks navigation.
                if (!isHubConnect) {
                    showLongToast(getString(R.string.hub_disconnect_when_add_device))
                    return false
                }
            }
        }
        return true
    }

    /**
     * Returns false after showing the Bluetooth dialog through childFragmentManager under a fixed
     * tag, which lets the caller stop.
     */
    private fun checkBluetooth(): Boolean {
        return if (!isBluetoothEnabled()) {
            RequireBluetoothDialog().show(childFragmentManager, "RequireBluetoothDialog")
            false
        } else true
    }

    /**
     * Returns false after showing the location dialog under its tag, and returns true when
     * location is on.
     */
    private fun checkGps(): Boolean {
        return if (!isLocationEnabled()) {
            RequireGpsDialog()
                .show(childFragmentManager, "RequireGPSDialog")
            false
        } else true
    }
}
