/*
 * Fans device events out to registered observers. `dispatch` posts one main-looper task that calls
 * every observer in the set in insertion order. `observe` gives both the set and the observer to a
 * lifecycle observer attached to the owner's lifecycle.
 */
package app.device.event

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.common.runSafely
import com.torronex.observer.device.DeviceStatusChangeLifecycleEventObserver
import java.util.LinkedHashSet

class DeviceEventPublisher : DeviceEventObservable {
    /**
     * The LinkedHashSet keeps registration order for delivery and holds a given observer instance
     * only once.
     */
    private val observers = LinkedHashSet<Observer<in DeviceEvent>>()

    // Observers are always notified on the main thread
    override fun dispatch(event: DeviceEvent) = runSafely {
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            observers.forEach { observer ->
                observer.onChanged(event)
            }
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in DeviceEvent>) {
        owner.lifecycle.addObserver(DeviceStatusChangeLifecycleEventObserver(observers, observer))
    }
}
