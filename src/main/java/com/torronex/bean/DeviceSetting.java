/*
 * Gson model of one device's settings: its device id, icon, and the enableCloud and enableOCC
 * switches, which stay null when their keys are absent.
 */
package com.torronex.bean;

import androidx.lifecycle.Observer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceSetting extends Observable<Observer<DeviceSetting>> {
    public String id;

    @Expose
    @SerializedName("device_id")
    public String device_id;

    @Expose
    @SerializedName("enable_cloud")
    public Boolean enableCloud;

    @Expose
    @SerializedName("enable_occ")
    public Boolean enableOCC;

    @Expose
    @SerializedName("icon")
    public String icon;

}
