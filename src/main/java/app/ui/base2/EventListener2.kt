/*
 * Lets a screen receive events a view model sends through sendEvent.
 */
package app.ui.base2

interface EventListener2 {
    fun onEvent(event: Any)
}
