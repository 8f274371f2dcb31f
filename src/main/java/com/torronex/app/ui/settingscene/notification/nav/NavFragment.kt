/*
 * Hosts a data-bound view inflated from the notification nav layout, paired with a NavViewModel;
 * apart from inflating the view, every lifecycle hook it overrides is empty.
 */
package com.torronex.app.ui.settingscene.notification.nav

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.base2.BaseFragment
import com.torronex.lifi_home.R
import app.databinding.FragmentHostBaseBinding
import navigation.NavViewModel

class NavFragment : BaseFragment<NavViewModel>() {

    override fun getViewModelClass(): Class<NavViewModel> {
        return NavViewModel::class.java
    }

    /**
     * Null until createRootView assigns it, and never cleared here.
     */
    private var binding: FragmentHostBaseBinding? = null

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val frameLayout =
            DataBindingUtil.inflate<FragmentHostBaseBinding>(inflater, R.layout.fragment_notification_nav, container, false)
        binding = frameLayout
        // The binding was assigned on the previous line, so the non-null assertion cannot fail
        // here.
        return (binding!!.root)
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
