/*
 * Shows one row per device in a RecyclerView, with the device name, a progress bar and a status
 * message. onCreateViewHolder inflates the row layout through data binding. onBindViewHolder
 * passes the device at that position to DeviceViewHolder.bindDevice, which picks one of four looks
 * from the device's state: failed, added, provisioning or idle. The device list may be null, and
 * then it counts as zero rows. Both the adapter's bind call and the holder's display logic run
 * inside runSafely.
 */
package app.devices.progress

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.attrs.ApplicationHolder
import app.common.runSafely
import app.databinding.ProgressDialogBinding
import com.torronex.lifi_home.R
import devicesetup.DeviceUpdate
import device.setup.ProvisionEvent

/**
 * The list is nullable, but getItemCount reports zero for null, so RecyclerView requests positions
 * only while a list is present.
 */
class DeviceProgressAdapter(private var devices: List<DeviceUpdate>?) :
    RecyclerView.Adapter<DeviceProgressAdapter.DeviceViewHolder>() {

    inner class DeviceViewHolder(private val view: View, val binding: ProgressDialogBinding) :
        RecyclerView.ViewHolder(view) {

        @SuppressLint("MissingPermission")
        fun bindDevice(deviceUpdate: DeviceUpdate) {
            runSafely {
                // An empty name falls back to the unknown-device string.
                if (deviceUpdate.deviceName.isEmpty())
                    binding.titleText.text =
                        ApplicationHolder.application.getText(R.string.string_unknown)
                else
                    binding.titleText.text = deviceUpdate.deviceName

                // Failure is tested first, so a failed device never reaches the success or
                // provisioning branches. Its message shows in red and the progress bar is removed
                // from the layout.
                if (deviceUpdate.isFailed()) {
                    binding.actionText.visibility = View.VISIBLE
                    binding.actionText.setTextColor(
                        ApplicationHolder.application.applicationContext.resources.getColor(
                            R.color.red_button_bgr,
                            null
                        )
                    )
                    binding.progressBar.visibility = View.GONE
                    // Each listed failure event gets its own message, and any other failed state
                    // falls back to the generic retry message.
                    when(deviceUpdate.state) {
                        ProvisionEvent.DEVICE_EXIST_OTHER_ACCOUNT -> binding.actionText.text = ApplicationHolder.application.getText(R.string.device_exist_message_other_account)
                        ProvisionEvent.DEVICE_EXIST -> binding.actionText.text = ApplicationHolder.application.getText(R.string.device_exist_message)
                        ProvisionEvent.CHECK_DEVICE_STATUS_FAIL -> binding.actionText.text = ApplicationHolder.application.getText(R.string.check_device_status_failed_message)
                        ProvisionEvent.BIND_FAIL -> binding.actionText.text = ApplicationHolder.application.getText(R.string.binding_bluetooth_mesh_failed)
                        ProvisionEvent.SETTING_GROUP_FAIL -> binding.actionText.text = ApplicationHolder.application.getText(R.string.config_group_bluetooth_mesh_failed)
                        ProvisionEvent.PROVISION_FAIL -> binding.actionText.text = ApplicationHolder.application.getText(R.string.provision_bluetooth_mesh_failed)
                        ProvisionEvent.MESH_ADDRESS_EXISTED -> binding.actionText.text = ApplicationHolder.application.getText(R.string.mesh_address_is_already_in_use)
                        else -> binding.actionText.text = ApplicationHolder.application.getText(R.string.common_retry_message)
                    }
                } else if (deviceUpdate.state == ProvisionEvent.ADD_DEVICE_SUCCESS) {
                    // A finished device shows a green success message with no progress bar.
                    binding.actionText.visibility = View.VISIBLE
                    binding.actionText.setTextColor(
                        ApplicationHolder.application.applicationContext.resources.getColor(
                            R.color.green_button_bgr,
                            null
                        )
                    )
                    binding.actionText.text =
                        ApplicationHolder.application.applicationContext.getString(R.string.add_device_successfully)
                    binding.progressBar.visibility = View.GONE
                } else if (deviceUpdate.isProvisioning()) {
                    // INVISIBLE hides the message but keeps its layout space while the bar is
                    // shown.
                    binding.actionText.visibility = View.INVISIBLE
                    binding.progressBar.visibility = View.VISIBLE
                    // The bar advances in fixed steps: 0 at PROVISIONING, 30 at PROVISION_SUCCESS,
                    // 60 at BIND_SUCCESS and 90 at SETTING_GROUP_SUCCESS. Any other provisioning
                    // state leaves the bar at its last value, which may come from a reused row.
                    when(deviceUpdate.state) {
                        ProvisionEvent.PROVISIONING -> binding.progressBar.progress = 0
                        ProvisionEvent.PROVISION_SUCCESS -> binding.progressBar.progress = 30
                        ProvisionEvent.BIND_SUCCESS -> binding.progressBar.progress = 60
                        ProvisionEvent.SETTING_GROUP_SUCCESS -> binding.progressBar.progress= 90
                        else -> {}
                    }
                } else {
                    // Any remaining state shows neither the message nor the bar.
                    binding.actionText.visibility = View.INVISIBLE
                    binding.progressBar.visibility = View.GONE
                }
            }
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        runSafely { holder.bindDevice(devices!![position]) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val binding: ProgressDialogBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.layout_item_add_ble_progress,
            parent, false
        )
        val view = binding.root
        return DeviceViewHolder(view, binding)
    }

    override fun getItemCount(): Int {
        // A null list yields 0, so no rows are drawn.
        return if (devices != null) devices!!.size else 0
    }
}
