/*
 * Outcomes of a sharing request, sent from the view model to the fragment.
 */
package com.torronex.app.ui.valmetra.nav

import sharing.ShareOwnerInfo

sealed class ValmeTraState {
    class Success(val sharingUser: ShareOwnerInfo) : ValmeTraState()
    object RetryState : ValmeTraState()
}
