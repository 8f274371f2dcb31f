/*
 * RecyclerView adapter that shows one switch row per notification config. `updateConfigs` replaces
 * the list and rebinds every row. Binding sets the switch state, and for SHARING_USER it also sets
 * the label. A switch click flips `enabled` on the config object in the list itself and then hands
 * that object to the listener.
 */
package app.ui.notification

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.attrs.ApplicationHolder
import app.common.runSafely
import app.databinding.SwitchItemBaseBinding
import config.NotificationConfigItem as NotificationConfig
import config.NotificationType
import com.torronex.lifi_home.R

class NotificationSettingsAdapter(

) :
    RecyclerView.Adapter<NotificationSettingsAdapter.NotificationViewHolder>() {
    /**
     * Read by position at bind time and again at click time; replace it through `updateConfigs` so
     * the rows are redrawn.
     */
    var notificationConfigs: List<NotificationConfig> = ArrayList()
    var listener: NotificationConfigListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NotificationViewHolder {
        val binding = DataBindingUtil.inflate<SwitchItemBaseBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_item_notification_setting,
            parent,
            false
        )
        return NotificationViewHolder(binding.root,binding)
    }

    override fun onBindViewHolder(
        holder: NotificationViewHolder,
        position: Int
    ) = runSafely {
            val notificationConfig = notificationConfigs[position]
            holder.bind(notificationConfig)

            // Toggling the switch flips the config and reports it to the listener
            holder.binding.enableSwitch.setOnClickListener {
                runSafely {
                    // Looks up the position when the click happens instead of reusing the
                    // `position` captured at bind time, so a row that has shifted still maps to
                    // its own config. If the holder is no longer bound, the position is -1 and the
                    // lookup throws inside runSafely.
                    val config = notificationConfigs[holder.bindingAdapterPosition]
                    // Mutates the shared object, so the stored list already holds the new state
                    // when the listener runs. For example, enabled false becomes true, matching
                    // the checked state the switch toggled to on click.
                    config.enabled = !config.enabled
                    listener?.onConfigChanged(config)
                }
            }
    }

    override fun getItemCount(): Int = notificationConfigs.size

    class NotificationViewHolder(private val view: View,val binding:SwitchItemBaseBinding) : RecyclerView.ViewHolder(view) {
        fun bind(notificationConfig: NotificationConfig) = runSafely {
            // Only SHARING_USER sets the label here; other types leave `nameText` as the layout or
            // an earlier bind left it.
            if (notificationConfig.type == NotificationType.SHARING_USER) {
                binding.nameText.text = ApplicationHolder.application.getString(R.string.notification_sharing_user)
            }
            binding.enableSwitch.isChecked = notificationConfig.enabled
        }
    }

    /**
     * Every row is rebound because the whole list may differ; the annotation silences the lint
     * warning about this call.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateConfigs(notificationConfigs: List<NotificationConfig>) = runSafely {
        this.notificationConfigs = notificationConfigs
        notifyDataSetChanged()
    }
}
