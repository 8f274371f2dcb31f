/*
 * Gson-serialized record of a group's address and display name, plus a selection flag that starts
 * out false.
 */
package com.torronex.bean.bluetooth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GroupInfo implements Serializable {
    @SerializedName("selected")
    public boolean selected = false;

    @SerializedName("address")
    public String address;

    @SerializedName("name")
    public String name;

}
