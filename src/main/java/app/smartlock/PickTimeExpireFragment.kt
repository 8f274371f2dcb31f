/*
 * Bottom sheet for picking an expiry date and time, which it reports through an optional listener.
 * Save combines the date picker's year, month and day with the time picker's hour and minute. A
 * moment earlier than now is rejected with a toast, and the sheet stays open. Otherwise the
 * listener is notified and the sheet closes. If no listener is set, the choice is dropped but the
 * sheet still closes.
 */
package app.smartlock

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.common.runSafely
import app.common.showLongToast
import app.databinding.DateTimePickerBinding
import app.ui.base2.BaseBottomSheetFragment
import app.util2.setOnSafeClickListener
import com.torronex.lifi_home.R
import java.util.Calendar

class PickTimeExpireFragment : BaseBottomSheetFragment<PickTimeExpireViewModel>() {

    lateinit var binding: DateTimePickerBinding
    var listener: OnTimePickedListener? = null

    override fun getViewModelClass(): Class<PickTimeExpireViewModel> = PickTimeExpireViewModel::class.java

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pick_time_expire_password_smart_lock, container, false)
        return binding.root
    }

    override fun initArguments() {}

    override fun observeData() {}

    override fun setupUi() {}

    override fun setupViews() {
        runSafely {
            binding.btnSave.setOnSafeClickListener {
                runSafely {
                    val calendar = Calendar.getInstance()
                    calendar.set(Calendar.YEAR, binding.datePicker.year)
                    // DatePicker months are zero-based like Calendar.MONTH, so no offset is
                    // needed.
                    calendar.set(Calendar.MONTH, binding.datePicker.month)
                    calendar.set(Calendar.DATE, binding.datePicker.dayOfMonth)
                    calendar.set(Calendar.HOUR_OF_DAY, binding.timePicker.hour)
                    calendar.set(Calendar.MINUTE, binding.timePicker.minute)
                    // Seconds come from the first instance, which is no later than this one, so
                    // picking the current minute is rejected unless both read the same
                    // millisecond.
                    val currentCalendar = Calendar.getInstance()
                    if (calendar.before(currentCalendar)) {
                        showLongToast(getString(R.string.cannot_pick_time_before))
                        // Leaves only the click lambda, so the sheet stays open for another
                        // choice.
                        return@runSafely
                    }
                    listener?.onTimePicked(calendar.time)
                    dismiss()
                }
            }

            binding.btnClose.setOnSafeClickListener {
                runSafely {
                    dismiss()
                }
            }
        }
    }

}
