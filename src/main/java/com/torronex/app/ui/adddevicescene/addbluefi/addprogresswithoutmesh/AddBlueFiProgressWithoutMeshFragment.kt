/*
 * Scans for nearby BLE devices whose advertised name carries a fixed prefix, lists them strongest
 * signal first, and hands them to the view model for configuration with the Wi-Fi SSID, password
 * and group taken from the arguments. initViews reads the arguments, builds the list and a
 * single-thread executor, then calls rescan. startScan registers a BleScanCallback that fills
 * bleDevices from Bluetooth threads, while a worker refreshes the list each second and stops the
 * scan after about four seconds. The final refresh either starts configuration or shows the result
 * screen, and progress events from the view model redraw the list until every device is finished.
 */
package com.torronex.app.ui.adddevicescene.addbluefi.addprogresswithoutmesh

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import app.attrs.ApplicationHolder
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2 as EventListener
import com.torronex.bean.Group
import com.torronex.lifi_home.R
import app.common.JsonHelper
import app.common.runSafely
import app.common.setKeepScreenOn
import app.common.showLongToast
import app.databinding.MainScreenBaseBinding
import app.devicesetup.DeviceProgressAdapter
import app.devicesetup.DeviceUpdate
import app.ui.location.LocationGroupViewModel
import app.util2.setOnSafeClickListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AddBlueFiProgressWithoutMeshFragment :
    BaseFragment<AddBlueFiProgressWithoutMeshViewModel>(), EventListener {

    lateinit var binding: MainScreenBaseBinding
    private lateinit var navController: NavController
    private var locationGroupViewModel: LocationGroupViewModel? = null
    private var deviceAdapter: DeviceProgressAdapter? = null
    /**
     * Replaced on each rescan; startScan registers it, and the worker stops the scan with
     * whichever instance this field holds at that moment.
     */
    private var scanCallback: BleScanCallback? = null

    /**
     * BLE devices found during the current scan, keyed by address
     */
    private var bleDevices: MutableMap<String, ScanResult> = ConcurrentHashMap()
    /**
     * Sorted snapshot of bleDevices, changed only inside refreshDevices on the UI thread and when
     * startScan resets it.
     */
    private var deviceItems: MutableList<ScanResult> = ArrayList()
    /**
     * Elapsed-realtime start of the current scan; the worker compares against it to end the
     * 4-second window.
     */
    private var scanStartTime: Long = 0
    private var scanFuture: Future<*>? = null
    /**
     * Single-thread executor made in initViews and shut down in onDestroyView; startScan submits
     * nothing while it is still null.
     */
    private var threadPool: ExecutorService? = null

    /**
     * Final state of the screen: hides the spinner and progress text, offers the home and rescan
     * buttons, and picks the empty view or the list from viewModel.devices.
     */
    private fun showScanResult() {
        runSafely {
            binding.scanProgress.visibility = View.GONE
            binding.btnBackToHome.visibility = View.VISIBLE
            binding.btnReScan.visibility = View.VISIBLE
            binding.tvProgress.visibility = View.GONE
            if (viewModel.devices.isEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
                binding.deviceList.visibility = View.GONE
            } else {
                binding.emptyView.visibility = View.GONE
                binding.deviceList.visibility = View.VISIBLE
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshDevices(finished: Boolean) {
        runSafely {
            // Snapshot of the concurrent map, so sorting is not disturbed by callbacks that are
            // still adding results.
            val results = ArrayList(bleDevices.values)
            // Strongest first: a result at RSSI -45 sorts ahead of one at -70.
            Collections.sort(results, RssiComparator)
            val activity = requireActivity()
            activity.runOnUiThread {
                deviceItems.clear()
                deviceItems.addAll(results)
                val devices = ArrayList<DeviceUpdate>()
                for (scanResult in deviceItems) {
                    devices.add(DeviceUpdate(scanResult.device))
                }
                // The view model gets a fresh list on each refresh, so devices from an earlier
                // pass are replaced rather than merged.
                viewModel.devices = devices
                deviceAdapter?.updateDevices(devices)
                if (finished) {
                    if (devices.isNotEmpty()) {
                        viewModel.startConfiguring()
                    } else {
                        showScanResult()
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun startScan() {
        runSafely {
            val scanner = BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner
            val locationService =
                requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            if (locationService == null || !LocationManagerCompat.isLocationEnabled(locationService)) {
                return@runSafely
            }
            // Clears results from any earlier scan so the new list starts empty.
            bleDevices.clear()
            deviceItems.clear()
            viewModel.devices = ArrayList<DeviceUpdate>()
            deviceAdapter?.updateDevices(ArrayList<DeviceUpdate>())
            scanStartTime = SystemClock.elapsedRealtime()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(
                    requireContext(),
                    "android.permission.BLUETOOTH_SCAN"
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                return@runSafely
            }
            val settings = ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build()
            if (scanner == null) {
                showScanResult()
                return@runSafely
            }
            // Null filters let every advertisement reach the callback, and BleScanCallback does
            // the name filtering.
            scanner.startScan(null, settings, scanCallback)
            // Timing example: each pass sleeps 1 s, checks the elapsed time, then refreshes, so
            // interim refreshes come at about 1, 2 and 3 s and the loop quits once more than 4000
            // ms have passed.
            scanFuture = threadPool?.submit(Runnable {
                // Refresh the list every second until the scan window has passed
                while (!Thread.currentThread().isInterrupted) {
                    try {
                        Thread.sleep(1000L)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                        // shutdownNow in onDestroyView interrupts the sleep; breaking out still
                        // runs the stopScan and the final refresh below.
                        break
                    }
                    if (SystemClock.elapsedRealtime() - scanStartTime > 4000L) {
                        break
                    }
                    refreshDevices(false)
                }
                // The scanner is looked up again because this runs later, on the worker thread.
                val leScanner = BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner
                leScanner?.stopScan(scanCallback)
                // This final pass decides between configuring and the result screen.
                refreshDevices(true)
            })
        }
    }

    private fun showWifi5gDialog() {
        runSafely {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.configure_station_wifi_5g_dialog_message)
                .setPositiveButton(R.string.configure_station_wifi_5g_dialog_continue) { _, _ -> }
                .setNegativeButton(R.string.configure_station_wifi_5g_dialog_cancel, null)
                .show()
        }
    }

    /**
     * In-progress state shown before each scan: shows the spinner and list, hides the buttons, and
     * sets the progress text from zero and the current device count.
     */
    private fun showScanning() {
        runSafely {
            binding.scanProgress.visibility = View.VISIBLE
            binding.deviceList.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
            binding.btnBackToHome.visibility = View.GONE
            binding.btnReScan.visibility = View.GONE
            binding.tvProgress.visibility = View.VISIBLE
            binding.tvProgress.text =
                getString(R.string.count_device_success, 0, viewModel.devices.size)
        }
    }

    /**
     * Creates a new callback for each scan and tells the user when BLUETOOTH_SCAN is missing on
     * API 31+; startScan repeats that check without a message.
     */
    private fun rescan() {
        runSafely {
            showScanning()
            scanCallback = BleScanCallback()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(
                    ApplicationHolder.application.applicationContext,
                    "android.permission.BLUETOOTH_SCAN"
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                showLongToast(getString(R.string.require_bluetooth_permission))
                return@runSafely
            }
            startScan()
        }
    }

    /**
     * Releases the keep-screen-on set in initViews and interrupts a running scan worker.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        runSafely {
            setKeepScreenOn(false, requireActivity())
            threadPool?.shutdownNow()
        }
    }

    override fun getViewModelClass(): Class<AddBlueFiProgressWithoutMeshViewModel> {
        return AddBlueFiProgressWithoutMeshViewModel::class.java
    }

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_adddevicescene_add_blufi_progress,
            container,
            false
        )
        return binding.root
    }

    override fun loadData() {}

    override fun observeData() {
        runSafely {
            binding.btnBack.setOnSafeClickListener {
                runSafely { requireActivity().onBackPressed() }
            }
            binding.btnBackToHome.setOnSafeClickListener {
                runSafely {
                    navController.navigate(R.id.action_adddevicescene_nav_NavFragment_to_mainscene_nav_NavFragment)
                }
            }
            binding.btnReScan.setOnSafeClickListener {
                runSafely { rescan() }
            }
        }
    }

    override fun initArguments() {
        runSafely {
            navController =
                Navigation.findNavController(requireActivity(), R.id.main_activity_host_fragment)
        }
    }

    override fun initViews() {
        runSafely {
            setKeepScreenOn(true, requireActivity())
            threadPool = Executors.newSingleThreadExecutor()
            // Arguments overwrite view model values only when non-empty, so absent or blank keys
            // keep the view model's own values.
            val password = arguments?.getString("ConnectWifiPassword")
            if (!password.isNullOrEmpty()) {
                viewModel.password = password
            }
            val ssid = arguments?.getString("ConnectWifiSSID")
            if (!ssid.isNullOrEmpty()) {
                viewModel.ssid = ssid
            }
            val groupJson = arguments?.getString("ConnectJoinGroup")
            if (!groupJson.isNullOrEmpty()) {
                // The group arrives as JSON; the mesh address falls back to 0 when no group is
                // set.
                viewModel.setGroup(JsonHelper.gson.fromJson(groupJson, Group::class.java))
                viewModel.meshAddress = viewModel.getGroup()?.meshAddress ?: 0
            }
            deviceAdapter = DeviceProgressAdapter()
            binding.deviceList.adapter = deviceAdapter
            binding.deviceList.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // threadPool and deviceAdapter must exist before this call, since startScan submits to
            // the pool and updates the adapter.
            rescan()
        }
    }

    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            locationGroupViewModel =
                ViewModelProvider(requireActivity()).get(LocationGroupViewModel::class.java)
            // The location view model is activity-scoped, so this is the same instance other
            // fragments of the activity get; an empty string is used when it gives no id.
            viewModel.setLocation(locationGroupViewModel?.locationId ?: "")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onEvent(event: Any) {
        runSafely {
            when (event) {
                AddBlueFiProgressEvent.ShowWifi5gDialog -> showWifi5gDialog()
                // Each progress change redraws the whole list, and once every device is finished
                // the result screen appears.
                AddBlueFiProgressEvent.ProgressChanged -> {
                    if (viewModel.isAllFinished()) {
                        showScanResult()
                    }
                    deviceAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Blufi android BLE devices scan
     */
    inner class BleScanCallback : ScanCallback() {
        /**
         * Runs on a Bluetooth thread for each advertisement, which is why results go into a
         * concurrent map.
         */
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            addScanResult(result)
        }

        override fun onBatchScanResults(results: List<ScanResult>) {
            for (result in results) {
                addScanResult(result)
            }
        }

        @SuppressLint("MissingPermission")
        private fun addScanResult(result: ScanResult) {
            runSafely {
                // Only keep devices whose name starts with the prefix
                val namePrefix = "myHue_"
                val devName = result.device.name
                // Unnamed devices are dropped while a prefix is set; an empty prefix would keep
                // every device.
                if (namePrefix.isNotEmpty() && (devName == null || !devName.startsWith(namePrefix))) {
                    return@runSafely
                }
                val address = result.device.address
                // A repeat address overwrites the earlier result, so each device appears once with
                // its latest RSSI.
                bleDevices[address] = result
            }
        }
    }

    companion object
}
