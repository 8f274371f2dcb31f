/*
 * Shows one list row per device being set up, with its name, a progress bar and a result message.
 * updateDevices swaps in a new list and redraws every row, and onBindViewHolder hands the item at
 * each position to DeviceViewHolder.bindDevice. The holder picks one of three looks from the
 * device's ProvisionEvent: red failure text when DeviceUpdate.isFailed is true, green success text
 * for ADD_DEVICE_SUCCESS, or a progress bar whose value follows the setup step. Binding and
 * updating both run inside runSafely blocks.
 */
package devicesetup

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.attrs.ApplicationHolder
import app.common.runSafely
import app.databinding.ProgressResultBinding
import com.torronex.lifi_home.R
import device.setup.ProvisionEvent

/**
 * The list may be null until updateDevices is called; getItemCount then reports zero rows.
 */
class DeviceProgressAdapter(
    private var devices: List<DeviceUpdate>? = null
) : RecyclerView.Adapter<DeviceProgressAdapter.DeviceViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        runSafely {
            // Position is in the range 0 until getItemCount, which reads this same list.
            holder.bindDevice(devices!![position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        // The row is not attached to the parent here (false) because RecyclerView adds the
        // returned holder's view itself.
        val binding: ProgressResultBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.layout_item_add_device_progress,
            parent,
            false
        )
        val view: View = binding.root
        return DeviceViewHolder(view, binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateDevices(devices: List<DeviceUpdate>?) {
        runSafely {
            // Only the reference is kept, so items changed later in the same list show up only
            // after another update call.
            this.devices = devices
            // Redraws every row, not only changed ones, so each row is rebound from its current
            // DeviceUpdate.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows instead of throwing.
        return devices?.size?:0
    }

    /**
     * Keeps the binding so each bind sets views directly without looking them up again.
     */
    inner class DeviceViewHolder(private val view: View, val binding: ProgressResultBinding) : RecyclerView.ViewHolder(view) {
        @SuppressLint("MissingPermission")
        fun bindDevice(deviceUpdate: DeviceUpdate) {
            runSafely {
                // A device with an empty name is shown with the generic unknown label.
                if ((deviceUpdate.deviceName.isEmpty())) {
                    binding.nameText.text = ApplicationHolder.application.getText(R.string.string_unknown)
                } else {
                    binding.nameText.text = deviceUpdate.deviceName
                }

                // In the failure look the result text is shown in red and the progress bar is
                // removed from the layout.
                if (deviceUpdate.isFailed()) {
                    binding.resultText.visibility = View.VISIBLE
                    binding.resultText.setTextColor(
                        ApplicationHolder.application.applicationContext.resources.getColor(
                            R.color.red_button_bgr,
                            null
                        )
                    )
                    binding.progressBar.visibility = View.GONE
                    // Each failure state with its own case gets a matching message. AWS_FAIL,
                    // INSERT_DB_FAIL and GROUP_MESH_ADDRESS_NOT_FOUND still count as failed but
                    // have no case here, so they reach the retry message at the end.
                    when (deviceUpdate.state) {
                        ProvisionEvent.DEVICE_EXIST_OTHER_ACCOUNT -> {
                            binding.resultText.text = ApplicationHolder.application.getText(R.string.device_exist_message_other_account)
                        }
                        ProvisionEvent.DEVICE_EXIST -> {
                            binding.resultText.text = ApplicationHolder.application.getText(R.string.device_exist_message)
                        }
                        ProvisionEvent.BLUE_FI_SCAN_TIMEOUT -> {
                            binding.resultText.text = ApplicationHolder.application.getText(R.string.timeout_blue_fi_scan)
                        }

                        ProvisionEvent.BLUE_MESH_SCAN_TIMEOUT -> {
                            binding.resultText.text = ApplicationHolder.application.getText(R.string.timeout_bluetooth_mesh)
                        }

                        ProvisionEvent.CHECK_DEVICE_STATUS_FAIL ->  {
                            binding.resultText.text = ApplicationHolder.application.getText(R.string.check_device_status_failed_message)
                        }
                        ProvisionEvent.BIND_FAIL -> {
                            binding.resultText.text = ApplicationHolder.application.getText(R.string.binding_bluetooth_mesh_failed)
                        }
                        ProvisionEvent.SETTING_GROUP_FAIL -> {
                            binding.resultText.text = ApplicationHolder.application.getText(R.string.config_group_bluetooth_mesh_failed)
                        }
                        ProvisionEvent.PROVISION_FAIL -> {
                            binding.resultText.text = ApplicationHolder.application.getText(R.string.provision_bluetooth_mesh_failed)
                        }
                        ProvisionEvent.SEND_ADD_DEVICE_TO_HUB_FAILED -> {
                            binding.resultText.text = ApplicationHolder.application.getText(R.string.send_add_device_message_to_hub_failed)
                        }
                        ProvisionEvent.MESH_ADDRESS_EXISTED -> {
                            binding.resultText.text = ApplicationHolder.application.getText(R.string.mesh_address_is_already_in_use)
                        }
                        else -> {
                            binding.resultText.text = ApplicationHolder.application.getText(R.string.common_retry_message)
                        }
                    }
                } else {
                    // Not failed: the device either finished adding or is still partway through
                    // setup.
                    when (deviceUpdate.state) {
                        ProvisionEvent.ADD_DEVICE_SUCCESS -> {
                            binding.resultText.visibility = View.VISIBLE
                            binding.resultText.setTextColor(
                                ApplicationHolder.application.applicationContext.resources.getColor(
                                    R.color.green_button_bgr,
                                    null
                                )
                            )
                            binding.resultText.setText(R.string.add_device_successfully)
                            binding.progressBar.visibility = View.GONE
                        }
                        else -> {
                            // INVISIBLE hides the result text but keeps its space, so the row
                            // keeps its height while the bar is shown.
                            binding.resultText.visibility = View.INVISIBLE
                            binding.progressBar.visibility = View.VISIBLE
                            // Maps each step to a fixed bar value, for example BIND_SUCCESS gives
                            // 70 and SEND_T2400_SUCCESS gives 90. Steps with no case, such as
                            // PROVISIONING, leave the bar at the value it already holds.
                            when (deviceUpdate.state) {
                                ProvisionEvent.SCAN_BLUETOOTH -> binding.progressBar.progress = 0

                                ProvisionEvent.CONNECT_BLUE_FI -> binding.progressBar.progress = 10

                                ProvisionEvent.CONNECT_BLUE_FI_SUCCESS -> binding.progressBar.progress = 20

                                ProvisionEvent.RECEIVE_BLUE_FI_CUSTOM_DATA -> binding.progressBar.progress = 40

                                ProvisionEvent.PROVISION_SUCCESS -> binding.progressBar.progress = 50

                                ProvisionEvent.BIND_SUCCESS -> binding.progressBar.progress = 70

                                ProvisionEvent.SETTING_GROUP_SUCCESS -> binding.progressBar.progress = 80

                                ProvisionEvent.SEND_T2400_SUCCESS -> binding.progressBar.progress = 90

                                else -> {}
                            }
                        }
                    }
                }
            }
        }
    }
}
