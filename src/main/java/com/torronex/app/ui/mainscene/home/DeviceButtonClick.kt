/*
 * Passes a click on a CurtainViewHolder item to the adapter's listener: invoke calls onViewClick,
 * which hands a new DeviceButtonClickAction built over the same adapter and holder to runSafely.
 */
package com.torronex.app.ui.mainscene.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.runSafely

class DeviceButtonClick(
    private val adapter: DeviceAdapter,
    private val holder: RecyclerView.ViewHolder
) : Function1<View, Unit> {

    fun onViewClick(it: View) {
        runSafely(DeviceButtonClickAction(adapter, holder))
    }

    override fun invoke(p1: View) {
        onViewClick(p1)
    }

    private class DeviceButtonClickAction(
        private val adapter: DeviceAdapter,
        private val holder: RecyclerView.ViewHolder
    ) : Function0<Unit> {

        fun runClickAction() {
            // The cast and !! throw unless the holder is a CurtainViewHolder and getDevices() is
            // non-null; with no listener set, the click does nothing.
            adapter.getListener()?.onDeviceClicked(adapter.getDevices()!![(holder as DeviceAdapter.CurtainViewHolder).position()])
        }

        override fun invoke() {
            runClickAction()
        }
    }
}
