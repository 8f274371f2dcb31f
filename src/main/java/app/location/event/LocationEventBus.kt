/*
 * Contract for posting location events and subscribing observers bound to a lifecycle owner.
 */
package app.location.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

interface LocationEventBus {
    fun dispatch(event: LocationEvent)
    fun subscribe(owner: LifecycleOwner, observer: Observer<in LocationEvent>)
}
