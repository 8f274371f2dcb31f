/*
 * Shows the progress of a smart-config scan. createRootView inflates the layout into binding,
 * initViews attaches an adapter over viewModel.deviceStates, reads earlier devices and Wi-Fi
 * values from the arguments, then starts the scan, and onEvent reacts to DataManager events by
 * switching views or refreshing the count. binding and adapter are lateinit, so onEvent relies on
 * createRootView and initViews having run first. The screen is kept on from initViews until
 * onDestroyView.
 */
package com.torronex.app.ui.settingscene.advanced.changewifidevice

import app.smartconfig.SmartConfigProgressAdapter
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2
import com.google.gson.reflect.TypeToken
import com.torronex.bean.Device
import com.torronex.lifi_home.R
import app.common.JsonHelper
import app.common.runSafely
import app.common.setKeepScreenOn
import app.databinding.DeviceListBinding2
import app.util2.setOnSafeClickListener

/**
 * Fragment deals with the progess of configuration using Smart config over devices on the network
 *
 */

class ChangeWifiUsingSmartConfigProgressFragment: BaseFragment<ChangeWifiProgressViewModel>(), EventListener2 {

    companion object {}

    /**
     * The Binding View for this fragment
     */
    lateinit var binding: DeviceListBinding2

    /**
     * scan progress recycler adapter
     */
    lateinit var adapter: SmartConfigProgressAdapter


    /**
     * Supplies the class that BaseFragment uses for viewModel.
     */
    override fun getViewModelClass(): Class<ChangeWifiProgressViewModel> =
        ChangeWifiProgressViewModel::class.java

    override fun createRootView(inflater: LayoutInflater, parent: ViewGroup?): View {
        // The layout is inflated without attaching it to parent; binding must be set here because
        // every other method reads it.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_change_wifi_using_smart_config_progress, parent, false
        )
        return binding.root
    }

    /**
     * Only wires click listeners: btnBack hands off to the activity's back handling, and
     * btnBackToHome pops the top entry of the activity's fragment back stack.
     */
    override fun observeData() {
        runSafely {
            binding.btnBack.setOnSafeClickListener {

                runSafely {
                    requireActivity().onBackPressed()
                }
            }

            binding.btnBackToHome.setOnSafeClickListener {
                runSafely {
                    requireActivity().supportFragmentManager.popBackStack()
                }
            }
        }
    }

    override fun initViews() {
        runSafely {
            // Keeps the screen on during the scan. onDestroyView turns it off again.
            setKeepScreenOn(true, requireActivity())

            // The adapter's items come from viewModel.deviceStates, and DataChanged only calls
            // notifyDataSetChanged, so list updates depend on the view model changing those
            // states.
            adapter = SmartConfigProgressAdapter().also { adapter ->
                adapter.items = viewModel.deviceStates
            }

            binding.deviceList.adapter = adapter

            binding.deviceList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

            //get old devices from previous view
            var oldDevices: List<Device> = ArrayList()
            // oldDevices stays an empty list when the argument is missing or blank; a JSON array
            // of two devices gives a list of two.
            this@ChangeWifiUsingSmartConfigProgressFragment.arguments?.getString("DeviceList")?.let {
                if(it.isNotEmpty()) {
                    oldDevices  = JsonHelper.gson.fromJson(it, object : TypeToken<ArrayList<Device>>() {}.type)
                }
            }

            this@ChangeWifiUsingSmartConfigProgressFragment.arguments?.getString("ConnectWifiPassword")?.let {
                if(it.isNotEmpty()){
                    viewModel.ssid = it
                }
            }

            this@ChangeWifiUsingSmartConfigProgressFragment.arguments?.getString("ConnectWifiSSID")?.let {
                if(it.isNotEmpty()){
                    viewModel.password = it
                }
            }


            // Runs last, so the scan starts only after oldDevices and the view model's fields have
            // been filled.
            viewModel.startScan(oldDevices)
        }
    }

    override fun loadData() {

    }

    override fun initArguments() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        runSafely {
            // Clears the keep-screen-on flag set in initViews.
            setKeepScreenOn(false, requireActivity())
        }
    }

    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            viewModel.deviceStates
        }
    }


    /**
     * Show the failed state of scan
     */
    private fun showFailureState() {
        runSafely {
            // On failure the count text and loading bar are hidden, the list stays visible and the
            // back-to-home button appears.
            binding.emptyText.visibility = View.GONE
            binding.loadingBar.visibility = View.GONE
            binding.deviceList.visibility = View.VISIBLE
            binding.btnBackToHome.visibility = View.VISIBLE
        }
    }

    /**
     * Show the state of success when the scan is successfull
     */
    private fun showSuccessState() {
        runSafely {
            binding.emptyText.visibility = View.VISIBLE

            // The count starts at zero; with three entries in deviceStates the format arguments
            // are (0, 3).
            binding.emptyText.text =
                getString(R.string.count_device_success, 0, viewModel.deviceStates.size)
            binding.loadingBar.visibility = View.VISIBLE

            binding.deviceList.visibility = View.VISIBLE

            binding.btnBackToHome.visibility = View.GONE
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun onEvent(event: Any) {
        runSafely {
            // The three objects are matched by equality and DeviceFound by type, since it carries
            // a count. Failure does not return, but none of the later checks can match it.
            if (event == DataManager.HeaderViewHolder) {
                showSuccessState()
                return@runSafely
            }
            if (event == DataManager.Failure) {
                showFailureState()
            }

            if (event == DataManager.DataChanged) {
                adapter.notifyDataSetChanged()
                return@runSafely
            }

            if (event is DataManager.DeviceFound) {
                // For count 2 and five entries in deviceStates the format arguments are (2, 5).
                binding.emptyText.text =
                    getString(
                        R.string.count_device_success,
                        event.count,
                        viewModel.deviceStates.size
                    )
                return@runSafely
            }
        }
    }
}
