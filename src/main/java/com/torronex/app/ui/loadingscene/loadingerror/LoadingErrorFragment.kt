/*
 * Shows a static loading-error layout. Every lifecycle hook is empty, so this class does no work
 * of its own with the AppScreen view model class it declares.
 */
package com.torronex.app.ui.loadingscene.loadingerror

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base2.BaseFragment
import com.torronex.lifi_home.R
import app.compat.AppScreen

class LoadingErrorFragment : BaseFragment<AppScreen>() {
    override fun getViewModelClass() = AppScreen::class.java

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Passing false leaves attaching the view to the framework.
        return inflater.inflate(R.layout.fragment_loadingscene_loadingerror, container, false);
    }

    override fun initViews() {

    }

    override fun initArguments() {

    }

    override fun observeData() {

    }

    override fun loadData() {

    }

}
