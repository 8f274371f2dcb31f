// Stand-in for the SmartConfig (Espressif EspTouch-style) Wi-Fi provisioning library (wifilink, not
// served by Maven Central). The real library encodes the Wi-Fi settings into the lengths of UDP
// broadcasts that unconfigured devices sniff; this stand-in sends them in one plain UDP datagram
// instead and collects the devices' answers (see stub.smartconfig.SmartConfigDevices):
//   to the devices:  ssid length (1) | ssid | password length (1) | password | router bssid (6, zeros if unknown)
//   from a device:   its MAC (6) | its IPv4 address on the new network (4)
// The datagram goes to the LAN broadcast address (system property lan.broadcastAddress, default
// 255.255.255.255) on port 7001 (system property lan.port.7001), again every second until the
// expected number of devices answered or the pass ended (smartconfig.passMillis, default 20000).
package wifilink;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.LinkedHashSet;
import java.util.Set;

public class WifiScanner {
    private static final int RESEND_MILLIS = 1000;

    private final byte[] ssid;
    private final byte[] bssid;
    private final byte[] password;
    private boolean broadcastMode = true;
    private ScanResultListener listener;
    private volatile boolean interrupted;
    private volatile DatagramSocket socket;

    public WifiScanner(byte[] ssid, byte[] bssid, byte[] password, Context context) {
        this.ssid = ssid == null ? new byte[0] : ssid;
        this.bssid = bssid == null || bssid.length != 6 ? new byte[6] : bssid;
        this.password = password == null ? new byte[0] : password;
    }

    /** Broadcast (true) or send to the one address lan.broadcastAddress names (the same here). */
    public void setBroadcastMode(boolean broadcast) {
        this.broadcastMode = broadcast;
    }

    public void setListener(ScanResultListener listener) {
        this.listener = listener;
    }

    /**
     * Runs one pass on the calling thread: hands the settings out until [expected] devices
     * answered (each device once) or the pass time is over, then reports onFinished. An
     * interrupted pass ends without onFinished.
     */
    public void start(int expected) throws IOException {
        long passMillis = Long.getLong("smartconfig.passMillis", 20000L);
        InetAddress target = InetAddress.getByName(System.getProperty("lan.broadcastAddress", "255.255.255.255"));
        int port = Integer.getInteger("lan.port.7001", 7001);
        byte[] frame = frame();
        Set<String> answered = new LinkedHashSet<>();
        long end = System.currentTimeMillis() + passMillis;
        try (DatagramSocket s = new DatagramSocket()) {
            socket = s;
            s.setBroadcast(broadcastMode);
            long nextSend = 0;
            byte[] buffer = new byte[64];
            while (!interrupted && answered.size() < expected && System.currentTimeMillis() < end) {
                long now = System.currentTimeMillis();
                if (now >= nextSend) {
                    s.send(new DatagramPacket(frame, frame.length, target, port));
                    nextSend = now + RESEND_MILLIS;
                }
                s.setSoTimeout((int) Math.max(1, Math.min(nextSend, end) - now));
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    s.receive(packet);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                if (packet.getLength() < 10) continue;
                StringBuilder mac = new StringBuilder();
                for (int i = 0; i < 6; i++) mac.append(String.format("%02x", buffer[i] & 0xff));
                byte[] ip = new byte[4];
                System.arraycopy(buffer, 6, ip, 0, 4);
                if (answered.add(mac.toString()) && listener != null) {
                    listener.onResult(new ScanResult(true, mac.toString(), InetAddress.getByAddress(ip)));
                }
            }
        } catch (IOException e) {
            if (!interrupted) throw e;
        } finally {
            socket = null;
        }
        if (!interrupted && listener != null) listener.onFinished();
    }

    /** Stops the running pass, and any later one. */
    public void interrupt() {
        interrupted = true;
        DatagramSocket s = socket;
        if (s != null) s.close();
    }

    private byte[] frame() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ssid.length);
        out.write(ssid, 0, ssid.length);
        out.write(password.length);
        out.write(password, 0, password.length);
        out.write(bssid, 0, 6);
        return out.toByteArray();
    }
}
