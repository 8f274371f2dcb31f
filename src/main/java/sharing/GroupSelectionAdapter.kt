/*
 * RecyclerView adapter that lists groups with a checkbox icon and keeps the selection on each
 * Group's own isSelected flag. Tapping a row flips that flag and redraws only that row.
 * getSelectedGroups then filters the list by the flag. setGroups replaces the list reference, so
 * the flags start as whatever the passed Group objects carry.
 */
package sharing

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.runSafely
import app.databinding.IconLabelBinding as IconTextBinding
import app.util2.setOnSafeClickListener
import com.torronex.bean.Group
import com.torronex.lifi_home.R

class GroupSelectionAdapter :
    RecyclerView.Adapter<GroupSelectionAdapter.GroupViewHolder>() {

    /**
     * Starts with one default Group, so a single row is shown until setGroups is called.
     */
    private var groups: List<Group> = mutableListOf(Group())

    fun getGroups(): List<Group> = groups

    fun getSelectedGroups(): List<Group> {
        return groups.filter { it.isSelected }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val binding = DataBindingUtil.inflate<IconTextBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_item_choose_group_for_share,
            parent,
            false
        )
        return GroupViewHolder(binding.root, binding = binding)
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val device = groups[position]
        holder.bind(device)
        holder.view.setOnSafeClickListener {
            runSafely {
                // Reads adapterPosition at click time rather than the captured position, because
                // the row may have been rebound or moved since binding.
                groups[holder.adapterPosition].let { item ->
                    item.isSelected = !item.isSelected
                    notifyItemChanged(holder.adapterPosition)
                }
            }
        }
    }

    override fun getItemCount(): Int = groups.size

    @SuppressLint("NotifyDataSetChanged")
    fun setGroups(listGroup: List<Group>) {
        // Keeps the caller's list reference, so toggling a row changes the caller's Group objects
        // too.
        groups = listGroup
        notifyDataSetChanged()

    }


    class GroupViewHolder(
        val view: View,
        private val binding: IconTextBinding,
    ) : RecyclerView.ViewHolder(view) {


        /**
         * The icon is chosen from isSelected on every bind, which keeps recycled rows from showing
         * another group's check state.
         */
        fun bind(group: Group) {


            binding.labelView.text = group.name
            if (group.isSelected) {
                binding.iconView.setImageResource(R.drawable.ic_checked)
            } else {
                binding.iconView.setImageResource(R.drawable.ic_check_box)
            }

        }

    }

}
