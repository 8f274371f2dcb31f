/*
 * Bottom sheet that asks the user to confirm deleting a group and runs the delete through its view
 * model. setupUi fills the label and hands the group to the view model. Accept swaps the button to
 * a progress state, locks both buttons and calls deleteGroup. When the view model later sends
 * DialogEvent.Confirmed, onEvent restores the buttons, notifies the listener and dismisses the
 * sheet. The group is copied in setupUi, so it must be assigned before then.
 */
package app.deletegroup

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.common.runSafely
import app.databinding.TextButtonBinding
import app.ui.base2.BaseBottomSheetFragment
import app.ui.base2.EventListener2
import app.util2.setOnSafeClickListener
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.bean.Group
import com.torronex.lifi_home.R

class DeleteGroupDialog : BaseBottomSheetFragment<DeleteGroupViewModel>(), EventListener2 {
    private lateinit var viewBinding: TextButtonBinding
    /**
     * Told once the delete has finished; no notice is sent if the sheet is cancelled.
     */
    var listener: DeleteGroupListener? = null
    /**
     * Empty group until the caller assigns the one to delete.
     */
    var group = Group()

    override fun getViewModelClass(): Class<DeleteGroupViewModel> {
        return DeleteGroupViewModel::class.java
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        viewBinding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_delete_group, container, false)
        return viewBinding.root
    }

    override fun observeData() {

    }

    override fun setupViews() {
        runSafely {
            viewBinding.btnCancel.setOnSafeClickListener {
                dismiss()
            }
            viewBinding.btnAccept.setOnSafeClickListener {
                runSafely {
                    // Buttons are locked before the delete starts, so a repeated tap cannot launch
                    // a second delete while the first is running.
                    disableButtons()
                    viewModel.deleteGroup()
                }
            }
        }
    }

    override fun initArguments() {

    }

    override fun setupUi() {
        runSafely {
            // Binding is needed before the showProgress and hideProgress calls in disableButtons
            // and restoreButtons can animate the button.
            bindProgressButton(viewBinding.btnAccept)
            viewBinding.btnAccept.attachTextChangeAnimator()
            viewBinding.rightLabel.text =
                getString(R.string.confirm_delete_group, group.name)
            viewModel.setGroupToDelete(group)
        }
    }

    private fun restoreButtons() {
        runSafely {
            // Swaps the loading state back to the plain OK label.
            viewBinding.btnAccept.hideProgress(getString(R.string.ok))
            viewBinding.btnAccept.isClickable = true
            viewBinding.btnCancel.isClickable = true
        }
    }

    fun disableButtons() {
        runSafely {
            viewBinding.btnAccept.showProgress {
                buttonTextRes = R.string.loading
                progressColor = Color.WHITE
            }
            viewBinding.btnAccept.isClickable = false
            viewBinding.btnCancel.isClickable = false
        }
    }

    override fun onEvent(event: Any) {
        runSafely {
            // Any other event is ignored, so the sheet stays open and locked.
            if (event == DialogEvent.Confirmed) {
                restoreButtons()
                listener?.onGroupDeleted()
                dismiss()
            }
        }
    }

    interface DeleteGroupListener {
        fun onGroupDeleted()
    }
}
