/*
 * A bottom sheet that shows and edits the names and on/off flags of the two buttons on one relay
 * device. setupUi asks the view model to load the device, and the observer added in setupListeners
 * passes each emitted Device to updateUi. updateUi parses the device's otherStates JSON into
 * relay2GangInfo, fills in missing parts and binds the views. Click handlers then change
 * relay2GangInfo in place and redraw the matching view. Save hands that same object to the view
 * model and shows progress on the button until onEvent restores it.
 */
package app.ui.relay2gang

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.common.JsonHelper
import app.common.runSafely
import app.common.showLongToast
import app.databinding.AbstractInfoGridBinding
import app.ui.base2.BaseBottomSheetFragment
import app.ui.base2.EventListener2
import app.util2.setOnSafeClickListener
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.app.ui.fenviren.setting.SettingFragment
import com.torronex.app.ui.settingscene.advanced.changewifidevice.DataManager
import com.torronex.bean.Device
import com.torronex.bean.Relay2GangInfo
import com.torronex.lifi_home.R
import dialog.EditNameDialog

class Relay2GangFragment : BaseBottomSheetFragment<Relay2GangViewModel>(), EventListener2 {

    lateinit var binding: AbstractInfoGridBinding

    /**
     * Stays null until the first device is observed, so before then the safe calls in the click
     * handlers change nothing.
     */
    var relay2GangInfo: Relay2GangInfo? = null

    override fun getViewModelClass(): Class<Relay2GangViewModel> {
        return Relay2GangViewModel::class.java
    }

    /**
     * attachToRoot is false so the view comes back unattached and the container is left for the
     * fragment host to manage.
     */
    override fun createView(inflater: LayoutInflater, container:ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_rs485_relay_2_gang_config,
            container,
            false
        )

        return binding.root
    }

    override fun initArguments() {

    }

    override fun setupUi() {
        runSafely {
            // The argument holds a device ID. If it is missing or empty nothing is loaded, the
            // observer never fires, relay2GangInfo stays null and Save does nothing.
            val deviceId = arguments?.getString("DeviceData")
            if (!deviceId.isNullOrEmpty()) {
                viewModel.loadDevice(deviceId)
            }
        }
    }

    override fun setupViews() {
        runSafely {
            binding.btnMoreOption.setOnSafeClickListener {
                runSafely {
                    val settingFragment = SettingFragment()
                    // Reads the LiveData's current value, so if no device has loaded yet the
                    // bundle carries a null ID.
                    val device = viewModel.getDevice().value
                    val bundle = bundleOf(
                        "DEVICE_DATA" to device?.id
                    )

                    settingFragment.arguments = bundle
                    settingFragment.show(childFragmentManager, "FenviRenSetting")
                }
            }

            binding.btnBack.setOnSafeClickListener {
                runSafely {
                    dismiss()
                }
            }
            binding.btnEditNameButton1.setOnSafeClickListener {
                runSafely {
                    val editNameDialog = EditNameDialog()
                    // The saved name only goes into the in-memory relay2GangInfo and the label;
                    // nothing is stored until Save is pressed. If relay2GangInfo is null, the
                    // label still changes but the data does not.
                    editNameDialog.listener = (
                        object : EditNameDialog.NameListener {
                            override fun onNameSaved(name: String) {
                                runSafely {
                                    relay2GangInfo?.state?.button1?.name = name
                                    binding.button1Name.text = name
                                }
                            }
                        }
                    )

                    editNameDialog.show(childFragmentManager, "")
                }
            }

            binding.btnEditNameButton2.setOnSafeClickListener {
                runSafely {
                    val editNameDialog = EditNameDialog()
                    editNameDialog.listener = (
                        object : EditNameDialog.NameListener {
                            override fun onNameSaved(name: String) {
                                runSafely {
                                    relay2GangInfo?.state?.button2?.name = name
                                    binding.button2Name.text = name
                                }
                            }
                        }
                    )

                    editNameDialog.show(childFragmentManager, "")
                }
            }

            binding.btnToggleButton1.setOnClickListener {
                runSafely {
                    // Flips the flag, treating null as off: null or false becomes true, and true
                    // becomes false. The icon is then chosen from the new value.
                    relay2GangInfo?.state?.button1?.isActived =
                        relay2GangInfo?.state?.button1?.isActived != true
                    val isOn = relay2GangInfo?.state?.button1?.isActived == true
                    if (isOn) {
                        binding.btnToggleButton1.setImageResource(R.drawable.ic_checked)
                    } else {
                        binding.btnToggleButton1.setImageResource(R.drawable.ic_check_box)
                    }
                }
            }

            binding.btnToggleButton2.setOnClickListener {
                runSafely {
                    relay2GangInfo?.state?.button2?.isActived =
                        relay2GangInfo?.state?.button2?.isActived != true
                    val isOn = relay2GangInfo?.state?.button2?.isActived == true
                    if (isOn) {
                        binding.btnToggleButton2.setImageResource(R.drawable.ic_checked)
                    } else {
                        binding.btnToggleButton2.setImageResource(R.drawable.ic_check_box)
                    }
                }
            }

            binding.btnSave.setOnSafeClickListener {
                runSafely {
                    // The property is copied into a local val so it can be smart-cast to non-null.
                    val i = relay2GangInfo
                    if (i != null) {
                        disableSaveButton()
                        viewModel.saveRelay2GangInfo(i)
                    }

                }
            }
        }
    }

    private fun disableSaveButton() {
        runSafely {
            // Swaps the button text for a white spinner and the loading string, and the next line
            // blocks further taps so the same save cannot be sent twice.
            binding.btnSave.showProgress {
                buttonTextRes = R.string.loading
                progressColor = Color.WHITE
            }
            binding.btnSave.isClickable = false
        }
    }


    private fun enableSaveButton() {
        runSafely {
            // In the shown code this is called only from onEvent, so the button stays busy until a
            // matching event arrives.
            binding.btnSave.hideProgress(getString(R.string.save))
            binding.btnSave.isClickable = true
        }
    }

    override fun observeData() {

    }

    override fun setupListeners() {
        super.setupListeners()

        runSafely {
            // Bound to viewLifecycleOwner so the observer is removed with the view. Each emission
            // rebinds the whole screen.
            viewModel.getDevice().observe(viewLifecycleOwner) { data ->
                updateUi(data)
            }
        }
    }

    private fun updateUi(data: Device) {
        binding.deviceName.text = data.name
        // When otherStates is null or empty the previous relay2GangInfo is kept, including any
        // unsaved edits. Otherwise it is replaced by a fresh parse.
        if (!data.otherStates.isNullOrEmpty()) {
            relay2GangInfo = JsonHelper.gson.fromJson(data.otherStates, Relay2GangInfo::class.java)
        }
        // Make sure the state and both buttons exist before binding them
        if (relay2GangInfo == null) {
            relay2GangInfo = Relay2GangInfo()
        }
        if (relay2GangInfo?.state == null) {
            relay2GangInfo?.state = Relay2GangInfo.Relay2GangState()
        }
        if (relay2GangInfo?.state?.button1 == null) {
            relay2GangInfo?.state?.button1 = Relay2GangInfo.Relay2GangState.ButtonInfo()
        }

        if (relay2GangInfo?.state?.button2 == null) {
            relay2GangInfo?.state?.button2 = Relay2GangInfo.Relay2GangState.ButtonInfo()
        }

        // An empty or missing name shows the default label. For example, JSON like
        // {"state":{"button1":{"name":""}}} shows the button_1 string.
        if (relay2GangInfo?.state?.button1?.name.isNullOrEmpty()) {
            binding.button1Name.text = getString(R.string.button_1)
        } else {
            binding.button1Name.text = relay2GangInfo?.state?.button1?.name
        }

        if (relay2GangInfo?.state?.button2?.name.isNullOrEmpty()) {
            binding.button2Name.text = getString(R.string.button_2)
        } else {
            binding.button2Name.text = relay2GangInfo?.state?.button2?.name
        }

        // A null or false flag shows the unchecked icon.
        if (relay2GangInfo?.state?.button1?.isActived == true) {
            binding.btnToggleButton1.setImageResource(R.drawable.ic_checked)
        } else {
            binding.btnToggleButton1.setImageResource(R.drawable.ic_check_box)
        }

        if (relay2GangInfo?.state?.button2?.isActived == true) {
            binding.btnToggleButton2.setImageResource(R.drawable.ic_checked)
        } else {
            binding.btnToggleButton2.setImageResource(R.drawable.ic_check_box)

        }
    }

    override fun onEvent(event: Any) {
        runSafely {
            when (event) {
                // Matched by equality against the DataManager.Failure object, and any other event
                // is ignored. This case shows a toast and makes the save button usable again.
                DataManager.Failure -> {
                    showLongToast(getString(R.string.update_successfull))
                    enableSaveButton()
                }
            }
        }
    }

    companion object
}
