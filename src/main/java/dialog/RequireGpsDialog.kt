/*
 * Asks the user to turn on location services. The settings button opens the system location source
 * settings and then closes the dialog, and the close button only dismisses it. The dialog is 80%
 * of the screen width, and nothing but these buttons closes it.
 */
package dialog

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.databinding.DialogRequireGpsBinding
import app.ui.base2.BaseDialogFragment
import app.util2.DialogMetricsUtils
import app.util2.setOnSafeClickListener
import com.torronex.lifi_home.R

class RequireGpsDialog : BaseDialogFragment() {
    private lateinit var viewBinding: DialogRequireGpsBinding

    override fun getLayoutId(): Int {
        return R.layout.dialog_require_gps
    }

    override fun getDialogWidth(): Int {
        val displayMetrics = activity?.let { DialogMetricsUtils.getScreenMetrics(it) }
        // For example, a 720 px wide screen gives 576; with no activity the width is -2.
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
        viewBinding = DialogRequireGpsBinding.bind(rootView)

        viewBinding.btnGoSetting.setOnSafeClickListener {
            // If there is no context, no settings screen opens, but the next line still dismisses
            // the dialog.
            context?.let { it.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
            dismiss()
        }

        viewBinding.btnClose.setOnSafeClickListener {
            dismiss()
        }

        dialog?.setCanceledOnTouchOutside(false)
        isCancelable = false
    }
}
