/*
 * Shows the first welcome screen of the register flow as a static layout: it names
 * Welcome1ViewModel for the base fragment and fills none of the argument, view, data or observer
 * hooks, so it reads no input.
 */
package com.torronex.app.ui.registerscene.welcome1

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base2.BaseFragment
import com.torronex.lifi_home.R
import welcome1vm.Welcome1ViewModel

class Welcome1Fragment : BaseFragment<Welcome1ViewModel>() {
    override fun getViewModelClass(): Class<Welcome1ViewModel> = Welcome1ViewModel::class.java

    override fun createRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // Passing false returns the view unattached; the container only supplies layout
        // parameters.
        val root = inflater.inflate(
            R.layout.fragment_registerscene_welcome1,
            container,
            false
        )
        return root
    }

    override fun initArguments() {
    }

    override fun initViews() {
    }

    override fun loadData() {
    }

    override fun observeData() {
    }
}
