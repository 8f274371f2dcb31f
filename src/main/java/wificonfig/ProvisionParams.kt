package wificonfig

/** The Wi-Fi settings handed to a bulb: the network and its password, and the mesh's net key index. */
class ProvisionParams {
    var netKeyIndex: Int = 0
    var ssid: ByteArray? = null
    var password: String? = null
}
