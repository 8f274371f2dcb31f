/*
 * Shows a device's effects in a three-column grid and turns taps into view-model calls.
 * initArguments builds the EffectAdapter with a listener that activates, adds, edits or asks to
 * delete effects, then attaches it to the RecyclerView. onRootCreated links the view model to a
 * NavViewModel shared through the parent fragment and feeds each emitted page list into the
 * adapter. Deletion goes through a confirmation sheet. Its outcome arrives later through onEvent
 * as a DeleteResult, after which the list is reloaded with refresh.
 */
package com.torronex.app.ui.fenviren.effect

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.torronex.bean.Effect
import com.torronex.bean.EffectWrapper
import com.torronex.lifi_home.R
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2
import kc.EffectActions
import app.dialog.ConfirmBottomSheet
import app.common.JsonHelper
import app.common.runSafely
import app.common.showLongToast
import app.databinding.SingleRecyclerBinding
import qa.EffectAdapter
import qa.EffectListener
import app.fenviren.nav.NavViewModel
import app.addeffect.AddEffectFragment

class EffectFragment :
    BaseFragment<DeviceEffectListener>(),
    EffectActions,
    EventListener2 {

    /**
     * Set in createRootView. initArguments reads it, so that method must run only after the layout
     * has been inflated.
     */
    lateinit var binding: SingleRecyclerBinding
    /**
     * Created in initArguments and null until then, which is why every use goes through a safe
     * call.
     */
    var effectAdapter: EffectAdapter? = null
        private set
    /**
     * Obtained from the parent fragment's ViewModelProvider, so it is the instance scoped to the
     * parent rather than to this fragment.
     */
    private var navViewModel: NavViewModel? = null
    override fun getViewModelClass(): Class<DeviceEffectListener> = DeviceEffectListener::class.java

    override fun createRootView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fenviren_effect, parent, false)
        return binding.root
    }

    override fun initViews() {}
    override fun loadData() {}
    override fun observeData() {}

    @SuppressLint("NotifyDataSetChanged")
    override fun initArguments() {
        effectAdapter = EffectAdapter()
        effectAdapter?.setListener(object : EffectListener {
            override fun onActivate(effectWrapper: EffectWrapper) = runSafely {
                // Tapping an effect that is already active does nothing, so the same effect is not
                // sent again.
                if (!effectWrapper.effect.isActivated) {
                    // Clears every flag before setting the tapped one, so at most one wrapper in
                    // the adapter is active. Because many rows can change at once, the whole
                    // adapter is redrawn rather than single items.
                    effectAdapter?.getWrappers()?.forEach { it.effect.isActivated = false }
                    effectWrapper.effect.isActivated = true
                    effectAdapter?.notifyDataSetChanged()
                    viewModel.sendEffect(effectWrapper)
                }
            }

            override fun onAddEffect() = runSafely {
                AddEffectFragment().show(childFragmentManager, "AddEffectFragment")
            }

            override fun onEdit(effect: Effect) = runSafely {
                // The effect reaches AddEffectFragment as a JSON string under the "EffectData"
                // key, while onAddEffect opens the same sheet with no arguments.
                val json = JsonHelper.gson.toJson(effect)
                val args = bundleOf("EffectData" to json)
                val fragment = AddEffectFragment().apply { arguments = args }
                fragment.show(parentFragmentManager, "AddEffectFragment")
            }

            override fun onDelete(effect: Effect) {
                confirmDelete(effect)
            }
        })

        // With 3 spans, types 0 and 1 take one cell each and any other type needs a full row. For
        // example, types [0, 1, 2] lay out as one row holding two cells, then a full-width row,
        // because the third item cannot fit in the one cell left.
        val lm = GridLayoutManager(requireContext(), 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // View types 0 and 1 take a single column, everything else spans the full row
                override fun getSpanSize(position: Int): Int {
                    val type = effectAdapter?.getItemViewType(position)
                    return if (type == 0 || type == 1) 1 else 3
                }
            }
        }

        binding.recyclerView.layoutManager = lm
        binding.recyclerView.adapter = effectAdapter
    }

    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            // The fragment's own view model receives the parent-scoped NavViewModel through its
            // viewModel property.
            navViewModel = ViewModelProvider(requireParentFragment()).get(NavViewModel::class.java)
            viewModel.viewModel = navViewModel
            navViewModel?.selectedDevice?.observe(this) {
                initViews()
                observeData()
            }

            // Each list emitted by pages replaces the adapter contents through submitList. The
            // observer is tied to the view lifecycle, so it stops when the view is destroyed.
            viewModel.pages.observe(viewLifecycleOwner) {
                effectAdapter?.submitList(it)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onSetup() = runSafely { viewModel.refresh() }

    /**
     * Deletion starts only from onConfirm, and cancelling closes the sheet without calling the
     * view model. The result comes back later as a DeleteResult event, not from this method.
     */
    private fun confirmDelete(effect: Effect) = runSafely {
        runSafely {
            ConfirmBottomSheet(
                getString(R.string.confirm_delete_effect, effect.name),
                object : ConfirmBottomSheet.ConfirmListener {
                    @SuppressLint("NotifyDataSetChanged")
                    override fun onConfirm() {
                        viewModel.deleteEffect(effect)
                    }

                    override fun cancel() {}
                }
            ).show(childFragmentManager, "")
        }
    }

    /**
     * Events that are not a DeleteResult match no branch and are ignored. Both outcomes show a
     * toast and call onSetup, which runs refresh, so the grid is fetched again whether or not the
     * delete went through.
     */
    override fun onEvent(event: Any) = runSafely {
        when (event) {
            DeleteResult.Success -> {
                showLongToast(getString(R.string.delete_successfully))
                onSetup()
            }

            DeleteResult.Retry -> {
                showLongToast(getString(R.string.common_retry_message))
                onSetup()
            }
        }
    }
}
