/*
 * Request body that carries a single value, written under the JSON key position.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

public class AdsQuery {

    @SerializedName("position")
    public int position;

    public AdsQuery(int position) {
        this.position = position;
    }
}
