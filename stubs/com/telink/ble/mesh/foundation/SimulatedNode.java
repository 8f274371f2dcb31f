/*
 * Part of the stand-in for the Telink BLE mesh SDK (no registry serves the SDK): one simulated mesh
 * device of SimulatedMesh (see SimulatedMesh.java). Not an SDK class.
 */
package com.telink.ble.mesh.foundation;

import com.telink.ble.mesh.core.message.Opcodes;
import com.telink.ble.mesh.core.message.config.ConfigStatus;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A simulated light: a Bluetooth device that is unprovisioned until provisioning gives it a unicast
 * address, a network key and a device key, and that then answers configuration messages (device key)
 * and generic / lighting / time messages (app key) per element, as the Bluetooth mesh models do.
 *
 * <p>Elements by element count: element 0 has Config, Health, Generic OnOff, Generic Level, Time,
 * Time Setup, Light Lightness (+Setup) and a vendor model (company 0x0211); with 2+ elements also
 * Light CTL (+Setup) on element 0 and CTL Temperature + Level on element 1; with 3+ also Light HSL
 * (+Setup) on element 0 and HSL Hue + Level on element 2; element 3 has HSL Saturation + Level;
 * further elements have Generic OnOff + Level.
 *
 * <p>State changes are instantaneous (no transitions), so status messages have the short form.
 * Reading the state is safe from any thread.
 */
public final class SimulatedNode {
    static final int CID = 0x0211;
    static final int VENDOR_MODEL = CID; // model id 0x0000 of company 0x0211, as a 4-byte identifier
    private static final int M_CONFIG = 0x0000, M_HEALTH = 0x0002, M_ONOFF = 0x1000, M_LEVEL = 0x1002,
            M_TIME = 0x1200, M_TIME_SETUP = 0x1201, M_LIGHTNESS = 0x1300, M_LIGHTNESS_SETUP = 0x1301,
            M_CTL = 0x1303, M_CTL_SETUP = 0x1304, M_CTL_TEMP = 0x1306, M_HSL = 0x1307, M_HSL_SETUP = 0x1308,
            M_HSL_HUE = 0x130A, M_HSL_SAT = 0x130B;
    static final int TEMP_MIN = 800, TEMP_MAX = 20000;

    /** one answer of the node: the element address it comes from and its access payload */
    static final class Reply {
        final int src;
        final byte[] payload;

        Reply(int src, byte[] payload) {
            this.src = src;
            this.payload = payload;
        }
    }

    /** one element: its models, subscriptions, bound app keys and model states */
    public static final class Element {
        private final int index;
        private final List<Integer> sigModels;
        private final List<Integer> vendorModels;
        private final Map<Integer, Set<Integer>> subscriptions = new HashMap<>();
        private final Map<Integer, Set<Integer>> boundAppKeys = new HashMap<>();
        private SimulatedNode node;
        private volatile int onOff;
        private volatile int level = -32768;
        private volatile int lightness;
        private int lastLightness = 0xFFFF;
        private volatile int temperature = TEMP_MIN;
        private volatile int deltaUV;
        private volatile int hue;
        private volatile int saturation;

        Element(int index, List<Integer> sigModels, List<Integer> vendorModels) {
            this.index = index;
            this.sigModels = sigModels;
            this.vendorModels = vendorModels;
        }

        /** unicast address of the element, 0 while the node is unprovisioned */
        public int getAddress() {
            int primary = node.getUnicastAddress();
            return primary == 0 ? 0 : primary + index;
        }

        public List<Integer> getSigModels() {
            return Collections.unmodifiableList(sigModels);
        }

        public List<Integer> getVendorModels() {
            return Collections.unmodifiableList(vendorModels);
        }

        boolean hasModel(int modelId) {
            return sigModels.contains(modelId) || vendorModels.contains(modelId);
        }

        /** group addresses the model subscribes to */
        public Set<Integer> getSubscriptions(int modelId) {
            synchronized (node) {
                Set<Integer> set = subscriptions.get(modelId);
                return set == null ? Collections.emptySet() : new HashSet<>(set);
            }
        }

        public boolean isBound(int modelId, int appKeyIndex) {
            synchronized (node) {
                Set<Integer> keys = boundAppKeys.get(modelId);
                return keys != null && keys.contains(appKeyIndex);
            }
        }

        public int getOnOff() {
            return onOff;
        }

        /** Generic Level, signed 16 bits */
        public int getLevel() {
            return level;
        }

        public int getLightness() {
            return lightness;
        }

        public int getTemperature() {
            return temperature;
        }

        public int getDeltaUV() {
            return deltaUV;
        }

        public int getHue() {
            return hue;
        }

        public int getSaturation() {
            return saturation;
        }

        private void setLightness(int value) {
            lightness = value;
            onOff = value > 0 ? 1 : 0;
            if (value > 0) lastLightness = value;
            level = value - 32768;
        }

        private void setOnOff(int value) {
            onOff = value != 0 ? 1 : 0;
            if (hasModel(M_LIGHTNESS)) setLightness(onOff == 1 ? lastLightness : 0);
        }

        private void setTemperature(int kelvin) {
            temperature = Math.max(TEMP_MIN, Math.min(TEMP_MAX, kelvin));
            level = (int) ((long) (temperature - TEMP_MIN) * 65535 / (TEMP_MAX - TEMP_MIN)) - 32768;
        }
    }

    private final String mac;
    private final byte[] uuid;
    private final int pid;
    private final List<Element> elements = new ArrayList<>();
    private volatile int rssi = -50;
    private volatile boolean online = true;
    private volatile boolean onlineStatusSupported;
    private volatile byte[] staticOob;

    private volatile int unicastAddress;
    private byte[] networkKey;
    private int netKeyIndex;
    private int ivIndex;
    private byte[] deviceKey;
    private final Map<Integer, byte[]> appKeys = new HashMap<>();
    private volatile int transmitCount;
    private volatile int transmitIntervalSteps;
    private volatile long taiSeconds;
    private volatile int zoneOffset;
    private volatile byte[] lastVendorPayload;
    private boolean resetPending;

    SimulatedNode(String mac, byte[] uuid, int pid, int elementCount) {
        this.mac = mac;
        this.uuid = uuid.clone();
        this.pid = pid;
        int count = Math.max(1, elementCount);
        for (int i = 0; i < count; i++) {
            List<Integer> sig = new ArrayList<>();
            List<Integer> vendor = new ArrayList<>();
            if (i == 0) {
                sig.addAll(Arrays.asList(M_CONFIG, M_HEALTH, M_ONOFF, M_LEVEL, M_TIME, M_TIME_SETUP, M_LIGHTNESS, M_LIGHTNESS_SETUP));
                if (count >= 2) sig.addAll(Arrays.asList(M_CTL, M_CTL_SETUP));
                if (count >= 3) sig.addAll(Arrays.asList(M_HSL, M_HSL_SETUP));
                vendor.add(VENDOR_MODEL);
            } else if (i == 1) {
                sig.addAll(Arrays.asList(M_LEVEL, M_CTL_TEMP));
            } else if (i == 2) {
                sig.addAll(Arrays.asList(M_LEVEL, M_HSL_HUE));
            } else if (i == 3) {
                sig.addAll(Arrays.asList(M_LEVEL, M_HSL_SAT));
            } else {
                sig.addAll(Arrays.asList(M_ONOFF, M_LEVEL));
            }
            Element element = new Element(i, sig, vendor);
            element.node = this;
            elements.add(element);
        }
    }

    public String getMac() {
        return mac;
    }

    public byte[] getUuid() {
        return uuid.clone();
    }

    public int getPid() {
        return pid;
    }

    public int getElementCount() {
        return elements.size();
    }

    public List<Element> getElements() {
        return Collections.unmodifiableList(elements);
    }

    /** the element with this unicast address, or null */
    public Element element(int address) {
        for (Element e : elements) {
            if (e.getAddress() == address && address != 0) return e;
        }
        return null;
    }

    public int getRssi() {
        return rssi;
    }

    public SimulatedNode setRssi(int rssi) {
        this.rssi = rssi;
        return this;
    }

    public boolean isOnline() {
        return online;
    }

    /** switches the device on or off the air; a connection to it drops while it is off */
    public SimulatedNode setOnline(boolean online) {
        this.online = online;
        SimulatedMesh.nodeChanged(this);
        return this;
    }

    public boolean isOnlineStatusSupported() {
        return onlineStatusSupported;
    }

    /** the device reports the online state of the mesh to the app while connected to it */
    public SimulatedNode setOnlineStatusSupported(boolean supported) {
        this.onlineStatusSupported = supported;
        return this;
    }

    /** the device asks for this static OOB value when provisioned (null: no OOB) */
    public SimulatedNode setStaticOob(byte[] staticOob) {
        this.staticOob = staticOob == null ? null : staticOob.clone();
        return this;
    }

    byte[] getStaticOob() {
        return staticOob;
    }

    public boolean isProvisioned() {
        return unicastAddress != 0;
    }

    /** primary element address, 0 while unprovisioned */
    public int getUnicastAddress() {
        return unicastAddress;
    }

    public synchronized byte[] getDeviceKey() {
        return deviceKey == null ? null : deviceKey.clone();
    }

    public synchronized byte[] getNetworkKey() {
        return networkKey == null ? null : networkKey.clone();
    }

    public synchronized boolean hasAppKey(int appKeyIndex) {
        return appKeys.containsKey(appKeyIndex);
    }

    public int getOnOff() {
        return elements.get(0).onOff;
    }

    public int getLightness() {
        return elements.get(0).lightness;
    }

    /** CTL temperature in kelvin (of the CTL temperature element, or element 0 without one) */
    public int getTemperature() {
        return temperatureElement().temperature;
    }

    public int getHue() {
        return elements.get(0).hue;
    }

    public int getSaturation() {
        return elements.get(0).saturation;
    }

    /** every group address some model of the node subscribes to */
    public synchronized Set<Integer> getSubscriptions() {
        Set<Integer> all = new HashSet<>();
        for (Element e : elements) {
            for (Set<Integer> s : e.subscriptions.values()) all.addAll(s);
        }
        return all;
    }

    public int getNetworkTransmitCount() {
        return transmitCount;
    }

    public int getNetworkTransmitIntervalSteps() {
        return transmitIntervalSteps;
    }

    /** TAI seconds of the last Time Set */
    public long getTaiSeconds() {
        return taiSeconds;
    }

    public int getZoneOffset() {
        return zoneOffset;
    }

    /** access payload (opcode + parameters) of the last vendor message the node took */
    public byte[] getLastVendorPayload() {
        return lastVendorPayload;
    }

    private Element temperatureElement() {
        return elements.size() > 1 ? elements.get(1) : elements.get(0);
    }

    /** Provisioning Capabilities PDU: elements, FIPS P-256, no public key OOB, static OOB if set */
    byte[] capabilities() {
        return new byte[]{(byte) elements.size(), 0x00, 0x01, 0x00, (byte) (staticOob != null ? 1 : 0),
                0, 0, 0, 0, 0, 0};
    }

    /** Composition Data page 0 (without the page byte) */
    byte[] compositionData() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeU16(out, CID);
        writeU16(out, pid);
        writeU16(out, 0x0001); // version
        writeU16(out, 0x0020); // replay protection list size
        writeU16(out, 0x0003); // relay + proxy
        for (Element e : elements) {
            writeU16(out, 0x0000);
            out.write(e.sigModels.size());
            out.write(e.vendorModels.size());
            for (int m : e.sigModels) writeU16(out, m);
            for (int m : e.vendorModels) {
                writeU16(out, m & 0xFFFF);
                writeU16(out, m >>> 16);
            }
        }
        return out.toByteArray();
    }

    synchronized void provision(byte[] networkKey, int netKeyIndex, int ivIndex, int unicastAddress, byte[] deviceKey) {
        this.networkKey = networkKey.clone();
        this.netKeyIndex = netKeyIndex;
        this.ivIndex = ivIndex;
        this.deviceKey = deviceKey.clone();
        this.unicastAddress = unicastAddress;
    }

    /** Config Node Reset: forget the network and become an unprovisioned device again */
    synchronized void reset() {
        resetPending = false;
        unicastAddress = 0;
        networkKey = null;
        deviceKey = null;
        appKeys.clear();
        for (Element e : elements) {
            e.subscriptions.clear();
            e.boundAppKeys.clear();
        }
    }

    synchronized boolean takeResetPending() {
        boolean pending = resetPending;
        resetPending = false;
        return pending;
    }

    /**
     * An access message reaching this node. appKeyIndex &lt; 0 means the message is secured with the
     * device key {@code key}, else with the app key {@code key} at that index; a node that holds no
     * such key cannot decrypt it and ignores it. Returns the node's answers.
     */
    synchronized List<Reply> receive(int dst, int appKeyIndex, byte[] key, byte[] payload) {
        List<Reply> replies = new ArrayList<>();
        if (!isProvisioned()) return replies;
        try {
            receive(dst, appKeyIndex, key, payload, replies);
        } catch (IndexOutOfBoundsException malformed) {
            // parameters too short: the node drops the message
        }
        return replies;
    }

    private void receive(int dst, int appKeyIndex, byte[] key, byte[] payload, List<Reply> replies) {
        int opcode = Opcodes.fromPayload(payload);
        if (opcode == Opcodes.INVALID) return;
        byte[] p = Arrays.copyOfRange(payload, Opcodes.length(opcode), payload.length);
        if (appKeyIndex < 0) {
            if (dst == unicastAddress && Arrays.equals(key, deviceKey)) {
                handleConfig(opcode, p, replies);
            }
            return;
        }
        byte[] appKey = appKeys.get(appKeyIndex);
        if (appKey == null || !Arrays.equals(appKey, key)) return;
        int model = modelFor(opcode);
        for (Element e : elements) {
            if (!reaches(e, dst, model)) continue;
            int handling = model == VENDOR_MODEL ? firstVendorModel(e) : model;
            if (handling < 0 || !e.isBound(handling, appKeyIndex)) continue;
            byte[] answer = handleAccess(e, opcode, p, payload);
            if (answer != null) replies.add(new Reply(e.getAddress(), answer));
        }
    }

    /** whether a message to dst is for this element's model */
    private boolean reaches(Element e, int dst, int model) {
        if (model == VENDOR_MODEL) {
            if (e.vendorModels.isEmpty()) return false;
            if (dst == e.getAddress() || dst == 0xFFFF) return true;
            for (Set<Integer> s : e.subscriptions.values()) if (s.contains(dst)) return true;
            return false;
        }
        if (model < 0 || !e.hasModel(model)) return false;
        if (dst == e.getAddress() || dst == 0xFFFF) return true;
        Set<Integer> groups = e.subscriptions.get(model);
        return groups != null && groups.contains(dst);
    }

    private static int firstVendorModel(Element e) {
        return e.vendorModels.isEmpty() ? -1 : e.vendorModels.get(0);
    }

    /** the server model that handles an opcode (VENDOR_MODEL for vendor opcodes), or -1 */
    private static int modelFor(int opcode) {
        if (Opcodes.length(opcode) == 3) return VENDOR_MODEL;
        if (opcode == Opcodes.G_ONOFF_GET || opcode == Opcodes.G_ONOFF_SET || opcode == Opcodes.G_ONOFF_SET_NOACK) return M_ONOFF;
        if (opcode == Opcodes.G_LEVEL_GET || opcode == Opcodes.G_LEVEL_SET || opcode == Opcodes.G_LEVEL_SET_NOACK) return M_LEVEL;
        if (opcode == Opcodes.LIGHTNESS_GET || opcode == Opcodes.LIGHTNESS_SET || opcode == Opcodes.LIGHTNESS_SET_NOACK) return M_LIGHTNESS;
        if (opcode == Opcodes.LIGHT_CTL_GET || opcode == Opcodes.LIGHT_CTL_SET || opcode == Opcodes.LIGHT_CTL_SET_NOACK) return M_CTL;
        if (opcode == Opcodes.LIGHT_CTL_TEMP_GET || opcode == Opcodes.LIGHT_CTL_TEMP_SET || opcode == Opcodes.LIGHT_CTL_TEMP_SET_NOACK) return M_CTL_TEMP;
        if (opcode == Opcodes.LIGHT_HSL_GET || opcode == Opcodes.LIGHT_HSL_SET || opcode == Opcodes.LIGHT_HSL_SET_NOACK) return M_HSL;
        if (opcode == Opcodes.TIME_GET) return M_TIME;
        if (opcode == Opcodes.TIME_SET) return M_TIME_SETUP;
        return -1;
    }

    /** generic, lighting, time and vendor messages; returns the status payload or null */
    private byte[] handleAccess(Element e, int opcode, byte[] p, byte[] payload) {
        Element primary = elements.get(0);
        Element temp = temperatureElement();
        if (opcode == Opcodes.G_ONOFF_SET || opcode == Opcodes.G_ONOFF_SET_NOACK) {
            e.setOnOff(p[0]);
        } else if (opcode == Opcodes.G_LEVEL_SET || opcode == Opcodes.G_LEVEL_SET_NOACK) {
            int level = (short) u16(p, 0);
            if (e.hasModel(M_LIGHTNESS)) e.setLightness(level + 32768);
            else if (e.hasModel(M_CTL_TEMP)) e.setTemperature(TEMP_MIN + (int) ((long) (level + 32768) * (TEMP_MAX - TEMP_MIN) / 65535));
            else if (e.hasModel(M_HSL_HUE)) primary.hue = level + 32768;
            else if (e.hasModel(M_HSL_SAT)) primary.saturation = level + 32768;
            else e.onOff = level > -32768 ? 1 : 0;
            e.level = level;
        } else if (opcode == Opcodes.LIGHTNESS_SET || opcode == Opcodes.LIGHTNESS_SET_NOACK) {
            e.setLightness(u16(p, 0));
        } else if (opcode == Opcodes.LIGHT_CTL_SET || opcode == Opcodes.LIGHT_CTL_SET_NOACK) {
            e.setLightness(u16(p, 0));
            temp.setTemperature(u16(p, 2));
            temp.deltaUV = (short) u16(p, 4);
        } else if (opcode == Opcodes.LIGHT_CTL_TEMP_SET || opcode == Opcodes.LIGHT_CTL_TEMP_SET_NOACK) {
            e.setTemperature(u16(p, 0));
            e.deltaUV = (short) u16(p, 2);
        } else if (opcode == Opcodes.LIGHT_HSL_SET || opcode == Opcodes.LIGHT_HSL_SET_NOACK) {
            e.setLightness(u16(p, 0));
            e.hue = u16(p, 2);
            e.saturation = u16(p, 4);
            if (elements.size() > 2) elements.get(2).level = e.hue - 32768;
            if (elements.size() > 3) elements.get(3).level = e.saturation - 32768;
        } else if (opcode == Opcodes.TIME_SET) {
            taiSeconds = u16(p, 0) | ((long) u16(p, 2) << 16) | ((long) (p[4] & 0xFF) << 32);
            zoneOffset = p[9] & 0xFF;
            return message(Opcodes.TIME_STATUS, p);
        } else if (opcode == Opcodes.TIME_GET) {
            return message(Opcodes.TIME_STATUS, timeParams());
        } else if (Opcodes.length(opcode) == 3) {
            lastVendorPayload = payload.clone();
            return null;
        }
        if (opcode == Opcodes.G_ONOFF_GET || opcode == Opcodes.G_ONOFF_SET) {
            return message(Opcodes.G_ONOFF_STATUS, new byte[]{(byte) e.onOff});
        }
        if (opcode == Opcodes.G_LEVEL_GET || opcode == Opcodes.G_LEVEL_SET) {
            return message(Opcodes.G_LEVEL_STATUS, u16s(e.level));
        }
        if (opcode == Opcodes.LIGHTNESS_GET || opcode == Opcodes.LIGHTNESS_SET) {
            return message(Opcodes.LIGHTNESS_STATUS, u16s(e.lightness));
        }
        if (opcode == Opcodes.LIGHT_CTL_GET || opcode == Opcodes.LIGHT_CTL_SET) {
            return message(Opcodes.LIGHT_CTL_STATUS, u16s(e.lightness, temp.temperature));
        }
        if (opcode == Opcodes.LIGHT_CTL_TEMP_GET || opcode == Opcodes.LIGHT_CTL_TEMP_SET) {
            return message(Opcodes.LIGHT_CTL_TEMP_STATUS, u16s(e.temperature, e.deltaUV));
        }
        if (opcode == Opcodes.LIGHT_HSL_GET || opcode == Opcodes.LIGHT_HSL_SET) {
            return message(Opcodes.LIGHT_HSL_STATUS, u16s(e.lightness, e.hue, e.saturation));
        }
        return null;
    }

    private byte[] timeParams() {
        byte[] p = new byte[10];
        for (int i = 0; i < 5; i++) p[i] = (byte) (taiSeconds >> (8 * i));
        p[9] = (byte) zoneOffset;
        return p;
    }

    /** configuration messages to the primary element */
    private void handleConfig(int opcode, byte[] p, List<Reply> replies) {
        byte[] answer = null;
        if (opcode == Opcodes.COMPOSITION_DATA_GET) {
            byte[] data = compositionData();
            byte[] page = new byte[data.length + 1];
            System.arraycopy(data, 0, page, 1, data.length);
            answer = message(Opcodes.COMPOSITION_DATA_STATUS, page);
        } else if (opcode == Opcodes.APPKEY_ADD) {
            int indexes = (p[0] & 0xFF) | ((p[1] & 0xFF) << 8) | ((p[2] & 0xFF) << 16);
            int netIdx = indexes & 0xFFF;
            int appIdx = (indexes >> 12) & 0xFFF;
            ConfigStatus status = netIdx != netKeyIndex ? ConfigStatus.INVALID_NETKEY_INDEX : ConfigStatus.SUCCESS;
            if (status == ConfigStatus.SUCCESS) appKeys.put(appIdx, Arrays.copyOfRange(p, 3, 19));
            answer = message(Opcodes.APPKEY_STATUS, new byte[]{(byte) status.code, p[0], p[1], p[2]});
        } else if (opcode == Opcodes.MODEL_APP_BIND) {
            Element e = element(u16(p, 0));
            int appIdx = u16(p, 2);
            int model = p.length >= 8 ? u16(p, 4) | (u16(p, 6) << 16) : u16(p, 4);
            ConfigStatus status = e == null ? ConfigStatus.INVALID_ADDRESS
                    : !e.hasModel(model) || model == M_CONFIG ? ConfigStatus.INVALID_MODEL
                    : !appKeys.containsKey(appIdx) ? ConfigStatus.INVALID_APPKEY_INDEX : ConfigStatus.SUCCESS;
            if (status == ConfigStatus.SUCCESS) e.boundAppKeys.computeIfAbsent(model, k -> new HashSet<>()).add(appIdx);
            answer = message(Opcodes.MODEL_APP_STATUS, concat(new byte[]{(byte) status.code}, p));
        } else if (opcode == Opcodes.MODEL_SUBSCRIPTION_ADD || opcode == Opcodes.MODEL_SUBSCRIPTION_DELETE) {
            Element e = element(u16(p, 0));
            int group = u16(p, 2);
            int model = p.length >= 8 ? u16(p, 4) | (u16(p, 6) << 16) : u16(p, 4);
            ConfigStatus status = e == null || group < 0xC000 || group == 0xFFFF ? ConfigStatus.INVALID_ADDRESS
                    : !e.hasModel(model) ? ConfigStatus.INVALID_MODEL : ConfigStatus.SUCCESS;
            if (status == ConfigStatus.SUCCESS) {
                Set<Integer> groups = e.subscriptions.computeIfAbsent(model, k -> new HashSet<>());
                if (opcode == Opcodes.MODEL_SUBSCRIPTION_ADD) groups.add(group);
                else groups.remove(group);
            }
            answer = message(Opcodes.MODEL_SUBSCRIPTION_STATUS, concat(new byte[]{(byte) status.code}, p));
        } else if (opcode == Opcodes.NETWORK_TRANSMIT_SET) {
            transmitCount = p[0] & 0x07;
            transmitIntervalSteps = (p[0] >> 3) & 0x1F;
            answer = message(Opcodes.NETWORK_TRANSMIT_STATUS, new byte[]{p[0]});
        } else if (opcode == Opcodes.NODE_RESET) {
            resetPending = true;
            answer = message(Opcodes.NODE_RESET_STATUS, new byte[0]);
        }
        if (answer != null) replies.add(new Reply(unicastAddress, answer));
    }

    private static byte[] message(int opcode, byte[] params) {
        return concat(Opcodes.toBytes(opcode), params);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private static byte[] u16s(int... values) {
        byte[] out = new byte[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            out[2 * i] = (byte) values[i];
            out[2 * i + 1] = (byte) (values[i] >> 8);
        }
        return out;
    }

    private static int u16(byte[] b, int i) {
        return (b[i] & 0xFF) | ((b[i + 1] & 0xFF) << 8);
    }

    private static void writeU16(ByteArrayOutputStream out, int v) {
        out.write(v & 0xFF);
        out.write((v >> 8) & 0xFF);
    }
}
