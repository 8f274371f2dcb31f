/*
 * Marker event that signals a group move finished, closing the dialog.
 */
package app.movegroup

object SuccessEvent
