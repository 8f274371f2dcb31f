/*
 * Shows a static guide screen with styled text, an image and a checkbox-style bottom panel. The
 * panel's checked state is mirrored into the activity-scoped FilterItemState. onRootCreated
 * fetches that shared state, initViews resets the flag to false and fills the views, and
 * observeData wires the back button and the panel toggle. Most hook bodies are wrapped in
 * runSafely.
 */
package app.dalrarex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.common.FontUtils
import app.common.runSafely
import app.databinding.FlowTextBinding
import app.ui.base2.BaseFragment
import app.util2.setOnSafeClickListener
import com.bumptech.glide.Glide
import com.torronex.lifi_home.R
import filter.state.FilterItemState

class EzShowGuideFragment : BaseFragment<GuideViewModel>() {

    private var navController: NavController?= null

    /**
     * Stays null if the lookup in onRootCreated throws; the ?. calls then skip the shared update
     * while the local flag and icon still change.
     */
    private var sharedViewModel: FilterItemState? = null

    lateinit var binding: FlowTextBinding

    override fun getViewModelClass(): Class<GuideViewModel> {
        return GuideViewModel::class.java
    }

    override fun createRootView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_adddevicescene_addez_showguide,
            parent,
            false
        )
        return binding.root
    }

    override fun loadData() {
    }

    override fun observeData() = runSafely {
        // Back goes through the activity's back handling.
        binding.btnBack.setOnSafeClickListener {
            runSafely {
                requireActivity().onBackPressed()
            }
        }

        // Each tap flips checked, copies it to sharedViewModel.enabled and swaps the icon, keeping
        // all three in step; e.g. false, then a tap, gives true, enabled=true and ic_checked.
        binding.bottomPanel.setOnClickListener {
            runSafely {
                checked = !checked
                sharedViewModel?.enabled = checked
                if(checked){
                    binding.iconBottom.setImageResource(R.drawable.ic_checked)
                }else{
                    binding.iconBottom.setImageResource(R.drawable.ic_check_box)
                }
        }
    }
    }

    override fun initArguments() {
        runSafely {
            navController = this.requireActivity().findNavController(R.id.fragment_adddevicescene_host_fragment)
        }
    }

    override fun initViews() {

        runSafely {
            // Starting unchecked also clears the shared enabled flag, so a value left in the
            // activity-scoped state is reset each time the views are built.
            checked = false
            sharedViewModel?.enabled = false
            binding.textContent.text = this.resolveString(R.string.ez_show_guide_text)
            binding.textContent.setColor(this.resources.getColor(R.color.white))
            binding.textContent.textSize = resources.getDimension(R.dimen.text_18dp)
            binding.textContent.typeface = FontUtils.getTypeface("fonts/svn_poppins_regular.ttf", context)
            binding.textContent.textSize = resources.getDimension(R.dimen.text_size_normal)
            Glide
                .with(this)
                .load(R.drawable.image_smart_config)
                .into(this.binding.iconLeft)
        }

    }

    override fun onRootCreated()  {
        super.onRootCreated()
        runSafely {
            // Scoped to the activity, so other fragments of the same activity that read
            // FilterItemState see the enabled flag set here.
            sharedViewModel =
                ViewModelProvider(this.requireActivity()).get(FilterItemState::class.java)
        }
    }

    /**
     * Local copy of the checkbox state; the bottom panel click flips it and initViews resets it.
     */
    private var checked: Boolean= false
}
