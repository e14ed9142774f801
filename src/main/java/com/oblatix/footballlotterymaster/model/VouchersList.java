/*
 * Gson target for a single voucher entry, held in lists by VouchersResult; addTime and expiredTime
 * are longs, fitting values beyond int range.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

public class VouchersList {
    @SerializedName("voucher_id")
    public int voucherId;

    @SerializedName("voucher_type")
    public int voucherType;


    @SerializedName("desc")
    public String desc;

    @SerializedName("add_time")
    public long addTime;

    @SerializedName("expired_time")
    public long expiredTime;

}
