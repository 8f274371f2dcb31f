/*
 * Wraps a no-argument success callback as a task that forwards invoke to it.
 */
package com.torronex.bean.dao

class CallbackSuccessTask(
    private val callback: Function0<Unit>
) : Function0<Unit> {

    override fun invoke() {
        callback.invoke()
    }
}
