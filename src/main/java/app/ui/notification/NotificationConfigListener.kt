/*
 * Callback through which the settings adapter reports a config whose switch was clicked.
 */
package app.ui.notification

import config.NotificationConfigItem as NotificationConfig

interface NotificationConfigListener {
    fun onConfigChanged(notificationConfig: NotificationConfig)
}
