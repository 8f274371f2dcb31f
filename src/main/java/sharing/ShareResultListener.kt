/*
 * Callback told that sharing succeeded, after the choose-group sheet is dismissed.
 */
package sharing

interface ShareResultListener {
    fun onShareSuccess()
}
