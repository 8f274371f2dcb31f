/*
 * Gson writes all four fields under their own names, and the MeshKey getters return name, index
 * and key as stored, so code that handles keys through MeshKey sees the same values the JSON
 * holds. boundNetKeyIndex names a MeshNetKey by its index.
 */
package com.torronex.bean.bluetooth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A mesh application key, bound to the network key whose index is boundNetKeyIndex.
 */
public class MeshAppKey implements MeshKey, Serializable {

    @SerializedName("name")
    public String name;

    @SerializedName("index")
    public int index;

    @SerializedName("key")
    public String key;

    @SerializedName("boundNetKeyIndex")
    public int boundNetKeyIndex;

    public MeshAppKey(String name, int index, String key, int boundNetKeyIndex) {
        this.name = name;
        this.index = index;
        this.key = key;
        this.boundNetKeyIndex = boundNetKeyIndex;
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
