/*
 * Shows the loading scene's navigation layout and, when arguments are initialized, stores the
 * NavController of the activity's fragment_loadingscene_host_fragment host. Its other hooks do
 * nothing.
 */
package com.torronex.app.ui.loadingscene.nav

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.ui.base2.BaseFragment
import com.torronex.lifi_home.R
import app.host.BaseHost

class NavFragment : BaseFragment<BaseHost>() {

    override fun getViewModelClass() = BaseHost::class.java

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_loadingscene_nav, container, false)
    }

    override fun initViews() {
    }
    private var navController: NavController? = null
    override fun initArguments() {
        // requireActivity throws if the fragment is not attached, and findNavController throws if
        // the activity has no such host.
        navController = Navigation.findNavController(this.requireActivity(), R.id.fragment_loadingscene_host_fragment)
    }

    /**
     * No-op
     */
    override fun observeData() {

    }

    /**
     * No-op
     */
    override fun loadData() {

    }
}
