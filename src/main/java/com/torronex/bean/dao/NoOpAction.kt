/*
 * An invokable object whose call has no effect.
 */
package com.torronex.bean.dao

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
