package app.loaddone

/**
 * Told by LoadDoneNotifier when the landing screen's loading is done; its callers override
 * nothing.
 */
interface LoadingEventListener
