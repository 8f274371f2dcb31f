/*
 * Shows a two-level pick list. Each group row has a selection icon, an expand arrow and a nested
 * list of its devices, and each device row has its own selection icon. Selection and expansion
 * state are stored as flags on the GroupWrapper and Device objects themselves. Clicks flip those
 * flags, and the rows are then redrawn from them. A group click rebinds the whole outer list,
 * while a device click rebinds only that row of the nested list.
 */
package pickdevice

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attrs.ApplicationHolder
import com.torronex.bean.Device
import com.torronex.bean.GroupWrapper
import com.torronex.lifi_home.R
import app.common.runSafely
import app.databinding.ImageTextBinding
import app.databinding.ItemListBinding

class PickDeviceGroupAdapter : RecyclerView.Adapter<PickDeviceGroupAdapter.GroupViewHolder>() {
    /**
     * The click handlers change these wrappers in place. Assigning a new list does not notify the
     * adapter, so the caller must do that.
     */
    var groups: MutableList<GroupWrapper> = ArrayList()

    class GroupViewHolder(val rootView: View, val binding: ItemListBinding) :
        RecyclerView.ViewHolder(rootView) {
        fun bind(groupWrapper: GroupWrapper) {
            runSafely {
                binding.apply {
                    labelText.text = groupWrapper.group.name
                    // A selected item shows the check icon and an unselected one shows the empty
                    // circle. Device rows below use the same two icons.
                    if (groupWrapper.isSelected) {
                        iconLeft.setImageResource(R.drawable.ic_check_done)
                    } else {
                        iconLeft.setImageResource(R.drawable.ic_circle_checkbox)
                    }

                    // A collapsed group hides its nested list with GONE, so the list takes no
                    // space, and shows the down arrow. An expanded group shows the list and the up
                    // arrow.
                    if (!groupWrapper.isExpand) {
                        iconRight.setImageResource(R.drawable.ic_down)
                        listView.visibility = View.GONE
                    } else {
                        iconRight.setImageResource(R.drawable.ic_up)
                        listView.visibility = View.VISIBLE
                    }
                    // A new nested adapter is built on each bind and given the wrapper's own
                    // deviceList, so device toggles write straight into the group's data and are
                    // still there when the group is rebound.
                    val adapter = DeviceAdapter()
                    adapter.devices = groupWrapper.deviceList
                    listView.adapter = adapter
                    listView.layoutManager = LinearLayoutManager(
                        ApplicationHolder.application.applicationContext,
                        RecyclerView.VERTICAL,
                        false
                    )
                }
            }
        }

        class DeviceAdapter : RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder>() {
            /**
             * Holds the same Device objects as the owning GroupWrapper's deviceList, assigned by
             * reference in the group's bind.
             */
            var devices: List<Device> = ArrayList()

            class DeviceViewHolder(val rootView: View, val binding: ImageTextBinding) :
                RecyclerView.ViewHolder(rootView) {
                fun bind(device: Device) {
                    runSafely {
                        binding.apply {
                            label.text = device.name
                            if (device.isSelected) {
                                icon.setImageResource(R.drawable.ic_check_done)
                            } else {
                                icon.setImageResource(R.drawable.ic_circle_checkbox)
                            }
                        }
                    }
                }
            }

            override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
                holder.bind(devices[position])
                // The click handler reads the holder's position when the click happens, rather
                // than capturing the bind-time position.
                holder.rootView.setOnClickListener {
                    onDeviceClick(holder)
                }
            }

            override fun onCreateViewHolder(
                parent: ViewGroup, viewType: Int
            ): DeviceViewHolder {
                val binding = DataBindingUtil.inflate<ImageTextBinding>(
                    LayoutInflater.from(
                        parent.context
                    ), R.layout.layout_pick_device_child, parent, false
                )
                return DeviceViewHolder(binding.root, binding)
            }

            override fun getItemCount(): Int {
                return devices.size
            }

            /**
             * Flips only this device's flag and redraws only its row with notifyItemChanged.
             */
            private fun onDeviceClick(holder: DeviceViewHolder) {
                runSafely {
                    devices[holder.adapterPosition].isSelected =
                        !devices[holder.adapterPosition].isSelected
                    notifyItemChanged(holder.adapterPosition)
                }
            }
        }
    }

    // Toggling a group applies its new selection state to all of its devices
    private fun onGroupCheckClick(holder: GroupViewHolder) {
        // The group's new state is computed first and then copied to every device. For example, an
        // unselected group with two of three devices selected becomes selected, and all three
        // devices become selected.
        runSafely {
            groups[holder.adapterPosition].isSelected =
                !groups[holder.adapterPosition].isSelected
            for (device in groups[holder.adapterPosition].deviceList) {
                device.isSelected = groups[holder.adapterPosition].isSelected
            }
            // The whole list is redrawn because the device icons change too. Rebinding the group
            // builds a fresh nested adapter from the updated flags.
            notifyDataSetChanged()
        }
    }

    private fun onGroupExpandClick(holder: GroupViewHolder) {
        runSafely {
            // Only the flag changes here; the bind then shows or hides the nested list to match
            // it.
            groups[holder.adapterPosition].isExpand =
                !groups[holder.adapterPosition].isExpand
            notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        holder.bind(groups[position])
        // Taps on the left icon toggle selection, and taps elsewhere on the row toggle expansion.
        holder.binding.iconLeft.setOnClickListener { onGroupCheckClick(holder) }
        holder.rootView.setOnClickListener { onGroupExpandClick(holder) }
    }

    /**
     * RecyclerView attaches the row itself, so the layout is inflated with attachToParent set to
     * false.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val binding = DataBindingUtil.inflate<ItemListBinding>(
            LayoutInflater.from(
                parent.context
            ), R.layout.layout_pick_device, parent, false
        )
        return GroupViewHolder(binding.root, binding)
    }

    override fun getItemCount(): Int {
        return groups.size
    }
}
