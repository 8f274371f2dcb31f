package tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.common.isValidEmail
import app.common.isValidPassword
import app.common.isValidPhoneNumber
import app.common.showLongToast
import app.common.toInternationalPhoneNumber
import app.databinding.FormFieldsBinding
import com.torronex.bean.User
import com.torronex.lifi_home.R

/**
 * E-mail page of RegisterFragment's pager (page 1): name, e-mail, password, its confirmation and
 * an optional phone number.
 */
class EmailRegisterFragment : Fragment() {

    private lateinit var binding: FormFieldsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_registerscene_register_email, container, false)
        return binding.root
    }

    /**
     * The account to register, or null (with a toast) when a field is missing or wrong.
     */
    fun buildUser(): User? {
        // The binding holds the inputs as: first = confirm password, second = e-mail, third = name,
        // fourth = password, fifth = phone number.
        val name = binding.thirdInput.text.toString().trim()
        val email = binding.secondInput.text.toString().trim()
        val password = binding.fourthInput.text.toString().trim()
        val confirmPassword = binding.firstInput.text.toString().trim()
        val phone = binding.fifthInput.text.toString().trim()
        if (name.isEmpty() || email.isEmpty() || password.isEmpty() || confirmPassword.isEmpty()) {
            showLongToast(getString(R.string.require_full_info))
            return null
        }
        if (!isValidEmail(email) || (phone.isNotEmpty() && !isValidPhoneNumber(phone))) {
            showLongToast(getString(R.string.require_check_email_phone_number_again))
            return null
        }
        if (!isValidPassword(password)) {
            showLongToast(getString(R.string.password_is_too_weak))
            return null
        }
        if (password != confirmPassword) {
            showLongToast(getString(R.string.password_does_not_match))
            return null
        }
        val user = User()
        user.name = name
        user.email = email
        user.password = password
        user.confirmPassword = confirmPassword
        if (phone.isNotEmpty()) {
            user.phone = phone.toInternationalPhoneNumber()
        }
        return user
    }
}
