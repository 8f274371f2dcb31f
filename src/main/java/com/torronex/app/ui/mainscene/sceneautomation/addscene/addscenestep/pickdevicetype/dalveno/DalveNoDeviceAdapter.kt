/*
 * Two-level list: each row is a group holding a nested RecyclerView of its boxes, and whether the
 * row is open is a flag stored on the GroupWrapper itself. Tapping the arrow flips that flag and
 * rebinds only that row, which redraws the arrow and shows or hides the nested list. Picking
 * happens in the nested adapter, which calls back with the box at its current position.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addscene.addscenestep.pickdevicetype.dalveno

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.runSafely
import app.databinding.DeviceGroupBinding2
import app.databinding.DeviceZoneBinding
import app.util2.setOnSafeClickListener
import com.torronex.bean.Device
import com.torronex.bean.GroupWrapper
import com.torronex.lifi_home.R

/**
 * The DMX boxes by group; tapping a group's arrow opens or closes its boxes, and a box's button
 * hands the box to [onPickZones].
 */
class DalveNoDeviceAdapter(private val onPickZones: (Device) -> Unit) :
    RecyclerView.Adapter<DalveNoDeviceAdapter.GroupViewHolder>() {

    /**
     * The caller replaces this list as a whole. The adapter keeps no copy of it and does not
     * announce changes itself.
     */
    var groups: List<GroupWrapper> = ArrayList()

    class GroupViewHolder(val binding: DeviceGroupBinding2) : RecyclerView.ViewHolder(binding.root)

    class DeviceViewHolder(val binding: DeviceZoneBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * There is only one row kind, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder =
        GroupViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.layout_pick_dmx_device, parent, false)
        )

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        runSafely {
            val group = groups[position]
            holder.binding.groupNameText.text = group.group.name
            // As in the device picker: a group opens on a tap and shows its boxes.
            holder.binding.collapseIcon.setImageResource(if (group.isExpand) R.drawable.ic_up else R.drawable.ic_down)
            holder.binding.deviceList.visibility = if (group.isExpand) View.VISIBLE else View.GONE
            // Each bind builds a new layout manager and a new nested adapter over the group's
            // current device list.
            holder.binding.deviceList.layoutManager = LinearLayoutManager(holder.binding.root.context)
            holder.binding.deviceList.adapter = DeviceAdapter(group.deviceList)
            holder.binding.collapseIcon.setOnClickListener {
                runSafely {
                    // The position is read at click time, not at bind time, so the right group
                    // flips even after rows have moved. The flag lives on the GroupWrapper, so it
                    // survives rebinds.
                    groups[holder.bindingAdapterPosition].isExpand = !groups[holder.bindingAdapterPosition].isExpand
                    notifyItemChanged(holder.bindingAdapterPosition)
                }
            }
        }
    }

    override fun getItemCount(): Int = groups.size

    /**
     * An inner class, so it can reach the outer adapter's onPickZones.
     */
    inner class DeviceAdapter(private val devices: List<Device>) : RecyclerView.Adapter<DeviceViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder =
            DeviceViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.layout_pick_dmx_device_child, parent, false)
            )

        override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
            runSafely {
                holder.binding.deviceName.text = devices[position].name
                holder.binding.prisaDexButton.setOnSafeClickListener {
                    // Reads the box's position at click time, for the same reason as the group
                    // toggle.
                    runSafely { onPickZones(devices[holder.bindingAdapterPosition]) }
                }
            }
        }

        override fun getItemCount(): Int = devices.size
    }
}
