/*
 * Gson target for one purchase entry; addTime is read as a long, so values past the int range fit.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

public class PurchaseRecord {
    @SerializedName("trans_id")
    public int transId;

    @SerializedName("com_id")
    public int comId;

    @SerializedName("com_title")
    public String comTitle;

    public int amount;

    @SerializedName("trans_state")
    public int transState;

    @SerializedName("add_time")
    public long addTime;
}
