/*
 * Provisioner record read from JSON, holding its UUID, its name and the unicast, group and scene
 * ranges allocated to it. Each range keeps its bounds as strings, so callers must parse them
 * before they compare or check bounds.
 */
package com.torronex.bean.bluetooth

import com.google.gson.annotations.SerializedName

class Provisioner {

    @SerializedName("UUID")
    var UUID: String? = null

    @SerializedName("allocatedGroupRange")
    var allocatedGroupRange: MutableList<AddressRange>? = null;

    @SerializedName("allocatedSceneRange")
    var allocatedSceneRange: MutableList<SceneRange>? = null;

    @SerializedName("allocatedUnicastRange")
    var allocatedUnicastRange: MutableList<AddressRange>? = null;

    @SerializedName("provisionerName")
    var provisionerName: String? = null;


    /**
     * Used for both group and unicast ranges, with JSON keys low and high, and either bound is
     * null when absent.
     */
    class AddressRange {

        @SerializedName("high")
        var highAddress: String? = null;

        @SerializedName("low")
        var lowAddress: String? = null;
    }

    class SceneRange {

        @SerializedName("firstScene")
        var firstScene: String? = null;

        @SerializedName("lastScene")
        var lastScene: String? = null;
    }
}
