/*
 * Outcome of a share request, delivered to the sheet's onEvent as a singleton.
 */
package sharing

sealed class ShareResult {
    object ShareSuccess : ShareResult()
    object ShareFailure : ShareResult()
}
