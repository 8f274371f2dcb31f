package eventbus

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.device.event.DeviceEvent
import com.torronex.observer.device.DeviceStatusChangeLifecycleEventObserver
import groupevent.GroupEvent

/**
 * The app-wide event bus. Any object can be posted from any thread; observers are bound to a
 * LifecycleOwner, receive events on the main thread from the owner's creation until its
 * destruction, and are then dropped. A typed observer only receives events of its type.
 */
object EventBus2 {

    /** Insertion-ordered, so observers run in registration order. Touched on the main thread. */
    private val observers = LinkedHashSet<Observer<in Any>>()

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** The last event posted, handed to sticky observers when they register. */
    @Volatile
    private var lastEvent: Any? = null

    val instance: EventBus2
        get() = this

    /**
     * Delivery is posted to the main looper, so observers run after this returns, in post order.
     * A null event is dropped.
     */
    fun <T> post(event: T) {
        val value: Any = event ?: return
        lastEvent = value
        mainHandler.post {
            observers.toList().forEach { observer ->
                if (observer in observers) observer.onChanged(value)
            }
        }
    }

    fun postEvent(event: Any) = post(event)

    fun dispatch(event: Any) = post(event)

    /** Receives every event. */
    fun observe(owner: LifecycleOwner, observer: Observer<Any>) {
        register(owner, observer, false)
    }

    /** Receives only the events that are a [T]. */
    @JvmName("observeOf")
    inline fun <reified T> observe(owner: LifecycleOwner, observer: Observer<T>) {
        register(owner, Observer { if (it is T) observer.onChanged(it) }, false)
    }

    /** Like [observe], and the last event posted before registering is delivered first. */
    fun observeSticky(owner: LifecycleOwner, observer: Observer<Any>) {
        register(owner, observer, true)
    }

    fun observeDeviceEvents(owner: LifecycleOwner, observer: Observer<DeviceEvent>) {
        observe(owner, observer)
    }

    fun observeGroupEvents(owner: LifecycleOwner, observer: Observer<GroupEvent>) {
        observe(owner, observer)
    }

    @PublishedApi
    internal fun register(owner: LifecycleOwner, observer: Observer<Any>, sticky: Boolean) {
        val last = lastEvent
        owner.lifecycle.addObserver(DeviceStatusChangeLifecycleEventObserver(observers, observer))
        if (sticky && last != null) {
            mainHandler.post {
                if (observer in observers) observer.onChanged(last)
            }
        }
    }
}
