package com.torronex.app.ui.adddevicescene.zalvania.progress

import android.os.Handler
import android.os.Looper
import device.setup.ProvisionEvent
import devicesetup.DeviceUpdate

/**
 * Looks the node up among the stored devices by the physical id it advertises: a node already
 * stored is marked as existing and the next pending node is taken.
 */
internal class DeviceQueryAction(
    private val data: DeviceUpdate,
    private val viewModel: ZalvaNiaProgressViewModel,
) : () -> Unit {
    override fun invoke() {
        val physicId = data.timestamp ?: return
        if (viewModel.database.getAllDevices().none { it.physicID == physicId }) return
        data.state = ProvisionEvent.DEVICE_EXIST
        Handler(Looper.getMainLooper()).post { viewModel.sendEvent(BleMeshProgress.Idle) }
        viewModel.provisionFirstPendingProxy()
    }
}
