/*
 * Gson target that can carry a withd_list of Withdrawal entries and an fmp_list of GameForecast
 * entries; an absent list stays null.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecordList {
    @SerializedName("total_count")
    public int totalCount;

    @SerializedName("withd_list")
    public List<Withdrawal> recordList;

    @SerializedName("fmp_list")
    public List<GameForecast> gameForecast;
}
