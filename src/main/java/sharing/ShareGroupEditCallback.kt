/*
 * Lets the opener react when this user's sharing is deleted or toggled.
 */
package sharing

interface ShareGroupEditCallback {
    fun onDeleteSuccess()

    fun onSharingChanged()
}
