/*
 * Request body with a single applyType code, sent by Gson as apply_type.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

public class TypeQuery {

    @SerializedName("apply_type")
    public int applyType;

    public TypeQuery(int applyType) {
        this.applyType = applyType;
    }
}
