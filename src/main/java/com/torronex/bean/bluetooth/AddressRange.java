package com.torronex.bean.bluetooth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A range of unicast addresses handed out to nodes, both bounds inclusive.
 */
public class AddressRange implements Serializable {

    @SerializedName("low")
    public int low;

    @SerializedName("high")
    public int high;

    public AddressRange(int low, int high) {
        this.low = low;
        this.high = high;
    }
}
