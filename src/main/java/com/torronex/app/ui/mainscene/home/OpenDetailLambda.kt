/*
 * Click handler that passes a DetailOpenAction for the same adapter and holder to runSafely.
 */
package com.torronex.app.ui.mainscene.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.runSafely

internal class OpenDetailLambda(private val adapter: DeviceAdapter, private val holder: RecyclerView.ViewHolder) : (View) -> Unit {
    override fun invoke(it: View) {
        runSafely(DetailOpenAction(adapter, holder))
    }
}
