/*
 * A list of ConsumeLog entries read from consu_list, together with the total_count value.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConsumeLogList {

    @SerializedName("consu_list")
    public List<ConsumeLog> consumeLogs;

    @SerializedName("total_count")
    public int totalCount;
}
