/*
 * Shows a group's effects in a three-column grid and turns the adapter's callbacks into view-model
 * calls or dialogs. The selected group comes from a NavViewModel scoped to the parent fragment and
 * is passed to this fragment's view model, whose effectList feeds the adapter. Selecting an effect
 * marks it as the single activated item and sends it out; editing or adding opens
 * AddEffectFragment; deleting asks for confirmation first. Delete outcomes arrive in onEvent as
 * DeleteResult values, and each one shows a toast and reloads the list.
 */
package com.torronex.app.ui.groupscene.effect

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.addeffect.AddEffectFragment
import app.common.JsonHelper
import app.common.runSafely
import app.common.showLongToast
import app.databinding.RecyclerOnlyBinding
import app.dialog.ConfirmBottomSheet
import app.groupscene.nav.NavViewModel
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2
import com.torronex.bean.Effect
import com.torronex.bean.EffectWrapper
import com.torronex.lifi_home.R
import adapter.EffectAdapter
import adapter.EffectListener

class EffectFragment : BaseFragment<EffectViewModel>(), EventListener2 {
    var navViewModel: NavViewModel? = null
    var adapter: EffectAdapter? = null
        private set
    /**
     * Assigned in createRootView; initArguments reads binding.recyclerView, so the root view must
     * already be created when it runs.
     */
    lateinit var binding: RecyclerOnlyBinding 

    override fun getViewModelClass(): Class<EffectViewModel> {
        return EffectViewModel::class.java
    }

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false, so the returned root is left for the caller to attach.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_groupscene_effect, container, false)
        return binding.root
    }

    override fun loadData() { }

    override fun observeData() {  }

    override fun initArguments() {
        adapter = EffectAdapter()
        adapter?.setListener(
            object: EffectListener {
                @SuppressLint("NotifyDataSetChanged")
                override fun onEffectSelected(effectWrapper: EffectWrapper) {
                    runSafely{
                        // Tapping an effect that is already activated does nothing, so it is not
                        // sent again.
                        if (!effectWrapper.effect.isActivated){
                            // Clear selected flag previously if possible.
                            adapter?.getItems()?.apply {
                                if (isNotEmpty()) {
                                    // Clearing every item first leaves at most one activated
                                    // effect in the adapter's list.
                                    forEach { it.effect.isActivated = false }
                                }
                            }
                            // Select currently.
                            effectWrapper.effect.isActivated = true
                            // Send out it.
                            adapter?.notifyDataSetChanged()
                            // The whole grid is redrawn before sending, because any previously
                            // activated item may have changed.
                            viewModel.sendEffect(effectWrapper)
                        }
                    }
                }

                override fun onEffectEdit(effect: Effect) {
                    runSafely{
                        // The effect travels to the dialog as Gson JSON under the "EffectData"
                        // argument key.
                        val json = JsonHelper.gson.toJson(effect)
                        val bundle = bundleOf("EffectData" to json)
                        AddEffectFragment().apply {
                            arguments = bundle
                            show(this@EffectFragment.childFragmentManager, "AddEffectFragment")
                        }
                    }
                }

                override fun onAddEffect() {
                    runSafely{
                        // Unlike onEffectEdit, no arguments bundle is set here, so there is no
                        // "EffectData" entry.
                        AddEffectFragment().show(childFragmentManager, "AddEffectFragment")
                    }
                }

                override fun onEffectDelete(effect: Effect) {
                    runSafely{
                        confirmDelete(effect)
                    }
                }
            })
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        gridLayoutManager.setSpanSizeLookup(object :
            GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                when (adapter?.getItemViewType(position)) {
                    // Example: view types 0 and 1 take one of the three columns, so three of them
                    // fill a row; any other type, or a null adapter, spans the full row of 3.
                    0, 1 -> return 1
                    else -> return 3
                }
            }
        })

        binding.recyclerView.setLayoutManager(gridLayoutManager)
        binding.recyclerView.setAdapter(adapter)
    }

    override fun onRootCreated() {
        super.onRootCreated()
        runSafely{
            // Scoping the provider to the parent fragment gives this fragment the same
            // NavViewModel instance as the parent, and requireParentFragment throws if there is no
            // parent.
            navViewModel = ViewModelProvider(requireParentFragment()).get(NavViewModel::class.java)
            // Listen for the selected group.
            navViewModel?.selectedGroup?.observe(viewLifecycleOwner) {
                viewModel.setGroup(it)
            }
            // Listen the list of effect.
            viewModel.effectList.observe(viewLifecycleOwner) {
                adapter?.setItems(it)
            }
        }
    }

    override fun onSetup() {
        super.onSetup()
        viewModel.refreshEffectsOnMain()
    }

    override fun onEvent(event: Any) {
        runSafely{
            // Both outcomes reload the list through onSetup, and any other event is ignored.
            if(event == DeleteResult.DeleteSuccess) {
                showLongToast(getString(R.string.delete_successfully))
                onSetup()
            } else if(event == DeleteResult.RetryNeeded) {
                showLongToast(getString(R.string.common_retry_message))
                onSetup()
            }
        }
    }

    override fun initViews() {
    }

    /**
     * The view model is asked to delete the effect only from onConfirm; cancelling leaves
     * everything unchanged.
     */
    private fun confirmDelete(it: Effect) {
       runSafely{
           val titleString =  getString(R.string.confirm_delete_effect, it.name)
           ConfirmBottomSheet(title = titleString,
               confirmListener = object : ConfirmBottomSheet.ConfirmListener {
                   @SuppressLint("NotifyDataSetChanged")
                   override fun onConfirm() {
                       viewModel.deleteEffect(it)
                   }

                   override fun cancel() {
                   }
               }
           ).show(childFragmentManager, "")
       }
    }

}
