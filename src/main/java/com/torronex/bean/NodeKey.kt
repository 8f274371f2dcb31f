/*
 * Key index paired with an updated flag, mapped to "index" and "updated". Both are required by the
 * constructor.
 */
package com.torronex.bean

import com.google.gson.annotations.SerializedName

class NodeKey(@SerializedName("index") var index: Int, @SerializedName("updated") var updated: Boolean)
