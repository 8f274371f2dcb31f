/*
 * Shows one group's controls as a full-screen bottom sheet, with a bubble navigation bar that
 * swaps tab fragments into R.id.fragmentContainer. Taps on the navigation bar, changes to the
 * device list and picks in the group spinner all feed into currentTab and the fragment swaps, and
 * the visible buttons follow the tab. Device and group events from EventBus2 are passed on to
 * NavViewModel. Its LiveData then drives the spinner and the device-driven tab choice. Each show
 * method reads currentTab before the caller updates it, and uses that old tab to choose the slide
 * direction.
 */
package com.torronex.app.ui.groupscene.nav

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import app.schedule.AddScheduleFragment
import androidx.databinding.DataBindingUtil
import app.ui.base2.BaseBottomSheetFragmentFullScreen
import com.torronex.app.ui.groupscene.color.ColorFragment
import com.torronex.app.ui.groupscene.dance.DanceFragment
import com.torronex.app.ui.groupscene.devicelist.DeviceListFragment
import com.torronex.app.ui.groupscene.effect.EffectFragment
import com.torronex.app.ui.groupscene.temperature.TemperatureFragment
import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.lifi_home.R
import app.common.JsonHelper
import app.common.runSafely
import app.databinding.BubbleNavBinding
import app.device.event.DeviceEvent
import eventbus.EventBus2
import scene.SceneController
import schedule.list.ScheduleListFragment
import ui.spinner.GroupAdapter
import groupevent.GroupEvent as UpdateEvent
import app.util2.setOnSafeClickListener
import app.groupscene.nav.NavViewModel

/**
 * Uses NavViewModel for the selected group, its group list and its filtered devices.
 */
class NavFragment : BaseBottomSheetFragmentFullScreen<NavViewModel>() {

    private var groupAdapter: GroupAdapter? = null
    lateinit var binding: BubbleNavBinding
    /**
     * Set only by showDanceTab to the DanceFragment it creates. Every other tab switch calls reset
     * on whatever instance this still holds, because the reference is never cleared.
     */
    var sceneController: SceneController? = null
    /**
     * Starts as ColorTab to match the ColorFragment placed at the end of setupListeners. Both the
     * navigation listener and updateDeviceList write it.
     */
    private var currentTab: NavTab = NavTab.ColorTab

    override fun getViewModelClass(): Class<NavViewModel> = NavViewModel::class.java
    override val containerId: Int = R.id.layoutContainer

    override fun createView(inflater: LayoutInflater, group: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_groupscene_nav, group, false)
        return binding.root
    }

    override fun setupViews() = Unit

    override fun observeData() = runSafely {
        binding.btnBack.setOnSafeClickListener { runSafely { dismiss() } }

        binding.bubbleNav.setNavigationChangeListener { _, index, selected ->
            runSafely {
                // The listener also fires for the item being deselected; only the selected index
                // is acted on.
                if (!selected) return@runSafely

                // Re-selecting the current tab swaps no fragment, but currentTab is still
                // reassigned below.
                if (currentTab.index != index) {
                    when {
                        index == NavTab.ColorTab.index -> showColorTabAnimated()
                        index == NavTab.TemperatureTab.index -> showTemperatureTabAnimated()
                        index == NavTab.EffectTab.index -> showEffectTab()
                        index == NavTab.ScheduleTab.index -> showScheduleTab()
                        index == NavTab.DeviceTab.index -> showDeviceTab()
                        index == NavTab.DanceTab.index -> showDanceTab()
                    }
                }

                // Assigned only after the show call, because showTemperatureTabAnimated,
                // showEffectTab, showScheduleTab and showDanceTab read the previous tab to pick
                // the slide direction.
                currentTab = NavTab.fromIndex(index)
            }
        }

        binding.btnAdd.setOnSafeClickListener {
            runSafely {
                // The add button only does something on the schedule tab, where showScheduleTab
                // makes it visible. It opens AddScheduleFragment with null and the selected group
                // id, in the child fragment manager.
                if (currentTab == NavTab.ScheduleTab) {
                    AddScheduleFragment.newInstance(
                        null, viewModel.getSelectedGroupId()
                    ).show(childFragmentManager, "ScheduleListFragment")
                }
            }
        }
    }

    override fun initArguments() {
        // Applies the dialog window animation style when the arguments are read.
        dialog?.window?.attributes?.windowAnimations =
            com.torronex.lifi_home.R.style.CustomBottomSheetDialog
    }

    override fun setupListeners() = runSafely {
        EventBus2.observe(viewLifecycleOwner) { event ->
            when (event) {
                DeviceEvent.EmptyEvent -> viewModel.refreshSelectedGroup()
                is DeviceEvent.DeviceIdEvent -> viewModel.refreshCurrentGroup()
                is DeviceEvent.DeviceSelectedEvent -> viewModel.onDeviceStatusChanged(event.device)
                is DeviceEvent.DeviceFocusEvent -> viewModel.onDeviceRemoved(event.device)
                is DeviceEvent.DeviceTapEvent -> viewModel.onDeviceUpdated(event.device)
                is DeviceEvent.DeviceChangedEvent -> viewModel.onDeviceGroupChanged(event.device)
                is DeviceEvent.DeviceListUpdatedEvent -> {
                    // Only the first device of a non-empty list is passed on, and an empty list is
                    // ignored.
                    if (event.devices.isNotEmpty()) {
                        viewModel.onDeviceGroupChanged(event.devices[0])
                    }
                }
            }
        }

        // Sticky observation means a group event posted before this view existed is still
        // delivered once it subscribes.
        EventBus2.observeSticky(viewLifecycleOwner) { update ->
            runSafely {
                when (update) {
                    is UpdateEvent.GroupDeletedEvent -> runSafely {
                        // Closes the sheet only when the deleted ids include the group shown here.
                        // Deleting other groups leaves it open.
                        if (update.ids.contains(viewModel.getSelectedGroupId())) dismiss()
                    }

                    is UpdateEvent.Changed -> runSafely { viewModel.onGroupUpdated(update.group) }
                    is UpdateEvent.GroupStateEvent -> runSafely {
                        viewModel.setGroupOnStatus(update.group, update.state)
                    }
                    is UpdateEvent.Brightness -> runSafely {
                        viewModel.setGroupBrightness(update.group, update.brightness)
                    }
                }
            }
        }

        // Handle initial group data
        arguments?.getString("GroupData")?.takeIf { it.isNotEmpty() }?.let { json ->
            val group = JsonHelper.gson.fromJson(json, Group::class.java)
            // A missing or empty "GroupData" argument skips this, and the view model keeps
            // whatever group it already had.
            viewModel.selectGroup(group)
        }

        // Lets binding expressions in the layout follow LiveData for as long as the view lives.
        binding.setLifecycleOwner(viewLifecycleOwner)
        // Places the first tab without animation, matching the initial currentTab.
        replaceFragment(ColorFragment(), R.id.fragmentContainer)
    }

    // ==================== UI Setup ====================

    override fun setupUi() {
        super.setupUi()

        runSafely {
            // Observe LiveData from ViewModel
            viewModel.selectedGroup.observe(viewLifecycleOwner) { }

            // Each emission builds a new adapter and a new selection listener.
            viewModel.groupList.observe(viewLifecycleOwner) { groups ->
                setupGroupSpinner(groups)
            }

            // Every device list emission can move the user to another tab; see updateDeviceList.
            viewModel.filteredDevices.observe(viewLifecycleOwner) { devices ->
                updateDeviceList(devices)
            }
        }
    }

    private fun setupGroupSpinner(groups: List<Group>) = runSafely {
        groupAdapter = GroupAdapter(requireActivity(), R.layout.spinner_item, R.id.text1, groups)
        binding.deviceSpinner.adapter = groupAdapter
        // Spinner position of the selected group. If no id matches, it stays 0; if several match,
        // the last one wins. For example, ids [4, 7, 9] with 7 selected gives position 1.
        var groupId = 0
        for (i in groups.indices) {
            if (viewModel.getSelectedGroupId() == groups[i].id) groupId = i
        }
        binding.deviceSpinner.setSelection(groupId)

        // Shared by both callbacks below. Setting the adapter and selection triggers one callback,
        // and skipping it stops that programmatic selection from reloading the group or closing
        // the sheet.
        var ignoreFirstItemSelected = true

        binding.deviceSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (ignoreFirstItemSelected) {
                    ignoreFirstItemSelected = false
                    return
                }
                // Each later user pick reloads the view model with the group at that position in
                // the list this listener was built with.
                viewModel.loadGroup(groups[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                if (ignoreFirstItemSelected) {
                    ignoreFirstItemSelected = false
                    return
                }
                // Once past the first callback, losing the selection closes the sheet.
                dismiss()
            }
        }
    }

    private fun updateDeviceList(list: List<Device>) = runSafely {
        // True when every device is one of the listed CCT or dim types or is not a light. Because
        // all is true for an empty list, no devices also leads here. For example, [hub CCT,
        // non-light] gives true.
        val allLights = list.all {
            it.isBoxCCT || it.isHubRs485CCT || it.isHubRs485Dim || it.isHueCct || !it.isLight
        }
        // Checked only when the first test fails, so a list that passes both takes the first
        // branch.
        val hasLights = list.any { it.isStripL1 || it.isBulb }

        when {
            // On the temperature tab nothing changes. Otherwise the extra nav items and the add
            // button are hidden, and unless the device tab is open, the view jumps to navigation
            // item 1 and the temperature tab without animation.
            allLights -> {
                if (currentTab != NavTab.TemperatureTab) {
                    binding.menuIcon.visibility = View.GONE
                    binding.navHome.visibility = View.GONE
                    binding.navAdd.visibility = View.GONE
                    binding.navProfile.visibility = View.GONE
                    binding.btnAdd.visibility = View.GONE
                    if (currentTab != NavTab.DeviceTab) {
                        binding.bubbleNav.setCurrentActiveItem(1)
                        showTemperatureTabInstant()
                        currentTab = NavTab.TemperatureTab
                    }
                }
            }

            // Brings back all four nav items. Unless the device tab is open, the view jumps to
            // item 0 and the color tab without animation.
            hasLights -> {
                binding.menuIcon.visibility = View.VISIBLE
                binding.navHome.visibility = View.VISIBLE
                binding.navAdd.visibility = View.VISIBLE

                binding.navProfile.visibility = View.VISIBLE
                if (currentTab != NavTab.DeviceTab) {
                    binding.bubbleNav.setCurrentActiveItem(0)
                    showColorTabInstant()
                    currentTab = NavTab.ColorTab
                }
                if (currentTab == NavTab.ScheduleTab) {
                    binding.btnAdd.visibility = View.VISIBLE
                } else binding.btnAdd.visibility = View.GONE
            }

            else -> {
                // Here the profile item and the add button stay hidden. Unless the device tab is
                // open, the view returns to the color tab.
                binding.menuIcon.visibility = View.VISIBLE
                binding.navHome.visibility = View.VISIBLE
                binding.navAdd.visibility = View.VISIBLE
                binding.navProfile.visibility = View.GONE
                binding.btnAdd.visibility = View.GONE
                if (currentTab != NavTab.DeviceTab) {
                    binding.bubbleNav.setCurrentActiveItem(0)
                    showColorTabInstant()
                    currentTab = NavTab.ColorTab
                }
            }
        }
    }

    // ==================== Tab Management ====================

    private fun showColorTabAnimated() = runSafely {
        binding.btnAdd.visibility = View.GONE
        // Resets the last dance controller, if any, before the dance screen is replaced.
        sceneController?.reset()
        // The four animators go to replaceViewContentWith as enter and exit slides, then the
        // matching pair for going back.
        replaceViewContentWith(
            ColorFragment(), R.id.fragmentContainer,
            R.animator.slide_in_left, R.animator.slide_out_right,
            R.animator.slide_in_right, R.animator.slide_out_left
        )
    }

    /**
     * Used by updateDeviceList, where the tab is forced rather than tapped, so no slide is played.
     */
    private fun showColorTabInstant() = runSafely {
        binding.btnAdd.visibility = View.GONE
        sceneController?.reset()
        replaceFragment(ColorFragment(), R.id.fragmentContainer)
    }

    private fun showTemperatureTabInstant() = runSafely {
        binding.btnAdd.visibility = View.GONE
        sceneController?.reset()
        replaceFragment(
            TemperatureFragment(),
            R.id.fragmentContainer
        )
    }

    private fun showTemperatureTabAnimated() = runSafely {
        binding.btnAdd.visibility = View.GONE
        sceneController?.reset()
        // Coming from the color tab slides the new screen in from the right; any other previous
        // tab slides it in from the left.
        when (currentTab) {
            NavTab.ColorTab -> {
                replaceViewContentWith(
                    TemperatureFragment(), R.id.fragmentContainer,
                    R.animator.slide_in_right, R.animator.slide_out_left,
                    R.animator.slide_in_left, R.animator.slide_out_right
                )
            }

            else -> {
                replaceViewContentWith(
                    TemperatureFragment(), R.id.fragmentContainer,
                    R.animator.slide_in_left, R.animator.slide_out_right,
                    R.animator.slide_in_right, R.animator.slide_out_left
                )
            }
        }

    }

    private fun showEffectTab() = runSafely {
        binding.btnAdd.visibility = View.GONE
        sceneController?.reset()
        val effectTab = EffectFragment()
        // From the color or temperature tab the screen slides in from the right; from any other
        // tab, from the left.
        when (currentTab) {
            NavTab.ColorTab, NavTab.TemperatureTab -> {
                replaceViewContentWith(
                    effectTab, R.id.fragmentContainer,
                    R.animator.slide_in_right, R.animator.slide_out_left,
                    R.animator.slide_in_left, R.animator.slide_out_right
                )
            }

            else -> {
                replaceViewContentWith(
                    effectTab, R.id.fragmentContainer,
                    R.animator.slide_in_left, R.animator.slide_out_right,
                    R.animator.slide_in_right, R.animator.slide_out_left
                )
            }
        }
    }

    private fun showScheduleTab() = runSafely {
        sceneController?.reset()
        val scheduleTab = ScheduleListFragment()
        when (currentTab) {
            // From these four tabs the schedule screen slides in from the right; from the device
            // tab or the schedule tab itself, from the left.
            NavTab.ColorTab, NavTab.TemperatureTab, NavTab.EffectTab, NavTab.DanceTab -> {
                replaceViewContentWith(
                    scheduleTab, R.id.fragmentContainer,
                    R.animator.slide_in_right, R.animator.slide_out_left,
                    R.animator.slide_in_left, R.animator.slide_out_right
                )
            }

            else -> {
                replaceViewContentWith(
                    scheduleTab, R.id.fragmentContainer,
                    R.animator.slide_in_left, R.animator.slide_out_right,
                    R.animator.slide_in_right, R.animator.slide_out_left
                )
            }
        }
        // Shown after the swap, and it stays visible until another show method or updateDeviceList
        // hides it.
        binding.btnAdd.visibility = View.VISIBLE
    }

    private fun showDeviceTab() = runSafely {
        binding.btnAdd.visibility = View.GONE
        sceneController?.reset()
        val deviceTab = DeviceListFragment()
        // Always slides in from the right, whatever the previous tab.
        replaceViewContentWith(
            deviceTab, R.id.fragmentContainer,
            R.animator.slide_in_right, R.animator.slide_out_left,
            R.animator.slide_in_left, R.animator.slide_out_right
        )
    }

    private fun showDanceTab() = runSafely {
        binding.btnAdd.visibility = View.GONE
        // A new DanceFragment is created on each visit and kept in sceneController, so the next
        // tab switch can reset it.
        sceneController = DanceFragment()
        when (currentTab) {
            // From color, temperature or effect the screen slides in from the right; from schedule
            // or device, from the left.
            NavTab.ColorTab, NavTab.TemperatureTab, NavTab.EffectTab -> {
                replaceViewContentWith(
                    sceneController as DanceFragment, R.id.fragmentContainer,
                    R.animator.slide_in_right, R.animator.slide_out_left,
                    R.animator.slide_in_left, R.animator.slide_out_right
                )
            }

            else -> {
                replaceViewContentWith(
                    sceneController as DanceFragment, R.id.fragmentContainer,
                    R.animator.slide_in_left, R.animator.slide_out_right,
                    R.animator.slide_in_right, R.animator.slide_out_left
                )
            }
        }
    }

    companion object

}
