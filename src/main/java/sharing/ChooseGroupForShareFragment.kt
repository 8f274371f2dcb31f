/*
 * Bottom sheet where the user picks groups to share with the guest in user, then hands the picks
 * to ChooseGroupForShareViewModel. setupUi starts the view model's sharing for the user and builds
 * the list adapter. setupListeners then fills the list from viewModel.groups, or shows the empty
 * text. The share button shows a spinner until onEvent receives ShareSuccess or ShareFailure. user
 * must be assigned before setupUi runs, and listener is optional and only hears about success.
 */
package sharing

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.runSafely
import app.common.showLongToast
import app.databinding.ShareListBinding
import app.ui.base2.BaseBottomSheetFragment
import app.ui.base2.EventListener2
import app.util.showToast
import app.util2.setOnSafeClickListener
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.bean.Group
import com.torronex.lifi_home.R

class ChooseGroupForShareFragment : BaseBottomSheetFragment<ChooseGroupForShareViewModel>(),
    EventListener2 {


    /**
     * Must be set by whoever creates the sheet, before the view is set up; setupUi reads it
     * immediately.
     */
    lateinit var user: ShareOwnerInfo
    lateinit var binding: ShareListBinding
    lateinit var adapter: GroupSelectionAdapter
    /**
     * Invoked only on success, after the sheet is dismissed.
     */
    var listener: ShareResultListener? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {

        binding = DataBindingUtil.inflate<ShareListBinding>(
            LayoutInflater.from(context),
            R.layout.fragment_choose_group_for_share,
            container,
            false
        )
        return binding.root
    }

    override fun getViewModelClass(): Class<ChooseGroupForShareViewModel> {
        return ChooseGroupForShareViewModel::class.java
    }

    override fun initArguments() {

    }

    override fun setupUi() {
        // Binding the button to this fragment's lifecycle lets the progress library drive
        // showProgress and hideProgress on it; the text animator animates those label swaps.
        bindProgressButton(binding.btnShare)
        binding.btnShare.attachTextChangeAnimator()
        // Loading starts before the adapter exists; the groups arrive later through the observer
        // registered in setupListeners.
        viewModel.startSharing(user)
        binding.titleText.text = getString(R.string.share_for, user.guestName)

        binding.dataList.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = GroupSelectionAdapter()
        binding.dataList.adapter = adapter
    }

    override fun setupViews() {
        runSafely {
            binding.btnShare.setOnSafeClickListener {
                runSafely {
                    val selectedGroups = adapter.getSelectedGroups()
                    // An empty selection only shows a toast, so no request is sent and the button
                    // keeps its label.
                    if (selectedGroups.isEmpty()) {

                        getString(R.string.require_aleast_group).showToast(requireContext())

                    } else {
                        // The spinner stays until onEvent resets the button on either result.
                        showShareProgress()
                        viewModel.shareToGroups(selectedGroups)
                    }
                }
            }
        }
    }

    private fun postGroupList(list: List<Group>) {
        runSafely {
            // An empty list hides the RecyclerView and shows the empty text instead.
            if (list.isNullOrEmpty()) {
                binding.dataList.visibility = View.GONE
                binding.emptyText.visibility = View.VISIBLE
            } else {
                binding.dataList.visibility = View.VISIBLE
                binding.emptyText.visibility = View.GONE
                adapter.setGroups(list)
            }
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        runSafely {
            // Observing with viewLifecycleOwner stops updates once the sheet's view is destroyed.
            viewModel.groups.observe(viewLifecycleOwner) {
                postGroupList(it)
            }
        }
    }

    private fun showShareProgress() {
        // Replaces the label with the loading text and a white spinner.
        binding.btnShare.showProgress {
            buttonTextRes = R.string.loading
            progressColor = Color.WHITE

        }
    }

    private fun resetShareButtonText() {
        runSafely {
            binding.btnShare.hideProgress(getString(R.string.share))
        }
    }

    override fun onEvent(event: Any) {
        runSafely {
            // Events are compared with the ShareResult singletons, and any other event is ignored.
            // On success the button is reset before dismiss, and the listener is told last.
            if (event == ShareResult.ShareSuccess) {
                showLongToast(getString(R.string.sharing_role_success))
                resetShareButtonText()
                dismiss()
                listener?.onShareSuccess()
            } else if (event == ShareResult.ShareFailure) {
                // On failure the sheet stays open with the selection intact, so the user can press
                // share again.
                showLongToast(getString(R.string.common_retry_message))
                resetShareButtonText()
            }
        }
    }


    override fun observeData() {

    }

}
