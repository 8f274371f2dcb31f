/*
 * Collects a device count, a group and the shared Wi-Fi selection from a form, validates them, and
 * navigates to the add-progress destination with them as arguments. onRootCreated gets the
 * activity-scoped group and Wi-Fi state holders and keeps the group spinner filled from the groups
 * LiveData. initArguments resolves the NavController of the activity's host fragment. The connect
 * click handler in observeData reads both holders and that controller, so it needs those setup
 * steps to have run first.
 */
package app.adddevice2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.common.JsonHelper
import app.common.runSafely
import app.common.showLongToast
import app.databinding.ButtonFormBinding
import app.ui.base2.BaseFragment
import app.util2.setOnSafeClickListener
import com.torronex.bean.Group
import com.torronex.bean.dao.DataManager
import com.torronex.lifi_home.R
import filter.state.FilterItemState
import app.ui.location.LocationGroupViewModel
import ui.spinner.GroupAdapter

class AddDeviceFragment : BaseFragment<AddDeviceFragmentHost>() {

    private lateinit var binding: ButtonFormBinding
    /**
     * Assigned in initArguments; navigating before that throws
     * UninitializedPropertyAccessException, as for any lateinit property.
     */
    private lateinit var navController: NavController
    /**
     * Activity-scoped state: its label is sent as the SSID and its name fills the password
     * argument. It stays null until onRootCreated sets it.
     */
    private var wifiViewModel: FilterItemState? = null

    private var groupViewModel: LocationGroupViewModel? = null
    override fun getViewModelClass() = AddDeviceFragmentHost::class.java
    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?) =
        DataBindingUtil.inflate<ButtonFormBinding>(
            inflater, R.layout.fragment_adddevicescene_addez_connect, container, false
        ).also { binding = it }.root

    override fun loadData() {
        // Nothing to load
    }

    override fun observeData() {
        binding.btnConnect.setOnSafeClickListener {
            runSafely {
                // The global SSID LiveData only gates the flow; the SSID actually sent comes from
                // wifiViewModel's label.
                if (DataManager.getInstance().ssidLiveData.value != null) {
                    // Empty or non-numeric input yields null and is rejected with the count checks.
                    val deviceCount = binding.inputField.text.toString().trim().toIntOrNull()
                    // Null when nothing is selected or when the selected item is not a Group.
                    val groupSelected = binding.spinner.selectedItem as? Group
                    val ssidText = wifiViewModel?.label

                    if (ssidText.isNullOrEmpty()) {
                        showLongToast(getString(R.string.there_is_no_wifi))
                        return@runSafely
                    }
                    if (groupSelected == null) {
                        showLongToast(getString(R.string.require_group))
                        return@runSafely
                    }
                    // Example: input " 12 " trims to 12 and passes, while "0", "41" or "abc" each
                    // show the out-of-count toast.
                    val validRange = 1..40
                    if (deviceCount == null || deviceCount !in validRange) {
                        showLongToast(getString(R.string.out_of_device_count))
                        return@runSafely
                    }
                    bundleOf().apply {
                        putInt("PairDeviceCount", deviceCount)
                        putString(
                            "ConnectWifiPassword",
                            wifiViewModel?.name
                        )
                        putString(
                            "ConnectWifiSSID",
                            wifiViewModel?.label
                        )
                        // The Group is serialized with the shared Gson instance because it travels
                        // as a string argument.
                        putString(
                            "ConnectJoinGroup",
                            JsonHelper.gson.toJson(groupSelected)
                        )
                    }.let { args ->
                        navController.navigate(R.id.actionPickDeviceTypeToAddProgress, args)
                    }
                } else {
                    showLongToastRes(R.string.there_is_no_wifi)
                }
            }
        }
    }

    override fun initArguments() {
        navController = Navigation.findNavController(
            requireActivity(),
            R.id.fragment_adddevicescene_host_fragment
        )
    }

    override fun initViews() {
        binding.lifecycleOwner = activity
    }

    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            // Scoped to the activity, so other fragments of that activity get these same
            // instances.
            groupViewModel = ViewModelProvider(requireActivity()).get(
                LocationGroupViewModel::class.java
            )
            wifiViewModel = ViewModelProvider(requireActivity()).get(
                FilterItemState::class.java
            )
            // Each emission builds a new adapter. The observer is tied to the view lifecycle, so
            // it stops when the view is destroyed.
            groupViewModel?.groups?.observe(viewLifecycleOwner) { groups ->
                populateGroupSpinner(groups)
            }
        }
    }
    private fun populateGroupSpinner(groups: List<Group>) {
        val context = requireActivity()
        GroupAdapter(context, R.layout.spinner_item, R.id.text1, groups).apply {
            setDropDownViewResource(R.layout.spinner_item_dropdown)
        }.let { adapter ->
            binding.spinner.adapter = adapter
        }
    }
}
