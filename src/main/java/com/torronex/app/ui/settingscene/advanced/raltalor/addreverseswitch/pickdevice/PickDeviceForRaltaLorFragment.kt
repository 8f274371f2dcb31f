/*
 * Lets the user pick one device from a grouped list and hands it to the activity-scoped
 * AddRaltaLorViewModel as the source or the destination, chosen by PICK_MODE. onRootCreated
 * fetches that shared view model and binds the group list to the adapter. initViews then loads
 * groups, passing the other endpoint's current device. This only works if the shared view model is
 * already fetched by then. Save takes the first selected device, stores it and goes back.
 */
package com.torronex.app.ui.settingscene.advanced.raltalor.addreverseswitch.pickdevice

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base2.BaseFragment
import com.torronex.app.ui.settingscene.advanced.raltalor.addreverseswitch.AddRaltaLorViewModel
import com.torronex.bean.Device
import com.torronex.bean.GroupWrapper
import com.torronex.lifi_home.R
import app.common.runSafely
import app.common.showLongToast
import app.databinding.ButtonListBinding
import app.raltalor.pickdevice.DeviceGroupAdapter
import app.raltalor.pickdevice.PickDeviceViewModel
import util.onSafe as setOnSafeClickListener

class PickDeviceForRaltaLorFragment : BaseFragment<PickDeviceViewModel>() {
    companion object {}


    /**
     * Assigned in createRootView; reading it before then throws.
     */
    lateinit var binding: ButtonListBinding

    var adapter: DeviceGroupAdapter? = null
    var addRaltaLorViewModel: AddRaltaLorViewModel? = null
    /**
     * 0 picks the source device; any other value picks the destination.
     */
    var pickMode: Int = 0

    override fun getViewModelClass(): Class<PickDeviceViewModel> {
        return PickDeviceViewModel::class.java
    }

    override fun createRootView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent!!.context),
            R.layout.fragment_pick_device_for_reverse_switch,
            parent,
            false
        )
        return binding.root
    }

    override fun loadData() {
    }

    override fun observeData() {
        runSafely {
            setOnSafeClickListener(binding.btnClose) {
                runSafely {
                    requireActivity().onBackPressed()
                }
            }
            setOnSafeClickListener(binding.btnSave) {
                runSafely {
                    // If groups has no value yet, tapping Save does nothing.
                    viewModel.groups.value?.let { frBodies ->
                        var hasSelected: Device? = null
                        // The scan stops at the first group that holds a selected device, so only
                        // that group's first selected device is used. For example, groups
                        // [A(none), B(x, y selected)] yield x.
                        for (groupWrapper: GroupWrapper in frBodies) {
                            hasSelected= groupWrapper.deviceList.find { it.isSelected }
                            if (hasSelected != null) {
                                break
                            }
                        }
                        // With nothing selected, the toast is shown and the screen stays open.
                        if (hasSelected == null) {
                            showLongToast(getString(R.string.please_select_device))
                            return@runSafely
                        }
                        // If the shared view model was never fetched, the safe call skips the
                        // update and the screen still closes.
                        if (pickMode == 0) {
                            addRaltaLorViewModel?.updateSrcDevice(hasSelected)
                        } else {
                            addRaltaLorViewModel?.updateDestDevice(hasSelected)
                        }
                        // The screen closes only after the choice is stored.
                        requireActivity().onBackPressed()
                    }
                }
            }
        }
    }

    override fun initArguments() {
    }

    override fun initViews() {
        runSafely {
            // With no arguments, or no PICK_MODE key, the mode falls back to 0, which means
            // picking the source.
            pickMode = arguments?.getInt("PICK_MODE") ?: 0
            adapter = DeviceGroupAdapter()
            binding.itemList.adapter = adapter
            binding.itemList.layoutManager = LinearLayoutManager(
                requireContext(), RecyclerView.VERTICAL, false
            )
            // Picking the source passes the current destination to loadGroupsFor, and picking the
            // destination passes the source.
            if (pickMode == 0) {
                // If addRaltaLorViewModel is still null here, loadGroupsFor receives null.
                viewModel.loadGroupsFor(addRaltaLorViewModel?.destDevice?.value)
            } else {
                viewModel.loadGroupsFor(addRaltaLorViewModel?.srcDevice?.value)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            // Scoped to the activity, so every fragment of that activity shares this instance and
            // its srcDevice and destDevice.
            addRaltaLorViewModel = ViewModelProvider(requireActivity())[AddRaltaLorViewModel::class.java]
            // Each new list replaces the adapter's data and redraws everything. Tying the observer
            // to viewLifecycleOwner stops updates once the view is destroyed.
            viewModel.groups.observe(viewLifecycleOwner) { devices: List<GroupWrapper> ->
                adapter?.groups = devices
                adapter?.notifyDataSetChanged()
            }
        }
    }
}
