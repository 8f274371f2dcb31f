/*
 * Stand-in for Wi-Fi devices waiting for SmartConfig provisioning (the devices can't be had): it
 * listens on 127.0.0.1 for the datagram wifilink.WifiScanner sends, makes each of its devices take
 * the Wi-Fi name and password in it, and answers for each device with its MAC and the address it
 * has on the new network.
 *   frame in:   ssid length (1) | ssid | password length (1) | password | router bssid (6)
 *   answer out: MAC (6) | IPv4 address (4), one datagram per device, to the frame's sender
 *   by hand:  mvn -q -o compile && mvn -q -o exec:java -Dexec.mainClass=stub.smartconfig.SmartConfigDevices -Dexec.args="7001 a1b2c3d4e5f6=192.168.1.20"
 *             (the app reaches it with -Dlan.broadcastAddress=127.0.0.1 and, for another port, -Dlan.port.7001=<port>)
 *   in tests: SmartConfigDevices d = SmartConfigDevices.start(0); d.addDevice("a1b2c3d4e5f6", "192.168.1.20");
 *             d.port(); d.ssidOf("a1b2c3d4e5f6"); d.passwordOf(...); d.stop();
 */
package stub.smartconfig;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SmartConfigDevices {
    private static final class Device {
        final byte[] mac = new byte[6];
        final byte[] ip;
        volatile String ssid;
        volatile String password;

        Device(String macHex, String ip) throws IOException {
            for (int i = 0; i < 6; i++) mac[i] = (byte) Integer.parseInt(macHex.substring(2 * i, 2 * i + 2), 16);
            this.ip = InetAddress.getByName(ip).getAddress();
        }
    }

    private final DatagramSocket socket;
    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    private final Thread thread;

    private SmartConfigDevices(int port) throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        thread = new Thread(this::serve, "SmartConfig devices");
        thread.setDaemon(true);
        thread.start();
    }

    public static SmartConfigDevices start(int port) throws IOException {
        return new SmartConfigDevices(port);
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** A device with this MAC (12 hex digits) that takes [ip] on the network it is given. */
    public void addDevice(String mac, String ip) throws IOException {
        devices.put(mac.toLowerCase(), new Device(mac.toLowerCase(), ip));
    }

    /** The Wi-Fi name the device took, or null while it has none. */
    public String ssidOf(String mac) {
        Device d = devices.get(mac.toLowerCase());
        return d == null ? null : d.ssid;
    }

    public String passwordOf(String mac) {
        Device d = devices.get(mac.toLowerCase());
        return d == null ? null : d.password;
    }

    public void stop() {
        socket.close();
    }

    private void serve() {
        byte[] buffer = new byte[600];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                int ssidLength = buffer[0] & 0xff;
                if (packet.getLength() < 1 + ssidLength + 1 + 6) continue;
                int passwordLength = buffer[1 + ssidLength] & 0xff;
                if (packet.getLength() < 2 + ssidLength + passwordLength + 6) continue;
                String ssid = new String(buffer, 1, ssidLength, StandardCharsets.UTF_8);
                String password = new String(buffer, 2 + ssidLength, passwordLength, StandardCharsets.UTF_8);
                for (Device d : devices.values()) {
                    d.ssid = ssid;
                    d.password = password;
                    byte[] answer = new byte[10];
                    System.arraycopy(d.mac, 0, answer, 0, 6);
                    System.arraycopy(d.ip, 0, answer, 6, 4);
                    socket.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                }
            } catch (IOException e) {
                if (socket.isClosed()) return;
            }
        }
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        SmartConfigDevices d = start(args.length > 0 ? Integer.parseInt(args[0]) : 7001);
        for (int i = 1; i < args.length; i++) {
            String[] macIp = args[i].split("=");
            d.addDevice(macIp[0], macIp[1]);
        }
        System.out.println("SmartConfig devices on 127.0.0.1:" + d.port());
        d.thread.join();
    }
}
