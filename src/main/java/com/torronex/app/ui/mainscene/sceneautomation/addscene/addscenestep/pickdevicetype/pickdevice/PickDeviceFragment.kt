/*
 * Lets the user pick devices for a scene or automation from grouped lists, and passes the chosen
 * devices back through an activity-scoped DeviceViewModel. initViews sets up the RecyclerView and
 * asks PickDeviceViewModel to load groups from the actions passed in the arguments. onRootCreated
 * watches those groups to fill the adapter. The save button gathers every selected device, checks
 * how many there are, posts them to the shared model and pops the navigation stack.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addscene.addscenestep.pickdevicetype.pickdevice

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base2.BaseFragment
import com.google.gson.reflect.TypeToken
import com.torronex.bean.Action
import com.torronex.bean.Device
import com.torronex.lifi_home.R
import app.common.JsonHelper
import app.common.runSafely
import app.common.showLongToast
import app.databinding.ImageButtonRecyclerBinding
import pickdevice.PickDeviceGroupAdapter
import pickdevice.PickDeviceViewModel
import app.devices.DeviceViewModel
import cyrevia.CyreViaDeviceType
import app.util2.setOnSafeClickListener

class PickDeviceFragment : BaseFragment<PickDeviceViewModel>() {


    companion object {}

    override fun getViewModelClass(): Class<PickDeviceViewModel> {
        return PickDeviceViewModel::class.java
    }


    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pick_device, container, false)
        return binding.root
    }

    lateinit var binding: ImageButtonRecyclerBinding
    lateinit var adapter: PickDeviceGroupAdapter

    override fun loadData() {
    }

    /**
     * Shared with the other scene and automation screens through the activity's ViewModelProvider;
     * it stays null until onRootCreated assigns it.
     */
    var sceneViewModel: DeviceViewModel? = null

    override fun observeData() = runSafely {
        binding.btnClose.setOnSafeClickListener {
            runSafely { requireActivity().onBackPressed() }
        }

        binding.btnSave.setOnSafeClickListener {
            runSafely {
                // If no groups have been emitted yet, a save tap does nothing.
                val groups = viewModel.groupsLiveData.value ?: return@runSafely
                val listDevice = ArrayList<Device>()
                groups.forEach { group ->
                    val listSelected = group.deviceList.filter { device -> device.isSelected }
                    if (listSelected.isNotEmpty())
                        listDevice.addAll(listSelected)
                }
                // Accepted counts are 1 to 20: zero selected shows the select prompt, and 21 shows
                // the limit toast; neither posts or navigates.
                if (listDevice.isEmpty()) {
                    showLongToast(getString(R.string.please_select_device))
                    return@runSafely
                } else if (listDevice.size > 20) {
                    showLongToast(getString(R.string.number_of_individually_selected_devices_no_more_than_20))
                    return@runSafely
                }
                sceneViewModel?.postDevices(listDevice)
                // A null sceneViewModel or isEnabled false picks the automation host.
                val navHost = if (sceneViewModel?.isEnabled == true)
                    R.id.fragment_add_scene_host_fragment
                else
                    R.id.fragment_add_automation_host_fragment
                val navController =
                    Navigation.findNavController(requireActivity(), navHost)
                // Popping inclusively removes pickDeviceTypeFragment and everything above it,
                // returning to the screen that opened device-type picking.
                navController.popBackStack(R.id.pickDeviceTypeFragment, true)
            }
        }
    }

    override fun initArguments() {
    }

    override fun initViews() {
        runSafely {
            adapter = PickDeviceGroupAdapter()
            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            var actionsAvailable: List<Action> = ArrayList()
            runSafely {
                // The argument is a JSON array of Action; the TypeToken keeps the generic element
                // type for Gson. Without the argument the list stays empty.
                arguments?.getString("LIST_ACTION_AVAILABLE")?.let {
                    actionsAvailable = JsonHelper.gson.fromJson(
                        it, object : TypeToken<ArrayList<Action>>() {}.type
                    )
                }
            }

            // Falls back to CyreViaDeviceType.Light when sceneViewModel or its backend is null at
            // this point.
            viewModel.loadData(
                actionsAvailable,
                sceneViewModel?.backend ?: CyreViaDeviceType.Light
            )
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            sceneViewModel = ViewModelProvider(requireActivity())[DeviceViewModel::class.java]
            // Tied to viewLifecycleOwner, so updates stop when the view is destroyed; each
            // emission replaces the adapter's whole group list.
            viewModel.groupsLiveData.observe(viewLifecycleOwner) { list ->
                adapter.groups = list.toMutableList()
                adapter.notifyDataSetChanged()
                // An empty result hides the list and shows the text view in its place.
                if (list.isEmpty()) {
                    binding.recyclerView.visibility = View.GONE
                    binding.textView.visibility = View.VISIBLE
                } else {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.textView.visibility = View.GONE
                }
            }
        }

    }

}
