/*
 * A blocking dialog that asks the user to switch Bluetooth on. On Android 12 and newer, the Turn
 * On button first needs the BLUETOOTH_CONNECT grant before it launches the system enable request;
 * on older versions it enables the adapter directly. Either path then closes the dialog. Close
 * just dismisses it, and nothing else can dismiss it.
 */
package app.melrefen

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.common.isTablet
import app.common.runSafely
import app.common.showLongToast
import app.databinding.BluetoothDialogBinding
import app.ui.base2.BaseDialogFragment
import app.util2.DialogMetricsUtils.getDisplayMetrics
import app.util2.setOnSafeClickListener
import com.torronex.lifi_home.R

class RequireBluetoothDialog : BaseDialogFragment() {
    // ================================== Views ==================================

    private lateinit var viewBinding: BluetoothDialogBinding

    // ================================== Lifecycle Methods ==================================

    override fun getLayoutId(): Int = R.layout.dialog_require_bluetooth

    /**
     * The width is a share of the screen: 60% on tablets and 80% otherwise, so a 1080 px wide
     * phone gives 864 and a tablet the same width gives 648. With no activity it falls back to
     * wrap content.
     */
    override fun getDialogWidth(): Int {
        val metrics = activity?.let { getDisplayMetrics(it) }
        val isTablet = isTablet()
        return if (metrics != null) {
            if (isTablet) (metrics.widthPixels * 0.6).toInt() else (metrics.widthPixels * 0.8).toInt()
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    override fun setupViews() {
    }

    override fun bindViews(rootView: View) {
        viewBinding = BluetoothDialogBinding.bind(rootView)
        viewBinding.btnTurnOn.setOnSafeClickListener {
            runSafely {
                val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                // From API 31, Bluetooth actions need the BLUETOOTH_CONNECT runtime permission, so
                // the request is only sent once it is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.BLUETOOTH_CONNECT
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                        // The result is delivered to this fragment with request code 1001.
                        startActivityForResult(intent, 1001)
                        dismiss()
                    } else {
                        // The dialog stays open here, so the user can grant the permission and tap
                        // again.
                        showLongToast(getString(R.string.require_bluetooth_permission))
                    }
                } else {
                    // Below Android 12, use the old method directly
                    mBluetoothAdapter.enable()
                    dismiss()
                }
            }
        }
        viewBinding.btnClose.setOnSafeClickListener {
            runSafely {
                dismiss()
            }
        }
        // Together with isCancelable, this blocks back presses and outside touches, so only the
        // two buttons close the dialog.
        dialog?.setCanceledOnTouchOutside(false)
        isCancelable = false
    }

    override fun setupListeners() {
    }
}
