// Stand-in for the SmartConfig (Espressif EspTouch-style) Wi-Fi provisioning library (wifilink, not
// served by Maven Central): one device's answer to the provisioning broadcast.
package wifilink;

import java.net.InetAddress;

public final class ScanResult {
    private final boolean success;
    private final String bssid;
    private final InetAddress inetAddress;

    ScanResult(boolean success, String bssid, InetAddress inetAddress) {
        this.success = success;
        this.bssid = bssid;
        this.inetAddress = inetAddress;
    }

    public boolean isSuccess() {
        return success;
    }

    /** The device's MAC address as 12 hex digits, without separators. */
    public String getBssid() {
        return bssid;
    }

    /** The address the device got on the new network. */
    public InetAddress getInetAddress() {
        return inetAddress;
    }
}
