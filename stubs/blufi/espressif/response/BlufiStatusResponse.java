// Stand-in for the Espressif BluFi client library (blufi.espressif, not served by Maven Central):
// the device's Wi-Fi state: operation mode and whether its station is connected, to which SSID.
package blufi.espressif.response;

import blufi.espressif.params.BlufiParameter;

public class BlufiStatusResponse {
    private final int opMode;
    private final boolean staConnected;
    private final String staSSID;

    public BlufiStatusResponse(int opMode, boolean staConnected, String staSSID) {
        this.opMode = opMode;
        this.staConnected = staConnected;
        this.staSSID = staSSID;
    }

    public String generateValidInfo() {
        StringBuilder info = new StringBuilder("OpMode: ");
        switch (opMode) {
            case BlufiParameter.OP_MODE_STA: info.append("Station"); break;
            case BlufiParameter.OP_MODE_SOFTAP: info.append("SoftAP"); break;
            case BlufiParameter.OP_MODE_STASOFTAP: info.append("Station/SoftAP"); break;
            default: info.append("NULL"); break;
        }
        info.append('\n');
        if (opMode == BlufiParameter.OP_MODE_STA || opMode == BlufiParameter.OP_MODE_STASOFTAP) {
            info.append("Station connect Wi-Fi now: ").append(staConnected ? "connected" : "disconnected").append('\n');
            if (staSSID != null) info.append("Station connect Wi-Fi ssid: ").append(staSSID).append('\n');
        }
        return info.toString();
    }
}
