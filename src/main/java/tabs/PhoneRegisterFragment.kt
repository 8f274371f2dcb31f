package tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.common.isValidPassword
import app.common.isValidPhoneNumber
import app.common.showLongToast
import app.common.toInternationalPhoneNumber
import com.torronex.bean.User
import com.torronex.lifi_home.R

/**
 * Phone page of RegisterFragment's pager (page 0): name, phone number, password and its
 * confirmation. Its binding maps no views, so they are found by id.
 */
class PhoneRegisterFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_registerscene_register_phone_number, container, false)
    }

    private fun input(id: Int): String = requireView().findViewById<EditText>(id).text.toString().trim()

    /**
     * The account to register, or null (with a toast) when a field is missing or wrong. The number
     * is sent in international form.
     */
    fun buildUser(): User? {
        val name = input(R.id.edtName)
        val phone = input(R.id.edtPhoneNumber)
        val password = input(R.id.edtPassword)
        val confirmPassword = input(R.id.edtConfirmPassword)
        if (name.isEmpty() || phone.isEmpty() || password.isEmpty() || confirmPassword.isEmpty()) {
            showLongToast(getString(R.string.require_full_info))
            return null
        }
        if (!isValidPhoneNumber(phone)) {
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
        user.phone = phone.toInternationalPhoneNumber()
        user.password = password
        user.confirmPassword = confirmPassword
        return user
    }
}
