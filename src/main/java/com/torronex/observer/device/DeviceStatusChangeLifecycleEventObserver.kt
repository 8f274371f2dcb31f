package com.torronex.observer.device

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Keeps [observer] in [observers] while its owner lives: it joins the set when the owner is
 * created and leaves it, and the owner's lifecycle, when the owner is destroyed.
 */
class DeviceStatusChangeLifecycleEventObserver<T>(
    private val observers: MutableSet<Observer<in T>>,
    private val observer: Observer<in T>
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> observers.add(observer)
            Lifecycle.Event.ON_DESTROY -> {
                observers.remove(observer)
                source.lifecycle.removeObserver(this)
            }
            else -> {}
        }
    }
}
