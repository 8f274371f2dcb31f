/*
 * Shows each device's provisioning progress as a RecyclerView row with its name and either a
 * progress bar or a coloured result message. The adapter keeps a nullable list. updateDevices
 * replaces that list whole and redraws every row, and getItemCount treats null as no rows.
 * onCreateViewHolder inflates a row through data binding. onBindViewHolder passes the DeviceUpdate
 * at that position to the holder's bindDevice, which picks what to show from the update's state.
 * Both binding steps and the list update run inside runSafely.
 */
package app.devicesetup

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

class DeviceProgressAdapter(
    private var devices: List<DeviceUpdate>? = null
) : RecyclerView.Adapter<DeviceProgressAdapter.ProgressViewHolder>() {
    @SuppressLint("NotifyDataSetChanged")
    inner class ProgressViewHolder(view: View, val binding: ProgressResultBinding) : RecyclerView.ViewHolder(view) {

        @SuppressLint("MissingPermission")
        fun bindDevice(deviceUpdate: DeviceUpdate) = runSafely {
            // An empty name shows the unknown-device string resource rather than a blank row
            // title.
            if (deviceUpdate.deviceName.isEmpty()) {
                binding.nameText.text = ApplicationHolder.application.getText(R.string.string_unknown)
            } else {
                binding.nameText.text = deviceUpdate.deviceName
            }

            // The first matching branch wins. States that DeviceUpdate.isFailed accepts get red
            // text and no bar, ADD_DEVICE_SUCCESS gets green text and no bar, and every other
            // state hides the text and shows the bar.
            if (deviceUpdate.isFailed()) {
                binding.resultText.visibility = View.VISIBLE
                binding.resultText.setTextColor(
                    ApplicationHolder.application.applicationContext.resources.getColor(
                        R.color.red_button_bgr,
                        null
                    )
                )
                binding.progressBar.visibility = View.GONE
                // isFailed also accepts AWS_FAIL and INSERT_DB_FAIL, which have no case here, so
                // they show the generic retry message.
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

                    ProvisionEvent.CHECK_DEVICE_STATUS_FAIL -> {
                        binding.resultText.text = ApplicationHolder.application.getText(R.string.check_device_status_failed_message)
                    }

                    else -> {
                        binding.resultText.text = ApplicationHolder.application.getText(R.string.common_retry_message)
                    }
                }

            } else if (deviceUpdate.state == ProvisionEvent.ADD_DEVICE_SUCCESS) {
                binding.resultText.visibility = View.VISIBLE
                binding.resultText.setTextColor(
                    ApplicationHolder.application.applicationContext.resources.getColor(
                        R.color.green_button_bgr,
                        null
                    )
                )
                binding.resultText.setText(R.string.add_device_successfully)
                binding.progressBar.visibility = View.GONE
            } else {
                // INVISIBLE rather than GONE keeps the result text's space in the layout while the
                // bar is showing.
                binding.resultText.visibility = View.INVISIBLE
                binding.progressBar.visibility = View.VISIBLE
                // Progress steps are SCAN_BLUETOOTH 0, CONNECT_BLUE_FI 10, CONNECT_BLUE_FI_SUCCESS
                // 20, RECEIVE_BLUE_FI_CUSTOM_DATA 40 and SEND_T2400_SUCCESS 80. Any other
                // in-progress state leaves the bar as it was, so a recycled holder can still show
                // the value set for an earlier item.
                when (deviceUpdate.state) {
                    ProvisionEvent.SCAN_BLUETOOTH -> {
                        binding.progressBar.progress = 0
                    }

                    ProvisionEvent.CONNECT_BLUE_FI -> {
                        binding.progressBar.progress = 10
                    }

                    ProvisionEvent.CONNECT_BLUE_FI_SUCCESS -> {
                        binding.progressBar.progress = 20
                    }

                    ProvisionEvent.RECEIVE_BLUE_FI_CUSTOM_DATA -> {
                        binding.progressBar.progress = 40
                    }

                    ProvisionEvent.SEND_T2400_SUCCESS -> {
                        binding.progressBar.progress = 80
                    }

                    else -> {}
                }
            }

        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ProgressViewHolder, position: Int) = runSafely {
        // The RecyclerView binds only positions below getItemCount, which is 0 while the list is
        // null, so the non-null assertion holds in normal binding.
        holder.bindDevice(devices!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgressViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        val binding = DataBindingUtil.inflate<ProgressResultBinding>(
            inflater,
            R.layout.layout_item_add_device_progress, parent, false
        )
        return ProgressViewHolder(binding.root, binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateDevices(newDevices: List<DeviceUpdate>) = runSafely {
        // The caller's list is stored by reference, not copied, so later changes to it appear only
        // after another notify.
        devices = newDevices  // Update the devices list with the new list
        notifyDataSetChanged()  // Refresh the entire list
    }

    /**
     * Before the first updateDevices call the list is null and the adapter reports zero rows.
     */
    override fun getItemCount(): Int = devices?.size ?: 0
}
