/*
 * Callbacks that signal a start and deliver a nullable token response.
 */
package device.listener

import com.torronex.bean.serviceonly.TokenResponse

interface DeviceListener {
    fun onStart()
    fun onResult(result: TokenResponse?)
}
