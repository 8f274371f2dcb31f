/*
 * Bottom sheet that lets the user pick one group for the schedule being edited. It builds the list
 * from the groups and the current group held by the activity-scoped AddScheduleViewModel, and lets
 * PickGroupAdapter track the choice. On confirm it writes the chosen group's id into the schedule
 * and publishes that group before closing.
 */
package app.schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ButtonListBinding3
import app.ui.base2.BaseBottomSheetFragment
import com.torronex.lifi_home.R

class PickGroupFragment : BaseBottomSheetFragment<PickGroupViewModel>() {

    private lateinit var binding: ButtonListBinding3
    private lateinit var addScheduleViewModel: AddScheduleViewModel
    private lateinit var pickGroupAdapter: PickGroupAdapter

    override fun getViewModelClass(): Class<PickGroupViewModel> {
        return PickGroupViewModel::class.java
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pick_group, container, false)

        return binding.root
    }

    override fun observeData() {

    }

    override fun setupViews() {
        binding.actionButton.setOnClickListener {
            onConfirmClicked(it)
        }
    }

    override fun initArguments() {

    }

    override fun setupUi() {
        addScheduleViewModel = ViewModelProvider(requireActivity()).get(AddScheduleViewModel::class.java)
        // A missing group list shows as an empty list, but groupLiveData must already hold a
        // group, since !! throws otherwise.
        val groups = addScheduleViewModel.groupsLiveData.value ?: arrayListOf()
        val groupSelected = addScheduleViewModel.groupLiveData.value!!

        pickGroupAdapter = PickGroupAdapter(groups, groupSelected)
        binding.dataList.adapter = pickGroupAdapter
        binding.dataList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Dismissing the sheet any other way discards the adapter's selection, so only this path
     * changes the schedule.
     */
    private fun onConfirmClicked(view: View) {
        addScheduleViewModel.schedule.groupID = pickGroupAdapter.getSelectedGroup().id
        addScheduleViewModel.groupLiveData.value = pickGroupAdapter.getSelectedGroup()
        dismiss()
    }
}
