// Part of the BluFi stand-in (with BlufiDevice): the Wi-Fi network the bulbs join once they took
// the settings posted over BluFi. A test or run listens here and brings the bulb up on the network
// (on the mesh stand-in, on the LAN or at the MQTT broker), as a real bulb comes up after joining.
package blufi.espressif;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BlufiNetwork {
    public interface JoinListener {
        /** address: the bulb's Bluetooth address; ssid and password: what it was given */
        void onJoined(String address, String ssid, String password);
    }

    private static final List<JoinListener> LISTENERS = new CopyOnWriteArrayList<>();

    private BlufiNetwork() {
    }

    public static void addJoinListener(JoinListener listener) {
        LISTENERS.add(listener);
    }

    public static void clear() {
        LISTENERS.clear();
    }

    static void joined(String address, String ssid, String password) {
        for (JoinListener listener : LISTENERS) listener.onJoined(address, ssid, password);
    }
}
