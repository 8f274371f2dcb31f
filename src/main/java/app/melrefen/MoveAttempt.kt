/*
 * Holds one device with an adjustable delay and a retry count that only incrementRetries raises.
 */
package app.melrefen

import com.torronex.bean.Device

class MoveAttempt(val device: Device, retries: Int = 0, var delay: Int = 0) {
    var retries: Int = retries
        private set

    fun incrementRetries() {
        this.retries++
    }

}
