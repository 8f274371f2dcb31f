/*
 * Runs the login screen. It fills the account and, if remembered, the password from PrefsCache,
 * keeps three view-model flags in step with the input fields, and starts viewModel.login on a
 * valid click. Results come back through onEvent as LoginState events. Each handled event restores
 * the button, then navigates or shows a toast. The remember field is shared state: initViews reads
 * it from the cache, the panel toggles it, and a successful login uses it to decide whether the
 * password is stored or cleared. createRootView must run before the other hooks, because they all
 * use the lateinit binding.
 */
package com.torronex.app.ui.registerscene.login

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.common.JsonHelper
import app.common.PrefsCache
import app.common.isValidEmail
import app.common.isValidPhoneNumber
import app.common.runSafely
import app.common.showLongToast
import app.common.toInternationalPhoneNumber
import app.databinding.FormBinding
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2
import app.util2.setOnSafeClickListener
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.bean.PasswordCache
import com.torronex.bean.User
import com.torronex.hueservice.bean.ServiceErrorType
import com.torronex.lifi_home.R
import device.setup.ContactType
import androidx.navigation.Navigation

/**
 * Implements EventListener2 so that LoginState results from the view model reach onEvent.
 */
class LoginFragment: BaseFragment<LoginViewModel>(), EventListener2 {

    // View Elements
    private lateinit var binding: FormBinding

    // Cache
    private var remember = true

    override fun getViewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    override fun createRootView(inflater: LayoutInflater, parent: ViewGroup?): View {
        // The layout is inflated without attaching it to the parent. This assignment is the only
        // one, so any use of binding before it throws.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_registerscene_login,
            parent,
            false
        )
        return binding.root
    }

    override fun initArguments() {}

    override fun initViews() {
        runSafely {
            // Binding the button once here lets showLoginLoading and restoreLoginButton later swap
            // its text for a spinner and back.
            bindProgressButton(binding.btnLogin)
            binding.btnLogin.attachTextChangeAnimator()

            // 从Cache读取用户名
            val userName: String? = PrefsCache.getInstance().userName
            // The password cache is only consulted when a user name was saved. With no saved name,
            // remember keeps its default of true and the icon shows checked.
            if(userName.isNullOrEmpty().not()) {
                binding.edtEmail.setText(userName)

                // 读入之前记住密码的选项
                val passwordCache: PasswordCache? = PrefsCache.getInstance().getPasswordCache()
                if(passwordCache != null) {

                    // 记录之前是否记住密码
                    setRemember(passwordCache.remember)
                    if(isRemember()) {

                        // 如果记录密码，自动填上
                        binding.edtPassword.setText(passwordCache.password)
                    }
                }
            }

            // 显示密码选项
            updateRememberIcon()

            // The account box accepts either an email or a phone number. accountFlag marks a valid
            // email and verifyCodeFlag a valid phone. Seeding both from the restored text means a
            // cached email makes accountFlag true before the user types anything.
            viewModel.accountFlag.setValue(isValidEmail(binding.edtEmail.text.toString()))
            viewModel.verifyCodeFlag.setValue(isValidPhoneNumber(binding.edtEmail.text.toString()))
            viewModel.passwordFlag.setValue(!binding.edtPassword.text.isNullOrEmpty())

            // Ties the binding's lifecycle to the activity rather than to the fragment.
            binding.setLifecycleOwner(activity)
        }
    }

    override fun loadData() {}

    override fun observeData() {
        binding.edtEmail.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Both flags are recomputed on every edit. Text that is neither an email nor a
                // phone leaves both false, and the login click then asks the user to recheck the
                // input.
                viewModel.accountFlag.setValue(isValidEmail(binding.edtEmail.text.toString()))
                viewModel.verifyCodeFlag.setValue(isValidPhoneNumber(binding.edtEmail.text.toString()))
            }
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        })
        binding.edtPassword.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // This checks the untrimmed text, so "   " sets passwordFlag true, although the
                // click handler trims it to empty and rejects it.
                runSafely { viewModel.passwordFlag.setValue(!binding.edtPassword.text.isNullOrEmpty()) }
            }
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        })
        binding.btnLogin.setOnSafeClickListener {
            runSafely {
                hideKeyboard()

                runSafely {
                    val account: String     = binding.edtEmail.text.toString().trim()
                    val password: String    = binding.edtPassword.text.toString().trim()

                    if(account.isEmpty() || password.isEmpty()) {
                        showLongToast(getString(R.string.require_full_info))
                    }else if(viewModel.accountFlag.value == true || viewModel.verifyCodeFlag.value == true){
                        // The button shows progress and becomes unclickable before the request, so
                        // repeated taps cannot start a second login while the first is pending.
                        showLoginLoading()
                        viewModel.login(account, password)
                    }else{
                        showLongToast(getString(R.string.require_check_email_phone_number_again))
                    }
                }
            }
        }
        // Unlike the register handler, this navigation is not wrapped in runSafely.
        binding.btnForgotPassword.setOnSafeClickListener {
            Navigation
                .findNavController(requireActivity(), R.id.fragment_loadingscene_host_fragment)
                .navigate(R.id.action_registerscene_login_LoginFragment_to_confirmEmailFragment)
        }
        binding.btnRegister.setOnSafeClickListener {
            runSafely {
                Navigation
                    .findNavController(requireActivity(), R.id.fragment_loadingscene_host_fragment)
                    .navigate(R.id.action_registerscene_login_LoginFragment_to_registerscene_register_RegisterFragment)
            }
        }
        binding.panelOne.setOnClickListener {
            onRememberClicked(it)
        }
    }

    /**
     * Only the three LoginState types are handled; any other event is ignored.
     */
    override fun onEvent(event: Any) {
        if(event is LoginState.LoginSuccess) {

            onLoginSuccess()

        }else if(event is LoginState.LoginError) {

            onLoginError(event.errorType)

        }else if(event is LoginState.UserState) {

            onEmailUserVerified(event.user)
        }
    }

    // 记住密码
    private fun onLoginSuccess() {
        runSafely {
            restoreLoginButton()

            if(isRemember()) {
                // The trimmed password is saved only when remember is on. Otherwise a false, empty
                // cache overwrites any stored password, so the next initViews fills nothing.
                PrefsCache.getInstance().savePassword(
                    PasswordCache(true, binding.edtPassword.text.toString().trim())
                )
            }else{
                PrefsCache.getInstance().savePassword(PasswordCache(false, ""))
            }

            // This navigation uses the activity-level host, not the loading-scene host used
            // elsewhere, and moves to the main scene.
            Navigation.findNavController(requireActivity(), R.id.main_activity_host_fragment)
                .navigate(R.id.action_loadingscene_nav_NavFragment_to_mainscene_nav_NavFragment)
        }
    }


    private fun onEmailUserVerified(c: User) {
        runSafely {
            restoreLoginButton()

            // The display name joins the trimmed first and last names with one space. OldToken
            // joins tokenType and accessToken with a space, so "T" and "x" give "T x".
            val args: Bundle = bundleOf(
                "Email"     to c.email,
                "UserName"  to "${c.firstName.trim()} ${c.lastName.trim()}",
                "OldToken"  to "${c.tokenType} ${c.accessToken}",
            )
            Navigation
                .findNavController(requireActivity(), R.id.fragment_loadingscene_host_fragment)
                .navigate(R.id.action_LoginFragment_to_forceChangePasswordFragment, args)
        }
    }

    private fun onLoginError(errorType: ServiceErrorType) {
        runSafely {
            restoreLoginButton()
            when (errorType) {
                // For an unconfirmed account, a User is built from the inputs, a new code is
                // requested, and the User is passed to the verify screen as Gson JSON.
                ServiceErrorType.UserNotConfirmedException->{
                    runSafely {
                        val account: String     = binding.edtEmail.text.toString().trim()
                        val password: String    = binding.edtPassword.text.toString().trim()

                        val user = User()
                        // The email flag is tested first. If neither flag is true, the User keeps
                        // its defaults but navigation still happens.
                        if(viewModel.accountFlag.value == true) {
                            user.loginType  = ContactType.EMAIL.code
                            user.email      = account
                            user.password   = password
                        }else if(viewModel.verifyCodeFlag.value == true){
                            user.loginType  = ContactType.PHONE_NUMBER.code
                            // The phone is stored in international form. resendVerifyCode below,
                            // however, receives the raw trimmed account.
                            user.phone      = account.toInternationalPhoneNumber()
                            user.password   = password
                        }

                        viewModel.resendVerifyCode(account)

                        val args: Bundle = bundleOf("user" to JsonHelper.gson.toJson(user))
                        Navigation
                            .findNavController(requireActivity(), R.id.fragment_loadingscene_host_fragment)
                            .navigate(R.id.action_LoginFragment_to_verifyEmailFragment, args)
                    }
                }
                ServiceErrorType.NotAuthorizedException -> runSafely{
                    showLongToast(getString(R.string.user_name_password_incorrect))
                }
                else->runSafely {
                    // Posts the toast to the UI thread, since showLongToast is not called directly
                    // here.
                    requireActivity().runOnUiThread { showLongToast(getString(R.string.common_retry_message)) }
                }
            }
        }
    }

    private fun onRememberClicked(view: View) {
        runSafely {
            // The toggle only changes the in-memory flag; the choice is written to PrefsCache on
            // the next successful login.
            setRemember(!isRemember())
            updateRememberIcon()
        }
    }

    private fun showLoginLoading() {
        runSafely {
            binding.btnLogin.showProgress {
                buttonTextRes = R.string.loading
                progressColor = Color.WHITE
            }
            // Blocks taps while the spinner shows; restoreLoginButton undoes this.
            binding.btnLogin.isClickable = false
        }
    }

    private fun restoreLoginButton() {
        runSafely {
            // hideProgress puts the login label back in place of the loading text.
            binding.btnLogin.hideProgress(getString(R.string.login))
            binding.btnLogin.isClickable = true
        }
    }

    private fun updateRememberIcon() {
        runSafely {
            // ic_checked marks remember on and ic_check_box marks it off.
            val checked = isRemember()
            if(checked) {
                binding.iconThree.setImageResource(R.drawable.ic_checked)
            }else{
                binding.iconThree.setImageResource(R.drawable.ic_check_box)
            }
        }
    }

    /**
     * initViews uses this to apply the cached choice, and onRememberClicked uses it to flip the
     * choice.
     */
    fun setRemember(status: Boolean) {
        this.remember = status
    }

    fun isRemember(): Boolean {
        return this.remember
    }
}
