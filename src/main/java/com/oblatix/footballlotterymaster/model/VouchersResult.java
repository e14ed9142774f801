/*
 * Gson target holding two lists of VouchersList entries, from voucher_list and free_voucher_list;
 * a missing key leaves its list null.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VouchersResult {
    @SerializedName("voucher_list")
    public List<VouchersList> voucher_list;

    @SerializedName("free_voucher_list")
    public List<VouchersList> freeVoucherList;
}
