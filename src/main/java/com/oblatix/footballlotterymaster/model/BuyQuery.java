/*
 * Request body whose com_id, trans_id and free_view values are all set by the constructor and sent
 * under those JSON keys.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

public class BuyQuery {

    @SerializedName("com_id")
    public int comId;
    @SerializedName("trans_id")
    public int transId;
    @SerializedName("free_view")
    public int free_view;

    public BuyQuery(int comId, int transId, int free_view) {
        this.comId = comId;
        this.transId = transId;
        this.free_view = free_view;
    }
}
