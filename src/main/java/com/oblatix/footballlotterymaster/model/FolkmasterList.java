/*
 * Maps one response holding Folkmaster entries from folkmaster_list and two Expert lists, from
 * other_expert_list and activity_expert_list, plus total_count.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 民间高手列表
 */
public class FolkmasterList {
    @SerializedName("folkmaster_list")
    public ArrayList<Folkmaster> folkmasterList;
    @SerializedName("other_expert_list")
    public ArrayList<Expert> otherExpertList;
    @SerializedName("activity_expert_list")
    public ArrayList<Expert> mainExpertList;
    @SerializedName("total_count")
    public int totalCount;
}
