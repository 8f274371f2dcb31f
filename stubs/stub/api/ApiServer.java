/*
 * Stand-in for the app's cloud HTTP API server: the backend that the client api.HueService talks
 * to (accounts in a Cognito-style user pool, the account's lights/groups/scenes/... and sharing
 * between accounts). That server can't be had; this one keeps everything in memory.
 *
 * Plain JDK HTTP server (com.sun.net.httpserver) + Gson. Listens on 127.0.0.1 only.
 *   by hand:  mvn -q -o compile && mvn -q -o exec:java -Dexec.mainClass=stub.api.ApiServer -Dexec.args=8080
 *             (two runs: -Dexec.args would also replace the arguments of the build's own exec steps)
 *   in tests: ApiServer s = ApiServer.start(0); s.port(); s.lastCodeFor("a@b.example"); s.stop();
 * Server-wide lists (the device types by group, the firmware versions) come from catalog.json beside
 * this class; the firmware entries point at the files it serves under /static.
 *
 * ===================================== PROTOCOL =====================================
 * Bodies are JSON (UTF-8). JSON names are the app's @SerializedName names.
 *
 * Envelope (com.torronex.hueservice.bean):
 *   success -> HTTP 200  {"success": true, "data": <DATA>}       (DATA is null for "Void" calls)
 *   error   -> HTTP 4xx  {"success": false, "code": "<ServiceErrorType name>",
 *                         "errors": [{"message": "...", "field": "<json name or null>"}]}
 *              (ErrorResponse / ServiceVoidResponse with ErrorMessage{message, field})
 *   codes: UserNotConfirmedException, NotAuthorizedException, UsernameExistsException,
 *          CodeMismatchException, InvalidPasswordException, MeshAddressExisted, UnKnown (anything
 *          else: not found, bad request, sharing disabled, device held by another account).
 *   HTTP status: 400 bad request / weak password / bad code / not confirmed, 401 NotAuthorized,
 *          403 refused (disabled share, not yours), 404 not found, 409 exists / mesh address in use.
 *
 * Auth: calls marked [B] need "Authorization: Bearer <access_token>" (any scheme word is accepted
 *   before the token). Missing, unknown or expired token -> 401 NotAuthorizedException.
 *   Tokens live expires_in seconds (3600; setTokenLifetime for tests). Passwords: >= 6 characters,
 *   else 400 InvalidPasswordException. Emails are matched case-insensitively, phone numbers exactly
 *   as sent (the client sends the international form, +84...). Codes are 6 digits, printed on
 *   stdout as "[ApiServer] <purpose> code for <contact>: <code>" and given by lastCodeFor(contact).
 *
 * JSON shapes used below:
 *   User     {id, email, phone_number, first_name, last_name, name, avatar_url, app_key(number)}
 *            (requests may add "password"; the server never returns it)
 *   Tokens   TokenResponse {access_token, token_type:"Bearer", refresh_token, expires_in:"3600"}
 *   Item     any object of a collection; "id" (string) is kept when the client sends a non-empty
 *            one, else the server assigns a UUID; "created"/"updated" strings
 *            ("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", GMT) are set by the server.
 *
 * | method | path                               | request body                              | response data                         | errors |
 * |--------|------------------------------------|-------------------------------------------|---------------------------------------|--------|
 * | POST   | /auth/register/email               | User {email, password, first_name, ...}   | User (unconfirmed; code sent)          | UsernameExists 409, InvalidPassword 400, UnKnown 400 (no email) |
 * | POST   | /auth/register/phone               | User {phone_number, password, ...}        | User (unconfirmed; code sent)          | same |
 * | POST   | /auth/confirm                      | {email | phone_number, confirmation_code} | null                                   | CodeMismatch 400, UnKnown 404 |
 * | POST   | /auth/confirm/resend               | {email | phone_number}                    | null (new code)                        | UnKnown 404 / 400 (already confirmed) |
 * | POST   | /auth/login/email                  | User {email, password}                    | Tokens; for an account that must set a new password only {session_key} | NotAuthorized 401, UserNotConfirmed 400 |
 * | POST   | /auth/login/phone                  | User {phone_number, password}             | as above                               | as above |
 * | POST   | /auth/new-password                 | UserCredentials {email, name, password, session_key} | Tokens                      | NotAuthorized 401 (bad session), InvalidPassword 400 |
 * | POST   | /auth/token/login  (loginHueV1)    | Tokens {access_token} (or [B])            | User                                   | NotAuthorized 401 |
 * | POST   | /auth/refresh                      | {refresh_token}                           | User + Tokens fields (new access_token)| NotAuthorized 401 |
 * | POST   | /auth/pin/email, /auth/pin/phone   | VerificationCodeResponse {email | phone_number} | null (reset PIN sent)            | UnKnown 404 |
 * | POST   | /auth/reset/email, /auth/reset/phone | PasswordReset {email | phone_number, password, confirmation_code} | null       | CodeMismatch 400, InvalidPassword 400, UnKnown 404 |
 * | GET    | /users/me                     [B]  |                                           | User                                   | |
 * | PUT    | /users/me                     [B]  | User (first_name, last_name, name, avatar_url, phone_number are taken) | User      | UsernameExists 409 (phone in use) |
 * | PUT    | /users/me/password            [B]  | PasswordChange {previous_password, proposed_password} | null                   | NotAuthorized 401 (wrong previous), InvalidPassword 400 |
 * | DELETE | /users/me[?account=<id|email|phone>, URL-encoded] [B] |                                     | null (account, its data and its shares removed) | UnKnown 403 (account names another user) |
 * | POST   | /users/me/device-tokens       [B]  | {token}                                   | null                                   | |
 * | DELETE | /users/me/device-tokens/{token} [B]|                                           | null                                   | UnKnown 404 |
 * | GET    | /all-information              [B]  |                                           | AllInfo {setting, devices (with dmx_zones), scenes, rules, schedules, DeviceSetting, GroupSetting, loggedin_devices, hub_devices [{id, device_id, parent_id}], reversing_switches, effects (with steps), firmwares, device_group_types, SharingUser [{id, main_user_id, anonymous_user_id, anable_share}], locations (with groups), dmx_effects} | |
 * | GET    | /{coll}                       [B]  |                                           | [Item]                                 | |
 * | GET    | /{coll}/{id}                  [B]  |                                           | Item                                   | UnKnown 404 |
 * | POST   | /{coll}                       [B]  | Item, or [Item] (then the answer is a list) | Item / [Item]                        | see below |
 * | PUT    | /{coll}                       [B]  | [Item] or Item: upsert by id (batch update, e.g. updateDevices) | [Item] / Item    | |
 * | PUT    | /{coll}/{id}                  [B]  | Item (fields given replace stored ones)   | Item                                   | UnKnown 404 |
 * | DELETE | /{coll}/{id}                  [B]  |                                           | null                                   | UnKnown 404 |
 *   {coll} and what the server does with it:
 *   locations          LocationBody {id, name, is_default, ..., groups:[Group]}; groups in the body are
 *                      stored in /groups with location_id; answers carry "groups". DELETE removes its groups.
 *   groups             Group {id, location_id, name, mesh_address, image_url, ...}. DELETE ends its shares.
 *   devices            Device / AddDeviceBody (JSON names of com.torronex.bean.Device). A physic_id already
 *                      stored for this account updates that device; one held by another account ->
 *                      409 UnKnown "AlreadyExists". dmx_zones in the body replace the device's zones in
 *                      /zones (parent_id = device id); answers carry "dmx_zones". DELETE removes its zones.
 *   zones              Zone {id, parent_id (device id), zone_address, name, on_status, h, s, brightness, k_temp}
 *   scenes             Scene {id, name, ..., actions:[Action]}          actions get id + scene_id
 *   automations        Automation {..., actions, conditions, scenes}    actions/conditions get id + rule_id
 *   schedules          Schedule {id, group_id, ..., actions, conditions} actions/conditions get id + schedule_id
 *   effects            EffectBody {id, name, ..., steps:[EffectStep]}   steps get id + effect_id
 *   dmx-effects        MelteTra {id, device_id, name, h, s, ...}
 *   reversing-switches RaltaLorData {id, src_switch_id, dest_switch_id, src_button_number, dest_button_number}.
 *                      POST/PUT /reversing-switches with RaltaLorGroupData {src_switch_id, dest_switch_id,
 *                      links:[{src_button_number, dest_button_number}]} replaces every link of that
 *                      switch pair and answers [RaltaLorData].
 *                      DELETE /reversing-switches?src_switch_id=..&dest_switch_id=.. removes the pair's links.
 *   mesh-info          PhoneDeviceMeshInfo {id, mesh_address, sequence_number, device_name, device_id};
 *                      a mesh_address used by another phone entry or device of the account ->
 *                      409 MeshAddressExisted.
 *   group-settings     GroupSetting {id, group_id, icon};  device-settings  DeviceSetting {device_id, ...}
 *   notifications      NotificationItem {id, title, message, time}; written by the server (sharing
 *                      events). GET /notifications?page=1&per_page=20 answers a DataPage
 *                      {meta_data:{current_page, total, prev_page_url, next_page_url}, results:[NotificationItem]},
 *                      newest first.
 * | GET    | /user-settings                [B]  |                                           | UserSetting or null                    | |
 * | POST/PUT | /user-settings              [B]  | UserSetting {id, user_id, notification_enable, ...} | UserSetting (user_id set) | |
 * | GET    | /notification-configs         [B]  |                                           | NotificationConfig or null             | |
 * | POST/PUT | /notification-configs       [B]  | NotificationConfig (stored as sent)       | NotificationConfig                     | |
 * | GET    | /devices/{physic_id}/status   [B]  |                                           | StatusResponse {status: "NotAdded" | "DeviceOwner" (this account) | "AlreadyExists" (another account)} | UnKnown 400 (not a number) |
 * | POST   | /files                        [B]  | multipart/form-data (first part is the file) or the raw bytes; ?name= optional | ImageUploadResponse {fileKey} | UnKnown 400 (empty) |
 * | GET    | /files/{fileKey}                   |                                           | the stored bytes (not enveloped)       | UnKnown 404 |
 * | GET    | /static/{path}                     |                                           | the file stub/api/static/{path} beside this class (not enveloped): firmware images | UnKnown 404 |
 *   Sharing. A share = ShareOwnerInfo {id, owner, owner_name, guest, guest_name, email, avatar,
 *   shared_appkey, enable_share}; "email"/"avatar" are those of the other side. The host scans the
 *   guest's UserQR and shares chosen groups; SharingGroupDetail {id, owner, sharinguser_id (share id),
 *   group_id, enable_share, expired_time}; group = DeviceLocation {id, location_id, name}.
 * | POST   | /sharing/request  (host)      [B]  | UserQR {guest, guest_name, owner_name, shared_appkey, enable_share} | ShareOwnerInfo (new, or the existing share with this guest) | UnKnown 404 (no such guest), 400 (self) |
 * | GET    | /sharing/users    (host)      [B]  |                                           | [ShareOwnerInfo] the guests I share with | |
 * | PUT    | /sharing/users/{shareId} (host) [B]| {enable_share}                            | ShareOwnerInfo                         | UnKnown 404 |
 * | DELETE | /sharing/users/{shareId} (host or guest) [B] |                                 | null (share and its groups removed)    | UnKnown 404 |
 * | GET    | /sharing/users/{shareId}/groups (host) [B] |                                   | [SharingGroupResponse {sharinggroup_object, group}] | UnKnown 404 |
 * | POST   | /sharing/groups   (host)      [B]  | SharingGroupRequest {sharinguser_id, group_id, enable_share (default true), expired_time} or a list; group_id may also be a sharing-group id (then that record is updated) | SharingGroupDetail / [..] | UnKnown 404 (share or group) |
 * | DELETE | /sharing/groups/{sharingGroupId} (host) [B] |                                  | null                                   | UnKnown 404 |
 * | GET    | /sharing/invites  (guest)     [B]  |                                           | [ShareOwnerInfo] the hosts sharing with me | |
 * | GET    | /sharing/invites/{shareId}/groups (guest) [B] |                                | [SharingGroupInfo {sharinggroup_object, group, devices}]; only enabled groups, [] when the share is disabled | UnKnown 404 |
 * | POST   | /sharing/groups/{sharingGroupId}/control  [B] | HsvColorBody {hsv_color:[h,s,v]} or ColorTemperatureBody {ktemp:[k_temp, brightness]} | null; sets h,s(,brightness) or k_temp(,brightness) on the host's devices of the group | UnKnown 403 (share or group disabled), 404, 400 |
 * | POST   | /sharing/groups/{sharingGroupId}/settings [B] | OnStatusBody {on_status}          | null; sets on_status on the host's devices of the group | as above |
 * ======================================================================================
 */
package stub.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {

    static final String UNKNOWN = "UnKnown", NOT_CONFIRMED = "UserNotConfirmedException",
            NOT_AUTHORIZED = "NotAuthorizedException", EXISTS = "UsernameExistsException",
            CODE_MISMATCH = "CodeMismatchException", BAD_PASSWORD = "InvalidPasswordException",
            MESH_EXISTS = "MeshAddressExisted";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'.000000Z'").withZone(ZoneOffset.UTC);
    private static final Set<String> COLLECTIONS = Set.of("locations", "groups", "devices", "zones",
            "scenes", "automations", "schedules", "effects", "dmx-effects", "reversing-switches",
            "mesh-info", "group-settings", "device-settings", "notifications");
    private static final Set<String> SINGLES = Set.of("user-settings", "notification-configs");
    /** Nested lists whose entries get an id and a link to their parent: {list key, link key}. */
    private static final Map<String, String[][]> CHILDREN = Map.of(
            "scenes", new String[][]{{"actions", "scene_id"}},
            "automations", new String[][]{{"actions", "rule_id"}, {"conditions", "rule_id"}},
            "schedules", new String[][]{{"actions", "schedule_id"}, {"conditions", "schedule_id"}},
            "effects", new String[][]{{"steps", "effect_id"}});
    private static final String[] PROFILE = {"first_name", "last_name", "name", "avatar_url"};

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();      // contact -> {code, purpose}
    private final Map<String, String> lastCodes = new HashMap<>();    // contact -> last code made
    private final Map<String, Object[]> tokens = new HashMap<>();     // access token -> {account id, expiry ms}
    private final Map<String, String> refreshTokens = new HashMap<>(); // refresh token -> account id
    private final Map<String, FileBody> files = new HashMap<>();
    private final Map<String, JsonArray> catalog = new HashMap<>();  // firmwares, device_group_types
    private final Map<String, JsonObject> shares = new LinkedHashMap<>();
    private final Map<String, JsonObject> sharingGroups = new LinkedHashMap<>();
    private long tokenLifetime = 3600;

    private static final class Account {
        final String id = UUID.randomUUID().toString();
        final long appKey;
        String email, phone, password, sessionKey;
        boolean confirmed, mustChangePassword;
        final JsonObject profile = new JsonObject();
        final Set<String> deviceTokens = new LinkedHashSet<>();
        final Map<String, Map<String, JsonObject>> data = new HashMap<>();
        final Map<String, JsonObject> singles = new HashMap<>();

        Account(long appKey) {
            this.appKey = appKey;
        }

        Map<String, JsonObject> coll(String name) {
            return data.computeIfAbsent(name, k -> new LinkedHashMap<>());
        }
    }

    private static final class FileBody {
        final byte[] data;
        final String type;

        FileBody(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    static final class ApiError extends RuntimeException {
        final int status;
        final String code, field;

        ApiError(int status, String code, String message, String field) {
            super(message);
            this.status = status;
            this.code = code;
            this.field = field;
        }
    }

    private ApiServer(int port) throws IOException {
        // The server-wide lists ship beside this class (catalog.json, on the class path).
        try (InputStream in = ApiServer.class.getResourceAsStream("catalog.json")) {
            JsonObject lists = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            for (String name : lists.keySet()) if (lists.get(name).isJsonArray()) catalog.put(name, lists.getAsJsonArray(name));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last confirmation / reset code made for an email or phone number, or null. */
    public synchronized String lastCodeFor(String emailOrPhone) {
        return lastCodes.get(normal(emailOrPhone));
    }

    /** An account made by an administrator: confirmed, but it must set a new password first. */
    public synchronized void createTemporaryAccount(String email, String temporaryPassword) {
        if (findAccount("email", normal(email)) != null) throw new IllegalArgumentException("exists: " + email);
        Account a = newAccount();
        a.email = normal(email);
        a.password = temporaryPassword;
        a.confirmed = true;
        a.mustChangePassword = true;
    }

    public synchronized void setTokenLifetime(long seconds) {
        tokenLifetime = seconds;
    }

    /**
     * Replaces a server-wide list sent in all-information, "firmwares" or "device_group_types"
     * (loaded from catalog.json at start).
     */
    public synchronized void setCatalog(String name, String jsonArray) {
        catalog.put(name, JsonParser.parseString(jsonArray).getAsJsonArray());
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[ApiServer] listening on http://127.0.0.1:" + server.port());
    }

    // ---------------------------------------------------------------- HTTP

    private static final class Req {
        final String method, path, auth, contentType;
        final String[] seg;
        final Map<String, String> query = new HashMap<>();
        final byte[] body;
        final List<String> params = new ArrayList<>();

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            seg = Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    int i = kv.indexOf('=');
                    query.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                            i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
            body = ex.getRequestBody().readAllBytes();
            auth = ex.getRequestHeaders().getFirst("Authorization");
            contentType = ex.getRequestHeaders().getFirst("Content-Type");
        }

        /** Matches method and path; "*" matches one segment and is kept in params. */
        boolean is(String m, String pattern) {
            String[] ps = pattern.split("/");
            if (!method.equals(m) || ps.length != seg.length) return false;
            List<String> found = new ArrayList<>();
            for (int i = 0; i < ps.length; i++) {
                if (ps[i].equals("*")) found.add(seg[i]);
                else if (!ps[i].equals(seg[i])) return false;
            }
            params.clear();
            params.addAll(found);
            return true;
        }

        String p(int i) {
            return params.get(i);
        }

        JsonElement json() {
            JsonElement e = body.length == 0 ? JsonNull.INSTANCE
                    : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (!e.isJsonObject() && !e.isJsonArray()) throw err(400, UNKNOWN, "a JSON body is expected", null);
            return e;
        }

        JsonObject obj() {
            JsonElement e = json();
            if (!e.isJsonObject()) throw err(400, UNKNOWN, "a JSON object is expected", null);
            return e.getAsJsonObject();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Req r = new Req(ex);
            Object result;
            synchronized (this) {
                result = route(r);
            }
            if (result instanceof FileBody) {
                out = ((FileBody) result).data;
                type = ((FileBody) result).type;
            } else {
                JsonObject env = new JsonObject();
                env.addProperty("success", true);
                env.add("data", result == null ? JsonNull.INSTANCE : (JsonElement) result);
                out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            out = errorBody(e);
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException
                 | NumberFormatException | ClassCastException e) {
            status = 400;
            out = errorBody(err(400, UNKNOWN, "bad request: " + e.getMessage(), null));
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = errorBody(err(500, UNKNOWN, String.valueOf(e), null));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] errorBody(ApiError e) {
        JsonObject message = new JsonObject();
        message.addProperty("message", e.getMessage());
        message.addProperty("field", e.field);
        JsonArray errors = new JsonArray();
        errors.add(message);
        JsonObject body = new JsonObject();
        body.addProperty("success", false);
        body.addProperty("code", e.code);
        body.add("errors", errors);
        return GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
    }

    static ApiError err(int status, String code, String message, String field) {
        return new ApiError(status, code, message, field);
    }

    static ApiError notFound(String what, String id) {
        return err(404, UNKNOWN, "no " + what + " " + id, null);
    }

    private Object route(Req r) {
        if (r.is("POST", "auth/register/email")) return register(r.obj(), "email");
        if (r.is("POST", "auth/register/phone")) return register(r.obj(), "phone_number");
        if (r.is("POST", "auth/confirm")) return confirm(r.obj());
        if (r.is("POST", "auth/confirm/resend")) return resend(r.obj());
        if (r.is("POST", "auth/login/email")) return login(r.obj(), "email");
        if (r.is("POST", "auth/login/phone")) return login(r.obj(), "phone_number");
        if (r.is("POST", "auth/new-password")) return newPassword(r.obj());
        if (r.is("POST", "auth/refresh")) return refresh(r.obj());
        if (r.is("POST", "auth/pin/email")) return pin(r.obj(), "email");
        if (r.is("POST", "auth/pin/phone")) return pin(r.obj(), "phone_number");
        if (r.is("POST", "auth/reset/email")) return reset(r.obj(), "email");
        if (r.is("POST", "auth/reset/phone")) return reset(r.obj(), "phone_number");
        if (r.is("POST", "auth/token/login")) {
            String token = r.body.length > 0 ? str(r.obj(), "access_token") : null;
            return userJson(token != null ? accountFor(token) : authorize(r));
        }
        if (r.method.equals("GET") && r.seg.length > 1 && r.seg[0].equals("static")) {
            try (InputStream in = ApiServer.class.getResourceAsStream(r.path.substring(1))) {
                if (in == null) throw notFound("file", r.path);
                return new FileBody(in.readAllBytes(), "application/octet-stream");
            } catch (IOException e) {
                throw notFound("file", r.path);
            }
        }
        if (r.is("GET", "files/*")) {
            FileBody f = files.get(r.p(0));
            if (f == null) throw notFound("file", r.p(0));
            return f;
        }

        Account a = authorize(r);
        if (r.is("GET", "users/me")) return userJson(a);
        if (r.is("PUT", "users/me")) return updateUser(a, r.obj());
        if (r.is("DELETE", "users/me")) return deleteAccount(a, r.query.get("account"));
        if (r.is("PUT", "users/me/password")) return changePassword(a, r.obj());
        if (r.is("POST", "users/me/device-tokens")) {
            a.deviceTokens.add(required(r.obj(), "token"));
            return null;
        }
        if (r.is("DELETE", "users/me/device-tokens/*")) {
            if (!a.deviceTokens.remove(r.p(0))) throw notFound("device token", r.p(0));
            return null;
        }
        if (r.is("GET", "all-information")) return allInfo(a);
        if (r.is("POST", "files")) return upload(r);
        if (r.is("GET", "devices/*/status")) return deviceStatus(a, Long.parseLong(r.p(0)));
        if (r.is("GET", "notifications")) return notificationPage(a, r);

        if (r.is("POST", "sharing/request")) return requestSharing(a, r.obj());
        if (r.is("GET", "sharing/users")) return shareList(a, "owner");
        if (r.is("GET", "sharing/invites")) return shareList(a, "guest");
        if (r.is("PUT", "sharing/users/*")) {
            JsonObject s = share(a, r.p(0), "owner");
            s.addProperty("enable_share", bool(r.obj(), "enable_share", true));
            return shareView(s, true);
        }
        if (r.is("DELETE", "sharing/users/*")) {
            JsonObject s = shares.get(r.p(0));
            if (s == null || !(a.id.equals(str(s, "owner")) || a.id.equals(str(s, "guest"))))
                throw notFound("sharing user", r.p(0));
            removeShare(r.p(0));
            return null;
        }
        if (r.is("GET", "sharing/users/*/groups")) return sharedGroups(share(a, r.p(0), "owner"), false);
        if (r.is("GET", "sharing/invites/*/groups")) return sharedGroups(share(a, r.p(0), "guest"), true);
        if (r.is("POST", "sharing/groups")) return each(r.json(), req -> shareGroup(a, req));
        if (r.is("DELETE", "sharing/groups/*")) {
            JsonObject sg = sharingGroups.get(r.p(0));
            if (sg == null || !a.id.equals(str(sg, "owner"))) throw notFound("sharing group", r.p(0));
            sharingGroups.remove(r.p(0));
            return null;
        }
        if (r.is("POST", "sharing/groups/*/control")) return controlShared(a, r.p(0), r.obj(), false);
        if (r.is("POST", "sharing/groups/*/settings")) return controlShared(a, r.p(0), r.obj(), true);

        if (r.seg.length == 1 && SINGLES.contains(r.seg[0])) return single(a, r);
        if (r.seg.length >= 1 && r.seg.length <= 2 && COLLECTIONS.contains(r.seg[0])) return collection(a, r);
        throw err(404, UNKNOWN, "no such call: " + r.method + " " + r.path, null);
    }

    // ---------------------------------------------------------------- accounts

    private Account newAccount() {
        Account a = new Account(1 + random.nextInt(Integer.MAX_VALUE - 1));
        accounts.put(a.id, a);
        return a;
    }

    private static String normal(String contact) {
        return contact == null ? null : contact.contains("@") ? contact.trim().toLowerCase(Locale.ROOT) : contact.trim();
    }

    private static String contact(JsonObject o, String key) {
        return normal(required(o, key));
    }

    private Account findAccount(String key, String contact) {
        for (Account a : accounts.values()) {
            if (contact != null && contact.equals(key.equals("email") ? a.email : a.phone)) return a;
        }
        return null;
    }

    private Account existing(String key, String contact) {
        Account a = findAccount(key, contact);
        if (a == null) throw err(404, UNKNOWN, "no account for " + contact, key);
        return a;
    }

    private static void checkPassword(String password, String field) {
        if (password == null || password.length() < 6)
            throw err(400, BAD_PASSWORD, "the password must have at least 6 characters", field);
    }

    private void newCode(String contact, String purpose) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(contact, new String[]{code, purpose});
        lastCodes.put(contact, code);
        System.out.println("[ApiServer] " + purpose + " code for " + contact + ": " + code);
    }

    private void checkCode(String contact, String purpose, String code) {
        String[] c = codes.get(contact);
        if (c == null || !c[1].equals(purpose) || !c[0].equals(code))
            throw err(400, CODE_MISMATCH, "invalid confirmation code", "confirmation_code");
    }

    private static JsonObject userJson(Account a) {
        JsonObject u = a.profile.deepCopy();
        u.addProperty("id", a.id);
        u.addProperty("email", a.email);
        u.addProperty("phone_number", a.phone);
        u.addProperty("app_key", a.appKey);
        return u;
    }

    private static String displayName(Account a) {
        String name = str(a.profile, "name");
        if (!blank(name)) return name;
        String full = (nz(str(a.profile, "first_name")) + " " + nz(str(a.profile, "last_name"))).trim();
        return !full.isEmpty() ? full : a.email != null ? a.email : a.phone;
    }

    private JsonObject register(JsonObject u, String key) {
        String contact = contact(u, key);
        String email = key.equals("email") ? contact : normal(str(u, "email"));
        String phone = key.equals("email") ? str(u, "phone_number") : contact;
        if (!blank(email) && findAccount("email", email) != null || !blank(phone) && findAccount("phone_number", phone) != null)
            throw err(409, EXISTS, "an account with this " + key + " exists", key);
        checkPassword(str(u, "password"), "password");
        Account a = newAccount();
        a.email = blank(email) ? null : email;
        a.phone = blank(phone) ? null : phone;
        a.password = str(u, "password");
        for (String f : PROFILE) if (u.has(f)) a.profile.add(f, u.get(f));
        newCode(contact, "confirmation");
        return userJson(a);
    }

    private Object confirm(JsonObject body) {
        String key = blank(str(body, "email")) ? "phone_number" : "email";
        String contact = contact(body, key);
        Account a = existing(key, contact);
        checkCode(contact, "confirmation", str(body, "confirmation_code"));
        codes.remove(contact);
        a.confirmed = true;
        return null;
    }

    private Object resend(JsonObject body) {
        String key = blank(str(body, "email")) ? "phone_number" : "email";
        String contact = contact(body, key);
        if (existing(key, contact).confirmed) throw err(400, UNKNOWN, "the account is already confirmed", key);
        newCode(contact, "confirmation");
        return null;
    }

    private JsonObject login(JsonObject body, String key) {
        Account a = findAccount(key, contact(body, key));
        if (a == null || !a.password.equals(str(body, "password")))
            throw err(401, NOT_AUTHORIZED, "incorrect username or password", null);
        if (a.mustChangePassword) {
            a.sessionKey = token();
            JsonObject t = new JsonObject();
            t.addProperty("session_key", a.sessionKey);
            return t;
        }
        if (!a.confirmed) throw err(400, NOT_CONFIRMED, "the account is not confirmed", key);
        return issueTokens(a, null);
    }

    private JsonObject newPassword(JsonObject c) {
        String session = str(c, "session_key");
        Account a = accounts.values().stream()
                .filter(x -> x.sessionKey != null && x.sessionKey.equals(session)).findFirst().orElse(null);
        if (a == null || (!blank(str(c, "email")) && !normal(str(c, "email")).equals(a.email)))
            throw err(401, NOT_AUTHORIZED, "invalid session", "session_key");
        checkPassword(str(c, "password"), "password");
        a.password = str(c, "password");
        a.mustChangePassword = false;
        a.sessionKey = null;
        if (!blank(str(c, "name"))) a.profile.addProperty("name", str(c, "name"));
        return issueTokens(a, null);
    }

    private String token() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private JsonObject issueTokens(Account a, String refresh) {
        String access = token();
        if (refresh == null) {
            refresh = token();
            refreshTokens.put(refresh, a.id);
        }
        tokens.put(access, new Object[]{a.id, System.currentTimeMillis() + tokenLifetime * 1000});
        JsonObject t = new JsonObject();
        t.addProperty("access_token", access);
        t.addProperty("token_type", "Bearer");
        t.addProperty("refresh_token", refresh);
        t.addProperty("expires_in", String.valueOf(tokenLifetime));
        return t;
    }

    private Account authorize(Req r) {
        return accountFor(r.auth == null ? null : r.auth.substring(r.auth.lastIndexOf(' ') + 1).trim());
    }

    private Account accountFor(String token) {
        Object[] t = token == null ? null : tokens.get(token);
        if (t == null) throw err(401, NOT_AUTHORIZED, "missing or unknown access token", null);
        if ((Long) t[1] < System.currentTimeMillis()) {
            tokens.remove(token);
            throw err(401, NOT_AUTHORIZED, "the access token has expired", null);
        }
        Account a = accounts.get((String) t[0]);
        if (a == null) throw err(401, NOT_AUTHORIZED, "the account no longer exists", null);
        return a;
    }

    private JsonObject refresh(JsonObject body) {
        String refresh = str(body, "refresh_token");
        Account a = refresh == null ? null : accounts.get(refreshTokens.get(refresh));
        if (a == null) throw err(401, NOT_AUTHORIZED, "unknown refresh token", "refresh_token");
        JsonObject u = userJson(a);
        issueTokens(a, refresh).entrySet().forEach(e -> u.add(e.getKey(), e.getValue()));
        return u;
    }

    private Object pin(JsonObject body, String key) {
        String contact = contact(body, key);
        existing(key, contact);
        newCode(contact, "reset");
        return null;
    }

    private Object reset(JsonObject body, String key) {
        String contact = contact(body, key);
        Account a = existing(key, contact);
        checkCode(contact, "reset", str(body, "confirmation_code"));
        checkPassword(str(body, "password"), "password");
        codes.remove(contact);
        a.password = str(body, "password");
        a.mustChangePassword = false;
        return null;
    }

    private Object changePassword(Account a, JsonObject body) {
        if (!a.password.equals(str(body, "previous_password")))
            throw err(401, NOT_AUTHORIZED, "incorrect password", "previous_password");
        checkPassword(str(body, "proposed_password"), "proposed_password");
        a.password = str(body, "proposed_password");
        return null;
    }

    private JsonObject updateUser(Account a, JsonObject u) {
        String phone = str(u, "phone_number");
        if (!blank(phone) && !phone.equals(a.phone)) {
            if (findAccount("phone_number", phone) != null)
                throw err(409, EXISTS, "the phone number is in use", "phone_number");
            a.phone = phone;
        }
        for (String f : PROFILE) if (u.has(f)) a.profile.add(f, u.get(f));
        return userJson(a);
    }

    private Object deleteAccount(Account a, String account) {
        if (!blank(account) && !(account.equals(a.id) || normal(account).equals(a.email) || account.equals(a.phone)))
            throw err(403, UNKNOWN, "the account named is not the caller's", "account");
        accounts.remove(a.id);
        tokens.values().removeIf(t -> a.id.equals(t[0]));
        refreshTokens.values().removeIf(a.id::equals);
        for (JsonObject s : new ArrayList<>(shares.values())) {
            if (a.id.equals(str(s, "owner")) || a.id.equals(str(s, "guest"))) removeShare(str(s, "id"));
        }
        return null;
    }

    // ---------------------------------------------------------------- stored items

    private Object single(Account a, Req r) {
        String c = r.seg[0];
        switch (r.method) {
            case "GET":
                return a.singles.containsKey(c) ? a.singles.get(c).deepCopy() : null;
            case "POST":
            case "PUT":
                JsonObject o = a.singles.containsKey(c) ? a.singles.get(c) : new JsonObject();
                r.obj().entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
                if (blank(str(o, "id"))) o.addProperty("id", UUID.randomUUID().toString());
                o.addProperty("user_id", a.id);
                a.singles.put(c, o);
                return o.deepCopy();
            case "DELETE":
                a.singles.remove(c);
                return null;
            default:
                throw err(404, UNKNOWN, "no such call: " + r.method + " " + r.path, null);
        }
    }

    private Object collection(Account a, Req r) {
        String c = r.seg[0];
        if (r.seg.length == 1) {
            switch (r.method) {
                case "GET":
                    return list(a, c);
                case "POST":
                case "PUT":
                    JsonElement in = r.json();
                    if (c.equals("reversing-switches") && in.isJsonObject() && in.getAsJsonObject().has("links"))
                        return linkGroup(a, in.getAsJsonObject());
                    return each(in, o -> save(a, c, o, null, false));
                case "DELETE":
                    if (c.equals("reversing-switches")) {
                        removeLinks(a, r.query.get("src_switch_id"), r.query.get("dest_switch_id"));
                        return null;
                    }
            }
        } else {
            String id = r.seg[1];
            switch (r.method) {
                case "GET":
                    JsonObject o = a.coll(c).get(id);
                    if (o == null) throw notFound(c, id);
                    return view(a, c, o);
                case "PUT":
                    return save(a, c, r.obj(), id, true);
                case "DELETE":
                    delete(a, c, id);
                    return null;
            }
        }
        throw err(404, UNKNOWN, "no such call: " + r.method + " " + r.path, null);
    }

    private static JsonElement each(JsonElement in, Function<JsonObject, JsonElement> f) {
        if (!in.isJsonArray()) return f.apply(in.getAsJsonObject());
        JsonArray out = new JsonArray();
        for (JsonElement e : in.getAsJsonArray()) out.add(f.apply(e.getAsJsonObject()));
        return out;
    }

    private JsonObject save(Account a, String c, JsonObject in, String pathId, boolean mustExist) {
        Map<String, JsonObject> store = a.coll(c);
        String id = pathId != null ? pathId : str(in, "id");
        JsonObject old = blank(id) ? null : store.get(id);
        if (c.equals("devices") && num(in, "physic_id") != 0) {
            long physic = num(in, "physic_id");
            Account owner = deviceOwner(physic);
            if (owner != null && owner != a)
                throw err(409, UNKNOWN, "AlreadyExists: the device is held by another account", "physic_id");
            if (old == null) old = where(a, c, "physic_id", physic).stream().findFirst().orElse(null);
        }
        if (old == null && mustExist) throw notFound(c, id);
        JsonObject o = old == null ? new JsonObject() : old.deepCopy();
        in.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        String newId = !blank(id) ? id : old != null ? str(old, "id") : UUID.randomUUID().toString();
        o.addProperty("id", newId);
        String now = TIME.format(Instant.now());
        if (blank(str(o, "created"))) o.addProperty("created", now);
        o.addProperty("updated", now);
        if (c.equals("locations")) saveChildren(a, o.remove("groups"), "groups", "location_id", newId);
        JsonElement zones = c.equals("devices") ? o.remove("dmx_zones") : null;
        if (zones != null && zones.isJsonArray()) { // the device's full zone list replaces the stored one
            a.coll("zones").values().removeIf(z -> newId.equals(str(z, "parent_id")));
            saveChildren(a, zones, "zones", "parent_id", newId);
        }
        long address = num(o, "mesh_address");
        if (c.equals("mesh-info") && address != 0 && (!where(a, "devices", "mesh_address", address).isEmpty()
                || where(a, c, "mesh_address", address).stream().anyMatch(x -> !newId.equals(str(x, "id")))))
            throw err(409, MESH_EXISTS, "mesh address " + address + " is in use", "mesh_address");
        for (String[] child : CHILDREN.getOrDefault(c, new String[0][])) {
            JsonElement list = o.get(child[0]);
            if (list == null || !list.isJsonArray()) continue;
            for (JsonElement e : list.getAsJsonArray()) {
                if (!e.isJsonObject()) continue;
                if (blank(str(e.getAsJsonObject(), "id"))) e.getAsJsonObject().addProperty("id", UUID.randomUUID().toString());
                e.getAsJsonObject().addProperty(child[1], newId);
            }
        }
        if (old != null && !newId.equals(str(old, "id"))) store.remove(str(old, "id"));
        store.put(newId, o);
        return view(a, c, o);
    }

    private void saveChildren(Account a, JsonElement list, String c, String link, String parentId) {
        if (list == null || !list.isJsonArray()) return;
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject child = e.getAsJsonObject().deepCopy();
            child.addProperty(link, parentId);
            save(a, c, child, null, false);
        }
    }

    private JsonObject view(Account a, String c, JsonObject o) {
        JsonObject v = o.deepCopy();
        if (c.equals("locations")) v.add("groups", views(a, "groups", where(a, "groups", "location_id", str(o, "id"))));
        if (c.equals("devices")) v.add("dmx_zones", views(a, "zones", where(a, "zones", "parent_id", str(o, "id"))));
        return v;
    }

    private JsonArray views(Account a, String c, List<JsonObject> items) {
        JsonArray out = new JsonArray();
        for (JsonObject o : items) out.add(view(a, c, o));
        return out;
    }

    private JsonArray list(Account a, String c) {
        return views(a, c, new ArrayList<>(a.coll(c).values()));
    }

    /** Items of a collection whose key equals value (a string, or a number for numeric keys). */
    private static List<JsonObject> where(Account a, String c, String key, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : a.coll(c).values()) {
            if (value instanceof Long ? num(o, key) == (Long) value : value != null && value.equals(str(o, key))) out.add(o);
        }
        return out;
    }

    private void delete(Account a, String c, String id) {
        if (a.coll(c).remove(id) == null) throw notFound(c, id);
        if (c.equals("locations")) {
            for (JsonObject g : where(a, "groups", "location_id", id)) delete(a, "groups", str(g, "id"));
        }
        if (c.equals("groups")) sharingGroups.values().removeIf(sg -> a.id.equals(str(sg, "owner")) && id.equals(str(sg, "group_id")));
        if (c.equals("devices")) a.coll("zones").values().removeIf(z -> id.equals(str(z, "parent_id")));
    }

    private JsonArray linkGroup(Account a, JsonObject g) {
        String src = required(g, "src_switch_id"), dest = required(g, "dest_switch_id");
        removeLinks(a, src, dest);
        JsonArray out = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("links")) {
            JsonObject link = new JsonObject();
            link.addProperty("src_switch_id", src);
            link.addProperty("dest_switch_id", dest);
            link.add("src_button_number", e.getAsJsonObject().get("src_button_number"));
            link.add("dest_button_number", e.getAsJsonObject().get("dest_button_number"));
            out.add(save(a, "reversing-switches", link, null, false));
        }
        return out;
    }

    private static void removeLinks(Account a, String src, String dest) {
        if (blank(src) || blank(dest)) throw err(400, UNKNOWN, "src_switch_id and dest_switch_id are required", null);
        a.coll("reversing-switches").values()
                .removeIf(x -> src.equals(str(x, "src_switch_id")) && dest.equals(str(x, "dest_switch_id")));
    }

    private Account deviceOwner(long physicId) {
        for (Account a : accounts.values()) if (!where(a, "devices", "physic_id", physicId).isEmpty()) return a;
        return null;
    }

    private JsonObject deviceStatus(Account a, long physicId) {
        Account owner = deviceOwner(physicId);
        JsonObject s = new JsonObject();
        s.addProperty("status", owner == null ? "NotAdded" : owner == a ? "DeviceOwner" : "AlreadyExists");
        return s;
    }

    private JsonObject allInfo(Account a) {
        JsonObject all = new JsonObject();
        all.add("setting", a.singles.containsKey("user-settings") ? a.singles.get("user-settings").deepCopy() : JsonNull.INSTANCE);
        all.add("devices", list(a, "devices"));
        all.add("scenes", list(a, "scenes"));
        all.add("rules", list(a, "automations"));
        all.add("schedules", list(a, "schedules"));
        all.add("DeviceSetting", list(a, "device-settings"));
        all.add("GroupSetting", list(a, "group-settings"));
        all.add("loggedin_devices", list(a, "mesh-info"));
        JsonArray hubs = new JsonArray();
        for (JsonObject d : a.coll("devices").values()) {
            if (blank(str(d, "hub_device_id"))) continue;
            JsonObject m = new JsonObject();
            m.addProperty("id", str(d, "id"));
            m.addProperty("device_id", str(d, "id"));
            m.addProperty("parent_id", str(d, "hub_device_id"));
            hubs.add(m);
        }
        all.add("hub_devices", hubs);
        all.add("reversing_switches", list(a, "reversing-switches"));
        all.add("effects", list(a, "effects"));
        all.add("firmwares", catalog.getOrDefault("firmwares", new JsonArray()).deepCopy());
        all.add("device_group_types", catalog.getOrDefault("device_group_types", new JsonArray()).deepCopy());
        JsonArray sharing = new JsonArray();
        for (JsonObject s : shares.values()) {
            if (!a.id.equals(str(s, "owner"))) continue;
            JsonObject x = new JsonObject();
            x.addProperty("id", str(s, "id"));
            x.addProperty("main_user_id", a.id);
            x.addProperty("anonymous_user_id", str(s, "guest"));
            x.addProperty("anable_share", bool(s, "enable_share", false));
            sharing.add(x);
        }
        all.add("SharingUser", sharing);
        all.add("locations", list(a, "locations"));
        all.add("dmx_effects", list(a, "dmx-effects"));
        return all;
    }

    private JsonObject notificationPage(Account a, Req r) {
        List<JsonObject> items = new ArrayList<>(a.coll("notifications").values());
        java.util.Collections.reverse(items);
        int page = Math.max(1, Integer.parseInt(r.query.getOrDefault("page", "1")));
        int per = Math.max(1, Integer.parseInt(r.query.getOrDefault("per_page", "20")));
        JsonObject meta = new JsonObject();
        meta.addProperty("current_page", page);
        meta.addProperty("total", items.size());
        meta.addProperty("prev_page_url", page > 1 ? "/notifications?page=" + (page - 1) + "&per_page=" + per : null);
        meta.addProperty("next_page_url", page * per < items.size() ? "/notifications?page=" + (page + 1) + "&per_page=" + per : null);
        JsonObject out = new JsonObject();
        out.add("meta_data", meta);
        out.add("results", views(a, "notifications",
                items.subList(Math.min(items.size(), (page - 1) * per), Math.min(items.size(), page * per))));
        return out;
    }

    private void notify(Account to, String title, String message) {
        JsonObject n = new JsonObject();
        n.addProperty("title", title);
        n.addProperty("message", message);
        n.addProperty("time", TIME.format(Instant.now()));
        save(to, "notifications", n, null, false);
    }

    private JsonObject upload(Req r) {
        byte[] data = r.body;
        String type = r.contentType == null ? "application/octet-stream" : r.contentType;
        String name = r.query.get("name");
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            String all = new String(data, StandardCharsets.ISO_8859_1);
            String delimiter = b.find() ? "--" + b.group(1) : null;
            int head = delimiter == null ? -1 : all.indexOf(delimiter);
            int start = head < 0 ? -1 : all.indexOf("\r\n\r\n", head);
            int end = start < 0 ? -1 : all.indexOf("\r\n" + delimiter, start + 4);
            if (end < 0) throw err(400, UNKNOWN, "malformed multipart body", null);
            String headers = all.substring(head + delimiter.length(), start);
            data = Arrays.copyOfRange(data, start + 4, end);
            Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (fn.find() && name == null) name = fn.group(1);
            Matcher ct = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
            type = ct.find() ? ct.group(1) : "application/octet-stream";
        }
        if (data.length == 0) throw err(400, UNKNOWN, "the file is empty", "file");
        int dot = name == null ? -1 : name.lastIndexOf('.');
        String key = UUID.randomUUID() + (dot < 0 ? "" : name.substring(dot).replaceAll("[^.A-Za-z0-9]", ""));
        files.put(key, new FileBody(data, type));
        JsonObject out = new JsonObject();
        out.addProperty("fileKey", key);
        return out;
    }

    // ---------------------------------------------------------------- sharing

    private JsonObject requestSharing(Account host, JsonObject qr) {
        Account guest = accounts.get(nz(str(qr, "guest")));
        if (guest == null) throw err(404, UNKNOWN, "no account " + str(qr, "guest"), "guest");
        if (guest == host) throw err(400, UNKNOWN, "an account can't share with itself", "guest");
        JsonObject s = shares.values().stream()
                .filter(x -> host.id.equals(str(x, "owner")) && guest.id.equals(str(x, "guest"))).findFirst().orElse(null);
        if (s == null) {
            s = new JsonObject();
            s.addProperty("id", UUID.randomUUID().toString());
            s.addProperty("owner", host.id);
            s.addProperty("guest", guest.id);
            shares.put(str(s, "id"), s);
            notify(guest, "Sharing", nz(blank(str(qr, "owner_name")) ? displayName(host) : str(qr, "owner_name"))
                    + " shares devices with you");
        }
        s.addProperty("enable_share", bool(qr, "enable_share", true));
        if (!blank(str(qr, "owner_name"))) s.addProperty("owner_name", str(qr, "owner_name"));
        if (!blank(str(qr, "guest_name"))) s.addProperty("guest_name", str(qr, "guest_name"));
        return shareView(s, true);
    }

    /** The share as one side sees it: email and avatar are those of the other side. */
    private JsonObject shareView(JsonObject s, boolean forHost) {
        JsonObject v = s.deepCopy();
        Account owner = accounts.get(str(s, "owner")), guest = accounts.get(str(s, "guest"));
        Account other = forHost ? guest : owner;
        if (blank(str(v, "owner_name"))) v.addProperty("owner_name", displayName(owner));
        if (blank(str(v, "guest_name"))) v.addProperty("guest_name", displayName(guest));
        v.addProperty("email", other.email != null ? other.email : other.phone);
        v.add("avatar", other.profile.has("avatar_url") ? other.profile.get("avatar_url") : JsonNull.INSTANCE);
        v.addProperty("shared_appkey", String.valueOf(owner.appKey));
        return v;
    }

    private JsonArray shareList(Account a, String side) {
        JsonArray out = new JsonArray();
        for (JsonObject s : shares.values()) if (a.id.equals(str(s, side))) out.add(shareView(s, side.equals("owner")));
        return out;
    }

    /** A share where the caller is on the given side ("owner" or "guest"). */
    private JsonObject share(Account a, String id, String side) {
        JsonObject s = shares.get(id);
        if (s == null || !a.id.equals(str(s, side))) throw notFound("sharing user", id);
        return s;
    }

    private void removeShare(String id) {
        shares.remove(id);
        sharingGroups.values().removeIf(sg -> id.equals(str(sg, "sharinguser_id")));
    }

    private JsonObject groupLocation(Account host, String groupId) {
        JsonObject g = host.coll("groups").get(groupId);
        JsonObject loc = new JsonObject();
        loc.addProperty("id", groupId);
        loc.addProperty("location_id", g == null ? null : str(g, "location_id"));
        loc.addProperty("name", g == null ? null : str(g, "name"));
        return loc;
    }

    private JsonArray sharedGroups(JsonObject s, boolean forGuest) {
        JsonArray out = new JsonArray();
        if (forGuest && !bool(s, "enable_share", false)) return out;
        Account host = accounts.get(str(s, "owner"));
        for (JsonObject sg : sharingGroups.values()) {
            if (!str(s, "id").equals(str(sg, "sharinguser_id")) || forGuest && !bool(sg, "enable_share", false)) continue;
            JsonObject x = new JsonObject();
            x.add("sharinggroup_object", sg.deepCopy());
            x.add("group", groupLocation(host, str(sg, "group_id")));
            if (forGuest) x.add("devices", views(host, "devices", where(host, "devices", "group_id", str(sg, "group_id"))));
            out.add(x);
        }
        return out;
    }

    private JsonObject shareGroup(Account host, JsonObject req) {
        String shareId = str(req, "sharinguser_id"), groupId = str(req, "group_id");
        JsonObject s = shares.get(nz(shareId));
        if (s == null || !host.id.equals(str(s, "owner"))) throw err(404, UNKNOWN, "no sharing user " + shareId, "sharinguser_id");
        JsonObject sg = sharingGroups.get(nz(groupId));
        if (sg == null || !shareId.equals(str(sg, "sharinguser_id"))) {
            if (!host.coll("groups").containsKey(nz(groupId))) throw err(404, UNKNOWN, "no group " + groupId, "group_id");
            sg = sharingGroups.values().stream()
                    .filter(x -> shareId.equals(str(x, "sharinguser_id")) && groupId.equals(str(x, "group_id")))
                    .findFirst().orElse(null);
            if (sg == null) {
                sg = new JsonObject();
                sg.addProperty("id", UUID.randomUUID().toString());
                sg.addProperty("owner", host.id);
                sg.addProperty("sharinguser_id", shareId);
                sg.addProperty("group_id", groupId);
                sharingGroups.put(str(sg, "id"), sg);
            }
        }
        sg.addProperty("enable_share", bool(req, "enable_share", true));
        if (req.has("expired_time")) sg.add("expired_time", req.get("expired_time"));
        return sg.deepCopy();
    }

    private Object controlShared(Account caller, String sharingGroupId, JsonObject body, boolean settings) {
        JsonObject sg = sharingGroups.get(sharingGroupId);
        JsonObject s = sg == null ? null : shares.get(str(sg, "sharinguser_id"));
        boolean isGuest = s != null && caller.id.equals(str(s, "guest"));
        if (s == null || !(isGuest || caller.id.equals(str(s, "owner")))) throw notFound("sharing group", sharingGroupId);
        if (isGuest && !(bool(s, "enable_share", false) && bool(sg, "enable_share", false)))
            throw err(403, UNKNOWN, "sharing of this group is disabled", null);
        JsonArray hsv = array(body, "hsv_color"), ktemp = array(body, "ktemp");
        if (settings ? !body.has("on_status") : hsv == null && ktemp == null)
            throw err(400, UNKNOWN, "on_status, hsv_color or ktemp is required", null);
        Account host = accounts.get(str(s, "owner"));
        for (JsonObject d : where(host, "devices", "group_id", str(sg, "group_id"))) {
            if (settings) {
                d.addProperty("on_status", body.get("on_status").getAsBoolean());
            } else if (hsv != null) {
                d.add("h", hsv.get(0));
                d.add("s", hsv.get(1));
                if (hsv.size() > 2) d.add("brightness", hsv.get(2));
            } else {
                d.add("k_temp", ktemp.get(0));
                if (ktemp.size() > 1) d.add("brightness", ktemp.get(1));
            }
            d.addProperty("updated", TIME.format(Instant.now()));
        }
        return null;
    }

    // ---------------------------------------------------------------- JSON helpers

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String required(JsonObject o, String key) {
        String v = str(o, key);
        if (blank(v)) throw err(400, UNKNOWN, key + " is required", key);
        return v;
    }

    static long num(JsonObject o, String key) {
        try {
            String v = str(o, key);
            return v == null ? 0 : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String key, boolean otherwise) {
        String v = str(o, key);
        return v == null ? otherwise : Boolean.parseBoolean(v) || v.equals("1");
    }

    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() && e.getAsJsonArray().size() > 0 ? e.getAsJsonArray() : null;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }
}
