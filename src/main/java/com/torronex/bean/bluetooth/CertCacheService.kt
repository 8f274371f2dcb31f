package com.torronex.bean.bluetooth

/**
 * Holds the root certificate handed to devices that are provisioned with certificates. Nothing in
 * the app stores one, so it stays empty and devices are provisioned without one.
 */
class CertCacheService private constructor() {
    var rootCert: ByteArray = ByteArray(0)

    companion object {
        private val instance = CertCacheService()

        @JvmStatic
        fun getInstance(): CertCacheService = instance
    }
}
