/*
 * Receives WifiChangeDetector's callbacks: onScan on each poll, and onSsidChanged with the new
 * SSID.
 */
package app.wifi

interface WifiChangeListener {
    fun onScan()
    fun onSsidChanged(ssid: String?)
}
