/*
 * Reports a SwitchButton's checked state for channel 2 of a Relay2GangViewHolder row through
 * onChannelSwitched.
 */
package com.torronex.app.ui.mainscene.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kyleduo.switchbutton.SwitchButton

internal class ZoneToggleMode2Action(private val view: View,private val adapter: DeviceAdapter, private val holder: RecyclerView.ViewHolder) : () -> Unit {
    override fun invoke() {
        val isChecked = (view as SwitchButton).isChecked
        // Channel 2 is fixed here. The view must be a SwitchButton, the holder a
        // Relay2GangViewHolder, and devices non-null.
        adapter.listener?.onChannelSwitched(isChecked, adapter.devices!![(holder as DeviceAdapter.Relay2GangViewHolder).layoutPosition], 2)
    }
}
