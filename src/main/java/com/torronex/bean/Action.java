/*
 * Holds one lighting action, read and written through Gson, whose string actionType decides how
 * the fields are read. The update methods move actionType among on, off, their timed variants, the
 * colour and brightness types and NOT_APPLY_ANY_ACTION, with period choosing the timed variants.
 * getColor and getHSL turn hue, saturation, brightness or colour temperature into a colour for
 * display. Most methods read actionType, so it must be set before they are called.
 */
package com.torronex.bean;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torronex.app.ui.common.view.TempColorPicker;

import java.util.List;

import color.HsvColor;

public class Action {

    public String id;

    @Expose
    @SerializedName("action_type")
    public String actionType;
    @Expose
    @SerializedName("period")
    public int period = 0;

    @Expose
    @SerializedName("h")
    public int h;
    @Expose
    @SerializedName("s")
    public int s;
    @Expose
    @SerializedName("on_status")
    public Boolean onStatus;
    /**
     * Kept as Integer so a missing JSON value stays null; getColor tells null apart, while
     * getBrightness reports it as 0.
     */
    @Expose
    @SerializedName("brightness")
    private Integer brightness;
    @Expose
    @SerializedName("k_temp")
    public int kTemp;
    @Expose
    @SerializedName("device_id")
    public String deviceID;
    @Expose
    @SerializedName("scene_id")
    public String sceneID;
    @Expose
    @SerializedName("schedule_id")
    public String scheduleID;
    @Expose
    @SerializedName("rule_id")
    public String ruleID;
    @Expose
    @SerializedName("group_id")
    public String groupID;
    @Expose
    @SerializedName("zone_id")
    public String zoneID;

    public String deviceName;
    public long deviceTypeNumber;
    public int meshAddress;
    public List<String> listHubID;

    public int zoneAddress;
    public String zoneName;


    /**
     * Assigns field by field, so listHubID is shared with other afterwards; id, ruleID, groupID,
     * zoneID, zoneAddress and zoneName are not copied.
     */
    public void copy(Action other) {
        this.actionType = other.actionType;
        this.period = other.period;
        this.h = other.h;
        this.s = other.s;
        this.onStatus = other.onStatus;
        this.brightness = other.brightness;
        this.kTemp = other.kTemp;
        this.deviceID = other.deviceID;
        this.sceneID = other.sceneID;
        this.scheduleID = other.scheduleID;
        this.deviceName = other.deviceName;
        this.deviceTypeNumber = other.deviceTypeNumber;
        this.meshAddress = other.meshAddress;
        this.listHubID = other.listHubID;
    }

    public Integer getBrightness() {
        if (brightness == null) return 0;
        return brightness;
    }

    public void setBrightness(Integer brightness) {
        this.brightness = brightness;
    }


    /**
     * Returns a new Action filled by copy, so it lacks the same fields and shares listHubID.
     */
    @Override
    public Action clone() {
        Action action = new Action();
        action.copy(this);
        return action;
    }

    /**
     * The HSV path passes brightness through unchanged, using 255 when it is null. Every other
     * type scales 0–255 to a percentage, so 255 gives 100 and 128 gives 50; a missing brightness
     * reads as 0 there, as getBrightness gives it.
     */
    public int getColor() {
        if (actionType.equals("CHANGE_COLOR_HSV")) {
            HsvColor hsvColor;
            if (brightness != null)
                hsvColor = new HsvColor(h, s, brightness);
            else
                hsvColor = new HsvColor(h, s, 255);
            return hsvColor.toColor();
        } else {//support all action type
            int _brightness = (int) (getBrightness() / 2.55F);
            return TempColorPicker.colorForTemperature(kTemp, _brightness);
        }
    }

    /**
     * Builds the colour from hue, saturation and brightness, or 255 when brightness is null, then
     * converts it with ColorUtils into hue, saturation and lightness; any other type returns three
     * zeros.
     */
    public float[] getHSL() {
        if (actionType.equals("CHANGE_COLOR_HSV")) {
            HsvColor hsvColor;
            if (brightness != null)
                hsvColor = new HsvColor(h, s, brightness);
            else
                hsvColor = new HsvColor(h, s, 255);
            int color = Color.HSVToColor(hsvColor.hsv);
            float hsl[] = new float[3];
            ColorUtils.colorToHSL(color, hsl);
            return hsl;
        } else {
            return new float[3];
        }
    }

    public void updateActionModeWhenDecideNotChangeStatusLight() {
        // Only the four on and off types become NOT_APPLY_ANY_ACTION; colour and brightness types
        // are left as they are.
        if (actionType.equals("TURN_ON") || actionType.equals("TURN_OFF")
                || actionType.equals("TURN_ON_PERIOD") || actionType.equals("TURN_OFF_PERIOD")) {
            actionType = "NOT_APPLY_ANY_ACTION";
        }
    }

    public void updateActionModeWhenDecideNotChangeColor() {
        switch (actionType) {
            case "CHANGE_BRIGHTNESS":
            case "CHANGE_COLOR_K_TEMP":
            case "CHANGE_COLOR_HSV":
                actionType = "NOT_APPLY_ANY_ACTION";
                break;
        }

    }

    /**
     * Example: TURN_ON with period 30 becomes TURN_ON_PERIOD, and TURN_OFF_PERIOD with period 0
     * becomes TURN_OFF. Other types keep their type, and period is stored in every case.
     */
    public void updatePeriodAndActionMode(int period) {
        if (period > 0) {

            if (actionType.equals("TURN_ON"))
                actionType = "TURN_ON_PERIOD";
            else if (actionType.equals("TURN_OFF")) {
                actionType = "TURN_OFF_PERIOD";
            }
        } else {
            if (actionType.equals("TURN_ON_PERIOD"))
                actionType = "TURN_ON";
            else if (actionType.equals("TURN_OFF_PERIOD")) {
                actionType = "TURN_OFF";
            }
        }
        this.period = period;
    }

    public void updateActionModeWhenChangeToTurnOff() {
        // Overwrites any type, colour and brightness included, choosing the timed variant from the
        // stored period.
        if (period > 0) {
            actionType = "TURN_OFF_PERIOD";
        } else {
            actionType = "TURN_OFF";
        }
    }

    public void updateActionModeWhenChangeToTurnOn() {
        // Colour and brightness types already count as on in isTurnOnInSchedule, so they are kept;
        // any other type, off included, becomes on or timed on.
        if (!actionType.equals("CHANGE_COLOR_HSV")
                && !actionType.equals("CHANGE_COLOR_K_TEMP")
                && !actionType.equals("CHANGE_BRIGHTNESS")) {
            if (period > 0) {
                actionType = "TURN_ON_PERIOD";
            } else {
                actionType = "TURN_ON";
            }
        }
    }

    public void updateActionModeWhenChangeBrightness() {
        // Keeps the colour types, whose getColor already uses brightness; every other type, off
        // types included, becomes CHANGE_BRIGHTNESS.
        if (!actionType.equals("CHANGE_COLOR_HSV")
                && !actionType.equals("CHANGE_COLOR_K_TEMP")) {
            actionType = "CHANGE_BRIGHTNESS";
        }
    }

    public boolean isChangeBrightness() {
        return actionType.equals("CHANGE_BRIGHTNESS");
    }

    public boolean isChangeColor() {
        return actionType.equals("CHANGE_COLOR_K_TEMP") || actionType.equals("CHANGE_COLOR_HSV");
    }

    public boolean isTurnOffInSchedule() {
        return actionType.equals("TURN_OFF") || actionType.equals("TURN_OFF_PERIOD");
    }

    /**
     * NOT_APPLY_ANY_ACTION passes neither this check nor isTurnOffInSchedule.
     */
    public boolean isTurnOnInSchedule() {
        return actionType.equals("TURN_ON")
                || actionType.equals("TURN_ON_PERIOD")
                || actionType.equals("CHANGE_COLOR_K_TEMP")
                || actionType.equals("CHANGE_COLOR_HSV")
                || actionType.equals("CHANGE_BRIGHTNESS");
    }
}
