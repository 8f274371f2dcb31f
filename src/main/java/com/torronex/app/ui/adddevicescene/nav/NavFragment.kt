/*
 * Inflates the add-device-scene navigation layout and loads the groups of one location into a
 * LocationGroupViewModel taken from the hosting activity. The location id comes from the fragment
 * arguments, and the group loading starts in initViews.
 */
package com.torronex.app.ui.adddevicescene.nav

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.base2.BaseFragment
import com.torronex.lifi_home.R
import app.common.runSafely
import app.ui.location.LocationGroupViewModel

class NavFragment : BaseFragment<LocationGroupViewModel>(){

    companion object {}

    override fun getViewModelClass(): Class<LocationGroupViewModel> {
        return LocationGroupViewModel::class.java
    }

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.fragment_adddevicescene_nav, container, false)
        return view
    }

    override fun loadData() {

    }

    override fun observeData() {
        // No data to observe in this fragment
    }

    override fun initArguments() {
        // No arguments to initialize
    }

    override fun initViews() {
        runSafely {
            // The view model is shared with the hosting activity
            val vm = ViewModelProvider(requireActivity()).get(getViewModelClass())
            // After this assignment, later uses of viewModel in this fragment refer to the
            // activity-scoped instance.
            viewModel = vm

            val args = arguments
            // If the bundle or the key is missing, the id is an empty string, so loadGroups is
            // still called with it instead of being skipped.
            val locationId = args?.getString("LocationIDData") ?: ""
            viewModel.loadGroups(locationId)
        }
    }

}
