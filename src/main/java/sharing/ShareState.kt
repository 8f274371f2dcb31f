/*
 * Possible states of a sharing flow. Only ShareStateUser carries data, a ShareOwnerInfo; the
 * others are singletons.
 */
package sharing

sealed class ShareState {
    class ShareStateUser(val sharingUser: ShareOwnerInfo) : ShareState()
    object ShareStateDone : ShareState()
    object ShareStateIdle : ShareState()
    object ShareStateSharing : ShareState()
    object ShareStateFailed : ShareState()
    object ShareStateCancelled : ShareState()
    object ShareStateUnknown : ShareState()
}
