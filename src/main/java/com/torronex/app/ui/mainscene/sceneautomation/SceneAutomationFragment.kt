/*
 * Shows two list pages in a ViewPager2 that the user switches with a spinner, not by swiping. The
 * spinner's positions match the pager's pages: 0 is Automation and 1 is Scene. initViews creates
 * both child fragments before it attaches the adapter that hands them out. The add button picks a
 * destination from the spinner position and uses the navController found in initArguments. The
 * sync button starts viewModel.sync, and onEvent shows a toast when SyncSuccess comes back.
 */
package com.torronex.app.ui.mainscene.sceneautomation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.automation2.AutomationListFragment
import app.common.runSafely
import app.common.showLongToast
import app.databinding.ViewPagerSpinnerBinding
import app.mainscene.SceneType
import app.mainscene.SceneTypeAdapter
import app.mainscene.scenelist.SceneListFragment
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2
import app.util2.setOnSafeClickListener
import com.torronex.lifi_home.R

class SceneAutomationFragment: BaseFragment<SceneAutomationViewModel>(), EventListener2 {
    /**
     * Assigned in createRootView; every other method reads it, so they must run after the view is
     * created.
     */
    lateinit var binding: ViewPagerSpinnerBinding
    /**
     * Stays null until initArguments finds the controller, and the add button's safe calls then do
     * nothing.
     */
    var navController: NavController? = null

    /**
     * Holds a SceneListFragment, which the pager shows at position 1; sceneFragment holds the
     * AutomationListFragment shown at position 0.
     */
    var automationFragment: SceneListFragment? = null
    var sceneFragment: AutomationListFragment? = null

    inner class SceneStateAdapter(fragment: Fragment): FragmentStateAdapter(fragment) {
        /**
         * Two pages, to match the two entries given to the spinner in setupSpinner.
         */
        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            // Position 0 (Automation in the spinner) returns the AutomationListFragment held in
            // sceneFragment. Any other position returns the SceneListFragment.
            return if (position == 0)
                sceneFragment!!
            else
                automationFragment!!
        }
    }

    override fun getViewModelClass(): Class<SceneAutomationViewModel> {
        return SceneAutomationViewModel::class.java
    }

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_scene_automation,
            container,
            false
        )
        // The activity is the lifecycle owner, so bound data follows the activity's lifecycle
        // rather than this fragment view's.
        binding.lifecycleOwner = requireActivity()
        return binding.root
    }

    override fun initViews() {
        runSafely {
            // Both children must exist before the adapter is attached, because createFragment
            // dereferences them with !!.
            sceneFragment      = AutomationListFragment()
            automationFragment = SceneListFragment()

            setupSpinner()

            binding.pager.adapter = SceneStateAdapter(this)
            // With swiping off, the page changes only through the spinner listener, so spinner and
            // pager stay in step.
            binding.pager.isUserInputEnabled = false
        }
    }

    private fun setupSpinner() {
        runSafely {
            // The list order sets the positions: Automation is 0 and Scene is 1, which the pager
            // and the add button both rely on.
            SceneTypeAdapter(
                requireActivity(),
                R.layout.spinner_item,
                R.id.text1,
                arrayListOf(SceneType.Automation, SceneType.Scene))
                .let {
                    binding.spinner.adapter = it
                }
        }
    }

    override fun loadData() {

    }

    override fun observeData() {
        runSafely {
            binding
                .spinner
                .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    runSafely {
                        // The spinner position is used directly as the page index, so choosing
                        // Scene (1) shows the SceneListFragment.
                        binding.pager.setCurrentItem(position, true)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

            binding.btnSync.setOnSafeClickListener {

                runSafely { viewModel.sync() }
            }

            binding.btnAdd.setOnSafeClickListener {
                runSafely {
                    // Position 0 (Automation) opens the add-automation screen, and any other
                    // position opens the add-scene screen.
                    if (binding.spinner.selectedItemPosition == 0)
                        navController?.navigate(R.id.actionHomeToAddAutomationFragment)

                    else
                        navController?.navigate(R.id.actionHomeToAddSceneFragment)
                }
            }
        }
    }

    override fun initArguments() {
        runSafely {
            // Looks up the controller of the activity's main host view rather than this fragment's
            // own, so the home actions resolve there.
            navController = Navigation.findNavController(requireActivity(), R.id.main_activity_host_fragment)
        }
    }

    override fun onEvent(event: Any) {
        runSafely {
            // Only SyncSuccess is handled. The view model posts it on the main looper, so the
            // toast is shown on the UI thread.
            if (event == SyncState.SyncSuccess) {
                showLongToast(getString(R.string.sync_success))
            }
        }
    }
}
