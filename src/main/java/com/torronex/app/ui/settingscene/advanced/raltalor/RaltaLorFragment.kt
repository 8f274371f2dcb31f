/*
 * Shows a list of grouped switch entries from RaltaLorViewModel and opens the add/edit screen
 * through a NavController taken from the activity's advanced host fragment. initArguments stores
 * that controller, which both the add button and the row clicks rely on when they fire. initViews
 * attaches the adapter and calls viewModel.initData. onRootCreated pushes each groupsLiveData
 * value into the adapter and toggles the empty-state view.
 */
package com.torronex.app.ui.settingscene.advanced.raltalor

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.JsonHelper
import app.common.runSafely
import app.databinding.ListHeaderBinding
import app.raltalor.RaltaLorAdapter
import app.raltalor.RaltaLorViewModel
import app.ui.base2.BaseFragment
import app.util2.setOnSafeClickListener
import com.torronex.lifi_home.R
import androidx.navigation.NavController
import androidx.navigation.Navigation

class RaltaLorFragment : BaseFragment<RaltaLorViewModel>() {

    lateinit var binding: ListHeaderBinding
    var adapter: RaltaLorAdapter? = null
    private lateinit var controller: NavController

    override fun getViewModelClass(): Class<RaltaLorViewModel> =
        RaltaLorViewModel::class.java

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The container must be non-null, because its context is used for inflation. attachToRoot
        // is false, so the view is returned to the caller rather than added here.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(container!!.context),
            R.layout.fragment_reverse_switch,
            container, false
        )
        return binding.root
    }

    override fun loadData() {
    }

    override fun observeData() {
        runSafely {
            binding.btnAdd.setOnSafeClickListener {
                runSafely {
                    // Navigates with no bundle, unlike a row click, which passes the edit data.
                    controller.navigate(R.id.actionToAddRaltaLor)
                }
            }
            binding.btnBack.setOnSafeClickListener {
                runSafely {
                    requireActivity().onBackPressed()
                }
            }
        }
    }

    override fun initArguments() {
        runSafely {
            // The controller is resolved from the activity's nav host, not from this fragment's
            // own view.
            controller =
                Navigation.findNavController(requireActivity(), R.id.fragment_advanced_host_fragment)
        }
    }

    override fun initViews() {
        runSafely {

            adapter = RaltaLorAdapter()
            // A clicked item with srcSwitchID 3 and destSwitchID 7 collects every switch with that
            // exact pair. For two matches, that is a two-element JSON array passed under the edit
            // key.
            adapter?.onItemClick = {
                // Edit all switches that belong to the clicked source/destination pair
                val dataRevert =
                    viewModel.switches.filter { data ->
                        data.destSwitchID == it.destSwitchID && data.srcSwitchID == it.srcSwitchID
                    }
                controller.navigate(
                    R.id.actionToAddRaltaLor,
                    bundleOf(
                        "REVERSE_SWITCH_DATA_EDIT" to JsonHelper.gson.toJson(dataRevert)
                    ),
                )
            }
            binding.listView.adapter = adapter
            binding.listView.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

            viewModel.initData()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            viewModel.groupsLiveData.observe(viewLifecycleOwner) {
                adapter?.items = it
                // The whole list is redrawn on each emission, since the items are replaced
                // wholesale.
                adapter?.notifyDataSetChanged()
                // An empty list hides the RecyclerView and shows titleText in its place.
                if (it.isEmpty()) {
                    binding.titleText.visibility = View.VISIBLE
                    binding.listView.visibility = View.GONE
                } else {
                    binding.titleText.visibility = View.GONE
                    binding.listView.visibility = View.VISIBLE
                }
            }
        }
    }
}
