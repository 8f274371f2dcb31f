/*
 * Sends a switch's current checked state and the holder's device to onDeviceToggled; the view must
 * be a SwitchButton and the holder a Switch1GangViewHolder, or the casts throw.
 */
package com.torronex.app.ui.mainscene.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kyleduo.switchbutton.SwitchButton

class DeviceSwitchToggleAction(
    private val view: View,
    private val adapter: DeviceAdapter,
    private val holder: RecyclerView.ViewHolder
) : Function0<Unit> {

    fun runToggle() {
        val isChecked = (view as SwitchButton).isChecked
        adapter.getListener()?.onDeviceToggled(isChecked, adapter.getDevices()!![(holder as DeviceAdapter.Switch1GangViewHolder).itemPosition()])
    }

    override fun invoke() {
        runToggle()
    }
}
