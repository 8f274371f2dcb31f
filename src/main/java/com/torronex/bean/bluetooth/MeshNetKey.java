package com.torronex.bean.bluetooth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A mesh network key: its name, its index and the key as a hex string.
 */
public class MeshNetKey implements MeshKey, Serializable {

    @SerializedName("name")
    public String name;

    @SerializedName("index")
    public int index;

    @SerializedName("key")
    public String key;

    public MeshNetKey(String name, int index, String key) {
        this.name = name;
        this.index = index;
        this.key = key;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getName() {
        return name;
    }
}
