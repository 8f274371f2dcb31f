/*
 * Collects disposables for a view and disposes them newest first.
 */
package viewtag

internal class DisposableList {
    private val disposables = arrayListOf<Disposable>()

    fun disposeAll() {
        for (i in disposables.lastIndex downTo 0) {
            disposables[i].dispose()
        }
    }

}
