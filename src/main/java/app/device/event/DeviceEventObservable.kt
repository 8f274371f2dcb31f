/*
 * Contract for registering lifecycle-bound device event observers and publishing events to them.
 */
package app.device.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

interface DeviceEventObservable {
    fun observe(owner: LifecycleOwner, observer: Observer<in DeviceEvent>)

    fun dispatch(event: DeviceEvent)
}
