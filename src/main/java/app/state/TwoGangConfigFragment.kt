/*
 * Bottom sheet that edits the per-button settings of a two-button switch device and saves them
 * through TwoGangConfigViewModel. setupUi asks the view model to load the device named by the
 * "DeviceData" argument. The device observer then parses the device's otherStates JSON into
 * twoGangState, fills in any missing parts, and paints the names and checkboxes. Renames and
 * checkbox taps change twoGangState in place, and Save hands the whole object to updateConfig.
 * Events arriving through onEvent move the Save button between a loading spinner and its normal
 * label.
 */
package app.state

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.common.JsonHelper
import app.common.runSafely
import app.common.showLongToast
import app.databinding.ButtonEditBinding
import app.ralratia.DeviceMoreOptionFragment
import app.ui.base2.BaseBottomSheetFragment
import app.ui.base2.EventListener2 as EventListener
import app.util2.setOnSafeClickListener
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.app.ui.fenviren.setting.SettingFragment
import com.torronex.bean.TwoGangSwitchState
import com.torronex.lifi_home.R
import dialog.EditNameDialog

class TwoGangConfigFragment : BaseBottomSheetFragment<TwoGangConfigViewModel>(), EventListener {

    lateinit var binding: ButtonEditBinding
    /**
     * Null until the first device emission; until then the edit and save handlers do nothing
     * because every access goes through ?.
     */
    var twoGangState: TwoGangSwitchState? = null

    /**
     * Undoes disableSaveButton by restoring the plain "save" label and making the button tappable
     * again.
     */
    private fun enableSaveButton() = runSafely {
        binding.btnSave.hideProgress(getString(R.string.save))
        binding.btnSave.isClickable = true
    }

    /**
     * Swaps the label for a white spinner with loading text and turns off clicks, so further taps
     * do nothing until enableSaveButton runs.
     */
    private fun disableSaveButton() = runSafely {
        binding.btnSave.showProgress {
            buttonTextRes = R.string.loading
            progressColor = Color.WHITE
        }
        binding.btnSave.isClickable = false
    }


    override fun getViewModelClass(): Class<TwoGangConfigViewModel> = TwoGangConfigViewModel::class.java

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_two_gang_ac_config, container, false)
        return binding.root
    }

    override fun observeData() {
    }

    override fun setupViews() = runSafely {

        binding.btnMoreOption.setOnSafeClickListener {
            runSafely {
                // Hub mesh devices get the option sheet, all others the scene settings
                if (viewModel.device.value?.isHubMesh ?: false == true) {
                    val deviceMoreOptionFragment = DeviceMoreOptionFragment()
                    // The device id is null here if the device has not loaded yet, and the child
                    // sheet receives that null under DEVICE_DATA.
                    deviceMoreOptionFragment.setArguments(
                        bundleOf(
                            "DEVICE_DATA" to viewModel.device.value?.id
                        )
                    )
                    deviceMoreOptionFragment.show(childFragmentManager, "MoreOptionBottomSheetFragment")
                } else {
                    val settingFragment = SettingFragment()
                    settingFragment.setArguments(
                        bundleOf(
                            "DEVICE_DATA" to viewModel.device.value?.id
                        )
                    )
                    settingFragment.show(childFragmentManager, "FenviRenSetting")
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
               EditNameDialog().apply {
                   listener = (object : EditNameDialog.NameListener {
                       // Changes only the in-memory twoGangState and the label; nothing is sent
                       // until Save passes twoGangState to updateConfig.
                       override fun onNameSaved(name: String) = runSafely {
                           twoGangState?.button1?.name = name
                           binding.tvNameButton1.text = name
                       }
                   })
               }.show(childFragmentManager, "")
           }
        }

        binding.btnEditNameButton2.setOnSafeClickListener {
          runSafely {
              EditNameDialog().apply {
                  listener = (object : EditNameDialog.NameListener {
                      // Same as button 1: the new name lives only in twoGangState until Save.
                      override fun onNameSaved(name: String) = runSafely {
                          twoGangState?.button2?.name = name
                          binding.tvNameButton2.text = name
                      }
                  })
              }.show(childFragmentManager, "")
          }
        }

        binding.ivSceneButton1.setOnClickListener {
            runSafely {
                // A null flag counts as false, so the first tap on a button with no stored flag
                // sets it to true and shows ic_checked.
                twoGangState?.button1?.isSceneButton = !(twoGangState?.button1?.isSceneButton ?: false)
                if (twoGangState?.button1?.isSceneButton == true) {
                    binding.ivSceneButton1.setImageResource(R.drawable.ic_checked)
                } else {
                    binding.ivSceneButton1.setImageResource(R.drawable.ic_check_box)
                }
            }
        }

        binding.ivSceneButton2.setOnClickListener {
            runSafely {
                twoGangState?.button2?.isSceneButton = !(twoGangState?.button2?.isSceneButton ?: false)
                if (twoGangState?.button2?.isSceneButton == true) {
                    binding.ivSceneButton2.setImageResource(R.drawable.ic_checked)
                } else {
                    binding.ivSceneButton2.setImageResource(R.drawable.ic_check_box)
                }
            }
        }

        binding.btnSave.setOnSafeClickListener {
            runSafely {
                // If no device has arrived yet, twoGangState is null and the tap does nothing.
                twoGangState?.let { viewModel.updateConfig(it) }
            }
        }

    }

    override fun initArguments() {
    }

    /**
     * A missing or empty "DeviceData" string skips loading, so the observer never fires and
     * twoGangState stays null.
     */
    override fun setupUi() = runSafely {
        arguments?.getString("DeviceData")?.let {
            if (it.isNotEmpty()) {
                viewModel.loadDevice(it)
            }
        }

    }

    override fun setupListeners() {
        super.setupListeners()
        runSafely {
            // Runs again on every device emission, so a fresh otherStates value replaces
            // twoGangState and discards any unsaved renames or checkbox changes.
            viewModel.device.observe(viewLifecycleOwner, Observer { device ->
                device.run {
                    binding.tvDeviceName.text = name
                    // When otherStates is null or empty, the previous twoGangState is kept, or a
                    // blank one is built below if there was none.
                    if (!otherStates.isNullOrEmpty()) {
                        twoGangState = JsonHelper.gson.fromJson(otherStates, TwoGangSwitchState::class.java)
                    }
                    // Make sure both buttons exist before they are shown or edited
                    if (twoGangState == null) {
                        twoGangState = TwoGangSwitchState()
                    }
                    if (twoGangState?.button1 == null) {
                        twoGangState?.button1 = TwoGangSwitchState.Button()
                    }
                    if (twoGangState?.button2 == null) {
                        twoGangState?.button2 = TwoGangSwitchState.Button()
                    }
                    // An empty stored name falls back to the default label; the stored name itself
                    // stays empty until the user renames the button.
                    if (twoGangState?.button1?.name.isNullOrEmpty()) {
                        binding.tvNameButton1.text = getString(R.string.button_1)
                    } else {
                        binding.tvNameButton1.text = twoGangState?.button1?.name
                    }
                    if (twoGangState?.button2?.name.isNullOrEmpty()) {
                        binding.tvNameButton2.text = getString(R.string.button_2)
                    } else {
                        binding.tvNameButton2.text = twoGangState?.button2?.name
                    }
                    // Reapplies the same checkbox images as the tap handlers, so the view always
                    // reflects the stored flag after each emission.
                    if (twoGangState?.button1?.isSceneButton == true) {
                        binding.ivSceneButton1.setImageResource(R.drawable.ic_checked)
                    } else {
                        binding.ivSceneButton1.setImageResource(R.drawable.ic_check_box)
                    }
                    if (twoGangState?.button2?.isSceneButton == true) {
                        binding.ivSceneButton2.setImageResource(R.drawable.ic_checked)
                    } else {
                        binding.ivSceneButton2.setImageResource(R.drawable.ic_check_box)
                    }
                }
            })
        }
    }

    companion object {}

    /**
     * Compares the event by equality against the State values. Waiting locks the Save button and
     * Done shows the success toast and unlocks it. Ready only shows the lost-connection toast. Any
     * other event is ignored.
     */
    override fun onEvent(event: Any) = runSafely {
        if (event == State.Waiting
        ) {
            disableSaveButton()
        } else if (event == State.Ready
        ) {
            showLongToast(getString(R.string.device_lost_connection))
        } else if (event == State.Done
        ) {
            showLongToast(getString(R.string.update_successfull))
            enableSaveButton()
        }
    }
}
