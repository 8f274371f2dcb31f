/*
 * Shows a two-pane picker for adding a device: the second list holds device groups, and the first
 * list shows the device types of the selected group. Tapping a group swaps the type list's
 * contents, and tapping a type navigates to one of four add-device destinations through the
 * navigation controller of the add-device host container. initArguments fills navController and
 * initViews builds both adapters, and each helper and callback is wrapped in runSafely.
 */
package com.torronex.app.ui.adddevicescene.menu

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base2.BaseFragment
import com.torronex.lifi_home.R
import app.common.runSafely
import app.databinding.DualListBinding
import app.devicegroup.DeviceGroup
import app.devicegroup.DeviceGroupType2
import app.devicegroup.DeviceType2
import app.devicegroup.DeviceTypeAdapter
import app.devicegroup.DeviceTypeListener
import app.devicegroup.GroupDeviceTypeAdapter
import app.devicegroup.GroupDeviceTypeSheet
import app.devicegroup.GroupTypeSelectListener
import app.util2.setOnSafeClickListener

class PickDeviceTypeFragment : BaseFragment<GroupDeviceTypeSheet>() {


    override fun getViewModelClass(): Class<GroupDeviceTypeSheet> {
        return GroupDeviceTypeSheet::class.java
    }

    /**
     * Group order here is the row order of the group list. initViews fills the type list at start
     * from the first group whose enabled flag is set.
     */
    private val groupDeviceTypes: MutableList<DeviceGroup> = mutableListOf(
        DeviceGroup(
            DeviceGroupType2.LIGHT,
            listOf(
                DeviceType2.LIGHT_WIFI,
                DeviceType2.LIGHT_BLU_FI,
                DeviceType2.LIGHT_BLE_MESH,
            ),
            true
        ),
        DeviceGroup(
            DeviceGroupType2.SWITCH,
            listOf(
                DeviceType2.SWITCH_BLE_MESH,
                DeviceType2.SWITCH_RS485,
            )
        ),
        DeviceGroup(
            DeviceGroupType2.REMOTE,
            listOf(
                DeviceType2.REMOTE_BLE_MESH,
                DeviceType2.REMOTE_INFRARED,
            )
        ),

        DeviceGroup(DeviceGroupType2.SENSOR),
        DeviceGroup(
            DeviceGroupType2.MORE, listOf(
                DeviceType2.SMART_LOCK,
            )
        ),

        )
    /**
     * Stays null until initArguments finds the controller. The navigate helpers use a safe call,
     * so a tap before that lookup, or after a failed one, does nothing.
     */
    private var navController: NavController? = null
    private lateinit var groupDeviceTypeAdapter: GroupDeviceTypeAdapter
    /**
     * The group listener in initViews is created before this is assigned. It only reads this field
     * when a group is tapped, and by then initViews has already set it.
     */
    lateinit var deviceTypeAdapter: DeviceTypeAdapter

    lateinit var binding: DualListBinding

    private fun navigateToAddDeviceRs485() {
        runSafely {
            navController?.navigate(R.id.actionPickDeviceTypeToAddDeviceRs485)
        }
    }

    private fun navigateToAddDeviceWifi() {
        runSafely {
            navController?.navigate(R.id.actionPickDeviceTypeToAddDeviceWifi)
        }
    }

    private fun navigateToAddDeviceBleMesh() {
        runSafely {
            navController?.navigate(R.id.actionPickDeviceTypeToAddDeviceBleMesh)
        }
    }

    private fun navigateToAddDeviceBlufi() {
        runSafely {
            navController?.navigate(R.id.actionPickDeviceTypeToAddDeviceBlufi)
        }
    }

    /**
     * Goes to the same destination as navigateToAddDeviceBlufi but also passes a Bundle with
     * IGNORE_MESH set to true. This lets the destination tell this path apart from the plain Blufi
     * one.
     */
    private fun navigateToAddDeviceBlufiIgnoreMesh() {
        runSafely {
            val extraIgnoreMesh = bundleOf("IGNORE_MESH" to true)
            navController?.navigate(R.id.actionPickDeviceTypeToAddDeviceBlufi, extraIgnoreMesh)
        }
    }

    /**
     * attachToRoot is false because the fragment framework attaches the returned view itself.
     */
    override fun createRootView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_pick_device_type,
            parent,
            false
        )
        return binding.root
    }

    override fun loadData() {

    }

    /**
     * Only wires the back button, which hands off to the activity's own back handling.
     */
    override fun observeData() {
        runSafely {
            binding.btnBack.setOnSafeClickListener {
                runSafely {
                    requireActivity().onBackPressed()
                }
            }
        }
    }

    /**
     * Looks the controller up on the activity's host container, not on this fragment. Navigation
     * therefore runs in that host's graph, and the activity layout must contain that container id.
     */
    override fun initArguments() {
        runSafely {
            navController = Navigation.findNavController(
                requireActivity(),
                R.id.fragment_adddevicescene_host_fragment
            )
        }
    }

    override fun initViews() {
        runSafely {
            groupDeviceTypeAdapter = GroupDeviceTypeAdapter()
            groupDeviceTypeAdapter.listener = (object : GroupTypeSelectListener {
                @SuppressLint("NotifyDataSetChanged")
                override fun onGroupTypeSelected(groupDeviceType: DeviceGroup) {
                    runSafely {
                        // Replaces the whole list reference and redraws every row with
                        // notifyDataSetChanged, which is why the lint warning is suppressed above.
                        deviceTypeAdapter.deviceTypes = groupDeviceType.deviceTypes
                        deviceTypeAdapter.notifyDataSetChanged()
                    }
                }
            })
            groupDeviceTypeAdapter.groupDeviceTypes = groupDeviceTypes
            binding.secondList.adapter = groupDeviceTypeAdapter
            binding.secondList.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )

            deviceTypeAdapter = DeviceTypeAdapter()
            deviceTypeAdapter.listener = (object : DeviceTypeListener {
                override fun onDeviceTypeSelected(deviceType: DeviceType2) {
                    runSafely {
                        // The three BLE mesh types share one screen, while REMOTE_INFRARED and
                        // SMART_LOCK both use Blufi with IGNORE_MESH. Any type not listed falls to
                        // the empty else branch, so tapping it does nothing.
                        when (deviceType) {
                            DeviceType2.LIGHT_WIFI -> {
                                navigateToAddDeviceWifi()
                            }

                            DeviceType2.LIGHT_BLU_FI -> {
                                navigateToAddDeviceBlufi()
                            }

                            DeviceType2.LIGHT_BLE_MESH -> {
                                navigateToAddDeviceBleMesh()
                            }

                            DeviceType2.REMOTE_BLE_MESH -> {
                                navigateToAddDeviceBleMesh()
                            }

                            DeviceType2.REMOTE_INFRARED -> {
                                navigateToAddDeviceBlufiIgnoreMesh()
                            }

                            DeviceType2.SMART_LOCK -> {
                                navigateToAddDeviceBlufiIgnoreMesh()
                            }

                            DeviceType2.SWITCH_BLE_MESH -> {
                                navigateToAddDeviceBleMesh()
                            }

                            DeviceType2.SWITCH_RS485 -> {
                                navigateToAddDeviceRs485()
                            }

                            else -> {
                            }
                        }
                    }
                }
            })
            // Initially show the device types of the first enabled group
            val groupType = groupDeviceTypes.firstOrNull { it.enabled }
            // If no group is enabled, firstOrNull yields null and the type adapter is handed null
            // instead of a list. In this catalog only the LIGHT entry passes the extra true
            // argument, so LIGHT's three types are shown first.
            deviceTypeAdapter.deviceTypes = groupType?.deviceTypes
            // firstList shows device types and secondList shows groups. The binding names do not
            // match this order.
            binding.firstList.adapter = deviceTypeAdapter
            binding.firstList.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
        }
    }

}
