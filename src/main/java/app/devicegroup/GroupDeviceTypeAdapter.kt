/*
 * Shows a list of DeviceGroup entries as icon-and-label rows and highlights the entry whose
 * enabled flag is set. Tapping a row makes it the only enabled entry, redraws the whole list and
 * passes the tapped entry to listener. The adapter changes enabled on the caller's own DeviceGroup
 * objects, so the selection lives in that shared list and not in the adapter.
 */
package app.devicegroup

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseRecyclerAdapter
import app.attrs.ApplicationHolder
import app.common.runSafely
import app.databinding.IconRowBinding
import app.util2.setOnSafeClickListener
import com.torronex.lifi_home.R

class GroupDeviceTypeAdapter : BaseRecyclerAdapter<GroupDeviceTypeAdapter.GroupDeviceTypeHolder>() {

    /**
     * A null list shows zero rows. Assigning a new list does not notify the adapter by itself.
     */
    var groupDeviceTypes: List<DeviceGroup>? = null

    /**
     * Called on every tap, including a tap on the row that is already enabled.
     */
    var listener: GroupTypeSelectListener? = null

    inner class GroupDeviceTypeHolder(val view: View, val binding: IconRowBinding) : RecyclerView.ViewHolder(view) {

        /**
         * A groupType outside the five listed cases leaves icon and label untouched, so a recycled
         * row keeps the previous item's icon and label.
         */
        fun bind(groupDeviceType: DeviceGroup) = runSafely {
            when (groupDeviceType.groupType) {
                DeviceGroupType2.LIGHT -> {
                    binding.icon.setImageResource(R.drawable.ic_light_white)
                    binding.label.text = ApplicationHolder.application.getString(R.string.light)
                }

                DeviceGroupType2.SWITCH -> {
                    binding.icon.setImageResource(R.drawable.ic_gt_smart_switch)
                    binding.label.text = ApplicationHolder.application.getString(R.string.switch_device)
                }

                DeviceGroupType2.REMOTE -> {
                    binding.icon.setImageResource(R.drawable.ic_gt_smart_remote)
                    binding.label.text = ApplicationHolder.application.getString(R.string.remote_control_title)
                }

                DeviceGroupType2.SENSOR -> {
                    binding.icon.setImageResource(R.drawable.ic_gt_smart_sensor)
                    binding.label.text = ApplicationHolder.application.getString(R.string.sensor)
                }

                DeviceGroupType2.MORE -> {
                    binding.icon.setImageResource(R.drawable.ic_more)
                    binding.label.text = ApplicationHolder.application.getString(R.string.other)
                }

                else -> {}
            }
            // The background is set in both branches, so a recycled row never keeps a stale
            // highlight.
            if (groupDeviceType.enabled) {
                binding.contentLayout.setBackgroundResource(R.drawable.bgr_selected_effect_rounded_rect_2)
            } else {
                binding.contentLayout.setBackgroundResource(R.drawable.rounded_rect_nation)
            }
        }
    }

    override fun getItemCount(): Int = groupDeviceTypes?.size ?: 0

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(viewHolder: GroupDeviceTypeHolder, position: Int) = runSafely {
        val groupDeviceType = groupDeviceTypes!![position]
        viewHolder.bind(groupDeviceType)
        // The click handler reads adapterPosition at click time rather than the bound position,
        // which may be stale by then. Example: three rows with the first enabled, tap the second,
        // and the first turns false, the second turns true, all rows redraw and the listener gets
        // the second.
        viewHolder.view.setOnSafeClickListener {
            runSafely {
                val groupDeviceType = groupDeviceTypes!![viewHolder.adapterPosition]
                // Only one type can be selected at a time
                if (!groupDeviceType.enabled) {
                    // Clearing every flag before setting the tapped one leaves exactly one enabled
                    // entry after the click.
                    for (item in groupDeviceTypes!!) {
                        item.enabled = false
                    }
                    groupDeviceType.enabled = true
                    // A full redraw is needed because the previously enabled row is not tracked
                    // and its background must change too.
                    notifyDataSetChanged()
                }
                listener?.onGroupTypeSelected(groupDeviceType)
            }
        }
    }

    /**
     * Inflated with attachToRoot false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupDeviceTypeHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<IconRowBinding>(
            inflater, R.layout.item_group_device_type, parent, false
        )
        val view = binding.root
        return GroupDeviceTypeHolder(view, binding)
    }
}
