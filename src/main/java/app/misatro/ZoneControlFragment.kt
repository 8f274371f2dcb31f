/*
 * Shows a bottom-sheet control screen for one zone, with a two-tab navigation bar that swaps
 * MisaTroFragment and TemperatureControlFragment in one shared host container. setupUi hands the
 * zone id from the arguments to the view model. The view model's device data then picks the child
 * fragment and sets the online or offline layout, and its zone data sets the title. currentTab
 * records which child is showing, so a tap on the tab that is already selected does nothing. A bus
 * event about a device removed from this zone also switches the online and offline layouts.
 */
package app.misatro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.common.runSafely
import app.databinding.BubbleNavBinding3
import app.device.event.DeviceEvent
import app.fenviren.nav.ControlTab
import eventbus.EventBus2
import app.ui.base2.BaseBottomSheetFragment
import com.torronex.lifi_home.R

class ZoneControlFragment : BaseBottomSheetFragment<ZoneControlViewModel>() {

    lateinit var binding: BubbleNavBinding3

    /**
     * Compared with the navigation index on each tap; the device observer also overwrites it.
     */
    private var currentTab = ControlTab.ColorTab

    override fun getViewModelClass() : Class<ZoneControlViewModel> = ZoneControlViewModel::class.java

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup?) : View {
        binding = DataBindingUtil.inflate(layoutInflater,R.layout.fragment_control_zone,parent,false)
        return binding.root
    }

    override fun observeData() {

    }

    override fun setupViews() {
        binding.navigationBar.setNavigationChangeListener { view, index, info ->
            onNavigationChanged(view, index, info)
        }
    }

    /**
     * Acts only when enable is true and index differs from currentTab; an index that matches
     * neither tab is ignored. Example: when currentTab is ColorTab, a tap at TemperatureTab.index
     * pushes TemperatureControlFragment and sets currentTab to TemperatureTab.
     */
    private fun onNavigationChanged(view: View?, index: Int, enable: Boolean) {
        runSafely {
            if (enable) {
                if (currentTab.index != index) {
                    when {
                        index == ControlTab.ColorTab.index -> {
                            pushFenviRenFragment()
                            currentTab = ControlTab.ColorTab
                        }
                        index == ControlTab.TemperatureTab.index -> {
                            pushColorSceneFragment()
                            currentTab = ControlTab.TemperatureTab
                        }
                    }
                }
            }
        }
    }

    private fun pushFenviRenFragment() {
        runSafely {
            // This enters from the left and the temperature child enters from the right, so moving
            // between the two reads as moving between side-by-side tabs.
            addFragmentWithAnimation(
                MisaTroFragment(),
                R.id.fragment_fenviren_host_fragment,
                null,
                R.animator.slide_in_left,
                R.animator.slide_out_right,
                R.animator.slide_in_right,
                R.animator.slide_out_left
            )
        }
    }

    private fun pushColorSceneFragment() {
        runSafely {
            addFragmentWithAnimation(
                TemperatureControlFragment(),
                R.id.fragment_fenviren_host_fragment,
                null,
                R.animator.slide_in_right,
                R.animator.slide_out_left,
                R.animator.slide_in_left,
                R.animator.slide_out_right
            )
        }
    }

    /**
     * Replaces rather than adds, with no animation; it is used for RS485 CCT hubs, where only
     * temperature control is offered.
     */
    private fun pushZoneSceneFragment() {
        runSafely {
            replaceFragment(
                TemperatureControlFragment(),
                R.id.fragment_fenviren_host_fragment
            )
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        runSafely {
            // Each emission pushes a child fragment again and resets currentTab, so the shown tab
            // follows the device type, not the last tap.
            viewModel.deviceLiveData.observe(this.viewLifecycleOwner){
                if(it.isHubRs485CCT() ) {
                    // INVISIBLE hides the bar but keeps the space it takes in the layout.
                    binding.navigationBar.visibility = View.INVISIBLE
                    currentTab = ControlTab.TemperatureTab
                    pushZoneSceneFragment()
                }else{
                    currentTab = ControlTab.ColorTab
                    pushFenviRenFragment()
                }
                // When online, leftLayout shows and rightLayout hides; when offline, the reverse.
                // The bus handler below uses the same mapping.
                if(it.isOnline()){
                    binding.apply {
                        rightLayout.visibility = View.GONE
                        leftLayout.visibility = View.VISIBLE
                    }
                }else{
                    binding.apply {
                        rightLayout.visibility = View.VISIBLE
                        leftLayout.visibility = View.GONE
                    }
                }
            }
            viewModel.zoneLiveData.observe(this.viewLifecycleOwner){
                // Falls back to the zone address when the name is null or empty; a null zone
                // leaves the title empty.
                if(it?.name.isNullOrEmpty()){
                    binding.titleText.text = it?.zoneAddress?.toString()
                }else{
                    binding.titleText.text = it?.name
                }
            }
        }
    }

    override fun setupUi() {
        runSafely {
            // This id both starts the view model and filters the bus events below; when it is
            // missing or empty, init is skipped.
            val zoneData = arguments?.getString("ZONE_DATA")
            if (!zoneData.isNullOrEmpty()) {
                viewModel.init(zoneData)
            }
            EventBus2.observe(viewLifecycleOwner){
                if(it is DeviceEvent.ZoneDeviceRemovedEvent){
                    runSafely {
                        // Ignores removal events for other zones.
                        if(zoneData == it.zone.id){
                            if(it.zone.isOnline){
                                binding.apply {
                                    rightLayout.visibility = View.GONE
                                    leftLayout.visibility = View.VISIBLE
                                }
                            }else{
                                binding.apply {
                                    rightLayout.visibility = View.VISIBLE
                                    leftLayout.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initArguments() {

    }

    companion object {

    }
}
