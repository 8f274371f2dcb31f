/*
 * Passes a click on a SensorViewHolder item to the adapter's listener: invoke calls onViewClick,
 * which hands a new DeviceCardClickAction built over the same adapter and holder to runSafely.
 */
package com.torronex.app.ui.mainscene.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.runSafely

class DeviceCardClick(
    private val adapter: DeviceAdapter,
    private val holder: RecyclerView.ViewHolder
) : Function1<View, Unit> {

    fun onViewClick(it: View) {
        runSafely(DeviceCardClickAction(adapter, holder))
    }

    override fun invoke(p1: View) {
        onViewClick(p1)
    }

    private class DeviceCardClickAction(
        private val adapter: DeviceAdapter,
        private val holder: RecyclerView.ViewHolder
    ) : Function0<Unit> {

        fun runClickAction() {
            // The cast and !! throw unless the holder is a SensorViewHolder and getDevices() is
            // non-null; a null listener turns the click into a no-op.
            adapter.getListener()?.onDeviceClicked(adapter.getDevices()!![(holder as DeviceAdapter.SensorViewHolder).position()])
        }

        override fun invoke() {
            runClickAction()
        }
    }
}
