/*
 * A singleton no-argument function that starts a mesh scan through the shared mesh service, using
 * default parameters and a scan timeout of 10000.
 */
package com.torronex.app.ui.adddevicescene.zalvania.progress

import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.parameter.ScanParameters

/**
 * Start scanning for prescanned devices.
 */
object ScanStartAction : () -> Unit {
    private fun startMeshScan(){
        val params = ScanParameters.getDefault(false, false)
        params.setScanTimeout(10000)
        MeshService.getInstance().startScan(params)
    }

    override fun invoke() {
        startMeshScan()
    }
}
