/*
 * Presents a bottom sheet for setting up a three-button switch device. It loads the device through
 * the view model and decodes the device's otherStates JSON into a BriraLiaSwitchState. The user
 * can rename the first two buttons and toggle a scene flag on each of the three. Every edit
 * changes the shared deviceState object in memory and updates labels and checkbox icons directly;
 * nothing is sent until Save passes that object to updateConfig. Save progress comes back through
 * onEvent, which switches the save button between a spinner and its normal state.
 */
package app.briralia

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.common.JsonHelper
import app.common.runSafely
import app.common.showLongToast
import app.databinding.GridPanelBinding
import app.ralratia.DeviceMoreOptionFragment
import app.ui.base2.BaseBottomSheetFragment
import app.ui.base2.EventListener2
import app.util2.setOnSafeClickListener
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.app.ui.fenviren.setting.SettingFragment
import com.torronex.bean.Device
import com.torronex.bean.BriraLiaSwitchState
import com.torronex.lifi_home.R
import dialog.EditNameDialog

class BriraLiaConfigFragment : BaseBottomSheetFragment<BriraLiaConfigViewModel>(), EventListener2 {
    /**
     * Filled by the device observer in setupListeners and edited in place by the click handlers.
     * While it is still null, toggles and renames change at most the label, and Save does nothing.
     */
    var deviceState: BriraLiaSwitchState? = null

    override fun getViewModelClass(): Class<BriraLiaConfigViewModel> = BriraLiaConfigViewModel::class.java

    /**
     * Assigned in createView; any handler or observer that touches it before then would throw.
     */
    lateinit var binding: GridPanelBinding
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_three_gang_ac_config,
                container,
                false
            )
        return binding.root
    }

    override fun observeData() {

    }

    override fun setupViews() {
        runSafely {
            binding.btnMoreOption.setOnSafeClickListener {
                runSafely {
                    // The device is read at tap time, not cached. A null device fails the
                    // isHubMesh check and falls through to SettingFragment with a null id.
                    val mDevice: Device? = viewModel.device.getValue()
                    // Hub mesh devices get the more-options sheet, others the scene settings
                    if (mDevice?.isHubMesh == true) {
                        val fragment = DeviceMoreOptionFragment()
                        fragment.arguments = bundleOf(
                            "DEVICE_DATA" to mDevice?.id
                        )
                        fragment.show(childFragmentManager, "MoreOptionBottomSheetFragment")
                    } else {
                        val fragment = SettingFragment()
                        fragment.arguments = bundleOf(
                            "DEVICE_DATA" to mDevice?.id
                        )
                        fragment.show(childFragmentManager, "FenviRenSetting")
                    }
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
                    // The new name lives only in deviceState and on the label until Save is
                    // tapped. If deviceState is null, only the label changes.
                    editNameDialog.listener = (object : EditNameDialog.NameListener {
                        override fun onNameSaved(name: String) {
                            runSafely {
                                deviceState?.button1?.name = name
                                binding.firstLabel.text = name
                            }
                        }
                    })
                    editNameDialog.show(childFragmentManager, "")
                }
            }
            binding.btnEditNameButton2.setOnSafeClickListener {
                runSafely {
                    val editNameDialog = EditNameDialog()
                    editNameDialog.listener = (object : EditNameDialog.NameListener {
                        override fun onNameSaved(name: String) {
                            runSafely {
                                deviceState?.button2?.name = name
                                binding.secondLabel.text = name
                            }
                        }
                    })
                    editNameDialog.show(childFragmentManager, "")
                }
            }
            // The icons are offset from the buttons they control: iconTwo maps to button1,
            // iconThree to button2 and iconFour to button3.
            binding.iconTwo.setOnClickListener {
                runSafely {
                    // Comparing against true treats null like false. So null or false becomes true
                    // and true becomes false; the icon is then redrawn from the new value.
                    deviceState?.button1?.isSceneButton = deviceState?.button1?.isSceneButton != true
                    binding.iconTwo.setImageResource(if (deviceState?.button1?.isSceneButton == true) R.drawable.ic_checked else R.drawable.ic_check_box)
                }
            }

            binding.iconThree.setOnClickListener {
                runSafely {
                    deviceState?.button2?.isSceneButton = deviceState?.button2?.isSceneButton != true
                    binding.iconThree.setImageResource(if (deviceState?.button2?.isSceneButton == true) R.drawable.ic_checked else R.drawable.ic_check_box)
                }
            }

            binding.iconFour.setOnClickListener {
                runSafely {
                    deviceState?.button3?.isSceneButton = deviceState?.button3?.isSceneButton != true
                    binding.iconFour.setImageResource(if (deviceState?.button3?.isSceneButton == true) R.drawable.ic_checked else R.drawable.ic_check_box)
                }
            }

            binding.btnSave.setOnSafeClickListener {
                runSafely {
                    // Sends the whole mutated state object, including names and scene flags.
                    // Nothing is sent if the observer has not yet built a state.
                    deviceState?.let { it1 -> viewModel.updateConfig(it1) }
                }
            }
        }
    }

    override fun initArguments() {

    }

    override fun setupUi() {
        runSafely {
            // Reads the device id under the "DeviceData" key and asks the view model to load it
            // only when the value is non-null and non-empty.
            val argument = arguments?.getString("DeviceData")
            if (argument.isNullOrEmpty().not()) {
                argument?.let { viewModel.loadDevice(it) }
            }
        }

    }

    override fun setupListeners() {
        super.setupListeners()
        runSafely {
            // Runs on each device emission, as long as the view lifecycle is active. Each run
            // rebuilds the state and redraws every label and icon, discarding unsaved edits only
            // when otherStates is non-empty.
            viewModel.device.observe(viewLifecycleOwner) {
                binding.fourthLabel.text = it.name
                // When otherStates is null or empty, no parsing happens and any deviceState from
                // an earlier emission is kept.
                if (it.otherStates.isNullOrEmpty().not()) {
                    deviceState = JsonHelper.gson.fromJson(
                        it.otherStates,
                        BriraLiaSwitchState::class.java
                    )
                }
                // Covers a device with no stored state, giving the handlers a fresh object to edit
                // and save.
                if (deviceState == null) {
                    deviceState = BriraLiaSwitchState()
                }
                // Missing buttons get defaults so that later name and scene-flag assignments
                // through the safe calls actually land. Without them, those assignments would be
                // silently skipped.
                if (deviceState?.button1 == null) {
                    deviceState?.button1 = BriraLiaSwitchState.Button()
                }
                if (deviceState?.button2 == null) {
                    deviceState?.button2 = BriraLiaSwitchState.Button()
                }
                if (deviceState?.button3 == null) {
                    deviceState?.button3 = BriraLiaSwitchState.Button()
                }

                // A null or empty stored name falls back to the default string resource, e.g. an
                // unnamed button1 shows R.string.button_1.
                if (deviceState?.button1?.name.isNullOrEmpty()) {
                    binding.firstLabel.text = getString(R.string.button_1)
                } else {
                    binding.firstLabel.text = deviceState?.button1?.name
                }
                if (deviceState?.button2?.name.isNullOrEmpty()) {
                    binding.secondLabel.text = getString(R.string.button_2)
                } else {
                    binding.secondLabel.text = deviceState?.button2?.name
                }
                if (deviceState?.button3?.name.isNullOrEmpty()) {
                    binding.thirdLabel.text = getString(R.string.button_3)
                } else {
                    binding.thirdLabel.text = deviceState?.button3?.name
                }
                // Icons are re-synced from the state on every emission, matching what the toggle
                // handlers draw.
                binding.iconTwo.setImageResource(if (deviceState?.button1?.isSceneButton == true) R.drawable.ic_checked else R.drawable.ic_check_box)
                binding.iconThree.setImageResource(if (deviceState?.button2?.isSceneButton == true) R.drawable.ic_checked else R.drawable.ic_check_box)
                binding.iconFour.setImageResource(if (deviceState?.button3?.isSceneButton == true) R.drawable.ic_checked else R.drawable.ic_check_box)
            }
        }
    }

    private fun enableSaveButton() {
        runSafely {
            // Restores the button's text to the save string and lets taps through again.
            binding.btnSave.hideProgress(getString(R.string.save))
            binding.btnSave.isClickable = true
        }
    }

    // Shows a loading spinner on the save button and blocks further taps while saving
    private fun disableSaveButton() {
        runSafely {
            binding.btnSave.showProgress {
                buttonTextRes = R.string.loading
                progressColor = Color.WHITE
            }
            binding.btnSave.isClickable = false
        }
    }

    /**
     * Events are matched by equality against the ConfigState values. Only SavedState re-enables
     * the button; UnsupportedState shows a toast and leaves the button as it is.
     */
    override fun onEvent(event: Any) {
        runSafely {
            if (event == ConfigState.SavingState) {
                disableSaveButton()
            } else if (event == ConfigState.UnsupportedState) {
                showLongToast(getString((R.string.device_lost_connection)))
            } else if (event == ConfigState.SavedState) {
                showLongToast(getString(R.string.update_successfull))
                enableSaveButton()
            }
        }
    }

    companion object
}
