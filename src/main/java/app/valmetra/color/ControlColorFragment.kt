/*
 * Hosts a bubble navigation bar and slides the colour page or the temperature page into the host
 * container. initArguments places the colour page first with no animation. selectedTab starts on
 * the matching tab. Each navigation change goes through onNavigationChanged, which compares the
 * tapped position with selectedTab, so tapping the tab already shown does nothing. setupListeners
 * fills the label with the group name held by the parent fragment's AllGroupForControlViewModel.
 */
package app.valmetra.color

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.common.runSafely
import app.databinding.BubbleNavBinding2
import app.fenviren.nav.ControlTab
import app.ui.base2.BaseBottomSheetFragment
import com.torronex.lifi_home.R
import sharing.AllGroupForControlViewModel

/**
 * Bottom sheet with colour and temperature tabs. The page for the chosen tab is swapped into
 * fragment_fenviren_host_fragment.
 */
class ControlColorFragment :
    BaseBottomSheetFragment<ControlColorViewModel>() {
    /**
     * Assigned in createView; every later use goes through safe calls, so callbacks that run
     * without a view do nothing.
     */
    private var binding: BubbleNavBinding2? = null
    /**
     * Starts on ColorTab because initArguments adds the colour page first; this keeps a first tap
     * on the colour tab from adding a second copy.
     */
    private var selectedTab: ControlTab = ControlTab.ColorTab
    override fun getViewModelClass(): Class<ControlColorViewModel> {
        return ControlColorViewModel::class.java
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_control_color,
            container,
            false
        )
        // The non-null assertion relies on the assignment just above.
        return binding!!.root
    }

    override fun observeData() {
    }

    override fun setupViews() {
        // The listener reports the tapped position and whether that item became active.
        binding?.navigationView?.setNavigationChangeListener { view, position, shouldBeActive ->
            onNavigationChanged(view, position, shouldBeActive)
        }
    }

    override fun initArguments() {
        // Added without animation because this is the first page shown when the sheet opens.
        addFragment(ShareUserColorFragment(), R.id.fragment_fenviren_host_fragment, null)
    }

    private fun onNavigationChanged(view: View?, position: Int, isActive: Boolean) = runSafely {

        // Example: with ColorTab selected, tapping the temperature tab activates a new position,
        // so the temperature page slides in and selectedTab changes. A position that matches
        // neither tab index changes nothing.
        if (isActive && position != selectedTab.index) {
            when (position) {
                ControlTab.ColorTab.index -> showColorFragment().also {
                    selectedTab = ControlTab.ColorTab
                }

                ControlTab.TemperatureTab.index -> showTemperatureFragment().also {
                    selectedTab = ControlTab.TemperatureTab
                }
            }
        }
    }

    private fun showColorFragment() = runSafely {
        // The colour page passes the left-side animations where the temperature page passes the
        // right-side ones, with the same argument order, so the two pages slide in from opposite
        // sides.
        addFragmentWithAnimation(
            ShareUserColorFragment(),
            R.id.fragment_fenviren_host_fragment,
            null,
            R.animator.slide_in_left,
            R.animator.slide_out_right,
            R.animator.slide_in_right,
            R.animator.slide_out_left
        )
    }

    private fun showTemperatureFragment() = runSafely {
        addFragmentWithAnimation(
            TemperatureShareFragment(),
            R.id.fragment_fenviren_host_fragment,
            null,
            R.animator.slide_in_right,
            R.animator.slide_out_left,
            R.animator.slide_in_left,
            R.animator.slide_out_right
        )
    }

    override fun setupUi() {
        runSafely {

        }

    }

    override fun setupListeners() {
        super.setupListeners()
        runSafely {

            // The view model is scoped to the parent fragment, so this sheet reads the same
            // instance the parent and its pages use. requireParentFragment throws when there is no
            // parent, and that call sits inside runSafely.
            val sharingGroupForControlViewModel = ViewModelProvider(requireParentFragment()).get(AllGroupForControlViewModel::class.java)
            // If the guest info, its group or the name is null, the label text is set to null.
            binding?.labelView?.text = sharingGroupForControlViewModel.sharingGroupsInfoGuest?.group?.name
        }

    }

}
