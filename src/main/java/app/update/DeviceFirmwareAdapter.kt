/*
 * Binds a list of devices to firmware update rows in a RecyclerView. Each row is drawn by
 * DeviceViewHolder, and a tap on its update button is passed to itemClickListener with that row's
 * device. updateDevices replaces the whole list and redraws every row.
 */
package app.update

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.runSafely
import app.databinding.AbstractUpdateFirmwareBinding
import app.util2.setOnSafeClickListener
import com.torronex.bean.Device
import com.torronex.lifi_home.R

class DeviceFirmwareAdapter(
    var devices: List<Device>?
): RecyclerView.Adapter<DeviceViewHolder>() {

    var itemClickListener: DeviceViewHolder.ItemClickListener? = null

    override fun onBindViewHolder(viewHolder: DeviceViewHolder, position: Int) {
        viewHolder.bind(devices!![position])
        viewHolder.binding.btnUpdateFirmware.setOnSafeClickListener {
            runSafely {
                // Reads the position at click time, not the position captured at bind time, so the
                // device matches the row even after the list has changed.
                itemClickListener?.onDeviceClicked(devices!![viewHolder.bindingAdapterPosition])
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DeviceViewHolder {
        val binding: AbstractUpdateFirmwareBinding = DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.context), R.layout.item_updatedevicescene_device, viewGroup, false
        )
        return DeviceViewHolder(binding.root, binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateDevices(listDevice: List<Device>) {
        devices = listDevice
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // A null list shows zero rows.
        return devices?.size ?: 0
    }
}
