/*
 * Shows a dialog that asks for a zone quantity and submits it to AddZoneViewModel.
 * onViewModelReady takes the NavViewModel and ZoneListViewModel from the parent fragment.
 * initViews then hands the selected device to the dialog's view model, so it relies on
 * deviceViewModel already being set. Save parses the input, puts the button into a progress state
 * and calls addZone. The outcome comes back as an AddZoneEvent through onEvent. That method
 * restores the button and shows a toast; on success it also closes the dialog and reloads the
 * parent list.
 */
package app.addzone

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.common.isTablet
import app.common.runSafely
import app.common.showLongToast
import app.databinding.AddZoneDialogBinding
import app.fenviren.nav.NavViewModel
import app.fenviren.zone.ZoneListViewModel
import app.ui.base2.BaseMVVMDialog
import app.ui.base2.EventListener2
import app.util2.DialogMetricsUtils
import app.util2.setOnSafeClickListener
import androidx.lifecycle.ViewModelProvider
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.bean.Device
import com.torronex.lifi_home.R

class AddZoneDialogFragment : BaseMVVMDialog<AddZoneViewModel>(), EventListener2 {
    private lateinit var viewBinding: AddZoneDialogBinding

    private var deviceViewModel: NavViewModel? = null

    private var parentCallback: ZoneListViewModel? = null

    override fun onViewModelReady() {
        super.onViewModelReady()
        runSafely {
            deviceViewModel = ViewModelProvider(requireParentFragment())[NavViewModel::class.java]

            setParentCallback(ViewModelProvider(requireParentFragment())[ZoneListViewModel::class.java])
        }
    }

    override fun initViews() {
        runSafely {
            // When no device is selected, or the NavViewModel lookup failed, an empty Device() is
            // passed instead.
            viewModel.setDevice(deviceViewModel?.selectedDevice?.value ?: Device())
        }
    }

    override fun observeData() {}

    override fun bindViews(rootView: View) {
        viewBinding = AddZoneDialogBinding.bind(rootView)
        // Together with isCancelable = false, this blocks outside taps and Back, so the dialog
        // closes only through Cancel or a Success event.
        dialog?.setCanceledOnTouchOutside(false)
        isCancelable = false
        viewBinding.btnSave.setOnSafeClickListener {
            runSafely {
                // An empty or non-numeric entry makes toInt throw, so neither the progress state
                // nor the toast below happens.
                val zoneCount = viewBinding.nameInput.text.toString().trim().toInt()
                // Zero or negative counts are rejected with a toast and addZone is not called.
                if (zoneCount > 0) {
                    showSaveProgress()
                    viewModel.addZone(zoneCount)
                } else {
                    showLongToast(getString(R.string.require_zone_quantity))
                }
            }
        }
        viewBinding.btnCancel.setOnSafeClickListener {
            runSafely {
                dismiss()
            }
        }
    }

    @LayoutRes
    override fun getLayoutRes(): Int {
        return R.layout.dialog_add_zone
    }

    override fun getDialogWidth(): Int {
        // The width is 60% of the screen on tablets and 80% elsewhere, e.g. 1080 px phone → 864.
        // Without an activity it falls back to WRAP_CONTENT.
        val dm = activity?.let { DialogMetricsUtils.getDisplayMetrics(it) }
        return if (isTablet()) {
            dm?.let { (it.widthPixels.toDouble() * 0.6).toInt() } ?: ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            dm?.let { (it.widthPixels.toDouble() * 0.8).toInt() } ?: ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    fun setParentCallback(parentCallback: ZoneListViewModel) {
        this.parentCallback = parentCallback
    }

    override fun getViewModelClass(): Class<AddZoneViewModel> {
        return AddZoneViewModel::class.java
    }

    private fun showSaveProgress() {
        runSafely {
            viewBinding.btnSave.showProgress {
                buttonTextRes = R.string.loading
                progressColor = Color.WHITE
            }
            // Disabling clicks blocks repeat submissions until restoreSaveButton re-enables them
            // after an event.
            viewBinding.btnSave.isClickable = false
        }
    }

    private fun restoreSaveButton() {
        runSafely {
            viewBinding.btnSave.hideProgress(getString(R.string.save))
            viewBinding.btnSave.isClickable = true
        }
    }

    /**
     * Events are matched by equality against the AddZoneEvent singletons, and unrecognised events
     * are ignored.
     */
    override fun onEvent(event: Any) {
        when {
            event == AddZoneEvent.Success -> {
                restoreSaveButton()
                showLongToast(getString(R.string.add_zone_successfully))
                dismiss()
                // parentCallback stays null if the parent lookup failed, and then no reload
                // happens.
                parentCallback?.reloadData()
            }
            event == AddZoneEvent.Retry -> {
                restoreSaveButton()
                showLongToast(getString(R.string.common_retry_message))
            }
            event == AddZoneEvent.HubDisconnected -> {
                restoreSaveButton()
                showLongToast(getString(R.string.hub_disconnect_when_add_device))
            }
        }
    }
}
