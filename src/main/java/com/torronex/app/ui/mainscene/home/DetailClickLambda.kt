/*
 * Click handler that builds a ToggleDetailAction for the same adapter and holder and hands it to
 * runSafely.
 */
package com.torronex.app.ui.mainscene.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.runSafely

internal class DetailClickLambda(private val adapter: DeviceAdapter, private val holder: RecyclerView.ViewHolder) : (View) -> Unit {
    override fun invoke(it: View) {
        runSafely(ToggleDetailAction(adapter, holder))
    }
}
