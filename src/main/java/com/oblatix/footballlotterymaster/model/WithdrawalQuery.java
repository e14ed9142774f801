/*
 * Withdrawal request body set by its constructor; amount is sent as a string rather than a number,
 * and alipay_account as given.
 */
package com.oblatix.footballlotterymaster.model;

import com.google.gson.annotations.SerializedName;

public class WithdrawalQuery {
    @SerializedName("alipay_account")
    public String alipayAccount;

    public String amount;

    public WithdrawalQuery(String alipayAccount, String amount) {
        this.alipayAccount = alipayAccount;
        this.amount = amount;
    }
}
