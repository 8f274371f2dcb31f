/*
 * Shows an effect's steps as a bottom sheet list and forwards toolbar and row actions to
 * EffectEditViewModel. The steps come from an AddEffectViewModel scoped to the parent fragment,
 * which setupListeners fetches, hands to the view model and observes to refill the adapter.
 * saveEnabled drives the footer: starting a selection shows it, and Cancel hides it and leaves the
 * adapter's selection mode. Tapping a row records it as the view model's selectedStep and opens
 * EditStepFragment as a child sheet.
 */
package app.effect.edit

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.addeffect.AddEffectViewModel
import app.common.runSafely
import app.databinding.ListToolbarBinding2
import app.editstep.EditStepFragment
import app.ui.base2.BaseBottomSheetFragment
import app.util2.setOnSafeClickListener
import com.torronex.bean.EffectStep
import com.torronex.lifi_home.R

class EffectListFragment : BaseBottomSheetFragment<EffectEditViewModel>() {

    lateinit var binding: ListToolbarBinding2
    var stepAdapter: EffectStepAdapter? = null
        private set
    var sharedViewModel: AddEffectViewModel? = null

    override fun getViewModelClass(): Class<EffectEditViewModel> = EffectEditViewModel::class.java
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate<ListToolbarBinding2>(
            inflater,
            R.layout.fragment_common_actionlist,
            container,
            false
        )
        return binding.root
    }

    override fun initArguments() {

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setupViews() {
        // Appends a copy of the last step; the time and count limits are checked in the view
        // model.
        binding.commonAddEffectAddActionBtn.setOnSafeClickListener {
            runSafely {
                viewModel.addStep()
            }
        }
        binding.listActionNavDelete.setOnSafeClickListener {
            runSafely {
                // only delete when at least one step is selected
                if (!stepAdapter?.getSelectedSteps().isNullOrEmpty()) {
                    viewModel.deleteSelected()
                }
            }
        }
        binding.listActionNavCancel.setOnSafeClickListener {
            runSafely {
                // Only hides the footer and leaves selection mode; isSelected flags stay on the
                // steps until clearSelection runs at the next selection start.
                viewModel.saveEnabled.value = false
                stepAdapter?.updateSelectionMode(false)
            }
        }
    }

    override fun observeData() {

    }

    override fun setupUi() {
        stepAdapter = EffectStepAdapter().apply {
            listener = (object : EffectStepAdapter.ActionListener {

                @SuppressLint("NotifyDataSetChanged")
                override fun onSelectionStarted() {
                    viewModel.clearSelection()
                }

                override fun onItemClick(effectStep: EffectStep) {
                    runSafely {
                        // Set before the sheet opens so that updateStep later overwrites this same
                        // step instance in the shared list.
                        viewModel.selectedStep = effectStep
                        EditStepFragment().show(childFragmentManager, "EditStepFragment")
                    }
                }

                override fun onEditClick(view: View, effectStep: EffectStep) {
                }

            })
        }
        binding.listView.layoutManager = LinearLayoutManager(context)
        binding.listView.adapter = stepAdapter
    }

    override fun setupListeners() {
        super.setupListeners()
        runSafely {
            // Scoped to the parent fragment, so this sheet reads and writes the same steps
            // LiveData as the parent.
            sharedViewModel = ViewModelProvider(
                requireParentFragment()
            ).get(
                AddEffectViewModel::class.java
            )
            viewModel.sharedViewModel = sharedViewModel
            viewModel.saveEnabled.observe(viewLifecycleOwner) {
                binding.footerLayout.visibility = if (it) View.VISIBLE else View.INVISIBLE
            }

            // Each assignment to steps, even of the same list instance, passes the full list to
            // the adapter.
            sharedViewModel?.steps?.observe(viewLifecycleOwner) {
                stepAdapter?.updateSteps(it)
            }
        }
    }
}
