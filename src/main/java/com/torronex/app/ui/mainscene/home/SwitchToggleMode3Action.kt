package com.torronex.app.ui.mainscene.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kyleduo.switchbutton.SwitchButton

internal class SwitchToggleMode3Action(private val view: View,private val adapter: DeviceAdapter, private val holder: RecyclerView.ViewHolder) : () -> Unit {
    override fun invoke() {
        val isChecked = (view as SwitchButton).isChecked
        // Reports channel 3 through onChannelToggled. The view must be a SwitchButton, the holder
        // a DrataZaViewHolder, and devices non-null.
        adapter.listener?.onChannelToggled(isChecked, adapter.devices!![(holder as DeviceAdapter.DrataZaViewHolder).layoutPosition], 3)
    }
}
