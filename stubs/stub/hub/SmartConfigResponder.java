/*
 * Stand-in for the EZ-mode (SmartConfig) receiver of a Wi-Fi device in pairing mode; the device
 * can't be had. It takes the phone's SmartConfig frames, joins the network they name (any frame
 * that parses) and answers with the id and LAN address of the device it belongs to: a HubServer,
 * which then answers the app on its own ports. Listens on 127.0.0.1 only.
 *   in tests: SmartConfigResponder ez = SmartConfigResponder.start(hub, 0);
 *             System.setProperty("lan.port.7001", ez.port() + ""); ... ez.joinedSsid(); ez.stop();
 *
 * Frame, UDP to this port: 'E' 'Z' | SSID length (1) | password length (1) | SSID | password | BSSID (6)
 * Answer, UDP to the frame's sender: SSID length + password length + 9 (1) | device id (6, the
 * hub's physic id) | IPv4 address (4, 127.0.0.1)
 */
package stub.hub;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class SmartConfigResponder {
    private final HubServer device;
    private final DatagramSocket socket;
    private volatile String joinedSsid;
    private volatile String joinedPassword;

    private SmartConfigResponder(HubServer device, int port) throws IOException {
        this.device = device;
        this.socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread thread = new Thread(this::serve, "SmartConfigResponder");
        thread.setDaemon(true);
        thread.start();
    }

    public static SmartConfigResponder start(HubServer device, int port) throws IOException {
        return new SmartConfigResponder(device, port);
    }

    public int port() { return socket.getLocalPort(); }

    /** the network the device joined, null before a frame came */
    public String joinedSsid() { return joinedSsid; }

    public String joinedPassword() { return joinedPassword; }

    public void stop() { socket.close(); }

    private void serve() {
        byte[] buffer = new byte[512];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                byte[] frame = Arrays.copyOf(packet.getData(), packet.getLength());
                if (frame.length < 10 || frame[0] != 'E' || frame[1] != 'Z') continue;
                int ssidLength = frame[2] & 0xff;
                int passwordLength = frame[3] & 0xff;
                if (frame.length != 4 + ssidLength + passwordLength + 6) continue;
                joinedSsid = new String(frame, 4, ssidLength, StandardCharsets.UTF_8);
                joinedPassword = new String(frame, 4 + ssidLength, passwordLength, StandardCharsets.UTF_8);
                byte[] answer = new byte[11];
                answer[0] = (byte) (ssidLength + passwordLength + 9);
                long id = device.physicId();
                for (int i = 0; i < 6; i++) answer[1 + i] = (byte) (id >> (8 * (5 - i)));
                System.arraycopy(InetAddress.getLoopbackAddress().getAddress(), 0, answer, 7, 4);
                socket.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
            } catch (IOException e) {
                if (socket.isClosed()) return;
            }
        }
    }
}
