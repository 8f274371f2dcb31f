/*
 * Shows the home screen for one location: a spinner of locations, a list of devices, groups and
 * zones, a master switch, and buttons to add, rename, delete and refresh. Location, device and
 * group events from EventBus2 are turned into HomeViewModel calls that either reload the
 * location's data or patch one item. LiveData observers then push the results into the adapter,
 * the spinner, the master switch and the data-bound text values. Taps in the list come back
 * through DeviceGroupAdapter's listener and either call a view-model action or open a dialog
 * fragment chosen by device type, passing an id or a JSON copy. SceneState values arriving in
 * onEvent become toasts or adapter refreshes.
 */
package com.torronex.app.ui.mainscene.home

import app.addoptions.AddOptionsFragment
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2
import app.melrefen.RequireBluetoothDialog
import app.misatro.DimControlFragment
import app.misatro.ZoneControlFragment
import com.torronex.app.ui.fenviren.nav.NavFragment
import com.torronex.app.ui.fenviren.setting.SettingFragment
import com.torronex.app.ui.groupscene.nav.NavFragment as GroupNavFragment
import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.bean.GroupWrapper
import com.torronex.bean.Location
import com.torronex.bean.Zone
import com.torronex.lifi_home.R
import com.kyleduo.switchbutton.SwitchButton
import app.common.JsonHelper
import app.common.PrefsCache
import app.common.isBluetoothEnabled
import app.common.runSafely
import app.common.showShortToast
import app.curtain.CurtainControlFragment
import app.databinding.MainScreenBinding
import app.deletelocation.DeleteLocationDialog
import app.device.event.DeviceEvent
import dialog.EditNameDialog
import app.miretro.MireTroFragment
import eventbus.EventBus2
import groupevent.GroupEvent
import app.groupsetting.GroupSettingFragment
import app.fenviren.FenviRenFragment as HubRs485DimFragment
import app.infrared.InfraredControlFragment
import app.location.event.LocationEvent
import app.velratra.VelraTraSwitchFragment
import app.ui.relay2gang.Relay2GangFragment
import app.drataza.DrataZaFragment
import app.rs485.input.Rs485SixGangFragment
import app.option.SetPasswordSmartLockFragment
import ui.spinner.LocationAdapter
import app.briralia.BriraLiaConfigFragment
import app.state.TwoGangConfigFragment
import app.util2.setOnSafeClickListener

/**
 * Implements EventListener2 so that onEvent receives SceneState values, and gives BaseFragment its
 * view-model type through getViewModelClass.
 */
class HomeFragment : BaseFragment<HomeViewModel>(), EventListener2 {
    /**
     * Set only in createRootView; any hook that reads it before that throws
     * UninitializedPropertyAccessException, so createRootView must run before initViews,
     * observeData and onRootCreated.
     */
    private lateinit var binding: MainScreenBinding
    override fun getViewModelClass() = HomeViewModel::class.java
    /**
     * Created in initViews. Every call uses ?., so an event that arrives before initViews is
     * simply dropped rather than failing.
     */
    var adapter: DeviceGroupAdapter? = null
    /**
     * Replaced by a new LocationAdapter each time the locations LiveData emits, not updated in
     * place.
     */
    private var spinnerAdapter: LocationAdapter? = null

    private var selectedPosition: Int? = 0
    override fun createRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
         // attachToParent is false because the fragment attaches the returned root to its
         // container itself.
         binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_mainscene_home, container, false)

        // Data-bound LiveData in this layout is observed with the fragment view as lifecycle owner.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    /**
     * Several device events redraw the whole list with notifyDataSetChanged, which is why this
     * lint check is suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun initViews() = runSafely {
        // Both location events reload the location list. The locations observer in onRootCreated
        // then rebuilds the spinner.
        EventBus2.observe(viewLifecycleOwner) { event ->
            when (event) {
                is LocationEvent.Idle -> {
                    viewModel.loadLocations()
                }
                is LocationEvent.LocationSelected -> {
                    viewModel.loadLocations()
                }
            }
        }
        // Events that can change which devices belong to the location (refresh, list updated,
        // synced) reload the whole location. Events about a single device patch that device
        // through a matching view-model call.
        EventBus2.observeDeviceEvents(viewLifecycleOwner) { event ->
            when (event) {
                is DeviceEvent.DeviceAddedEvent -> {
                    viewModel.addDevice(event.device)
                }

                is DeviceEvent.DeviceUpdatedEvent -> {
                    viewModel.updateDevice(event.device)
                }

                is DeviceEvent.ZoneDeviceMovedEvent -> {
                    viewModel.moveZoneDevice(event.zone, event.device)
                }

                is DeviceEvent.DeviceUnchangedEvent -> {}

                is DeviceEvent.DeviceDeletedEvent -> {
                    viewModel.removeDevice(event.device)
                }

                is DeviceEvent.DeviceStatusChangedEvent -> {
                    viewModel.updateDeviceStatus(event.device)
                }

                is DeviceEvent.DeviceOnlineEvent -> {
                    // There is no separate value in the event, so the device's own brightness is
                    // passed back as its new value.
                    viewModel.updateDeviceValue(event.device, event.device.brightness)
                }

                DeviceEvent.DeviceRefreshEvent -> {
                    viewModel.loadLocationDevices()
                }

                is DeviceEvent.DeviceListUpdatedEvent -> {
                    viewModel.loadLocationDevices()
                }

                is DeviceEvent.DeviceSelectedEvent -> {
                    // Selected, tap and focus events do the same two things: they redraw every
                    // row, then tell the view model the device is online. The string line that
                    // follows builds a value that is then discarded.
                    val name = event.device.name
                    "OnlineInLAN + $name"
                    adapter?.notifyDataSetChanged()
                    viewModel.setDeviceOnline(event.device)
                }

                is DeviceEvent.DeviceTapEvent -> {
                    val name = event.device.name
                    "OnlineInBleMesh + $name"
                    adapter?.notifyDataSetChanged()
                    viewModel.setDeviceOnline(event.device)
                }

                is DeviceEvent.DeviceStateEvent -> {
                    // The list is redrawn before the state is handed to the view model, so the
                    // redraw uses the data as it was before this update.
                    adapter?.notifyDataSetChanged()
                    viewModel.updateDeviceState(event.device, event.state)
                }

                is DeviceEvent.DeviceFocusEvent -> {
                    val name = event.device.name
                    "OnlineInIOT + $name"
                    adapter?.notifyDataSetChanged()
                    viewModel.setDeviceOnline(event.device)
                }

                is DeviceEvent.DeviceOfflineEvent -> {
                    viewModel.setDeviceOffline(event.device)
                }

                is DeviceEvent.DeviceSyncedEvent -> {
                    viewModel.loadLocationDevices()
                }

                is DeviceEvent.DeviceInfoEvent -> {
                    viewModel.updateDeviceInfo(event.device)
                    adapter?.notifyDataSetChanged()
                }

                else -> {}
            }
        }
        // Changes to membership or existence (empty, device id, deleted, changed) reload the
        // location. State events patch one group. GroupValueEvent and Brightness both go through
        // updateGroupValue.
        EventBus2.observeGroupEvents(viewLifecycleOwner) { event ->
            // --- Handle GroupEvent ---
            when (event) {
                is GroupEvent.EmptyEvent -> {
                    viewModel.loadLocationDevices()
                }

                is GroupEvent.DeviceIdEvent -> {
                    viewModel.loadLocationDevices()
                }

                is GroupEvent.GroupDeletedEvent -> {
                    viewModel.loadLocationDevices()
                }

                is GroupEvent.GroupStateEvent -> {
                    viewModel.updateGroupState(event.group, event.state)
                }

                is GroupEvent.GroupValueEvent -> {
                    viewModel.updateGroupValue(event.group, event.value)
                }

                is GroupEvent.Changed -> {
                    viewModel.loadLocationDevices()
                }

                is GroupEvent.Brightness -> {
                    viewModel.updateGroupValue(event.group, event.brightness)
                }
            }
        }

        // The adapter is built and its listener attached before it is set on listView, so no row
        // is bound while the listener is still null.
        adapter = DeviceGroupAdapter()
        adapter?.listener = object : DeviceGroupAdapter.DeviceActionListener {
            // Unlike the callbacks below, the two-gang and four-gang callbacks are not wrapped in
            // runSafely, so anything the view model throws here is not caught by this fragment.
            override fun onTwoGangStateChanged(isOn: Boolean, device: Device, index: Int) {
                viewModel.switchDeviceRelay(isOn, device, index)
            }

            override fun onFourGangStateChanged(isOn: Boolean, device: Device, index: Int) {
                viewModel.switchDeviceChannel(isOn, device, index)
            }

            override fun onBriraLiaStateChanged(isOn: Boolean, device: Device, index: Int) {
                runSafely {
                    viewModel.switchDeviceGang(isOn, device, index)
                }
            }

            override fun onZoneOnStatusChanged(isOn: Boolean, zone: Zone, device: Device) {
                runSafely {
                    viewModel.switchZone(isOn, zone, device)
                }
            }

            override fun onGroupBrightnessChanged(position: Int, groupWrapper: GroupWrapper) {
                runSafely {
                    viewModel.selectGroup(position, groupWrapper)
                }
            }

            override fun onDeviceBrightnessChanged(position: Int, device: Device) {
                runSafely {
                    viewModel.selectDevice(position, device)
                }
            }

            // Opens the group's control screen. The string line after this one builds a value that
            // is then discarded.
            override fun onGroupClicked(group: Group) {
                runSafely {
                    val id = group.id
                    "Click on device $id"
                    val fragment = GroupNavFragment()
                    // The group goes in as a Gson JSON string under "GroupData". The opened
                    // fragment therefore gets a copy, and later changes to this Group object do
                    // not reach it.
                    fragment.arguments = bundleOf("GroupData" to JsonHelper.gson.toJson(group))
                    fragment.show(parentFragmentManager, "group")
                }
            }

            // Both zone screens receive only the zone id under "ZONE_DATA" and are shown on
            // childFragmentManager. Hub RS485 dim devices get DimControlFragment; every other
            // device gets ZoneControlFragment.
            override fun onZoneSelected(zone: Zone, device: Device) {
                runSafely {
                    if (device.isHubRs485Dim()) {
                        val fragment = DimControlFragment()
                        fragment.arguments = bundleOf("ZONE_DATA" to zone.id)
                        fragment.show(childFragmentManager, "")
                    } else {
                        val fragment = ZoneControlFragment()
                        fragment.arguments = bundleOf("ZONE_DATA" to zone.id)
                        fragment.show(childFragmentManager, "")
                    }
                }
            }

            override fun onZoneBrightnessChanged(position: Int, zone: Zone, device: Device) {
                runSafely {
                    viewModel.selectZone(position, zone, device)
                }
            }

            // The first branch that matches wins, so the order of these checks decides the screen.
            // For example, a device for which isRs485Relay2Gang() is true opens Relay2GangFragment
            // before the isSwitch() test further down is ever reached.
            override fun onDeviceClicked(device: Device) {
                runSafely {
                    if (device.isCurtainType()) {
                        // Both double-curtain kinds open `MireTroFragment`. Every other
                        // curtain opens the single-curtain screen.
                        if (!device.isMireTro() && !device.isBoxMireTro()) {
                            val fragment = CurtainControlFragment()
                            fragment.arguments = bundleOf("DeviceData" to device.id)
                            fragment.show(parentFragmentManager, "device")
                        } else {
                            val fragment = MireTroFragment()
                            fragment.arguments = bundleOf("DeviceData" to device.id)
                            fragment.show(parentFragmentManager, "device")
                        }
                    } else if (device.isBoxSwitchAC1Button()) {
                        val fragment = VelraTraSwitchFragment()
                        fragment.arguments = bundleOf("DeviceData" to device.id)
                        fragment.show(parentFragmentManager, "device")
                    } else if (device.isBoxSwitchAC2Button()) {
                        val fragment = TwoGangConfigFragment()
                        fragment.arguments = bundleOf("DeviceData" to device.id)
                        fragment.show(parentFragmentManager, "device")
                    } else if (device.isBoxSwitchAC3Button()) {
                        val fragment = BriraLiaConfigFragment()
                        fragment.arguments = bundleOf("DeviceData" to device.id)
                        fragment.show(parentFragmentManager, "device")
                    } else if (device.isSmartLock()) {
                        val fragment = SetPasswordSmartLockFragment()
                        fragment.arguments = bundleOf("DEVICE_DATA" to device.id)
                        fragment.show(childFragmentManager, "")
                    } else if (device.isRs485DrataZa()) {
                        val fragment = DrataZaFragment()
                        fragment.arguments = bundleOf("DeviceData" to device.id)
                        fragment.show(parentFragmentManager, "device")
                    } else if (device.isRs485Relay2Gang()) {
                        val fragment = Relay2GangFragment()
                        fragment.arguments = bundleOf("DeviceData" to device.id)
                        fragment.show(parentFragmentManager, "device")
                    } else if (!device.isSwitch() && !device.isSensor() &&
                        (!device.isRemote() || device.isInfraredControl()) &&
                        !device.isRs485ElectricityMeter()
                    ) {
                        // Infrared is tested first so that an infrared control, which may also
                        // count as a remote, always gets its own screen. Devices matching none of
                        // the three special types open NavFragment.
                        if (device.isInfraredControl()) {
                            val fragment = InfraredControlFragment()
                            fragment.arguments = bundleOf("DeviceData" to device.id)
                            fragment.show(childFragmentManager, "")
                        } else if (device.isRs485Switch6Gang()) {
                            val fragment = Rs485SixGangFragment()
                            fragment.arguments = bundleOf("DeviceData" to device.id)
                            fragment.show(parentFragmentManager, "device")
                        } else if (device.isHubRs485Dim()) {
                            val fragment = HubRs485DimFragment()
                            fragment.arguments = bundleOf("DeviceData" to device.id)
                            fragment.show(parentFragmentManager, "device")
                        } else {
                            val fragment = NavFragment()
                            fragment.arguments = bundleOf("DeviceData" to device.id)
                            fragment.show(parentFragmentManager, "device")
                        }
                    } else {
                        // The fallback settings screen also reads "DEVICE_DATA" and is shown on
                        // childFragmentManager under the tag "FenviRenSetting".
                        val fragment = SettingFragment()
                        fragment.arguments = bundleOf("DEVICE_DATA" to device.id)
                        fragment.show(childFragmentManager, "FenviRenSetting")
                    }
                }
            }

            override fun onGroupInfoClicked(group: Group) {
                runSafely {
                    // As with onGroupClicked, the group is passed as a JSON copy, here under
                    // "GROUP_INFORMATION".
                    val fragment = GroupSettingFragment()
                    fragment.arguments =
                        bundleOf("GROUP_INFORMATION" to JsonHelper.gson.toJson(group))
                    fragment.show(childFragmentManager, "GroupSceneSetting")
                }
            }

            override fun onDeviceOnStatusChanged(isOn: Boolean, device: Device) {
                runSafely {
                    viewModel.switchDevice(isOn, device)
                }
            }

            override fun onGroupOnStatusChanged(isOn: Boolean, groupWrapper: GroupWrapper) {
                runSafely {
                    viewModel.switchGroup(isOn, groupWrapper)
                }
            }
        }
        // A vertical list whose layout manager takes the host activity as its context.
        val layoutManager = LinearLayoutManager(activity)
        binding.listView.layoutManager = layoutManager
        binding.listView.adapter = adapter
    }

    /**
     * Home reads no fragment arguments; the location comes from the view model.
     */
    override fun initArguments() {
    }

    /**
     * Runs each time Home's view is made, also on the way back from the screens that add a
     * location, room or device, whose events Home's view was not there to receive.
     */
    override fun loadData() {
        viewModel.loadLocations()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun observeData() {
        // A click listener is used instead of a checked-change listener. Programmatic isChecked
        // changes from the allSwitchedOn observer therefore never reach switchAll, and only a user
        // tap switches every device.
        binding.enableSwitch.setOnClickListener { view ->
            runSafely {
                val switchButton = view as SwitchButton
                val isChecked = switchButton.isChecked
                viewModel.switchAll(isChecked)
            }
        }
        binding.btnEditLocation.setOnSafeClickListener {
            runSafely {
                // Edit and delete do nothing until currentLocation holds a value.
                val location = viewModel.currentLocation.value
                if (location != null) {
                    showEditLocationDialog(location)
                }
            }
        }
        binding.btnDeleteLocation.setOnSafeClickListener {
            runSafely {
                val location = viewModel.currentLocation.value
                if (location != null) {
                    showDeleteLocationDialog(location)
                }
            }
        }
        // Passing null as the theme resolves the colour without any theme attributes.
        binding.refreshLayout.setColorSchemeColors(
            resources.getColor(
                R.color.black,
                null
            )
        )
        binding.refreshLayout.setOnRefreshListener {
            onRefreshStarted()
        }
        binding.btnAdd.setOnSafeClickListener {
            runSafely {
                // If no location is current yet, the id under "LocationIDData" is null, and the
                // add screen receives null.
                val addOptionsFragment = AddOptionsFragment()
                val bundle = bundleOf(
                    "LocationIDData" to viewModel.currentLocation.value?.id
                )
                addOptionsFragment.arguments = bundle
                addOptionsFragment.show(parentFragmentManager, "Add option")
            }
        }
        // The spinner position indexes straight into viewModel.locations. This works because
        // populateLocationSpinner builds the spinner from the same list that LiveData emitted.
        binding.filterSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                runSafely {
                    // Setting a new adapter or calling setSelection can make the spinner report a
                    // selection by itself, so selectLocation may run again for the location that
                    // is already current.
                    val selectedLocation = viewModel.locations.value!![position]
                    viewModel.selectLocation(selectedLocation)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
    }


    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            viewModel.getDeviceListLiveData().observe(viewLifecycleOwner) {
                // Ask once to turn Bluetooth on when the location holds Bluetooth mesh devices
                var device = it.firstOrNull { it.isDeviceBluetoothMesh() }
                // Both Bluetooth checks must fail before the dialog can show. On a phone with no
                // Bluetooth adapter, getDefaultAdapter() gives null, `?.isEnabled == false` is
                // false, and no dialog appears.
                if (device != null && !isBluetoothEnabled() && (BluetoothAdapter.getDefaultAdapter()
                        ?.isEnabled == false)
                ) {
                    val prefsCache = PrefsCache.getInstance()
                    if (!prefsCache.requireTurnOnBluetooth) {
                        val requireBluetoothDialog = RequireBluetoothDialog()
                        val fragmentManager = childFragmentManager
                        requireBluetoothDialog.show(
                            fragmentManager,
                            "RequireBluetoothDialog"
                        )
                        // The flag is stored as soon as the dialog is shown, whatever the user
                        // then chooses, and nothing in this fragment clears it.
                        prefsCache.requireTurnOnBluetooth = true
                    }
                }
            }
            viewModel.currentLocation.observe(viewLifecycleOwner) {
                onCurrentLocationChanged(it)
            }
            // An empty group list shows secondText and a non-empty one hides it. In both cases the
            // adapter receives the new list.
            viewModel.groupWrappers.observe(viewLifecycleOwner) {
                if (it.isEmpty()) {
                    binding.secondText.visibility = View.VISIBLE
                } else {
                    binding.secondText.visibility = View.GONE
                }
                adapter?.setGroups(it)
            }
            viewModel.secondValue.observe(viewLifecycleOwner) {
            }
            viewModel.firstValue.observe(viewLifecycleOwner) {
            }

            // The switch is only set when its state differs from the new value. Because it has a
            // click listener, these programmatic changes do not call switchAll.
            viewModel.allSwitchedOn.observe(viewLifecycleOwner) { checked ->
                runSafely {
                    if (checked) {
                        if (!binding.enableSwitch.isChecked) {
                            binding.enableSwitch.isChecked = true
                        }
                    } else {
                        if (binding.enableSwitch.isChecked) {
                            binding.enableSwitch.isChecked = false
                        }
                    }
                }
            }
            // Each new location list rebuilds the spinner and re-selects the current location.
            viewModel.locations.observe(viewLifecycleOwner) { locations ->
                populateLocationSpinner(locations)
            }
        }
    }

    /**
     * The delete button is hidden for the default location. The three LiveData values are handed
     * to the binding again on every location change, and the binding keeps them updated through
     * the lifecycleOwner set in createRootView.
     */
    private fun onCurrentLocationChanged(location: Location) {
        runSafely {
            if (location.isDefault == true) {
                binding.btnDeleteLocation.visibility = View.GONE
            } else {
                binding.btnDeleteLocation.visibility = View.VISIBLE
            }
            binding.setFirstValue(viewModel.firstValue)
            binding.setSecondValue(viewModel.secondValue)
            binding.setThirdValue(viewModel.thirdValue)
        }
    }

    private fun populateLocationSpinner(locations: List<Location>) {
        runSafely {
            spinnerAdapter = LocationAdapter(
                requireActivity(),
                R.layout.spinner_item,
                R.id.text1,
                locations
            )
            binding.filterSpinner.adapter = spinnerAdapter
            // Locations are matched by id, not by object identity. For example, if the current id
            // equals the third item's id, setSelection(2) runs. With no current location, the
            // spinner keeps the adapter's default position.
            viewModel.currentLocation.value?.let { selectedLocation ->
                locations.forEach { location ->
                    if (location.id == selectedLocation.id) {
                        binding.filterSpinner.setSelection(locations.indexOf(location))
                    }
                }

            }
        }
    }

    // Hides the list while reloading and shows it again after one second
    private fun onRefreshStarted() {
        // INVISIBLE keeps the space the views take up, so the layout does not jump while the list
        // is reloading.
        binding.listView.visibility = View.INVISIBLE
        binding.bottomLayout.visibility = View.INVISIBLE
        viewModel.loadLocationDevices()
        // The one-second delay is fixed. It does not wait for loadLocationDevices to finish, so
        // the list may reappear before or after the new data arrives.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            binding.refreshLayout.isRefreshing = false
            binding.listView.visibility = View.VISIBLE
            binding.bottomLayout.visibility = View.VISIBLE
        }, 1000L)
    }


    private fun showDeleteLocationDialog(location: Location) {
        runSafely {
            // The delete button is already hidden for the default location, and this check also
            // blocks that case here with a toast.
            if (location.isDefault) {
                showShortToastRes(R.string.cannot_delete_location_default_message)
            } else {
                val dialog = DeleteLocationDialog()
                // The dialog gets the Location object itself, and its result callback takes no
                // further action in this fragment.
                dialog.location = location
                dialog.callback = object : DeleteLocationDialog.DeleteCallback {
                    override fun onResult(success: Boolean) {
                        runSafely {
                        }
                    }
                }
                dialog.show(childFragmentManager, "DeleteLocationDialog")
            }
        }
    }

    private fun showEditLocationDialog(location: Location) {
        runSafely {
            // The dialog starts with the current name. renameLocation receives only the new name,
            // not the Location passed to this method.
            val dialog = EditNameDialog()
            dialog.name = location.name
            dialog.listener = object : EditNameDialog.NameListener {
                override fun onNameSaved(name: String) {
                    runSafely {
                        viewModel.renameLocation(name)
                    }
                }
            }

            dialog.show(childFragmentManager, "")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onEvent(event: Any) {
        runSafely {

            when (event) {
                // The delete and update results are reported only as short toasts; the location
                // data is not reloaded here.
                SceneState.DeleteLocationSuccess -> {
                    showShortToast(getString(R.string.delete_location_success))
                }
                SceneState.DeleteLocationFailed -> {
                    showShortToast(getString(R.string.common_retry_message))
                }
                SceneState.UpdateLocationSuccess -> {
                    runSafely {
                        showShortToast(getString(R.string.update_successfull))
                    }
                }
                SceneState.UpdateLocationFailed -> {
                    runSafely {
                        showShortToast(getString(R.string.common_retry_message))
                    }
                }
                is SceneState.DeviceItemChanged -> {
                    runSafely {
                        adapter?.notifyItemChanged(event.position)
                    }
                }
                is SceneState.GroupItemChanged -> {
                    runSafely {
                        adapter?.notifyItemChanged(event.position)
                    }
                }
                is SceneState.ZoneItemChanged -> {
                    runSafely {
                        adapter?.notifyItemChanged(event.position)
                    }
                }
                SceneState.Refreshing, is SceneState.DataChanged -> {
                    runSafely {
                        adapter?.notifyDataSetChanged()
                    }
                }

            }
        }
    }
}
