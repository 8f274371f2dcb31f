package com.torronex.observer.location

import com.torronex.observer.device.DeviceStatusChangeLifecycleEventObserver

/**
 * The same lifecycle-bound membership as the device one, used by the location event dispatcher.
 */
typealias GroupStatusChangeLifecycleEventObserver<T> = DeviceStatusChangeLifecycleEventObserver<T>
