/*
 * Stand-in for the Telink BLE mesh SDK (com.telink.ble.mesh.*) and the Bluetooth mesh devices it
 * talks to; no registry serves the SDK. Every class under stubs/com/telink/ble/mesh was written from
 * the app's call sites (members the app calls, plus what they need to work).
 *
 * SimulatedMesh is not an SDK class: it is the set of devices the stand-in's MeshService reaches
 * instead of a radio. Tests (or a run) put devices in it; the app never does.
 *
 *   SimulatedNode n = SimulatedMesh.addUnprovisionedNode("02:00:00:00:00:01", uuid16, 0x0101, 2);
 *   ... app: startScan -> ScanEvent DEVICE_FOUND, startProvisioning -> ProvisioningEvent SUCCESS
 *       (n gets the unicast address, network key and a device key), startBinding -> BindingEvent
 *       SUCCESS (n gets the app key, all its models are bound), sendMeshMessage -> n changes state
 *       and answers with status messages (StatusNotificationEvent, type = status class name)
 *   SimulatedMesh.awaitIdle(2000);           // wait until all messages and answers are through
 *   SimulatedMesh.node(0x0002).getOnOff();   // the node owning element address 0x0002, and its state
 *   n.setOnline(false);                      // leaves the air: a link to it drops (MeshEvent DISCONNECTED)
 *   SimulatedMesh.clear(); MeshService.getInstance().clear();   // between tests
 *
 * A run without a test can pre-load devices with the system property telink.mesh.simulatedNodes=N
 * (or N:E for E elements per node, default 2): N unprovisioned lights with MAC 02:00:00:00:00:01...
 *
 * Threading: all mesh work happens on one daemon thread, "SimulatedMesh radio". The EventHandler
 * given to MeshService.init is called on that thread (never on the main thread), after a latency
 * of 20 ms per hop (setLatencyMillis). MeshService's methods may be called from any thread; they
 * queue work for the radio thread and return at once.
 */
package com.telink.ble.mesh.foundation;

import com.telink.ble.mesh.util.MeshLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The simulated devices and the radio thread of the stand-in.
 */
public final class SimulatedMesh {
    public static final String NODES_PROPERTY = "telink.mesh.simulatedNodes";

    private static final List<SimulatedNode> NODES = new CopyOnWriteArrayList<>();
    private static final AtomicInteger WORK = new AtomicInteger();
    private static final ScheduledExecutorService RADIO = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "SimulatedMesh radio");
        thread.setDaemon(true);
        return thread;
    });
    private static volatile long latencyMillis = 20;

    static {
        preload(System.getProperty(NODES_PROPERTY));
    }

    private SimulatedMesh() {
    }

    /**
     * Adds an unprovisioned device that scanning can find.
     *
     * @param mac          Bluetooth address, e.g. "02:00:00:00:00:01"
     * @param uuid         16-byte device UUID it advertises
     * @param pid          product id in its composition data
     * @param elementCount 1: dimmable light, 2: + colour temperature (CTL), 3-4: + colour (HSL)
     */
    public static SimulatedNode addUnprovisionedNode(String mac, byte[] uuid, int pid, int elementCount) {
        if (uuid == null || uuid.length != 16) throw new IllegalArgumentException("device UUID must be 16 bytes");
        SimulatedNode node = new SimulatedNode(mac.toUpperCase(Locale.ROOT), uuid, pid, elementCount);
        NODES.add(node);
        nodeChanged(node);
        return node;
    }

    /** as above, with a UUID made from the MAC and product id 0x0101 */
    public static SimulatedNode addUnprovisionedNode(String mac, int elementCount) {
        return addUnprovisionedNode(mac, uuidFor(mac), 0x0101, elementCount);
    }

    /** the provisioned node one of whose elements has this unicast address, or null */
    public static SimulatedNode node(int address) {
        for (SimulatedNode node : NODES) {
            int primary = node.getUnicastAddress();
            if (primary != 0 && address >= primary && address < primary + node.getElementCount()) return node;
        }
        return null;
    }

    public static SimulatedNode nodeByMac(String mac) {
        for (SimulatedNode node : NODES) {
            if (node.getMac().equalsIgnoreCase(mac)) return node;
        }
        return null;
    }

    public static List<SimulatedNode> nodes() {
        return new ArrayList<>(NODES);
    }

    /** removes every device (a link to one of them drops) */
    public static void clear() {
        List<SimulatedNode> removed = new ArrayList<>(NODES);
        NODES.clear();
        for (SimulatedNode node : removed) nodeChanged(node);
    }

    public static void setLatencyMillis(long millis) {
        latencyMillis = Math.max(0, millis);
    }

    /**
     * Waits until no message, answer, scan report, provisioning or binding step is pending (timers
     * such as a running scan's timeout or auto-connect retries do not count). Returns false on timeout.
     */
    public static boolean awaitIdle(long timeoutMillis) {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (WORK.get() > 0 || MeshService.getInstance().isBusy()) {
            if (System.currentTimeMillis() > deadline) return false;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    static boolean contains(SimulatedNode node) {
        return NODES.contains(node);
    }

    static long latency() {
        return latencyMillis;
    }

    /** a device was added, removed, or went on or off the air */
    static void nodeChanged(SimulatedNode node) {
        radio(() -> MeshService.getInstance().onNodeChanged(node), 0);
    }

    /** mesh work on the radio thread; awaitIdle waits for it */
    static void radio(Runnable task, long delayMillis) {
        WORK.incrementAndGet();
        RADIO.schedule(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                MeshLogger.d("simulated mesh task failed: " + e);
            } finally {
                WORK.decrementAndGet();
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }

    /** a timer on the radio thread that awaitIdle does not wait for */
    static ScheduledFuture<?> timer(Runnable task, long delayMillis) {
        return RADIO.schedule(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                MeshLogger.d("simulated mesh timer failed: " + e);
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }

    private static byte[] uuidFor(String mac) {
        byte[] uuid = new byte[16];
        byte[] prefix = {'S', 'I', 'M', 'M', 'E', 'S', 'H', 0, 0, 0};
        System.arraycopy(prefix, 0, uuid, 0, prefix.length);
        byte[] address = com.telink.ble.mesh.util.Arrays.hexToBytes(mac);
        System.arraycopy(address, 0, uuid, 16 - Math.min(6, address.length), Math.min(6, address.length));
        return uuid;
    }

    private static void preload(String setting) {
        if (setting == null || setting.trim().isEmpty()) return;
        try {
            String[] parts = setting.trim().split(":");
            int count = Integer.parseInt(parts[0]);
            int elements = parts.length > 1 ? Integer.parseInt(parts[1]) : 2;
            for (int i = 1; i <= count; i++) {
                addUnprovisionedNode(String.format(Locale.ROOT, "02:00:00:00:%02X:%02X", i >> 8, i & 0xFF), elements);
            }
        } catch (NumberFormatException e) {
            MeshLogger.d(NODES_PROPERTY + " must be N or N:E, not " + setting);
        }
    }
}
