/*
 * On the IO dispatcher, starts a mesh scan only when three checks pass: no scan is running, no
 * device is in either BlueFi connect state, and at least one device is in
 * RECEIVE_BLUE_FI_CUSTOM_DATA. After starting the scan it sets the scanning flag.
 */
package com.torronex.app.ui.adddevicescene.addbluefi.addprogress

import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.parameter.ScanParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import device.setup.ProvisionEvent

internal suspend fun AddBlueFiProgressViewModel.startScanCoroutine() =
    withContext(Dispatchers.IO) {
        if (scanning) {/* already scanning */} else {
            // A null device list fails the == true check, so it counts as nothing in flight.
            val anyInFlight = devicesLiveData.value?.any {
                it.state == ProvisionEvent.CONNECT_BLUE_FI ||
                        it.state == ProvisionEvent.CONNECT_BLUE_FI_SUCCESS
            } == true
            if (anyInFlight) {/* a device is still connecting */} else {
                val expectingReceive = devicesLiveData.value?.any {
                    it.state == ProvisionEvent.RECEIVE_BLUE_FI_CUSTOM_DATA
                } == true
                if (expectingReceive) {
                    val scanParameters = ScanParameters.getDefault(false, false)
                    scanParameters.setScanTimeout(10_000)
                    MeshService.getInstance().startScan(scanParameters)
                    // While this flag stays true, later calls return without doing anything.
                    scanning = true
                } else {/* nothing to receive — skip scan */}
            }
        }
    }
