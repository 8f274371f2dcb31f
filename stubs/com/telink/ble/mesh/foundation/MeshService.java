/*
 * Stand-in for the Telink BLE mesh SDK's MeshService (no registry serves the SDK); written from the
 * app's call sites. It drives the devices of SimulatedMesh instead of a Bluetooth radio; see
 * SimulatedMesh.java for how tests and runs set up devices and on which thread events arrive.
 */
package com.telink.ble.mesh.foundation;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.util.SparseArray;

import com.telink.ble.mesh.core.MeshUtils;
import com.telink.ble.mesh.core.access.BindingBearer;
import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.NotificationMessage;
import com.telink.ble.mesh.core.message.Opcodes;
import com.telink.ble.mesh.core.provisioning.pdu.ProvisioningCapabilityPDU;
import com.telink.ble.mesh.entity.AdvertisingDevice;
import com.telink.ble.mesh.entity.BindingDevice;
import com.telink.ble.mesh.entity.CompositionData;
import com.telink.ble.mesh.entity.ProvisioningDevice;
import com.telink.ble.mesh.foundation.event.BindingEvent;
import com.telink.ble.mesh.foundation.event.MeshEvent;
import com.telink.ble.mesh.foundation.event.NetworkInfoUpdateEvent;
import com.telink.ble.mesh.foundation.event.OnlineStatusEvent;
import com.telink.ble.mesh.foundation.event.ProvisioningEvent;
import com.telink.ble.mesh.foundation.event.ScanEvent;
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent;
import com.telink.ble.mesh.foundation.parameter.AutoConnectParameters;
import com.telink.ble.mesh.foundation.parameter.BindingParameters;
import com.telink.ble.mesh.foundation.parameter.ProvisioningParameters;
import com.telink.ble.mesh.foundation.parameter.ScanParameters;
import com.telink.ble.mesh.util.MeshLogger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

/**
 * The provisioner side of the mesh: scanning, provisioning, key binding, a proxy connection kept by
 * auto connect, and sending messages, one reliable (acknowledged) message at a time.
 * Everything it reports arrives as events at the EventHandler given to {@link #init}.
 */
public class MeshService {
    private static final MeshService INSTANCE = new MeshService();
    private static final long RELIABLE_TIMEOUT_MS = 1500;
    private static final long AUTO_CONNECT_RETRY_MS = 1000;
    /** the sequence number is reported (for the app to store) every this many messages */
    private static final int SEQUENCE_REPORT_STEP = 32;

    private Context context;
    private volatile EventHandler eventHandler;
    private int generation;

    private byte[] networkKey;
    private int netKeyIndex;
    private final Map<Integer, byte[]> appKeys = new HashMap<>();
    private int ivIndex;
    private int sequenceNumber;
    private int localAddress;
    private final Map<Integer, byte[]> deviceKeys = new HashMap<>();

    private SimulatedNode direct;
    private boolean loggedIn;
    private boolean autoConnect;
    private boolean autoConnectRetrying;

    private ScanParameters scanParameters;
    private int scanGeneration;
    private final Set<SimulatedNode> reported = new HashSet<>();
    private ScheduledFuture<?> scanTimer;

    private final Deque<MeshMessage> outgoing = new ArrayDeque<>();
    private Pending pending;
    private boolean ignoreMessageWhenBusy;

    /** the reliable message on the air and the answers counted for it */
    private static final class Pending {
        final MeshMessage message;
        final int expected;
        int received;
        ScheduledFuture<?> timer;

        Pending(MeshMessage message, int expected) {
            this.message = message;
            this.expected = expected;
        }
    }

    public static MeshService getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, EventHandler eventHandler) {
        this.context = context == null ? null : context.getApplicationContext();
        this.eventHandler = eventHandler;
    }

    /** the network to work in; device keys are those of the nodes already in it */
    public void setupMeshNetwork(MeshConfiguration configuration) {
        if (configuration == null) return;
        synchronized (this) {
            networkKey = configuration.networkKey == null ? null : configuration.networkKey.clone();
            netKeyIndex = configuration.netKeyIndex;
            copy(configuration.appKeyMap, appKeys);
            copy(configuration.deviceKeyMap, deviceKeys);
            ivIndex = configuration.ivIndex;
            sequenceNumber = configuration.sequenceNumber;
            localAddress = configuration.localAddress;
        }
        SimulatedMesh.radio(() -> {
            SimulatedNode link;
            synchronized (this) {
                link = direct;
            }
            if (link != null && !inNetwork(link)) linkLost(link);
        }, 0);
    }

    public void startScan(ScanParameters parameters) {
        if (parameters == null) return;
        synchronized (this) {
            stopScanLocked();
            scanParameters = parameters;
            int scan = ++scanGeneration;
            scanTimer = SimulatedMesh.timer(() -> scanTimeout(scan), parameters.getScanTimeout());
        }
        SimulatedMesh.radio(this::scanTick, SimulatedMesh.latency());
    }

    public synchronized void stopScan() {
        stopScanLocked();
    }

    /** connects to the device and provisions it; false when the request cannot start */
    public boolean startProvisioning(ProvisioningParameters parameters) {
        ProvisioningDevice device = parameters == null ? null : parameters.getProvisioningDevice();
        if (device == null || device.getDeviceUUID() == null || !MeshUtils.validUnicastAddress(device.getUnicastAddress())) {
            return false;
        }
        int gen;
        synchronized (this) {
            if (networkKey == null) return false;
            stopScanLocked();
            gen = generation;
        }
        SimulatedMesh.radio(() -> provision(device, gen), 4 * SimulatedMesh.latency());
        return true;
    }

    /** gives the node the app key and binds it to all its models */
    public void startBinding(BindingParameters parameters) {
        BindingDevice device = parameters == null ? null : parameters.getBindingDevice();
        if (device == null) return;
        int gen;
        synchronized (this) {
            gen = generation;
        }
        SimulatedMesh.radio(() -> bind(device, gen), 4 * SimulatedMesh.latency());
    }

    /** keeps a connection to a node of the network: login event when connected, empty-mesh event without nodes */
    public void autoConnect(AutoConnectParameters parameters) {
        synchronized (this) {
            autoConnect = true;
        }
        SimulatedMesh.radio(this::autoConnectTick, SimulatedMesh.latency());
    }

    /**
     * Queues a message; false when it cannot be sent: no network, no connection to the mesh, no key
     * for it, or (with setIgnoreMessageWhenBusy(true)) another message still on the way.
     */
    public boolean sendMeshMessage(MeshMessage message) {
        if (message == null) return false;
        synchronized (this) {
            if (networkKey == null || direct == null || !direct.isOnline()) return false;
            if (keyFor(message) == null) return false;
            if (ignoreMessageWhenBusy && (pending != null || !outgoing.isEmpty())) return false;
            outgoing.add(message);
        }
        SimulatedMesh.radio(this::pump, 0);
        return true;
    }

    /** forgets a node's device key, e.g. after it was reset */
    public synchronized void removeDevice(int meshAddress) {
        deviceKeys.remove(meshAddress);
    }

    /** whether the connected node reports the online state of the mesh */
    public synchronized boolean getOnlineStatus() {
        return direct != null && loggedIn && direct.isOnlineStatusSupported();
    }

    /** primary address of the node the phone is connected to, 0 when none */
    public synchronized int getDirectConnectedNodeAddress() {
        return direct == null ? 0 : direct.getUnicastAddress();
    }

    public synchronized void setIgnoreMessageWhenBusy(boolean ignore) {
        this.ignoreMessageWhenBusy = ignore;
    }

    /** stops everything and forgets the network and the event handler (init again to reuse) */
    public synchronized void clear() {
        generation++;
        stopScanLocked();
        if (pending != null && pending.timer != null) pending.timer.cancel(false);
        pending = null;
        outgoing.clear();
        eventHandler = null;
        context = null;
        networkKey = null;
        appKeys.clear();
        deviceKeys.clear();
        sequenceNumber = 0;
        ivIndex = 0;
        localAddress = 0;
        direct = null;
        loggedIn = false;
        autoConnect = false;
        ignoreMessageWhenBusy = false;
    }

    synchronized boolean isBusy() {
        return pending != null || !outgoing.isEmpty();
    }

    // ---- everything below runs on the radio thread ----

    private void post(Event<String> event) {
        EventHandler handler = eventHandler;
        if (handler == null || event == null) return;
        try {
            handler.onEventHandle(event);
        } catch (RuntimeException e) {
            MeshLogger.d("event handler failed on " + event.getType() + ": " + e);
        }
    }

    private void stopScanLocked() {
        scanParameters = null;
        if (scanTimer != null) scanTimer.cancel(false);
        scanTimer = null;
    }

    private void scanTick() {
        List<SimulatedNode> found = new ArrayList<>();
        synchronized (this) {
            ScanParameters scan = scanParameters;
            if (scan == null) return;
            for (SimulatedNode node : SimulatedMesh.nodes()) {
                if (!node.isOnline() || reported.contains(node) || node.isProvisioned() != scan.isProvisioned()) continue;
                reported.add(node);
                found.add(node);
                if (scan.isSingle()) {
                    stopScanLocked();
                    break;
                }
            }
        }
        for (SimulatedNode node : found) {
            AdvertisingDevice device = new AdvertisingDevice(bluetoothDevice(node.getMac()), node.getRssi(), scanRecord(node));
            post(new ScanEvent(this, ScanEvent.EVENT_TYPE_DEVICE_FOUND, device));
        }
    }

    private void scanTimeout(int scan) {
        synchronized (this) {
            if (scan != scanGeneration || scanParameters == null) return;
            scanParameters = null;
            scanTimer = null;
        }
        post(new ScanEvent(this, ScanEvent.EVENT_TYPE_SCAN_TIMEOUT, null));
    }

    private void provision(ProvisioningDevice device, int gen) {
        byte[] netKey;
        int keyIndex;
        int iv;
        synchronized (this) {
            if (gen != generation || networkKey == null) return;
            netKey = networkKey;
            keyIndex = netKeyIndex;
            iv = ivIndex;
        }
        post(new ProvisioningEvent(this, ProvisioningEvent.EVENT_TYPE_PROVISION_BEGIN, device, "provisioning begin"));
        SimulatedNode node = findDevice(device);
        String failure = null;
        ProvisioningCapabilityPDU capability = null;
        if (node == null || !node.isOnline() || node.isProvisioned()) {
            failure = "device not found";
        } else {
            capability = ProvisioningCapabilityPDU.fromBytes(node.capabilities());
            device.setDeviceCapability(capability);
            byte[] oob = node.getStaticOob();
            // This stub checks static OOB by comparing the two arrays directly. Under the mesh
            // provisioning standard, that value instead feeds the confirmation exchange, and a
            // mismatch shows up only when the device's confirmation fails to verify.
            if (oob != null && device.getStaticOOB() != null && !Arrays.equals(oob, device.getStaticOOB())) {
                failure = "confirm check failed";
            } else if (oob != null && device.getStaticOOB() == null && !device.isAutoUseNoOOB()) {
                failure = "static OOB required";
            } else if (!MeshUtils.validUnicastAddress(device.getUnicastAddress() + capability.eleNum - 1)) {
                failure = "unicast address out of range";
            }
        }
        if (failure != null) {
            post(new ProvisioningEvent(this, ProvisioningEvent.EVENT_TYPE_PROVISION_FAIL, device, failure));
            return;
        }
        // The device key here is 16 random bytes that the provisioner picks and hands to the node.
        // The mesh provisioning standard instead has both sides derive it from the ECDH shared
        // secret and the provisioning salt, so the key itself is never sent.
        byte[] deviceKey = MeshUtils.generateRandom(16);
        node.provision(netKey, keyIndex, iv, device.getUnicastAddress(), deviceKey);
        device.setDeviceKey(deviceKey);
        synchronized (this) {
            if (gen != generation) return;
            deviceKeys.put(device.getUnicastAddress(), deviceKey);
            direct = node;
            loggedIn = false;
        }
        post(new ProvisioningEvent(this, ProvisioningEvent.EVENT_TYPE_PROVISION_SUCCESS, device, "provisioning success"));
    }

    private SimulatedNode findDevice(ProvisioningDevice device) {
        BluetoothDevice bt = device.getBluetoothDevice();
        for (SimulatedNode node : SimulatedMesh.nodes()) {
            if (bt != null && node.getMac().equalsIgnoreCase(bt.getAddress())) return node;
        }
        for (SimulatedNode node : SimulatedMesh.nodes()) {
            if (Arrays.equals(node.getUuid(), device.getDeviceUUID()) && !node.isProvisioned()) return node;
        }
        return null;
    }

    private void bind(BindingDevice device, int gen) {
        int address = device.getMeshAddress();
        SimulatedNode node = SimulatedMesh.node(address);
        byte[] appKey;
        byte[] deviceKey;
        int keyIndex;
        synchronized (this) {
            if (gen != generation) return;
            appKey = appKeys.get(device.getAppKeyIndex());
            deviceKey = deviceKeys.get(address);
            keyIndex = netKeyIndex;
            if (node != null && node.getUnicastAddress() == address && node.isOnline() && inNetwork(node)
                    && (direct == null || device.getBearer() == BindingBearer.GattOnly)) {
                direct = node;
                loggedIn = false;
            }
        }
        String failure = null;
        if (node == null || node.getUnicastAddress() != address || !node.isOnline() || !inNetwork(node)) {
            failure = "node not found";
        } else if (appKey == null) {
            failure = "app key not found";
        } else if (deviceKey == null) {
            failure = "device key not found";
        } else {
            failure = bindKeys(node, device, appKey, deviceKey, keyIndex);
        }
        if (failure != null) {
            post(new BindingEvent(this, BindingEvent.EVENT_TYPE_BIND_FAIL, device, failure));
        } else {
            post(new BindingEvent(this, BindingEvent.EVENT_TYPE_BIND_SUCCESS, device, "binding success"));
        }
    }

    /** composition data get, app key add, model app bind for every model; null or the failure */
    private String bindKeys(SimulatedNode node, BindingDevice device, byte[] appKey, byte[] deviceKey, int keyIndex) {
        int address = node.getUnicastAddress();
        int appIndex = device.getAppKeyIndex();
        byte[] page = configExchange(node, deviceKey, Opcodes.COMPOSITION_DATA_GET, new byte[]{0});
        if (page == null || page.length < 11) return "composition data get failed";
        CompositionData composition = CompositionData.from(Arrays.copyOfRange(page, 1, page.length));
        int indexes = (keyIndex & 0xFFF) | ((appIndex & 0xFFF) << 12);
        byte[] add = new byte[19];
        add[0] = (byte) indexes;
        add[1] = (byte) (indexes >> 8);
        add[2] = (byte) (indexes >> 16);
        System.arraycopy(appKey, 0, add, 3, 16);
        byte[] status = configExchange(node, deviceKey, Opcodes.APPKEY_ADD, add);
        if (status == null || status[0] != 0) return "app key add failed";
        for (int e = 0; e < composition.elements.size(); e++) {
            CompositionData.Element element = composition.elements.get(e);
            List<Integer> models = new ArrayList<>();
            for (int m : element.sigModels) if (m != 0x0000) models.add(m);
            models.addAll(element.vendorModels);
            for (int model : models) {
                boolean sig = element.sigModels.contains(model);
                byte[] p = new byte[sig ? 6 : 8];
                p[0] = (byte) (address + e);
                p[1] = (byte) ((address + e) >> 8);
                p[2] = (byte) appIndex;
                p[3] = (byte) (appIndex >> 8);
                for (int i = 0; i < (sig ? 2 : 4); i++) p[4 + i] = (byte) (model >> (8 * i));
                status = configExchange(node, deviceKey, Opcodes.MODEL_APP_BIND, p);
                if (status == null || status[0] != 0) return String.format("model bind failed: %04X", model);
            }
        }
        if (!device.isDefaultBound()) device.setCompositionData(composition);
        return null;
    }

    /** one configuration message to the node and the parameters of its answer (null if none) */
    private byte[] configExchange(SimulatedNode node, byte[] deviceKey, int opcode, byte[] params) {
        MeshMessage message = new MeshMessage();
        message.setOpcode(opcode);
        message.setParams(params);
        synchronized (this) {
            sequenceNumber++;
        }
        // The configuration message reaches the node through a direct call on the calling thread,
        // with no encryption, delay or timeout. Over a real proxy connection, such a message
        // travels encrypted and may get no answer at all.
        List<SimulatedNode.Reply> replies = node.receive(node.getUnicastAddress(), -1, deviceKey, message.getAccessPayload());
        if (replies.isEmpty()) return null;
        byte[] payload = replies.get(0).payload;
        return Arrays.copyOfRange(payload, Opcodes.length(Opcodes.fromPayload(payload)), payload.length);
    }

    private void autoConnectTick() {
        String type = null;
        SimulatedNode link;
        synchronized (this) {
            autoConnectRetrying = false;
            if (!autoConnect) return;
            if (networkKey == null || deviceKeys.isEmpty()) {
                type = MeshEvent.EVENT_TYPE_MESH_EMPTY;
                autoConnect = false; // nothing to connect to until the app asks again
            } else if (direct != null) {
                if (!loggedIn) type = MeshEvent.EVENT_TYPE_AUTO_CONNECT_LOGIN;
            } else {
                SimulatedNode best = null;
                for (SimulatedNode node : SimulatedMesh.nodes()) {
                    if (node.isOnline() && node.isProvisioned() && inNetwork(node)
                            && (best == null || node.getRssi() > best.getRssi())) {
                        best = node;
                    }
                }
                if (best != null) {
                    direct = best;
                    type = MeshEvent.EVENT_TYPE_AUTO_CONNECT_LOGIN;
                } else {
                    autoConnectRetrying = true;
                    SimulatedMesh.timer(this::autoConnectTick, AUTO_CONNECT_RETRY_MS);
                }
            }
            if (MeshEvent.EVENT_TYPE_AUTO_CONNECT_LOGIN.equals(type)) loggedIn = true;
            link = direct;
        }
        if (type == null) return;
        post(new MeshEvent(this, type, type.equals(MeshEvent.EVENT_TYPE_MESH_EMPTY) ? "mesh empty" : "login"));
        if (link != null && link.isOnlineStatusSupported() && type.equals(MeshEvent.EVENT_TYPE_AUTO_CONNECT_LOGIN)) {
            postOnlineStatus();
        }
    }

    /** sends the next queued message, unless a reliable one still waits for its answers */
    private void pump() {
        MeshMessage message;
        byte[] key;
        byte[] netKey;
        int src;
        int gen;
        boolean report;
        int seq;
        int iv;
        synchronized (this) {
            if (pending != null) return;
            message = outgoing.poll();
            if (message == null) return;
            if (direct == null || !direct.isOnline()) {
                outgoing.clear();
                return;
            }
            key = keyFor(message);
            if (key == null) {
                SimulatedMesh.radio(this::pump, 0);
                return;
            }
            seq = ++sequenceNumber;
            report = seq % SEQUENCE_REPORT_STEP == 0;
            iv = ivIndex;
            src = localAddress;
            netKey = networkKey;
            gen = generation;
            if (message.isReliable()) {
                int dst = message.getDestinationAddress();
                int expected = message.getResponseMax() > 0 ? message.getResponseMax() : MeshUtils.validUnicastAddress(dst) ? 1 : 0;
                Pending waiting = new Pending(message, expected);
                waiting.timer = SimulatedMesh.timer(() -> reliableDone(waiting), RELIABLE_TIMEOUT_MS);
                pending = waiting;
            }
        }
        if (report) post(new NetworkInfoUpdateEvent(this, NetworkInfoUpdateEvent.EVENT_TYPE_NETWORK_INFO_UPDATE, seq, iv));
        SimulatedMesh.radio(() -> transmit(message, key, netKey, src, gen), SimulatedMesh.latency());
        if (!message.isReliable()) SimulatedMesh.radio(this::pump, SimulatedMesh.latency());
    }

    /** the message reaches every node of the network that is on the air */
    private void transmit(MeshMessage message, byte[] key, byte[] netKey, int src, int gen) {
        synchronized (this) {
            if (gen != generation) return;
        }
        byte[] payload = message.getAccessPayload();
        int appKeyIndex = message.getAccessType() == MeshMessage.ACCESS_TYPE_DEVICE ? -1 : message.getAppKeyIndex();
        for (SimulatedNode node : SimulatedMesh.nodes()) {
            // The stub decides delivery by comparing network keys and hands the message straight
            // to every online node, with no encryption, relaying or TTL. Real mesh traffic is
            // encrypted with keys derived from the network key and reaches nodes out of range only
            // through relays.
            if (!node.isOnline() || !Arrays.equals(node.getNetworkKey(), netKey)) continue;
            for (SimulatedNode.Reply reply : node.receive(message.getDestinationAddress(), appKeyIndex, key, payload)) {
                SimulatedMesh.radio(() -> receive(reply.src, src, reply.payload, gen), SimulatedMesh.latency());
            }
            if (node.takeResetPending()) SimulatedMesh.radio(() -> resetNode(node), 2 * SimulatedMesh.latency());
        }
    }

    /** an answer from a node: counts for the reliable message and goes to the app as a status event */
    private void receive(int src, int dst, byte[] payload, int gen) {
        int opcode = Opcodes.fromPayload(payload);
        NotificationMessage notification = new NotificationMessage(src, dst, opcode,
                Arrays.copyOfRange(payload, Opcodes.length(opcode), payload.length));
        Pending done = null;
        synchronized (this) {
            if (gen != generation) return;
            if (pending != null && pending.message.getResponseOpcode() == opcode) {
                int target = pending.message.getDestinationAddress();
                if (!MeshUtils.validUnicastAddress(target) || target == src) {
                    pending.received++;
                    if (pending.expected > 0 && pending.received >= pending.expected) done = pending;
                }
            }
        }
        if (done != null) reliableDone(done);
        if (notification.getStatusMessage() != null) {
            post(new StatusNotificationEvent(this, notification.getStatusMessage().getClass().getName(), notification));
        }
    }

    private void reliableDone(Pending done) {
        synchronized (this) {
            if (pending != done) return;
            if (done.timer != null) done.timer.cancel(false);
            pending = null;
        }
        SimulatedMesh.radio(this::pump, 0);
    }

    private void resetNode(SimulatedNode node) {
        node.reset();
        onNodeChanged(node);
    }

    /** a device was added, removed, reset, or went on or off the air */
    void onNodeChanged(SimulatedNode node) {
        SimulatedNode link;
        boolean scanning;
        boolean reconnect;
        synchronized (this) {
            link = direct;
            scanning = scanParameters != null;
            reconnect = autoConnect && direct == null && !autoConnectRetrying;
        }
        boolean gone = !SimulatedMesh.contains(node) || !node.isOnline() || !node.isProvisioned();
        if (node == link && gone) {
            linkLost(node);
        } else if (link != null && link.isOnlineStatusSupported() && getOnlineStatus()) {
            postOnlineStatus();
        }
        if (scanning) scanTick();
        if (reconnect) SimulatedMesh.radio(this::autoConnectTick, SimulatedMesh.latency());
    }

    private void linkLost(SimulatedNode node) {
        boolean reconnect;
        synchronized (this) {
            if (direct != node) return;
            direct = null;
            loggedIn = false;
            if (pending != null && pending.timer != null) pending.timer.cancel(false);
            pending = null;
            outgoing.clear();
            reconnect = autoConnect;
        }
        post(new MeshEvent(this, MeshEvent.EVENT_TYPE_DISCONNECTED, "disconnected"));
        if (reconnect) SimulatedMesh.radio(this::autoConnectTick, SimulatedMesh.latency());
    }

    private void postOnlineStatus() {
        List<Integer> online = new ArrayList<>();
        for (SimulatedNode node : SimulatedMesh.nodes()) {
            if (node.isOnline() && node.isProvisioned() && inNetwork(node)) online.add(node.getUnicastAddress());
        }
        int[] addresses = new int[online.size()];
        for (int i = 0; i < addresses.length; i++) addresses[i] = online.get(i);
        post(new OnlineStatusEvent(this, OnlineStatusEvent.EVENT_TYPE_ONLINE_STATUS_NOTIFY, addresses));
    }

    private synchronized boolean inNetwork(SimulatedNode node) {
        return networkKey != null && Arrays.equals(node.getNetworkKey(), networkKey);
    }

    /** the device key (configuration messages) or app key the message is secured with, or null */
    private synchronized byte[] keyFor(MeshMessage message) {
        return message.getAccessType() == MeshMessage.ACCESS_TYPE_DEVICE
                ? deviceKeys.get(message.getDestinationAddress())
                : appKeys.get(message.getAppKeyIndex());
    }

    private BluetoothDevice bluetoothDevice(String mac) {
        try {
            BluetoothAdapter adapter = null;
            Context ctx;
            synchronized (this) {
                ctx = context;
            }
            if (ctx != null) {
                BluetoothManager manager = (BluetoothManager) ctx.getSystemService(Context.BLUETOOTH_SERVICE);
                if (manager != null) adapter = manager.getAdapter();
            }
            if (adapter == null) adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter == null ? null : adapter.getRemoteDevice(mac);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** advertising record: flags, the mesh service UUID and its service data */
    private byte[] scanRecord(SimulatedNode node) {
        boolean provisioned = node.isProvisioned();
        int service = provisioned ? MeshUtils.UUID_PROXY_SERVICE : MeshUtils.UUID_PROVISIONING_SERVICE;
        byte[] data;
        if (provisioned) {
            // proxy service data: identification type 0 (network id); the stand-in's network id is
            // the first 8 bytes of SHA-256 over the network key
            data = new byte[9];
            System.arraycopy(sha256(node.getNetworkKey()), 0, data, 1, 8);
        } else {
            data = Arrays.copyOf(node.getUuid(), 18); // device UUID + OOB information 0x0000
        }
        byte[] record = new byte[3 + 4 + 4 + data.length];
        int i = 0;
        record[i++] = 2;
        record[i++] = 0x01;
        record[i++] = 0x06;
        record[i++] = 3;
        record[i++] = 0x03;
        record[i++] = (byte) service;
        record[i++] = (byte) (service >> 8);
        record[i++] = (byte) (3 + data.length);
        record[i++] = 0x16;
        record[i++] = (byte) service;
        record[i++] = (byte) (service >> 8);
        System.arraycopy(data, 0, record, i, data.length);
        return record;
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data == null ? new byte[0] : data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void copy(SparseArray<byte[]> from, Map<Integer, byte[]> to) {
        to.clear();
        if (from == null) return;
        for (int i = 0; i < from.size(); i++) to.put(from.keyAt(i), from.valueAt(i));
    }
}
