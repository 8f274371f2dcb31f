/*
 * Passes a click on a RemoteViewHolder item to the adapter's listener: invoke calls onViewClick,
 * which hands a new DeviceRowClickAction built over the same adapter and holder to runSafely.
 */
package com.torronex.app.ui.mainscene.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.runSafely

class DeviceRowClick(
    private val adapter: DeviceAdapter,
    private val holder: RecyclerView.ViewHolder
) : Function1<View, Unit> {

    fun onViewClick(it: View) {
        runSafely(DeviceRowClickAction(adapter, holder))
    }

    override fun invoke(p1: View) {
        onViewClick(p1)
    }

    private class DeviceRowClickAction(
        private val adapter: DeviceAdapter,
        private val holder: RecyclerView.ViewHolder
    ) : Function0<Unit> {

        fun runClickAction() {
            // The cast and !! throw unless the holder is a RemoteViewHolder and getDevices() is
            // non-null; a null listener means no callback is made.
            adapter.getListener()?.onDeviceClicked(adapter.getDevices()!![(holder as DeviceAdapter.RemoteViewHolder).position()])
        }

        override fun invoke() {
            runClickAction()
        }
    }
}
