/*
 * Request body that carries one com_id value, set through the constructor.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

public class ApplyQuery {

    @SerializedName("com_id")
    public int comId;

    public ApplyQuery(int comId) {
        this.comId = comId;
    }
}
