package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Polls [condition] (running the main looper's due work in between) until it holds or [millis] pass. */
fun awaitTrue(millis: Long = 15_000, condition: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        if (runCatching(condition).getOrDefault(false)) return true
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
    return condition()
}

/** Runs [block] on a background thread and returns its result, as the app's database work runs. */
fun <T> offMain(block: () -> T): T {
    var result: Result<T>? = null
    val thread = Thread { result = runCatching(block) }
    thread.start()
    thread.join()
    return result!!.getOrThrow()
}
