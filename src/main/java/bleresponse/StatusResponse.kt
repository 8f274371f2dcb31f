package bleresponse

import blufi.espressif.response.BlufiStatusResponse

/** A bulb's Wi-Fi state as it reports it over BluFi (mode, joined, network). */
class StatusResponse(private val response: BlufiStatusResponse) {
    fun describe(): String = response.generateValidInfo()
}
