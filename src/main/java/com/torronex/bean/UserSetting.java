/*
 * Room and Gson map each field by the same snake_case name; the six notification flags are stored
 * as nullable INTEGER columns holding 1 or 0.
 */
package com.torronex.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * Notification and language settings of a user, one row of tblUserSetting. The flags are boxed so
 * an absent value stays null.
 */
@Entity(tableName = "tblUserSetting")
public class UserSetting {

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "id")
    @SerializedName("id")
    public String id;

    /**
     * Holds a tblUser id as text; no foreign key is declared, so Room does not check it.
     */
    @ColumnInfo(name = "user_id")
    @SerializedName("user_id")
    public String userID;

    /**
     * Gson sets these from JSON true or false; a key absent from the JSON leaves the field null
     * rather than false.
     */
    @ColumnInfo(name = "notification_enable")
    @SerializedName("notification_enable")
    public Boolean notificationEnable;

    @ColumnInfo(name = "notification_enable_feature")
    @SerializedName("notification_enable_feature")
    public Boolean notificationEnableFeature;

    @ColumnInfo(name = "notification_enable_schedule")
    @SerializedName("notification_enable_schedule")
    public Boolean notificationEnableSchedule;

    @ColumnInfo(name = "notification_enable_promotion")
    @SerializedName("notification_enable_promotion")
    public Boolean notificationEnablePromotion;

    @ColumnInfo(name = "notification_enable_effect")
    @SerializedName("notification_enable_effect")
    public Boolean notificationEnableEffect;

    @ColumnInfo(name = "notification_enable_firmware")
    @SerializedName("notification_enable_firmware")
    public Boolean notificationEnableFirmware;

    @ColumnInfo(name = "icon")
    @SerializedName("icon")
    public String icon;

    @ColumnInfo(name = "lang")
    @SerializedName("lang")
    public String lang;

    /**
     * Kept as one opaque TEXT column; Room stores and returns the string unchanged.
     */
    @ColumnInfo(name = "mesh_configuration")
    @SerializedName("mesh_configuration")
    public String meshConfiguration;
}
