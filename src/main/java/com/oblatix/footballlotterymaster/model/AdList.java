/*
 * Wraps the JSON array ad_list as a list of AD entries.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdList {
    @SerializedName("ad_list")
    public List<AD> adList;
}
