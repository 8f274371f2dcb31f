/*
 * Shows one RecyclerView row per AddDeviceItem, with the device name and a view of its
 * ProgressStep. The caller owns items and may replace or change it. The adapter reads items on
 * every count and bind, so changes appear only after the caller notifies the adapter. Each row is
 * inflated from one layout through data binding. The view holder then maps the step to which of a
 * progress bar, a status text and an error text is visible.
 */
package app.adddevice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.attrs.ApplicationHolder
import app.common.runSafely
import app.databinding.ProgressItemBaseBinding
import com.torronex.lifi_home.R

class DeviceAdapter : RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder>() {

    /**
     * getItemCount and onBindViewHolder both read this list, so its size must match what
     * RecyclerView was last told, or items[position] can go out of range.
     */
    var items: MutableList<AddDeviceItem> = mutableListOf()

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        runSafely {
            holder.bind(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val binding =
            DataBindingUtil.inflate<ProgressItemBaseBinding>(
                LayoutInflater.from(parent.context),
                R.layout.layout_add_multi_device_smart_config_progress,
                parent,
                false
            )
        // The inflated root becomes the holder's itemView, and the binding is kept so bind can
        // reach the row's views without looking them up again.
        return DeviceViewHolder(binding.root, binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class DeviceViewHolder(
        private val root: View,
        private val binding: ProgressItemBaseBinding
    ) : RecyclerView.ViewHolder(root) {
        fun bind(data: AddDeviceItem) {
            // isNullOrEmpty covers a null device, a null name and an empty name alike, and all
            // three show the unknown label.
            if (data.device?.name.isNullOrEmpty()) {
                binding.nameText.text =
                    ApplicationHolder.application.getText(R.string.string_unknown)
            } else  {
                binding.nameText.text = data.device?.name
            }

            // Every branch sets the visibility of all three views, because a recycled holder still
            // shows whatever the previous item's step left visible. The when covers all twelve
            // steps, so a new ProgressStep needs a branch here.
            when (data.state) {
                ProgressStep.CheckDeviceExist -> {
                    binding.stateText.visibility = View.GONE
                    binding.errorText.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    // Progress rises with the stage: 30 here, 50 for ConnectTCP, 80 for SendT2400
                    // and 90 for SaveDeviceToCloud.
                    binding.progressBar.progress = 30
                }
                // A device that already exists is shown as a finished status in orange, not in the
                // error text.
                ProgressStep.DeviceExist -> {
                    binding.stateText.visibility = View.VISIBLE
                    binding.errorText.visibility = View.GONE
                    binding.stateText.text = ApplicationHolder.application.getString(R.string.device_exist_message)
                    // Both stateText branches set a colour, since a recycled row would otherwise
                    // keep the colour of the last status it showed.
                    binding.stateText.setTextColor(
                        ApplicationHolder.application.getColor(android.R.color.holo_orange_dark))
                    binding.progressBar.visibility = View.GONE
                }
                // A device held by another account hides the bar and shows only the error message.
                ProgressStep.DeviceExistOtherAccount -> {
                    binding.stateText.visibility = View.GONE
                    binding.errorText.visibility = View.VISIBLE
                    binding.errorText.text = ApplicationHolder.application.getString(R.string.device_exist_message_other_account)
                    binding.progressBar.visibility = View.GONE
                }
                ProgressStep.ServiceCheckDeviceExistError -> {
                    binding.stateText.visibility = View.GONE
                    binding.errorText.visibility = View.VISIBLE
                    binding.errorText.text = ApplicationHolder.application.getString(R.string.check_device_status_failed_message)
                    binding.progressBar.visibility = View.GONE
                }
                ProgressStep.ConnectTCP -> {
                    binding.stateText.visibility = View.GONE
                    binding.errorText.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    binding.progressBar.progress = 50
                }
                ProgressStep.ConnectTCPError -> {
                    binding.stateText.visibility = View.GONE
                    binding.errorText.visibility = View.VISIBLE
                    binding.errorText.text = ApplicationHolder.application.getString(R.string.Unable_to_connect_to_wifi)
                    binding.progressBar.visibility = View.GONE
                }
                ProgressStep.SendT2400 -> {
                    binding.stateText.visibility = View.GONE
                    binding.errorText.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    binding.progressBar.progress = 80
                }
                ProgressStep.SendT2400Error -> {
                    binding.stateText.visibility = View.GONE
                    binding.errorText.visibility = View.VISIBLE
                    binding.errorText.text = ApplicationHolder.application.getString(R.string.not_found_physic_id_message)
                    binding.progressBar.visibility = View.GONE
                }
                ProgressStep.SaveDeviceToCloud -> {
                    binding.stateText.visibility = View.GONE
                    binding.errorText.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    binding.progressBar.progress = 90
                }
                ProgressStep.SaveDeviceToCloudError -> {
                    binding.stateText.visibility = View.GONE
                    binding.errorText.visibility = View.VISIBLE
                    binding.errorText.text = ApplicationHolder.application.getString(R.string.insert_database_failed_message)
                    binding.progressBar.visibility = View.GONE
                }
                // Success uses the same stateText as DeviceExist, but in the green button colour.
                ProgressStep.SaveDeviceToCloudSuccess -> {
                    binding.stateText.visibility = View.VISIBLE
                    binding.errorText.visibility = View.GONE
                    binding.stateText.text = ApplicationHolder.application.getString(R.string.add_device_successfully)
                    binding.stateText.setTextColor(
                        ApplicationHolder.application.getColor(com.torronex.lifi_home.R.color.green_button_bgr))
                    binding.progressBar.visibility = View.GONE
                }
                // A timeout ends the row like the other errors: the bar is hidden and only the
                // timeout message shows.
                ProgressStep.TimeOut -> {
                    binding.stateText.visibility = View.GONE
                    binding.errorText.visibility = View.VISIBLE
                    binding.errorText.text = ApplicationHolder.application.getString(R.string.timeout_EZ_mode_message)
                    binding.progressBar.visibility = View.GONE
                }
            }
        }
    }
}
