/*
 * Shows the owners who share with this user in a two-column grid and opens a group-control dialog
 * for a chosen owner. initViews wires up the adapter and asks the view model for data. The view
 * model first emits a refresh event, which onEvent turns into the loading state. It later posts
 * the list into sharingUsers, which onRootCreated observes and passes to showUsers. A successful
 * dialog action calls initData again, so the loading cycle repeats.
 */
package com.torronex.app.ui.valmetra

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2
import com.torronex.lifi_home.R
import app.common.runSafely
import app.common.showLongToast
import app.databinding.DataListBinding
import app.chart.SpacingItemDecoration
import sharing.GroupControlFragment
import sharing.ShareDialogListener
import sharing.ShareOwnerInfo

class AllHostSharingFragment : BaseFragment<AllHostSharingViewModel>(), EventListener2 {

    private lateinit var binding: DataListBinding
    private lateinit var adapter: OwnerListAdapter

    override fun getViewModelClass(): Class<AllHostSharingViewModel> =
        AllHostSharingViewModel::class.java

    override fun createRootView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_all_host_for_sharing,
            parent, false
        )
        // Bindings follow the fragment view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun loadData() {

    }

    override fun initArguments() {
    }

    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            // Observing with viewLifecycleOwner stops deliveries once the fragment's view is
            // destroyed, so showUsers is not called against a binding for a destroyed view.
            viewModel.sharingUsers.observe(viewLifecycleOwner) {
                showUsers(it)
            }
        }
    }

    override fun observeData() {

    }

    override fun initViews() {
        binding.dataRecyclerView.layoutManager = GridLayoutManager(context, 2)
        adapter = OwnerListAdapter()
        adapter.listener = object : OwnerListAdapter.OnOwnerClickListener {
            override fun onOwnerClick(sharingUser: ShareOwnerInfo) {
                runSafely {
                    // An owner with sharing disabled only gets a notice, and the control dialog is
                    // not opened.
                    if (!sharingUser.isEnableShare) {
                        showLongToast(getString(R.string.notice_suspend_enable_sharing_user))
                        return@runSafely
                    }
                    val dialog = GroupControlFragment()
                    dialog.owner = sharingUser
                    dialog.listener = (object : ShareDialogListener {
                        override fun onSuccess() {
                            runSafely {
                                // Reloads the list after the dialog reports success, which shows
                                // the loading state again through the refresh event.
                                viewModel.initData()
                            }
                        }

                    })
                    dialog.show(childFragmentManager, "AllGroupForControlFragment")
                }
            }
        }
        // Converts 8 dp to pixels for the grid spacing; for example, a density of 2.0 gives 16 px.
        val spacingInPixel = (8 * resources.displayMetrics.density).toInt()
        binding.dataRecyclerView.addItemDecoration(SpacingItemDecoration(spacingInPixel))
        binding.dataRecyclerView.adapter = adapter
        // Loading starts each time the views are set up.
        viewModel.initData()
    }

    private fun showLoading() {
        binding.loadingLayout.visibility = View.VISIBLE
        binding.dataRecyclerView.visibility = View.GONE
        binding.emptyText.visibility = View.GONE
    }

    /**
     * An empty list shows the empty text in place of the grid, and the adapter keeps its previous
     * owners in that case.
     */
    private fun showUsers(users: List<ShareOwnerInfo>) {
        binding.loadingLayout.visibility = View.GONE
        if (users.isEmpty()) {
            binding.dataRecyclerView.visibility = View.GONE
            binding.emptyText.visibility = View.VISIBLE
        } else {
            binding.dataRecyclerView.visibility = View.VISIBLE
            binding.emptyText.visibility = View.GONE
            adapter.owners = users
        }
    }

    /**
     * Only the refresh event is handled here; any other event is ignored.
     */
    override fun onEvent(event: Any) {
        runSafely {
            if (event == ShareEvent.RefreshEvent) {
                showLoading()
            }
        }
    }
}
