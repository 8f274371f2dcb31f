/*
 * Gson model for one response carrying every kind of user data at once: settings, devices, scenes,
 * rules, schedules, effects, firmware, locations and related records. Each field is a list bound
 * to its JSON key, so a key absent from the response leaves that field null rather than empty.
 */
package com.torronex.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torronex.bean.serviceonly.EffectBody;
import com.torronex.bean.serviceonly.LocationBody;

import java.util.List;

public class AllInfo {
    @Expose
    @SerializedName("setting")
    public UserSetting userSetting;
    @Expose
    @SerializedName("devices")
    public List<Device> devices;
    @Expose
    @SerializedName("scenes")
    public List<Scene> scenes;
    /**
     * The JSON key rules fills automations, and schedules fills groupSchedules.
     */
    @Expose
    @SerializedName("rules")
    public List<Automation> automations;
    /**
     * Keys such as Action, DeviceSetting and SharingUser are capitalised and must match the JSON
     * exactly, as Gson compares key names case-sensitively.
     */
    @Expose
    @SerializedName("Action")
    public List<Action> actions;
    @Expose
    @SerializedName("schedules")
    public List<Schedule> groupSchedules;
    @Expose
    @SerializedName("DeviceSetting")
    public List<DeviceSetting> deviceSettings;
    @Expose
    @SerializedName("GroupSetting")
    public List<GroupSetting> groupSettings;
    @Expose
    @SerializedName("DeviceSchedule")
    public List<DeviceSchedule> deviceSchedules;
    @Expose
    @SerializedName("DeviceScheduleStep")
    public List<DeviceScheduleStep> deviceScheduleSteps;
    @Expose
    @SerializedName("loggedin_devices")
    public List<PhoneDeviceMeshInfo> phoneDeviceMeshInfoList;
    @Expose
    @SerializedName("hub_devices")
    public List<SubMeshMapping> hubDevices;
    @Expose
    @SerializedName("reversing_switches")
    public List<RaltaLorData> reversingSwitches;
    @Expose
    @SerializedName("effects")
    public List<EffectBody> effects;
    @Expose
    @SerializedName("firmwares")
    public List<FirmwareVersion> firmwares;
    @Expose
    @SerializedName("device_group_types")
    public List<DeviceGroupType> deviceGroupTypes;
    @Expose
    @SerializedName("SharingUser")
    public List<Anonymous> sharingUser;
    @Expose
    @SerializedName("locations")
    public List<LocationBody> locations;
    @Expose
    @SerializedName("dmx_effects")
    public List<MelteTra> dmxEffects;

}
