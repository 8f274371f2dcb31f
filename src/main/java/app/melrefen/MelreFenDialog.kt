/*
 * Shows a dialog that cannot be cancelled by the user and that moves the given devices into a
 * chosen group. Location and group lists from the view model fill two spinners, and picking a
 * location passes its id back to the view model. Accept locks both buttons behind a progress
 * indicator and hands the selected group to the view model. Mesh subscription-status events are
 * forwarded to the view model, and move results return through onEvent. The screen stays on from
 * binding until the view is destroyed.
 */
package app.melrefen

import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import app.attrs.ApplicationHolder
import app.common.isTablet
import app.common.runSafely
import app.common.setKeepScreenOn
import app.common.showLongToast
import app.databinding.MelreFenDialogBinding
import app.ui.base2.BaseMVVMDialog
import app.ui.base2.EventListener2
import app.util2.DialogMetricsUtils
import app.util2.setOnSafeClickListener
import com.github.razir.progressbutton.ProgressParams
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.bean.Location
import com.torronex.lifi_home.R
import com.telink.ble.mesh.core.message.config.ModelSubscriptionStatusMessage
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.EventListener
import ui.spinner.GroupAdapter
import ui.spinner.LocationAdapter

class MelreFenDialog : BaseMVVMDialog<MelreFenViewModel>(), EventListener<String>, EventListener2 {
    private lateinit var viewBinding: MelreFenDialogBinding
    /**
     * Invoked on the UI thread for every MoveSuccessEvent, whether or not the move succeeded.
     */
    var moveCallback: MoveCallback? = null

    interface MoveCallback {
        fun onMoved()
    }

    /**
     * Never reassigned; it restores a spinner position only when an item's id equals its first
     * (location) or second (group) value.
     */
    private val selection = Pair("", "")
    /**
     * Must be assigned before the view model is ready, because it is passed to the view model only
     * once, in onViewModelReady.
     */
    var devices: List<Device> = emptyList()

    override fun bindViews(rootView: View) = runSafely {
        setKeepScreenOn(true, requireActivity())
        viewBinding = MelreFenDialogBinding.bind(rootView)
        // These two settings stop outside taps and back presses from closing the dialog. It then
        // closes only through the cancel button, a successful move or a cancel event.
        dialog?.setCanceledOnTouchOutside(false)
        isCancelable = false

        // Binding the button here lets the later showProgress and hideProgress calls swap and
        // animate its text.
        bindProgressButton(viewBinding.btnAccept)
        viewBinding.btnAccept.attachTextChangeAnimator()
        // From here on, subscription-status messages reach performed, which passes them to the
        // view model.
        ApplicationHolder.application.addEventListener(ModelSubscriptionStatusMessage::class.java.name, this)
    }

    override fun observeData() {

    }

    override fun getLayoutRes(): Int = R.layout.dialog_move_device

    /**
     * Uses 60% of the screen width on tablets and 80% otherwise. For example, 1200 px gives 720 or
     * 960. Without an activity it falls back to WRAP_CONTENT.
     */
    override fun getDialogWidth(): Int {
        val screenwidth = activity?.let { DialogMetricsUtils.getDisplayMetrics(it) }

        return if (isTablet()) {
            (screenwidth?.widthPixels?.times(0.6))?.toInt() ?: WindowManager.LayoutParams.WRAP_CONTENT
        } else (screenwidth?.widthPixels?.times(0.8))?.toInt() ?: WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun onDestroyView() {
        super.onDestroyView()
        runSafely {
            setKeepScreenOn(false, requireActivity())
        }
    }

    override fun performed(event: Event<String>) = runSafely {
        when (event.type) {
            ModelSubscriptionStatusMessage::class.java.name -> {
                viewModel.handleConfigGroupMeshResponse(event)
            }
        }
    }

    override fun getViewModelClass(): Class<MelreFenViewModel> {
        return MelreFenViewModel::class.java
    }

    /**
     * Each branch does its view work through runOnUiThread, so it runs on the main thread whatever
     * thread delivers the event.
     */
    override fun onEvent(event: Any) = runSafely {
        if (event is MoveEvent.MoveSuccessEvent) {
            requireActivity().runOnUiThread {
                moveCallback?.onMoved()
                // A failed result still fires the callback but leaves the buttons locked and the
                // dialog open.
                if(event.isSuccess) {
                    enableButtons()
                    dismiss()
                }
            }
        } else if (event is MoveEvent.ConnectionLostEvent) {
            requireActivity().runOnUiThread {
                showLongToast(getString(R.string.ble_mesh_is_losing_connection_when_move_device, event.listDeviceName))
            }
        } else if (event == MoveEvent.MoveCancelEvent) {
            requireActivity().runOnUiThread {
                enableButtons()
                dismiss()
            }
        }
    }

    override fun onViewModelReady() {
        super.onViewModelReady()
        // Devices are handed over before the observers start. Later changes to the devices field
        // are not seen by the view model.
        viewModel.setDevices(devices)
        runSafely {
            viewModel.locations.observe(viewLifecycleOwner) {
                updateLocations(it)
            }
            viewModel.groups.observe(viewLifecycleOwner) {
                updateGroups(it)
            }
        }
    }

    private fun updateLocations(locations: List<Location>) = runSafely {
        val adapter: LocationAdapter = LocationAdapter(
            this.requireActivity(),
            R.layout.spinner_device_item_white_dialog,
            R.id.text1,
            locations
        )
        // indexOfFirst gives -1 when no location matches. The guard then leaves the spinner on its
        // default first item.
        val initLocation = locations.indexOfFirst { it.id == selection.first }
        viewBinding.floorSpinner.adapter = adapter
        if (initLocation >= 0) {
            viewBinding.floorSpinner.setSelection(initLocation)
        }
    }

    private fun updateGroups(groups: List<Group>) = runSafely {
        val initGroup = groups.indexOfFirst { it.id == selection.second }
        val adapter: GroupAdapter = GroupAdapter(
            requireActivity(), R.layout.spinner_device_item_white_dialog, R.id.text1, groups

        )
        viewBinding.roomSpinner.adapter = adapter
        if (initGroup >= 0) {
            viewBinding.roomSpinner.setSelection(initGroup)
        }
    }

    override fun initViews() = runSafely {
        viewBinding.floorSpinner.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(
                adapter: AdapterView<*>?,
                v: View?,
                position: Int,
                id: Long
            ) = runSafely {
                // The position indexes the view model's current location list, which is the same
                // list the adapter was built from in updateLocations.
                viewModel.locations.value?.get(position)?.let {
                    viewModel.updateListGroup(it.id)
                }
            }

            override fun onNothingSelected(adapter: AdapterView<*>?) {

            }
        }

        viewBinding.roomSpinner.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(
                adapter: AdapterView<*>?,
                v: View?,
                position: Int,
                id: Long
            ) {

            }

            override fun onNothingSelected(adapter: AdapterView<*>?) {

            }
        }

        viewBinding.btnCancel.setOnSafeClickListener {
            dismiss()
        }

        viewBinding.btnAccept.setOnSafeClickListener {
            runSafely {
                // selectedItem is null when the room spinner holds no groups. In that case a toast
                // is shown and nothing is sent.
                val group = viewBinding.roomSpinner.selectedItem ?: run {
                    showLongToast(getString(R.string.require_group))
                    return@runSafely
                }
                // The buttons stay locked until onEvent re-enables them on a successful move or a
                // cancel event.
                disableButtons()
                viewModel.melreFenToGroup(group as Group)
            }
        }
    }

    private fun enableButtons() = runSafely {
        // Puts back the OK label that showProgress replaced with the loading text.
        viewBinding.btnAccept.hideProgress(getString(R.string.ok))
        viewBinding.btnAccept.isClickable = true
        viewBinding.btnCancel.isClickable = true
    }

    /**
     * Blocks clicks through isClickable while the accept button shows the progress look set by
     * ProgressStyler.
     */
    fun disableButtons() = runSafely {
        viewBinding.btnAccept.showProgress(ProgressStyler)
        viewBinding.btnAccept.isClickable = false
        viewBinding.btnCancel.isClickable = false
    }

    /**
     * Shared progress style: the loading string as the button text and a white indicator.
     */
    private object ProgressStyler : (ProgressParams) -> Unit {
        override fun invoke(progress: ProgressParams) {
            progress.buttonTextRes = R.string.loading
            progress.progressColor = Color.WHITE
        }
    }
}
