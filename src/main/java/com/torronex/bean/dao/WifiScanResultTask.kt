/*
 * Turns a scan-results broadcast into a list of distinct, non-blank SSIDs and stores it in the
 * data manager's ssidEvents.
 */
package com.torronex.bean.dao

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import androidx.core.content.ContextCompat
import app.attrs.ApplicationHolder

internal class WifiScanResultTask(
    private val intent: Intent?,
    private val dataManager: DataManager
) : () -> Unit {
    override fun invoke() {
        // A null intent or any other action does nothing, as does a missing fine location
        // permission.
        if (intent?.action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
            if (ContextCompat.checkSelfPermission(
                    ApplicationHolder.application.applicationContext,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            val scanResultList = dataManager.wifiManager?.scanResults
            val ssidList: MutableList<String> = ArrayList()
            if (scanResultList != null) {
                for (result in scanResultList) {
                    // Keeps first-seen order: SSIDs A, blank, A, B give A, B.
                    if (result.SSID != null && !result.SSID.isBlank() && !ssidList.contains(
                            result.SSID
                        )
                    ) {
                        ssidList.add(result.SSID)
                    }
                }
            }
            // An empty result keeps the previous list instead of clearing it.
            if (ssidList.size > 0) {
                dataManager.ssidEvents.clear()
                dataManager.ssidEvents.addAll(ssidList)
            }
        }
    }
}
