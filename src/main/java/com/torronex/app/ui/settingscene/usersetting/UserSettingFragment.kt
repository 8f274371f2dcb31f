/*
 * Drives the user-settings screen, where the user can rename the account, open password change or
 * log out. initViews binds the layout to view-model state and prepares the save and logout buttons
 * for progress display. observeData then wires the click handlers. Saving and logging out each put
 * their button into a non-clickable progress state before calling the view model, and onEvent
 * restores the button when a UserSettingEvent comes back.
 */
package com.torronex.app.ui.settingscene.usersetting

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2 as EventListener
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.lifi_home.R
import app.common.runSafely
import app.common.showLongToast
import databinding.FragmentSettingsceneUsersettingBinding
import app.util2.setOnSafeClickListener

class UserSettingFragment : BaseFragment<UserSettingViewModel>(), EventListener {

    /**
     * Assigned in createRootView; as a lateinit, any read before that call throws.
     */
    private lateinit var binding: FragmentSettingsceneUsersettingBinding

    /**
     * Taken from the activity's host fragment in initViews; read only by the change-password click
     * handler.
     */
    private lateinit var controller: NavController

    @SuppressLint("QueryPermissionsNeeded")
    override fun observeData() {
        runSafely {
            binding.btnBack.setOnSafeClickListener {
                runSafely {
                    requireActivity().onBackPressed()
                }
            }
            binding.btnSave.setOnSafeClickListener {
                runSafely {
                    hideKeyboard()
                    // Trimming makes a name of only spaces count as empty, so "  " shows the toast
                    // and sends nothing.
                    if (binding.usernameInput.text.toString().trim().isEmpty()) {
                        showLongToast(getString(R.string.require_full_info))
                        return@runSafely
                    }
                    // If user is null, the new name is not stored, but updateUserSetting is still
                    // called below.
                    viewModel.user?.name = binding.usernameInput.text.toString().trim()
                    // The button is locked before the request starts, so it is already
                    // non-clickable when the result event arrives.
                    showSaveProgress()
                    viewModel.updateUserSetting()
                }
            }
            binding.btnChangePassword.setOnSafeClickListener {
                runSafely {
                    controller.navigate(R.id.actionUserSettingToChangePassword)
                }
            }
            binding.btnLogout.setOnSafeClickListener {
                runSafely {
                    // Logout locks only its own button; the save button stays usable meanwhile.
                    showLogoutProgress()
                    viewModel.logout()
                }
            }
        }
    }

    override fun getViewModelClass(): Class<UserSettingViewModel> {
        return UserSettingViewModel::class.java
    }

    override fun loadData() {
    }

    override fun createRootView(inflater: LayoutInflater, group: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settingscene_usersetting, group, false)
        return binding.root
    }

    override fun initArguments() {

    }

    override fun initViews() {
        runSafely {
            // Each button is registered with the progress-button library so the later showProgress
            // and hideProgress calls can animate its text.
            bindProgressButton(binding.btnLogout)
            binding.btnLogout.attachTextChangeAnimator()
            bindProgressButton(binding.btnSave)
            binding.btnSave.attachTextChangeAnimator()
            controller = requireActivity().findNavController(R.id.main_activity_host_fragment)

            binding.password = viewModel.nameState
            binding.username = viewModel.emailState
            // Without a lifecycle owner, the bound state values would not refresh the layout when
            // they change.
            binding.lifecycleOwner = viewLifecycleOwner
        }
    }

    private fun showSaveProgress() {
        runSafely {
            binding.btnSave.showProgress {
                buttonTextRes = R.string.loading
                progressColor = Color.WHITE
            }
            // This blocks repeated saves until an UpdateSuccess or RetryRequired event calls
            // enableSaveButton.
            binding.btnSave.isClickable = false
        }
    }

    private fun showLogoutProgress() {
        runSafely {
            binding.btnLogout.showProgress {
                buttonTextRes = R.string.logout
                progressColor = Color.WHITE
            }
            binding.btnLogout.isClickable = false
        }
    }

    private fun enableSaveButton() {
        runSafely {
            // hideProgress puts back the label that showProgress replaced with the loading text.
            binding.btnSave.hideProgress(getString(R.string.save_change))
            binding.btnSave.isClickable = true
        }
    }

    private fun enableLogoutButton() {
        runSafely {
            binding.btnLogout.hideProgress(getString(R.string.logout))
            binding.btnLogout.isClickable = true
        }
    }

    /**
     * Each event is compared with the singleton objects, and any other value falls through and is
     * ignored.
     */
    override fun onEvent(event: Any) {
        runSafely {
            if (event == UserSettingEvent.Logout) {
                // The button is restored before leaving for the login screen.
                enableLogoutButton()
                requireActivity().findNavController(R.id.main_activity_host_fragment)
                        .navigate(R.id.actionUserSettingToLogin)
            } else if (event == UserSettingEvent.UpdateSuccess) {
                showLongToast(getString(R.string.update_successfull))
                enableSaveButton()
            } else if (event == UserSettingEvent.RetryRequired) {
                // RetryRequired re-enables only the save button, so a logout in progress stays
                // locked.
                showLongToast(getString(R.string.common_retry_message))
                enableSaveButton()
            }
        }
    }
}
