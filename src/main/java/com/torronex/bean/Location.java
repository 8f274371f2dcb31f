package com.torronex.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A home (location) of the user, one row of tblLocation. Its groups travel in LocationBody.
 */
@Entity(tableName = "tblLocation")
public class Location {

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "id")
    @SerializedName("id")
    public String id;

    @ColumnInfo(name = "name")
    @SerializedName("name")
    public String name;

    /**
     * Null when the server did not say; stored as NULL, not 0.
     */
    @ColumnInfo(name = "isDefault")
    @SerializedName("is_default")
    public Boolean isDefault;

    @ColumnInfo(name = "created")
    @SerializedName("created")
    public String created;

    @ColumnInfo(name = "updated")
    @SerializedName("updated")
    public String updated;
}
