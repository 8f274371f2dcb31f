/*
 * Asks for location permission through a single action button. That button sends the user to
 * location settings through DialogMetricsUtils and closes the dialog. The width is 80% of the
 * screen, and the dialog cannot be cancelled.
 */
package dialog

import android.view.View
import app.databinding.PermissionDialogBaseBinding
import app.ui.base2.BaseDialogFragment
import app.util2.DialogMetricsUtils
import com.torronex.lifi_home.R

class RequirePermissionDialog : BaseDialogFragment() {
    private lateinit var viewBinding: PermissionDialogBaseBinding

    override fun getLayoutId(): Int {
        return R.layout.dialog_require_permission_location
    }

    override fun getDialogWidth(): Int {
        val displayMetrics = activity?.let { DialogMetricsUtils.getScreenMetrics(it) }
        // For example, a 1080 px wide screen gives 864; with no activity the width is -2.
        return if (displayMetrics != null) {
            (displayMetrics.widthPixels * 0.8).toInt()
        } else {
            -2
        }
    }

    override fun setupViews() {
    }

    override fun setupListeners() {
    }

    override fun bindViews(rootView: View) {
        viewBinding = PermissionDialogBaseBinding.bind(rootView)

        viewBinding.actionButton.setOnClickListener {
            // The dialog is dismissed even when there is no context and nothing opens.
            context?.let { DialogMetricsUtils.openLocationSettings(it) }
            dismiss()
        }

        dialog?.setCanceledOnTouchOutside(false)
        isCancelable = false
    }
}
