/*
 * Lists scene actions as one row per ActionWrapper, labelled from the wrapper's first action. Each
 * row's edit and delete buttons pass the tapped wrapper to listener.
 */
package app.scene.actions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.runSafely
import app.databinding.DeviceActionBinding2 as DeviceActionBinding
import app.util2.setOnSafeClickListener
import com.torronex.bean.ActionWrapper
import com.torronex.lifi_home.R

class ActionSceneAdapter : RecyclerView.Adapter<ActionSceneAdapter.ActionViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter by itself.
     */
    var actions: List<ActionWrapper> = ArrayList()
    /**
     * While this is null, edit and delete taps are ignored because of the safe call.
     */
    var listener: ActionItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder {
        val binding = DataBindingUtil.inflate<DeviceActionBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_action_scene,
            parent,
            false
        )
        return ActionViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) = runSafely {
        holder.bind(actions[position])
        holder.binding.btnEdit.setOnSafeClickListener {
            // The wrapper is looked up by adapterPosition at tap time, so the callback gets the
            // item the row currently shows.
            runSafely { listener?.onEdit(actions[holder.adapterPosition]) }
        }

        holder.binding.btnDelete.setOnSafeClickListener {
            runSafely { listener?.onDelete(actions[holder.adapterPosition]) }
        }
    }

    override fun getItemCount(): Int = actions.size

    class ActionViewHolder(
        view: View,
        val binding: DeviceActionBinding
    ) : RecyclerView.ViewHolder(view) {
        fun bind(actionWrapper: ActionWrapper) = runSafely {
            // Only actions[0] is read. With no zoneID the label is the device name alone. With a
            // zoneID, device "Lamp" shows as "Lamp(Kitchen)" when zoneName is "Kitchen", or as
            // "Lamp(zone3)" when zoneName is empty and zoneAddress is 3.
            if (actionWrapper.zoneID.isNullOrEmpty()) {
                binding.deviceName.text = actionWrapper.actions[0].deviceName
            } else {
                if (actionWrapper.actions[0].zoneName.isNullOrEmpty()) {
                    binding.deviceName.text = actionWrapper.actions[0].deviceName + "(zone" + actionWrapper.actions[0].zoneAddress + ")"
                } else {
                    binding.deviceName.text = actionWrapper.actions[0].deviceName + "(" + actionWrapper.actions[0].zoneName + ")"
                }
            }
        }
    }


}
