/*
 * Maps a fans response: Fan entries from fans_list and the count from total_count.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 粉丝列表
 */
public class FansList {
    @SerializedName("fans_list")
    public List<Fan> fansList;
    @SerializedName("total_count")
    public int totalCount;
}
