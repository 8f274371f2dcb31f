package app.imagepick

import android.graphics.Bitmap
import android.net.Uri

/**
 * What PickImageFragment hands back: a picture picked from the phone, or a photo just taken.
 */
interface PickResultListener {
    fun onUriSelected(imageURI: Uri)
    fun onBitmapReady(bitmap: Bitmap)
}
