/*
 * List adapter that shows groups as rows, with a check icon on the one selected group. It holds
 * the selection itself: a row click swaps the selection and redraws every row. The owning fragment
 * reads the result through getSelectedGroup when the user confirms.
 */
package app.schedule

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconRowBinding3
import com.torronex.bean.Group
import com.torronex.lifi_home.R

class PickGroupAdapter(
    private val listGroup: List<Group>,
    private var groupSelected: Group
) : RecyclerView.Adapter<PickGroupAdapter.PickGroupViewHolder>() {
    /**
     * Holds only the most recently inflated row's binding. Each view holder keeps its own binding
     * for later use.
     */
    private lateinit var binding: IconRowBinding3

    fun getSelectedGroup() = groupSelected

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: PickGroupViewHolder, position: Int) {
        val group = listGroup[position]
        holder.bind(group, group == groupSelected)

        // Set on each bind, replacing a recycled row's listener so it refers to the group now at
        // this position.
        holder.binding.container.setOnClickListener {
            onGroupClicked(group, it)
        }
    }

    /**
     * Groups are compared with ==, so Group's equals decides which row counts as selected. A click
     * on the selected row does nothing. Any other click rebinds all rows, so the old check icon
     * clears and the new one appears.
     */
    private fun onGroupClicked(group: Group, view: View) {
        if (group == groupSelected) return
        this.groupSelected = group
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickGroupViewHolder {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.layout_item_pick_group, parent, false)
        return PickGroupViewHolder(binding.root, binding)
    }

    override fun getItemCount(): Int {
        return listGroup.size
    }

    class PickGroupViewHolder(v: View, val binding: IconRowBinding3) : RecyclerView.ViewHolder(v) {
        fun bind(group: Group, hasSelected: Boolean) {
            binding.label.text = group.name
            if (hasSelected) {
                binding.icon.setImageResource(R.drawable.ic_check_done)
            } else {
                binding.icon.setImageResource(R.drawable.ic_circle_checkbox)
            }
        }
    }
}
