/*
 * Collects a six-digit one-time code typed into six separate fields, checks it against the phone
 * or email address of a user passed in as JSON, and on success logs that user in and navigates
 * away. initViews parses the user and registers this fragment as the text watcher on all six
 * fields. Clicks on Verify and Resend are wired in observeData, and they rely on user having been
 * set by initViews first. The verify and login callbacks post back to the main looper before
 * touching views, the progress button or navigation.
 */
package com.torronex.app.ui.registerscene.register

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import app.common.JsonHelper
import app.common.runInBackground
import app.common.runSafely
import app.common.showLongToast
import app.databinding.EditFormBinding
import app.ui.base2.BaseFragment
import app.util2.setOnSafeClickListener
import com.torronex.bean.User
import com.torronex.bean.dao.DataManager
import device.setup.ContactType
import com.torronex.hueservice.bean.ServiceErrorType
import com.torronex.lifi_home.R
import api.HueService
import callback.LoginResultCallback as LoginCallback
import viewmodel.VerifyEmailViewModel

class VerifyEmailFragment : BaseFragment<VerifyEmailViewModel>(), TextWatcher {

    /**
     * Assigned in createRootView and read by every view method, so it is only usable once the root
     * view has been created.
     */
    private lateinit var binding: EditFormBinding

    /**
     * Filled in initViews from the "user" argument; login later overwrites its loginType before
     * passing it to DataManager.
     */
    lateinit var user: User

    /**
     * Replaces the Verify label with a loading text and a white spinner; every failure path and
     * the login result call hideVerifyProgress to restore the label.
     */
    private fun showVerifyProgress() = runSafely {
        binding.btnVerify.showProgress {
            buttonTextRes = R.string.loading
            progressColor = Color.WHITE
        }
    }

    private fun hideVerifyProgress() = runSafely {
        binding.btnVerify.hideProgress(getString(R.string.verify))
    }

    /**
     * Runs only after a code has been verified. It stamps the contact type on the user, then logs
     * in. Success uses the main activity's nav host to reach the main scene. Failure uses the
     * loading-scene host to go to the login screen. Both outcomes are posted to the main looper
     * because they touch views.
     */
    private fun login(contactType: ContactType) {
        // For example, after a phone code is accepted, loginType becomes
        // ContactType.PHONE_NUMBER.code, the same value initViews compares against.
        user.loginType = contactType.code
        DataManager.getInstance().login(user, object : LoginCallback {
            override fun onSuccess(user: User) {
                Handler(Looper.getMainLooper()).post {    runSafely {
                    hideVerifyProgress()
                    Navigation.findNavController(
                        requireActivity(),
                        R.id.main_activity_host_fragment
                    )
                        .navigate(R.id.action_loadingscene_nav_NavFragment_to_mainscene_nav_NavFragment)
                }}
            }

            override fun onError(code: ServiceErrorType) {
                Handler(Looper.getMainLooper()).post {    runSafely {
                    hideVerifyProgress()
                    Navigation.findNavController(
                        requireActivity(),
                        R.id.fragment_loadingscene_host_fragment
                    )
                        .navigate(R.id.action_registerscene_register_VerifyEmail_to_registerscene_login_LoginFragment)
                }}
            }
        })
    }

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_verify_email,
            container,
            false
        )
        return binding.root
    }

    override fun getViewModelClass(): Class<VerifyEmailViewModel> = VerifyEmailViewModel::class.java

    override fun initArguments() {
    }

    override fun initViews() {
        runSafely {
            // Expects a User serialized as JSON under the "user" key.
            user = JsonHelper.gson.fromJson(arguments?.getString("user"), User::class.java)
        }
        binding.inputOne.addTextChangedListener(this)
        binding.inputTwo.addTextChangedListener(this)
        binding.inputThree.addTextChangedListener(this)
        binding.inputFour.addTextChangedListener(this)
        binding.inputFive.addTextChangedListener(this)
        binding.inputSix.addTextChangedListener(this)
        // The footer picks phone or email by loginType, while the verify and resend handlers
        // choose by isRegisterByPhoneNumber.
        if (user.loginType == ContactType.PHONE_NUMBER.code) {
            binding.footerText.text = getString(R.string.enter_opt_code_send_to, user.phone)
        } else {
            binding.footerText.text = getString(R.string.enter_opt_code_send_to, user.email)
        }
    }

    override fun loadData() {
    }

    override fun observeData() {
        binding.btnVerify.setOnSafeClickListener {
            runSafely {
                hideKeyboard()
                val digit1 = binding.inputOne.text.toString()
                val digit2 = binding.inputTwo.text.toString()
                val digit3 = binding.inputThree.text.toString()
                val digit4 = binding.inputFour.text.toString()
                val digit5 = binding.inputFive.text.toString()
                val digit6 = binding.inputSix.text.toString()
                // Verification starts only when all six fields are non-empty; otherwise the
                // full-code toast at the end of this handler is shown.
                if (digit1.isNotEmpty() && digit2.isNotEmpty() && digit3.isNotEmpty()
                    && digit4.isNotEmpty() && digit5.isNotEmpty() && digit6.isNotEmpty()
                ) {
                    // For example, fields holding 4, 0, 9, 1, 7 and 3 give the code "409173".
                    val code =
                        String.format("%s%s%s%s%s%s", digit1, digit2, digit3, digit4, digit5, digit6)
                    // Shown on the calling thread before the request moves to the background, so
                    // the button shows the spinner while the call is in flight.
                    showVerifyProgress()
                    runInBackground {
                        runSafely {
                            if (user.isRegisterByPhoneNumber()) {
                                DataManager.getInstance().verifyPhoneCode(
                                    user.phone,
                                    code,
                                    object : HueService.ResponseCallback<Void> {
                                        override fun onSuccess(data: Void?) {
                                            // Progress is not hidden here; it stays visible until
                                            // login reports its own result.
                                            login(ContactType.PHONE_NUMBER)
                                        }

                                        // Both the error type and the message are ignored; any
                                        // failure shows the same wrong-code toast and re-enables
                                        // the button label.
                                        override fun onError(code: ServiceErrorType, message: String?) {
                                            Handler(Looper.getMainLooper()).post {    runSafely {
                                                hideVerifyProgress()
                                                showLongToast(getString(R.string.code_verify_wrong))
                                            }}
                                        }

                                    })
                            } else {
                                DataManager.getInstance().verifyEmailCode(
                                    user.email,
                                    code,
                                    object : HueService.ResponseCallback<Void> {
                                        override fun onSuccess(data: Void?) {
                                            login(ContactType.EMAIL)
                                        }

                                        override fun onError(code: ServiceErrorType, message: String?) {
                                            Handler(Looper.getMainLooper()).post {    runSafely {
                                                hideVerifyProgress()
                                                showLongToast(getString(R.string.code_verify_wrong))
                                            }}
                                        }
                                    })
                            }
                        }
                    }
                } else {
                    showLongToast(getString(R.string.require_full_otp_code))
                }
            }
        }

        // Clearing each field fires afterTextChanged with empty text, so focus walks back and ends
        // on inputOne after the sixth clear.
        binding.btnResend.setOnSafeClickListener {
            binding.inputOne.setText("")
            binding.inputTwo.setText("")
            binding.inputThree.setText("")
            binding.inputFour.setText("")
            binding.inputFive.setText("")
            binding.inputSix.setText("")
            // No progress indicator is shown for a resend; the only feedback is the success or
            // retry toast posted to the main looper.
            runInBackground {
                if (user.isRegisterByPhoneNumber()) {
                    DataManager.getInstance().sendPhoneCode(
                        user.phone,
                        object : HueService.ResponseCallback<Void> {
                            override fun onSuccess(data: Void?) {
                                Handler(Looper.getMainLooper()).post {
                                    showLongToast(
                                        getString(R.string.resent_OTP_success)
                                    )
                                }
                            }

                            override fun onError(code: ServiceErrorType, message: String?) {
                                Handler(Looper.getMainLooper()).post {
                                    showLongToast(getString(R.string.common_retry_message))
                                }
                            }
                        })
                } else {
                    DataManager.getInstance().sendEmailCode(user.email,
                        object : HueService.ResponseCallback<Void> {
                            override fun onSuccess(data: Void?) {
                                Handler(Looper.getMainLooper()).post {
                                    showLongToast(
                                        getString(R.string.resent_OTP_success)
                                    )
                                }
                            }

                            override fun onError(code: ServiceErrorType, message: String?) {
                                Handler(Looper.getMainLooper()).post {
                                    showLongToast(getString(R.string.common_retry_message))
                                }
                            }
                        })
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    // Moves focus to the next digit field once one is filled, and back when one is cleared.
    override fun afterTextChanged(s: Editable) {
        // All six fields share this watcher. It ignores which field changed and scans every field
        // in order, so the last matching focus request wins.
        val length = s.length
        // For example, with fields one and two filled and a digit just typed in three: one moves
        // focus to two, two moves it to three, three moves it to four, and four is empty, so focus
        // ends on inputFour.
        if (length == 1) {
            if (binding.inputOne.length() == 1) {
                binding.inputTwo.requestFocus()
            }
            if (binding.inputTwo.length() == 1) {
                binding.inputThree.requestFocus()
            }
            if (binding.inputThree.length() == 1) {
                binding.inputFour.requestFocus()
            }
            if (binding.inputFour.length() == 1) {
                binding.inputFive.requestFocus()
            }
            if (binding.inputFive.length() == 1) {
                binding.inputSix.requestFocus()
            }
        } else {
            // Reached when the edited field is empty, or holds more than one character. For
            // example, clearing field four while one to three are filled and five and six are
            // empty moves focus to five, then four, then three. Fields three and two are filled,
            // so focus ends on inputThree.
            if (binding.inputSix.length() == 0) {
                binding.inputFive.requestFocus()
            }
            if (binding.inputFive.length() == 0) {
                binding.inputFour.requestFocus()
            }
            if (binding.inputFour.length() == 0) {
                binding.inputThree.requestFocus()
            }
            if (binding.inputThree.length() == 0) {
                binding.inputTwo.requestFocus()
            }
            if (binding.inputTwo.length() == 0) {
                binding.inputOne.requestFocus()
            }
        }
    }
}
