/*
 * Drives a pairing-progress screen: it copies pairing settings from the fragment arguments into
 * AddProgressViewModel, shows the view model's device list in a vertical list, then starts the
 * view model. The view model reports back through onEvent. That switches the layout between a
 * scanning state, with a count title, and a retry state, with rescan and home buttons, and it
 * refreshes the list. A passEnded flag carries across events, so once a pass has ended each later
 * refresh checks again whether to move to the failed-EZ screen. The screen is kept on while the
 * fragment is resumed and released on pause.
 */
package com.torronex.app.ui.adddevicescene.addez.addprogress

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
import app.adddevice.DeviceAdapter
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2
import app.common.JsonHelper
import app.common.runSafely
import app.common.setKeepScreenOn
import app.databinding.RecyclerProgressBinding
import app.util2.setOnSafeClickListener
import com.torronex.bean.Group
import com.torronex.lifi_home.R
import app.ui.location.LocationGroupViewModel

/**
 * Shows the progress of pairing new devices.
 */
class AddProgressFragment : BaseFragment<AddProgressViewModel>(), EventListener2 {
    private var navController: NavController? = null

    private var locationGroupViewModel: LocationGroupViewModel? = null

    override fun getViewModelClass(): Class<AddProgressViewModel> {
        return AddProgressViewModel::class.java
    }

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_smartconfig_progress, container, false)
        return binding.root
    }

    override fun initViews() {
        runSafely {
            setKeepScreenOn(true, requireActivity())

            // The fallback of 1 applies only when there are no arguments at all, because a bundle
            // without this key yields 0 from getInt.
            viewModel.setTargetCount(arguments?.getInt("PairDeviceCount") ?: 1)

            arguments?.getString("ConnectWifiPassword")?.let {
                if (it.isNotEmpty()) viewModel.setWifiBssid(it)
            }

            arguments?.getString("ConnectWifiSSID")?.let {
                if (it.isNotEmpty()) viewModel.setWifiSsid(it)
            }

            arguments?.getString("ConnectJoinGroup")?.let {
                // The group arrives as a JSON string and is parsed with the shared Gson instance;
                // an empty string is skipped, so no parse is attempted.
                if (it.isNotEmpty()) viewModel.setGroup(JsonHelper.gson.fromJson(it, Group::class.java))
            }

            // Refresh events call notifyDataSetChanged on this adapter rather than setting items
            // again, so it keeps showing the list that getDeviceList returned here.
            adapter = DeviceAdapter().apply {
                items = viewModel.getDeviceList()
            }

            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

            // initialize runs last, after the target count, network values, group and adapter are
            // all set.
            viewModel.initialize()
        }
    }

    override fun loadData() {
    }

    override fun observeData() {
        runSafely {
            binding.btnReScan.setOnSafeClickListener {
                runSafely { viewModel.startScanOnWorker() }
            }

            binding.btnBackToHome.setOnSafeClickListener {
                runSafely {
                    navController?.navigate(R.id.action_adddevicescene_nav_NavFragment_to_mainscene_nav_NavFragment)
                }
            }

            binding.btnBack.setOnSafeClickListener {
                runSafely { requireActivity().onBackPressed() }
            }

        }
    }

    override fun initArguments() {
        runSafely {
            // This activity-level host is used only by the back-to-home button; showFailure looks
            // up the add-device host instead.
            navController = Navigation.findNavController(requireActivity(), R.id.main_activity_host_fragment)
        }
    }

    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            locationGroupViewModel = ViewModelProvider(requireActivity()).get(LocationGroupViewModel::class.java)
        }
    }

    lateinit var binding: RecyclerProgressBinding
    lateinit var adapter: DeviceAdapter

    companion object

    private fun showSuccessState() {
        runSafely {
            binding.progressBar.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.VISIBLE
            binding.btnBackToHome.visibility = View.GONE
            binding.btnReScan.visibility = View.GONE
            binding.titleText.visibility = View.VISIBLE
            // The title starts at 0 of the target count, and CountUpdate events later replace the
            // first number.
            binding.titleText.setText(getString(R.string.count_device_success, 0, viewModel.getTargetCount()))
        }
    }

    private fun showRetryState() {
        runSafely {
            binding.progressBar.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            binding.btnBackToHome.visibility = View.VISIBLE
            binding.btnReScan.visibility = View.VISIBLE
            binding.titleText.visibility = View.GONE
        }
    }

    /**
     * Failure marks the pass as ended and may leave for the failed screen at once. While passEnded
     * stays true, each Refresh tries that again, and a later Success clears the flag.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onEvent(event: Any) {
        runSafely {
            when (event) {
                ProgressEvent.Success -> { passEnded = false; showSuccessState() }
                ProgressEvent.Failure -> { passEnded = true; showRetryState(); showFailure() }
                ProgressEvent.Refresh -> { adapter.notifyDataSetChanged(); if (passEnded) showFailure() }
                is ProgressEvent.CountUpdate -> {
                    binding.titleText.setText(getString(R.string.count_device_success, event.count, viewModel.getTargetCount()))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This sets the keep-screen-on flag again while the pairing screen is shown.
        runSafely { setKeepScreenOn(true, requireActivity()) }
    }

    override fun onPause() {
        // The flag is cleared before super.onPause, so it drops whenever the screen leaves the
        // foreground; onResume sets it again.
        runSafely { setKeepScreenOn(false, requireActivity()) }
        super.onPause()
    }

    /** The scan pass ended: a device's later failure can still lead to the failed-EZ screen. */
    private var passEnded = false

    /**
     * When the pass ended (and no device is still on its way) without any device added, the
     * failed-EZ screen explains why (the code of
     * the first device's failure, or the EZ-mode timeout when no device answered).
     */
    private fun showFailure() {
        // With no status from the view model there is nothing to report, so the screen stays.
        val status = viewModel.failureStatus() ?: return
        val host = Navigation.findNavController(requireActivity(), R.id.fragment_adddevicescene_host_fragment)
        // Navigating only while addProgressFragment is the current destination stops repeated
        // Failure or Refresh events from opening the failed screen more than once.
        if (host.currentDestination?.id != R.id.addProgressFragment) return
        // Only the status code is passed on, under "ErrorStatusBundle".
        host.navigate(R.id.action_addProgressFragment_to_addFailedEZFragment, bundleOf("ErrorStatusBundle" to status.code))
    }
}
