package com.torronex.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A scene, one row of tblScene. Its actions are rows of tblAction whose scene_id is the scene's id.
 */
@Entity(tableName = "tblScene")
public class Scene {

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "id")
    @SerializedName("id")
    public String id = "";

    @ColumnInfo(name = "name")
    @SerializedName("name")
    public String name;

    /**
     * The number the hubs know the scene by.
     */
    @ColumnInfo(name = "scene_number")
    @SerializedName("scene_number")
    public int sceneNumber;

    @ColumnInfo(name = "created")
    @SerializedName("created")
    public String created;

    @Ignore
    @SerializedName("actions")
    public List<Action> actions;

    @Ignore
    public transient boolean isSelected;

    @Ignore
    public transient boolean running;
}
