/*
 * Reports a SwitchButton's checked state for channel 3 of a Switch3GangViewHolder row through
 * onChannelStateChanged.
 */
package com.torronex.app.ui.mainscene.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kyleduo.switchbutton.SwitchButton

internal class ItemToggleMode3Action(private val view: View,private val adapter: DeviceAdapter, private val holder: RecyclerView.ViewHolder) : () -> Unit {
    override fun invoke() {
        val isChecked = (view as SwitchButton).isChecked
        // Channel 3 is fixed here. The view must be a SwitchButton, the holder a
        // Switch3GangViewHolder, and devices non-null.
        adapter.listener?.onChannelStateChanged(isChecked, adapter.devices!![(holder as DeviceAdapter.Switch3GangViewHolder).layoutPosition], 3)
    }
}
