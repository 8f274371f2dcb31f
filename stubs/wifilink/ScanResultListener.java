// Stand-in for the SmartConfig (Espressif EspTouch-style) Wi-Fi provisioning library (wifilink, not
// served by Maven Central): what a WifiScanner reports while it hands the Wi-Fi settings out.
package wifilink;

public interface ScanResultListener {
    /** A device took the settings and answered. */
    void onResult(ScanResult result);

    /** The pass ended: the expected count answered, or the pass timed out. */
    void onFinished();
}
