/*
 * Declares three named values, CLOSE, PAUSE and OPEN, with no other behavior.
 */
package app.curtain

enum class CurtainAction {
    CLOSE, PAUSE, OPEN
}
