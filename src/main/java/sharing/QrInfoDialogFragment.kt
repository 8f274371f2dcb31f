/*
 * Shows a dialog with a QR code for the current user. The user is wrapped in UserQR, turned into
 * JSON with Gson and drawn by createQrCode into the icon view. The dialog cannot be cancelled by
 * the back key or by touching outside it, so only the close button dismisses it.
 */
package sharing

import android.view.View
import android.view.ViewGroup
import app.common.createQrCode
import app.common.runSafely
import app.databinding.QrInfoDialogBinding
import app.ui.base2.BaseDialogFragment
import app.util2.DialogMetricsUtils
import app.util2.setOnSafeClickListener
import com.torronex.bean.UserQR
import com.torronex.bean.dao.DataManager
import app.common.JsonHelper
import com.torronex.lifi_home.R

class QrInfoDialogFragment : BaseDialogFragment() {

    private lateinit var viewBinding: QrInfoDialogBinding

    override fun getLayoutId(): Int {
        return R.layout.dialog_qr_info
    }

    override fun bindViews(rootView: View) {
        viewBinding = QrInfoDialogBinding.bind(rootView)
        // With both flags set, only btnClose can close the dialog.
        dialog?.setCanceledOnTouchOutside(false)
        isCancelable = false
    }

    override fun setupViews() {
        viewBinding.btnClose.setOnSafeClickListener { dismiss() }
    }

    override fun getDialogWidth(): Int {
        val metrics = activity?.let { DialogMetricsUtils.getDisplayMetrics(it) }
        // Uses 80% of the screen width, so a 1080 px wide display gives 864 px; without an
        // activity the width falls back to wrap content.
        return if (metrics != null) {
            (metrics.widthPixels * 0.8).toInt()
        } else ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    override fun setupListeners() {
        runSafely {
            val currentUser = DataManager.getInstance().getCurrentUserOrLoad()
            // If there is no user, or createQrCode returns null, the icon keeps its layout
            // default.
            if (currentUser != null) {
                val userQR = UserQR(currentUser)
                val json: String = JsonHelper.gson.toJson(userQR)
                val qrCode = createQrCode(json)
                qrCode?.let { viewBinding.icon.setImageBitmap(it) }
            }
        }
    }
}
