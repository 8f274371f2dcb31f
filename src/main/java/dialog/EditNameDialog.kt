/*
 * Shows a dialog with a text field pre-filled from `name` and hands the trimmed text to `listener`
 * when it is saved. `name` and `listener` must be set before `bindViews` runs, because that is
 * where they are read. The dialog takes 60% of the screen width on tablets and 80% elsewhere.
 */
package dialog

import android.view.View
import app.common.isTablet
import app.common.runSafely
import app.common.showLongToast
import app.databinding.EditNameDialogBinding
import app.ui.base2.BaseDialogFragment
import app.util2.DialogMetricsUtils
import app.util2.setOnSafeClickListener
import com.torronex.lifi_home.R

class EditNameDialog : BaseDialogFragment() {
    private lateinit var viewBinding: EditNameDialogBinding
    /**
     * Read only once, in bindViews, to fill the field, so changing it after the view is bound does
     * not update the text.
     */
    var name: String? = null
    var listener: NameListener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_edit_name
    }

    override fun getDialogWidth(): Int {
        val displayMetrics = activity?.let { DialogMetricsUtils.getScreenMetrics(it) }
        return if (isTablet()) {
            // For example, a 2000 px wide tablet gives 1200 and a 1080 px phone gives 864; with no
            // activity the width falls back to -2.
            displayMetrics?.let { (it.widthPixels * 0.6).toInt() } ?: -2
        } else {
            displayMetrics?.let { (it.widthPixels * 0.8).toInt() } ?: -2
        }
    }

    override fun setupViews() {
    }

    override fun setupListeners() {
    }

    override fun bindViews(rootView: View) {
        viewBinding = EditNameDialogBinding.bind(rootView)
        dialog?.setCanceledOnTouchOutside(false)
        // Back presses and outside touches cannot close the dialog, so only the two buttons can.
        isCancelable = false
        viewBinding.nameInput.setText(name)
        viewBinding.btnSave.setOnSafeClickListener {
            runSafely {
                val names = viewBinding.nameInput.text.toString().trim()
                // Input of only spaces trims to empty, which shows a toast and leaves the dialog
                // open.
                if (names.isNotEmpty()) {
                    // The dialog is dismissed first, so the listener runs after it starts closing.
                    dismiss()
                    listener?.onNameSaved(names)
                } else {
                    showLongToast(getString(R.string.require_device_name))
                }
            }
        }
        viewBinding.btnCancel.setOnSafeClickListener {
            runSafely {
                dismiss()
            }
        }
    }

    interface NameListener {
        fun onNameSaved(name: String)
    }
}
