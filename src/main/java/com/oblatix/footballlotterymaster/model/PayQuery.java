/*
 * Payment request whose keys, orderId and payMoney, are camelCase, unlike most keys in this
 * package. The money is sent as a String.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

public class PayQuery {
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("payMoney")
    public String payMoney;

    public PayQuery(String orderId, String payMoney) {
        this.orderId = orderId;
        this.payMoney = payMoney;
    }
}
