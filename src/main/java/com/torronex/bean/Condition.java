/*
 * Gson model of a rule condition built from a left side, operator and right side; Gson uses the
 * no-argument constructor, so operator stays DatetimeEquals when the JSON omits it.
 */
package com.torronex.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Condition {
    @Expose
    @SerializedName("left_side")
    public String leftSide;
    @Expose
    @SerializedName("operator")
    public String operator = "DatetimeEquals";
    @Expose
    @SerializedName("right_side")
    public String rightSide;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("schedule_id")
    public String schedule_id;
    @Expose
    @SerializedName("extra_properties")
    public String extra_properties;
    @Expose
    @SerializedName("value")
    public String value;
}
