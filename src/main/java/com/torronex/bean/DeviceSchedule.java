/*
 * Gson model of a named schedule tied to one device id, with a repeat type id and an enable flag
 * that stays null when absent.
 */
package com.torronex.bean;

import androidx.lifecycle.Observer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceSchedule extends Observable<Observer<DeviceSchedule>> {
    public String id;

    @Expose
    @SerializedName("device")
    public String deviceID;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("repeat_type_id")
    public long repeatTypeID;
    @Expose
    @SerializedName("enable")
    public Boolean enable;
}
