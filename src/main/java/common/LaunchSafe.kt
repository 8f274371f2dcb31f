package common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.printError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs [block] in the view model's scope on the IO dispatcher; an exception it throws is logged
 * and dropped, as runSafely does for plain blocks.
 */
fun ViewModel.launchSafe(block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(Dispatchers.IO) {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            printError(e)
        }
    }
