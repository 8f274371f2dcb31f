/*
 * Runs the screen for adding an RS485 device, with three spinners for device kind, group and hub,
 * an address field and a connect button. The view model publishes the kind, group and device lists
 * as LiveData, and each list rebuilds its own spinner adapter. Each spinner selection is passed
 * back to the view model by position. The connect button checks the inputs, locks itself and asks
 * the view model to add the device. The outcome comes back through onEvent, which unlocks the
 * button and shows a toast.
 */
package com.torronex.app.ui.adddevicescene.addrs485

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import app.common.runSafely
import app.common.showLongToast
import app.databinding.SpinnerFormBinding3
import app.devicegroup.DeviceType2
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2
import ui.spinner.DeviceAdapter
import ui.spinner.GroupAdapter
import ui.spinner.Rs485DeviceAdapter
import app.util2.setOnSafeClickListener
import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.bean.dao.DataManager
import com.torronex.app.ui.adddevicescene.isDeviceSwitchOn
import com.torronex.lifi_home.R
import scene.DeviceKind

class AddRs485Fragment : BaseFragment<AddRs485ViewModel>(), EventListener2 {

    /**
     * Always SWITCH_RS485 in this class; only this class could change it, and initViews passes it
     * to the view model to build the kind list.
     */
    var deviceType: DeviceType2 = DeviceType2.SWITCH_RS485
        private set

    /**
     * Assigned in createRootView; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SpinnerFormBinding3

    override fun getViewModelClass(): Class<AddRs485ViewModel> {
        return AddRs485ViewModel::class.java
    }

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_rs485, container, false)
        return binding.root
    }

    override fun loadData() {

    }

    override fun initArguments() {

    }

    override fun initViews() {
        runSafely {
            // The resulting kinds reach the screen through the deviceTypeList observer registered
            // in onRootCreated.
            viewModel.initDeviceTypes(deviceType)
        }
    }

    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            // Observers are bound to viewLifecycleOwner, so they stop delivering once the
            // fragment's view is destroyed and do not touch a stale binding.
            viewModel.deviceList.observe(viewLifecycleOwner, Observer {

                runSafely { populateDeviceSpinner(it) }

            })

            viewModel.groupList.observe(viewLifecycleOwner, Observer {

                runSafely { populateGroupSpinner(it) }

            })

            viewModel.deviceTypeList.observe(viewLifecycleOwner, Observer {

                runSafely { populateItemSpinner(it) }

            })
        }

    }

    override fun observeData() {
        runSafely {
            // Spinner positions map straight to view model indexes, so each adapter must keep the
            // same order as the list it was built from.
            binding.secondSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    runSafely {
                        viewModel.selectGroup(position)
                    }
                }

                // Left empty, so the view model keeps whatever group was chosen last.
                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }

            binding.thirdSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    runSafely {
                        viewModel.selectDevice(position)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }

            // The first spinner holds device kinds; its position selects the kind inside the view
            // model.
            binding.firstSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    runSafely { viewModel.selectDeviceTypeAt(position) }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }
            binding.btnConnect.setOnSafeClickListener {
                runSafely {

                    // Checks run in a fixed order (kind, address, group, hub), and only the first
                    // failure gets a toast. An early return leaves the button clickable, because
                    // showConnectingState has not run yet.
                    if (viewModel.getSelectedDeviceType() == null) {
                        showLongToast(getString(R.string.require_device_type))
                        return@runSafely
                    }

                    // Blank or non-numeric text is read as 0, so it gets the same address prompt
                    // as any other invalid address.
                    val address = binding.inputField.text.toString().trim().toIntOrNull() ?: 0
                    // For example, "12" passes as 12, while "-3" and "0" both get the address
                    // prompt.
                    if (address <= 0) {
                        showLongToast(getString(R.string.require_address))
                        return@runSafely
                    }

                    if (viewModel.getSelectedGroup() == null) {
                        showLongToast(getString(R.string.require_group))
                        return@runSafely
                    }

                    if (viewModel.getSelectedDevice() == null) {
                        showLongToast(getString(R.string.require_hub))
                        return@runSafely
                    }

                    // An offline hub only gets a warning; adding still goes ahead
                    viewModel.getSelectedDevice()?.let {
                        // The hub is looked up by its id in DataManager's switch state.
                        if (!DataManager.getInstance().isDeviceSwitchOn(it.id)) {
                            showLongToast(getString(R.string.hub_disconnect_when_add_device))
                        }
                    }

                    // The button stays locked until onEvent receives Success or Failure. The shown
                    // code calls resetConnectButton from nowhere else, so if no result event
                    // arrives the button stays disabled.
                    showConnectingState()
                    viewModel.startAddDevice(address)

                }
            }

            binding.btnBack.setOnSafeClickListener {
                runSafely {
                    requireActivity().onBackPressed()
                }
            }
        }


    }

    /**
     * Events are matched by equality against the two AddRs485Result values, and any other event is
     * ignored.
     */
    override fun onEvent(event: Any) {
        runSafely {
            if (event == AddRs485Result.Success) {
                resetConnectButton()
                showLongToast(getString(R.string.add_device_successfully))
            } else if (event == AddRs485Result.Failure) {
                resetConnectButton()
                showLongToast(getString(R.string.add_device_failed))
            }
        }
    }

    /**
     * Every new list replaces the whole adapter rather than updating the old one.
     */
    private fun populateItemSpinner(it: List<DeviceKind>) {
        runSafely {
            val adapter = Rs485DeviceAdapter(requireActivity(), R.layout.spinner_item, R.id.text1, it)
            adapter.setDropDownViewResource(R.layout.spinner_item_dropdown)
            binding.firstSpinner.adapter = adapter

            // Selecting position 0 preselects the first entry, while an empty list leaves the
            // spinner with nothing selected.
            if (it.isNotEmpty()) {
                binding.firstSpinner.setSelection(0)
            }
        }
    }

    /**
     * Works the same way as populateItemSpinner, but for the group spinner.
     */
    private fun populateGroupSpinner(it: List<Group>) {
        runSafely {
            val adapter = GroupAdapter(
                requireActivity(),
                R.layout.spinner_item,
                R.id.text1,
                it
            )
            adapter.setDropDownViewResource(R.layout.spinner_item_dropdown)
            binding.secondSpinner.adapter = adapter

            if (it.isNotEmpty()) {
                binding.secondSpinner.setSelection(0)
            }
        }
    }

    /**
     * Fills the hub spinner from the device list the view model publishes.
     */
    private fun populateDeviceSpinner(it: List<Device>) {
        runSafely {

            val adapter = DeviceAdapter(
                requireActivity(),
                R.layout.spinner_item,
                R.id.text1,
                it
            )
            adapter.setDropDownViewResource(R.layout.spinner_item_dropdown)
            binding.thirdSpinner.adapter = adapter

            if (it.isNotEmpty()) {
                binding.thirdSpinner.setSelection(0)
            }
        }
    }

    private fun resetConnectButton() {
        runSafely {
            // Removes the progress indicator and puts the connect label back on the button.
            binding.btnConnect.hideProgress(getString(R.string.connect))
            binding.btnConnect.isClickable = true
        }
    }

    /**
     * Shows the loading text with a white progress indicator and blocks further taps while the add
     * request is running.
     */
    private fun showConnectingState() {
        runSafely {
            binding.btnConnect.showProgress {
                buttonTextRes = R.string.loading
                progressColor = Color.WHITE
            }
            binding.btnConnect.isClickable = false
        }
    }
}
