/*
 * Shows a form for changing the password and checks its three fields one at a time before passing
 * the current and new passwords to ChangePasswordViewModel. The change-password button shows a
 * loading state while the request runs. The result comes back through onEvent, which restores the
 * button label and then either shows a success toast and leaves the screen or shows a retry toast.
 * initViews has to bind the progress button before showProgress or hideProgress is used. binding
 * is set in createRootView, and every other method reads it afterwards.
 */
package com.torronex.app.ui.settingscene.usersetting.changepassword

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import app.common.isValidPassword
import app.common.runSafely
import app.common.showLongToast
import app.databinding.EditTextFormBinding as FragmentChangePasswordBinding
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2
import app.util2.setOnSafeClickListener
import com.torronex.lifi_home.R

class ChangePasswordFragment : BaseFragment<ChangePasswordViewModel>(), EventListener2 {
    /**
     * Set in createRootView; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding : FragmentChangePasswordBinding

    override fun getViewModelClass(): Class<ChangePasswordViewModel> {
        return ChangePasswordViewModel::class.java
    }

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false because the fragment attaches the returned view to its container
        // itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_change_password,
            container,
            false
        )
        return binding.root
    }

    override fun initArguments() {

    }

    /**
     * Only click listeners are set up here; request results arrive through onEvent.
     */
    override fun observeData() {
        runSafely {
            binding.btnBack.setOnSafeClickListener {
                runSafely {
                    requireActivity().onBackPressed()
                }
            }
            binding.btnChangePassword.setOnSafeClickListener {
                runSafely {
                    // thirdInput holds the current password, secondInput the new one and
                    // firstInput the confirmation. Trimming makes input of only spaces count as
                    // empty.
                    val currentPassword = binding.thirdInput.text.toString()
                        .trim()
                    // Each check stops at its first failure with return@runSafely, so only one
                    // toast appears and the view model is called only when every check passes.
                    if (currentPassword.isEmpty()) {
                        showLongToast(getString(R.string.require_password))
                        return@runSafely
                    }
                    val newPassword = binding.secondInput.text.toString()
                        .trim()
                    if (newPassword.isEmpty()) {
                        showLongToast(getString(R.string.require_password))
                        return@runSafely
                    }
                    // Strength is checked before the confirmation is read, so a weak new password
                    // is reported even when the confirmation differs or is empty.
                    if (!isValidPassword(newPassword)) {
                        showLongToast(getString(R.string.password_is_too_weak))
                        return@runSafely
                    }
                    val confirmPassword = binding.firstInput.text.toString()
                        .trim()
                    if (confirmPassword.isEmpty()) {
                        showLongToast(getString(R.string.require_password))
                        return@runSafely
                    }
                    // Both values are already trimmed, so a confirmation that differs only by
                    // leading or trailing spaces still matches.
                    if (newPassword != confirmPassword) {
                        showLongToast(getString(R.string.password_does_not_match))
                        return@runSafely
                    }
                    // The button stays in its loading state until onEvent receives a Success or
                    // Failure.
                    showProgressButton()
                    viewModel.changePassword(
                        oldPassword = currentPassword,
                        newPassword = newPassword
                    )
                }
            }
        }
    }

    override fun initViews() {
        runSafely {
            binding.btnChangePassword.apply {
                // Registers the button with the progress-button library for this fragment's
                // lifecycle. showProgress and hideProgress rely on this binding.
                this@ChangePasswordFragment.bindProgressButton(this)
            }
            // Animates the swap between the normal label and the loading label.
            binding.btnChangePassword.attachTextChangeAnimator()
        }
    }

    override fun onEvent(event: Any) {
        runSafely {
            // The when has no else branch, so events other than these two results are ignored.
            when (event) {
                ChangePasswordResult.Success -> {
                    restoreButtonLabel()
                    showLongToast(getString(R.string.change_password_success))
                    // Leaves the screen only after a success.
                    goBack()
                }
                ChangePasswordResult.Failure -> {
                    restoreButtonLabel()
                    // On failure the screen stays open with the fields still filled in, so the
                    // user can try again.
                    showLongToast(getString(R.string.common_retry_message))
                }
            }
        }
    }

    override fun loadData() {

    }

    private fun goBack() {
        runSafely {
            requireActivity().onBackPressed()
        }
    }

    private fun restoreButtonLabel() {
        runSafely {
            // hideProgress needs the label to put back, because showProgress replaced it with the
            // loading text.
            binding.btnChangePassword.hideProgress(getString(R.string.change_password))
        }
    }

    private fun showProgressButton() {
        runSafely {
            binding.btnChangePassword.showProgress {
                this.buttonTextRes = R.string.loading
                this.progressColor = Color.WHITE
            }
        }
    }
}
