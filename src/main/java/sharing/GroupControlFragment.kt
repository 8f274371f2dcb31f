/*
 * Shows, in a full-screen bottom sheet, the groups one owner has shared, and lets the user toggle
 * or open each one or end the share. setupListeners builds the adapter and asks the view model to
 * load data for owner. setupUi renders each groupsLiveData value through showGroupList. A delete
 * goes through a confirmation sheet to the view model, and its outcome comes back through onEvent.
 */
package sharing

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.runInBackground
import app.common.runSafely
import app.common.showLongToast
import app.databinding.ListScreenBinding
import app.dialog.ConfirmBottomSheet
import app.valmetra.color.ControlColorFragment
import app.ui.base2.BaseBottomSheetFragmentFullScreen
import app.ui.base2.EventListener2
import app.util2.setOnSafeClickListener
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.lifi_home.R

class GroupControlFragment :
    BaseBottomSheetFragmentFullScreen<AllGroupForControlViewModel>(),
    EventListener2 {

    lateinit var binding: ListScreenBinding
    /**
     * Created only in setupListeners, and showGroupList calls submitGroups on it, so a non-empty
     * list must not arrive before setupListeners has run.
     */
    lateinit var adapter: SharingGroupAdapter
    /**
     * Never assigned in this class, so the caller must set it before setupListeners or the delete
     * confirmation runs; ownerName fills the hint and guestName the message.
     */
    lateinit var owner: ShareOwnerInfo
    /**
     * Receives onSuccess only after a delete has succeeded, right after the sheet is dismissed.
     */
    var listener: ShareDialogListener? = null
    override fun getViewModelClass(): Class<AllGroupForControlViewModel> {
        return AllGroupForControlViewModel::class.java
    }

    override val containerId: Int get() {
        return R.id.layoutContainer
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate<ListScreenBinding>(
            LayoutInflater.from(context),
            R.layout.fragment_all_group_for_control,
            container,
            false
        )
        return binding.root
    }

    override fun setupViews() {
    }

    override fun observeData() {
        runSafely {
            binding.btnBack.setOnSafeClickListener {
                dismiss()
            }

            binding.btnDelete.setOnSafeClickListener {
                runSafely {
                    showDeleteConfirmation()
                }
            }
        }
    }

    override fun initArguments() {

    }

    override fun setupListeners() {
        runSafely {
            binding.hintText.text = String.format("Group được share từ %s", owner.ownerName)
            binding.recyclerList.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = SharingGroupAdapter()
            adapter.listener = object : SharingGroupAdapter.SharingGroupListener {
                override fun onGroupChecked(
                    sharingGroupsInfoGuest: SharingGroupInfo,
                    checked: Boolean
                ) {
                    // Mirrors the checkbox into the group model at once; when group is null this
                    // is skipped, but the status update is still sent.
                    sharingGroupsInfoGuest.group?.selected = checked
                    runInBackground {
                        // Runs off the main thread and no result is handled here, so a failed
                        // update leaves the local flag as it was set.
                        viewModel.updateGroupShareStatus(sharingGroupsInfoGuest, checked)
                    }
                }

                override fun onGroupClicked(sharingGroupsInfoGuest: SharingGroupInfo) {
                    runSafely {
                        val controlColorFragment = ControlColorFragment()
                        // The chosen group is handed over by storing it on the view model, not as
                        // an argument to ControlColorFragment.
                        viewModel.sharingGroupsInfoGuest = sharingGroupsInfoGuest
                        controlColorFragment.show(childFragmentManager, "ControlColorFragment")
                    }
                }
            }

            binding.recyclerList.adapter = adapter
            // Starts loading for this owner; results arrive through groupsLiveData, observed in
            // setupUi.
            viewModel.initData(owner)

        }
    }

    override fun setupUi() {
        super.setupUi()
        runSafely {
            viewModel.groupsLiveData.observe(viewLifecycleOwner) {
                showGroupList(it)
            }
        }
    }


    override fun onEvent(event: Any) {
        runSafely {
            // SharingStateDisabled means the share was removed, so the sheet closes and listener
            // is told. SharingStateEnabled means it is still active, so only a retry message shows
            // and the sheet stays open. Other events are ignored.
            if (event == SharingState.SharingStateDisabled) {
                showLongToast(getString(R.string.delete_successfully))
                restoreDeleteButtonText()
                dismiss()
                listener?.onSuccess()
            } else if (event == SharingState.SharingStateEnabled) {
                showLongToast(getString(R.string.common_retry_message))
                restoreDeleteButtonText()
            }
        }
    }


    private fun showDeleteConfirmation() {
        runSafely {
            val message = getString(
                R.string.you_do_not_want_to_continue_controlling_shared_devices_from_host,
                owner.guestName
            )
            val confirmBottomSheet = ConfirmBottomSheet(
                message,
                object : ConfirmBottomSheet.ConfirmListener {
                    @SuppressLint("NotifyDataSetChanged")
                    override fun onConfirm() {
                        runSafely {
                            // The button keeps its loading state until onEvent calls
                            // restoreDeleteButtonText, the only place it is reset.
                            showDeleteProgress()
                            viewModel.deleteShareUser()
                        }
                    }

                    override fun cancel() {

                    }
                })
            confirmBottomSheet.show(childFragmentManager, "")
        }
    }

    private fun restoreDeleteButtonText() {
        runSafely {
            // hideProgress takes the label to show again, so the delete text is restored here.
            binding.btnDelete.hideProgress(getString(R.string.delete))
        }
    }

    private fun showDeleteProgress() {
        binding.btnDelete.showProgress {
            buttonTextRes = R.string.loading
            progressColor = Color.WHITE
        }
    }

    private fun showGroupList(list: List<SharingGroupInfo>) {
        // On an empty list only visibility changes, and the adapter keeps its previous items
        // hidden behind statusText.
        if (list.isEmpty()) {
            binding.recyclerList.visibility = View.GONE
            binding.statusText.visibility = View.VISIBLE
        } else {
            binding.recyclerList.visibility = View.VISIBLE
            binding.statusText.visibility = View.GONE
            adapter.submitGroups(list)
        }
    }
}
