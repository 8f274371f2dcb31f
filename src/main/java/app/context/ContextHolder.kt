package app.context

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener as ContextListener
import java.util.concurrent.CopyOnWriteArraySet

class ContextHolder {
    /**
     * A copy-on-write set lets listeners be added while setContext is iterating.
     */
    private val listeners = CopyOnWriteArraySet<ContextListener>()

    @Volatile
    private var context: Context? = null

    fun setContext(context: Context) {
        this.context = context
        listeners.forEach { listener ->
            listener.onContextAvailable(context)
        }
    }


    /**
     * Listeners are not told when the context is cleared.
     */
    fun clearContext() {
        context = null
    }

    /**
     * Registers a listener for the context.
     * If the context is already available, the listener is notified immediately.
     */
    fun addListener(listener: ContextListener) {
        // Notifies before adding, so this call cannot notify the same listener twice.
        context?.let {
            listener.onContextAvailable(it)
        }
        listeners.add(listener)
    }
}
