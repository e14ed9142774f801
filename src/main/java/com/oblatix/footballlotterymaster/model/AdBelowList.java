/*
 * Wraps the JSON array ad_list as a list of AdBelow entries.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdBelowList {

    @SerializedName("ad_list")
    public List<AdBelow> adBelowList;

}
