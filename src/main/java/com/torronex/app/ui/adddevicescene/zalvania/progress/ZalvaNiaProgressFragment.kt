/*
 * Drives a screen that provisions nearby devices over a BLE mesh network and shows each device's
 * progress in a list. initViews reads an optional group and device from the arguments and passes
 * them to the view model. It then registers this fragment for provisioning, binding, scan and
 * configuration-status events, connects the adapter to the view model's node list, and calls
 * restart. Mesh events arrive in performed and are forwarded to the matching view-model callbacks.
 * BleMeshProgress values arrive in onEvent and update the count text, then switch to the finished
 * layout; onDestroyView unregisters the listeners and clears keep-screen-on.
 */
package com.torronex.app.ui.adddevicescene.zalvania.progress

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import app.attrs.ApplicationHolder
import app.common.JsonHelper
import app.common.runSafely
import app.common.setKeepScreenOn
import app.databinding.LoadingListBinding
import app.devices.progress.DeviceProgressAdapter
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2
import app.util2.setOnSafeClickListener
import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.lifi_home.R
import com.telink.ble.mesh.core.message.config.ModelPublicationStatusMessage
import com.telink.ble.mesh.core.message.config.ModelSubscriptionStatusMessage
import com.telink.ble.mesh.core.message.config.NetworkTransmitStatusMessage
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.EventListener
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.event.BindingEvent
import com.telink.ble.mesh.foundation.event.ProvisioningEvent
import com.telink.ble.mesh.foundation.event.ScanEvent
import com.telink.ble.mesh.foundation.parameter.AutoConnectParameters

class ZalvaNiaProgressFragment : BaseFragment<ZalvaNiaProgressViewModel>(), EventListener2,
    EventListener<String> {
    /**
     * Stays null until initViews builds it, so the re-scan click and onEvent use safe calls and
     * skip the redraw before then.
     */
    private var adapter: DeviceProgressAdapter? = null
    /**
     * Assigned in createRootView from the fragment_add_ble_progress layout; every other method
     * reads it, so any access before that throws on an uninitialised lateinit.
     */
    private lateinit var binding: LoadingListBinding
    /**
     * Resolved from the activity's host fragment in loadData; the go-home click depends on it
     * being set first.
     */
    private lateinit var navController: NavController

    override fun getViewModelClass(): Class<ZalvaNiaProgressViewModel> = ZalvaNiaProgressViewModel::class.java

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_ble_progress, container, false)
        return binding.root
    }

    override fun loadData() {
        runSafely {
            navController = Navigation.findNavController(requireActivity(), R.id.main_activity_host_fragment)
        }
    }

    override fun observeData() {
        runSafely {
            binding.btnReScan.setOnSafeClickListener {
                runSafely {
                    // The layout is reset before restart so the count reads 0 of the current node
                    // count, and then the whole list is redrawn from getNodes.
                    showSuccessState()
                    viewModel.restart()
                    adapter?.notifyDataSetChanged()
                }
            }

            binding.btnBack.setOnSafeClickListener {
                runSafely { requireActivity().onBackPressed() }
            }

            binding.btnGoHome.setOnSafeClickListener {
                runSafely {
                    // Leaves the add-device navigation graph for the main scene.
                    navController.navigate(R.id.action_adddevicescene_nav_NavFragment_to_mainscene_nav_NavFragment)
                }
            }
        }
    }

    override fun initArguments() {
    }

    override fun initViews() {
        runSafely {
            setKeepScreenOn(true, requireActivity())
            
            // Both arguments are optional: a missing or empty string gives null, so onGroupDevice
            // can receive any mix of null and parsed group and device.
            val groupJson = arguments?.getString("GROUP_INFO")
            val group = if (!groupJson.isNullOrEmpty()) {
                JsonHelper.gson.fromJson(groupJson, Group::class.java)
            } else null

            val deviceJson = arguments?.getString("DEVICE_INFO")
            val device = if (!deviceJson.isNullOrEmpty()) {
                JsonHelper.gson.fromJson(deviceJson, Device::class.java)
            } else null

            viewModel.onGroupDevice(group, device)
        }

        runSafely {
            // ADD EVENT LISTENERS
            ApplicationHolder.application.addEventListener(
                "com.telink.ble.mesh.EVENT_TYPE_PROVISION_BEGIN", 
                this
            )

            ApplicationHolder.application.addEventListener(
                "com.telink.ble.mesh.EVENT_TYPE_PROVISION_SUCCESS", 
                this
            )

            ApplicationHolder.application.addEventListener(
                "com.telink.ble.mesh.EVENT_TYPE_PROVISION_FAIL", 
                this
            )

            ApplicationHolder.application.addEventListener(
                "com.telink.ble.mesh.EVENT_TYPE_BIND_SUCCESS", 
                this
            )

            ApplicationHolder.application.addEventListener(
                "com.telink.ble.mesh.EVENT_TYPE_BIND_FAIL", 
                this
            )

            ApplicationHolder.application.addEventListener(
                "com.telink.ble.mesh.EVENT_TYPE_SCAN_TIMEOUT", 
                this
            )

            ApplicationHolder.application.addEventListener(
                "com.telink.ble.mesh.EVENT_TYPE_DEVICE_FOUND", 
                this
            )

            ApplicationHolder.application.addEventListener(
                ModelPublicationStatusMessage::class.java.name, 
                this
            )

            ApplicationHolder.application.addEventListener(
                ModelSubscriptionStatusMessage::class.java.name,
                this
            )

            ApplicationHolder.application.addEventListener(
                NetworkTransmitStatusMessage::class.java.name, 
                this
            )

            // The adapter is built once over the list returned by getNodes, and each later
            // notifyDataSetChanged redraws from that list.
            adapter = DeviceProgressAdapter(viewModel.getNodes())
            binding.listView.setAdapter(adapter)
            binding.listView.setLayoutManager(
                LinearLayoutManager(
                    requireContext(), 
                    LinearLayoutManager.VERTICAL, 
                    false
                )
            )

            // The in-progress layout is shown before restart starts the work.
            showSuccessState()
            viewModel.restart()
        }
    }

    override fun performed(event: Event<String>) {
        runSafely {
            // PROVISION_BEGIN is registered but has no branch here, so it falls through unhandled.
            // Each cast assumes the library sends the event class that matches the type string; a
            // different class would throw ClassCastException.
            when (event.type) {
                "com.telink.ble.mesh.EVENT_TYPE_PROVISION_SUCCESS" -> {
                    viewModel.onProvisionSuccess(event as ProvisioningEvent)
                }

                "com.telink.ble.mesh.EVENT_TYPE_SCAN_TIMEOUT" -> {
                    viewModel.onScanTimeout()
                }

                "com.telink.ble.mesh.EVENT_TYPE_PROVISION_FAIL" -> {
                    viewModel.onProvisionFail(event as ProvisioningEvent)
                }

                "com.telink.ble.mesh.EVENT_TYPE_BIND_SUCCESS" -> {
                    viewModel.onBindSuccess(event as BindingEvent)
                }

                "com.telink.ble.mesh.EVENT_TYPE_BIND_FAIL" -> {
                    viewModel.onBindFail(event as BindingEvent)
                }

                "com.telink.ble.mesh.EVENT_TYPE_DEVICE_FOUND" -> {
                    val device = (event as ScanEvent).advertisingDevice
                    viewModel.onDeviceFound(device)
                }

                ModelPublicationStatusMessage::class.java.name -> {
                }

                ModelSubscriptionStatusMessage::class.java.name -> {
                    // Unlike the other branches, this one passes the raw event without a cast.
                    viewModel.onModelSubscriptionStatus(event)
                }

                NetworkTransmitStatusMessage::class.java.name -> {
                    viewModel.onNetworkTransmitStatus()
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onEvent(event: Any) {
        runSafely {
            when (event) {
                // An Idle event always redraws the list, but it only switches to the finished
                // layout and starts auto-connect when isCompleted reports true.
                BleMeshProgress.Idle -> {
                    adapter?.notifyDataSetChanged()
                    if (viewModel.isCompleted()) {
                        updateListVisibility()
                        startAutoConnect()
                    }
                }

                is BleMeshProgress.Step -> {
                    // The count text is formatted as step out of total nodes; for example, step 2
                    // with three nodes in the list shows 2 of 3.
                    binding.messageText.text = getString(
                        R.string.count_device_success,
                        event.step,
                        viewModel.getNodes().size
                    )
                }

                // Done shows the finished layout but, unlike a completed Idle, does not start
                // auto-connect.
                BleMeshProgress.Done -> {
                    updateListVisibility()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // REMOVE EVENT LISTENERS
        runSafely {
            setKeepScreenOn(false, requireActivity())
            // A single call removes all ten registrations made in initViews.
            ApplicationHolder.application.removeEventListener(this)
        }
    }

    /**
     * Hides the progress bar and count text and shows re-scan and go-home in both cases. Only the
     * title and the list depend on the node count: with zero nodes the title is shown and the list
     * is hidden; otherwise it is the reverse.
     */
    private fun updateListVisibility() {
        runSafely {
            binding.progressBar.visibility = View.GONE
            binding.btnReScan.visibility = View.VISIBLE
            binding.messageText.visibility = View.GONE

            if (viewModel.getNodes().isEmpty()) {
                binding.titleText.visibility = View.VISIBLE
                binding.listView.visibility = View.GONE
                binding.btnGoHome.visibility = View.VISIBLE
            } else {
                binding.titleText.visibility = View.GONE
                binding.listView.visibility = View.VISIBLE
                binding.btnGoHome.visibility = View.VISIBLE
            }
        }
    }

    private fun startAutoConnect() {
        runSafely {
            // Uses default AutoConnectParameters, so no target node or filter is set here.
            MeshService.getInstance().autoConnect(AutoConnectParameters())
        }
    }

    /**
     * Sets the in-progress layout: the progress bar, the list and the count text are shown, and
     * re-scan and the title are hidden. The text starts at 0 out of the current getNodes size, for
     * example 0 of 0 before any device is found.
     */
    private fun showSuccessState() {
        runSafely {
            binding.btnReScan.visibility = View.GONE
            binding.messageText.visibility = View.VISIBLE
            binding.listView.visibility = View.VISIBLE
            binding.titleText.visibility = View.GONE
            binding.messageText.text = getString(
                R.string.count_device_success, 
                0, 
                viewModel.getNodes().size
            )
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    companion object {

    }
}
