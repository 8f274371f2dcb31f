/*
 * Polls the connected WiFi SSID every two seconds while scanning and reports to a
 * WifiChangeListener. The constructor records the current SSID first, so the loop reports only
 * changes made after creation, while onScan fires on every pass. The companion holds one shared
 * instance, which getOrCreate builds on first use.
 */
package app.wifi

import android.net.wifi.WifiManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay

class WifiChangeDetector(private var wifiManager: WifiManager) {

    /**
     * State
     */
    private var listener: WifiChangeListener? = null
    private val running = AtomicBoolean(false)
    private var lastSsid: String? = null

    /**
     * Public API
     */

    fun setListener(onChangeWifi: WifiChangeListener) {
        listener = onChangeWifi
    }

    /**
     * Start the WiFi scan loop. If the WiFi changes, the callbacks in WifiChangeListener are called.
     * This scan loop must be started inside a coroutine
     */
    suspend fun startScanning() {
        // A second call while a loop is running returns at once instead of starting another loop.
        if (running.get()) return

        running.set(true)
        try {
        while (running.get()) {
            if (checkSsidChanged()) {
                listener?.onSsidChanged(lastSsid)
            }
            listener?.onScan()
            delay(2000)
        }
        } finally {
            // This also runs when the coroutine is cancelled during delay, so a later
            // startScanning call can start the loop again.
            running.set(false)
        }
    }

    /**
     * Private
     */
    init {
        checkSsidChanged() // Init last ssid
    }

    private fun checkSsidChanged(): Boolean {
        // connectionInfo.ssid may come wrapped in double quotes; stripping them keeps lastSsid as
        // the plain name that onSsidChanged receives.
        val connectedSsid = stripQuotes(wifiManager.connectionInfo.ssid)
        return when {
            connectedSsid != lastSsid -> {
                lastSsid = connectedSsid
                true
            }
            else                 -> false
        }
    }

    private fun stripQuotes(s: String): String {
        return if (s.startsWith("\"") && s.endsWith("\"")) {
            s.substring(1, s.length - 1)
        } else {
            s
        }
    }

    companion object {
        private var instance: WifiChangeDetector? = null

        fun getInstance() = instance

        fun setInstance(value: WifiChangeDetector?) {
            instance = value
        }

        fun getOrCreate(wifiManager: WifiManager): WifiChangeDetector {
            if (getInstance() == null) {
                setInstance(WifiChangeDetector(wifiManager))
            }
            return getInstance()!!
        }
    }
}
