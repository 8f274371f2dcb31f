/*
 * Shows a bottom sheet for editing the six input buttons of an RS485 device. setupUi reads the
 * "DeviceData" argument and asks the view model to load that device. The devices observer parses
 * the device's otherStates JSON into deviceInfo, fills in six default rows when fewer are stored,
 * and hands the rows to the adapter. Save puts the button into a loading, unclickable state and
 * passes deviceInfo to saveConfig. The button is restored only when onEvent receives
 * ToggleState.On or ToggleState.Off.
 */
package app.rs485.input

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.JsonHelper
import app.common.runSafely
import app.common.showLongToast
import app.databinding.RecyclerPanelBinding as FragmentRs485SixGangBinding
import app.ui.base2.BaseBottomSheetFragment
import app.ui.base2.EventListener2
import app.util2.setOnSafeClickListener
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.app.ui.fenviren.setting.SettingFragment
import com.torronex.bean.Rs485With6InputInfo
import com.torronex.lifi_home.R

class Rs485SixGangFragment : BaseBottomSheetFragment<Rs485With6InputConfigViewModel>(), EventListener2 {
    /**
     * Stays null until the first devices emission, so Save sends nothing before then.
     */
    var deviceInfo: Rs485With6InputInfo? = null
    /**
     * Created in setupUi; the observer uses safe calls, so any emission before then updates only
     * deviceInfo and the status text.
     */
    var adapter: InputListAdapter? = null
    override fun getViewModelClass(): Class<Rs485With6InputConfigViewModel>  = Rs485With6InputConfigViewModel::class.java
    override fun createView(layoutInflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_rs485_six_gang, container, false)
        return binding.root
    }

    override fun observeData() {
    }

    override fun setupViews() {
        runSafely {
            binding.btnMoreOption.setOnSafeClickListener {
                runSafely {
                    val settingFragment = SettingFragment()
                    // Takes whatever devices holds right now, so the settings sheet gets a null id
                    // under DEVICE_DATA if nothing has been emitted yet.
                    val device = viewModel.devices.value
                    settingFragment.arguments = bundleOf(
                        "DEVICE_DATA" to device?.id
                    )
                    settingFragment.show(childFragmentManager, "FenviRenSetting")
                }
            }
            binding.btnBack.setOnSafeClickListener {
                runSafely {
                    dismiss()
                }
            }
            binding.btnSave.setOnSafeClickListener {
                runSafely {
                    // The button is disabled before the null check, and only onEvent re-enables
                    // it.
                    showSaveProgress()
                    deviceInfo?.let {
                        viewModel.saveConfig(it)
                    }
                }
            }
        }
    }

    override fun initArguments() {
    }

    override fun setupUi() {
        runSafely {
            bindProgressButton(binding.btnSave)
            binding.btnSave.hideProgress()
            adapter = InputListAdapter(requireContext(), childFragmentManager)
            binding.recyclerList.adapter = adapter
            binding.recyclerList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // A missing or empty argument skips loading, so the list stays empty until devices
            // emits.
            val deviceData = arguments?.getString("DeviceData")
            if (!deviceData.isNullOrEmpty()) {
                viewModel.loadDevice(deviceData)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setupListeners() {
        super.setupListeners()
        runSafely {
            viewModel.devices.observe(viewLifecycleOwner) { device ->
                binding.statusText.text = device.name
                // Each emission replaces deviceInfo, and Save sends that object. A null or empty
                // otherStates gives a new one, so Save still sends the rows.
                deviceInfo = JsonHelper.gson.fromJson(device.otherStates, Rs485With6InputInfo::class.java) ?: Rs485With6InputInfo()
                var adapterList = deviceInfo?.state ?: ArrayList()
                // Fewer than six inputs stored: start over with one default entry per button
                if (adapterList.size < 6) {
                    // The defaults replace the stored rows rather than pad them. With four stored
                    // entries, all four are dropped and buttonIds 0 to 5 are created. Lists of six
                    // or more are kept as they are.
                    adapterList = listOf(
                        Rs485With6InputInfo.Rs485InputInfo().apply { buttonId = 0 },
                        Rs485With6InputInfo.Rs485InputInfo().apply { buttonId = 1 },
                        Rs485With6InputInfo.Rs485InputInfo().apply { buttonId = 2 },
                        Rs485With6InputInfo.Rs485InputInfo().apply { buttonId = 3 },
                        Rs485With6InputInfo.Rs485InputInfo().apply { buttonId = 4 },
                        Rs485With6InputInfo.Rs485InputInfo().apply { buttonId = 5 },
                    )
                    // Pointing state at the shown list means edits made through the adapter are
                    // what Save sends.
                    deviceInfo?.state = adapterList
                }
                adapter?.setListData(adapterList)
                // The whole list is replaced on each emission, so a full refresh is used.
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun showSaveProgress() {
        runSafely {
            binding.btnSave.showProgress(LoadingStyleSetter)
            // Blocks repeated saves while one is pending.
            binding.btnSave.isClickable = false
        }
    }

    private fun resetSaveButton() {
        runSafely {
            // Puts the save label back in place of the loading text.
            binding.btnSave.hideProgress(getString(R.string.save))
            binding.btnSave.isClickable = true
        }
    }

    /**
     * Events are matched by equality against ToggleState.On and ToggleState.Off, and any other
     * event is ignored. On shows the lost-connection toast and leaves the sheet open. Off shows
     * the success toast and dismisses it.
     */
    override fun onEvent(event: Any) {
        runSafely {
            if (event == ToggleState.On) {
                resetSaveButton()
                showLongToast(getString(R.string.device_lost_connection))
            } else if (event == ToggleState.Off) {
                resetSaveButton()
                showLongToast(getString(R.string.update_effect_success))
                dismiss()
            }
        }
    }

    companion object {
    }

    /**
     * Assigned in createView, so every other method that reads it must run after that.
     */
    lateinit var binding: FragmentRs485SixGangBinding
}
