/*
 * Gson model of a named group of device types with an icon; id and deviceTypes have no @Expose, so
 * a Gson built to require it skips them.
 */
package com.torronex.bean;

import androidx.lifecycle.Observer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceGroupType extends Observable<Observer<DeviceGroupType>> {
    public String id;
    @SerializedName("device_types")
    public List<DeviceType> deviceTypes;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("image_uri")
    public String icon;
}
