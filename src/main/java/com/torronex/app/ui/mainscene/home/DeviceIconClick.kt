/*
 * Passes a click on a TemperatureHumidityViewHolder item to the adapter's listener: invoke calls
 * onViewClick, which hands a new DeviceIconClickAction built over the same adapter and holder to
 * runSafely.
 */
package com.torronex.app.ui.mainscene.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.runSafely

class DeviceIconClick(
    private val adapter: DeviceAdapter,
    private val holder: RecyclerView.ViewHolder
) : Function1<View, Unit> {

    fun onViewClick(it: View) {
        runSafely(DeviceIconClickAction(adapter, holder))
    }

    override fun invoke(p1: View) {
        onViewClick(p1)
    }

    private class DeviceIconClickAction(
        private val adapter: DeviceAdapter,
        private val holder: RecyclerView.ViewHolder
    ) : Function0<Unit> {

        fun runClickAction() {
            // The cast and !! throw unless the holder is a TemperatureHumidityViewHolder and the
            // device list is non-null; with no listener, nothing is reported.
            adapter.getListener()?.onDeviceClicked(adapter.getDevices()!![(holder as DeviceAdapter.TemperatureHumidityViewHolder).position()])
        }

        override fun invoke() {
            runClickAction()
        }
    }
}
