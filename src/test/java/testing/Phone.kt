package testing

import android.provider.Settings
import org.robolectric.RuntimeEnvironment

/**
 * Gives the phone its Android id, which every Android device has and Robolectric leaves unset;
 * the app registers this phone in the account's mesh network under it.
 */
fun setAndroidId(id: String = "install-1") {
    Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, id)
}
