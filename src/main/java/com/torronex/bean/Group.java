package com.torronex.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A room (group) of a location, one row of tblGroup. meshAddress is its mesh group address
 * (0xC000 and up), 0 when it has none.
 */
@Entity(tableName = "tblGroup")
public class Group {

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "id")
    @SerializedName("id")
    public String id;

    @ColumnInfo(name = "name")
    @SerializedName("name")
    public String name;

    @ColumnInfo(name = "location_id")
    @SerializedName("location_id")
    public String locationID;

    @ColumnInfo(name = "mesh_address")
    @SerializedName("mesh_address")
    public int meshAddress;

    @ColumnInfo(name = "image_uri")
    @SerializedName("image_uri")
    public String imageUri;

    @ColumnInfo(name = "is_default")
    @SerializedName("is_default")
    public Boolean isDefault;

    @ColumnInfo(name = "created")
    @SerializedName("created")
    public String created;

    @Ignore
    public transient boolean isSelected;
}
