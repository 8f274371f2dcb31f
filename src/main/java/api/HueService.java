/*
 * Wraps each endpoint of the cloud API in a method that picks a path, an optional user and a
 * result type, then hands off to the shared get, post, put or delete helpers. Those helpers build
 * a request through url and request, which attach the user's Authorization header. send then runs
 * the request either queued or blocking, depending on the calling thread. read closes the answer,
 * unwraps the envelope into the requested type and returns a task that calls one of the callback's
 * methods. One singleton holds the OkHttpClient, Gson and main-thread Handler, and the client's
 * authenticator retries a refused call once with a renewed token.
 */
package api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.torronex.bean.AllInfo;
import com.torronex.bean.Automation;
import com.torronex.bean.Device;
import com.torronex.bean.Group;
import com.torronex.bean.Location;
import com.torronex.bean.MelteTra;
import com.torronex.bean.PhoneDeviceMeshInfo;
import com.torronex.bean.RaltaLorData;
import com.torronex.bean.RaltaLorGroupData;
import com.torronex.bean.Scene;
import com.torronex.bean.Schedule;
import com.torronex.bean.User;
import com.torronex.bean.UserQR;
import com.torronex.bean.UserSetting;
import com.torronex.bean.Zone;
import com.torronex.bean.dao.DataManager;
import com.torronex.bean.serviceonly.AddDeviceBody;
import com.torronex.bean.serviceonly.ConfirmationByEmailBody;
import com.torronex.bean.serviceonly.ConfirmationByPhoneBody;
import com.torronex.bean.serviceonly.EffectBody;
import com.torronex.bean.serviceonly.LocationBody;
import com.torronex.bean.serviceonly.PasswordChange;
import com.torronex.bean.serviceonly.PasswordReset;
import com.torronex.bean.serviceonly.StatusResponse;
import com.torronex.bean.serviceonly.TokenResponse;
import com.torronex.bean.serviceonly.UserCredentials;
import com.torronex.bean.serviceonly.VerificationCodeResponse;
import com.torronex.hueservice.bean.ErrorMessage;
import com.torronex.hueservice.bean.ServiceErrorType;
import com.torronex.hueservice.bean.ServiceResponse;
import com.torronex.hueservice.bean.ServiceVoidResponse;
import com.torronex.lifi_home.R;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

import api.model.ImageUploadResponse;
import app.attrs.ApplicationHolder;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Route;
import sharing.BaseBody;
import sharing.ShareOwnerInfo;
import sharing.SharingGroupDetail;
import sharing.SharingGroupInfo;
import sharing.SharingGroupRequest;
import sharing.SharingGroupResponse;

/**
 * Client of the cloud HTTP API: JSON over HTTP (OkHttp + Gson). Every answer is a
 * {@link ServiceResponse} envelope; an error answer carries a {@link ServiceErrorType} name and
 * an errors list.
 * <p>
 * Called on the main thread, a request runs in the background and its callback is posted to the
 * main looper. Called on any other thread, the request runs on that thread and the callback runs
 * there before the method returns, so a caller can read what the callback stored.
 * <p>
 * The server address is the system property {@value #BASE_URL_PROPERTY} when set, else the string
 * resource {@code api_base_url}.
 */
public class HueService {

    /** System property that overrides the {@code api_base_url} resource (tests set it). */
    public static final String BASE_URL_PROPERTY = "api.base.url";

    /**
     * Content type of every JSON body built by json, so post and put send UTF-8 JSON.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * For each request with a non-null callback, exactly one of these methods runs. The message
     * passed to onError may be null, for example when an IOException carries no message.
     */
    public interface ResponseCallback<T> {
        void onSuccess(T data);

        void onError(ServiceErrorType type, String message);
    }

    /**
     * Adds nothing to ResponseCallback. typeArgument still resolves its type argument, because
     * ResponseCallback is assignable from this subinterface.
     */
    public interface Callback<T> extends ResponseCallback<T> {
    }

    private static HueService instance;

    /**
     * Lazily creates one instance. It is synchronized so two first callers on different threads
     * can't make two, and every caller then shares one client, Gson and handler.
     */
    public static synchronized HueService getInstance() {
        if (instance == null) {
            instance = new HueService();
        }
        return instance;
    }

    /**
     * Built once per instance, with 30-second connect and read timeouts. OkHttp consults
     * renewToken, the authenticator, when a response is 401.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .authenticator(this::renewToken)
            .build();
    private final Gson gson = new Gson();
    /**
     * Bound to the main looper; on the main-thread path of send, every callback is posted here.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A call refused (401) with the user's token is sent once more with the token
     * DataManager.refreshOldToken gets; a refused refresh logs the app out (AuthTokenCallback).
     */
    private Request renewToken(Route route, Response response) {
        String old = response.request().header("Authorization");
        // No header means the call was made without a user, so there is nothing to renew. A prior
        // response means this 401 already answers a retried request, and returning null stops
        // OkHttp from retrying again.
        if (old == null || response.priorResponse() != null) return null;
        String renewed = DataManager.getInstance().refreshOldToken(old);
        // If refreshing gives back the same header value, resending would only repeat the refusal,
        // so the 401 is passed on to read as an error.
        return renewed.equals(old) ? null : response.request().newBuilder().header("Authorization", renewed).build();
    }

    /** The signed-in user, whose token authorizes the calls that take no user. */
    public User getCurrentUser() {
        // deleteAccount and requestSharingUser authorize with this user instead of taking one as a
        // parameter.
        return DataManager.getInstance().getCurrentUser();
    }

    /** App key of the signed-in user, 0 when signed out. */
    public long getAppKey() {
        return DataManager.getInstance().getAppKey();
    }

    /**
     * Called by url for every request, so a property set at run time applies from the next call
     * on. An empty property counts as unset.
     */
    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            url = ApplicationHolder.application.getString(R.string.api_base_url);
        }
        // A trailing slash is added when missing, so appending a path like devices starts a new
        // segment instead of extending the last one.
        return url.endsWith("/") ? url : url + "/";
    }

    // region account

    public void registerEmail(User user, ResponseCallback<User> callback) {
        // Auth calls pass no user, so they carry no Authorization header, and renewToken never
        // retries a 401 on them.
        post("auth/register/email", null, user, User.class, callback);
    }

    public void registerPhoneNumber(User user, ResponseCallback<User> callback) {
        post("auth/register/phone", null, user, User.class, callback);
    }

    public void confirmEmail(ConfirmationByEmailBody body, ResponseCallback<Void> callback) {
        post("auth/confirm", null, body, Void.class, callback);
    }

    /**
     * Same path as confirmEmail; only the body type differs.
     */
    public void confirmPhoneNumber(ConfirmationByPhoneBody body, ResponseCallback<Void> callback) {
        post("auth/confirm", null, body, Void.class, callback);
    }

    public void resendCodeByEmail(VerificationCodeResponse body, ResponseCallback<Void> callback) {
        post("auth/confirm/resend", null, body, Void.class, callback);
    }

    public void resendCodeByPhoneNumber(VerificationCodeResponse body, ResponseCallback<Void> callback) {
        post("auth/confirm/resend", null, body, Void.class, callback);
    }

    /** Email login. An account that must set a new password gets only a session key back. */
    public void loginHueV2(User user, ResponseCallback<TokenResponse> callback) {
        post("auth/login/email", null, user, TokenResponse.class, callback);
    }

    public void loginPhoneNumber(User user, ResponseCallback<TokenResponse> callback) {
        post("auth/login/phone", null, user, TokenResponse.class, callback);
    }

    public void createNewPassword(UserCredentials credentials, ResponseCallback<TokenResponse> callback) {
        post("auth/new-password", null, credentials, TokenResponse.class, callback);
    }

    /** The user the token belongs to. */
    public void loginHueV1(TokenResponse token, ResponseCallback<User> callback) {
        // The token goes in the JSON body, not in a header, since no user is passed.
        post("auth/token/login", null, token, User.class, callback);
    }

    /** A new access token for the user's refresh token; the answer is the user with its tokens. */
    public void refreshToken(User user, ResponseCallback<User> callback) {
        // The body holds only the refresh token. With no user the request has no Authorization
        // header, so a refused refresh is reported to the callback and not renewed.
        JsonObject body = new JsonObject();
        body.addProperty("refresh_token", user.refreshToken);
        post("auth/refresh", null, body, User.class, callback);
    }

    public void createPinByEmail(VerificationCodeResponse body, ResponseCallback<Void> callback) {
        post("auth/pin/email", null, body, Void.class, callback);
    }

    public void createPinByPhoneNumber(VerificationCodeResponse body, ResponseCallback<Void> callback) {
        post("auth/pin/phone", null, body, Void.class, callback);
    }

    public void resetPasswordByEmail(PasswordReset body, ResponseCallback<Void> callback) {
        post("auth/reset/email", null, body, Void.class, callback);
    }

    public void resetPasswordByPhoneNumber(PasswordReset body, ResponseCallback<Void> callback) {
        post("auth/reset/phone", null, body, Void.class, callback);
    }

    public void updateUser(User user, ResponseCallback<User> callback) {
        // The same User both authorizes the call and is serialized as the body.
        put("users/me", user, user, User.class, callback);
    }

    public void changePassword(User user, PasswordChange body, ResponseCallback<Void> callback) {
        put("users/me/password", user, body, Void.class, callback);
    }

    /** Deletes the signed-in user's account named by id, email or phone number. */
    public void deleteAccount(String account, ResponseCallback<Void> callback) {
        // addQueryParameter encodes the account value into the query, which the path-only delete
        // helper can't do, so the built URL goes straight to send.
        HttpUrl url = url("users/me").newBuilder().addQueryParameter("account", account).build();
        send(request(url, getCurrentUser()).delete(), Void.class, callback);
    }

    /** Registers this install's push token with the account. */
    public void addDeviceToken(User user, String token, ResponseCallback<Void> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        // The push token is sent as a one-field JSON object under token.
        post("users/me/device-tokens", user, body, Void.class, callback);
    }

    public void deleteDeviceToken(User user, String token, ResponseCallback<Void> callback) {
        delete("users/me/device-tokens/" + token, user, Void.class, callback);
    }

    /** Everything the account holds, for filling the local database. */
    public void getAllInformation(User user, ResponseCallback<AllInfo> callback) {
        get("all-information", user, AllInfo.class, callback);
    }

    public void createUserSettings(User user, UserSetting setting, ResponseCallback<UserSetting> callback) {
        post("user-settings", user, setting, UserSetting.class, callback);
    }

    /** One page of the account's notifications, newest first; the item type is the callback's. */
    public <T> void getNotifications(User user, int page, int perPage, ResponseCallback<List<T>> callback) {
        // Resolved before sending: this is the callback's full type argument, such as a List of
        // the item class, and the results field is later parsed into it.
        Type list = typeArgument(callback);
        HttpUrl url = url("notifications").newBuilder()
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("per_page", String.valueOf(perPage)).build();
        // The envelope's data is read as a raw JsonObject because the list sits under its results
        // field rather than being the data itself.
        send(request(url, user).get(), JsonObject.class, new ResponseCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject page) {
                // A null page gives null. A page without results also gives null, since Gson
                // returns null for a null element.
                callback.onSuccess(page == null ? null : gson.fromJson(page.get("results"), list));
            }

            @Override
            public void onError(ServiceErrorType type, String message) {
                callback.onError(type, message);
            }
        });
    }

    /** The notification switches of the account; the result type is the callback's. */
    public <T> void getNotificationConfig(User user, ResponseCallback<T> callback) {
        get("notification-configs", user, typeArgument(callback), callback);
    }

    /**
     * The answer's type comes from the callback's class, which must name a concrete type argument.
     * Otherwise typeArgument falls back to Object and Gson returns plain maps and lists.
     */
    public <T> void saveNotificationConfig(User user, T config, ResponseCallback<T> callback) {
        put("notification-configs", user, config, typeArgument(callback), callback);
    }

    // endregion

    // region devices

    public void createDevice(User user, AddDeviceBody body, ResponseCallback<Device> callback) {
        post("devices", user, body, Device.class, callback);
    }

    public void updateDevices(User user, List<AddDeviceBody> bodies, ResponseCallback<List<Device>> callback) {
        // The list is sent as a JSON array, and listOf keeps the Device item type so the answer
        // parses into Device objects rather than maps.
        put("devices", user, bodies, listOf(Device.class), callback);
    }

    public void getDevices(User user, ResponseCallback<List<Device>> callback) {
        get("devices", user, listOf(Device.class), callback);
    }

    public void deleteDevice(User user, String deviceId, ResponseCallback<Void> callback) {
        delete("devices/" + deviceId, user, Void.class, callback);
    }

    /** Whether a device is new, this account's, or another account's. */
    public void getDeviceStatus(User user, long physicId, ResponseCallback<StatusResponse> callback) {
        get("devices/" + physicId + "/status", user, StatusResponse.class, callback);
    }

    public void getZones(User user, ResponseCallback<List<Zone>> callback) {
        get("zones", user, listOf(Zone.class), callback);
    }

    /**
     * The wildcard lets a callback typed for a supertype of List of Zone receive the result. The
     * parsed type is fixed by listOf, not taken from the callback.
     */
    public void createZones(User user, List<Zone> zones, ResponseCallback<? super List<Zone>> callback) {
        post("zones", user, zones, listOf(Zone.class), callback);
    }

    public void updateZone(User user, Zone zone, ResponseCallback<Zone> callback) {
        put("zones/" + zone.getId(), user, zone, Zone.class, callback);
    }

    public void deleteZone(User user, String zoneId, ResponseCallback<Void> callback) {
        delete("zones/" + zoneId, user, Void.class, callback);
    }

    public void updateMeshInfo(User user, PhoneDeviceMeshInfo info, ResponseCallback<PhoneDeviceMeshInfo> callback) {
        post("mesh-info", user, info, PhoneDeviceMeshInfo.class, callback);
    }

    public void createRaltaLor(User user, RaltaLorGroupData data, ResponseCallback<List<RaltaLorData>> callback) {
        post("reversing-switches", user, data, listOf(RaltaLorData.class), callback);
    }

    public void updateRaltaLor(User user, RaltaLorGroupData data, ResponseCallback<List<RaltaLorData>> callback) {
        // Same path and body as createRaltaLor; only the method differs, PUT instead of POST.
        put("reversing-switches", user, data, listOf(RaltaLorData.class), callback);
    }

    public void deleteRaltaLor(User user, String srcSwitchId, String destSwitchId, ResponseCallback<Void> callback) {
        // Both switch ids go in the query through addQueryParameter, so the URL is built here and
        // passed straight to send.
        HttpUrl url = url("reversing-switches").newBuilder()
                .addQueryParameter("src_switch_id", srcSwitchId)
                .addQueryParameter("dest_switch_id", destSwitchId).build();
        send(request(url, user).delete(), Void.class, callback);
    }

    // endregion

    // region locations and groups

    public void createLocation(User user, LocationBody location, ResponseCallback<LocationBody> callback) {
        post("locations", user, location, LocationBody.class, callback);
    }

    public void updateLocation(User user, Location location, ResponseCallback<Location> callback) {
        put("locations/" + location.id, user, location, Location.class, callback);
    }

    public void deleteLocation(User user, String locationId, ResponseCallback<Void> callback) {
        delete("locations/" + locationId, user, Void.class, callback);
    }

    public void createGroup(User user, Group group, ResponseCallback<Group> callback) {
        post("groups", user, group, Group.class, callback);
    }

    public void updateGroup(User user, Group group, ResponseCallback<Group> callback) {
        put("groups/" + group.id, user, group, Group.class, callback);
    }

    public void deleteGroup(User user, String groupId, ResponseCallback<Void> callback) {
        delete("groups/" + groupId, user, Void.class, callback);
    }

    /** Stores the image part; the answer names the stored file, served at files/{fileKey}. */
    public void uploadGroupImage(User user, String name, MultipartBody.Part part,
                                 ResponseCallback<ImageUploadResponse> callback) {
        // The file name travels as a query parameter, and the body is a multipart form holding
        // only the given part, so neither json nor the JSON media type is used.
        HttpUrl url = url("files").newBuilder().addQueryParameter("name", name).build();
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addPart(part).build();
        send(request(url, user).post(body), ImageUploadResponse.class, callback);
    }

    // endregion

    // region scenes, automations, schedules, effects

    public void createScene(User user, Scene scene, ResponseCallback<Scene> callback) {
        post("scenes", user, scene, Scene.class, callback);
    }

    public void updateScene(User user, Scene scene, ResponseCallback<Scene> callback) {
        put("scenes/" + scene.id, user, scene, Scene.class, callback);
    }

    public void deleteScene(User user, String sceneId, ResponseCallback<Void> callback) {
        delete("scenes/" + sceneId, user, Void.class, callback);
    }

    public void createAutomation(User user, Automation automation, ResponseCallback<Automation> callback) {
        post("automations", user, automation, Automation.class, callback);
    }

    public void updateAutomation(User user, Automation automation, ResponseCallback<Automation> callback) {
        put("automations/" + automation.getId(), user, automation, Automation.class, callback);
    }

    public void deleteAutomation(User user, String automationId, ResponseCallback<Void> callback) {
        delete("automations/" + automationId, user, Void.class, callback);
    }

    public void createSchedule(User user, Schedule schedule, ResponseCallback<Schedule> callback) {
        post("schedules", user, schedule, Schedule.class, callback);
    }

    public void updateSchedule(User user, Schedule schedule, ResponseCallback<Schedule> callback) {
        put("schedules/" + schedule.getId(), user, schedule, Schedule.class, callback);
    }

    public void deleteSchedule(User user, String scheduleId, ResponseCallback<Void> callback) {
        delete("schedules/" + scheduleId, user, Void.class, callback);
    }

    public void createEffect(User user, EffectBody effect, ResponseCallback<EffectBody> callback) {
        post("effects", user, effect, EffectBody.class, callback);
    }

    public void updateEffect(User user, EffectBody effect, ResponseCallback<EffectBody> callback) {
        put("effects/" + effect.id, user, effect, EffectBody.class, callback);
    }

    public void deleteEffect(User user, String effectId, ResponseCallback<Void> callback) {
        delete("effects/" + effectId, user, Void.class, callback);
    }

    public void createDmxEffect(User user, MelteTra effect, ResponseCallback<MelteTra> callback) {
        post("dmx-effects", user, effect, MelteTra.class, callback);
    }

    public void updateDmxEffect(User user, MelteTra effect, ResponseCallback<MelteTra> callback) {
        put("dmx-effects/" + effect.getId(), user, effect, MelteTra.class, callback);
    }

    public void deleteDmxEffect(User user, String effectId, ResponseCallback<Void> callback) {
        delete("dmx-effects/" + effectId, user, Void.class, callback);
    }

    // endregion

    // region sharing

    /** The host shares with the guest named by the scanned QR code. */
    public void requestSharingUser(UserQR userQR, ResponseCallback<ShareOwnerInfo> callback) {
        // Authorized as the signed-in user, with the scanned QR data as the body.
        post("sharing/request", getCurrentUser(), userQR, ShareOwnerInfo.class, callback);
    }

    /** The guests this account shares with. */
    public void getSharingUsers(User user, ResponseCallback<List<ShareOwnerInfo>> callback) {
        get("sharing/users", user, listOf(ShareOwnerInfo.class), callback);
    }

    /** The hosts that share with this account. */
    public void getSharingInvites(User user, ResponseCallback<List<ShareOwnerInfo>> callback) {
        get("sharing/invites", user, listOf(ShareOwnerInfo.class), callback);
    }

    public void updateSharingUser(User user, String shareId, boolean enableShare,
                                  ResponseCallback<ShareOwnerInfo> callback) {
        JsonObject body = new JsonObject();
        // The body holds only the enable_share flag.
        body.addProperty("enable_share", enableShare);
        put("sharing/users/" + shareId, user, body, ShareOwnerInfo.class, callback);
    }

    /** Ends a share; the host or the guest may end it. */
    public void deleteSharingUser(User user, String shareId, ResponseCallback<Void> callback) {
        delete("sharing/users/" + shareId, user, Void.class, callback);
    }

    /** The groups the host shares with one guest. */
    public void getSharingGroups(User user, String shareId, ResponseCallback<List<SharingGroupResponse>> callback) {
        get("sharing/users/" + shareId + "/groups", user, listOf(SharingGroupResponse.class), callback);
    }

    public void shareGroups(User user, List<SharingGroupRequest> requests,
                            ResponseCallback<List<SharingGroupDetail>> callback) {
        // shareGroups and shareGroup post to the same path. One sends a JSON array and expects a
        // list back; the other sends a single object and expects one detail.
        post("sharing/groups", user, requests, listOf(SharingGroupDetail.class), callback);
    }

    public void shareGroup(User user, SharingGroupRequest request, ResponseCallback<SharingGroupDetail> callback) {
        post("sharing/groups", user, request, SharingGroupDetail.class, callback);
    }

    /** The enabled groups a host shares with this account, with their devices. */
    public void getSharingGroupInfos(User user, String shareId, ResponseCallback<List<SharingGroupInfo>> callback) {
        get("sharing/invites/" + shareId + "/groups", user, listOf(SharingGroupInfo.class), callback);
    }

    /** Colour (HsvColorBody) or colour temperature (ColorTemperatureBody) of a shared group. */
    public void controlSharingGroup(User user, String sharingGroupId, BaseBody body, ResponseCallback<Void> callback) {
        // Colour bodies go to control, and on/off bodies go to settings in
        // controlSharingGroupSettings. Gson writes the fields of the BaseBody subtype actually
        // passed.
        post("sharing/groups/" + sharingGroupId + "/control", user, body, Void.class, callback);
    }

    /** On/off (OnStatusBody) of a shared group. */
    public void controlSharingGroupSettings(User user, String sharingGroupId, BaseBody body,
                                            ResponseCallback<Void> callback) {
        post("sharing/groups/" + sharingGroupId + "/settings", user, body, Void.class, callback);
    }

    // endregion

    // region transport

    private static Type listOf(Type item) {
        // Builds a List type carrying the item class. A bare List.class would lose the item type
        // to erasure, and Gson would fill the list with maps.
        return TypeToken.getParameterized(List.class, item).getType();
    }

    /** The T of the ResponseCallback&lt;T&gt; the callback's class implements (Object if unknown). */
    private static Type typeArgument(ResponseCallback<?> callback) {
        // Walks the callback's class and its superclasses, checking the generic interfaces each
        // one implements directly. For an anonymous ResponseCallback of List of Device, the first
        // match yields that List type.
        for (Class<?> c = callback.getClass(); c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType
                        && ResponseCallback.class.isAssignableFrom((Class<?>) ((ParameterizedType) t).getRawType())) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        // Reached when no class in the chain declares the interface with a type argument, as with
        // a raw implementation. Gson then parses into plain maps, lists, strings and numbers.
        return Object.class;
    }

    private static HttpUrl url(String path) {
        // HttpUrl.get throws IllegalArgumentException on an unparsable URL, so a bad base address
        // fails in the calling method before any request is made.
        return HttpUrl.get(getBaseUrl() + path);
    }

    private static Request.Builder request(HttpUrl url, User user) {
        Request.Builder builder = new Request.Builder().url(url);
        // Without a user or token, no header is set. The scheme is the user's tokenType, or Bearer
        // when absent, followed by a space and the access token.
        if (user != null && user.accessToken != null) {
            String scheme = user.tokenType != null ? user.tokenType : "Bearer";
            builder.header("Authorization", scheme + " " + user.accessToken);
        }
        return builder;
    }

    private RequestBody json(Object body) {
        // Gson serializes the body's runtime class, so a BaseBody subtype or a JsonObject is
        // written with its own content.
        return RequestBody.create(gson.toJson(body), JSON);
    }

    private void get(String path, User user, Type type, ResponseCallback<?> callback) {
        send(request(url(path), user).get(), type, callback);
    }

    private void post(String path, User user, Object body, Type type, ResponseCallback<?> callback) {
        send(request(url(path), user).post(json(body)), type, callback);
    }

    private void put(String path, User user, Object body, Type type, ResponseCallback<?> callback) {
        send(request(url(path), user).put(json(body)), type, callback);
    }

    private void delete(String path, User user, Type type, ResponseCallback<?> callback) {
        send(request(url(path), user).delete(), type, callback);
    }

    private void send(Request.Builder builder, Type type, ResponseCallback<?> callback) {
        Call call = client.newCall(builder.build());
        // A blocking call is not allowed on the main thread, where Android throws
        // NetworkOnMainThreadException, so the request is queued on OkHttp's dispatcher threads
        // instead.
        if (Looper.getMainLooper().isCurrentThread()) {
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    // Connection failures, timeouts included, become UnKnown errors delivered on
                    // the main thread.
                    mainHandler.post(() -> fail(callback, ServiceErrorType.UnKnown, e.getMessage()));
                }

                @Override
                public void onResponse(Call c, Response response) {
                    // The body is read here, on OkHttp's thread, because reading it is network
                    // I/O; only the finished result is posted.
                    Runnable result = read(response, type, callback);
                    mainHandler.post(result);
                }
            });
        } else {
            Response response;
            try {
                // Blocks the calling thread until the answer arrives or a 30-second timeout
                // expires.
                response = call.execute();
            } catch (IOException e) {
                fail(callback, ServiceErrorType.UnKnown, e.getMessage());
                return;
            }
            // Runs at once, so the callback completes before send returns.
            read(response, type, callback).run();
        }
    }

    /** Reads the answer; the returned task hands it to the callback. */
    @SuppressWarnings("unchecked")
    private Runnable read(Response response, Type type, ResponseCallback<?> callback) {
        String text;
        // Closing the response releases its connection. The body is first read fully into text, so
        // everything after works on a string.
        try (Response r = response) {
            // A missing body reads as empty text, which Gson parses to null, so it ends as an
            // UnKnown error carrying the HTTP reason phrase.
            text = r.body() != null ? r.body().string() : "";
        } catch (IOException e) {
            return () -> fail(callback, ServiceErrorType.UnKnown, e.getMessage());
        }
        try {
            // Success needs both a 2xx status and an envelope with success set. A 200 answer with
            // success false takes the error path below.
            if (response.isSuccessful()) {
                // The envelope is parsed with its data typed as the caller's type, for example
                // ServiceResponse of List of Device.
                ServiceResponse<Object> envelope = gson.fromJson(text,
                        TypeToken.getParameterized(ServiceResponse.class, type).getType());
                if (envelope != null && envelope.success) {
                    Object data = envelope.data;
                    return () -> {
                        // With a null callback the result is discarded.
                        if (callback != null) ((ResponseCallback<Object>) callback).onSuccess(data);
                    };
                }
            }
            // Any answer not taken as success, whatever its status, is parsed again without data
            // to read its code and errors list.
            ServiceVoidResponse error = gson.fromJson(text, ServiceVoidResponse.class);
            // A missing code gives UnKnown; otherwise ServiceErrorType.getType maps the code name.
            ServiceErrorType errorType = error != null && error.code != null
                    ? ServiceErrorType.getType(error.code) : ServiceErrorType.UnKnown;
            // Defaults to the HTTP reason phrase, which the first entry's message replaces when
            // the errors list has entries. Later entries are dropped.
            String message = response.message();
            if (error != null && error.errors != null && !error.errors.isEmpty()) {
                ErrorMessage first = error.errors.get(0);
                message = first.getMessage();
            }
            // Copied to a local that is never reassigned, because the lambda below may capture
            // only effectively final variables.
            String m = message;
            return () -> fail(callback, errorType, m);
        } catch (JsonParseException e) {
            return () -> fail(callback, ServiceErrorType.UnKnown, e.getMessage());
        }
    }

    private static void fail(ResponseCallback<?> callback, ServiceErrorType type, String message) {
        // Shared by every error path; a null callback silently drops the error.
        if (callback != null) callback.onError(type, message);
    }

    // endregion
}
