/*
 * Gson model of a lighting effect with a name, an image URL and an average consumption rate for
 * each of the r, g, b, w, y and cy channels. image, isSelected and isActivated have both @Expose
 * flags off and hold local state. clone copies another effect's fields into this one, and
 * computePowerConsumption rewrites the rate fields.
 */
package com.torronex.bean;

import androidx.lifecycle.Observer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Effect extends Observable<Observer<Effect>> {

    public String id;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("image_url")
    public String icon;

    @Expose(serialize = false, deserialize = false)
    @SerializedName("image_uri")
    public String image;

    @Expose
    @SerializedName("average_r_consumption_rate")
    public float averageRConsumptionRate;
    @Expose
    @SerializedName("average_g_consumption_rate")
    public float averageGConsumptionRate;
    @Expose
    @SerializedName("average_b_consumption_rate")
    public float averageBConsumptionRate;

    @Expose
    @SerializedName("average_w_consumption_rate")
    public float averageWConsumptionRate;
    @Expose
    @SerializedName("average_y_consumption_rate")
    public float averageYConsumptionRate;
    @Expose
    @SerializedName("average_cy_consumption_rate")
    public float averageCYConsumptionRate;

    /**
     * Primitive, so a missing key reads as false.
     */
    @Expose
    @SerializedName("is_default")
    public boolean isDefault;

    @Expose(serialize = false, deserialize = false)
    public boolean isSelected;
    @Expose(serialize = false, deserialize = false)
    public boolean isActivated;

    /**
     * Copies into this object rather than returning a new one; isSelected is not copied, so this
     * object's selection survives.
     */
    public void clone(Effect effect) {
        this.id = effect.id;
        this.name = effect.name;
        this.icon = effect.icon;
        this.averageRConsumptionRate = effect.averageRConsumptionRate;
        this.averageGConsumptionRate = effect.averageGConsumptionRate;
        this.averageBConsumptionRate = effect.averageBConsumptionRate;
        this.averageWConsumptionRate = effect.averageWConsumptionRate;
        this.averageYConsumptionRate = effect.averageYConsumptionRate;
        this.averageCYConsumptionRate = effect.averageCYConsumptionRate;
        this.image = effect.image;
        this.isDefault = effect.isDefault;
        this.isActivated = effect.isActivated;
    }

    /**
     * Sets every average rate to 0 and replaces icon with no-icon.
     */
    public void computePowerConsumption(List<EffectStep> steps) {
        float rAveragePowerConsumption = 0;
        float gAveragePowerConsumption = 0;
        float bAveragePowerConsumption = 0;
        float yAveragePowerConsumption = 0;
        float wAveragePowerConsumption = 0;
        float cyAveragePowerConsumption = 0;


        this.averageRConsumptionRate = rAveragePowerConsumption;
        this.averageGConsumptionRate = gAveragePowerConsumption;
        this.averageBConsumptionRate = bAveragePowerConsumption;
        this.averageYConsumptionRate = wAveragePowerConsumption;
        this.averageWConsumptionRate = yAveragePowerConsumption;
        this.averageCYConsumptionRate = cyAveragePowerConsumption;
        this.icon = "no-icon";

    }
}
