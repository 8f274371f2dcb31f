/*
 * Lists sharing groups as rows, each with a name and a switch, and forwards switch changes and row
 * taps to a SharingGroupListener. submitGroups replaces the whole list and redraws every row.
 * onBindViewHolder fills a row through GroupViewHolder.bind, then attaches handlers that look up
 * the group by the holder's current position. Listener calls run inside runSafely.
 */
package sharing

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.runSafely
import app.databinding.SwitchTextBinding
import app.util2.setOnSafeClickListener
import com.torronex.lifi_home.R

class SharingGroupAdapter : RecyclerView.Adapter<SharingGroupAdapter.GroupViewHolder>() {

    var listener: SharingGroupListener? = null
    var groups: List<SharingGroupInfo> = mutableListOf()
        private set

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val group = groups[position]
        // Clears the old checked listener before bind sets isChecked, so setting the state from
        // data does not fire onGroupChecked for this group or a previously bound one.
        holder.binding.switchButton.setOnCheckedChangeListener(null)
        holder.bind(group)
        holder.binding.switchButton.setOnCheckedChangeListener { _, isChecked ->
            runSafely {
                listener?.onGroupChecked(groups[holder.bindingAdapterPosition], isChecked)
            }
        }
        holder.view.setOnSafeClickListener {
            runSafely {
                listener?.onGroupClicked(groups[holder.bindingAdapterPosition])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val binding = DataBindingUtil.inflate<SwitchTextBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_all_group_for_control, parent, false
        )
        val view = binding.root
        return GroupViewHolder(view, binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitGroups(listSharingGroupsInfoGuest: List<SharingGroupInfo>) {
        // Stores the list exactly as passed; notifyDataSetChanged then rebinds every row.
        groups = listSharingGroupsInfoGuest
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = groups.size

    interface SharingGroupListener {
        fun onGroupChecked(sharingGroup: SharingGroupInfo, checked: Boolean)
        fun onGroupClicked(sharingGroup: SharingGroupInfo)
    }

    class GroupViewHolder(val view: View, val binding: SwitchTextBinding) :
        RecyclerView.ViewHolder(view) {

        fun bind(group: SharingGroupInfo) {
            binding.descriptionText.text = group.group?.name
            // The switch is on when at least one device in the group is on, and a null or empty
            // device list leaves it off.
            val switchChecked = group.devices?.any { it.isOnStatus } ?: false
            binding.switchButton.isChecked = switchChecked
            group.group?.selected = switchChecked
        }

    }
}
