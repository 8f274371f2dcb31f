/*
 * Inflates the fragment_registerscene_nav layout, without attaching it to the container, as the
 * root view, and binds it to NavViewModel. The view, observer, data and argument hooks are empty,
 * so the fragment adds nothing beyond the layout.
 */
package com.torronex.app.ui.registerscene.nav

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base2.BaseFragment
import com.torronex.lifi_home.R
import viewmodel.NavViewModel

class NavFragment : BaseFragment<NavViewModel>() {
    override fun getViewModelClass(): Class<NavViewModel>  = NavViewModel::class.java

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_registerscene_nav, container, false)
    }

    override fun initViews() {
    }

    override fun observeData() {
    }

    override fun loadData() {
    }

    override fun initArguments() {
    }
}
