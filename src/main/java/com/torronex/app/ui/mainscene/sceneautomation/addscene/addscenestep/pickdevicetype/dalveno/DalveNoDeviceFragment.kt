/*
 * Loads devices of type DMXZone grouped by room and sends the tapped one on to its zone screen.
 * initViews asks PickDeviceViewModel for the devices, and the result comes back through
 * groupsLiveData, which onRootCreated observes to refill the adapter. A tap navigates, with the
 * device id under DEVICE_DATA, on the nav controller chosen in initArguments from the
 * activity-scoped DeviceViewModel. adapter must be set before the first groups arrive, because the
 * observer assigns to it directly.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addscene.addscenestep.pickdevicetype.dalveno

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.runSafely
import app.databinding.DataListBindingImpl2
import app.devices.DeviceViewModel
import app.ui.base2.BaseFragment
import app.util2.setOnSafeClickListener
import com.torronex.lifi_home.R
import cyrevia.CyreViaDeviceType
import pickdevice.PickDeviceViewModel

/**
 * The DMX zone picker of a scene or automation step: the DMX boxes by group. A box's button opens
 * its zones (DalveNoZoneFragment), which hand the picked zones to the step.
 */
class DalveNoDeviceFragment : BaseFragment<PickDeviceViewModel>() {
    lateinit var binding: DataListBindingImpl2
    lateinit var adapter: DalveNoDeviceAdapter
    var deviceViewModel: DeviceViewModel? = null
    var navController: NavController? = null

    override fun getViewModelClass(): Class<PickDeviceViewModel> = PickDeviceViewModel::class.java

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pick_dmx_device, container, false)
        return binding.root
    }

    override fun initArguments() {
        runSafely {
            // The scene and the automation flow each run in their own nav host.
            deviceViewModel = ViewModelProvider(requireActivity())[DeviceViewModel::class.java]
            // An isEnabled of anything but true, a null view model included, selects the
            // automation host; DalveNoZoneFragment makes the same choice, and the two must agree.
            navController = Navigation.findNavController(
                requireActivity(),
                if (deviceViewModel?.isEnabled == true) R.id.fragment_add_scene_host_fragment
                else R.id.fragment_add_automation_host_fragment
            )
        }
    }

    override fun initViews() {
        runSafely {
            // DalveNoZoneFragment reads the id back under the same DEVICE_DATA key; a null
            // navController makes the tap do nothing.
            adapter = DalveNoDeviceAdapter { device ->
                navController?.navigate(R.id.actionDalveNoDeviceToDalveNoZoneFragment, bundleOf("DEVICE_DATA" to device.id))
            }
            val list = binding.root.findViewById<RecyclerView>(R.id.rvData)
            list.adapter = adapter
            list.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // Nothing is returned here; the groups are published to groupsLiveData.
            viewModel.loadData(ArrayList(), CyreViaDeviceType.DMXZone)
        }
    }

    override fun observeData() {
        runSafely {
            // Close acts as the system back press.
            binding.root.findViewById<View>(R.id.btnClose).setOnSafeClickListener {
                runSafely { requireActivity().onBackPressed() }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            // viewLifecycleOwner drops the observer when the view is destroyed, so each new view
            // registers a fresh one and no update reaches an old binding.
            viewModel.groupsLiveData.observe(viewLifecycleOwner) { groups ->
                adapter.groups = groups
                adapter.notifyDataSetChanged()
                // An empty list hides the RecyclerView and shows tvNoData; any group reverses
                // both.
                binding.root.findViewById<View>(R.id.rvData).visibility = if (groups.isEmpty()) View.GONE else View.VISIBLE
                binding.root.findViewById<View>(R.id.tvNoData).visibility = if (groups.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Left empty because initViews starts the load.
     */
    override fun loadData() {}
}
