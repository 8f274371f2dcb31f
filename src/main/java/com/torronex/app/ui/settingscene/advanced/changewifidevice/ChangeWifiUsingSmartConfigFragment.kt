/*
 * Collects a Wi-Fi name and password plus a selection of devices, then opens a progress screen
 * with those values in a bundle. On every start it checks the location permissions, requesting
 * them through the activity-result launcher when needed, and then checks whether location services
 * are on, showing a dialog for whichever is missing. The current network name comes from
 * DataManager's ssidLiveData and is matched against the saved SSID list to prefill the password.
 * The device list comes from the view model and is pushed into the adapter. The controller is
 * assigned in initArguments and used only when Connect is tapped.
 */
package com.torronex.app.ui.settingscene.advanced.changewifidevice

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base2.BaseFragment
import com.torronex.bean.SSIDInfo
import com.torronex.bean.dao.DataManager
import com.torronex.lifi_home.R
import app.common.JsonHelper
import app.common.PrefsCache
import app.common.isLocationEnabled
import app.common.runSafely
import app.common.showLongToast
import app.databinding.SearchBarBinding as FragmentChangeWifiUsingSmartConfigBinding
import dialog.RequireGpsDialog
import dialog.RequirePermissionDialog
import app.smartconfig.ChangeWifiUsingSmartConfigViewModel as ChangeWifiViewModel
import app.smartconfig.ChooseDeviceAdapter
import app.util2.DialogMetricsUtils
import util.onSafe as setOnSafeClickListener

class ChangeWifiUsingSmartConfigFragment : BaseFragment<ChangeWifiViewModel>() {
    /**
     * Lateinit, so a Connect tap handled before initArguments assigns it would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var controller: NavController
    lateinit var binding: FragmentChangeWifiUsingSmartConfigBinding
    lateinit var adapter: ChooseDeviceAdapter
    /**
     * Saved name/password pairs from PrefsCache, searched by SSID in the ssidLiveData observer;
     * while still empty, every lookup finds nothing and the password field is cleared.
     */
    private var ssidList: MutableList<SSIDInfo> = mutableListOf()

    // Continue only when every requested permission was granted
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions.entries.all { it.value })
                checkLocationEnabled()
            else
                showLocationPermissionDialog()
        }

    private fun checkLocationPermission() {
        // With no attached activity, nothing is checked.
        activity?.let {
            val permissions = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            }
            else{
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            }
            // The granted path and the launcher's granted callback both end in
            // checkLocationEnabled, so the GPS check happens only after the permissions are in
            // place.
            if (!DialogMetricsUtils.hasPermissions(it, *permissions)) {
                permissionLauncher.launch(
                    permissions
                )
            } else {
                checkLocationEnabled()
            }
        }
    }

    private fun showGpsDialog() = runSafely {
        val dialog = RequireGpsDialog()
        dialog.show(parentFragmentManager, "RequireGPSDialog")
    }

    private fun showLocationPermissionDialog() = runSafely {
        val dialog = RequirePermissionDialog()
        dialog.show(parentFragmentManager, "RequireLocationPermissionDialog")
    }

    private fun checkLocationEnabled() = runSafely {
        // When location is already on, nothing is shown.
        if (!isLocationEnabled()) {
            showGpsDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, so coming back from the system Wi-Fi or location settings repeats
        // both checks.
        runSafely {
            checkLocationPermission()
        }
    }

    override fun getViewModelClass(): Class<ChangeWifiViewModel> = ChangeWifiViewModel::class.java

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_wifi_using_smart_config, container, false)
        return binding.root
    }

    override fun loadData() {

    }

    override fun observeData() = runSafely {
        setOnSafeClickListener(binding.btnBack) {
            runSafely { requireActivity().onBackPressed() }

        }
        // Opens the system Wi-Fi settings screen; after the user returns, onStart repeats the
        // location checks.
        setOnSafeClickListener(binding.btnChooseOtherWifi) {
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
            startActivity(intent)
        }
        setOnSafeClickListener(binding.btnConnect) {
            runSafely {
                // emptyText holds the network name and searchInput holds the password.
                val ssid = binding.emptyText.text.toString().trim()
                val password = binding.searchInput.text.toString().trim()
                val selectedDeviceList = viewModel.selectedDevices
                // An empty password is accepted; only the name and at least one selected device
                // are required, and each failed check leaves the lambda without navigating.
                if(ssid.isEmpty()) {
                    showLongToast(getString(R.string.enter_the_wifi_s_name))
                    return@runSafely
                }
                if(selectedDeviceList.isEmpty()) {
                    showLongToast(getString(R.string.require_device_list_for_update_wifi))
                    return@runSafely
                }
                val ssidInfo = SSIDInfo()
                ssidInfo.ssid = ssid
                ssidInfo.password = password
                // The entered pair is written to PrefsCache before navigating.
                PrefsCache.getInstance().saveSsidInfo(ssidInfo)
                val data = bundleOf()
                data.putString("ConnectWifiPassword", password)
                data.putString("ConnectWifiSSID", ssid)
                // The selected devices are turned into a JSON string with JsonHelper's Gson, so
                // the bundle carries only strings.
                data.putString("DeviceList", JsonHelper.gson.toJson(selectedDeviceList))
                controller.navigate(R.id.actionToChangeWifiProgress, data)
            }
        }
    }

    override fun initArguments() = runSafely {
        // The lookup goes through the activity, so this needs an activity whose layout contains
        // the fragment_advanced_host_fragment nav host.
        controller = Navigation.findNavController(requireActivity(), R.id.fragment_advanced_host_fragment)
    }

    override fun initViews() = runSafely {
        ssidList = PrefsCache.getInstance().ssidList
        adapter = ChooseDeviceAdapter()
        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        viewModel.initData()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            // Fill in the saved password for the current network, if any
            DataManager.getInstance().ssidLiveData.observe(viewLifecycleOwner) {
                binding.emptyText.setText(it)
                // Example: with a saved list [Home/p1] and a live value of Home, the password
                // field gets p1; with Cafe it is cleared. If an SSID is saved twice, the first
                // match wins.
                val ssid = ssidList.firstOrNull { ssidInfo -> ssidInfo.ssid == it }
                if(ssid != null) {
                    binding.searchInput.setText(ssid.password)
                }
                else {
                    // Clearing keeps a password from the previous network from being sent for the
                    // new one.
                    binding.searchInput.setText("")
                }
            }
            viewModel.devices.observe(viewLifecycleOwner) {
                // The whole list is replaced on each emission, hence the full
                // notifyDataSetChanged.
                adapter.devices = it
                adapter.notifyDataSetChanged()
            }
        }
    }
}
