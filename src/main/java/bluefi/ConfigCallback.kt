package bluefi

/** The BluFi link to a bulb, under the name the Wi-Fi settings step uses. */
typealias ConfigCallback = bleconfig.ConfigCallback
