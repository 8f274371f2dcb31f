package sharing

/**
 * Told by GroupControlFragment when the guest has left a share, so the host list can reload.
 */
interface ShareDialogListener {
    fun onSuccess()
}
