/*
 * Stand-in for a hub / Wi-Fi device of the app on the LAN (a light hub with mesh lights behind it,
 * DMX zones, RS485 relays and switches); the devices can't be had. It keeps the state the app's
 * commands set and answers in the frames the app reads (mesh.command.MeshResponseParser).
 * Listens on 127.0.0.1 only.
 *   by hand:  mvn -q -o compile && mvn -q -o exec:java -Dexec.mainClass=stub.hub.HubServer -Dexec.args="22488 22481 22480"
 *             (discovery, id and command ports; 0 = any free port; the app reaches it with
 *             -Dlan.broadcastAddress=127.0.0.1 and, for ports other than these, -Dlan.port.22488=<port> ...)
 *   in tests: HubServer hub = HubServer.start(0, 0, 0); hub.discoveryPort(); hub.commandPort();
 *             hub.light().isOn(); hub.meshLight(2).getLightness(); hub.stop();
 *
 * ===================================== PROTOCOL =====================================
 * Discovery, UDP: any datagram -> 4 zero bytes back to its sender.
 * Id port, TCP: DeviceIdCommand -> VERSION frame (below).
 * Command port, TCP: each chunk read is one command; a reply is written for each.
 *
 * Binary commands: opcode (2) | app key (8, big-endian) | data.   Replies: header (3) | device id (6) | fields
 *   09 09  device id                    -> 09 09 01 VERSION: type number (2), on/off (1), firmware major, minor, patch (1 each)
 *   02 09  status query                 -> 02 09 01 STATUS: type number (2), on/off, light mode (0 colour, 1 white),
 *                                          hue, saturation (0..255), value (0..100), white temperature, white
 *                                          brightness (percent), firmware major, minor, patch (1 each)
 *   00 01  on/off: state (1)            -> 00 01 01 MODE: on/off (1)
 *   00 0A  level: brightness % (1)      -> STATUS
 *   00 05  colour: h, s (0..255), v % (1 each)            -> STATUS (light mode 0)
 *   00 06  white: kelvin (2), lightness % (1)             -> 00 06 01 WHITE: kelvin (2), lightness (1) (light mode 1)
 *   00 07  effect: step count (1), steps                  -> STATUS
 *   05 00  firmware update: code (2), url length (1), url -> 05 01 00 (progress 0), then 05 01 01 (installed;
 *                                          the patch version goes up) or 05 01 02 (failed: empty url)
 * JSON commands ({"command": NAME, ...}, the app's @SerializedName names) -> {"command": NAME + "_RESPONSE",
 *   "payload": {"status": "SUCCESS"}, "success": true} unless noted:
 *   Cmdset_onoff_ble_mesh / _lightness_ / _light_hsl_ / _temp_lightness_ble_mesh  device_ble_mesh_infor
 *       {ble_mesh_addr, state | lightness | hue, saturation | temp_lightness}: the mesh light at that address
 *   Cmdset_onoff / _lightness / _light_hsl / _temp_lightness _dmx_multiple_zones  dmx_infor {dmx_addr[], ...}: the zones
 *   Cmdsync_states_ble_mesh -> payload.lights [{ble_mesh_addr, state, lightness, hue, saturation, temp_lightness}]
 *   Cmdsync_states_dmx_zone {device_info.zone_id[]} -> payload.zones [{dmx_addr, state, lightness, ...}]
 *   Cmdsync_dmx_zone_used {device_info.zone_id[]}: zones not listed are dropped
 *   SET_ONOFF_MODBUS device_modbus_infor {address, channel (255 = all), state}: relays
 *   ADD_MODBUS_DEVICE, ADD_MANAGEMENT_DEVICE payload {type, address}: attached devices
 *   CONFIG_MODBUS_SWITCH payload {address, buttons[], dim_switch[] {channel, mode}}: the switch's input modes
 *   CREATE_SCENE, EDIT_SCENE payload {id, actions}: the scene's actions kept under its id; a new id past
 *       setSceneCapacity(n) scenes -> status "FAIL", payload.error {code: 2} (no room left)
 *   DELETE_SCENE payload {id}: dropped.  RUN_SCENE payload {id}: the scene's "devices" actions applied to
 *       the mesh lights at their deviceId (TURN_ON, TURN_OFF, STATUS_REVERSAL, CHANGE_BRIGHTNESS %);
 *       an unknown id -> status "FAIL"
 *   CREATE_EVENT_TRIGGER, EDIT_EVENT_TRIGGER payload {id, ...}: the trigger kept under its id;
 *   DELETE_EVENT_TRIGGER payload {id}: dropped; EVENT_TRIGGER_STATUS payload {id, status}: its status set;
 *   CLEAN_TRIGGER_LIST payload {trigger_list}: triggers not listed are dropped
 *   SET_LOCK_DOOR_STATES payload {unlock} -> {"command": "CMD_STATE_LOCK_DOOR_RESPONSE", "payload": {"status": 1 | 0}}
 *   UPDATE_LINK_SWITCH -> {"command": "UPDATE_LINK_SWITCH_RESPONSE", "payload": {"status": "SUCCESS"}}
 *   Cmdset_IR_remote {device_ir_ac_infor | device_ir_light_infor}: the IR remote sends the code; the air
 *       conditioner's state is kept and the answer carries it as "device_ir_ac_infor"
 *   Cmdrecord_IR_remote: the remote learns the air conditioner pointed at it (setLearnedAirCondition);
 *       the answer carries it as "device_ir_ac_infor" and it becomes the kept state
 *   anything else: kept, answered as above.
 */
package stub.hub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonStreamParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class HubServer {
    /** One light: the hub's own, a mesh light behind it, or a DMX zone. */
    public static final class Light {
        private boolean on;
        private int lightMode = 1;
        private int hue;
        private int saturation;
        private int value = 100;
        private int kelvin = 4000;
        private int temperature = 50;
        private int lightness = 100;

        public synchronized boolean isOn() { return on; }
        public synchronized int getLightMode() { return lightMode; }
        public synchronized int getHue() { return hue; }
        public synchronized int getSaturation() { return saturation; }
        public synchronized int getValue() { return value; }
        public synchronized int getKelvin() { return kelvin; }
        /** white temperature, percent */
        public synchronized int getTemperature() { return temperature; }
        public synchronized int getLightness() { return lightness; }

        synchronized JsonObject toJson(String addressName, int address) {
            JsonObject o = new JsonObject();
            o.addProperty(addressName, address);
            o.addProperty("state", on ? 1 : 0);
            o.addProperty("lightness", lightness);
            o.addProperty("hue", hue);
            o.addProperty("saturation", saturation);
            o.addProperty("temp_lightness", temperature);
            return o;
        }
    }

    private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

    private final DatagramSocket discovery;
    private final ServerSocket idServer;
    private final ServerSocket commandServer;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private volatile boolean stopped;

    private volatile long physicId = 0x0A1B2C3D4E5FL;
    private volatile int typeNumber = 10023;
    private volatile int major = 1, minor = 0, patch = 0;
    private volatile long lastAppKey;
    private volatile int effectSteps;
    private volatile boolean lockUnlocked;
    private volatile JsonObject irAirCondition;
    private volatile JsonObject learnedAirCondition;
    private volatile JsonObject irLight;

    private final Light light = new Light();
    private final Map<Integer, Light> meshLights = new ConcurrentHashMap<>();
    private final Map<Integer, Light> zones = new ConcurrentHashMap<>();
    private final Map<String, Boolean> relays = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> attached = new ConcurrentHashMap<>();
    private final Map<String, Integer> switchModes = new ConcurrentHashMap<>();
    private final List<String> received = new CopyOnWriteArrayList<>();
    private final Map<Integer, JsonObject> scenes = new ConcurrentHashMap<>();
    private final Map<Integer, JsonObject> triggers = new ConcurrentHashMap<>();
    private volatile int sceneCapacity = Integer.MAX_VALUE;

    private HubServer(int discoveryPort, int idPort, int commandPort) throws IOException {
        discovery = new DatagramSocket(new InetSocketAddress(LOOPBACK, discoveryPort));
        idServer = new ServerSocket(idPort, 50, LOOPBACK);
        commandServer = new ServerSocket(commandPort, 50, LOOPBACK);
        thread("discovery", this::discoveryLoop);
        thread("id port", () -> acceptLoop(idServer));
        thread("command port", () -> acceptLoop(commandServer));
    }

    /** Starts a hub on these ports (0: any free port). */
    public static HubServer start(int discoveryPort, int idPort, int commandPort) throws IOException {
        return new HubServer(discoveryPort, idPort, commandPort);
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int d = args.length > 0 ? Integer.parseInt(args[0]) : 22488;
        int i = args.length > 1 ? Integer.parseInt(args[1]) : 22481;
        int c = args.length > 2 ? Integer.parseInt(args[2]) : 22480;
        HubServer hub = start(d, i, c);
        System.out.println("[HubServer] device " + String.format("%012x", hub.physicId) + " on 127.0.0.1: discovery "
                + hub.discoveryPort() + "/udp, id " + hub.idPort() + "/tcp, commands " + hub.commandPort() + "/tcp");
        new java.util.concurrent.CountDownLatch(1).await(); // its threads are daemons: run until killed
    }

    public int discoveryPort() { return discovery.getLocalPort(); }
    public int idPort() { return idServer.getLocalPort(); }
    public int commandPort() { return commandServer.getLocalPort(); }

    /** The id (48 bits) and type number the hub reports. */
    public HubServer setIdentity(long physicId, int typeNumber) {
        this.physicId = physicId & 0xFFFFFFFFFFFFL;
        this.typeNumber = typeNumber;
        return this;
    }

    public long physicId() { return physicId; }
    public Light light() { return light; }
    /** the mesh light at this address, made on first use */
    public Light meshLight(int address) { return meshLights.computeIfAbsent(address, a -> new Light()); }
    /** the DMX zone at this (0-based) address, made on first use */
    public Light zone(int address) { return zones.computeIfAbsent(address, a -> new Light()); }
    public Set<Integer> zoneAddresses() { return new java.util.TreeSet<>(zones.keySet()); }
    public boolean relay(int address, int channel) { return relays.getOrDefault(address + ":" + channel, false); }
    /** the mode CONFIG_MODBUS_SWITCH set for this input of the RS485 switch at this address, null before any */
    public Integer switchMode(int address, int channel) { return switchModes.get(address + ":" + channel); }
    /** RS485 / management devices added to the hub: address -> type */
    public Map<Integer, Integer> attachedDevices() { return new TreeMap<>(attached); }
    public long lastAppKey() { return lastAppKey; }
    public int effectSteps() { return effectSteps; }
    public boolean isLockUnlocked() { return lockUnlocked; }
    /** the air conditioner's state the IR remote holds (JSON of device_ir_ac_infor), null before any */
    public String irAirCondition() { return irAirCondition == null ? null : irAirCondition.toString(); }
    /** the last light code the IR remote sent (JSON of device_ir_light_infor), null before any */
    public String irLight() { return irLight == null ? null : irLight.toString(); }
    /** what the IR remote learns on Cmdrecord_IR_remote (JSON of device_ir_ac_infor) */
    public HubServer setLearnedAirCondition(String json) {
        learnedAirCondition = JsonParser.parseString(json).getAsJsonObject();
        return this;
    }
    public String firmwareVersion() { return major + "." + minor + "." + patch; }
    /** the actions of the stored scene with this id ({devices, DMXDevices, modbusDevices}), or null */
    public JsonObject scene(int id) { JsonObject s = scenes.get(id); return s == null ? null : s.deepCopy(); }
    public Set<Integer> sceneIds() { return new java.util.TreeSet<>(scenes.keySet()); }
    /** the most scenes the hub keeps */
    public HubServer setSceneCapacity(int capacity) { sceneCapacity = capacity; return this; }
    /** the payload of the stored trigger (automation) with this rule number, or null */
    public JsonObject trigger(int id) { JsonObject t = triggers.get(id); return t == null ? null : t.deepCopy(); }
    public Set<Integer> triggerIds() { return new java.util.TreeSet<>(triggers.keySet()); }
    /** names of the commands received, oldest first (binary ones as their opcode, e.g. "0001") */
    public List<String> receivedCommands() { return Collections.unmodifiableList(new ArrayList<>(received)); }

    public void stop() {
        stopped = true;
        discovery.close();
        close(idServer);
        close(commandServer);
        for (Socket s : clients) close(s);
    }

    // ------------------------------------------------------------------ network

    private void discoveryLoop() {
        byte[] buffer = new byte[512];
        while (!stopped) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                discovery.receive(packet);
                byte[] answer = new byte[4];
                discovery.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
            } catch (IOException e) {
                if (stopped) return;
            }
        }
    }

    private void acceptLoop(ServerSocket server) {
        while (!stopped) {
            try {
                Socket socket = server.accept();
                socket.setTcpNoDelay(true);
                clients.add(socket);
                thread("client " + socket.getRemoteSocketAddress(), () -> serve(socket));
            } catch (IOException e) {
                if (stopped) return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                byte[] chunk = java.util.Arrays.copyOf(buffer, count);
                for (byte[] reply : handle(chunk)) {
                    out.write(reply);
                    out.flush();
                    if (reply.length > 0) pause();
                }
            }
        } catch (IOException e) {
            // client gone
        } finally {
            clients.remove(socket);
        }
    }

    /** the replies to one command, in order */
    synchronized List<byte[]> handle(byte[] chunk) {
        List<byte[]> replies = new ArrayList<>();
        if (chunk.length > 0 && chunk[0] == '{') {
            // one read may hold several commands the app wrote back to back
            String text = new String(chunk, StandardCharsets.UTF_8);
            List<String> commands = new ArrayList<>();
            try {
                JsonStreamParser objects = new JsonStreamParser(text);
                while (objects.hasNext()) commands.add(objects.next().toString());
            } catch (RuntimeException e) {
                commands = Collections.singletonList(text);
            }
            for (String command : commands) replies.add(handleJson(command).getBytes(StandardCharsets.UTF_8));
            return replies;
        }
        if (chunk.length < 10) return replies;
        int opcode = ((chunk[0] & 0xFF) << 8) | (chunk[1] & 0xFF);
        lastAppKey = longAt(chunk, 2);
        received.add(String.format("%04X", opcode));
        switch (opcode) {
            case 0x0909:
                replies.add(version());
                break;
            case 0x0209:
                replies.add(status());
                break;
            case 0x0001:
                synchronized (light) { light.on = u8(chunk, 10) == 1; }
                replies.add(frame(0x00, 0x01, 0x01, light.isOn() ? 1 : 0));
                break;
            case 0x000A:
                synchronized (light) { light.value = u8(chunk, 10); light.lightness = u8(chunk, 10); }
                replies.add(status());
                break;
            case 0x0005:
                synchronized (light) {
                    light.lightMode = 0;
                    light.hue = u8(chunk, 10);
                    light.saturation = u8(chunk, 11);
                    light.value = u8(chunk, 12);
                }
                replies.add(status());
                break;
            case 0x0006: {
                int kelvin = (u8(chunk, 10) << 8) | u8(chunk, 11);
                synchronized (light) {
                    light.lightMode = 1;
                    light.kelvin = kelvin;
                    light.temperature = Math.max(0, Math.min(100, (kelvin - 2700) * 100 / 3800));
                    light.lightness = u8(chunk, 12);
                }
                replies.add(frame(0x00, 0x06, 0x01, kelvin >> 8, kelvin & 0xFF, light.getLightness()));
                break;
            }
            case 0x0007:
                effectSteps = u8(chunk, 10);
                replies.add(status());
                break;
            case 0x0500: {
                int urlLength = u8(chunk, 12);
                replies.add(frame(0x05, 0x01, 0x00, 0));
                if (urlLength > 0) {
                    patch++;
                    replies.add(frame(0x05, 0x01, 0x01));
                } else {
                    replies.add(frame(0x05, 0x01, 0x02));
                }
                break;
            }
            default:
                break;
        }
        return replies;
    }

    private String handleJson(String text) {
        JsonObject command;
        try {
            command = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return answer("UNKNOWN", "FAILED", null);
        }
        String name = string(command, "command");
        received.add(name);
        JsonObject payload = new JsonObject();
        switch (name) {
            case "Cmdset_onoff_ble_mesh":
            case "Cmdset_lightness_ble_mesh":
            case "Cmdset_light_hsl_ble_mesh":
            case "Cmdset_temp_lightness_ble_mesh": {
                JsonObject info = object(command, "device_ble_mesh_infor");
                apply(meshLight(integer(info, "ble_mesh_addr", 0)), info);
                break;
            }
            case "Cmdset_onoff_dmx_multiple_zones":
            case "Cmdset_lightness_dmx_multiple_zones":
            case "Cmdset_light_hsl_dmx_multiple_zones":
            case "Cmdset_temp_lightness_dmx_multiple_zones": {
                JsonObject info = object(command, "dmx_infor");
                for (int address : integers(info, "dmx_addr")) apply(zone(address), info);
                break;
            }
            case "Cmdsync_states_ble_mesh": {
                JsonArray lights = new JsonArray();
                for (Map.Entry<Integer, Light> e : new TreeMap<>(meshLights).entrySet()) {
                    lights.add(e.getValue().toJson("ble_mesh_addr", e.getKey()));
                }
                payload.add("lights", lights);
                break;
            }
            case "Cmdsync_states_dmx_zone": {
                JsonArray list = new JsonArray();
                for (int address : integers(object(command, "device_info"), "zone_id")) {
                    list.add(zone(address).toJson("dmx_addr", address));
                }
                payload.add("zones", list);
                break;
            }
            case "Cmdsync_dmx_zone_used": {
                List<Integer> used = integers(object(command, "device_info"), "zone_id");
                zones.keySet().retainAll(used);
                for (int address : used) zone(address);
                break;
            }
            case "SET_ONOFF_MODBUS": {
                JsonObject info = object(command, "device_modbus_infor");
                int address = integer(info, "address", 0);
                int channel = integer(info, "channel", 0);
                boolean on = integer(info, "state", 0) == 1;
                if (channel == 255) {
                    for (int c = 0; c < 4; c++) relays.put(address + ":" + c, on);
                } else {
                    relays.put(address + ":" + channel, on);
                }
                break;
            }
            case "ADD_MODBUS_DEVICE":
            case "ADD_MANAGEMENT_DEVICE": {
                JsonObject info = object(command, "payload");
                attached.put(integer(info, "address", 0), integer(info, "type", 0));
                break;
            }
            case "CONFIG_MODBUS_SWITCH": {
                JsonObject info = object(command, "payload");
                for (String list : new String[]{"buttons", "dim_switch"}) {
                    if (!info.has(list) || !info.get(list).isJsonArray()) continue;
                    for (JsonElement e : info.getAsJsonArray(list)) {
                        JsonObject input = e.getAsJsonObject();
                        switchModes.put(integer(info, "address", 0) + ":" + integer(input, "channel", 0), integer(input, "mode", 0));
                    }
                }
                break;
            }
            case "SET_LOCK_DOOR_STATES": {
                JsonObject info = object(command, "payload");
                lockUnlocked = integer(info, "unlock", 0) == 1;
                JsonObject reply = new JsonObject();
                reply.addProperty("command", "CMD_STATE_LOCK_DOOR_RESPONSE");
                JsonObject status = new JsonObject();
                status.addProperty("status", lockUnlocked ? 1 : 0);
                reply.add("payload", status);
                return reply.toString();
            }
            case "Cmdset_IR_remote":
            case "Cmdrecord_IR_remote": {
                if (name.equals("Cmdrecord_IR_remote") && learnedAirCondition != null) irAirCondition = learnedAirCondition.deepCopy();
                if (command.has("device_ir_ac_infor")) irAirCondition = object(command, "device_ir_ac_infor");
                if (command.has("device_ir_light_infor")) irLight = object(command, "device_ir_light_infor");
                JsonObject reply = JsonParser.parseString(answer(name, "SUCCESS", payload)).getAsJsonObject();
                if (irAirCondition != null) reply.add("device_ir_ac_infor", irAirCondition.deepCopy());
                return reply.toString();
            }
            case "CREATE_SCENE":
            case "EDIT_SCENE": {
                JsonObject info = object(command, "payload");
                int id = integer(info, "id", 0);
                if (!scenes.containsKey(id) && scenes.size() >= sceneCapacity) {
                    JsonObject error = new JsonObject();
                    error.addProperty("code", 2);
                    payload.add("error", error);
                    return answer(name, "FAIL", payload);
                }
                scenes.put(id, info.has("actions") ? info.getAsJsonObject("actions") : new JsonObject());
                break;
            }
            case "DELETE_SCENE":
                scenes.remove(integer(object(command, "payload"), "id", 0));
                break;
            case "RUN_SCENE": {
                JsonObject scene = scenes.get(integer(object(command, "payload"), "id", 0));
                if (scene == null) return answer(name, "FAIL", payload);
                runScene(object(scene, "devices"));
                break;
            }
            case "CREATE_EVENT_TRIGGER":
            case "EDIT_EVENT_TRIGGER": {
                JsonObject info = object(command, "payload");
                triggers.put(integer(info, "id", 0), info);
                break;
            }
            case "DELETE_EVENT_TRIGGER":
                triggers.remove(integer(object(command, "payload"), "id", 0));
                break;
            case "EVENT_TRIGGER_STATUS": {
                JsonObject info = object(command, "payload");
                JsonObject trigger = triggers.get(integer(info, "id", 0));
                if (trigger != null) trigger.addProperty("status", integer(info, "status", 0));
                break;
            }
            case "CLEAN_TRIGGER_LIST":
                triggers.keySet().retainAll(integers(object(command, "payload"), "trigger_list"));
                break;
            default:
                break;
        }
        return answer(name, "SUCCESS", payload);
    }

    private static String answer(String name, String status, JsonObject payload) {
        JsonObject reply = new JsonObject();
        reply.addProperty("command", name + "_RESPONSE");
        JsonObject p = payload == null ? new JsonObject() : payload;
        p.addProperty("status", status);
        reply.add("payload", p);
        reply.addProperty("success", "SUCCESS".equals(status));
        return new Gson().toJson(reply);
    }

    /** A scene's mesh-light actions: {TURN_ON: [{deviceId, value}], TURN_OFF, STATUS_REVERSAL, CHANGE_BRIGHTNESS}. */
    private void runScene(JsonObject devices) {
        for (String kind : new String[]{"TURN_ON", "TURN_OFF", "STATUS_REVERSAL", "CHANGE_BRIGHTNESS"}) {
            if (!devices.has(kind) || !devices.get(kind).isJsonArray()) continue;
            for (JsonElement e : devices.getAsJsonArray(kind)) {
                JsonObject action = e.getAsJsonObject();
                Light target = meshLight(integer(action, "deviceId", 0));
                List<Integer> value = integers(action, "value");
                synchronized (target) {
                    if (kind.equals("TURN_ON")) target.on = true;
                    else if (kind.equals("TURN_OFF")) target.on = false;
                    else if (kind.equals("STATUS_REVERSAL")) target.on = !target.on;
                    else if (!value.isEmpty()) target.lightness = value.get(0);
                }
            }
        }
    }

    private static void apply(Light target, JsonObject info) {
        synchronized (target) {
            if (info.has("state")) target.on = integer(info, "state", 0) == 1;
            if (info.has("lightness")) target.lightness = integer(info, "lightness", 0);
            if (info.has("hue")) {
                target.hue = integer(info, "hue", 0);
                target.lightMode = 0;
            }
            if (info.has("saturation")) target.saturation = integer(info, "saturation", 0);
            if (info.has("temp_lightness")) {
                target.temperature = integer(info, "temp_lightness", 0);
                target.lightMode = 1;
            }
        }
    }

    // ------------------------------------------------------------------ frames

    private byte[] version() {
        return frame(0x09, 0x09, 0x01, typeNumber >> 8, typeNumber & 0xFF, light.isOn() ? 1 : 0, major, minor, patch);
    }

    private byte[] status() {
        synchronized (light) {
            return frame(0x02, 0x09, 0x01, typeNumber >> 8, typeNumber & 0xFF, light.on ? 1 : 0, light.lightMode,
                    light.hue, light.saturation, light.value, light.temperature, light.lightness, major, minor, patch);
        }
    }

    /** header, this device's id, then the fields (one byte each) */
    private byte[] frame(int h0, int h1, int h2, int... fields) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(h0);
        out.write(h1);
        out.write(h2);
        for (int i = 5; i >= 0; i--) out.write((int) (physicId >> (8 * i)));
        for (int f : fields) out.write(f);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ helpers

    private static int u8(byte[] data, int index) {
        return index < data.length ? data[index] & 0xFF : 0;
    }

    private static long longAt(byte[] data, int index) {
        long value = 0;
        for (int i = 0; i < 8; i++) value = (value << 8) | u8(data, index + i);
        return value;
    }

    private static JsonObject object(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    private static int integer(JsonObject o, String name, int fallback) {
        JsonElement e = o.get(name);
        try {
            return e != null && e.isJsonPrimitive() ? e.getAsInt() : fallback;
        } catch (NumberFormatException ex) {
            return fallback;
        }
    }

    private static List<Integer> integers(JsonObject o, String name) {
        List<Integer> list = new ArrayList<>();
        JsonElement e = o.get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) list.add(item.getAsInt());
        }
        return list;
    }

    /** lets a reply reach the app as its own read */
    private static void pause() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void close(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
            // closing
        }
    }

    private static void thread(String name, Runnable body) {
        Thread t = new Thread(body, "HubServer " + name);
        t.setDaemon(true);
        t.start();
    }
}
