/*
 * Click handler whose invoke calls onViewClick, which hands a new ItemOpenDetailAction over the
 * adapter and holder to runSafely.
 */
package com.torronex.app.ui.mainscene.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.runSafely

class DeviceViewClick(
    private val adapter: DeviceAdapter,
    private val holder: RecyclerView.ViewHolder
) : Function1<View, Unit> {

    fun onViewClick(it: View) {
        runSafely(ItemOpenDetailAction(adapter, holder))
    }

    override fun invoke(p1: View) {
        onViewClick(p1)
    }
}
