package bleresponse

import blufi.espressif.response.BlufiVersionResponse

/** The BluFi protocol version a bulb speaks. */
class VersionResponse(private val response: BlufiVersionResponse) {
    fun describe(): String = response.versionString
}
