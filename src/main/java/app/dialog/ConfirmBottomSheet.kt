package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.color2.RoundedBottomSheetFragment
import app.util2.setOnSafeClickListener
import com.torronex.lifi_home.R

/**
 * Asks the user to confirm [title]. The confirm button calls onConfirm, the cancel button (or
 * cancelling the sheet) calls cancel; either closes the sheet.
 */
class ConfirmBottomSheet(
    private val title: String,
    private val confirmListener: ConfirmListener?
) : RoundedBottomSheetFragment() {

    /** The form the system re-creates after a rotation or a restart; the caller's listener is gone, so it closes. */
    constructor() : this("", null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (confirmListener == null) dismiss()
    }

    interface ConfirmListener {
        fun onConfirm()
        fun cancel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.sheet_confirm_common, container, false)
        view.findViewById<TextView>(R.id.confirm_sheet_title).text = title
        view.findViewById<View>(R.id.confirm_sheet_ok).setOnSafeClickListener {
            confirmListener?.onConfirm()
            dismiss()
        }
        view.findViewById<View>(R.id.confirm_sheet_cancel).setOnSafeClickListener {
            confirmListener?.cancel()
            dismiss()
        }
        return view
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        confirmListener?.cancel()
    }
}
