/*
 * Completes a password reset by checking a new password typed twice and a six-box verification
 * code, then handing both to ConfirmPinViewModel.changePassword. The email or phone number from
 * the arguments is stored on the view model first, so that changePassword and resendCode can use
 * it. Results come back through onEvent as ConfirmPinState values: success navigates to login,
 * errors show a toast, and both restore the button that showButtonProgress put into its loading
 * state. The fragment also acts as the TextWatcher for the six code boxes, and afterTextChanged
 * moves focus between them.
 */
package com.torronex.app.ui.registerscene.resetpassword.confirmpin

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.hueservice.bean.ServiceErrorType
import com.torronex.lifi_home.R
import app.common.isValidPassword
import app.common.runSafely
import app.common.showLongToast
import app.databinding.FormEditBinding
import androidx.navigation.Navigation
import app.util2.setOnSafeClickListener

class ConfirmPinFragment : BaseFragment<ConfirmPinViewModel>(), EventListener2, TextWatcher {

    private lateinit var binding: FormEditBinding

    override fun getViewModelClass(): Class<ConfirmPinViewModel> = ConfirmPinViewModel::class.java

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_registerscene_resetpassword_confirmpin, container, false)
        return binding.root
    }

    override fun initArguments() {
    }

    override fun initViews() = runSafely {

        // Empty strings are ignored. If both arguments are present, both view model fields are
        // set, and the phone number's footer text replaces the email's because it is written
        // second.
        arguments?.getString("ConfirmEmail")?.let {
            if (it.isNotEmpty()) {
                viewModel.email = it
                binding.footerText.text = getString(R.string.enter_opt_code_send_to, it)
            }
        }

        arguments?.getString("ConfirmPhoneNumber")?.let {
            if (it.isNotEmpty()) {
                viewModel.phone = it
                binding.footerText.text = getString(R.string.enter_opt_code_send_to, it)
            }
        }

        bindProgressButton(binding.btnChangePassword)
        binding.btnChangePassword.attachTextChangeAnimator()

        // Only the six code boxes get this watcher, so typing in the password fields never moves
        // focus.
        binding.inputThree.addTextChangedListener(this)
        binding.inputFour.addTextChangedListener(this)
        binding.inputFive.addTextChangedListener(this)
        binding.inputSix.addTextChangedListener(this)
        binding.inputSeven.addTextChangedListener(this)
        binding.inputEight.addTextChangedListener(this)
    }

    override fun observeData() = runSafely {
        binding.btnChangePassword.setOnSafeClickListener {
            runSafely {
                // inputTwo holds the password and inputOne the repeated entry. Both are trimmed,
                // so outer spaces never become part of the password. The checks run in order:
                // empty, mismatch, strength, then the code, and the first failure shows its toast
                // and stops.
                val password = binding.inputTwo.text.toString().trim()
                if (password.isEmpty()) {
                    showLongToast(getString(R.string.enter_the_password))
                    return@runSafely
                }

                val re_enter_password = binding.inputOne.text.toString().trim()
                if (re_enter_password.isEmpty()) {
                    showLongToast(getString(R.string.enter_the_password))
                    return@runSafely
                }
                if (re_enter_password != password) {
                    showLongToast(getString(R.string.password_does_not_match))
                    return@runSafely
                }
                if (!isValidPassword(password)) {
                    showLongToast(getString(R.string.password_is_too_weak))
                    return@runSafely
                }

                val pin1 = binding.inputThree.text.toString()
                val pin2 = binding.inputFour.text.toString()
                val pin3 = binding.inputFive.text.toString()
                val pin4 = binding.inputSix.text.toString()
                val pin5 = binding.inputSeven.text.toString()
                val pin6 = binding.inputEight.text.toString()

                // Each box only has to be non-empty; no length per box is checked here.
                if (pin1.isEmpty() || pin2.isEmpty() || pin3.isEmpty() || pin4.isEmpty() || pin5.isEmpty() || pin6.isEmpty()) {
                    showLongToast(getString(R.string.require_full_otp_code))
                    return@runSafely
                }

                // Joins the boxes in order, so boxes holding 4, 0, 9, 1, 7 and 3 give "409173".
                val pinCode = String.format(("%s%s%s%s%s%s"), pin1, pin2, pin3, pin4, pin5, pin6)

                // The spinner stays until onEvent receives PasswordChanged or Error; CodeResent
                // does not clear it.
                showButtonProgress()
                viewModel.changePassword(password, pinCode)
            }
        }

        binding.btnResend.setOnSafeClickListener {
            runSafely {
                // Each setText("") fires afterTextChanged with empty text, which walks focus back
                // toward inputThree.
                binding.inputThree.setText("")
                binding.inputFour.setText("")
                binding.inputFive.setText("")
                binding.inputSix.setText("")
                binding.inputSeven.setText("")
                binding.inputEight.setText("")
                viewModel.resendCode()
            }
        }
    }

    override fun loadData() {
    }

    override fun onEvent(event: Any) = runSafely {
        when (event) {
            ConfirmPinState.PasswordChanged -> {
                restoreButtonText()

                // Navigation is posted to the UI thread, so it runs there whichever thread
                // delivers the event.
                requireActivity().runOnUiThread {
                    Navigation.findNavController(requireActivity(), R.id.fragment_loadingscene_host_fragment)
                        .navigate(R.id.action_changePassowordFragment_to_registerscene_login_LoginFragment)
                }
            }

            is ConfirmPinState.Error -> {
                restoreButtonText()
                // Only CodeMismatchException gets the wrong-code message; every other error type
                // gets the generic retry message.
                if (event.error == ServiceErrorType.CodeMismatchException) {
                    showLongToast(getString(R.string.code_verify_wrong))
                } else {
                    showLongToast(getString(R.string.common_retry_message))
                }
            }

            ConfirmPinState.CodeResent -> {
                showLongToast(getString(R.string.resent_OTP_success))
            }

            else -> {}
        }
    }

    // Moves focus forward when a PIN box is filled, backward when boxes are cleared.
    override fun afterTextChanged(s: Editable) = runSafely {
        val length = s.length
        // Only an edit leaving exactly one character takes this branch; a paste of two characters
        // goes to the else branch. Every box is checked, not just the edited one, and the last
        // matching request wins. If inputThree, inputFour and inputFive each hold one character,
        // focus moves to Four, then Five, then ends on Six.
        if (length == 1) {
            if (binding.inputThree.length() == 1) {
                binding.inputFour.requestFocus()
            }
            if (binding.inputFour.length() == 1) {
                binding.inputFive.requestFocus()
            }
            if (binding.inputFive.length() == 1) {
                binding.inputSix.requestFocus()
            }
            if (binding.inputSix.length() == 1) {
                binding.inputSeven.requestFocus()
            }
            if (binding.inputSeven.length() == 1) {
                binding.inputEight.requestFocus()
            }
        } else {
            // This walks back from inputEight and stops on the first filled box. If Eight, Seven
            // and Six are empty and Five is filled, focus goes to Seven, then Six, and ends on
            // Five.
            if (binding.inputEight.length() == 0) {
                binding.inputSeven.requestFocus()
            }
            if (binding.inputSeven.length() == 0) {
                binding.inputSix.requestFocus()
            }
            if (binding.inputSix.length() == 0) {
                binding.inputFive.requestFocus()
            }
            if (binding.inputFive.length() == 0) {
                binding.inputFour.requestFocus()
            }
            if (binding.inputFour.length() == 0) {
                binding.inputThree.requestFocus()
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Replaces the button label with the loading text and a white spinner while the request runs.
     */
    private fun showButtonProgress() = runSafely {
        binding.btnChangePassword.showProgress {
            buttonTextRes = R.string.loading
            progressColor = Color.WHITE
        }
    }

    private fun restoreButtonText() = runSafely {
        // Puts the save label back in place of the spinner.
        binding.btnChangePassword.hideProgress(getString(R.string.save))
    }

    companion object
}
