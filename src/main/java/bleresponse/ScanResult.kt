package bleresponse

import blufi.espressif.response.BlufiScanResult

/** A Wi-Fi network a bulb sees, as the bulb reports it over BluFi. */
class ScanResult(private val result: BlufiScanResult) {
    override fun toString(): String = result.toString()
}
