/*
 * Connects a four-item bubble bottom bar to a NavController in both directions. The controller
 * comes from the child NavHostFragment in onRootCreated, or else from the activity lookup in
 * initArguments, and both listeners need it set by the time loadData and observeData run.
 * Destination changes highlight the matching bar item and store its index in selectedIndex. Taps
 * pick a navigation action from selectedIndex and the tapped position, then store that position.
 * initViews separately subscribes Firebase topics through DataManager.
 */
package com.torronex.app.ui.mainscene.nav

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import app.common.runSafely
import app.ui.base2.BaseFragment
import com.torronex.bean.dao.DataManager
import com.torronex.lifi_home.R
import com.torronex.lifi_home.R.id as ViewIds
import app.databinding.AbstractBottomNavBinding
import app.host.BaseHost
import androidx.navigation.fragment.NavHostFragment

class NavFragment : BaseFragment<BaseHost>() {

    /**
     * Null until onRootCreated or initArguments sets it; every use is a safe call, so while it is
     * null no listener is registered and taps navigate nowhere.
     */
    private var navController: NavController? = null
    private var binding: AbstractBottomNavBinding? = null
    /**
     * Index of the active tab (0 Home, 1 Automation, 2 ValmeTra, 3 Settings), matching bar
     * positions; both listeners write it and the tap handler reads it.
     */
    private var selectedIndex = 0

    override fun getViewModelClass() = BaseHost::class.java

    /**
     * Inflates without attaching to the container and keeps the binding, so observeData and
     * onDestinationChanged can reach bubbleNavigation.
     */
    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?) =
        DataBindingUtil.inflate<AbstractBottomNavBinding>(
            inflater, R.layout.fragment_mainscene_nav, container, false
        ).also { binding = it }.root

    /**
     * If navController is still null here, the safe call skips registration and the bar does not
     * follow navigation.
     */
    override fun loadData() {
        navController?.addOnDestinationChangedListener { controller, destination, arguments ->
            onDestinationChanged(controller, destination, arguments)
        }
    }

    override fun observeData() {
        binding?.bubbleNavigation?.setNavigationChangeListener { v, position, enabled ->
            onNavItemSelected(v,position,enabled)
        }
    }

    override fun initArguments() {
        runSafely {
            val host = requireActivity()
            // Kept when onRootCreated already took the tab host's controller: from here the lookup
            // finds the activity's main host around this fragment instead.
            navController = navController ?: Navigation.findNavController(host,  ViewIds.fragment_mainscene_host_fragment)
        }
    }

    override fun initViews() {
        runSafely {
            DataManager.getInstance().subscribeFirebaseTopics()
        }
    }

    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            // The tab host is a child of this fragment: its controller exists once the layout is
            // inflated, before the activity can find the host's view; initArguments keeps it.
            if (navController == null) {
                // The as cast throws if the id finds no fragment or finds a fragment of another
                // type.
                navController = (childFragmentManager.findFragmentById(ViewIds.fragment_mainscene_host_fragment) as NavHostFragment).navController
            }
        }
    }

    private fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Destinations other than these four leave both the highlight and selectedIndex unchanged.
        // For example, reaching the settings destination highlights item 3 and sets selectedIndex
        // to 3, so a later tap on position 0 uses the settings-to-home action.
        when (destination.id) {
            ViewIds.mainscene_home_HomeFragment -> {
                binding?.bubbleNavigation?.setCurrentActiveItem(0)
                selectedIndex = 0
            }
            ViewIds.sceneAutomationFragment -> {
                binding?.bubbleNavigation?.setCurrentActiveItem(1)
                selectedIndex = 1
            }
            ViewIds.valmeTraFragment -> {
                binding?.bubbleNavigation?.setCurrentActiveItem(2)
                selectedIndex = 2
            }
            ViewIds.mainscene_settings_SettingFragment -> {
                binding?.bubbleNavigation?.setCurrentActiveItem(3)
                selectedIndex = 3

            }
        }
    }

    /**
     * Picks the action leading from the tab in selectedIndex to the tapped position. For example,
     * selectedIndex 2 and position 0 use actionValmeTraFragmentToHomeFragment. Tapping the tab
     * already selected matches no branch, so nothing navigates.
     */
    private fun onNavItemSelected(v: View?, position: Int, enabled: Boolean) = runSafely {
        // Taps reported with enabled false neither navigate nor change selectedIndex.
        if (enabled) {
            when (selectedIndex) {
                0 -> {  // HomeFragment
                    when (position) {
                        // Position 1 is Automation; position 0, the current tab, has no branch and
                        // does nothing.
                        1 -> {
                            navController?.navigate(ViewIds.actionHomeFragmentToSceneAutomationFragment)
                        }

                        // ValmeTra
                        2 -> {
                            navController?.navigate(ViewIds.actionHomeFragmentToValmeTraFragment)
                        }

                        3 -> {
                            navController?.navigate(ViewIds.action_mainscene_home_HomeFragment_to_mainscene_settings_SettingFragment)
                        }
                    }
                }

                // From Automation, each other tab has its own action id, and position 1 falls
                // through.
                1 -> { // AutomationFragment
                    when (position) {
                        // Home
                        0 -> {
                            navController?.navigate(ViewIds.actionSceneAutomationFragmentToHomeFragment)
                        }

                        // ValmeTra
                        2 -> {
                            navController?.navigate(ViewIds.actionSceneAutomationFragmentToValmeTraFragment)
                        }

                        3 -> {
                            navController?.navigate(ViewIds.actionSceneAutomationFragmentToSettingFragment)
                        }
                    }
                }

                2 -> { // ValmeTraFragment
                    when (position) {
                        // Home
                        0 -> {
                            navController?.navigate(ViewIds.actionValmeTraFragmentToHomeFragment)
                        }

                        // Automation
                        1 -> {
                            navController?.navigate(ViewIds.actionValmeTraFragmentToSceneAutomationFragment)
                        }


                        3 -> {
                            navController?.navigate(ViewIds.actionValmeTraFragmentToSettingFragment)
                        }

                    }
                }

                3 -> { // SettingFragment
                    when (position) {
                        // Home
                        0 -> {
                            navController?.navigate(ViewIds.action_mainscene_settings_SettingFragment_to_mainscene_home_HomeFragment)
                        }

                        // Automation
                        1 -> {
                            navController?.navigate(ViewIds.actionSettingFragmentToSceneAutomationFragment)
                        }

                        // ValmeTra
                        2 -> {
                            navController?.navigate(ViewIds.actionSettingFragmentToValmeTraFragment)
                        }
                    }
                }
            }
            // Runs for every enabled tap, including a tap on the current tab, so selectedIndex
            // follows the bar even when onDestinationChanged does not recognise the destination
            // id.
            selectedIndex = position
        }
    }

}
