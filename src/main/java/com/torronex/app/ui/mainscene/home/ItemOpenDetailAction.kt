/*
 * Opens the clicked device through onDeviceClicked, finding it in devices by the
 * ElectricityMeterViewHolder's binding adapter position.
 */
package com.torronex.app.ui.mainscene.home

import androidx.recyclerview.widget.RecyclerView

internal class ItemOpenDetailAction(private val adapter: DeviceAdapter, private val holder: RecyclerView.ViewHolder) : () -> Unit {
    override fun invoke() {
        // The holder must be an ElectricityMeterViewHolder and devices non-null.
        adapter.listener?.onDeviceClicked(adapter.devices!![(holder as DeviceAdapter.ElectricityMeterViewHolder).bindingAdapterPosition])
    }
}
