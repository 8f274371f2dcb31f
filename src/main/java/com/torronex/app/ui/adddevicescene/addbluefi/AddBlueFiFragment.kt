/*
 * Collects a Wi-Fi network, its password and a group, then hands them to a provisioning progress
 * screen. onRootCreated fills the group spinner from an activity-scoped LocationGroupViewModel and
 * the SSID spinner from this fragment's view model. Picking an SSID fills the password from cached
 * SSIDInfo entries read in initViews. Connect runs its checks, saves the SSID and password to
 * PrefsCache and navigates with a bundle. ignoreMesh picks the destination, and gpsDialogShown
 * decides whether onResume refreshes the view model.
 */
package com.torronex.app.ui.adddevicescene.addbluefi

import android.Manifest
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.ui.base2.BaseFragment
import app.melrefen.RequireBluetoothDialog
import com.torronex.bean.Group
import com.torronex.bean.SSIDInfo
import com.torronex.lifi_home.R
import app.common.JsonHelper
import app.common.PrefsCache
import app.common.isBluetoothEnabled
import app.common.isLocationEnabled
import app.common.runSafely
import app.common.showLongToast
import app.databinding.AbstractSpinnerFormBinding
import dialog.RequireGpsDialog
import dialog.RequirePermissionDialog
import app.ui.location.LocationGroupViewModel
import scene.ZalvaNiaProgressViewModel
import ui.spinner.GroupAdapter
import ui.spinner.WifiAdapter
import app.util2.DialogMetricsUtils
import app.util2.setOnSafeClickListener

class AddBlueFiFragment: BaseFragment<ZalvaNiaProgressViewModel>() {

    companion object {}

    lateinit var binding: AbstractSpinnerFormBinding
    /**
     * Read from the "IGNORE_MESH" argument in initViews and false when absent; true sends Connect
     * to the destination without mesh.
     */
    private var ignoreMesh: Boolean = false
    var gpsDialogShown = false
        private set

    private var navController: NavController? = null
    private var wifiViewModel: LocationGroupViewModel? = null
    /**
     * Only assigned in initViews, so a password saved by Connect is not seen by the SSID listener
     * until initViews runs again.
     */
    private var ssidInfos: List<SSIDInfo> = mutableListOf()
    var ssidAdapter: WifiAdapter? = null

    override fun getViewModelClass(): Class<ZalvaNiaProgressViewModel> = ZalvaNiaProgressViewModel::class.java

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_adddevicescene_add_bluefi, container, false)
        return binding.root
    }

    override fun initArguments() {
        runSafely {
            // Later navigation uses safe calls, so Connect stops before navigating while this is
            // null.
            navController = Navigation.findNavController(requireActivity(), R.id.fragment_adddevicescene_host_fragment)
        }
    }

    override fun initViews() {
        runSafely {
            // The Boolean results are ignored here: these calls only show the Bluetooth or GPS
            // dialog, and the GPS check may set gpsDialogShown.
            ensureBluetoothEnabled()
            ensureGpsEnabled()
            ignoreMesh = arguments?.getBoolean("IGNORE_MESH", false) ?: false
            ssidInfos = PrefsCache.getInstance().ssidList
        }
    }

    override fun loadData() { }

    override fun observeData() {
        runSafely {
            binding.btnBack.setOnSafeClickListener {
                runSafely { requireActivity().onBackPressed() }
            }

            binding.spinnerSsid.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                    runSafely {
                        // p2 indexes the same list the SSID adapter was built from, so position 2
                        // gives the third name; the cached entry must match that name exactly.
                        val selectedSsid = viewModel.getSsidNames().value!![p2]
                        val ssidInfo = ssidInfos.find { it.ssid == selectedSsid }
                        if (ssidInfo != null) {
                            binding.edtPassword.setText(ssidInfo.password)
                        } else {
                            // No cached entry for the chosen network clears any password left from
                            // an earlier pick.
                            binding.edtPassword.setText("")
                        }
                    }
                }
                override fun onNothingSelected(p0: AdapterView<*>?) { }
            }

            binding.btnConnect.setOnSafeClickListener {
                runSafely {
                    // Checks run in order GPS, SSID, group, Bluetooth; the first failure shows a
                    // dialog or toast and returns before anything is saved or navigated.
                    if (!ensureGpsEnabled()) return@runSafely
                    val selectedGroup = binding.spinnerGroup.selectedItem as? Group
                    // selectedItemPosition is -1 when nothing is selected, for example with an
                    // empty list, which leads to the "no wifi" toast.
                    val selectedSSID = if (binding.spinnerSsid.selectedItemPosition >= 0) {
                        viewModel.getSsidNames().value!![binding.spinnerSsid.selectedItemPosition]
                    } else null
                    // The trimmed password is used both for the saved entry and the navigation
                    // bundle.
                    val password = binding.edtPassword.text.toString().trim()

                    if (selectedSSID.isNullOrEmpty()) {
                        showLongToast(getString(R.string.there_is_no_wifi))
                        return@runSafely
                    }

                    if (selectedGroup == null) {
                        showLongToast(getString(R.string.require_group))
                        return@runSafely
                    }

                    if (!ensureBluetoothEnabled()) return@runSafely

                    // Save SSID info
                    val ssidInfo = SSIDInfo().apply {
                        this.ssid = selectedSSID
                        this.password = password
                    }
                    // Saved before navigating, so a later selection of the same SSID can fill this
                    // password once ssidInfos is reloaded.
                    PrefsCache.getInstance().saveSsidInfo(ssidInfo)

                    val args = bundleOf().apply {
                        putString("ConnectWifiPassword", password)
                        putString("ConnectWifiSSID", selectedSSID)
                        // The group goes as a Gson JSON string, not as an object.
                        putString("ConnectJoinGroup", JsonHelper.gson.toJson(selectedGroup))
                    }

                    if (ignoreMesh) {
                        navController?.navigate(R.id.addBlufiToProgressWithoutMeshFragment, args)
                    } else {
                        navController?.navigate(R.id.action_adddevicescene_addap_AddBluFiFragment_to_adddevicescene_addprogress_AddProgressFragment, args)
                    }
                }
            }
        }
    }

    override fun onRootCreated() {
        super.onRootCreated()

        runSafely {
            wifiViewModel = ViewModelProvider(requireActivity()).get(LocationGroupViewModel::class.java)
            // Each emission builds a new group adapter, which resets the group spinner's
            // selection.
            wifiViewModel?.groups?.observe(viewLifecycleOwner) { list ->
                setSsidSpinnerAdapter(list)
            }

            viewModel.getSsidNames().observe(viewLifecycleOwner) {
                // A new adapter on each emission; the selection listener reads positions from this
                // same list.
                ssidAdapter = WifiAdapter(requireActivity(), R.layout.spinner_item, R.id.text1, it)
                binding.spinnerSsid.adapter = ssidAdapter
            }
        }
    }

    override fun onStart() {
        runSafely {
            super.onStart()
            requestLocationPermission()
        }
    }

    private fun requestLocationPermission() {
        runSafely {
            activity?.let { act ->
                val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                } else {
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                }
                // The launcher runs only when at least one of the location permissions is missing.
                if (!DialogMetricsUtils.hasPermissions(act, *permissions)) {
                    permissionLauncher.launch(permissions)
                }
            }
        }
    }

    // Any denied permission shows the permission dialog
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        runSafely {
            // An empty result map counts as granted, because all returns true on no entries, so no
            // dialog is shown.
            val granted = it.values.all { it }
            if (!granted) {
                showLocationRequiredDialog()
            }
        }
    }

    /**
     * Returns true when Bluetooth is on; otherwise shows the dialog and returns false so callers
     * can stop.
     */
    private fun ensureBluetoothEnabled(): Boolean {
        if (!isBluetoothEnabled()) {
            RequireBluetoothDialog().show(childFragmentManager, "RequireBluetoothDialog")
            return false
        }
        return true
    }

    /**
     * Same contract as ensureBluetoothEnabled, but for location services; it also records that the
     * GPS dialog appeared.
     */
    private fun ensureGpsEnabled(): Boolean {
        if (!isLocationEnabled()) {
            RequireGpsDialog().show(childFragmentManager, "RequireGPSDialog")
            // Nothing shown resets this flag, so every later onResume call refreshes once the dialog has
            // appeared.
            gpsDialogShown = true
            return false
        }
        return true
    }

    private fun showLocationRequiredDialog() {
        runSafely {
            // Shown with an empty tag, unlike the Bluetooth and GPS dialogs.
            RequirePermissionDialog().show(childFragmentManager, "")
        }
    }

    private fun setSsidSpinnerAdapter(groups: List<Group>) {
        // Fills the group spinner, not the SSID one; Connect reads its selected item as a Group.
        val adapter = GroupAdapter(requireActivity(), R.layout.spinner_item, R.id.text1, groups)
        binding.spinnerGroup.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        runSafely {
            // Until a GPS dialog has been shown, resuming does not refresh the view model.
            if(gpsDialogShown)viewModel.refresh()
        }
    }
}
