/*
 * Passes a click on a Switch1GangViewHolder item to the adapter's listener: invoke calls
 * onViewClick, which hands a new DeviceLongClickAction built over the same adapter and holder to
 * runSafely.
 */
package com.torronex.app.ui.mainscene.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.runSafely

class DeviceLongClick(
    private val adapter: DeviceAdapter,
    private val holder: RecyclerView.ViewHolder
) : Function1<View, Unit> {

    fun onViewClick(it: View) {
        runSafely(DeviceLongClickAction(adapter, holder))
    }

    override fun invoke(p1: View) {
        onViewClick(p1)
    }

    private class DeviceLongClickAction(
        private val adapter: DeviceAdapter,
        private val holder: RecyclerView.ViewHolder
    ) : Function0<Unit> {

        fun runClickAction() {
            // This reports onDeviceClicked, not a toggle; the holder must be a
            // Switch1GangViewHolder and getDevices() non-null, or the cast or !! throws.
            adapter.getListener()?.onDeviceClicked(adapter.getDevices()!![(holder as DeviceAdapter.Switch1GangViewHolder).position()])
        }

        override fun invoke() {
            runClickAction()
        }
    }
}
