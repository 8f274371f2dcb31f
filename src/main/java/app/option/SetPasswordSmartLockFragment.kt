/*
 * Shows a bottom sheet where the user types a numeric temporary password for a smart lock on an
 * on-screen pad, picks when it expires, and saves or deletes it through
 * SetPasswordSmartLockViewModel. setupUi hands the "DEVICE_DATA" string argument to
 * viewModel.init. The deviceLiveData observer registered in setupListeners then reloads the
 * password, the expiry and the delete button's visibility from the device's otherStates JSON. The
 * digit keys, the backspace key and the observer all write through updatePasswordView, so
 * extraText holds exactly what Save submits. selectedDate is shared by the observer, the
 * time-picker callback and the save check, and results come back through onEvent as toasts.
 */
package app.option

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.common.JsonHelper
import app.common.runSafely
import app.common.showLongToast
import app.databinding.DetailsBinding
import app.smartlock.OnTimePickedListener
import app.smartlock.PickTimeExpireFragment
import app.ui.base2.BaseBottomSheetFragment
import app.ui.base2.EventListener2
import app.util2.formatDateTime
import app.util2.setOnSafeClickListener
import com.torronex.app.ui.fenviren.setting.SettingFragment
import com.torronex.bean.Device
import com.torronex.bean.SmartLockData
import com.torronex.lifi_home.R
import java.util.Date

class SetPasswordSmartLockFragment :
    BaseBottomSheetFragment<SetPasswordSmartLockViewModel>(),
    EventListener2 {

    override fun getViewModelClass(): Class<SetPasswordSmartLockViewModel> {
        return SetPasswordSmartLockViewModel::class.java
    }

    /**
     * Assigned in createView, so any listener or observer that touches it must run after the view
     * is created.
     */
    lateinit var binding: DetailsBinding

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_set_password_smart_lock,
            container,
            false
        )
        return binding.root
    }

    override fun observeData() {
    }

    override fun setupViews() = runSafely {
        // Number pad
        binding.titleText.setOnClickListener { appendDigit(0) }
        binding.descriptionText.setOnClickListener { appendDigit(1) }
        binding.valueText.setOnClickListener { appendDigit(2) }
        binding.unitText.setOnClickListener { appendDigit(3) }
        binding.nameText.setOnClickListener { appendDigit(4) }
        binding.addressText.setOnClickListener { appendDigit(5) }
        binding.typeText.setOnClickListener { appendDigit(6) }
        binding.stateText.setOnClickListener { appendDigit(7) }
        binding.noteText.setOnClickListener { appendDigit(8) }
        binding.footerText.setOnClickListener { appendDigit(9) }
        // Delete the last digit from the displayed password
        binding.hintText.setOnClickListener {
            runSafely {
                // Drops only the last character, so "1234" becomes "123". An empty field is left
                // unchanged.
                val currentText = binding.extraText.text.toString().trim()
                if (currentText.isNotEmpty()) {
                    val newText = currentText.substring(0, currentText.length - 1)
                    updatePasswordView(newText)
                }
            }
        }
        // Go back
        binding.btnBack.setOnSafeClickListener {
            runSafely { dismiss() }
        }
        // Pick expire time
        binding.btnPickTime.setOnSafeClickListener {
            runSafely {
                val bottomSheetFragment = PickTimeExpireFragment()
                bottomSheetFragment.listener = object : OnTimePickedListener {
                    override fun onTimePicked(date: Date) {
                        runSafely {
                            // Save validates against this value. The observer overwrites it
                            // whenever new device data arrives.
                            selectedDate = date
                            val timePick = formatDateTime(selectedDate)
                            binding.btnPickTime.setText(timePick)
                        }
                    }
                }
                bottomSheetFragment.show(parentFragmentManager, "PickTimeFragment")
            }
        }
        // Submit
        binding.btnSave.setOnSafeClickListener {
            runSafely {
                val value = binding.extraText.text.toString().trim()
                // Uses the same 6 to 8 range that updatePasswordView marks with the success icon.
                // For example, "12345" triggers the too-short toast.
                if (value.length in 6..8) {
                    // A time equal to the current moment is not rejected, because before() is
                    // strict.
                    if (selectedDate.before(java.util.Date())) {
                        showLongToast(getString(R.string.cannot_pick_time_before))
                        return@runSafely
                    }
                    // Success is reported back through onEvent rather than as a return value.
                    viewModel.setTemporaryPassword(value, selectedDate)
                } else {
                    showLongToast(getString(R.string.password_smart_lock_too_short))
                }
            }
        }
        // Navigate to setting
        binding.btnMoreOption.setOnSafeClickListener {
            runSafely {
                val fragment = SettingFragment()
                val device = viewModel.deviceLiveData.value
                // Passes the device id under the same key that setupUi reads. The id is null if
                // deviceLiveData has not emitted yet.
                val bundle = bundleOf("DEVICE_DATA" to device?.id)
                fragment.arguments = bundle
                fragment.show(parentFragmentManager, "FenviRenSetting")
            }
        }
        // Delete password
        binding.btnDelete.setOnSafeClickListener {
            runSafely {
                viewModel.deletePassword()
            }
        }
    }

    override fun initArguments() {

    }

    override fun setupUi() = runSafely {
        // If the argument is absent or empty, init is skipped and nothing loads.
        val deviceData = arguments?.getString("DEVICE_DATA",)
        if (!deviceData.isNullOrEmpty()) {
            viewModel.init(deviceData)
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        runSafely {
            viewModel.deviceLiveData.observe(viewLifecycleOwner) {
                runSafely {
                    // Resets to the current time first, so a device with no stored expiry shows
                    // now instead of an earlier pick.
                    selectedDate = Date()
                    if (!it.otherStates.isNullOrEmpty()) {
                        val data = JsonHelper.gson.fromJson(it.otherStates, SmartLockData::class.java)
                        temporaryPassword = data.temporaryPassword
                        val expire = temporaryPassword?.passwordExpire ?: 0L
                        if (expire > 0) {
                            // passwordExpire is treated as seconds and scaled to the milliseconds
                            // that Date expects, so 60 becomes 60000 ms.
                            selectedDate = Date(expire * 1000)
                        }
                    } else {
                        temporaryPassword = null
                    }
                    // With no stored password an empty string is passed, which shows detailText
                    // instead of the digits.
                    updatePasswordView(temporaryPassword?.password ?: "")
                    val timePick = formatDateTime(selectedDate)
                    binding.btnPickTime.setText(timePick)
                    // Parses otherStates a second time, on its own, to decide whether the delete
                    // button is shown.
                    loadDeviceState(it)
                }
            }
        }
    }

    /**
     * Written only by the deviceLiveData observer, and it holds the most recently parsed password.
     */
    var temporaryPassword: SmartLockData.TemporaryPassword? = null
    var selectedDate: Date = Date()

    private fun appendDigit(digit: Int) = runSafely {
        val currentText = binding.extraText.text.toString().trim()
        // Caps input at eight digits. For example, "1234567" plus 8 gives "12345678", and further
        // presses change nothing.
        if (currentText.length < 8) {
            updatePasswordView(currentText + digit)
        }
    }

    // Show the delete button only when a temporary password is set
    private fun loadDeviceState(device: Device) = runSafely {
        val data = JsonHelper.gson.fromJson(device.otherStates, SmartLockData::class.java)
        val shouldShowFooter = data?.temporaryPassword != null && data.temporaryPassword?.password.isNullOrEmpty().not()
        if (shouldShowFooter) {
            binding.btnDelete.visibility = View.VISIBLE
        } else {
            binding.btnDelete.visibility = View.GONE
        }
    }

    // Shows the password with a success icon for 6 to 8 digits, otherwise a warning icon
    private fun updatePasswordView(text: String) = runSafely {
        binding.extraText.setText(text)
        // An empty value shows only detailText. A length of 1 to 5, or more than 8, gets the
        // warning icon, and a length of 6 to 8 gets the success icon.
        when (text.length) {
            0 -> {
                binding.statusImage.visibility = View.GONE
                binding.extraText.visibility = View.GONE
                binding.detailText.visibility = View.VISIBLE
            }

            in 6..8 -> {
                binding.statusImage.visibility = View.VISIBLE
                binding.extraText.visibility = View.VISIBLE
                binding.detailText.visibility = View.GONE
                binding.statusImage.setImageResource(R.drawable.ic_success)
            }

            else -> {
                binding.statusImage.visibility = View.VISIBLE
                binding.extraText.visibility = View.VISIBLE
                binding.detailText.visibility = View.GONE
                binding.statusImage.setImageResource(R.drawable.ic_warning)
            }
        }
    }

    /**
     * Compares the event against Option.None and Option.Some, and ignores any other event value.
     */
    override fun onEvent(event: Any) = runSafely {
        if (event == Option.None) {
            showLongToast(getString(R.string.set_temporary_password_successs))
        } else if (event == Option.Some) {
            showLongToast(getString(R.string.delete_successfully))
        }
    }

    companion object
}
