/*
 * Shows the users the account shares with as a two-column grid and lets the user open an edit
 * dialog for each one. ShareUserViewModel.loadUsers first sends ShareUiEvent.Idle, which onEvent
 * turns into the loading state, and later fills userList, which the observer passes to showList.
 * Tapping a row opens EditShareGroupForUserFragment with this fragment as its callback.
 * onSharingChanged only redraws the current rows, while onDeleteSuccess fetches the list again.
 * loadUsers is called from both initViews and onSetup.
 */
package sharing

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.chart.SpacingItemDecoration
import app.common.runSafely
import app.databinding.ListLoadingBinding
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2
import com.torronex.lifi_home.R

class ListUserForShareFragment : BaseFragment<ShareUserViewModel>(), ShareGroupEditCallback,
    EventListener2 {

    private lateinit var binding: ListLoadingBinding
    private lateinit var adapter: SharingUserAdapter

    /**
     * Hides both the empty text and the grid so that only the loading layout shows until showList
     * runs.
     */
    private fun showLoading() {
        binding.loadingLayout.visibility = View.VISIBLE
        binding.emptyText.visibility = View.GONE
        binding.dataList.visibility = View.GONE
    }

    private fun showList(list: List<ShareOwnerInfo>) {
        binding.loadingLayout.visibility = View.GONE
        // An empty list shows the empty text and does not pass anything to the adapter, so the
        // adapter keeps its previous data.
        if (list.isEmpty()) {
            binding.emptyText.visibility = View.VISIBLE
            binding.dataList.visibility = View.GONE
        } else {
            binding.emptyText.visibility = View.GONE
            binding.dataList.visibility = View.VISIBLE
            adapter.setData(list)
        }
    }

    override fun getViewModelClass(): Class<ShareUserViewModel> = ShareUserViewModel::class.java

    override fun initArguments() {}

    override fun loadData() {}

    override fun createRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_list_user_for_share, container, false
        )
        // Data binding follows the activity's lifecycle here, not the fragment's view lifecycle.
        binding.lifecycleOwner = requireActivity()
        return binding.getRoot()
    }

    override fun observeData() {}

    override fun initViews() {
        binding.dataList.layoutManager = GridLayoutManager(getContext(), 2)
        adapter = SharingUserAdapter()
        adapter.listener = (object : SharingUserAdapter.OnUserClickListener {
            override fun onUserClick(sharingUserInfo: ShareOwnerInfo) {
                val sharingUserInfoView = EditShareGroupForUserFragment()
                sharingUserInfoView.sharingUserInfo = sharingUserInfo
                // Lets the dialog report back through onSharingChanged and onDeleteSuccess.
                sharingUserInfoView.callback = this@ListUserForShareFragment
                sharingUserInfoView.show(
                    getChildFragmentManager(),
                    "EditShareGroupForUserFragment"
                )
            }
        })
        binding.dataList.adapter = adapter
        binding.dataList.addItemDecoration(
            SpacingItemDecoration(
                (getResources().getDisplayMetrics().density * 10).toInt()
            )
        )
        viewModel.loadUsers()
    }

    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            // Bound to the view lifecycle, so showList runs only while the binding's view exists.
            viewModel.userList.observe(getViewLifecycleOwner(), Observer { list ->
                showList(list)
            })
        }
    }

    override fun onSetup() {
        super.onSetup()
        viewModel.loadUsers()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onSharingChanged() {
        runSafely {
            // Redraws every row from the data the adapter already holds, without a new fetch.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDeleteSuccess() {
        runSafely {
            // Fetches the list again after a delete; the Idle event it sends puts the screen back
            // into the loading state first.
            viewModel.loadUsers()
        }
    }

    override fun onEvent(event: Any) {
        runSafely {
            when (event) {
                // Only Idle is handled; any other event is ignored.
                ShareUiEvent.Idle -> {
                    showLoading()
                }
            }
        }
    }
}
