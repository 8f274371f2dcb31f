/*
 * Takes an email or phone number from one input field and asks the view model to send a reset PIN
 * for it. The confirm click checks the text and calls confirmEmail. The view model answers through
 * onEvent: a success moves to the PIN confirmation screen with the account in the arguments, and a
 * failure shows a retry toast. createRootView sets binding, so it must run before loadData reads
 * the field or attaches the click handler.
 */
package com.torronex.app.ui.registerscene.resetpassword.confirmemail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import app.common.isValidEmail
import app.common.isValidPhoneNumber
import app.common.runSafely
import app.common.showLongToast
import app.databinding.InputFormBinding
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2
import app.util2.setOnSafeClickListener
import com.torronex.lifi_home.R

class ConfirmEmailFragment : BaseFragment<ConfirmEmailViewModel>(),EventListener2 {

    /**
     * Both checks read the field again at call time, so they test the same text the click handler
     * has just captured.
     */
    private fun isEmailInput(): Boolean = isValidEmail(binding.nameInput.text.toString())
    private fun isPhoneInput(): Boolean = isValidPhoneNumber(binding.nameInput.text.toString())

    override fun getViewModelClass(): Class<ConfirmEmailViewModel> {
        return ConfirmEmailViewModel::class.java
    }

    lateinit var binding: InputFormBinding
    override fun initArguments() {

    }

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
       // The reset-password layout is inflated into InputFormBinding, so nameInput and btnConfirm
       // come from that generated binding.
       binding = DataBindingUtil.inflate(inflater,  R.layout.fragment_registerscene_resetpassword_confirmemail,container, false)
        return binding.root
    }

    override fun initViews() {

    }

    override fun observeData() {

    }

    override fun loadData() {
        // The click handler is attached here, after the view exists, rather than in initViews.
        binding.btnConfirm.setOnSafeClickListener {
            runSafely {
                val confirmEmailInput = binding.nameInput.text.toString()
                // Text that is empty or matches neither format shows the toast and never reaches
                // the view model. Valid text goes on, and the view model repeats the same two
                // checks to pick the request type.
                if (confirmEmailInput != "" && (isEmailInput() || isPhoneInput())) {
                    viewModel.confirmEmail(confirmEmailInput)
                } else
                    showLongToastRes(R.string.please_input_your_email_phone_number)
            }
        }
    }

    override fun onEvent(event: Any) {
        runSafely {
            when (event) {
                is ConfirmEmailState.AccountEmail -> {
                    // Both account kinds use the same navigation action. Only the bundle key
                    // differs, "ConfirmEmail" here and "ConfirmPhoneNumber" below, which tells the
                    // PIN screen what kind of account it received.
                    Navigation.findNavController(requireActivity(), R.id.fragment_loadingscene_host_fragment)
                        .navigate(R.id.action_confirmEmailFragment_to_confirmPinFragment, bundleOf("ConfirmEmail" to event.account))
                }
                is ConfirmEmailState.AccountPhone -> {
                    Navigation.findNavController(requireActivity(), R.id.fragment_loadingscene_host_fragment)
                        .navigate(R.id.action_confirmEmailFragment_to_confirmPinFragment, bundleOf("ConfirmPhoneNumber" to event.account))
                }
                // Every request failure ends here, whatever its cause.
                ConfirmEmailState.RetryError -> {
                    showLongToast(getString(R.string.common_retry_message))
                }
            }
        }
    }
}
