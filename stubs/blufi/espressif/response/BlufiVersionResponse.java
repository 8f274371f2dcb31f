// Stand-in for the Espressif BluFi client library (blufi.espressif, not served by Maven Central):
// the BluFi protocol version the device runs.
package blufi.espressif.response;

public class BlufiVersionResponse {
    private final int major;
    private final int minor;

    public BlufiVersionResponse(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    public String getVersionString() {
        return major + "." + minor;
    }
}
