/*
 * Shows a bottom sheet with buttons for adding a location, a group or a device. Each button closes
 * the sheet, then navigates with the NavController of the activity's main host fragment, which
 * initArguments looks up. The group and device routes forward the location id that setupUi reads
 * from this fragment's own arguments, under the same "LocationIDData" key, so both must have run
 * before a button is pressed.
 */
package app.addoptions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.ui.base2.BaseBottomSheetFragment
import com.torronex.lifi_home.R
import app.common.runSafely

class AddOptionsFragment : BaseBottomSheetFragment<AddOptionsViewModel>() {

    companion object {
    }

    /**
     * Stays null if the lookup in initArguments fails; each click then only dismisses the sheet
     * and goes nowhere.
     */
    private var navController: NavController? = null // Initialize as null
    private var locationId: String? = null


    private fun onAddLocationClick(v: View?) {
        this.dismiss()
        navController?.navigate(R.id.action_mainscene_nav_NavFragment_to_addLocationFragment)
    }

    private fun onAddGroupClick(v: View?) {
        this.dismiss()
        // Forwards the id as received: null when this fragment had no arguments, empty when the
        // key was absent.
        val arg = bundleOf("LocationIDData" to locationId)
        navController?.navigate(R.id.action_mainscene_nav_NavFragment_to_addGroupFragment,arg)
    }

    private fun onAddDeviceClick(v: View?) {
        this.dismiss()
        val arg = bundleOf("LocationIDData" to locationId)
       navController?.navigate(R.id.action_mainscene_nav_NavFragment_to_adddevicescene_nav_NavFragment,arg)
    }

    // Implement abstract functions
    override fun getViewModelClass(): Class<AddOptionsViewModel> {
        return AddOptionsViewModel::class.java
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val root = inflater.inflate(R.layout.fragment_add_options, container, false)
        return root
    }


    override fun observeData() {

    }

    override fun setupViews() {
        root.findViewById<Button>(R.id.add_options_add_location_btn)?.setOnClickListener {
            onAddLocationClick(it)
        }
        root.findViewById<Button>(R.id.add_options_add_group_btn)?.setOnClickListener {
            onAddGroupClick(it)
        }
        root.findViewById<Button>(R.id.add_options_add_device_btn)?.setOnClickListener {
            onAddDeviceClick(it)
        }
    }


    override fun initArguments() {
        runSafely {
            navController = Navigation.findNavController(
                requireActivity(),
                R.id.main_activity_host_fragment
            )
        }
    }

    override fun setupUi() {
         // The default covers a missing key or a null value, so any non-null arguments bundle
         // gives a non-null id.
         locationId = arguments?.getString("LocationIDData","")
    }

}
