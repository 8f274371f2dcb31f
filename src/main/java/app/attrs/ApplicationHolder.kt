/*
 * Process-wide holder for the application instance, assigned before first read.
 */
package app.attrs

import com.torronex.app.HueApplication

object ApplicationHolder {
    lateinit var application: HueApplication
}
