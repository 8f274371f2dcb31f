/*
 * Shows a swipe-to-unlock dialog for one device that closes itself when a countdown runs out. The
 * caller sets device and timeoutSeconds before the view is bound. bindViews then binds the layout,
 * styles the swipe button, wires the close button and starts a timer that ticks once a second and
 * writes the remaining seconds into two text views. A finished swipe asks DrameRiaViewModel to
 * unlock the device. Its Unlocked event comes back through onEvent, which shows a toast, cancels
 * the timer and dismisses, while the close button and timer expiry dismiss without any event.
 */
package drameria

import android.os.CountDownTimer
import android.view.View
import androidx.core.content.ContextCompat
import app.common.runSafely
import app.common.showLongToast
import app.databinding.DrameRiaDialogBinding
import app.ui.base2.BaseMVVMDialog
import app.ui.base2.EventListener2
import app.util2.setOnSafeClickListener
import com.torronex.bean.Device
import com.torronex.lifi_home.R

class DrameRiaDialog : BaseMVVMDialog<DrameRiaViewModel>(),
    EventListener2 {

    /**
     * Target of the unlock request; when it is null, a swipe sends nothing.
     */
    var device: Device? = null
    private lateinit var viewBinding: DrameRiaDialogBinding
    private var countdownTimer: CountDownTimer? = null
    /**
     * Read only once, in bindViews, to size the countdown, so it must be set before the view is
     * bound; 0 makes the timer finish at once and dismiss the dialog.
     */
    var timeoutSeconds: Long = 0
    override fun getLayoutRes(): Int =
        R.layout.dialog_unlock_smart_lock

    override fun getViewModelClass(): Class<DrameRiaViewModel> {
        return DrameRiaViewModel::class.java
    }

    override fun observeData() {

    }

    override fun initViews() {

    }

    /**
     * Resets the button to unchecked and gives both states their text, colours, backgrounds and
     * icons; it reads viewBinding, so it runs only after bindViews assigns it.
     */
    private fun setupSwipeButton() {
        runSafely {
            viewBinding.unlockButton.isChecked = false
            viewBinding.unlockButton.isClickToSwipeEnable = true
            val checkedText = getString(R.string.unlocked)
            viewBinding.unlockButton.checkedText = checkedText
            val uncheckedText = getString(R.string.swipe_to_unlock)
            viewBinding.unlockButton.uncheckedText = uncheckedText
            viewBinding.unlockButton.textSize = 16f
            viewBinding.unlockButton.setSwipeProgressToFinish(0.1)
            viewBinding.unlockButton.setSwipeProgressToStart(0.3)
            viewBinding.unlockButton.setCheckedTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.white
                )
            )
            viewBinding.unlockButton.setUncheckedTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.white
                )
            )
            viewBinding.unlockButton.checkedBackground =
                ContextCompat.getDrawable(
                    requireContext(), R.drawable.shape_sample_scrolling_view_checked2
                )
            viewBinding.unlockButton.uncheckedBackground =
                ContextCompat.getDrawable(
                    requireContext(), R.drawable.shape_sample_scrolling_view_unchecked2
                )
            viewBinding.unlockButton.checkedToggleBackground =
                ContextCompat.getDrawable(
                    requireContext(), R.drawable.shape_sample_checked_toggle2
                )
            viewBinding.unlockButton.uncheckedToggleBackground =
                ContextCompat.getDrawable(
                    requireContext(), R.drawable.shape_sample_unchecked_toggle2
                )
            viewBinding.unlockButton.checkedIcon =
                ContextCompat.getDrawable(
                    requireContext(), R.drawable.ic_unlocked
                )
            viewBinding.unlockButton.uncheckedIcon =
                ContextCompat.getDrawable(
                    requireContext(), R.drawable.ic_lock
                )
        }
    }

    override fun bindViews(rootView: View) {
        runSafely {
            // Taps outside do not dismiss, which leaves the close button, the timer and a
            // successful unlock as the only ways out.
            dialog?.setCanceledOnTouchOutside(false)
            viewBinding = DrameRiaDialogBinding.bind(rootView)
            setupSwipeButton()
            setOnSafeClickListener(
                viewBinding.btnClose
            ) {
                runSafely {
                    // Cancelling first stops a later onFinish from calling dismiss again on a
                    // dialog that is already gone.
                    countdownTimer?.cancel()
                    dismiss()
                }
            }
            // For example, 30 seconds gives 30,000 ms, counted down in 1,000 ms ticks.
            val totalMillis = timeoutSeconds * 1000

            val timer = UnlockCountdownTimer(totalMillis)
            timer.start()
            // Kept so the close button and onEvent can cancel it.
            countdownTimer = timer

            // A finished swipe only sends the command; the dialog stays open until the Unlocked
            // event arrives or the timeout ends it.
            viewBinding.unlockButton.setOnSwipedOnListener {
                device?.let {
                    viewModel.unlock(it)
                }
            }
        }
    }

    /**
     * Inner class so that expiry can call the dialog's dismiss and each tick can reach its
     * binding; expiry closes the dialog without an unlock.
     */
    private inner class UnlockCountdownTimer(totalMillis: Long) :
        CountDownTimer(totalMillis, 1000) {
        override fun onFinish() {
            dismiss()
        }

        override fun onTick(millisUntilFinished: Long) {
            runSafely {
                // Remaining seconds shown as two digits: tens and units
                val minutes = ((millisUntilFinished / 1000) / 10).toString()
                // With 45,300 ms left, 45 seconds gives "4" and "5"; above 99 seconds the first
                // text holds more than one digit, so 125 seconds gives "12" and "5".
                val seconds = ((millisUntilFinished / 1000) % 10).toString()
                viewBinding.time1Text.text = minutes
                viewBinding.time2Text.text = seconds
            }
        }
    }

    override fun onEvent(event: Any) {
        runSafely {
            // Only the Unlocked object is acted on; any other event is ignored.
            if (event == UnlockState.Unlocked) {
                // success
                showLongToast(getString(R.string.unlock_success))
                countdownTimer?.cancel()
                dismiss()
            }
        }
    }

}
