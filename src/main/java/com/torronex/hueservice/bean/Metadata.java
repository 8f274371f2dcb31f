/*
 * Paging metadata read by Gson: current page number, total count, and the URLs of the previous and
 * next pages.
 */
package com.torronex.hueservice.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Metadata {

    /**
     * Int fields stay zero when their keys are missing; the URL fields stay null.
     */
    @SerializedName("current_page")
    @Expose
    public int currentPage;

    @Expose
    @SerializedName("total")
    public int total;

    @SerializedName("prev_page_url")
    @Expose
    public String previousPage;

    @SerializedName("next_page_url")
    @Expose
    public String nextPage;
}
