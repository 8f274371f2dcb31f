/*
 * Hosts a two-page registration screen where position 1 collects an email account and any other
 * position a phone account, with tab label, pager page and submit branch all keyed on the same
 * position check. The register button asks the visible page to build a User, switches into a
 * progress state and hands the user to the view model on a background thread. Results come back
 * through onEvent as RegisterEvent values. Success posts navigation to the verify step, and
 * failure restores the button and shows a toast chosen by error type. The progress state blocks
 * further clicks until a failure clears it.
 */
package com.torronex.app.ui.registerscene.register

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.tabs.TabLayoutMediator
import app.common.JsonHelper
import app.common.runInBackground
import app.common.runSafely
import app.common.showLongToast
import app.databinding.TabPagerBinding
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2
import tabs.EmailRegisterFragment
import tabs.PhoneRegisterFragment
import app.util2.setOnSafeClickListener
import com.torronex.hueservice.bean.ServiceErrorType
import com.torronex.lifi_home.R
import androidx.navigation.Navigation

class RegisterFragment : BaseFragment<RegisterViewModel>() , EventListener2 {

    override fun getViewModelClass(): Class<RegisterViewModel> =
        RegisterViewModel::class.java

    /**
     * Set once in createRootView, and every other method reads it, so they can only run after the
     * view is created.
     */
    private lateinit var binding: TabPagerBinding

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_registerscene_register, container, false)
        return  binding.root
    }

    override fun initArguments() {

    }

    override fun initViews() {
        runSafely { 
            binding.setLifecycleOwner(activity)
            bindProgressButton(binding.btnRegister)
            binding.btnRegister.attachTextChangeAnimator()
            // The nested adapter creates the pages, and its position mapping must match the tab
            // labels below.
            binding.viewPager.adapter = RegisterPagerAdapter(this)
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                if(position == 1){
                    tab.text = getString(R.string.email)
                }else{
                    tab.text = getString(R.string.phone_number)
                }


            }.attach()
        }
    }

    override fun observeData() {
        binding.btnRegister.setOnSafeClickListener {
            runSafely { 
                hideKeyboard()
                val currentItem = binding.viewPager.currentItem

                if(binding.viewPager.currentItem == 1){
                    // FragmentStateAdapter adds pages to the child fragment manager under the tag
                    // "f" plus the item id, which by default is the position, so this finds the
                    // visible page. A missing or differently typed fragment yields a null user.
                    val fragment = childFragmentManager.findFragmentByTag("f$currentItem")

                    val user = (fragment as? EmailRegisterFragment)?.buildUser()
                    // A null user sends no request and leaves the button clickable.
                    if (user != null) {
                        showLoading()
                        // The registration call runs off the main thread, and its outcome arrives
                        // later through onEvent.
                        runInBackground {
                            viewModel.registerEmail(user)
                        }
                    }

                }else{
                    val fragment = childFragmentManager.findFragmentByTag("f$currentItem")

                    val user = (fragment as? PhoneRegisterFragment)?.buildUser()
                    if (user != null) {
                        showLoading()
                        runInBackground {
                            viewModel.registerPhone(user)
                        }
                    }
                }

            }

        }

        binding.btnBack.setOnSafeClickListener {
            runSafely { 
                requireActivity().onBackPressed()
            }
        }


    }

    override fun loadData() {

    }

    /**
     * Restores the register label and re-enables clicks. Only the failure path calls it, so after
     * success the button stays in its progress state.
     */
    private fun hideLoading(){
        runSafely {
            binding.btnRegister.hideProgress(getString(R.string.loading_scene__loading__register))
            binding.btnRegister.isClickable = true
        }
    }

    /**
     * Replaces the label with a progress indicator and disables clicks, so a second request cannot
     * start while one is pending.
     */
    private fun showLoading(){
        runSafely {
            binding.btnRegister.showProgress {
                buttonTextRes = R.string.loading
                progressColor = -1
            }
            binding.btnRegister.isClickable = false
        }
    }



    class RegisterPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * Position 1 is the email form and position 0 the phone form.
         */
        override fun getItemCount() = 2

        override fun createFragment(position: Int): Fragment {
            if(position == 1){
                return EmailRegisterFragment()
            }
            return PhoneRegisterFragment()
        }
    }

    override fun onEvent(event: Any) {
        runSafely { 
            if(event is RegisterEvent.Success){
                runSafely {
                    // navigate on the main thread
                    Handler(Looper.getMainLooper()).post {
                        // The user travels to the next destination as a Gson JSON string under the
                        // key "user", so the receiver must parse it back.
                        val bundle = bundleOf("user" to JsonHelper.gson.toJson(event.user))
                        val navHostFragment = Navigation.findNavController(requireActivity(), R.id.fragment_loadingscene_host_fragment)
                        navHostFragment.navigate(R.id.action_registerscene_register_RegisterFragment_to_verify_email, bundle)
                    }
                }
            }else if(event is RegisterEvent.Failure){
                runSafely {
                    hideLoading()

                    // Only two error types get specific messages, and any other ServiceErrorType
                    // falls through to the generic retry text.
                    if(event.code == ServiceErrorType.UsernameExistsException){
                        showLongToast(getString(R.string.account_already_exist))
                    }else if(event.code == ServiceErrorType.InvalidPasswordException){
                        ///Invalid Password
                        showLongToast(getString(R.string.password_invalide_warning))
                    }else{
                        showLongToast(getString(R.string.common_retry_message))
                    }

                }
            }
        }
    }

}
