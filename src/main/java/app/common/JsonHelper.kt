/*
 * Holds one shared Gson that serializes and parses every Date field through
 * DateSyncJsonSerializer.
 */
package app.common

import com.google.gson.Gson
import com.torronex.app.utils.DateSyncJsonSerializer
import java.util.Date

class JsonHelper {
    companion object {
        val gson: Gson = com.google.gson.GsonBuilder().registerTypeAdapter(Date::class.java, DateSyncJsonSerializer).create()
    }
}
