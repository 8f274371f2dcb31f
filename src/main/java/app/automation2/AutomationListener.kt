/*
 * Callbacks the adapter raises for row taps and enable-switch toggles.
 */
package app.automation2

import com.torronex.bean.Automation

interface AutomationListener {

    fun onEnabledToggled(automation: Automation)

    fun onItemClick(automation: Automation)
}
