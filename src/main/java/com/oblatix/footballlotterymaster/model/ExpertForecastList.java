/*
 * Maps a response holding two ExpertForecast lists, read from cp_list and com_list, plus the
 * total_count reported with them.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 某个专家的赛事预测列表
 */
public class ExpertForecastList implements Serializable {
    @SerializedName("cp_list")
    public List<ExpertForecast> expertForecastList;
    @SerializedName("com_list")
    public List<ExpertForecast> forecomlist;
    @SerializedName("total_count")
    public int totalCount;
}
