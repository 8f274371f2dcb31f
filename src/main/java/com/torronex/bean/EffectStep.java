package com.torronex.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * One colour step of an effect, one row of tblEffectStep. timestamp is the step's duration in
 * seconds as stored; tmpTime is the running total the editor works with and is neither stored nor
 * sent.
 */
@Entity(tableName = "tblEffectStep")
public class EffectStep {

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "id")
    @SerializedName("id")
    public String id;

    @ColumnInfo(name = "effect_id")
    @SerializedName("effect_id")
    public String effectID;

    @ColumnInfo(name = "order")
    @SerializedName("order")
    public Integer order = 0;

    @ColumnInfo(name = "timestamp")
    @SerializedName("timestamp")
    public Integer timestamp = 0;

    @Ignore
    public transient Integer tmpTime = 0;

    /**
     * 0 for colour (h, s, brightness), 1 for white temperature (kTemp, brightness).
     */
    @ColumnInfo(name = "light_mode")
    @SerializedName("light_mode")
    public Integer lightMode = 0;

    @ColumnInfo(name = "h")
    @SerializedName("h")
    public Integer h = 0;

    @ColumnInfo(name = "s")
    @SerializedName("s")
    public Integer s = 0;

    @ColumnInfo(name = "brightness")
    @SerializedName("brightness")
    public Integer brightness = 0;

    @ColumnInfo(name = "k_temp")
    @SerializedName("ktemp")
    public Integer kTemp = 0;

    /**
     * 0 fades into the step, any other value jumps to it.
     */
    @ColumnInfo(name = "change_type")
    @SerializedName("change_type")
    public Integer changeType = 0;

    @Ignore
    public transient boolean isSelected;

    @Ignore
    public transient boolean first;

    @Ignore
    public transient boolean last;

    /**
     * Takes the colour of another step: its mode, hue, saturation, brightness and temperature.
     */
    public void copyColorFrom(EffectStep step) {
        this.lightMode = step.lightMode;
        this.h = step.h;
        this.s = step.s;
        this.brightness = step.brightness;
        this.kTemp = step.kTemp;
    }

    /**
     * Copies every field of the argument except isSelected and last.
     */
    public void copy(EffectStep step) {
        this.id = step.id;
        this.effectID = step.effectID;
        this.order = step.order;
        this.timestamp = step.timestamp;
        this.tmpTime = step.tmpTime;
        copyColorFrom(step);
        this.changeType = step.changeType;
        this.first = step.first;
    }

    /**
     * A new step with the same fields as copy sets; isSelected and last stay false.
     */
    @Override
    public EffectStep clone() {
        EffectStep output = new EffectStep();
        output.copy(this);
        return output;
    }
}
