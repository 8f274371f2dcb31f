/*
 * Bottom-sheet screen that controls a two-layer curtain device, with separate open, pause and
 * close buttons for the thin and the thick layer. A device id string from the arguments is passed
 * to the view model, whose selectedDevice value then drives the caption and the online/offline
 * panels. Each control tap stores the chosen action in thinState or thickState, repaints all six
 * button backgrounds from those two fields, and then calls the matching view model command. Device
 * events from the shared event bus refresh the online panels only when they concern the device on
 * screen.
 */
package app.miretro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.common.runSafely
import app.device.event.DeviceEvent
import app.databinding.IconGridBinding2
import app.ralratia.DeviceMoreOptionFragment
import eventbus.EventBus2
import app.ui.base2.BaseBottomSheetFragment
import app.util2.setOnSafeClickListener
import com.torronex.app.ui.fenviren.setting.SettingFragment
import com.torronex.bean.Device
import com.torronex.lifi_home.R

class MireTroFragment : BaseBottomSheetFragment<MireTroControlViewModel>() {

    companion object {}

    lateinit var binding: IconGridBinding2

    /**
     * The two layers are tracked independently and start as null, so no button is highlighted
     * until the first tap. Within this class they are set only by the button handlers, so they
     * show the last tapped action, not a state reported by the device.
     */
    var thinState: CurtainState? = null
    var thickState: CurtainState? = null

    override fun getViewModelClass() = MireTroControlViewModel::class.java

    override fun createView(inflater: LayoutInflater, group: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_double_curtain_control, group, false)
        return binding.root
    }

    override fun initArguments() {

    }

    override fun setupViews() = runSafely {

        binding.btnOpen.setOnSafeClickListener {
            runSafely {
                // The state is set and the highlights repainted before the command is sent, so the
                // highlight changes on the tap itself.
                thinState = CurtainState.OPEN_THIN
                updateHighlights()
                viewModel.open()
            }
        }

        binding.btnClose.setOnSafeClickListener {
            runSafely {
                thinState = CurtainState.CLOSE_THIN
                updateHighlights()
                viewModel.close()
            }
        }

        binding.btnPause.setOnSafeClickListener {
            runSafely {
                thinState = CurtainState.PAUSE_THIN
                updateHighlights()
                viewModel.pause()
            }
        }

        binding.btnOpenThick.setOnSafeClickListener {
            runSafely {
                thickState = CurtainState.OPEN_THICK
                updateHighlights()
                viewModel.openThick()
            }
        }

        binding.btnCloseThick.setOnSafeClickListener {
            runSafely {
                thickState = CurtainState.CLOSE_THICK
                updateHighlights()
                viewModel.closeThick()
            }
        }

        binding.btnPauseThick.setOnSafeClickListener {
            runSafely {
                thickState = CurtainState.PAUSE_THICK
                updateHighlights()
                viewModel.pauseThick()
            }
        }

        binding.btnMoreOption.setOnSafeClickListener {
            runSafely {
                // A missing device counts as not hub-mesh, so the settings sheet below opens with
                // a null id in that case.
                val isHubMesh = viewModel.selectedDevice.value?.isHubMesh() == true

                if (isHubMesh) {
                    val moreOptionBottomSheet = DeviceMoreOptionFragment()
                    moreOptionBottomSheet.arguments =
                        bundleOf("DEVICE_DATA" to viewModel.selectedDevice.value?.id)
                    moreOptionBottomSheet.show(childFragmentManager, "MoreOptionBottomSheetFragment")
                } else {
                    val settingBottomSheet = SettingFragment()
                    settingBottomSheet.arguments =
                        bundleOf("DEVICE_DATA" to viewModel.selectedDevice.value?.id)
                    settingBottomSheet.show(childFragmentManager, "FenviRenSetting")
                }
            }
        }

        binding.btnBack.setOnSafeClickListener {
            runSafely {
                dismiss()
            }
        }
    }

    override fun setupUi() = runSafely {
        var bundle = arguments
        // The id is read under "DeviceData", while the sheets opened above receive it under
        // "DEVICE_DATA".
        var data = bundle?.getString("DeviceData")

        // With no id, or an empty one, the view model is left uninitialised and selectedDevice may
        // never emit.
        if (!data.isNullOrEmpty()) {
            viewModel.init(data)
        }

        // Refresh the online indicator only for events about the device shown here
        EventBus2.observe(viewLifecycleOwner) { event ->
            when (event) {
                is DeviceEvent.DeviceFocusEvent -> {
                    if (event.device.id == viewModel.selectedDevice.value?.id) {
                        updateOnlineIndicator(event.device)
                    }
                }

                is DeviceEvent.DeviceSelectedEvent -> {
                    if (event.device.id == viewModel.selectedDevice.value?.id) {
                        updateOnlineIndicator(event.device)
                    }
                }

                is DeviceEvent.DeviceTapEvent -> {
                    if (event.device.id == viewModel.selectedDevice.value?.id) {
                        updateOnlineIndicator(event.device)
                    }
                }
            }
        }

    }

    override fun setupListeners() {
        super.setupListeners()
        runSafely {
            // Runs on every emission of the selected device, so a renamed device or a change in
            // its online flag updates the caption and panels.
            viewModel.selectedDevice.observe(viewLifecycleOwner) { device ->
                binding.captionText.text = device.name
                updateOnlineIndicator(device)
            }
        }
    }

    override fun observeData() = Unit

    /**
     * Repaints all six buttons on every call, so within each layer at most one button is orange
     * and the rest revert to the default background. For example, with thinState OPEN_THIN and
     * thickState null, only btnOpen is orange and the other five use the default drawable.
     */
    private fun updateHighlights() {

        if (thinState == CurtainState.CLOSE_THIN) {
            binding.btnClose.setBackgroundResource(R.drawable.bgr_selected_effect_rounded_rect_orange)
        } else {
            binding.btnClose.setBackgroundResource(R.drawable.bgr_selected_effect_rounded_rect_2)
        }

        if (thinState == CurtainState.PAUSE_THIN) {
            binding.btnPause.setBackgroundResource(R.drawable.bgr_selected_effect_rounded_rect_orange)
        } else {
            binding.btnPause.setBackgroundResource(R.drawable.bgr_selected_effect_rounded_rect_2)
        }

        if (thinState == CurtainState.OPEN_THIN) {
            binding.btnOpen.setBackgroundResource(R.drawable.bgr_selected_effect_rounded_rect_orange)
        } else {
            binding.btnOpen.setBackgroundResource(R.drawable.bgr_selected_effect_rounded_rect_2)
        }

        if (thickState == CurtainState.CLOSE_THICK) {
            binding.btnCloseThick.setBackgroundResource(R.drawable.bgr_selected_effect_rounded_rect_orange)
        } else {
            binding.btnCloseThick.setBackgroundResource(R.drawable.bgr_selected_effect_rounded_rect_2)
        }

        if (thickState == CurtainState.PAUSE_THICK) {
            binding.btnPauseThick.setBackgroundResource(R.drawable.bgr_selected_effect_rounded_rect_orange)
        } else {
            binding.btnPauseThick.setBackgroundResource(R.drawable.bgr_selected_effect_rounded_rect_2)
        }

        if (thickState == CurtainState.OPEN_THICK) {
            binding.btnOpenThick.setBackgroundResource(R.drawable.bgr_selected_effect_rounded_rect_orange)
        } else {
            binding.btnOpenThick.setBackgroundResource(R.drawable.bgr_selected_effect_rounded_rect_2)
        }
    }

    /**
     * Exactly one of the two panels is shown at a time. INVISIBLE rather than GONE keeps the
     * hidden panel's space, so the layout does not shift when the status flips.
     */
    private fun updateOnlineIndicator(device: Device) = runSafely {
        if (device.isOnline()) {
            binding.topPanel.visibility = View.VISIBLE
            binding.bottomPanel.visibility = View.INVISIBLE
        } else {
            binding.topPanel.visibility = View.INVISIBLE
            binding.bottomPanel.visibility = View.VISIBLE
        }
    }

}
