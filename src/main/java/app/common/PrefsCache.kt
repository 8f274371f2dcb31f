/*
 * Keeps app settings in the private "setting" SharedPreferences: language, user name, a Bluetooth
 * flag, the bearer mode, a password record and an SSID list, the last two stored as JSON through
 * JsonHelper.gson. getInstance is what loads the shared preferences field. An instance used before
 * that reads only nulls or defaults, and its writes are dropped by the safe calls. Writes use
 * apply, so readers see them at once while the disk write happens asynchronously.
 */
package app.common

import android.content.Context
import android.content.SharedPreferences
import app.attrs.ApplicationHolder
import com.google.gson.reflect.TypeToken
import com.torronex.bean.PasswordCache
import com.torronex.bean.SSIDInfo
import com.telink.ble.mesh.core.networking.ExtendBearerMode
import java.lang.reflect.Type

class PrefsCache {

    /**
     * The JSON is parsed again on every access, so each read returns a fresh list. An empty stored
     * string makes Gson return null, which becomes an empty list.
     */
    val ssidList: MutableList<SSIDInfo>
        get() {
            var list: MutableList<SSIDInfo>? = null
            runSafely {
                val cacheJson = preferences?.getString(CACHE_KEY_SSID_INFO_LIST, "") ?: ""
                val type: Type = object : TypeToken<ArrayList<SSIDInfo>>() {}.type
                list = JsonHelper.gson.fromJson(cacheJson, type)
            }
            return list ?: mutableListOf()
        }

    val extendBearerMode: ExtendBearerMode?
        get() {
            // NONE is the default when the key is absent; a stored name that is not an
            // ExtendBearerMode constant makes valueOf throw.
            val modeName = preferences?.getString(KEY_EXTEND_BEARER_MODE, ExtendBearerMode.NONE.name)
            return modeName?.let { ExtendBearerMode.valueOf(it) }
        }

    val language : String?
        get() {
            // Defaults to "vi" when never set, so AppLocale.apply switches a fresh install to that
            // language.
            return preferences?.getString("lang","vi")
        }
    fun setLanguage(lang: String) {
        runSafely {
            preferences?.edit()?.putString("lang",lang)?.apply()
        }
    }
    fun getPasswordCache(): PasswordCache? {
        // An empty string means no password was saved, and the method then returns null.
        val jsonText = preferences?.getString(KEY_PASSWORD, "")
        var passwordCache: PasswordCache? = null
        runSafely {
            if (!jsonText.isNullOrEmpty()) {
                passwordCache = JsonHelper.gson.fromJson(jsonText, PasswordCache::class.java)
            }
        }
        return passwordCache
    }
    var requireTurnOnBluetooth: Boolean
        get() {
            return preferences?.getBoolean(CACHE_REQUIRE_TURN_ON_BLUETOOTH, false) ?: false
        }
        set(requireTurnOnBluetooth) {
            runSafely {
                preferences?.edit()?.putBoolean(CACHE_REQUIRE_TURN_ON_BLUETOOTH, requireTurnOnBluetooth)?.apply()
            }
        }
    val userName : String?
        get() {
            return preferences?.getString(KEY_USER_NAME,"")
        }
    fun setUserName(userName: String) {
        runSafely {
            preferences?.edit()?.putString(KEY_USER_NAME, userName)?.apply()
        }
    }
    fun savePassword(passwordCache: PasswordCache) {
        runSafely {
            preferences?.edit()?.putString(KEY_PASSWORD, JsonHelper.gson.toJson(passwordCache))?.apply()
        }
    }

    /**
     * Every entry whose ssid matches gets the new password. If none matches, the new entry is
     * inserted at index 0, so the most recently added SSIDs come first.
     */
    fun saveSsidInfo(ssidInfo: SSIDInfo) {
        runSafely {
            val ssidList = ssidList.toMutableList()
            var isNewSsid = true
            for (info in ssidList) {
                if (info.ssid == ssidInfo.ssid) {
                    // This changes the freshly parsed copy, which is serialized back below;
                    // nothing else holds these objects.
                    info.password = ssidInfo.password
                    isNewSsid = false
                }
            }
            if (isNewSsid) ssidList.add(0, ssidInfo)
            val editor = preferences?.edit()
            editor?.putString(CACHE_KEY_SSID_INFO_LIST, JsonHelper.gson.toJson(ssidList))
            editor?.apply()
        }
    }

    companion object {
        private var preferences: SharedPreferences? = null

        private var instance: PrefsCache? = null
        /**
         * preferences is assigned before the instance is created, so any instance returned here
         * already has storage.
         */
        fun getInstance(): PrefsCache {
            if (instance == null) {
                preferences = ApplicationHolder.application.applicationContext.getSharedPreferences("setting", Context.MODE_PRIVATE)
                instance = PrefsCache()
            }
            return instance!!
        }

        private const val CACHE_KEY_SSID_INFO_LIST = "CACHE_KEY_SSID_INFO_LIST"
        private const val KEY_EXTEND_BEARER_MODE = "KEY_EXTEND_BEARER_MODE"
        private const val KEY_PASSWORD = "KEY_PASSWORD"
        private const val CACHE_REQUIRE_TURN_ON_BLUETOOTH = "CACHE_REQUIRE_TURN_ON_BLUETOOTH"
        private const val KEY_USER_NAME = "KEY_USER_NAME"
    }
}
