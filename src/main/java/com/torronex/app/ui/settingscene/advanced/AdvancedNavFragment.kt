/*
 * Supplies the advanced settings navigation layout, with ActionPicker as the view model class for
 * the base fragment; the argument, view, data and observer hooks are all left empty.
 */
package com.torronex.app.ui.settingscene.advanced

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.evvovik.ActionPicker
import app.ui.base2.BaseFragment
import com.torronex.lifi_home.R

class AdvancedNavFragment : BaseFragment<ActionPicker>() {
    override fun getViewModelClass(): Class<ActionPicker> = ActionPicker::class.java
    override fun createRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // Returned unattached; the container only supplies layout parameters.
        val root = inflater.inflate(
            R.layout.fragment_settingscene_advanced_nav,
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
