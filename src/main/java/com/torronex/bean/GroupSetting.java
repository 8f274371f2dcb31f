/*
 * Room and Gson share the same snake_case names, so a server row decodes straight into a table
 * row.
 */
package com.torronex.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * The icon chosen for a group, one row of tblGroupSetting.
 */
@Entity(tableName = "tblGroupSetting")
public class GroupSetting {

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "id")
    @SerializedName("id")
    public String id;

    /**
     * Holds a tblGroup id as plain text; no foreign key is declared, so Room does not check it.
     */
    @ColumnInfo(name = "group_id")
    @SerializedName("group_id")
    public String groupID;

    @ColumnInfo(name = "icon")
    @SerializedName("icon")
    public String icon;
}
