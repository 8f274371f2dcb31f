/*
 * Generic page of results parsed by Gson, pairing the typed result list with paging metadata under
 * meta_data.
 */
package com.torronex.hueservice.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataPage<M> {

    @Expose
    @SerializedName("meta_data")
    Metadata metadata;

    @Expose
    @SerializedName("results")
    List<M> results;
}
