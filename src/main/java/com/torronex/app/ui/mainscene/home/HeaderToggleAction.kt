/*
 * Reads a switch's checked state and reports it through onDeviceToggled, together with the device
 * at the holder's layout position.
 */
package com.torronex.app.ui.mainscene.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kyleduo.switchbutton.SwitchButton

internal class HeaderToggleAction(private val view: View,private val adapter: DeviceAdapter, private val holder: RecyclerView.ViewHolder) : () -> Unit {
    override fun invoke() {
        val isChecked = (view as SwitchButton).isChecked
        // The holder must be a DeviceViewHolder and devices non-null. A null listener drops the
        // event.
        adapter.listener?.onDeviceToggled(isChecked, adapter.devices!![(holder as DeviceAdapter.DeviceViewHolder).layoutPosition])

    }
}
