/*
 * Shows devices as rows with a name and a checkbox icon. Tapping a row flips that Device's
 * isSelected flag in place and rebinds the row, so the selection lives in the Device objects
 * themselves, where a view model can read it back.
 */
package app.smartconfig

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.runSafely
import app.databinding.ItemIconBinding
import app.util2.setOnSafeClickListener
import com.torronex.bean.Device
import com.torronex.lifi_home.R

class ChooseDeviceAdapter : RecyclerView.Adapter<ChooseDeviceAdapter.DeviceViewHolder>() {
    /**
     * A plain field with no custom setter, so assigning a new list does not refresh the
     * RecyclerView; the caller must notify the adapter.
     */
    var devices: List<Device> = ArrayList()

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        runSafely {
            holder.bindDevice(devices[position])

            // Set again on every bind, replacing the listener left on a recycled row.
            holder.binding.layoutParent.setOnSafeClickListener {
                runSafely {
                    // Reads bindingAdapterPosition at click time instead of capturing position, so
                    // the toggle hits the row's current item even after rows move.
                    devices[holder.bindingAdapterPosition].isSelected = !devices[holder.bindingAdapterPosition].isSelected
                    notifyItemChanged(holder.bindingAdapterPosition)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val binding = DataBindingUtil.inflate<ItemIconBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_choose_device_for_smart_config,
            parent,
            false
        )
        return DeviceViewHolder(binding.root, binding)
    }

    override fun getItemCount() = devices.size

    /**
     * binding is public so onBindViewHolder can attach the click listener to layoutParent.
     */
    class DeviceViewHolder(private val view: View, val binding: ItemIconBinding) : RecyclerView.ViewHolder(view) {
        fun bindDevice(device: Device) {
            binding.labelText.text = device.name
            if (device.isSelected)
                binding.iconView.setImageResource(R.drawable.ic_checked)
            else
                binding.iconView.setImageResource(R.drawable.ic_check_box)
        }
    }
}
