package com.torronex.app.ui.mainscene.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kyleduo.switchbutton.SwitchButton

internal class SwitchToggleMode1Action2(private val view: View,private val adapter: DeviceAdapter, private val holder: RecyclerView.ViewHolder) : () -> Unit {
    override fun invoke() {
        val isChecked = (view as SwitchButton).isChecked
        // Relay 4-gang channel 1 goes through onChannelToggled. The view must be a SwitchButton
        // and the holder a DrataZaViewHolder.
        adapter.listener?.onChannelToggled(isChecked, adapter.devices!![(holder as DeviceAdapter.DrataZaViewHolder).layoutPosition], 1)
    }
}
