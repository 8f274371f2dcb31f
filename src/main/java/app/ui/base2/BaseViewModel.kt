package app.ui.base2

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attrs.ApplicationHolder
import app.common.showLongToast
import app.common.showShortToast
import com.torronex.bean.dao.DataManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Base ViewModel Class for MVVM architecture
 * 
 * This class provides common functionality for all ViewModels in the application.
 * It includes database access, message handling, and resource management.
 */

open class BaseViewModel : ViewModel() {

    // MARK: - Database
    /**
     * Database manager instance for data operations
     */
   @Suppress("unused")
   var database: DataManager = DataManager.getInstance()
       /**
        * Obtained once when the ViewModel is constructed; subclasses cannot replace it.
        */
       private set

    // MARK: - Resources
    /**
     * Get string resource by resource ID
     * @param resourceId String resource ID
     * @return String value from resources
     */
    @Suppress("unused")
   open fun getResourceString (resourceId: Int): String {
        // Application context, so the lookup does not depend on any activity being alive.
        val context = ApplicationHolder.application.applicationContext
        return context.getString(resourceId)
    }

    // MARK: - Message Handling
    /**
     * Show long toast message
     * @param resId String resource ID
     */
    open fun showLongMessage(resId: Int) {
        // Posting to the main looper lets this be called from any thread; the string is resolved
        // when the post runs.
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            showLongToast(getResourceString(resId))
        }
    }

    /**
     * Show short toast message
     * @param resId String resource ID
     */
   @Suppress("unused")
   open fun showShortMessage(resId: Int) {
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            showShortToast(getResourceString(resId))
        }
    }

    // MARK: - Event Handling
    // Cho phép listener đăng ký lắng nghe một lần
    private val eventChannel = Channel<Any>(Channel.BUFFERED)

    // Flow để UI theo dõi
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * Send an event to the listener
     */
    fun sendEvent(event: Any) {
        // A BUFFERED channel holds up to 64 events with no collector; send suspends when it is
        // full, and the send is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            eventChannel.send(event)
        }
    }
}
