/*
 * Request body set in one step by the constructor; Gson writes the fields as pay_type, rec_favour
 * and amount.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

public class RechargeQuery {
    @SerializedName("pay_type")
    public int payType;

    @SerializedName("rec_favour")
    public int recFavour;

    public double amount;

    public RechargeQuery(int payType, int recFavour, double amount) {
        this.payType = payType;
        this.recFavour = recFavour;
        this.amount = amount;
    }
}
