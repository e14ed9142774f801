/*
 * Gson target pairing a total_count number with the trans_list array of PurchaseRecord entries.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PurchaseRecordList {

    @SerializedName("total_count")
    public int totalCount;

    @SerializedName("trans_list")
    public List<PurchaseRecord> purchaseRecordList;
}
