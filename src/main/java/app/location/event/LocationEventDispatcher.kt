/*
 * Delivers location events to registered observers on the main thread, with registration tied to
 * an owner's lifecycle.
 */
package app.location.event

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.common.runSafely
import com.torronex.observer.location.GroupStatusChangeLifecycleEventObserver

class LocationEventDispatcher : LocationEventBus {
    /**
     * Observers are notified in insertion order, and a duplicate observer is held only once.
     */
    private val observers = LinkedHashSet<Observer<in LocationEvent>>()

    override fun dispatch(event: LocationEvent) {
        runSafely {
            // Delivery is posted, so observers run after dispatch returns.
            Handler(Looper.getMainLooper()).post {
                observers.forEach { it.onChanged(event) }
            }
        }
    }

    override fun subscribe(owner: LifecycleOwner, observer: Observer<in LocationEvent>) {
        owner.lifecycle.addObserver(GroupStatusChangeLifecycleEventObserver(observers, observer))
    }
}
