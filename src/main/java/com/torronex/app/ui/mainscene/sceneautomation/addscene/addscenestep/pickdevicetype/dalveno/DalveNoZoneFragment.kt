/*
 * Lists the zones of the device whose id arrives as DEVICE_DATA and hands the ticked ones back to
 * the scene or automation step. initViews asks DmxZoneViewModel for the zones, and the observer
 * registered in onRootCreated copies zonesLiveData into ZoneAdapter. onRootCreated also fetches
 * the activity-scoped DeviceViewModel shared with DalveNoDeviceFragment, which Save writes to
 * before it pops the picker screens.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addscene.addscenestep.pickdevicetype.dalveno

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.runSafely
import app.databinding.EmptyListBinding
import app.devices.DeviceViewModel
import app.prisadex.DmxZoneViewModel
import app.prisadex.ZoneAdapter
import app.ui.base2.BaseFragment
import app.util2.setOnSafeClickListener
import com.torronex.lifi_home.R

/**
 * The zones of one DMX box (argument DEVICE_DATA, its id). Save hands the box and the ticked zones
 * to the step's DeviceViewModel and goes back to the step, past the type picker.
 */
class DalveNoZoneFragment : BaseFragment<DmxZoneViewModel>() {
    lateinit var binding: EmptyListBinding
    lateinit var zoneAdapter: ZoneAdapter
    var deviceViewModel: DeviceViewModel? = null

    override fun getViewModelClass(): Class<DmxZoneViewModel> = DmxZoneViewModel::class.java

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pick_dmx_zone, container, false)
        return binding.root
    }

    override fun initArguments() {}

    override fun initViews() {
        runSafely {
            zoneAdapter = ZoneAdapter()
            val list = binding.root.findViewById<RecyclerView>(R.id.rvData)
            list.adapter = zoneAdapter
            list.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // A missing argument is passed on as an empty string, not null.
            viewModel.loadData(arguments?.getString("DEVICE_DATA") ?: "")
        }
    }

    override fun observeData() {
        runSafely {
            binding.root.findViewById<View>(R.id.btnClose).setOnSafeClickListener {
                runSafely { requireActivity().onBackPressed() }
            }
            binding.root.findViewById<View>(R.id.btnSave).setOnSafeClickListener {
                runSafely {
                    val device = viewModel.device
                    // Only zones whose isSelected is set count; the device comes from the view
                    // model, not the adapter.
                    val zones = zoneAdapter.zones.filter { it.isSelected }
                    // A device not yet loaded or no ticked zone shows the toast and keeps the
                    // screen open; return@runSafely leaves only this lambda.
                    if (device == null || zones.isEmpty()) {
                        showLongToast(getString(R.string.please_select_zone))
                        return@runSafely
                    }
                    // If deviceViewModel is still null, the post is skipped but the navigation
                    // below still runs.
                    deviceViewModel?.postDeviceZones(device, zones)
                    val host = if (deviceViewModel?.isEnabled == true) R.id.fragment_add_scene_host_fragment
                    else R.id.fragment_add_automation_host_fragment
                    // The inclusive pop removes pickDeviceTypeFragment and every screen above it,
                    // this one and the device list included; if that destination is not on the
                    // host's back stack, popBackStack returns false and nothing is popped.
                    Navigation.findNavController(requireActivity(), host).popBackStack(R.id.pickDeviceTypeFragment, true)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            // Activity scope yields the same instance that DalveNoDeviceFragment obtains, so Save
            // reaches the step's data.
            deviceViewModel = ViewModelProvider(requireActivity())[DeviceViewModel::class.java]
            viewModel.zonesLiveData.observe(viewLifecycleOwner) { zones ->
                zoneAdapter.zones = zones
                zoneAdapter.notifyDataSetChanged()
                // Only tvNoData follows the list size; the RecyclerView stays visible even when it
                // is empty.
                binding.root.findViewById<View>(R.id.tvNoData).visibility = if (zones.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    override fun loadData() {}
}
