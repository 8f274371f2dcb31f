/*
 * Renders one row per SmartConfigItem, turning its status into either a progress bar or a success
 * or error message. Items are only read here, so whoever changes a status must reassign items or
 * notify the adapter before the row updates. Each status branch sets the visibility of all three
 * views because recycled rows keep whatever state the previous item left.
 */
package app.smartconfig

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.attrs.ApplicationHolder
import app.common.runSafely
import app.databinding.ProgressItemBaseBinding
import com.torronex.lifi_home.R

class SmartConfigProgressAdapter : RecyclerView.Adapter<SmartConfigProgressAdapter.ProgressViewHolder>() {
    /**
     * Assigning a new list does not refresh the RecyclerView by itself.
     */
    var items: List<SmartConfigItem> = ArrayList()

    override fun onBindViewHolder(holder: ProgressViewHolder, position: Int) {
        runSafely {
            holder.bindItem(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgressViewHolder {
        val binding = DataBindingUtil.inflate<ProgressItemBaseBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_add_multi_device_smart_config_progress,
            parent,
            false
        )

        return ProgressViewHolder(binding.root, binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ProgressViewHolder(private val view: View, private val binding: ProgressItemBaseBinding) : RecyclerView.ViewHolder(view) {
        fun bindItem(data: SmartConfigItem) {
            binding.deviceName.text = data.device?.name
            // Each of the five SmartConfigStatus values has its own branch, so a new status needs
            // a matching branch here.
            when (data.status) {
                SmartConfigStatus.SendWifiInfo -> {
                    binding.successText.visibility = View.GONE
                    binding.errorText.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    // Resetting to 0 matters for a recycled row that last showed a later stage.
                    binding.progressBar.setProgress(0)
                }
                SmartConfigStatus.SendWifiInfoSuccess -> {
                    binding.successText.visibility = View.GONE
                    binding.errorText.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    // Integer arithmetic gives 3 * 100 / 5 = 300 / 5 = 60, which is 60 percent if
                    // the bar keeps the default maximum of 100.
                    binding.progressBar.setProgress(3 * 100 / 5)
                }
                // The end states hide the progress bar and show text instead; success uses
                // successText, while both failure states share errorText with different messages.
                SmartConfigStatus.SaveDeviceToCloudSuccess -> {
                    binding.successText.visibility = View.VISIBLE
                    binding.errorText.visibility = View.GONE
                    binding.successText.text = ApplicationHolder.application.getString(R.string.update_successfull)
                    binding.progressBar.visibility = View.GONE
                }
                SmartConfigStatus.SaveDeviceToCloudError -> {
                    binding.successText.visibility = View.GONE
                    binding.errorText.visibility = View.VISIBLE
                    binding.errorText.text =
                        ApplicationHolder.application.getString(R.string.insert_database_failed_message)
                    binding.progressBar.visibility = View.GONE
                }
                SmartConfigStatus.TimeOut -> {
                    binding.successText.visibility = View.GONE
                    binding.errorText.visibility = View.VISIBLE
                    binding.errorText.text = ApplicationHolder.application.getString(R.string.timeout_EZ_mode_message)
                    binding.progressBar.visibility = View.GONE
                }
            }
        }
    }
}
