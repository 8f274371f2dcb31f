/*
 * Loads each asset typeface once per file name and reuses it afterwards. The lock makes the
 * check-then-create step atomic across threads.
 */
package app.font

import android.content.Context
import android.graphics.Typeface
import java.util.Hashtable

object FontCache {
    private val cache: Hashtable<String, Typeface> = Hashtable<String, Typeface>()

    fun loadTypeface(context: Context, name: String): Typeface? {
        synchronized(cache) {
            if (!cache.containsKey(name)) {
                // Throws if the asset is missing, and nothing is cached then.
                val typeface = Typeface.createFromAsset(context.assets, name)
                cache[name] = typeface
            }
            return cache[name]
        }
    }
}
