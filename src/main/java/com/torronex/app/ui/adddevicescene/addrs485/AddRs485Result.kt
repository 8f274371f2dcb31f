package com.torronex.app.ui.adddevicescene.addrs485

/** Result events emitted by [AddRs485ViewModel] to its observer. */
sealed class AddRs485Result {

    /** The new device was saved. */
    object Success : AddRs485Result()

    /** Saving the new device failed. */
    object Failure : AddRs485Result()
}
