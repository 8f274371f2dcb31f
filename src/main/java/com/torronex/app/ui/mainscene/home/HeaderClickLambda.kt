/*
 * Click handler that reports the device at the holder's layout position through onDeviceClicked.
 */
package com.torronex.app.ui.mainscene.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class HeaderClickLambda(private val adapter: DeviceAdapter, private val holder: RecyclerView.ViewHolder) : (View) -> Unit {
    override fun invoke(it: View) {
        // The holder must be a DeviceViewHolder and devices non-null.
        adapter.listener?.onDeviceClicked(adapter.devices!![(holder as DeviceAdapter.DeviceViewHolder).layoutPosition])
    }
}
