/*
 * Stores the owner as a tag on this view, keyed by ViewTreeIds.savedStateOwner.
 */
package app.savedstate

import android.view.View

fun View.setViewTreeSavedStateOwner(owner: SavedStateOwner) =
    setTag(ViewTreeIds.savedStateOwner, owner)
