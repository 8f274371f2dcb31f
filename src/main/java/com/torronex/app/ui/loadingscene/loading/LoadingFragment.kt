/*
 * Shows the loading screen through a data-binding layout, has the view model report that loading
 * is done straight away, and sends two buttons to the register and login destinations. Both routes
 * look up the navigation controller of the activity's fragment_loadingscene_host_fragment host, so
 * they need the fragment attached to an activity holding that host.
 */
package com.torronex.app.ui.loadingscene.loading

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import app.ui.base2.BaseFragment
import com.torronex.lifi_home.R
import com.rilixtech.materialfancybutton.MaterialFancyButton
import app.databinding.LoadingGuideBinding
import app.loaddone.LoadDoneNotifier
import app.loaddone.LoadingEventListener

class LoadingFragment : BaseFragment<LoadDoneNotifier>() {
    lateinit var binding : LoadingGuideBinding
    override fun getViewModelClass() = LoadDoneNotifier::class.java
    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Passing false means the container only supplies layout params. The binding goes into the
        // lateinit field, which throws if read before this method runs.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_loadingscene_loading, container, false)
        return binding.root
    }
    override fun initViews() {
        this.startLoading()
    }

    override fun initArguments() {

    }
    override fun observeData() {
        // Each button is found by id in root. If an id is not in that view, the lookup yields null
        // and setting the listener throws.
        this.root.findViewById<MaterialFancyButton>(R.id.loading_scene__loading__register__btn).setOnClickListener{
            this.navigateToRegister(it)
        }
        this.root.findViewById<MaterialFancyButton>(R.id.registerscene_login_login_btn).setOnClickListener{
            this.navigateToLogin(it)
        }
    }

    private fun navigateToRegister(view : View){
        Navigation.findNavController(this.requireActivity(), R.id.fragment_loadingscene_host_fragment)
            .navigate(R.id.action_loadingscene_loading_LoadingFragment_to_registerscene_register_RegisterFragment)
    }
    private fun navigateToLogin(view : View){
        Navigation.findNavController(this.requireActivity(), R.id.fragment_loadingscene_host_fragment)
            .navigate(R.id.action_loadingscene_loading_LoadingFragment_to_registerscene_login_LoginFragment)
    }
    override fun loadData() {
    }
    /**
     * Called from initViews, so completion is reported as soon as the views are set up.
     */
    private fun startLoading() {
        viewModel.setOnLoadDoneListener(object : LoadingEventListener {

        })
        viewModel.onLoadDone()
    }
}
