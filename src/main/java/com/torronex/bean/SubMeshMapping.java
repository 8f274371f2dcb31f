package com.torronex.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * Links a device to the hub (parent) it hangs under, one row of tblSubMeshMapping.
 */
@Entity(tableName = "tblSubMeshMapping")
public class SubMeshMapping {

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "id")
    @SerializedName("id")
    public String id;

    @ColumnInfo(name = "device_id")
    @SerializedName("device_id")
    public String deviceID;

    @ColumnInfo(name = "parent_id")
    @SerializedName("parent_id")
    public String parentID;
}
