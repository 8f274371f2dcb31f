/*
 * Lists the stored effects of the device selected in the parent screen and routes list actions to
 * EffectStripViewModel. The device comes from the parent's NavViewModel, and receiving it makes
 * the view model reload its effects; the effects LiveData then replaces the adapter's list. Add
 * and edit open AddMelteTraFragment on the child fragment manager, so this fragment is the sheet's
 * parent and the sheet takes EffectStripViewModel from it. Deletion goes through a confirm sheet,
 * and its outcome comes back through onEvent.
 */
package app.effect2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.JsonHelper
import app.common.runSafely
import app.common.showLongToast
import app.databinding.ListFrameBindingImpl
import app.dialog.ConfirmBottomSheet
import app.fenviren.nav.NavViewModel
import app.meltetra.AddMelteTraFragment
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2
import com.torronex.app.ui.groupscene.effect.DeleteResult
import com.torronex.bean.MelteTra
import com.torronex.lifi_home.R

/**
 * The effect tab of a hub strip (the light control screen's MelteTra tab): its DMX effects with a
 * running preview each; a tap plays one on the strip, a swipe offers edit and delete. The screen's
 * Add button on this tab calls [addEffect].
 */
class EffectStripFragment : BaseFragment<EffectStripViewModel>(), EffectActionListener, EventListener2 {
    lateinit var binding: ListFrameBindingImpl
    /**
     * This is null until initViews builds it, so the observers use ?. and skip any effects update
     * that arrives earlier.
     */
    var adapter: EffectAdapter? = null
        private set

    override fun getViewModelClass(): Class<EffectStripViewModel> = EffectStripViewModel::class.java

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fenviren_effect_strip_ic, container, false)
        return binding.root
    }

    override fun initArguments() {}

    override fun loadData() {}

    override fun observeData() {}

    override fun initViews() {
        adapter = EffectAdapter(requireContext()).also { it.listener = this }
        binding.itemList.layoutManager = LinearLayoutManager(requireContext())
        binding.itemList.adapter = adapter
        // The previews light as many LEDs as the list is wide.
        binding.itemList.post {
            // Posting waits for layout so the measured width is available; read before layout, the
            // width would be 0.
            adapter?.containerWidth = binding.itemList.width
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            // The light control screen that hosts this tab holds the selected device.
            val navViewModel = ViewModelProvider(requireParentFragment()).get(NavViewModel::class.java)
            // Each device change makes the view model reload the effect list.
            navViewModel.selectedDevice.observe(viewLifecycleOwner) { viewModel.setDevice(it) }
            viewModel.effects.observe(viewLifecycleOwner) { adapter?.effects = it }
        }
    }

    fun addEffect() = runSafely {
        AddMelteTraFragment().show(childFragmentManager, "AddMelteTraFragment")
    }

    override fun onSelect(melteTra: MelteTra) {
        // A tap sends the effect to the device on an IO coroutine; nothing is sent until a device
        // has been set.
        viewModel.selectEffect(melteTra)
    }

    override fun onEdit(melteTra: MelteTra) = runSafely {
        AddMelteTraFragment().apply {
            // The effect travels as JSON under "EffectData"; the sheet switches to edit mode when
            // that key is non-empty.
            arguments = bundleOf("EffectData" to JsonHelper.gson.toJson(melteTra))
        }.show(childFragmentManager, "AddMelteTraFragment")
    }

    override fun onDelete(melteTra: MelteTra) = runSafely {
        ConfirmBottomSheet(
            getString(R.string.confirm_delete_effect, melteTra.name),
            object : ConfirmBottomSheet.ConfirmListener {
                override fun onConfirm() {
                    viewModel.deleteEffect(melteTra)
                }

                override fun cancel() {}
            }
        ).show(childFragmentManager, "")
    }

    override fun onEvent(event: Any) = runSafely {
        when (event) {
            // Events other than these two DeleteResult values fall through the when and are
            // ignored.
            DeleteResult.DeleteSuccess -> showLongToast(getString(R.string.delete_successfully))
            DeleteResult.RetryNeeded -> showLongToast(getString(R.string.common_retry_message))
        }
    }
}
