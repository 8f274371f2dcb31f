/*
 * Describes one step of a device schedule, read and written through Gson: its order and timestamp,
 * levels for the r, g, b, w, y and cy channels, an HSV and colour-temperature form, light mode and
 * change type. Fields with both @Expose flags off hold screen state only and never reach JSON.
 * getColor and setColor pack and unpack r, g and b as an opaque ARGB int, while copy, clone and
 * equals each handle a different subset of fields.
 */
package com.torronex.bean;

import androidx.lifecycle.Observer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class DeviceScheduleStep extends Observable<Observer<DeviceScheduleStep>> {
    public String id;
    @Expose
    @SerializedName("deviceschedule_id")
    public String deviceScheduleID;
    /**
     * Integer fields start at 0 so a step built in code holds no nulls, but an explicit JSON null
     * still replaces that default.
     */
    @Expose
    @SerializedName("order")
    public Integer order = 0;
    @Expose
    @SerializedName("timestamp")
    public Integer timestamp = 0;

    @Expose(serialize = false, deserialize = false)
    public Integer tmpTime;
    @Expose
    @SerializedName("r")
    public Integer r = 0;
    @Expose
    @SerializedName("g")
    public Integer g = 0;
    @Expose
    @SerializedName("b")
    public Integer b = 0;
    @Expose
    @SerializedName("w")
    public Integer w = 0;
    @Expose
    @SerializedName("y")
    public Integer y = 0;
    @Expose
    @SerializedName("cy")
    public Integer cy = 0;

    @Expose(serialize = false, deserialize = false)
    public boolean isSelected;
    @Expose
    @SerializedName("light_mode")
    public Integer lightMode = 0;
    @Expose
    @SerializedName("h")
    public Integer h = 0;
    @Expose
    @SerializedName("s")
    public Integer s = 0;
    @Expose
    @SerializedName("v")
    public Integer v = 0;
    @Expose
    @SerializedName("ktemp")
    public Integer kTemp = 0;
    @Expose
    @SerializedName("kv")
    public Integer kv = 0;
    @Expose
    @SerializedName("change_type")
    public Integer changeType = 0;
    @Expose(serialize = false, deserialize = false)
    public boolean first = false;
    @Expose(serialize = false, deserialize = false)
    public boolean last = false;

    /**
     * Copies every field except isSelected and last; sharing Integer references is harmless
     * because Integer is immutable.
     */
    public void copy(DeviceScheduleStep deviceScheduleStep) {
        this.id = deviceScheduleStep.id;
        this.deviceScheduleID = deviceScheduleStep.deviceScheduleID;
        this.order = deviceScheduleStep.order;
        this.timestamp = deviceScheduleStep.timestamp;
        this.tmpTime = deviceScheduleStep.tmpTime;
        this.r = deviceScheduleStep.r;
        this.g = deviceScheduleStep.g;
        this.b = deviceScheduleStep.b;
        this.w = deviceScheduleStep.w;
        this.y = deviceScheduleStep.y;
        this.cy = deviceScheduleStep.cy;
        this.lightMode = deviceScheduleStep.lightMode;
        this.h = deviceScheduleStep.h;
        this.s = deviceScheduleStep.s;
        this.v = deviceScheduleStep.v;
        this.kTemp = deviceScheduleStep.kTemp;
        this.kv = deviceScheduleStep.kv;
        this.changeType = deviceScheduleStep.changeType;
        this.first = deviceScheduleStep.first;
    }

    public int getColor() {
        // Unboxes r, g and b under a fixed 0xFF alpha: r = 255, g = 128, b = 0 gives 0xFFFF8000.
        // Each channel must stay within 0 to 255, as a larger value spills into the next byte up.
        return 0xFF << 24 | r << 16 | g << 8 | b;
    }

    public void setColor(int color) {
        // Takes one byte per channel and drops alpha, so 0x80FF8000 gives r = 255, g = 128, b = 0;
        // w, y and cy are untouched.
        r = (color & 0xFF0000) >> 16;
        g = (color & 0xFF00) >> 8;
        b = color & 0xFF;
    }

    /**
     * Compares only the stored fields, not tmpTime, isSelected, first or last. A null id or
     * deviceScheduleID equals only another null; any other null compared field on this object
     * throws, which is caught and returns false.
     */
    @Override
    public boolean equals(Object obj) {
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof DeviceScheduleStep))
            return false;
        DeviceScheduleStep other = (DeviceScheduleStep) obj;
        try {
            if (!Objects.equals(id, other.id))
                return false;
            if (!Objects.equals(deviceScheduleID, other.deviceScheduleID))
                return false;
            if (!order.equals(other.order))
                return false;
            if (!timestamp.equals(other.timestamp))
                return false;
            if (!r.equals(other.r))
                return false;
            if (!g.equals(other.g))
                return false;
            if (!b.equals(other.b))
                return false;
            if (!w.equals(other.w))
                return false;
            if (!y.equals(other.y))
                return false;
            if (!cy.equals(other.cy))
                return false;
            if (!lightMode.equals(other.lightMode))
                return false;
            if (!h.equals(other.h))
                return false;
            if (!s.equals(other.s))
                return false;
            if (!v.equals(other.v))
                return false;
            if (!kTemp.equals(other.kTemp))
                return false;
            if (!kv.equals(other.kv))
                return false;
            if (!changeType.equals(other.changeType))
                return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public DeviceScheduleStep clone() {
        // Fills the same fields as copy, so isSelected and last keep their false defaults.
        DeviceScheduleStep output = new DeviceScheduleStep();
        output.id = id;
        output.deviceScheduleID = deviceScheduleID;
        output.order = order;
        output.timestamp = timestamp;
        output.tmpTime = tmpTime;
        output.r = r;
        output.g = g;
        output.b = b;
        output.w = w;
        output.y = y;
        output.cy = cy;
        output.lightMode = lightMode;
        output.h = h;
        output.s = s;
        output.v = v;
        output.kTemp = kTemp;
        output.kv = kv;
        output.changeType = changeType;
        output.first = first;

        return output;
    }
}
