/*
 * Serializable description of a mesh node, mapped to JSON by Gson. It covers keys, composition
 * data, elements, addresses, online state and configuration flags. getTargetEleAdr walks the
 * composition data's elements in order, counting addresses up from meshAddress, to find which
 * element carries a model. isOffline only reads onlineState, which starts as OFFLINE.
 */
package com.torronex.bean

import com.google.gson.annotations.SerializedName
import com.torronex.bean.bluetooth.Element
import com.torronex.bean.bluetooth.OnlineState
import com.torronex.bean.bluetooth.PublishModel
import com.telink.ble.mesh.entity.CompositionData
import java.io.Serializable

class NodeInfo : Serializable {
    @SerializedName("appKeys")
    var appKeys: MutableList<NodeKey>? = null

    @SerializedName("bound")
    var bound = false

    @SerializedName("cid")
    var cid: String? = null

    @SerializedName("compositionData")
    var compositionData: CompositionData? = null

    @SerializedName("configComplete")
    var configComplete = false

    @SerializedName("crpl")
    var crpl: String? = null

    /**
     * defaultTTL starts at 10 and lum at 100, while the other Int fields start at 0.
     */
    @SerializedName("defaultTTL")
    var defaultTTL = 10

    @SerializedName("deviceKey")
    var deviceKey: String? = null

    @SerializedName("deviceUUID")
    var deviceUUID: String? = null

    @SerializedName("elementCnt")
    var elementCnt = 0

    /**
     * getTargetEleAdr reads compositionData's elements, not this list or elementCnt.
     */
    @SerializedName("elements")
    var elements: MutableList<Element> = ArrayList()

    @SerializedName("features")
    var features: Features? = null

    @SerializedName("lum")
    var lum = 100

    @SerializedName("macAddress")
    var macAddress: String? = null

    @SerializedName("onlineState")
    var onlineState = OnlineState.OFFLINE

    /**
     * getTargetEleAdr treats this as the first element's address, with each later element one
     * higher.
     */
    @SerializedName("meshAddress")
    var meshAddress = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("netKeyIndexes")
    var netKeyIndexes: MutableList<Int> = ArrayList()

    @SerializedName("netKeys")
    var netKeys: MutableList<NodeKey>? = null

    @SerializedName("pid")
    var pid: String? = null

    @SerializedName("publishModel")
    var publishModel: PublishModel? = null

    @SerializedName("security")
    var security: String? = null

    @SerializedName("subList")
    var subList: MutableList<Int> = ArrayList()

    @SerializedName("temp")
    var temp = 0

    @SerializedName("vid")
    var vid: String? = null

    val isOffline: Boolean
        get() = this.onlineState == OnlineState.OFFLINE

    // Address of the first element holding the given model, or -1 if none does
    fun getTargetEleAdr(modelId: Int): Int {
        // Without composition data there is no element layout to search, so the result is -1.
        var compositionData = this.compositionData ?: return -1
        var address = this.meshAddress
        // Example: meshAddress is 16, element 0 lacks the model and element 1 lists it. Element 0
        // fails, the address becomes 17, and 17 is returned. The first matching element wins.
        for (element in compositionData.elements) {
            var sigModels = element.sigModels
            if (sigModels != null) {
                for (integer in sigModels) {
                    // Entries are nullable, so null model ids are skipped rather than compared.
                    if (integer != null && integer == modelId) {
                        return address
                    }
                }
            }
            // Within one element, sig models are checked before vendor models. Either kind of
            // match returns the same address.
            var vendorModels = element.vendorModels
            if (vendorModels != null) {
                for (integer2 in vendorModels) {
                    if (integer2 != null && integer2 == modelId) {
                        return address
                    }
                }
            }
            // The address advances only after an element has no match, keeping it in step with the
            // element index.
            address++
        }
        return -1
    }
}
