/*
 * Shows a list of device groups, each row holding the group name and a nested vertical list of
 * that group's devices, shown or hidden by tapping the row. Both levels read and change flags in
 * place on the shared groups data: GroupWrapper.isExpand for the group row, and Device.isSelected
 * for each device. A group tap or a device selection calls notifyDataSetChanged on the outer
 * adapter. That rebinds every group, and each bind builds a fresh child adapter from the same
 * Device objects, so all open lists show the current flags.
 */
package app.raltalor.pickdevice

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attrs.ApplicationHolder
import app.common.runSafely
import app.databinding.DeviceGroupBinding2 as DeviceGroupBinding
import app.databinding.ImageTextBinding
import com.torronex.bean.Device
import com.torronex.bean.GroupWrapper
import com.torronex.lifi_home.R

class DeviceGroupAdapter : RecyclerView.Adapter<DeviceGroupAdapter.GroupViewHolder>() {

    /**
     * There is no custom setter, so assigning a new list redraws nothing until a notify method is
     * called on this adapter.
     */
    var groups: List<GroupWrapper> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val binding: DeviceGroupBinding =  DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.layout_pick_device_for_reverse_switch,
            parent,
            false
        )
        return GroupViewHolder(binding.getRoot(), binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        holder.bind(groups[position])
        // The index is read from adapterPosition when the tap happens, not from the bound
        // position, so it still points at the right group if items have shifted since binding.
        holder.view.setOnClickListener {
            runSafely {
                // Flipping the flag only changes the data. The header icon and list visibility
                // follow on the next bind, which the full refresh below triggers.
                groups[holder.adapterPosition].isExpand = !groups[holder.adapterPosition].isExpand
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int = groups.size

    inner class GroupViewHolder(val view: View, val binding: DeviceGroupBinding) :
        RecyclerView.ViewHolder(view) {

        /**
         * Rebuilds the row from the wrapper on every bind. Collapsed gives the down icon and a
         * GONE list; expanded gives the up icon and a VISIBLE list.
         */
        fun bind(groupWrapper: GroupWrapper) = runSafely {
            binding.groupNameText.text = groupWrapper.group.name
            if (!groupWrapper.isExpand) {
                binding.collapseIcon.setImageResource(R.drawable.ic_down)
                binding.deviceList.visibility = View.GONE
            } else {
                binding.collapseIcon.setImageResource(R.drawable.ic_up)
                binding.deviceList.visibility = View.VISIBLE
            }
            // A new adapter and layout manager are created on each bind. The child list holds the
            // same Device objects as groups, so flags set from any child are seen everywhere.
            val childDeviceAdapter = ChildDeviceAdapter()
            childDeviceAdapter.devices = groupWrapper.deviceList
            binding.deviceList.setAdapter(childDeviceAdapter)
            binding.deviceList.setLayoutManager(
                LinearLayoutManager(
                    ApplicationHolder.application.getApplicationContext(),
                    LinearLayoutManager.VERTICAL,
                    false
                )
            )
        }

        /**
         * This is nested as an inner class so its click handler can reach the outer groups list
         * and the outer adapter's notifyDataSetChanged.
         */
        inner class ChildDeviceAdapter : RecyclerView.Adapter<ChildDeviceAdapter.DeviceViewHolder>() {
            var devices: List<Device> = ArrayList()

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
                val binding: ImageTextBinding =  DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.layout_pick_device_child,
                    parent,
                    false
                )
                return DeviceViewHolder(binding.getRoot(), binding)
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
                holder.bind(devices[position])
                holder.view.setOnClickListener {
                    runSafely {
                        val device: Device = devices[holder.adapterPosition]
                        // Tapping a device that is already selected does nothing, so a selection
                        // can be moved to another device but never cleared from here.
                        if (!device.isSelected) {
                            // Only one device may be selected across all groups
                            for (g in groups) {
                                // This walks every group, not just the one holding the tapped
                                // device.
                                for (d in g.deviceList) {
                                    d.isSelected = false
                                }
                            }
                            device.isSelected = true
                            // Every group is rebound so all visible lists show the new selection.
                            this@DeviceGroupAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }

            override fun getItemCount(): Int = devices.size

            inner class DeviceViewHolder(val view: View, val binding: ImageTextBinding) : RecyclerView.ViewHolder(view) {
                /**
                 * A selected device gets the check icon; every other device gets the empty circle.
                 */
                fun bind(device: Device) = runSafely {
                    binding.label.text = device.name
                    if (device.isSelected) {
                        binding.icon.setImageResource(R.drawable.ic_check_done)
                    } else {
                        binding.icon.setImageResource(R.drawable.ic_circle_checkbox)
                    }
                }
            }
        }


    }
}
