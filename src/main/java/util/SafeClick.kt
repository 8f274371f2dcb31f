package util

import android.view.View
import app.util2.setOnSafeClickListener

/** Sets a click listener on [view] that ignores repeated clicks, as setOnSafeClickListener. */
fun onSafe(view: View, onClick: (View) -> Unit) = view.setOnSafeClickListener(onClick)
