/*
 * Gson target for one withdrawal entry; RecordList collects these from withd_list, and amount is a
 * double.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

public class Withdrawal {
    @SerializedName("wd_id")
    public int wdId;

    public double amount;

    @SerializedName("wd_state")
    public int wdState;

    @SerializedName("add_time")
    public long addTime;
}
