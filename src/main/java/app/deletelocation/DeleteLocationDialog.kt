/*
 * A bottom-sheet dialog asks the user to confirm deleting `location` and hands the work to
 * DeleteLocationViewModel. The caller must set `location` before setupUi runs, because setupUi
 * reads its name and passes it on to the view model. Tapping accept locks both buttons, puts a
 * spinner on the accept button and starts the delete. The view model then sends one
 * DeleteOutcomeResult to onEvent, which unlocks the buttons, shows a toast, passes the success
 * flag to the optional callback and closes the dialog.
 */
package app.deletelocation

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.common.runSafely
import app.common.showLongToast
import app.databinding.ButtonTextBinding as DialogDeleteLocationBinding
import app.ui.base2.BaseBottomSheetFragment
import app.ui.base2.EventListener2
import app.util2.setOnSafeClickListener
import com.github.razir.progressbutton.ProgressParams
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.bean.Location
import com.torronex.lifi_home.R

class DeleteLocationDialog : BaseBottomSheetFragment<DeleteLocationViewModel>(), EventListener2 {

    /**
     * Passed by reference to showProgress in disableButtons, setting the loading label and a white
     * spinner while the delete runs.
     */
    private object ProgressConfigAction {
        fun configureProgress(it: ProgressParams) {
            it.buttonTextRes = R.string.loading
            it.progressColor = Color.WHITE
        }
    }

    /**
     * Receives the same success flag that picked the toast, just before the dialog dismisses.
     */
    interface DeleteCallback {
        fun onResult(success: Boolean)
    }

    private lateinit var viewBinding: DialogDeleteLocationBinding

    /**
     * Lateinit with no check, so it must be assigned before the dialog's setupUi reads it.
     */
    lateinit var location: Location

    var callback: DeleteCallback? = null

    override fun getViewModelClass() = DeleteLocationViewModel::class.java

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The binding is stored here because setupUi, setupViews and the button helpers all read
        // viewBinding afterwards.
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_delete_location, container, false)
        return viewBinding.root
    }

    override fun initArguments() {

    }

    override fun observeData() {

    }

    override fun setupUi() = runSafely {
        run {
            // Registers the accept button with the progress-button library, which showProgress and
            // hideProgress rely on later.
            bindProgressButton(viewBinding.btnAccept)
            viewBinding.btnAccept.attachTextChangeAnimator()

            viewBinding.messageText.text = getString(R.string.confirm_delete_location_messge, location.name)
        }
        // Without this, the view model's locationDelete is still unset when the accept click calls
        // deleteLocation.
        viewModel.updateLocationToDelete(location)
    }

    override fun setupViews() = runSafely {
        run {

            viewBinding.btnCancel.setOnSafeClickListener {
                dismiss()
            }

            // Accept only starts the delete; the dialog stays open until onEvent receives the
            // outcome.
            viewBinding.btnAccept.setOnSafeClickListener {
                runSafely {
                    // Disable Buttons to avoid double click
                    disableButtons()
                    // Call delete to reset device before delete
                    viewModel.deleteLocation()
                }
            }
        }
    }

    private fun enableButtons() = runSafely {
        run {
            // Restores the OK label in place of the spinner that disableButtons added.
            viewBinding.btnAccept.hideProgress(getString(R.string.ok))
            viewBinding.btnAccept.isClickable = true
            viewBinding.btnCancel.isClickable = true
        }
    }

    fun disableButtons() = runSafely {
        run {
            viewBinding.btnAccept.showProgress(ProgressConfigAction::configureProgress)
            viewBinding.btnAccept.isClickable = false
            viewBinding.btnCancel.isClickable = false
        }
    }

    /**
     * Events of any other type are ignored; for an outcome, the buttons are unlocked before the
     * callback and dismiss.
     */
    override fun onEvent(event: Any) {
        runSafely {
            if (event is DeleteOutcome.DeleteOutcomeResult) {
                enableButtons()
                if (event.success) {
                    showLongToast(getString(R.string.delete_location_success))
                } else {
                    showLongToast(getString(R.string.common_retry_message))
                }
                // Report the result to the caller
                callback?.onResult(event.success)
                // Dismiss
                dismiss()
            }
        }
    }
}
