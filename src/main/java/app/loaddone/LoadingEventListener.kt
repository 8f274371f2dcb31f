package app.loaddone

/**
 * Listener that LoadingFragment hands to LoadDoneNotifier before loading starts; it declares no
 * callbacks of its own.
 */
interface LoadingEventListener
