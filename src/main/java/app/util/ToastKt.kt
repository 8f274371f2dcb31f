/*
 * An extension that shows the receiver string as a long toast in the given context.
 */
package app.util

import android.content.Context
import android.widget.Toast

fun String.showToast(context: Context) {
    Toast.makeText(context, this, Toast.LENGTH_LONG).show()
}
