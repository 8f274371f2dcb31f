// Stand-in for the SmartConfig (Espressif EspTouch-style) Wi-Fi provisioning library's helpers
// (linkutil, not served by Maven Central): the router's BSSID text as bytes.
package linkutil;

public final class BssidUtils {
    private BssidUtils() {
    }

    /** "aa:bb:cc:dd:ee:ff" (or without separators) as 6 bytes; null for null or malformed text. */
    public static byte[] toBytes(String bssid) {
        if (bssid == null) return null;
        String hex = bssid.replace(":", "").replace("-", "");
        if (hex.length() != 12) return null;
        byte[] out = new byte[6];
        try {
            for (int i = 0; i < 6; i++) out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        } catch (NumberFormatException e) {
            return null;
        }
        return out;
    }
}
