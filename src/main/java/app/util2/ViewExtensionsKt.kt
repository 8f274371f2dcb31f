/*
 * Installs a SafeClickListener with the default delay. The top-level overload forwards to the
 * extension under a separate JVM name.
 */
package app.util2

import android.view.View

fun View.setOnSafeClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener { onSafeClick(it) }
    setOnClickListener(safeClickListener)
}

// The form screens call: setOnSafeClickListener(view) { ... }
@JvmName("setOnSafeClickListenerOf")
fun setOnSafeClickListener(view: View, onSafeClick: (View) -> Unit) = view.setOnSafeClickListener(onSafeClick)
