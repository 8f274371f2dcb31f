/*
 * Shows NotificationItem entries in a RecyclerView, each row inflated from the notification item
 * layout through data binding. updateNotifications replaces the whole list and redraws every row.
 * Each row shows title, message and a reparsed time, with binding and updating wrapped in
 * runSafely.
 */
package notification

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.common.runSafely
import app.databinding.AbstractDeviceInfoBinding
import app.util2.formatDateTime
import app.util2.parseDateGmt
import com.torronex.lifi_home.R
import model.NotificationItem

class NotificationAdapter : RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {

    /**
     * Holds the caller's list reference without copying; getItemCount and onBindViewHolder read it
     * directly, so later changes by the caller show up unannounced.
     */
    var notifications: List<NotificationItem> = mutableListOf()
    @SuppressLint("NotifyDataSetChanged")

    fun updateNotifications(notifications: List<NotificationItem>) = runSafely {
        this@NotificationAdapter.notifications = notifications
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) = runSafely {
        holder.bindItem(notifications[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        // The generated binding is cast to AbstractDeviceInfoBinding, so this layout must produce
        // that binding type or the cast throws.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_item_notification,
            parent,
            false
        ) as AbstractDeviceInfoBinding

        return NotificationViewHolder(binding.root, binding)
    }

    override fun getItemCount(): Int {
        return notifications.size
    }

    class NotificationViewHolder(private val view: View, val binding: AbstractDeviceInfoBinding) :
        RecyclerView.ViewHolder(view) {
        fun bindItem(notification: NotificationItem) = runSafely {
            binding.title.text = notification.title
            binding.message.text = notification.message
            // The time is parsed as GMT and then formatted. If the time is null, or the parse
            // yields null, the text is set to null.
            binding.time.text = notification.time?.let { parseDateGmt(it) }?.let { formatDateTime(it) }
        }
    }
}
