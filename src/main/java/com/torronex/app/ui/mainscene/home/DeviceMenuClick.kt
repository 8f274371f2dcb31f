/*
 * Passes a click on a SwitchViewHolder item to the adapter's listener: invoke calls onViewClick,
 * which hands a new DeviceMenuClickAction built over the same adapter and holder to runSafely.
 */
package com.torronex.app.ui.mainscene.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.runSafely

class DeviceMenuClick(
    private val adapter: DeviceAdapter,
    private val holder: RecyclerView.ViewHolder
) : Function1<View, Unit> {

    fun onViewClick(it: View) {
        runSafely(DeviceMenuClickAction(adapter, holder))
    }

    override fun invoke(p1: View) {
        onViewClick(p1)
    }

    private class DeviceMenuClickAction(
        private val adapter: DeviceAdapter,
        private val holder: RecyclerView.ViewHolder
    ) : Function0<Unit> {

        fun runClickAction() {
            // The cast and !! throw unless the holder is a SwitchViewHolder and getDevices() is
            // non-null; when no listener is set, the click is dropped.
            adapter.getListener()?.onDeviceClicked(adapter.getDevices()!![(holder as DeviceAdapter.SwitchViewHolder).position()])
        }

        override fun invoke() {
            runClickAction()
        }
    }
}
