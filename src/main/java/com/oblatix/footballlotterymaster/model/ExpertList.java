/*
 * Maps an expert-list response: Expert entries from topexpert_list and from expert_list go into
 * separate ArrayLists, with total_count alongside.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 专家列表
 */
public class ExpertList implements Serializable {
    @SerializedName("topexpert_list")
    public ArrayList<Expert> topList;
    @SerializedName("expert_list")
    public ArrayList<Expert> expertList;
    @SerializedName("total_count")
    public int totalCount;
}
