/*
 * Request body naming an item by comId and a sourceType code, serialized by Gson as com_id and
 * source_type.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

public class RefundQuery {
    @SerializedName("com_id")
    public int comId;

    @SerializedName("source_type")
    public int sourceType;

    public RefundQuery(int comId, int sourceType) {
        this.comId = comId;
        this.sourceType = sourceType;
    }
}
