package app.velratra

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.common.JsonHelper
import app.common.runSafely
import app.common.showLongToast
import app.databinding.GridItemBinding
import app.ralratia.DeviceMoreOptionFragment as MoreOptionBottomSheetFragment
import app.ui.base2.BaseBottomSheetFragment
import app.ui.base2.EventListener2
import app.util2.setOnSafeClickListener
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.app.ui.fenviren.setting.SettingFragment
import com.torronex.bean.VelraTraSwitchState
import com.torronex.lifi_home.R
import dialog.EditNameDialog

class VelraTraSwitchFragment : BaseBottomSheetFragment<VelraTraConfigViewModel>(), EventListener2 {

    /**
     * Set in createView; reading it before then throws, so every listener and observer below
     * assumes the view already exists.
     */
    lateinit var binding: GridItemBinding

    /**
     * Working copy of the device's switch settings. The devices observer fills it, the name dialog
     * and scene toggle edit it in place, and Save sends it. It stays null until the first device
     * emission, so taps made earlier fall through the safe calls and change nothing.
     */
    var state: VelraTraSwitchState? = null

    companion object {

    }

    override fun getViewModelClass(): Class<VelraTraConfigViewModel> {
        return VelraTraConfigViewModel::class.java
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_one_gang_ac_config,
            container,
            false
        )
        return binding.root

    }

    override fun observeData() {

    }

    override fun initArguments() {

    }

    /**
     * A missing or empty "DeviceData" argument skips loading, so devices never emits and state
     * stays null.
     */
    override fun setupUi() {
        runSafely {
            arguments?.getString("DeviceData")?.let {
                if (it.isNotEmpty()) {
                    viewModel.loadDevice(it)
                }
            }
        }
    }


    override fun setupViews() {
        runSafely {
            binding.btnMoreOption.setOnSafeClickListener {
                runSafely {
                    // A null device counts as not hub mesh and opens SettingFragment with a null
                    // id.
                    if (viewModel.devices.value?.isHubMesh == true) {
                        MoreOptionBottomSheetFragment().apply {
                            // The label makes viewModel resolve to this fragment's view model, not
                            // to one on the sheet being built inside apply.
                            arguments = bundleOf("DEVICE_DATA" to this@VelraTraSwitchFragment.viewModel.devices.value?.id)
                            show(this@VelraTraSwitchFragment.childFragmentManager, "MoreOptionBottomSheetFragment")
                        }
                    } else {
                        SettingFragment().apply {
                            arguments = bundleOf("DEVICE_DATA" to this@VelraTraSwitchFragment.viewModel.devices.value?.id)
                            show(this@VelraTraSwitchFragment.childFragmentManager, "FenviRenSetting")
                        }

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
                    editNameDialog.listener = (object : EditNameDialog.NameListener {
                        override fun onNameSaved(name: String) {
                            runSafely {

                                // Only the in-memory state changes here; nothing is stored until
                                // Save calls updateConfig.
                                state?.button1?.name = name
                                binding.subtitleText.text = name
                            }
                        }
                    })
                    editNameDialog.show(childFragmentManager, "")
                }
            }

            binding.topIcon.setOnClickListener {
                runSafely {
                    // A null flag counts as false, so the first tap on an unset button sets it to
                    // true; true then flips to false.
                    state?.button1?.isSceneButton = !(state?.button1?.isSceneButton == true)
                    if (state?.button1?.isSceneButton == true) {
                        binding.topIcon.setImageResource(R.drawable.ic_checked)
                    } else {
                        binding.topIcon.setImageResource(R.drawable.ic_check_box)
                    }
                }
            }
            binding.btnSave.setOnSafeClickListener {
                runSafely {
                    // Before the first device emission state is null, so Save does nothing.
                    state?.let {
                        viewModel.updateConfig(it)
                    }

                }
            }


        }
    }

    override fun setupListeners() {
        super.setupListeners()
        runSafely {
            // Each emission parses otherStates again and replaces state, so unsaved name or scene
            // edits are lost whenever the device updates.
            viewModel.devices.observe(viewLifecycleOwner) {
                binding.footerText.text = it.name
                // If otherStates is null or empty, the previous state is kept. Gson returns null
                // for the JSON text "null", and the check below handles that case.
                if (it.otherStates?.isNotEmpty() == true) {
                    state = JsonHelper.gson.fromJson(it.otherStates, VelraTraSwitchState::class.java)
                }

                // These two defaults make sure state and button1 exist, so the later safe-call
                // writes take effect instead of silently doing nothing.
                if (state == null) {
                    state = VelraTraSwitchState()
                }
                if (state?.button1 == null) {
                    state?.button1 = VelraTraSwitchState.Button()
                }
                // A null or empty name shows the generic button_1 label instead.
                if (state?.button1?.name.isNullOrEmpty()) {
                    binding.subtitleText.setText(getString(R.string.button_1))
                } else {
                    binding.subtitleText.text = state?.button1?.name?.toString()
                }


                if (state?.button1?.isSceneButton == true) {
                    binding.topIcon.setImageResource(R.drawable.ic_checked)
                } else {
                    binding.topIcon.setImageResource(R.drawable.ic_check_box)
                }

            }
        }
    }


    /**
     * Events are compared by equality against three Outcome values; any other event is ignored.
     */
    override fun onEvent(event: Any) {
        runSafely {
            if (event == Outcome.Failure) {
                showSavingProgress()
            } else if (event == Outcome.Success) {
                showLongToast(getString(R.string.device_lost_connection))
            } else if (event == Outcome.Pending) {
                showLongToast(getString(R.string.update_successfull))
                enableSaveButton()
            }
        }
    }

    /**
     * Reverses showSavingProgress by putting back the save label and allowing taps again.
     */
    private fun enableSaveButton() {
        runSafely {
            binding.btnSave.hideProgress(getString(R.string.save))
            binding.btnSave.isClickable = true
        }
    }

    /**
     * Replaces the button label with a white spinner and the loading text, and blocks taps until
     * enableSaveButton runs.
     */
    private fun showSavingProgress() {
        runSafely {
            with(binding.btnSave) {
                showProgress {
                    progressColor = Color.WHITE
                    buttonTextRes = R.string.loading
                }
                binding.btnSave.isClickable = false
            }
        }
    }
}
