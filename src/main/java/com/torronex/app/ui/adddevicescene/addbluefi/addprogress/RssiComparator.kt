package com.torronex.app.ui.adddevicescene.addbluefi.addprogress

import android.bluetooth.le.ScanResult

/**
 * Orders scan results from the strongest to the weakest RSSI.
 */
internal object RssiComparator : (ScanResult, ScanResult) -> Int {
    override fun invoke(dev1: ScanResult, dev2: ScanResult): Int {
        // Arguments swapped for descending order: RSSI -40 sorts before -70.
        return dev2.rssi.compareTo(dev1.rssi)
    }
}
