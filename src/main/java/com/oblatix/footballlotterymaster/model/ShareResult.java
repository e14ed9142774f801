/*
 * Gson target for share data: share_commission read as a double, a rule string, an integer praise
 * count, and praised and commissionRate kept as strings.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

public class ShareResult {

    @SerializedName("share_commission")
    public double shareCommission;

    @SerializedName("share_rule")
    public String shareRule;

    @SerializedName("praise_count")
    public int praiseCount;

    @SerializedName("praised")
    public String praised;

    @SerializedName("commissionRate")
    public String commissionRate;
}
