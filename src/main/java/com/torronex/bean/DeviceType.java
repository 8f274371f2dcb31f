/*
 * Gson model of one device type: its name, group type id, and for each of the r, g, b, w, y and cy
 * channels whether the LED is present and its power consumption. The Boolean and Float wrappers
 * stay null when a key is missing, so callers must check before unboxing.
 */
package com.torronex.bean;

import androidx.lifecycle.Observer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceType extends Observable<Observer<DeviceType>> {
    public String id;
    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("device_group_type_id")
    public String deviceGroupTypeID;
    @Expose
    @SerializedName("w_power_consumption")
    public Float wPowerConsumption;
    @Expose
    @SerializedName("y_power_consumption")
    public Float yPowerConsumption;
    @Expose
    @SerializedName("cy_power_consumption")
    public Float cyPowerConsumption;

    @Expose
    @SerializedName("has_g_led")
    public Boolean hasGLed;
    @Expose
    @SerializedName("g_power_consumption")
    public Float gPowerConsumption;

    @Expose
    @SerializedName("has_b_led")
    public Boolean hasBLed;
    @Expose
    @SerializedName("b_power_consumption")
    public Float bPowerConsumption;

    @SerializedName("type_number")
    public long typeNumber;
    @SerializedName("model_name")
    public String modelName;
    @SerializedName("manufacturer_name")
    public String manufacturerName;

    @Expose
    @SerializedName("has_r_led")
    public Boolean hasRLed;
    @Expose
    @SerializedName("has_w_led")
    public Boolean hasWLed;
    @Expose
    @SerializedName("has_cy_led")
    public Boolean hasCYLed;
    @Expose
    @SerializedName("has_y_led")
    public Boolean hasYLed;
    @Expose
    @SerializedName("r_power_consumption")
    public Float rPowerConsumption;

}
