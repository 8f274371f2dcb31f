/*
 * Shows the schedules of the group selected in a shared NavViewModel as a vertical list with
 * dividers, or an empty-text view when there are none. onRootCreated takes the NavViewModel from
 * the parent fragment and the list view model from the activity. It then renders every change of
 * the schedule LiveData and reloads the list whenever the selected group changes. initViews starts
 * a load for the current group and wires the adapter, whose item clicks open AddScheduleFragment
 * through childFragmentManager.
 */
package schedule.list

import adapters.ScheduleAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.runSafely
import app.databinding.ScheduleListBinding
import app.groupscene.nav.NavViewModel
import app.schedule.AddScheduleFragment
import app.ui.base2.BaseFragment
import com.torronex.bean.Schedule
import com.torronex.lifi_home.R

class ScheduleListFragment : BaseFragment<ScheduleListViewModel>() {

    lateinit var binding: ScheduleListBinding
    var adapter: ScheduleAdapter? = null
        private set
    var sharedViewModel: NavViewModel? = null

    override fun getViewModelClass(): Class<ScheduleListViewModel> {
        return ScheduleListViewModel::class.java
    }

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_common_schedule_list, container, false)
        return binding.root
    }

    override fun initArguments() {

    }

    override fun initViews() {
        // With no shared view model or no selection, the empty string is passed as the group id.
        val selectedGroupID = sharedViewModel?.getSelectedGroupId() ?: ""
        viewModel.loadSchedules(selectedGroupID)

        adapter = ScheduleAdapter().apply {
            setListener(object : ScheduleAdapter.Listener {
                override fun onItemAction(schedule: Schedule) {
                    runSafely {

                    }
                }

                override fun onItemClick(schedule: Schedule) {
                    runSafely {
                        openSchedule(schedule)
                    }
                }
            })
        }

        // 设置列表
        val layoutManager = LinearLayoutManager(activity)
        binding.scheduleList.setLayoutManager(layoutManager)
        binding.scheduleList.setAdapter(adapter)

        // 添加分隔线
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        binding.scheduleList.addItemDecoration(dividerItemDecoration)
    }

    override fun observeData() {
    }

    override fun loadData() {
    }

    override fun onRootCreated() {
        runSafely {
            super.onRootCreated()
            // This is scoped to the parent fragment, so fragments under the same parent see the
            // same selected group.
            sharedViewModel = ViewModelProvider(requireParentFragment()).get(NavViewModel::class.java)

            // This replaces viewModel with the activity-scoped instance, so the schedule list is
            // shared through the activity's ViewModelProvider and outlives this fragment.
            val scheduleListViewModel = ViewModelProvider(requireActivity()).get(getViewModelClass())
            viewModel = scheduleListViewModel

            runSafely {
                // Observers are bound to the view lifecycle, so they stop delivering once the view
                // is destroyed.
                viewModel.getSchedules().observe(viewLifecycleOwner) {
                    renderSchedules(it)
                }

                sharedViewModel?.selectedGroup?.observe(viewLifecycleOwner) {
                    // A null group loads with an empty id.
                    viewModel.loadSchedules(it?.id ?: "")
                }
            }
        }

    }

    fun openSchedule(selectedSchedule: Schedule?) {
        runSafely {
            // The schedule id may be null, as in openSchedule(null), and the group id falls back
            // to the empty string.
            val frag = AddScheduleFragment.newInstance(selectedSchedule?.id, sharedViewModel?.getSelectedGroupId() ?: "")
            frag.show(childFragmentManager, "ScheduleListFragment")
        }
    }

    private fun renderSchedules(allSchedules: List<Schedule>) {
        runSafely {
            if (allSchedules.isEmpty()) {
                binding.scheduleList.visibility = View.GONE
                binding.emptyText.visibility = View.VISIBLE
            } else {
                binding.scheduleList.visibility = View.VISIBLE
                binding.emptyText.visibility = View.GONE

            }
            // The adapter receives the list whether it is empty or not, so stale rows are replaced
            // either way.
            adapter?.setData(allSchedules)
        }

    }
}
