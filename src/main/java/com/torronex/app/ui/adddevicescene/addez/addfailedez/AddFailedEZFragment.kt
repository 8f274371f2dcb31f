/*
 * Shows the failure screen of the device-adding flow. The layout is inflated into a
 * LottieDialogBinding, an integer status code passed in the fragment arguments picks the title and
 * message text, and the primary button leaves the add-device screens for the main scene. The
 * binding and both navigation controllers are lateinit. createRootView must therefore run before
 * observeData or initViews touch the views, and initArguments must run before the primary button
 * is pressed.
 */
package com.torronex.app.ui.adddevicescene.addez.addfailedez

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.AppBase
import app.common.runSafely
import app.databinding.LottieDialogBinding
import app.ui.base2.BaseFragment
import com.torronex.lifi_home.R
import device.setup.ProvisionStatus

class AddFailedEZFragment : BaseFragment<AppBase>() {

    companion object {}

    override fun getViewModelClass(): Class<AppBase> = AppBase::class.java
    /**
     * Controller of the add-device host container, looked up from the activity in initArguments.
     */
    private lateinit var hostNavController: NavController
    /**
     * Controller of the main activity's host container; the primary button navigates through it,
     * so it must be assigned before any click.
     */
    private lateinit var mainNavController: NavController

    private lateinit var binding: LottieDialogBinding
    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false because the fragment framework attaches the returned root itself;
        // attaching here as well would add the view twice.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_adddevicescene_addez_addfailedez,
            container,
            false
        )
        return binding.root
    }

    override fun loadData() {
    }

    override fun observeData() {
        runSafely {
            binding.secondaryButton.setOnClickListener {
            }
            binding.tertiaryButton.setOnClickListener {
            }
            binding.primaryButton.setOnClickListener {
                // The action is resolved by the main activity's controller, so it must exist in
                // that graph for that controller's current destination, or navigate throws.
                mainNavController.navigate(R.id.action_adddevicescene_nav_NavFragment_to_mainscene_nav_NavFragment)
            }
        }
    }

    override fun initArguments() {
        runSafely {
            // Each lookup needs the activity to hold a view with this id that has a NavController
            // attached; otherwise findNavController throws.
            hostNavController = Navigation.findNavController(
                requireActivity(),
                R.id.fragment_adddevicescene_host_fragment
            )
            mainNavController = Navigation.findNavController(
                requireActivity(), R.id.main_activity_host_fragment
            )
        }

    }

    override fun initViews() {
        runSafely {
            with(binding) {
                // With no arguments the expression is null and no branch matches. A bundle without
                // the key yields 0. Any unmatched value keeps the text the layout already holds.
                when (arguments?.getInt("ErrorStatusBundle")) {
                    ProvisionStatus.DeviceExist.code -> {
                        titleText.text = getString(R.string.device_exist_message)
                        messageText.text =
                            getString(R.string.device_exist_message_description)
                    }

                    // Shares the device-exist title with the previous case; only the description
                    // differs.
                    ProvisionStatus.DeviceAdded.code -> {
                        titleText.text = getString(R.string.device_exist_message)
                        messageText.text =
                            getString(R.string.device_already_added_message_description)
                    }

                    // From here on, every status shows its own title but the same
                    // retry-or-contact-support description.
                    ProvisionStatus.InsertDB.code -> {
                        titleText.text = getString(R.string.insert_database_failed_message)
                        messageText.text =
                            getString(R.string.retry_or_contact_us_for_support_description)
                    }

                    ProvisionStatus.ConnectAWS.code -> {
                        titleText.text = getString(R.string.connect_aws_failed_message)
                        messageText.text =
                            getString(R.string.retry_or_contact_us_for_support_description)
                    }

                    ProvisionStatus.IncorrectAPWifi.code -> {
                        titleText.text = getString(R.string.connect_incorrect_wifi_AP_message)
                        messageText.text =
                            getString(R.string.connect_incorrect_wifi_AP_message_description)
                    }

                    ProvisionStatus.PhysicIDNotFound.code -> {
                        titleText.text = getString(R.string.not_found_physic_id_message)
                        messageText.text =
                            getString(R.string.retry_or_contact_us_for_support_description)
                    }

                    ProvisionStatus.TimeoutForEZMode.code -> {
                        titleText.text = getString(R.string.timeout_EZ_mode_message)
                        messageText.text =
                            getString(R.string.retry_or_contact_us_for_support_description)
                    }

                    ProvisionStatus.TimeoutChangeWifiInAPMode.code -> {
                        titleText.text = getString(R.string.timeout_change_wifi_AP_mode)
                        messageText.text =
                            getString(R.string.retry_or_contact_us_for_support_description)
                    }

                    ProvisionStatus.CheckDeviceStatusFailed.code -> {
                        titleText.text = getString(R.string.check_device_status_failed_message)
                        messageText.text =
                            getString(R.string.retry_or_contact_us_for_support_description)
                    }
                }
            }
        }
    }
}
