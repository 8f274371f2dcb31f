/*
 * Shows a three-column grid of eight device types for building a scene or automation and moves on
 * once one is tapped. In initArguments the fragment reads the activity-scoped DeviceViewModel and
 * uses its isEnabled flag to choose between the scene host and the automation host navigation
 * controllers. In initViews each tap stores the chosen type in the view model's backend and then
 * navigates. DMXZone goes to the no-device destination, and every other type goes to the device
 * picker. The close button pops back through the activity.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addscene.addscenestep.pickdevicetype

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import app.common.runSafely
import app.databinding.ImageButtonListBinding
import app.devices.DeviceViewModel
import app.ui.base2.BaseFragment
import app.util2.setOnSafeClickListener
import com.torronex.lifi_home.R
import cyrevia.DeviceTypeSelectionListener
import cyrevia.CyreViaDeviceAdapter
import cyrevia.CyreViaDevicePage
import cyrevia.CyreViaDeviceType

class PickDeviceTypeFragment: BaseFragment<CyreViaDevicePage>() {
    /**
     * Set in createRootView, and observeData and initViews read it, so both must run after
     * inflation.
     */
    lateinit var binding:ImageButtonListBinding
    lateinit var adapter:CyreViaDeviceAdapter
    var deviceViewModel: DeviceViewModel? = null
    var navController: NavController? = null
    /**
     * The adapter is built from only these eight entries, so any type missing here can't be picked
     * from this screen.
     */
    private val automationDeviceTypes: List<CyreViaDeviceType> = listOf<CyreViaDeviceType>(
        CyreViaDeviceType.Light,
        CyreViaDeviceType.DMXZone,
        CyreViaDeviceType.OneButtonSwitch,
        CyreViaDeviceType.TwoButtonSwitch,
        CyreViaDeviceType.ThreeButtonSwitch,
        CyreViaDeviceType.FourButtonSwitch,
        CyreViaDeviceType.SingleCurtainSwitch,
        CyreViaDeviceType.MireTroSwitch,
    )
    /**
     * Supplies the CyreViaDevicePage class that matches the base fragment's type parameter.
     */
    override fun getViewModelClass(): Class<CyreViaDevicePage> {
        return CyreViaDevicePage::class.java
    }

    override fun createRootView(inflater: LayoutInflater, group: ViewGroup?): View {
        // attachToRoot is false, so the parent only supplies layout params and the view is
        // attached by the fragment machinery.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_pick_device_type_automation,
            group,
            false
        )
        return binding.root
    }

    /**
     * Left empty because the list is the fixed one above and nothing needs to be loaded.
     */
    override fun loadData() {

    }

    override fun observeData() {
        runSafely {
            binding.btnClose.setOnSafeClickListener {
                runSafely {
                    requireActivity().onBackPressed()
                }
            }
        }
    }

    override fun initArguments() {
        runSafely {
            // The host fragment holding the navigation graph depends on the view model's mode; this
            // runs before onRootCreated, so the shared view model is looked up here.
            deviceViewModel = ViewModelProvider(requireActivity())[DeviceViewModel::class.java]
            navController =
                if (deviceViewModel != null && deviceViewModel!!.isEnabled) {
                    Navigation.findNavController(
                        requireActivity(),
                        R.id.fragment_add_scene_host_fragment
                    )
                }else{
                    Navigation.findNavController(
                        requireActivity(),
                        R.id.fragment_add_automation_host_fragment
                    )
                }
        }
    }

    override fun initViews() {
        runSafely {
            adapter = CyreViaDeviceAdapter(automationDeviceTypes)
            // The adapter's listener is set right after it is built, before it is attached to the
            // RecyclerView.
            adapter.listener =
                DeviceTypeSelectionListener { cyreViaDeviceType ->
                    runSafely {
                        // The type is written before navigating, so the next screen can read it
                        // from the shared view model.
                        deviceViewModel?.backend = cyreViaDeviceType
                        // The isEnabled branches make the same calls. The flag matters only
                        // through which controller was chosen in initArguments.
                        if (deviceViewModel?.isEnabled == true) {
                            if (cyreViaDeviceType == CyreViaDeviceType.DMXZone)  {
                                // Safe calls on navController mean a missing controller still
                                // records the type but doesn't move to another screen.
                                navController?.navigate(
                                    R.id.actionPickDeviceTypeToDalveNoDeviceFragment,
                                    null
                                )
                            }  else {
                                navController?.navigate(
                                    R.id.actionPickDeviceTypeToPickDeviceFragment,
                                    null
                                )
                            }
                        }else{
                            if (cyreViaDeviceType == CyreViaDeviceType.DMXZone) {
                                navController?.navigate(
                                    R.id.actionPickDeviceTypeToDalveNoDeviceFragment,
                                    null
                                )
                            } else {
                                navController?.navigate(
                                    R.id.actionPickDeviceTypeToPickDeviceFragment,
                                    null
                                )
                            }
                        }

                    }
                }
            binding.itemList.adapter = adapter
            // Three columns, so the eight types fill rows of 3, 3 and 2.
            binding.itemList.layoutManager = GridLayoutManager(requireContext(), 3)
        }
    }

    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            val activity = requireActivity()
            // ViewModelProvider with the same activity returns the same instance, so this points
            // at the object already fetched in initArguments.
            deviceViewModel = ViewModelProvider(activity)[DeviceViewModel::class.java]
        }


    }
}
