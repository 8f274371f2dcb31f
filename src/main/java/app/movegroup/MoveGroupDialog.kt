/*
 * Shows a dialog for moving a group to another location. bindViews parses the group from the
 * "GROUP_INFORMATION" argument, passes it to the view model and wires the buttons. Once the view
 * model is ready, each emitted locations list refills the spinner. The spinner preselects the
 * location DataManager reports for the group. Accept is enabled only after a selection whose id
 * differs from viewModel.groupId. Pressing it shows progress, blocks both buttons and calls
 * moveGroup, and the view model's SuccessEvent, delivered through onEvent, restores the buttons
 * and closes the dialog.
 */
package app.movegroup

import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import app.common.JsonHelper
import app.common.isTablet
import app.common.runSafely
import app.common.setKeepScreenOn
import app.databinding.DialogMoveGroupBinding
import app.ui.base2.BaseMVVMDialog
import app.ui.base2.EventListener2
import app.util2.DialogMetricsUtils
import app.util2.setOnSafeClickListener
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.bean.Group
import com.torronex.bean.Location
import com.torronex.bean.dao.DataManager
import com.torronex.lifi_home.R
import ui.spinner.LocationAdapter

class MoveGroupDialog : BaseMVVMDialog<MoveGroupViewModel>(), EventListener2 {
    companion object {

    }

    private lateinit var viewBinding: DialogMoveGroupBinding
    override fun onViewModelReady() {
        super.onViewModelReady()
        runSafely {
            // Observing with viewLifecycleOwner ties the subscription to the dialog's view, and
            // every emission replaces the spinner adapter and its listener.
            viewModel.locations.observe(viewLifecycleOwner) {
                populateLocations(it)
            }
        }
    }

    override fun observeData() {

    }

    override fun bindViews(rootView: View) {
        runSafely {
            setKeepScreenOn(true, requireActivity())
            viewBinding = DialogMoveGroupBinding.bind(rootView)
            // Outside touches and back presses cannot close the dialog, so only Cancel or a
            // SuccessEvent dismisses it.
            dialog?.setCanceledOnTouchOutside(false)
            isCancelable = false
            bindProgressButton(viewBinding.btnAccept)
            viewBinding.btnAccept.attachTextChangeAnimator()
            // Accept stays disabled until the spinner listener sees a location other than the
            // group's current one.
            viewBinding.btnAccept.isEnabled = false
            val groupInformation = arguments?.getString("GROUP_INFORMATION")
            // When the argument is absent, viewModel.init is skipped entirely.
            if (groupInformation != null) {
                val group = JsonHelper.gson.fromJson(groupInformation, Group::class.java)
                viewModel.init(group)
            }
            viewBinding.btnCancel.setOnSafeClickListener { dismiss() }
            // The loading state is shown before moveGroup runs, so the buttons are blocked while
            // the move is in flight.
            viewBinding.btnAccept.setOnSafeClickListener {

                runSafely {
                    showLoading()
                    val location = viewBinding.groupSpinner.selectedItem as Location
                    viewModel.moveGroup(location)
                }
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_move_group
    }

    override fun getDialogWidth(): Int {
        return if (isTablet()) {
            // The dialog takes 60% of the screen width on tablets and 80% elsewhere, so a 1080 px
            // phone gives 864, and the fallback is -2 when no activity or metrics are available.
            activity?.let { DialogMetricsUtils.getDisplayMetrics(it) }?.widthPixels?.times(0.6)
                ?.toInt() ?: -2
        } else {
            activity?.let { DialogMetricsUtils.getDisplayMetrics(it) }?.widthPixels?.times(0.8)
                ?.toInt() ?: -2
        }
    }

    fun showLoading() {
        runSafely {
            viewBinding.btnAccept.showProgress {
                buttonTextRes = R.string.loading
                progressColor = Color.WHITE
            }

            // Clickability is switched off rather than enabled state, which keeps the buttons'
            // look while preventing repeated taps.
            viewBinding.btnAccept.isClickable = false
            viewBinding.btnCancel.isClickable = false
        }
    }

    override fun getViewModelClass(): Class<MoveGroupViewModel> =
        MoveGroupViewModel::class.java

    override fun onEvent(event: Any) {
        runSafely {

            when (event) {
                // Events other than SuccessEvent are ignored.
                SuccessEvent -> {
                    enableButtons()
                    dismiss()
                }
            }
        }
    }

    private fun enableButtons() {
        runSafely {
            // Hiding the progress puts the "ok" text back on the button in place of the loading
            // label.
            viewBinding.btnAccept.hideProgress(getString(R.string.ok))
            viewBinding.btnAccept.isClickable = true
            viewBinding.btnCancel.isClickable = true
        }
    }

    private fun populateLocations(datas: List<Location>) {
        var selectedIndex = datas.indexOfFirst {
            // The group's location id is looked up with an empty id when no group was set, and
            // indexOfFirst yields -1 if no location matches.
            it.id == DataManager.getInstance().getLocationId(viewModel.group?.id ?: "")
        }
        viewBinding.groupSpinner.adapter =
            LocationAdapter(requireActivity(), R.layout.spinner_device_item_white_dialog, R.id.text1, datas)
        viewBinding.groupSpinner.setSelection(selectedIndex)
        viewBinding.groupSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                runSafely {
                    selectedIndex = position
                    // A null selection also leaves Accept disabled.
                    viewBinding.groupSpinner.selectedItem?.let {
                        viewBinding.btnAccept.isEnabled =
                            (it as Location).id != viewModel.groupId
                    } ?: kotlin.run {
                        viewBinding.btnAccept.isEnabled = false
                    }
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }
    }

    override fun initViews() {

    }
}
