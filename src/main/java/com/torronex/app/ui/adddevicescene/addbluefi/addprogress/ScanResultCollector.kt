/*
 * Stores a scan result in the view model's map when no name prefix is set, or when the device has
 * a name that starts with it.
 */
package com.torronex.app.ui.adddevicescene.addbluefi.addprogress

import android.bluetooth.le.ScanResult

internal class ScanResultCollector(
    private val scanResult: ScanResult,
    private val viewModel: AddBlueFiProgressViewModel
) : () -> Unit {
    override fun invoke() {
        val deviceName = scanResult.device.name
        if (viewModel.namePrefix.isEmpty() ||
            deviceName != null && deviceName.startsWith(viewModel.namePrefix)) {
            // Keyed by address, so a later result for the same device replaces the earlier one.
            viewModel.scanResultMap[scanResult.device.address] = scanResult
        }
    }
}
