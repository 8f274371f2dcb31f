/*
 * Shows the forced password change screen. initViews copies the Email, UserName and OldToken
 * arguments into the view model and prepares the progress button. The button's click handler
 * checks the three inputs in order, shows loading, and calls updatePassword. The result comes back
 * through onEvent as a ChangePasswordEvent. Each outcome clears the loading state, then either
 * navigates to login, opens the main scene, or warns and leaves the user on this screen.
 */
package com.torronex.app.ui.registerscene.forcechangepassword

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.showProgress
import com.torronex.lifi_home.R
import app.common.isValidPassword
import app.common.runSafely
import app.common.showLongToast
import app.databinding.ThreeInputBinding
import app.util2.setOnSafeClickListener

class ForceChangePasswordFragment : BaseFragment<ForceChangePasswordViewModel>(), EventListener2 {

    /**
     * Assigned in createRootView; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ThreeInputBinding

    /**
     * Replaces the loading label with the change_password text; every ChangePasswordEvent branch
     * calls this so the button never stays in its loading state.
     */
    private fun restoreButtonText() {
        runSafely {
            binding.btnChangePassword.hideProgress(getString(R.string.change_password))
        }
    }

    /**
     * Works only after bindProgressButton and attachTextChangeAnimator in initViews have set up
     * the button.
     */
    private fun showLoading() {
        runSafely {
            binding.btnChangePassword.showProgress {
                buttonTextRes = R.string.loading
                progressColor = Color.WHITE
            }
        }
    }

    override fun getViewModelClass(): Class<ForceChangePasswordViewModel> =
        ForceChangePasswordViewModel::class.java

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_force_change_password,
                container,
                false
            )
        return binding.root
    }

    override fun loadData() {
    }

    override fun observeData() {
        runSafely {
            // Checks run in a fixed order and stop at the first failure, which shows a toast and
            // returns from the lambda without calling the view model. The order is: thirdInput not
            // empty; secondInput not empty and passing isValidPassword; firstInput not empty and
            // equal to secondInput. For example, if secondInput holds "X" and passes
            // isValidPassword while firstInput holds "Y", only the mismatch toast appears.
            binding.btnChangePassword.setOnSafeClickListener {
                runSafely {
                    // Read from thirdInput, trimmed, and passed as the first argument to
                    // updatePassword; an empty value shows the require_password toast.
                    val userName =
                        binding.thirdInput.text.toString().trim()
                    if (userName.isEmpty()) {
                        showLongToast(getString(R.string.require_password))
                        return@runSafely
                    }
                    val newPassword =
                        binding.secondInput.text.toString().trim()
                    if (newPassword.isEmpty()) {
                        showLongToast(getString(R.string.require_password))
                        return@runSafely
                    }
                    if (!isValidPassword(newPassword)) {
                        showLongToast(getString(R.string.password_is_too_weak))
                        return@runSafely
                    }
                    val confirmPassword =
                        binding.firstInput.text.toString().trim()
                    if (confirmPassword.isEmpty()) {
                        showLongToast(getString(R.string.require_password))
                        return@runSafely
                    }
                    if (newPassword != confirmPassword) {
                        showLongToast(getString(R.string.password_does_not_match))
                        return@runSafely
                    }
                    // The loading state is shown only after every check passes; only the
                    // restoreButtonText calls in onEvent clear it.
                    showLoading()
                    viewModel.updatePassword(userName, newPassword)
                }
            }
        }

    }

    override fun initArguments() {
    }

    override fun initViews() {
        runSafely {
            // Each argument is forwarded only when it is present and not empty; otherwise its
            // setter is never called and the view model keeps its previous value.
            val email = arguments?.getString("Email")
            if (!email.isNullOrEmpty()) {
                viewModel.setEmail(email)
            }
            val userName = arguments?.getString("UserName")
            if (!userName.isNullOrEmpty()) {
                viewModel.setUserName(userName)
            }
            val token = arguments?.getString("OldToken")
            if (!token.isNullOrEmpty()) {
                viewModel.setOldToken(token)
            }
            // Links the button to this fragment's lifecycle for the progress button library;
            // attachTextChangeAnimator animates the switch between the normal and loading labels.
            bindProgressButton(binding.btnChangePassword)
            binding.btnChangePassword.attachTextChangeAnimator()
        }
    }

    override fun onEvent(event: Any) {
        runSafely {
            when (event) {
                // The button text is restored before navigating, so the button is not left showing
                // its loading label.
                ChangePasswordEvent.LoginRequiredEvent -> {
                    runSafely {
                        restoreButtonText()
                        Navigation.findNavController(
                            requireActivity(),
                            R.id.fragment_loadingscene_host_fragment
                        ).navigate(R.id.action_force_change_password_fragment_to_login_LoginFragment)
                    }
                }
                ChangePasswordEvent.MainSceneEvent -> {
                    runSafely {
                        restoreButtonText()
                        // Uses the activity-level main_activity_host_fragment container, unlike
                        // the login route, which uses the loading scene host.
                        Navigation.findNavController(
                            requireActivity(),
                            R.id.main_activity_host_fragment
                        ).navigate(R.id.action_loadingscene_nav_NavFragment_to_mainscene_nav_NavFragment)
                    }
                }
                // No navigation happens, so the user stays here and can enter a new password and
                // try again.
                ChangePasswordEvent.InvalidPasswordEvent -> {
                    runSafely {
                        showLongToast(getString(R.string.password_invalide_warning))
                        restoreButtonText()
                    }
                }

                else -> {}
            }
        }

    }

    companion object {

    }

}
