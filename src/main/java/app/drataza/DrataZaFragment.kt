/*
 * Shows a bottom sheet for a four-button relay device, where each button's name and active flag
 * can be edited and then saved. setupUi reads the device id from the arguments and hands it to the
 * view model. setupListeners then observes deviceLiveData, parses the device's otherStates JSON
 * into relayInfo, fills in any missing parts with defaults and draws the labels and check icons.
 * The click handlers in setupViews change relayInfo in place and update the views to match. Save
 * sends relayInfo to updateConfig and locks the button until onEvent receives ViewEvent.Refresh,
 * so relayInfo is the one piece of state that the observer, the handlers and the save path all
 * share.
 */
package app.drataza

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.common.JsonHelper
import app.common.runSafely
import app.common.showLongToast
import app.databinding.SettingsScreenBaseBinding as FragmentRs485DrataZaConfigBinding
import app.ralratia.DeviceMoreOptionFragment
import app.ui.base2.BaseBottomSheetFragment
import app.ui.base2.EventListener2
import app.util2.setOnSafeClickListener
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.app.ui.fenviren.setting.SettingFragment
import com.torronex.bean.DrataZaInfo
import com.torronex.lifi_home.R
import dialog.EditNameDialog

class DrataZaFragment : BaseBottomSheetFragment<DrataZaConfigViewModel>(),
    EventListener2 {
    /**
     * Assigned in createView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentRs485DrataZaConfigBinding
    /**
     * Null until the first deviceLiveData emission, and then never null again. It is replaced
     * whenever an emission carries non-empty otherStates, which drops any unsaved edits.
     */
    var relayInfo: DrataZaInfo? = null

    override fun getViewModelClass(): Class<DrataZaConfigViewModel> {
        return DrataZaConfigViewModel::class.java
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        // Inflated with attachToRoot false, so the returned root is attached to the container by
        // the caller.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_rs485_relay_4_gang_config,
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
                    // A hub-mesh device gets DeviceMoreOptionFragment and any other device gets
                    // SettingFragment. When deviceLiveData has no value yet, the else branch runs
                    // and passes a null id.
                    if (viewModel.deviceLiveData.value != null && viewModel.deviceLiveData.value!!.isHubMesh()) {
                        val fragment = DeviceMoreOptionFragment()
                        fragment.arguments =
                            bundleOf("DEVICE_DATA" to viewModel.deviceLiveData.value?.id)
                        fragment.show(
                            parentFragmentManager,
                            "MoreOptionBottomSheetFragment"
                        )
                    } else {
                        val fragment = SettingFragment()
                        fragment.arguments =
                            bundleOf("DEVICE_DATA" to viewModel.deviceLiveData.value?.id)
                        fragment.show(parentFragmentManager, "FenviRenSetting")

                    }
                }
            }
            binding.btnBack.setOnSafeClickListener {
                runSafely {
                    dismiss()
                }
            }

            // The four edit-name handlers differ only in the button they write to and the label
            // they refresh. If relayInfo is still null, the label changes but no name is stored,
            // because the safe-call assignment does nothing.
            binding.btnEditNameButton1.setOnSafeClickListener {
                runSafely {
                    val dialog = EditNameDialog()
                    dialog.listener = (object : EditNameDialog.NameListener {
                        override fun onNameSaved(name: String) {
                            runSafely {
                                relayInfo?.state?.button1?.name = name
                                binding.labelOne.text = name
                            }
                        }
                    })
                    dialog.show(
                        parentFragmentManager,
                        ""
                    )
                }
            }

            binding.btnEditNameButton2.setOnSafeClickListener {
                runSafely {
                    val dialog = EditNameDialog()
                    dialog.listener = (object : EditNameDialog.NameListener {
                        override fun onNameSaved(name: String) {
                            runSafely {
                                relayInfo?.state?.button2?.name = name
                                binding.labelTwo.text = name
                            }
                        }
                    })
                    dialog.show(
                        parentFragmentManager,
                        ""
                    )
                }
            }

            binding.btnEditNameButton3.setOnSafeClickListener {
                runSafely {
                    val dialog = EditNameDialog()
                    dialog.listener = (object : EditNameDialog.NameListener {
                        override fun onNameSaved(name: String) {
                            runSafely {
                                relayInfo?.state?.button3?.name = name
                                binding.labelThree.text = name
                            }
                        }
                    })
                    dialog.show(
                        parentFragmentManager,
                        ""
                    )
                }
            }

            binding.btnEditNameButton4.setOnSafeClickListener {
                runSafely {
                    val dialog = EditNameDialog()
                    dialog.listener = (object : EditNameDialog.NameListener {
                        override fun onNameSaved(name: String) {
                            runSafely {
                                relayInfo?.state?.button4?.name = name
                                binding.labelFour.text = name
                            }
                        }
                    })
                    dialog.show(
                        parentFragmentManager,
                        ""
                    )
                }
            }

            // The icons are offset by one from the buttons: iconTwo toggles button1, iconThree
            // button2, iconFour button3 and iconFive button4.
            binding.iconTwo.setOnClickListener {
                runSafely {
                    // Comparing with != true treats a null flag as false, so null becomes true,
                    // true becomes false and false becomes true.
                    relayInfo?.state?.button1?.isActived =
                        relayInfo?.state?.button1?.isActived != true

                    // The icon is picked by reading the flag back rather than from the value just
                    // computed, so a null relayInfo leaves the unchecked icon showing.
                    if (relayInfo?.state?.button1?.isActived == true) {
                        binding.iconTwo.setImageResource(R.drawable.ic_checked)
                    } else {
                        binding.iconTwo.setImageResource(R.drawable.ic_check_box)
                    }
                }
            }

            binding.iconThree.setOnClickListener {
                runSafely {
                    relayInfo?.state?.button2?.isActived =
                        relayInfo?.state?.button2?.isActived != true

                    if (relayInfo?.state?.button2?.isActived == true) {
                        binding.iconThree.setImageResource(R.drawable.ic_checked)
                    } else {
                        binding.iconThree.setImageResource(R.drawable.ic_check_box)
                    }
                }
            }

            binding.iconFour.setOnClickListener {
                runSafely {
                    relayInfo?.state?.button3?.isActived =
                        relayInfo?.state?.button3?.isActived != true

                    if (relayInfo?.state?.button3?.isActived == true) {
                        binding.iconFour.setImageResource(R.drawable.ic_checked)
                    } else {
                        binding.iconFour.setImageResource(R.drawable.ic_check_box)
                    }
                }
            }

            binding.iconFive.setOnClickListener {
                runSafely {
                    relayInfo?.state?.button4?.isActived =
                        relayInfo?.state?.button4?.isActived != true

                    if (relayInfo?.state?.button4?.isActived == true) {
                        binding.iconFive.setImageResource(R.drawable.ic_checked)
                    } else {
                        binding.iconFive.setImageResource(R.drawable.ic_check_box)
                    }
                }
            }

            // Does nothing when relayInfo is null, that is, before the first device emission. In
            // that case the progress spinner is never shown either.
            binding.btnSave.setOnSafeClickListener {
                runSafely {
                    relayInfo?.let {
                        showSaveProgress()
                        viewModel.updateConfig(it)
                    }
                }
            }
        }
    }

    override fun initArguments() {

    }

    override fun setupUi() {
        runSafely {
            // The device id is read under the key "DeviceData", which differs from the
            // "DEVICE_DATA" key this fragment uses when it opens child sheets. A missing or empty
            // id skips init, so deviceLiveData may never emit.
            val deviceDataId = arguments?.getString("DeviceData")
            if (!deviceDataId.isNullOrEmpty()) {
                viewModel.init(deviceDataId)
            }
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        runSafely {
            // Runs on every emission, so incoming device data re-renders all labels and icons from
            // relayInfo.
            viewModel.deviceLiveData.observe(viewLifecycleOwner) {
                binding.labelFive.text = it.name
                // When otherStates is null or empty, the previous relayInfo is kept, and if there
                // was none the next step creates an empty one.
                if (it.otherStates != null && it.otherStates!!.isNotEmpty()) {
                    relayInfo = JsonHelper.gson.fromJson(
                        it.otherStates,
                        DrataZaInfo::class.java
                    )
                }

                // Creates each missing level so that the later safe-call writes from the name and
                // toggle handlers reach a real object instead of being skipped.
                if (relayInfo == null) {
                    relayInfo = DrataZaInfo()
                }
                if (relayInfo?.state == null) {
                    relayInfo?.state = DrataZaInfo.DrataZaState()
                }
                if (relayInfo?.state?.button1 == null) {
                    relayInfo?.state?.button1 = DrataZaInfo.DrataZaState.ButtonInfo()
                }
                if (relayInfo?.state?.button2 == null) {
                    relayInfo?.state?.button2 = DrataZaInfo.DrataZaState.ButtonInfo()
                }
                if (relayInfo?.state?.button3 == null) {
                    relayInfo?.state?.button3 = DrataZaInfo.DrataZaState.ButtonInfo()
                }
                if (relayInfo?.state?.button4 == null) {
                    relayInfo?.state?.button4 = DrataZaInfo.DrataZaState.ButtonInfo()
                }

                // A null or empty name falls back to the localised default label for that button
                // position.
                if (relayInfo?.state?.button1?.name.isNullOrEmpty()) {
                    binding.labelOne.text = getString(R.string.button_1)
                } else {
                    binding.labelOne.text = relayInfo?.state?.button1?.name
                }

                if (relayInfo?.state?.button2?.name.isNullOrEmpty()) {
                    binding.labelTwo.text = getString(R.string.button_2)
                } else {
                    binding.labelTwo.text = relayInfo?.state?.button2?.name
                }

                if (relayInfo?.state?.button3?.name.isNullOrEmpty()) {
                    binding.labelThree.text = getString(R.string.button_3)
                } else {
                    binding.labelThree.text = relayInfo?.state?.button3?.name
                }

                if (relayInfo?.state?.button4?.name.isNullOrEmpty()) {
                    binding.labelFour.text = getString(R.string.button_4)
                } else {
                    binding.labelFour.text = relayInfo?.state?.button4?.name
                }

                // Uses the same offset mapping as the click handlers, with button1 drawn on
                // iconTwo and so on.
                if (relayInfo?.state?.button1?.isActived == true) {
                    binding.iconTwo.setImageResource(R.drawable.ic_checked)
                } else {
                    binding.iconTwo.setImageResource(R.drawable.ic_check_box)
                }

                if (relayInfo?.state?.button2?.isActived == true) {
                    binding.iconThree.setImageResource(R.drawable.ic_checked)
                } else {
                    binding.iconThree.setImageResource(R.drawable.ic_check_box)
                }

                if (relayInfo?.state?.button3?.isActived == true) {
                    binding.iconFour.setImageResource(R.drawable.ic_checked)
                } else {
                    binding.iconFour.setImageResource(R.drawable.ic_check_box)
                }

                if (relayInfo?.state?.button4?.isActived == true) {
                    binding.iconFive.setImageResource(R.drawable.ic_checked)
                } else {
                    binding.iconFive.setImageResource(R.drawable.ic_check_box)
                }
            }
        }
    }

    /**
     * Making the button unclickable blocks repeated saves while an update is in flight. It stays
     * locked until resetSaveButton runs on the Refresh event.
     */
    private fun showSaveProgress() {
        runSafely {
            binding.btnSave.showProgress {
                buttonTextRes = R.string.loading
                progressColor = Color.WHITE
            }
            binding.btnSave.isClickable = false
        }
    }

    private fun resetSaveButton() {
        runSafely {
            // Restores the save text that showProgress replaced with the loading text.
            binding.btnSave.hideProgress(getString(R.string.save))
            binding.btnSave.isClickable = true
        }
    }

    override fun onEvent(event: Any) {
        runSafely {
            // Only ViewEvent.Refresh is handled, and every other event is ignored without any
            // effect. If Refresh never arrives, the save button stays disabled with its spinner
            // showing.
            when (event) {
                ViewEvent.Refresh -> {
                    showLongToast(getString(R.string.update_successfull))
                    resetSaveButton()
                }
            }
        }
    }


    companion object {

    }

}
