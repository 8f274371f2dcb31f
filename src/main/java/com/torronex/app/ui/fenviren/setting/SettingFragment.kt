/*
 * Shows one device's settings in a bottom sheet and opens further dialogs from it to update,
 * rename, move or manage that device. The device arrives as a string under the DEVICE_DATA
 * argument, which setupUi passes to the view model's loadDevice. setupListeners then watches
 * viewModel.device and, on each value, binds the view model's fields into the layout. Click
 * handlers read viewModel.device.value when clicked, so the rename and location buttons do nothing
 * until a device has loaded. A rename goes back through viewModel.changeDeviceName, a completed
 * move writes new location and group text into the view model, and onEvent sets the name text when
 * a DeviceNameChanged event arrives.
 */
package com.torronex.app.ui.fenviren.setting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.ui.base2.BaseBottomSheetFragment
import app.ui.base2.EventListener2
import com.torronex.bean.Device
import com.torronex.bean.dao.DataManager
import com.torronex.lifi_home.R
import app.common.JsonHelper
import app.common.runSafely
import app.common.showLongToast
import app.databinding.DeviceSettingsBinding
import app.devicelist.FenviRenListFragment
import dialog.EditNameDialog
import app.melrefen.MelreFenDialog
import app.update.UpdateListFragment
import app.util2.setOnSafeClickListener

/**
 * SettingFragment class extends BaseBottomSheetFragment with SettingViewModel
 * Allows user to chose other actions to manage devices
 */
class SettingFragment : BaseBottomSheetFragment<SettingViewModel>(),
    EventListener2 {
    /**
     * Binding data variables
     */
    private lateinit var binding: DeviceSettingsBinding

    override fun getViewModelClass(): Class<SettingViewModel> = SettingViewModel::class.java

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // Inflating through DataBindingUtil gives a binding whose layout variables are filled
        // later in onDeviceNameChanged; attachToParent is false, so the caller of createView
        // attaches the returned root.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_fenviren_setting, container, false
        )
        return binding.root
    }

    /**
     * Left empty because setupUi reads the DEVICE_DATA argument.
     */
    override fun initArguments() {

    }

    /**
     * Left empty because the device observer is registered in setupListeners.
     */
    override fun observeData() {
    }

    override fun setupUi() {
        runSafely {
            // If DEVICE_DATA is missing or empty, loadDevice is never called and the sheet has no
            // device.
            arguments?.getString("DEVICE_DATA")?.let {
                if (it.isNotEmpty()) viewModel.loadDevice(it)
            }
        }
    }

    override fun setupViews() {
        runSafely {
            binding.btnClose.setOnSafeClickListener {
                runSafely { dismiss() }
            }

            binding.fenvirenSettingUpdateBtn.setOnSafeClickListener {
                runSafely {
                    val updateListFragment = UpdateListFragment()
                    // The update list is given a Gson-serialised list under DeviceListInfo, and
                    // this sheet always sends a one-element list holding the current device.
                    updateListFragment.arguments = bundleOf(
                        "DeviceListInfo" to JsonHelper.gson.toJson(
                            listOf(viewModel.device.value)
                        )
                    )
                    updateListFragment.show(childFragmentManager, "update device")
                }
            }

            binding.fenvirenSettingEditName.setOnSafeClickListener {
                // Does nothing while no device has loaded.
                viewModel.device.value?.let(::onEditNameClick)
            }

            binding.fenvirenSettingLocationBtn.setOnSafeClickListener {
                // Wraps the single device in a list because onLocationClick checks and moves a
                // group of devices.
                viewModel.device.value?.run {
                    onLocationClick(listOf(this))
                }
            }

            binding.btnDeviceManage.setOnSafeClickListener {
                runSafely { onDeviceManageClick() }
            }
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        runSafely {
            // Every device value emitted rebinds all layout fields, the avatar and the list
            // visibility, not only the name.
            viewModel.device.observe(this@SettingFragment) {
                onDeviceNameChanged(it)
            }
        }
    }


    /**
     * Only DeviceNameChanged is handled, and it writes textFourth directly instead of going
     * through the binding variables; any other event matches no branch and is ignored.
     */
    override fun onEvent(event: Any) {
        runSafely {
            when (event) {
                is SettingEvent.DeviceNameChanged -> {
                    binding.textFourth.text = event.deviceName
                }
            }
        }
    }
    /**
     * Show list of devices need managed
     * */
    private fun onDeviceManageClick() {
        runSafely {
            val deviceListContainer = FenviRenListFragment()
            // Passes only the device id under DEVICE_DATA, which is null if no device has loaded,
            // and shows the list on parentFragmentManager instead of inside this sheet.
            deviceListContainer.arguments =
                bundleOf("DEVICE_DATA" to viewModel.device.value?.id)
            deviceListContainer.show(parentFragmentManager, "DeviceListContainerFragment")
        }
    }

    /**
     * Rename device
     * */
    private fun onEditNameClick(device: Device) {
        runSafely {
            val dialog = EditNameDialog()
            // Pre-fills the dialog with the current name.
            dialog.name = device.name
            dialog.listener = object : EditNameDialog.NameListener {
                override fun onNameSaved(name: String) {
                    runSafely { viewModel.changeDeviceName(name) }
                }
            }
            dialog.show(childFragmentManager, "")
        }
    }

    /**
     * Change location of device
     * */
    private fun onLocationClick(devices: List<Device>) {
        runSafely {
            // Collects Bluetooth mesh devices for which isDeviceCoolable is false, and any one of
            // them blocks the whole move: with a mesh device "Lamp" failing the check, a toast
            // names it and no move dialog opens.
            val arrDeviceLosing = ArrayList<Device>()
            for (mDevice in devices) {
                if (mDevice.isDeviceBluetoothMesh() && !DataManager.getInstance().isDeviceCoolable(
                        mDevice.id
                    )
                ) {
                    arrDeviceLosing.add(mDevice)
                }
            }
            // check ble mesh selections
            if (arrDeviceLosing.isNotEmpty()) {
                // Names are joined with a trailing space, so two blocked devices give "Lamp Fan ".
                var deviceStr = ""
                for (mDevice in arrDeviceLosing) {
                    deviceStr += mDevice.name + " "
                }
                showLongToast(
                    getString(
                        R.string.ble_mesh_is_losing_connection_when_move_device,
                        deviceStr
                    )
                )
            } else {
                val melreFenFragment = MelreFenDialog()
                melreFenFragment.moveCallback = object : MelreFenDialog.MoveCallback {
                    override fun onMoved() {
                        runSafely {
                            // Reads the location and group of the first device only; from the
                            // location button the list always has exactly one device.
                            val locationPair =
                                DataManager.getInstance().getLocationAndGroup(devices[0])
                            // Because these values are bound to the layout with a lifecycle owner,
                            // setting them here updates the shown location and group text.
                            viewModel.location.value =
                                String.format(getString(R.string.location_is), locationPair.first.name)
                            viewModel.group.value =
                                String.format(getString(R.string.group_is), locationPair.second.name)
                        }
                    }
                }
                // The devices must be set before show so that the dialog knows what to move.
                melreFenFragment.devices = devices
                melreFenFragment.show(childFragmentManager, "MelreFenDialog")
            }
        }
    }

    private fun onDeviceNameChanged(device: Device) {
        runSafely {
            // These are the view model's live values, and setting lifecycleOwner below lets the
            // layout follow their later changes without a rebind.
            binding.deviceName = viewModel.deviceName
            binding.deviceType = viewModel.deviceType
            binding.version = viewModel.version
            binding.macAddress = viewModel.macAddress
            binding.group = viewModel.group
            binding.location = viewModel.location
            binding.lifecycleOwner = viewLifecycleOwner
            binding.imageSecond.setImageResource(device.avatarByDeviceType)
            // The list layout is visible only for AC1 box switches and wattage box switches, and
            // GONE hides it for every other type without leaving space.
            if (device.isBoxSwitchAC1Button() || device.isBoxWattageSwitch()) {
                binding.listLayout.visibility = View.VISIBLE
            } else {
                binding.listLayout.visibility = View.GONE
            }
        }
    }

    companion object

}
