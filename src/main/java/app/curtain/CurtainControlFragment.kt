/*
 * Bottom sheet that controls one curtain device. The open, close and pause buttons highlight the
 * pressed button and send the matching command through the view model. setupUi loads the device
 * from the "DeviceData" argument, and the observed device fills in its name and switches between
 * the control and disconnected panels. EventBus2 device events for the same id refresh that panel,
 * and the more-options button opens one of two settings sheets depending on whether the device is
 * hub mesh.
 */
package app.curtain

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.ui.base2.BaseBottomSheetFragment
import com.torronex.app.ui.fenviren.setting.SettingFragment
import com.torronex.bean.Device
import com.torronex.lifi_home.R
import app.common.runSafely
import app.databinding.DeviceControlBinding2
import app.device.event.DeviceEvent
import eventbus.EventBus2
import app.ralratia.DeviceMoreOptionFragment
import app.util2.setOnSafeClickListener

class CurtainControlFragment : BaseBottomSheetFragment<CurtainControlViewModel>() {

    companion object {
    }

    /**
     * Last command chosen in this sheet, not a state reported by the device. It is null until a
     * button is pressed. setState only stores it, so the highlights change only after
     * updateSelectionBackgrounds runs.
     */
    private var state: CurtainAction? = null

    fun setState(state: CurtainAction?) {
        this.state = state
    }

    lateinit var binding: DeviceControlBinding2

    // ----- Implement abstract functions -----
    override fun getViewModelClass() = CurtainControlViewModel::class.java

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_curtain_control,
            container,
            false
        )

        return binding.root
    }

    override fun observeData() {

    }

    override fun setupViews() {
        runSafely {
            // Each command button updates the state and highlights before sending its command, so
            // the highlight follows the tap whatever the command's outcome.
            binding.btnOpen.setOnSafeClickListener {
                runSafely {
                    setState(CurtainAction.OPEN)
                    updateSelectionBackgrounds()

                    viewModel.open()
                }
            }

            binding.btnClose.setOnSafeClickListener {
                runSafely {
                    setState(CurtainAction.CLOSE)
                    updateSelectionBackgrounds()

                    viewModel.close()
                }
            }

            binding.btnPause.setOnSafeClickListener {
                runSafely {
                    setState(CurtainAction.PAUSE)
                    updateSelectionBackgrounds()

                    viewModel.pause()
                }
            }
            binding.btnMoreOption.setOnSafeClickListener {
                runSafely {
                    // A device that is not loaded yet counts as not hub mesh and gets the settings
                    // sheet.
                    val cur = this.viewModel.device.value

                    if (cur?.isHubMesh == true) {
                        val fragment = DeviceMoreOptionFragment()
                        // Both sheets get the device id under "DEVICE_DATA" and are shown in this
                        // sheet's child fragment manager.
                        fragment.setArguments(bundleOf("DEVICE_DATA" to this.viewModel.device.value?.id))
                        fragment.show(
                            this.childFragmentManager,
                            "MoreOptionBottomSheetFragment"
                        )
                    } else {
                        val fragment = SettingFragment()
                        fragment.setArguments(bundleOf("DEVICE_DATA" to this.viewModel.device.value?.id))
                        fragment.show(
                            this.childFragmentManager,
                            "FenviRenSetting"
                        )
                    }
                }
            }
            binding.btnBack.setOnSafeClickListener {
                runSafely {
                    dismiss()
                }
            }
        }
    }

    override fun initArguments() {

    }

    override fun setupUi() {
        runSafely {
            val id = arguments?.getString("DeviceData")
            // A missing or empty id loads nothing, so the name and panels keep their inflated
            // state.
            if (!id.isNullOrEmpty()) {
                viewModel.loadDevice(id)
            }


            // The three handled event kinds act alike: only an event whose device id matches the
            // loaded device refreshes the online panel. Other devices and other event kinds are
            // ignored.
            EventBus2.observe<DeviceEvent>(viewLifecycleOwner) { it ->
                when (it) {
                    is DeviceEvent.DeviceFocusEvent -> {
                        if (it.device.id == viewModel.device.value?.id) {
                            updateOnlineStatus(it.device)
                        }
                    }

                    is DeviceEvent.DeviceSelectedEvent -> {
                        if (it.device.id == viewModel.device.value?.id) {
                            updateOnlineStatus(it.device)
                        }
                    }

                    is DeviceEvent.DeviceTapEvent -> {
                        if (it.device.id == viewModel.device.value?.id) {
                            updateOnlineStatus(it.device)
                        }
                    }

                    else -> {

                    }
                }
            }
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        runSafely {
            // LiveData calls this on every device update while the view is active, so a reloaded
            // device refreshes both the name and the panel.
            viewModel.device.observe(viewLifecycleOwner) {
                binding.deviceNameText.text = it.name

                updateOnlineStatus(it)
            }
        }
    }

    /**
     * Gives the orange background to the one button matching state and the normal background to
     * the other two. For example, PAUSE marks only the pause button, and a null state marks none.
     */
    private fun updateSelectionBackgrounds() {
        if (state == CurtainAction.CLOSE) {
            binding.btnClose.setBackgroundResource(R.drawable.bgr_selected_effect_rounded_rect_orange) // selected
        } else {
            binding.btnClose.setBackgroundResource(R.drawable.bgr_selected_effect_rounded_rect_2) // normal
        }

        if (state == CurtainAction.PAUSE) {
            binding.btnPause.setBackgroundResource(R.drawable.bgr_selected_effect_rounded_rect_orange) // selected
        } else {
            binding.btnPause.setBackgroundResource(R.drawable.bgr_selected_effect_rounded_rect_2) // normal
        }

        if (state == CurtainAction.OPEN) {
            binding.btnOpen.setBackgroundResource(R.drawable.bgr_selected_effect_rounded_rect_orange) // selected
        } else {
            binding.btnOpen.setBackgroundResource(R.drawable.bgr_selected_effect_rounded_rect_2) // normal
        }
    }


    // Handle online/offline switching
    private fun updateOnlineStatus(device: Device) {
        runSafely {
            // INVISIBLE keeps the hidden panel's space in the layout, so the sheet keeps its size
            // when the device goes online or offline. Exactly one panel is visible.
            if (device.isOnline) {
                binding.controlLayout.visibility = View.VISIBLE
                binding.disconnectLayout.visibility = View.INVISIBLE
            } else {
                binding.controlLayout.visibility = View.INVISIBLE
                binding.disconnectLayout.visibility = View.VISIBLE
            }
        }
    }

}
