/*
 * Runs the screen that scans for Bluetooth mesh devices and provisions them, showing progress per
 * device. Wi-Fi SSID, password and a JSON group come in through the arguments and go to the view
 * model. Mesh events registered on the application arrive in performed and are handed to matching
 * view model methods. The view model answers through onEvent with ProgressState values, which
 * switch the layout between a scanning view and a result view. The binding must be inflated in
 * createRootView before any other method reads it, and the listeners registered in initViews are
 * removed in onDestroy.
 */
package com.torronex.app.ui.adddevicescene.addbluefi.addprogress

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attrs.ApplicationHolder
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2
import app.databinding.MainScreenBaseBinding as AddBlueFiProgressBinding
import com.torronex.bean.Group
import com.torronex.lifi_home.R
import com.telink.ble.mesh.core.message.config.ModelPublicationStatusMessage
import com.telink.ble.mesh.core.message.config.ModelSubscriptionStatusMessage
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.EventListener
import com.telink.ble.mesh.foundation.event.BindingEvent
import com.telink.ble.mesh.foundation.event.ProvisioningEvent
import com.telink.ble.mesh.foundation.event.ScanEvent
import app.common.JsonHelper
import app.common.runSafely
import app.common.setKeepScreenOn
import app.common.showLongToast as showToast
import devicesetup.DeviceProgressAdapter
import dialog.RequireGpsDialog
import app.util2.setOnSafeClickListener
import app.ui.location.LocationGroupViewModel
import device.setup.ProvisionEvent

class AddBlueFiProgressFragment : BaseFragment<AddBlueFiProgressViewModel>(), EventListener2, EventListener<String> {

    /**
     * Assigned in createRootView; every other method reads it, so it must not be touched before
     * inflation.
     */
    lateinit var binding: AddBlueFiProgressBinding
    /**
     * Assigned in initArguments; only the back-to-home click uses it.
     */
    private lateinit var navController: NavController
    /**
     * Obtained with the activity as owner, so the location id is shared with other fragments of
     * the same activity.
     */
    private var locationGroupViewModel: LocationGroupViewModel? = null
    /**
     * Created in initViews; the safe calls mean a device update that arrives while it is still
     * null is skipped.
     */
    private var deviceProgressAdapter: DeviceProgressAdapter? = null

    override fun getViewModelClass(): Class<AddBlueFiProgressViewModel> {
        return AddBlueFiProgressViewModel::class.java
    }

    /**
     * Inflated with attachToRoot false; the returned root is attached to the container by the
     * caller.
     */
    override fun createRootView(inflater: LayoutInflater, viewGroup: ViewGroup?): View {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_adddevicescene_add_blufi_progress,
                viewGroup,
                false
            )

        return binding.root
    }

    override fun loadData() {
    }

    /**
     * Wires the three buttons; re-scan runs the same permission check and scan start used when the
     * screen first opens.
     */
    override fun observeData() {
runSafely {
          binding.btnBack.setOnSafeClickListener {
              runSafely {
                  requireActivity().onBackPressed()
            }
        }

          binding.btnBackToHome.setOnSafeClickListener {
              runSafely {
                  navController.navigate(R.id.action_adddevicescene_nav_NavFragment_to_mainscene_nav_NavFragment)
            }
        }

          binding.btnReScan.setOnSafeClickListener {
              runSafely {
                  checkBluetoothPermission()
            }
        }
}
    }

    override fun initArguments() {
        runSafely {
            // Finds the controller of the activity's host fragment by its view id, not through
            // this fragment.
            navController = Navigation.findNavController(requireActivity(), R.id.main_activity_host_fragment)
    }
    }

    override fun initViews() {
        runSafely {
            // Keeps the screen awake during scanning and provisioning; turned off again in
            // onDestroy.
            setKeepScreenOn(true,    requireActivity())

        // Set WiFi password
        val wifiPassword = arguments?.getString("ConnectWifiPassword")
        // A missing or empty password is not passed on, so the view model keeps whatever value it
        // already holds.
        if (!wifiPassword.isNullOrEmpty()) {
            viewModel.setWifiPassword(wifiPassword)
        }

        // Set WiFi SSID
        val wifiSsid = arguments?.getString("ConnectWifiSSID")
        if (!wifiSsid.isNullOrEmpty()) {
            viewModel.setWifiSsid(wifiSsid)
        }

        // Set Group
        val groupJson = arguments?.getString("ConnectJoinGroup")
        // The group arrives as a JSON string and is parsed with Gson into a Group; without it no
        // group is set.
        if (!groupJson.isNullOrEmpty()) {
            val group =
                JsonHelper.gson.fromJson(groupJson, Group::class.java)
            viewModel.setGroup(group)
        }

        deviceProgressAdapter = DeviceProgressAdapter()
            binding.recyclerList.adapter = deviceProgressAdapter
            binding.recyclerList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        val application = ApplicationHolder.application

        // Each type string here must match a branch in performed to be handled; PROVISION_BEGIN
        // has no branch, so it reaches performed and is ignored.
        application.addEventListener("com.telink.ble.mesh.EVENT_TYPE_PROVISION_BEGIN", this)
        application.addEventListener("com.telink.ble.mesh.EVENT_TYPE_PROVISION_SUCCESS", this)
        application.addEventListener("com.telink.ble.mesh.EVENT_TYPE_PROVISION_FAIL", this)
        application.addEventListener("com.telink.ble.mesh.EVENT_TYPE_BIND_SUCCESS", this)
        application.addEventListener("com.telink.ble.mesh.EVENT_TYPE_BIND_FAIL", this)
        application.addEventListener("com.telink.ble.mesh.EVENT_TYPE_SCAN_TIMEOUT", this)
        application.addEventListener("com.telink.ble.mesh.EVENT_TYPE_DEVICE_FOUND", this)
        // For these two, the message class's full name serves as the event type.
        application.addEventListener(ModelPublicationStatusMessage::class.java.name, this)
        application.addEventListener(ModelSubscriptionStatusMessage::class.java.name, this)

        // The scan starts last, after the adapter and listeners exist, so the first events find
        // both in place.
        checkBluetoothPermission()
    }    }

    override fun onRootCreated() {
        super.onRootCreated()

        runSafely {
            locationGroupViewModel = ViewModelProvider(requireActivity()).get(LocationGroupViewModel::class.java)
            val locationId = locationGroupViewModel?.locationId
            // A missing location id is passed as an empty string rather than null.
            viewModel.loadLocation(locationId ?: "")

            // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
            viewModel.devicesLiveData.observe(viewLifecycleOwner) { devices ->
                deviceProgressAdapter?.updateDevices(devices)
            }
        }
    }

    private fun checkBluetoothPermission() {
        runSafely {
            // BLUETOOTH_SCAN is a runtime permission only from Android 12 (API 31) on; older
            // versions skip the check. When it is denied, a toast is shown and nothing else
            // changes, so no scan starts.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(
                        ApplicationHolder.application.applicationContext,
                        android.Manifest.permission.BLUETOOTH_SCAN
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    showToast(getString(R.string.require_bluetooth_permission))
                    return@runSafely
                }
            }

            // The layout switches to the scanning state before the scan callback is started.
            showSuccessCount()
            viewModel.initScanCallback()
        }
    }

    /**
     * Each branch casts the event to the subclass implied by its type string; an event whose class
     * does not match would fail the cast.
     */
    override fun performed(event: Event<String>) {
        runSafely {
            when (event.type) {
                "com.telink.ble.mesh.EVENT_TYPE_PROVISION_SUCCESS" -> {
                    viewModel.onProvisioningEvent(event as ProvisioningEvent)
                }

                "com.telink.ble.mesh.EVENT_TYPE_SCAN_TIMEOUT" -> {
                    viewModel.handleBlueFiTimeout()
                }

                "com.telink.ble.mesh.EVENT_TYPE_PROVISION_FAIL" -> {
                    viewModel.onProvisioningFailed(event as ProvisioningEvent)
                }

                "com.telink.ble.mesh.EVENT_TYPE_BIND_SUCCESS" -> {
                    viewModel.onBindingEvent(event as BindingEvent)
                }

                "com.telink.ble.mesh.EVENT_TYPE_BIND_FAIL" -> {
                    viewModel.onBindingFailed(event as BindingEvent)
                }

                "com.telink.ble.mesh.EVENT_TYPE_DEVICE_FOUND" -> {
                    val advertisingDevice =
                        (event as ScanEvent).advertisingDevice
                    viewModel.onAdvertisingDevice(advertisingDevice)
                }

                ModelPublicationStatusMessage::class.java.name -> {
                    // publication status needs no handling here
                }

                ModelSubscriptionStatusMessage::class.java.name -> {
                    viewModel.onDeviceEvent(event)
                }
            }
        }
    }

    /**
     * Unregisters this listener from the application and lets the screen sleep again.
     */
    override fun onDestroy() {
        super.onDestroy()
        runSafely {
            ApplicationHolder.application.removeEventListener(this)
            setKeepScreenOn(false, requireActivity())
    }
    }

    /**
     * Switches to the result layout. A null or empty device list shows the title text; otherwise
     * the list is shown.
     */
    private fun updateListVisibility() {
        runSafely {
          binding.scanningView.visibility = View.GONE
          binding.btnBackToHome.visibility = View.VISIBLE
          binding.btnReScan.visibility = View.VISIBLE
          binding.subtitleText.visibility = View.GONE

        if (viewModel.devicesLiveData.value.isNullOrEmpty()) {
              binding.titleText.visibility = View.VISIBLE
              binding.recyclerList.visibility = View.GONE
        } else {
              binding.titleText.visibility = View.GONE
              binding.recyclerList.visibility = View.VISIBLE
        }
    }    }

    /**
     * Shown for IdleState. The positive button has an empty handler, so both buttons only close
     * the dialog.
     */
    private fun show5GWarningDialog() {
        runSafely {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.configure_station_wifi_5g_dialog_message)
                .setPositiveButton(R.string.configure_station_wifi_5g_dialog_continue) { _, _ ->
                }
                .setNegativeButton(R.string.configure_station_wifi_5g_dialog_cancel, null)
                .show()
    }    }

    /**
     * Shown for CancelledState, tagged so the fragment manager can find it.
     */
    private fun showGpsDialog() {
        runSafely {
            RequireGpsDialog().show(
                parentFragmentManager,
                "RequireGPSDialog"
            )
    }    }

    /**
     * Switches to the scanning layout. The subtitle starts at zero successes, e.g. with 3 devices
     * known it formats 0 and 3 into the count string.
     */
    private fun showSuccessCount() {
        runSafely {
          binding.scanningView.visibility = View.VISIBLE
          binding.recyclerList.visibility = View.VISIBLE
          binding.titleText.visibility = View.GONE
          binding.btnBackToHome.visibility = View.GONE
          binding.btnReScan.visibility = View.GONE
          binding.subtitleText.visibility = View.VISIBLE

          binding.subtitleText.text =
            getString(
                R.string.count_device_success,
                0,
                viewModel.devicesLiveData.value?.size ?: 0
            )
    }    }

    /**
     * Receives the ProgressState values the view model emits and maps each to a UI change.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onEvent(event: Any) {
        runSafely {
            when (event) {
                is ProgressState.IdleState -> {
                    show5GWarningDialog()
                }

                is ProgressState.StartingState -> {
                    updateListVisibility()
                }

                is ProgressState.CompletedState -> {
                    // While some devices are unfinished, only the subtitle changes: with 5 devices
                    // and 2 in ADD_DEVICE_SUCCESS it formats 2 and 5. Once all are done, the
                    // result layout replaces the scanning view.
                    if (!viewModel.isAllDevicesDone()) {
                        val devices = viewModel.devicesLiveData.value
                        val successfulDevices = devices?.count { device->
                            device.state == ProvisionEvent.ADD_DEVICE_SUCCESS
                }
                          binding.subtitleText.text =
                            getString(
                                R.string.count_device_success,
                                successfulDevices,
                                devices?.size
                            )
                    } else {
                        updateListVisibility()
                }

                    // The whole list is refreshed in both cases, because device states change in
                    // place.
                    deviceProgressAdapter?.notifyDataSetChanged()
                }

                is ProgressState.CancelledState -> {
                    showGpsDialog()
                }
    }
    }
    }

    /**
     * Empty; declares no members.
     */
    companion object
}
