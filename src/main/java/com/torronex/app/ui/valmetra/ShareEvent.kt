/*
 * Events from the sharing view model; the refresh event signals that a reload has started.
 */
package com.torronex.app.ui.valmetra

sealed class ShareEvent {
    object RefreshEvent : ShareEvent()
}
