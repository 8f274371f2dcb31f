/*
 * Bottom sheet that shows one light's controls. On start it passes the device id from its
 * arguments to NavViewModel and puts the colour tab into the host container. The view model's
 * selected device then decides which tab toggles are shown and whether the controls or the
 * disconnected panel are visible. Tab switches come from the navigation view and replace the
 * hosted fragment with a slide whose direction follows the tab index. The spinner and the event
 * bus can load another device or close the sheet. The click handlers, the add button and the tab
 * rules all read currentTab, so every tab change updates it.
 */
package com.torronex.app.ui.fenviren.nav

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.addzone.AddZoneDialogFragment
import app.common.runSafely
import app.databinding.FenviRenBinding
import app.device.event.DeviceEvent
import app.effect2.EffectStripFragment
import app.fenviren.nav.ControlTab
import app.fenviren.nav.NavViewModel
import app.fenviren.zone.ZoneListFragment
import app.ralratia.DeviceMoreOptionFragment
import app.ui.base2.BaseBottomSheetFragmentFullScreen
import app.util2.setOnSafeClickListener
import com.torronex.app.ui.fenviren.effect.EffectFragment
import com.torronex.app.ui.fenviren.setting.SettingFragment
import com.torronex.app.ui.fenviren.temperature.TemperatureFragment
import com.torronex.bean.Device
import com.torronex.lifi_home.R
import eventbus.EventBus2
import fenviren.FenviRenColorFragment
import groupevent.GroupEvent
import ui.spinner.DeviceAdapter

/**
 * Light control sheet: the tabs of [ControlTab] (colour wheel, white temperature, effects, DMX
 * zones) for the device passed as "DeviceData", a spinner over the devices of its group, and the
 * more-options entry. The tabs read the device from this sheet's [NavViewModel].
 */
class NavFragment : BaseBottomSheetFragmentFullScreen<NavViewModel>() {

    /**
     * Set in createView; the listeners and observers all run after that, and reading it earlier
     * throws.
     */
    lateinit var binding: FenviRenBinding

    /**
     * Must match the fragment placed in the host at startup.
     */
    private var currentTab = ControlTab.ColorTab

    override fun getViewModelClass(): Class<NavViewModel> = NavViewModel::class.java
    override val containerId: Int = R.id.layoutContainer

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fenviren_nav, container, false)
        return binding.root
    }

    override fun setupViews() = Unit

    override fun observeData() = runSafely {
        // btnBack
        binding.secondIcon.setOnSafeClickListener { runSafely { dismiss() } }

        // btnMoreOption: hub mesh devices open the more-options sheet, the others their settings
        binding.thirdIcon.setOnSafeClickListener {
            runSafely {
                val device = viewModel.selectedDevice.value
                // When no device is loaded yet, the value is null and the settings sheet opens
                // with a null id argument.
                val fragment = if (device?.isHubMesh() == true) DeviceMoreOptionFragment() else SettingFragment()
                // This passes the id under "DEVICE_DATA", a different key from the "DeviceData"
                // key this sheet reads its own id from.
                fragment.arguments = bundleOf("DEVICE_DATA" to device?.id)
                fragment.show(childFragmentManager, "FenviRenSetting")
            }
        }

        // btnAdd: a new DMX zone, only on the zone tab
        binding.firstIcon.setOnSafeClickListener {
            runSafely {
                // Each of the two tabs has its own add action; on any other tab the click does
                // nothing.
                if (currentTab == ControlTab.Zone) {
                    AddZoneDialogFragment().show(childFragmentManager, "")
                }
                // The hosted fragment is looked up by container id. If it is not an
                // EffectStripFragment at that moment, the safe cast gives null and nothing is
                // added.
                if (currentTab == ControlTab.MelteTraTab) {
                    (childFragmentManager.findFragmentById(R.id.fragment_fenviren_host_fragment) as? EffectStripFragment)?.addEffect()
                }
            }
        }

        binding.navigationView.setNavigationChangeListener { _, index, active ->
            runSafely {
                // Deactivation events are ignored, and so is a tap on the tab already shown, so
                // the host is not replaced by a fresh copy of the same tab.
                if (!active || currentTab.index == index) return@runSafely
                // first throws when no ControlTab has the reported index, so the navigation items
                // and the ControlTab indices have to match.
                val tab = ControlTab.values().first { it.index == index }
                // A tab with a higher index slides in from the right and a lower one from the
                // left. For example, going from index 2 to index 0 passes forward = false.
                showTab(tab, tab.index > currentTab.index)
                currentTab = tab
            }
        }
    }

    override fun initArguments() {
        // Gives the dialog window the custom bottom-sheet animation style; the safe calls make
        // this a no-op while there is no dialog window.
        dialog?.window?.attributes?.windowAnimations = R.style.CustomBottomSheetDialog
    }

    override fun setupListeners() = runSafely {
        // Events arrive for any device, so each branch either checks the id or lets the view model
        // decide whether it concerns the selected device.
        EventBus2.observe(viewLifecycleOwner) { event ->
            runSafely {
                when (event) {
                    // the device was deleted
                    is GroupEvent.DeviceIdEvent -> if (event.deviceId == viewModel.selectedDeviceId) dismiss()
                    is DeviceEvent.DeviceChangedEvent -> viewModel.checkRefreshDevice(event.device)
                    is DeviceEvent.DeviceSelectedEvent -> applyOnline(event.device)
                    is DeviceEvent.DeviceFocusEvent -> applyOnline(event.device)
                    is DeviceEvent.DeviceTapEvent -> applyOnline(event.device)
                }
            }
        }

        // Ties data-bound expressions to the view's lifecycle, so they stop updating once the view
        // is destroyed.
        binding.setLifecycleOwner(viewLifecycleOwner)
        val deviceId = arguments?.getString("DeviceData")
        // A missing or empty id leaves the view model without a device, so the observers in
        // setupUi receive nothing and the tabs keep their layout defaults.
        if (!deviceId.isNullOrEmpty()) {
            viewModel.init(deviceId)
        }
        // The colour tab is placed without animation, matching the initial value of currentTab.
        replaceFragment(FenviRenColorFragment(), R.id.fragment_fenviren_host_fragment)
    }

    override fun setupUi() {
        super.setupUi()
        runSafely {
            viewModel.selectedDevice.observe(viewLifecycleOwner) { device ->
                runSafely {
                    // Tabs are applied first, so a white-only device is moved to the temperature
                    // tab before its online state is shown.
                    applyTabs(device)
                    applyOnline(device)
                }
            }
            // Each new list rebuilds the spinner adapter and its selection listener.
            viewModel.devices.observe(viewLifecycleOwner) { devices -> setupDeviceSpinner(devices) }
        }
    }

    private fun setupDeviceSpinner(devices: List<Device>) = runSafely {
        binding.navSpinner.adapter = DeviceAdapter(requireActivity(), R.layout.spinner_item, R.id.text1, devices)
        // indexOfFirst gives -1 when the selected device is not in the list. coerceAtLeast turns
        // that into 0, which shows the first device without loading it.
        binding.navSpinner.setSelection(devices.indexOfFirst { it.id == viewModel.selectedDeviceId }.coerceAtLeast(0))
        // The spinner reports the selection set above once; only later picks load another device.
        var ignoreFirstItemSelected = true
        binding.navSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (ignoreFirstItemSelected) {
                    ignoreFirstItemSelected = false
                    return
                }
                // A device is loaded only when its id differs from the current one, so re-picking
                // the shown device does not reload it.
                if (devices[position].id != viewModel.selectedDeviceId) viewModel.init(devices[position].id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * White-only lights (CCT boxes and hubs) get the temperature tab alone; zones and the
     * zone add button belong to the RS485 hubs with DMX zones.
     */
    private fun applyTabs(device: Device) = runSafely {
        val whiteOnly = device.isBoxCCT() || device.isHubRs485CCT() || device.isHueCct()
        val zones = device.isHubRs485() || device.isHubRs485CCT()
        binding.thirdToggle.visibility = if (whiteOnly) View.GONE else View.VISIBLE
        binding.secondToggle.visibility = if (whiteOnly) View.GONE else View.VISIBLE
        // the DMX effect (MelteTra) tab belongs to the strip lights
        binding.firstToggle.visibility = if (device.isBoxStripIC() || device.isStripICWifi()) View.VISIBLE else View.GONE
        binding.fifthToggle.visibility = if (zones) View.VISIBLE else View.GONE
        binding.firstIcon.visibility = if (currentTab == ControlTab.Zone || currentTab == ControlTab.MelteTraTab) View.VISIBLE else View.GONE
        // Forces the temperature tab when the current tab is one a white-only device cannot show.
        // The zone tab is kept because an RS485 CCT hub is both white-only and has zones.
        if (whiteOnly && currentTab != ControlTab.TemperatureTab && currentTab != ControlTab.Zone) {
            binding.navigationView.setCurrentActiveItem(ControlTab.TemperatureTab.index)
            // Passing null replaces the fragment without a slide, since this switch was not
            // started by the user.
            showTab(ControlTab.TemperatureTab, null)
            currentTab = ControlTab.TemperatureTab
        }
    }

    /**
     * Shows [tab] in the host; [forward] picks the slide direction, null replaces without one.
     */
    private fun showTab(tab: ControlTab, forward: Boolean?) = runSafely {
        val fragment: Fragment = when (tab) {
            ControlTab.ColorTab -> FenviRenColorFragment()
            ControlTab.TemperatureTab -> TemperatureFragment()
            ControlTab.EffectTab -> EffectFragment()
            ControlTab.Zone -> ZoneListFragment()
            ControlTab.MelteTraTab -> EffectStripFragment()
        }
        // Keeps the add button in step with the tab being shown, because applyTabs only runs when
        // the device changes.
        binding.firstIcon.visibility = if (tab == ControlTab.Zone || tab == ControlTab.MelteTraTab) View.VISIBLE else View.GONE
        when (forward) {
            null -> replaceFragment(fragment, R.id.fragment_fenviren_host_fragment)
            true -> replaceViewContentWith(
                fragment, R.id.fragment_fenviren_host_fragment,
                R.animator.slide_in_right, R.animator.slide_out_left,
                R.animator.slide_in_left, R.animator.slide_out_right
            )
            false -> replaceViewContentWith(
                fragment, R.id.fragment_fenviren_host_fragment,
                R.animator.slide_in_left, R.animator.slide_out_right,
                R.animator.slide_in_right, R.animator.slide_out_left
            )
        }
    }

    // Offline devices hide the tabs and show the disconnected layout instead
    private fun applyOnline(device: Device) = runSafely {
        // Events for other devices are dropped; the sheet reflects only the selected device.
        if (device.id != viewModel.selectedDeviceId) return@runSafely
        val online = device.isOnline()
        binding.topPanel.visibility = if (online) View.GONE else View.VISIBLE
        // INVISIBLE rather than GONE keeps the space these views take, so the layout does not
        // shift when the device goes offline and comes back.
        binding.navigationView.visibility = if (online) View.VISIBLE else View.INVISIBLE
        binding.contentFrame.visibility = if (online) View.VISIBLE else View.INVISIBLE
    }

    companion object
}
