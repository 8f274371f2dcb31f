/*
 * Shows a full-screen bottom sheet for one shared-with user, listing that user's share groups and
 * offering pause or continue, delete and share-more actions. The caller assigns sharingUserInfo,
 * and optionally callback, before the lifecycle reaches setupListeners, which hands the user to
 * the view model and wires the list adapter. Button presses call the view model, which answers in
 * two ways: LiveData for the selected user and group list, drawn by updateActionButtons and
 * submitShareGroups, and ShareState events sent to onEvent, which stop spinners, redraw, dismiss
 * or notify the callback. A successful share from ChooseGroupForShareFragment reloads the view
 * model's data.
 */
package sharing

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.runSafely
import app.common.showLongToast
import app.databinding.RecyclerListBinding2
import app.dialog.ConfirmBottomSheet
import app.ui.base2.BaseBottomSheetFragmentFullScreen
import app.ui.base2.EventListener2
import app.util2.setOnSafeClickListener
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.lifi_home.R

class EditShareGroupForUserFragment :
    BaseBottomSheetFragmentFullScreen<EditShareGroupForUserViewModel>(),
    EventListener2,
    ShareResultListener {

    override fun getViewModelClass() = EditShareGroupForUserViewModel::class.java

    /**
     * Assigned in createView; every view access goes through it, so nothing may touch it before
     * createView has run.
     */
    lateinit var binding: RecyclerListBinding2

    override val containerId: Int = R.id.layoutContainer

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_edit_share_group_for_user,
            container,
            false
        )
        return binding.root
    }

    private lateinit var editShareGroupForUserAdapter: ShareGroupAdapter

    /**
     * Optional; told about deletion and about a changed sharing flag, and when null nobody is
     * told.
     */
    var callback: ShareGroupEditCallback? = null

    /**
     * Must be assigned before setupListeners, which reads it; isEnableShare is changed in place on
     * this object, so any other holder of the same reference sees the toggle too.
     */
    lateinit var sharingUserInfo: ShareOwnerInfo

    override fun setupViews() {}

    override fun observeData() {
        runSafely {
            binding.btnShareMore.setOnSafeClickListener {
                runSafely {
                    // This fragment is the chooser's listener, so a share made there triggers
                    // onShareSuccess and reloads the groups shown here.
                    ChooseGroupForShareFragment().apply {
                        user = sharingUserInfo
                        listener = this@EditShareGroupForUserFragment
                    }.show(parentFragmentManager, "ChooseGroupForShareFragment")
                }
            }

            binding.btnDelete.setOnSafeClickListener {
                showDeleteConfirmDialog()
            }

            binding.btnBack.setOnSafeClickListener {
                runSafely {
                    dismiss()
                }
            }

            binding.btnActive.setOnSafeClickListener {
                runSafely {
                    startActiveButtonLoading()
                    // Flipped before the request so the view model receives the wanted state: true
                    // becomes false and is sent as a pause; ShareStateUser keeps the new value,
                    // ShareStateUnknown flips it back.
                    sharingUserInfo.isEnableShare = !sharingUserInfo.isEnableShare
                    viewModel.enableSharingUser(sharingUserInfo)
                }
            }
        }
    }

    override fun initArguments() {}

    override fun setupListeners() {
        // Prepares btnDelete so the later showProgress and hideProgress calls swap its text with
        // an animation.
        bindProgressButton(binding.btnDelete)
        binding.btnDelete.attachTextChangeAnimator()
        // Gives the user to the view model, which feeds the selectedUser and groups LiveData
        // observed in setupUi.
        viewModel.selectUser(sharingUserInfo)
        binding.list.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        editShareGroupForUserAdapter = ShareGroupAdapter().apply {
            listener = (object : ShareGroupAdapter.OnShareGroupClickListener {
                // A tapped group goes straight to the view model; the adapter's selection is
                // cleared later when ShareStateCancelled arrives.
                override fun onShareGroupClick(shareGroupsFullInfo: SharingGroupResponse) {
                    viewModel.enableShareGroup(shareGroupsFullInfo)
                }

            })

        }
        binding.list.adapter = editShareGroupForUserAdapter
    }

    override fun setupUi() {
        super.setupUi()
        runSafely {
            runSafely {
                // Both observers are tied to viewLifecycleOwner, so updates stop once the sheet's
                // view is destroyed.
                viewModel.selectedUser.observe(viewLifecycleOwner) { info -> updateActionButtons(info) }
                viewModel.groups.observe(viewLifecycleOwner) { list -> submitShareGroups(list) }
            }
        }
    }

    override fun onShareSuccess() {
        runSafely {
            viewModel.reloadData()
        }
    }

    override fun onEvent(event: Any) {
        runSafely {
            when (event) {
                // Handled as a finished deletion: toast, stop the delete spinner, close the sheet,
                // then notify the callback.
                ShareState.ShareStateFailed -> {
                    showLongToast(getString(R.string.delete_successfully))
                    hideDeleteProgressInternal()
                    dismiss()
                    callback?.onDeleteSuccess()
                }

                // Only stops the delete spinner, leaving the sheet open so the user can try again.
                ShareState.ShareStateDone -> {
                    showLongToast(getString(R.string.common_retry_message))
                    hideDeleteProgressInternal()
                }

                ShareState.ShareStateSharing -> {
                    showLongToast(getString(R.string.delete_successfully))
                }

                ShareState.ShareStateIdle -> {
                    showLongToast(getString(R.string.common_retry_message))
                }

                is ShareState.ShareStateUser -> {
                    hideActiveProgress()
                    updateActionButtons(sharingUserInfo)
                    callback?.onSharingChanged()
                }

                ShareState.ShareStateUnknown -> {
                    hideActiveProgress()
                    // The request failed, so the flag flipped on press is put back before redrawing.
                    sharingUserInfo.isEnableShare = !sharingUserInfo.isEnableShare
                    updateActionButtons(sharingUserInfo)
                }

                ShareState.ShareStateCancelled -> {
                    // Clear the selection and redraw the row that was selected
                    val position = editShareGroupForUserAdapter.selectedPosition
                    editShareGroupForUserAdapter.selectedPosition = -1
                    editShareGroupForUserAdapter.notifyItemChanged(position)
                }

                else -> {}
            }
        }
    }

    private fun startActiveButtonLoading() {
        runSafely {
            binding.btnActive.showProgress {
                buttonTextRes = R.string.loading
                progressColor = Color.WHITE
            }
        }
    }

    private fun startDeleteButtonLoading() {
        binding.btnDelete.showProgress {
            buttonTextRes = R.string.loading
            progressColor = Color.WHITE
        }
    }

    private fun submitShareGroups(list: List<SharingGroupResponse>) {
        runSafely {
            // An empty list shows titleText and hides the list without clearing the adapter, so
            // earlier rows stay in the adapter while hidden.
            if (list.isEmpty()) {
                binding.titleText.visibility = View.VISIBLE
                binding.list.visibility = View.GONE
            } else {
                binding.titleText.visibility = View.GONE
                binding.list.visibility = View.VISIBLE
                editShareGroupForUserAdapter.submitShareGroups(list)
            }
        }
    }

    /**
     * Hides the footer on every call; an enabled share shows the pause label on an outlined
     * background, a paused one shows the continue label on a filled background, and emptyText
     * names the guest.
     */
    private fun updateActionButtons(info: ShareOwnerInfo) {
        runSafely {
            binding.footerContainer.visibility = View.GONE
            if (info.isEnableShare) {
                binding.btnActive.setBackgroundResource(R.drawable.bg_stroke_white)
                binding.btnActive.text = getString(R.string.pause)
            } else {
                binding.btnActive.setBackgroundResource(R.drawable.bgr_selected_effect_rounded_rect_2)
                binding.btnActive.text = getString(R.string.continue_share)
            }
            binding.emptyText.text = getString(R.string.share_for, info.guestName)
        }
    }

    private fun showDeleteConfirmDialog() {
        runSafely {
            val message = getString(R.string.confirm_delete_share_user, sharingUserInfo.guestName)
            // Deletion starts only from onConfirm and cancel does nothing, so the delete spinner
            // appears only after the user confirms.
            ConfirmBottomSheet(message, object : ConfirmBottomSheet.ConfirmListener {
                @SuppressLint("NotifyDataSetChanged")
                override fun onConfirm() {
                    runSafely {
                        startDeleteButtonLoading()
                        viewModel.deleteSharingUser(sharingUserInfo)
                    }
                }

                override fun cancel() {}
            }).show(parentFragmentManager, "")
        }
    }

    private fun hideActiveProgress() {
        runSafely {
            // hideProgress ends the loading state and puts the given string back as the button's
            // text.
            binding.btnActive.hideProgress(getString(R.string.delete_user))
        }
    }

    private fun hideDeleteProgressInternal() {
        runSafely {
            binding.btnDelete.hideProgress(getString(R.string.delete_user))
        }
    }
}
