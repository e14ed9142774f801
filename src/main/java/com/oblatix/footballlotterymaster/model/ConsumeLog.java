/*
 * One consumption record. amount has no annotation, so Gson reads it from the key amount.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

public class ConsumeLog {

    public double amount;

    @SerializedName("consum_id")
    public int consumId;

    @SerializedName("add_time")
    public long addTime;

    @SerializedName("consum_type")
    public int consumeType;
}
