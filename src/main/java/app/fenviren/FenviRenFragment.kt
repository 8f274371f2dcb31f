/*
 * A full-screen bottom sheet that shows one selected device and switches its content area between
 * a dim view and a zone list through a bottom navigation bar. The device id from the arguments
 * goes to NavViewModel.init, and the view model's selectedDevice LiveData drives the title, the
 * add button and the online/offline layout. Event bus messages about the same device can dismiss
 * the sheet, refresh the view model or reapply the layout. The mode field records which tab is in
 * the host container and decides whether the add button does anything.
 */
package app.fenviren

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.addzone.AddZoneDialogFragment
import app.common.runSafely
import app.databinding.BottomNavBinding
import app.device.event.DeviceEvent
import app.fenviren.nav.NavViewModel
import app.fenviren.dim.FenviRenDimFragment
import app.fenviren.zone.ZoneListFragment
import app.ralratia.DeviceMoreOptionFragment
import eventbus.EventBus2
import groupevent.GroupEvent
import app.ui.base2.BaseBottomSheetFragmentFullScreen
import app.util2.setOnSafeClickListener
import com.torronex.app.ui.fenviren.setting.SettingFragment
import com.torronex.bean.Device
import com.torronex.lifi_home.R

class FenviRenFragment : BaseBottomSheetFragmentFullScreen<NavViewModel>() {

    lateinit var binding: BottomNavBinding

    /**
     * Tracks which child fragment fills the host container. It starts as DimTab to match the
     * fragment placed by initArguments, and only the navigation listener changes it, after it has
     * replaced the content.
     */
    private var mode = SceneTab.DimTab

    companion object

    private fun getViewModel() = viewModel

    override fun getViewModelClass(): Class<NavViewModel> {
        return NavViewModel::class.java
    }

    override val containerId: Int get() {
        return R.id.layoutContainer
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate<BottomNavBinding>(
            inflater,
            R.layout.fragment_fenviren_dim_nav,
            container,
            false
        )
        return binding.root
    }

    override fun setupViews() {
    }

    override fun observeData() {
        runSafely {
            binding.btnBack.setOnSafeClickListener {
                runSafely {
                    dismiss()
                }
            }

            binding.btnMoreOption.setOnSafeClickListener {
                runSafely {
                    // Hub mesh devices open the more-options sheet and every other device opens
                    // the settings sheet. Both receive the selected device id under DEVICE_DATA,
                    // which is null while no device is loaded.
                    if (getViewModel().selectedDevice.value?.isHubMesh() == true) {
                        val fragment = DeviceMoreOptionFragment()
                        fragment.arguments = bundleOf(
                            "DEVICE_DATA" to getViewModel().selectedDevice.value?.id
                        )
                        fragment.show(
                            childFragmentManager,
                            "MoreOptionBottomSheetFragment"
                        )
                    } else {
                        val fragment = SettingFragment()
                        fragment.arguments = bundleOf(
                            "DEVICE_DATA" to getViewModel().selectedDevice.value?.id
                        )
                        fragment.show(
                            childFragmentManager,
                            "FenviRenSetting"
                        )
                    }

                }
            }

            binding.btnAdd.setOnSafeClickListener {
                runSafely {
                    // The add button only acts while the zone list is shown, which matches the
                    // visibility set by showZoneTab and by the selectedDevice observer.
                    if (mode == SceneTab.Zone) {
                        AddZoneDialogFragment().show(
                            childFragmentManager,
                            "",
                        )
                    }

                }
            }

            binding.bottomNavigation.setNavigationChangeListener { _, tabPosition, isReselect ->
                if (!isReselect) return@setNavigationChangeListener
                // Ignores the tab that is already shown, so the child fragment is not replaced
                // again; for example, with mode Zone a tabPosition of 1 returns here.
                if (mode.value == tabPosition) return@setNavigationChangeListener
                // Positions map to SceneTab values: 0 shows the dim view and 1 shows the zone
                // list. Any other position leaves mode unchanged.
                if (tabPosition == SceneTab.DimTab.value) {
                    showDimTab()
                    mode = SceneTab.DimTab
                } else if (tabPosition == SceneTab.Zone.value) {
                    showZoneTab()
                    mode = SceneTab.Zone
                }
            }
        }

    }

    override fun initArguments() {
        // Puts the dim view in the host container so the first content agrees with mode's default
        // of DimTab.
        replaceFragment(FenviRenDimFragment(), R.id.fragment_fenviren_host_fragment)
    }

    override fun setupListeners() {
        runSafely {
            EventBus2.observe(
                viewLifecycleOwner
            ) { event ->

                if (event is GroupEvent.DeviceIdEvent) {
                    runSafely {
                        if (getViewModel().selectedDeviceId == event.deviceId) {
                            dismiss()
                        }
                    }

                } else if (event is DeviceEvent.DeviceChangedEvent) {

                    // Changed devices go to the view model, which decides whether selectedDevice
                    // must be refreshed; its observer then updates this screen.
                    getViewModel().checkRefreshDevice(event.device)

                } else if (event is DeviceEvent.DeviceSelectedEvent) {
                    // Selected, focus and tap events only reapply the online/offline layout, and
                    // only for the device already shown here.
                    if (event.device.id == getViewModel().selectedDevice.value?.id) {
                        applyDevice(event.device)
                    }
                } else if (event is DeviceEvent.DeviceFocusEvent) {
                    if (event.device.id == getViewModel().selectedDevice.value?.id) {
                        applyDevice(event.device)
                    }
                } else if (event is DeviceEvent.DeviceTapEvent) {
                    if (event.device.id == getViewModel().selectedDevice.value?.id) {
                        applyDevice(event.device)
                    }
                }

            }
            // Lets LiveData expressions in the layout binding follow the view lifecycle.
            binding.setLifecycleOwner(viewLifecycleOwner)
            // The sheet's own arguments carry the id under DeviceData. With a missing or empty id
            // the view model is not initialised from here.
            val deviceId = arguments?.getString("DeviceData")
            if (!deviceId.isNullOrEmpty()) {
                getViewModel().init(deviceId)
            }
        }
    }

    override fun setupUi() {
        super.setupUi()
        runSafely {
            getViewModel().selectedDevice.observe(viewLifecycleOwner) {
                // Each new device value resets the title, works out the add button's visibility
                // again from mode and reapplies the online/offline layout.
                binding.titleText.text = it.name
                if (mode == SceneTab.Zone) {
                    binding.btnAdd.visibility = View.VISIBLE
                } else {
                    binding.btnAdd.visibility = View.GONE
                }
                applyDevice(it)
            }
        }
    }

    private fun showDimTab() {
        runSafely {
            // The dim and zone transitions pass mirrored animator sets, so the two tabs slide in
            // from opposite sides.
            replaceViewContentWith(
                FenviRenDimFragment(),
                R.id.fragment_fenviren_host_fragment,
                R.animator.slide_in_left,
                R.animator.slide_out_right,
                R.animator.slide_in_right,
                R.animator.slide_out_left
            )

            binding.btnAdd.visibility = View.GONE
        }
    }

    private fun showZoneTab() {
        runSafely {
            replaceViewContentWith(
                ZoneListFragment(),
                R.id.fragment_fenviren_host_fragment,
                R.animator.slide_in_right,
                R.animator.slide_out_left,
                R.animator.slide_in_left,
                R.animator.slide_out_right
            )
            binding.btnAdd.visibility = View.VISIBLE
        }
    }


    // Offline devices hide the tabs and show the offline layout instead
    private fun applyDevice(device: Device) {
        // INVISIBLE rather than GONE keeps the hidden views taking up their space in the layout
        // while the other set is shown.
        runSafely {
            if (device.isOnline()) {
                binding.leftLayout.visibility = View.INVISIBLE
                binding.bottomNavigation.visibility = View.VISIBLE
                binding.frameLayout.visibility = View.VISIBLE
            } else {
                binding.leftLayout.visibility = View.VISIBLE
                binding.bottomNavigation.visibility = View.INVISIBLE
                binding.frameLayout.visibility = View.INVISIBLE
            }
        }
    }

}
