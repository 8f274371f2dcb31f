package com.torronex.bean.bluetooth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * How a node's model publishes its status: to which address, with which TTL, credentials and
 * retransmissions, and every period milliseconds.
 */
public class PublishModel implements Serializable {

    @SerializedName("modelId")
    public int modelId;

    @SerializedName("address")
    public int address;

    @SerializedName("ttl")
    public int ttl;

    @SerializedName("period")
    public long period;

    @SerializedName("credential")
    public int credential;

    @SerializedName("transmitCount")
    public int transmitCount;

    @SerializedName("transmitInterval")
    public int transmitInterval;
}
