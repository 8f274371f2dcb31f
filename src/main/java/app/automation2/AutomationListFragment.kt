/*
 * Hosts the automation list screen, connecting the adapter, the view model and navigation.
 * initViews builds the adapter, whose listener sends switch toggles to the view model's
 * enableAutomation and sends row taps to navigation with the automation as Gson JSON. initViews
 * then starts loading. The observer set in onRootCreated swaps the whole list into the adapter and
 * shows either the list or the empty text. Hub connection events redraw every row. Because adapter
 * is lateinit, reading it in the observer or in onEvent before initViews has assigned it throws.
 */
package app.automation2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.JsonHelper
import app.common.runSafely
import app.common.showLongToast
import app.databinding.RecyclerTextBinding
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2
import com.torronex.bean.Automation
import com.torronex.lifi_home.R
import androidx.navigation.NavController
import androidx.navigation.Navigation

class AutomationListFragment: BaseFragment<AutomationListViewModel>(), EventListener2 {

    override fun getViewModelClass() = AutomationListViewModel::class.java

    var navController: NavController? = null

    lateinit var binding: RecyclerTextBinding

    lateinit var adapter: AutomationAdapter


    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_automation_list,
                container, false)
        binding.setLifecycleOwner(requireActivity())
        return binding.root
    }


    override fun loadData() {

    }

    override fun observeData() {

    }

    override fun initArguments() {
        runSafely {
            // navController stays null until this lookup succeeds, and the ?. call in onItemClick
            // skips navigation while it is null.
            navController = Navigation.findNavController(requireActivity(), R.id.main_activity_host_fragment)
        }
    }

    override fun initViews() {
        runSafely {
            adapter = AutomationAdapter()
            adapter.listener = object: AutomationListener {

                override fun onEnabledToggled(automation: Automation) {
                    runSafely {
                        viewModel.enableAutomation(automation)
                    }
                }

                override fun onItemClick(automation: Automation) {
                    runSafely {
                        val bundle = Bundle()
                        // The whole Automation goes across as one JSON string under this key, not
                        // as separate fields.
                        bundle.putString("AUTOMATION_DATA",
                                JsonHelper.gson.toJson(automation))

                        navController?.navigate(
                        R.id.actionHomeToAddAutomationFragment,
                        bundle)
                    }
                }
            }

            binding.itemList.setAdapter(adapter)
            binding.itemList.setLayoutManager(LinearLayoutManager(
                    requireContext(), LinearLayoutManager.VERTICAL, false))

            // Loading starts only after the adapter is attached, so the first emission has a list
            // to fill.
            viewModel.loadData()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            // Each emission replaces the entire list, so notifyDataSetChanged redraws all rows.
            // For example, an empty list hides itemList and shows emptyText.
            viewModel.automations.observe(viewLifecycleOwner) {
                adapter.automations = it
                adapter.notifyDataSetChanged()

                if (it.isEmpty()) {
                    binding.emptyText.visibility = View.VISIBLE
                    binding.itemList.visibility = View.GONE
                } else {
                    binding.emptyText.visibility = View.GONE
                    binding.itemList.visibility = View.VISIBLE
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onEvent(event: Any) {
        runSafely {
            when (event) {
                // HubRestored is an object and is matched by equality, while HubLost is a class
                // matched with is, so its hubList can go into the toast; other events are ignored.
                ConnectionState.HubRestored -> {
                    adapter.notifyDataSetChanged()
                }

                is ConnectionState.HubLost -> {
                    showLongToast(getString(R.string.hub_lost_connection, event.hubList))
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
