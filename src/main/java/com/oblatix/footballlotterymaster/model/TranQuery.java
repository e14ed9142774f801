/*
 * Request body carrying one transaction id, sent by Gson under trans_id.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

public class TranQuery {
    @SerializedName("trans_id")
    public int transId;

    public TranQuery(int transId) {
        this.transId = transId;
    }
}
