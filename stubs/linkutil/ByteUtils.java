// Stand-in for the SmartConfig (Espressif EspTouch-style) Wi-Fi provisioning library's helpers
// (linkutil, not served by Maven Central): text as the bytes sent to the devices.
package linkutil;

import java.nio.charset.StandardCharsets;

public final class ByteUtils {
    private ByteUtils() {
    }

    public static byte[] fromString(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }
}
