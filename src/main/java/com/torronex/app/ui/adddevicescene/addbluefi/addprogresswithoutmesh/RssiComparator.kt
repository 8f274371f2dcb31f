package com.torronex.app.ui.adddevicescene.addbluefi.addprogresswithoutmesh

import android.bluetooth.le.ScanResult

/**
 * RSSI Comparator which orders the strongest signal first.
 */
object RssiComparator : Comparator<ScanResult> {
    override fun compare(dev1: ScanResult, dev2: ScanResult): Int {
        // Arguments are swapped to sort descending, e.g. -40 comes before -70.
        return dev2.rssi.compareTo(dev1.rssi)
    }
}
